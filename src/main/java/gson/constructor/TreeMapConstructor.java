/*
 * Gson object constructor that returns a new, empty TreeMap on every call; with no comparator, its
 * keys sort in natural order.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

public class TreeMapConstructor implements ObjectConstructor<Object> {
    public TreeMapConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new TreeMap();
    }
}
