/*
 * Gson object constructor that returns a new, empty TreeSet on every call; with no comparator, its
 * elements sort in natural order.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public class TreeSetConstructor implements ObjectConstructor<Object> {
    public TreeSetConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new TreeSet();
    }
}
