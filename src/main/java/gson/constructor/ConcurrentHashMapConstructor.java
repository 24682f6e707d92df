/*
 * Gson object constructor that returns a new, empty ConcurrentHashMap on every call; the
 * ConstructorConstructor argument is accepted but not stored.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashMapConstructor implements ObjectConstructor<Object> {
    public ConcurrentHashMapConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new ConcurrentHashMap();
    }
}
