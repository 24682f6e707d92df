/*
 * Typed XMLBeans view of a marker with int column and row indexes and long column and row offsets,
 * whose SchemaType comes from the same compiled schema system as CTDrawing. The nested cache
 * creates empty markers: it fetches or rebuilds a softly held type loader while holding the class
 * lock, then creates the instance after releasing it.
 */
package ooxml.drawing;

import java.lang.ref.SoftReference;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.SchemaLoader;

public interface CTMarker extends XmlObject {
    public final static SchemaType TYPE = (SchemaType) SchemaLoader.loadSchemaType(CTMarker.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "ctmarkeree8etype");


    long getColOff();

    int getCol();

    int getRow();

    void setCol(int colId);

    void setRow(int rowId);

    void setColOff(long colOff);

    void setRowOff(long rowOff);

    long getRowOff();


    final class MarkerTypeCache {
        // Loader is held softly so it can be reclaimed and rebuilt on demand.
        public static SoftReference<SchemaTypeLoader> cache = null;

        public static CTMarker newInstance() {
            SchemaTypeLoader loader;
            synchronized (MarkerTypeCache.class) {
                SoftReference<SchemaTypeLoader> softReference = cache;
                loader = softReference == null ? null : softReference.get();
                if (loader == null) {
                    loader = XmlBeans.typeLoaderForClassLoader(CTMarker.class.getClassLoader());
                    cache = new SoftReference<>(loader);
                }
            }

            // Null options make XMLBeans use its default settings for the new instance.
            return (CTMarker) loader.newInstance(CTMarker.TYPE, null);
        }
    }
}
