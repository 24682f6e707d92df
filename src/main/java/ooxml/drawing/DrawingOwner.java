package ooxml.drawing;

import fj.b_2;
import org.apache.xmlbeans.XmlObject;

/**
 * Adds only a marker-set accessor on top of XmlObject.
 */
public interface DrawingOwner extends XmlObject {
    b_2 getMarkerSet();
}
