package schema;

import si.p1_2;

/**
 * Adds a listener binding and a string setter to p1_2.
 */
public interface SchemaData extends p1_2 {
    void bindListener(mc.d_2.a_2 value);
    void setData(String str);
}
