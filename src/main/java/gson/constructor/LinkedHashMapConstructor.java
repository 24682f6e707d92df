/*
 * Gson object constructor that returns a new, empty LinkedHashMap, which keeps insertion order, on
 * every call.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public class LinkedHashMapConstructor implements ObjectConstructor<Object> {
    public LinkedHashMapConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new LinkedHashMap();
    }
}
