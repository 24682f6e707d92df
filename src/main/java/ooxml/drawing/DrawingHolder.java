/*
 * XmlObject view with two accessors that return f_2 and g_2 objects.
 */
package ooxml.drawing;

import fj.f_2;
import fj.g_2;
import org.apache.xmlbeans.XmlObject;

public interface DrawingHolder extends XmlObject {
    f_2 getMarkers();

    g_2 getStyle();
}
