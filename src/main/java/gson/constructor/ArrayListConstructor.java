/*
 * Gson object constructor that returns a new, empty ArrayList on every call; the
 * ConstructorConstructor argument is ignored.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

public class ArrayListConstructor implements ObjectConstructor<Object> {
    public ArrayListConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new ArrayList();
    }
}
