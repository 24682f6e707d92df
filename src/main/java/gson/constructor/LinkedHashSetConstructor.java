/*
 * Gson object constructor that returns a new, empty LinkedHashSet, which keeps insertion order, on
 * every call.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

public class LinkedHashSetConstructor implements ObjectConstructor<Object> {
    public LinkedHashSetConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new LinkedHashSet();
    }
}
