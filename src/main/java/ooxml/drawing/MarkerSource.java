package ooxml.drawing;

import si.p1_2;

/**
 * Offers two separate marker accessors, getFirstMarker and getMarker.
 */
public interface MarkerSource extends p1_2 {
    CTMarker getFirstMarker();

    CTMarker getMarker();
}
