package ooxml.drawing;

import fj.i_2;
import si.p1_2;

/**
 * Adds a single shape accessor on top of p1_2.
 */
public interface ShapeHolder extends p1_2 {
    i_2 getShape();
}
