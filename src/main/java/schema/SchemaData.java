package schema;

import org.apache.xmlbeans.XmlObject;

/**
 * Adds a listener binding and a string setter to XmlObject.
 */
public interface SchemaData extends XmlObject {
    void bindListener(mc.d_2.a_2 value);
    void setData(String str);
}
