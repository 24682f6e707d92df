package ooxml.drawing;

import fj.g_2;
import org.apache.xmlbeans.XmlObject;

/**
 * Pairs one marker with a style and adds nothing else to XmlObject.
 */
public interface DrawingWrapper extends XmlObject {


    public CTMarker getMarker();


    public g_2 getStyle();


}
