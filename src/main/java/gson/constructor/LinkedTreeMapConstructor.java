/*
 * Gson object constructor that returns a new, empty LinkedTreeMap from Gson's internals on every
 * call; the ConstructorConstructor argument is ignored.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public class LinkedTreeMapConstructor implements ObjectConstructor<Object> {
    public LinkedTreeMapConstructor(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return new LinkedTreeMap();
    }
}
