/*
 * XMLBeans interface whose SchemaType is looked up by name in a compiled schema system once, when
 * the interface is initialized. The nested cache builds a SchemaTypeLoader for this interface's
 * class loader on first use and holds it only softly.
 */
package ooxml.drawing;

import java.lang.ref.SoftReference;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.SchemaLoader;

public interface CTDrawing extends XmlObject {
    final SchemaType TYPE = (SchemaType) SchemaLoader.loadSchemaType(CTDrawing.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "ctdrawing2748type");

    final class SchemaTypeCache {
        // Loader is held softly so it can be reclaimed and rebuilt on demand.
        public static SoftReference<SchemaTypeLoader> cache = null;

        public static synchronized SchemaTypeLoader getTypeLoader() {
            SoftReference<SchemaTypeLoader> softReference = cache;
            // A null reference means first use, and a null referent means the collector cleared
            // the loader; in both cases a new loader is built and cached.
            SchemaTypeLoader loader = softReference == null ? null : softReference.get();
            if (loader == null) {
                loader = XmlBeans.typeLoaderForClassLoader(CTDrawing.class.getClassLoader());
                cache = new SoftReference<>(loader);
            }
            return loader;
        }
    }
}
