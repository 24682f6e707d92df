package ooxml.drawing;

import fj.g_2;
import si.p1_2;

/**
 * Pairs one marker with a style and adds nothing else to p1_2.
 */
public interface DrawingWrapper extends p1_2 {


    public CTMarker getMarker();


    public g_2 getStyle();


}
