package schema;

import java.lang.ref.SoftReference;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlObject;

public interface ShapeLayoutSchema extends XmlObject {
    /**
     * Resolved once when the interface initializes; the cast throws if the handle is not a SchemaType.
     */
    public static final SchemaType shapeLayoutType =
            (SchemaType) SchemaLoader.loadSchemaType(
            ShapeLayoutSchema.class,
            "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
            "ctshapelayoutbda4type");

    public SchemaData getLayoutData();

    public void bindListener(mc.d_2.a_2 value);

    public static final class SchemaCache {
        /**
         * A soft reference can be cleared under memory pressure, so readers may see null.
         */
        public static SoftReference<SchemaTypeLoader> schemaRef;
    }
}
