/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap on every call; with no
 * comparator, its keys sort in natural order.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapConstructor implements ObjectConstructor<Object> {
    public ConcurrentSkipListMapConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new ConcurrentSkipListMap();
    }
}
