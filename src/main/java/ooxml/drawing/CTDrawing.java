package ooxml.drawing;

import java.lang.ref.SoftReference;

import si.e0_2;
import si.p1_2;
import si.w_2;
import si.x_2;

public interface CTDrawing extends p1_2 {
    /**
     * TYPE is resolved once, when the interface initializes, from the named schema system and type
     * handle.
     */
    final w_2 TYPE = (w_2) lc.b_2.a(CTDrawing.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "ctdrawing2748type");

    final class SchemaTypeCache {
        // Loader is held softly so it can be reclaimed and rebuilt on demand.
        public static SoftReference<x_2> cache = null;

        /**
         * Synchronized so concurrent callers never build two loaders at once; a cleared reference
         * simply triggers a rebuild.
         */
        public static synchronized x_2 getType() {
            SoftReference<x_2> softReference = cache;
            x_2 from = softReference == null ? null : softReference.get();
            if (from == null) {
                from = e0_2.g(CTDrawing.class.getClassLoader());
                cache = new SoftReference<>(from);
            }
            return from;
        }
    }
}
