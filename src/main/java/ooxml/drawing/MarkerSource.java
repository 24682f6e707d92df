/*
 * The import makes both accessors return the spreadsheetDrawing CTMarker, not this package's
 * CTMarker.
 */
package ooxml.drawing;

import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;

public interface MarkerSource extends XmlObject {
    CTMarker getFirstMarker();

    CTMarker getMarker();
}
