package ooxml.drawing;

import org.apache.xmlbeans.XmlObject;

/**
 * Declares no members of its own; it only tags XmlObject subtypes.
 */
public interface DrawingBase extends XmlObject {
}
