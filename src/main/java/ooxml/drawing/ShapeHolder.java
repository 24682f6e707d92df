package ooxml.drawing;

import fj.i_2;
import org.apache.xmlbeans.XmlObject;

/**
 * Adds a single shape accessor on top of XmlObject.
 */
public interface ShapeHolder extends XmlObject {
    i_2 getShape();
}
