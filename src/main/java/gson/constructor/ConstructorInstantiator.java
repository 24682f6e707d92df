/*
 * Creates objects by invoking a stored reflective no-argument constructor on every construct call,
 * turning reflective failures into unchecked errors.
 */
package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorInstantiator implements ObjectConstructor<Object> {
    public final Constructor<?> constructor;

    public ConstructorInstantiator(ConstructorConstructor constructorConstructor, Constructor<?> constructor) {
        super();
        this.constructor = constructor;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        try {
            // Passing null as the argument array counts as zero arguments for a no-argument
            // constructor.
            return this.constructor.newInstance(null);
        }
        catch(InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e);
        }
        catch(InvocationTargetException e) {
            // Unwraps the wrapper so that the cause is the exception thrown inside the constructor
            // itself.
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e.getTargetException());
        }
        catch(IllegalAccessException e) {
            // Access failures are raised as an AssertionError rather than a RuntimeException.
            throw new AssertionError(e);
        }
    }
}
