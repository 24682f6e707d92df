package schema;

import java.lang.ref.SoftReference;

import si.p1_2;
import si.w_2;
import si.x_2;

public interface ShapeLayoutSchema extends p1_2 {
    /**
     * Resolved once when the interface initializes; the cast throws if the handle is not a w_2.
     */
    public static final w_2 shapeLayoutType =
            (w_2) SchemaLoader.loadSchemaType(
            ShapeLayoutSchema.class,
            "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443",
            "ctshapelayoutbda4type");

    public SchemaData getLayoutData();

    public void bindListener(mc.d_2.a_2 value);

    public static final class SchemaCache {
        /**
         * A soft reference can be cleared under memory pressure, so readers may see null.
         */
        public static SoftReference<x_2> schemaRef;
    }
}
