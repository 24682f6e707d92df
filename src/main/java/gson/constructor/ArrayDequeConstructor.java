/*
 * Gson object constructor that returns a new, empty ArrayDeque on every construct call; the
 * ConstructorConstructor argument is accepted but not stored.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

public class ArrayDequeConstructor implements ObjectConstructor<Object> {
    public ArrayDequeConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new ArrayDeque();
    }
}
