package ooxml.drawing;

import fj.b_2;
import si.p1_2;

/**
 * Adds only a marker-set accessor on top of p1_2.
 */
public interface DrawingOwner extends p1_2 {
    b_2 getMarkerSet();
}
