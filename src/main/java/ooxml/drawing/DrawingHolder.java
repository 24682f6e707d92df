package ooxml.drawing;

import fj.f_2;
import fj.g_2;
import si.p1_2;

/**
 * Exposes markers and style together; implementations must supply both accessors.
 */
public interface DrawingHolder extends p1_2 {
    f_2 getMarkers();

    g_2 getStyle();
}
