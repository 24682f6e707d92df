package ooxml.drawing;

import java.lang.ref.SoftReference;

import si.e0_2;
import si.p1_2;
import si.w_2;
import si.x_2;

public interface CTMarker extends p1_2 {
    public final static w_2 TYPE = (w_2) lc.b_2.a(CTMarker.class, "schemaorg_apache_xmlbeans.system.sD023D6490046BA0250A839A9AD24C443", "ctmarkeree8etype");


    /**
     * Offsets are long while column and row indices are int.
     */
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
        public static SoftReference<x_2> cache = null;

        /**
         * Returns a CTMarker produced by the cached loader for TYPE.
         */
        public static CTMarker getType() {
            x_2 loader;
            // Only the cache lookup is locked; the loader call below runs outside the lock.
            synchronized (MarkerTypeCache.class) {
                SoftReference<x_2> softReference = cache;
                loader = softReference == null ? null : softReference.get();
                if (loader == null) {
                    loader = e0_2.g(CTMarker.class.getClassLoader());
                    cache = new SoftReference<>(loader);
                }
            }

            return (CTMarker) loader.b(CTMarker.TYPE, null);
        }
    }
}
