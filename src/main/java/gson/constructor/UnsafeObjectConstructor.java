package gson.constructor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Creates instances of a class without running any of its constructors, through an UnsafeAllocator
 * made once when this object is built.
 */
public class UnsafeObjectConstructor implements ObjectConstructor<Object> {
    public final UnsafeAllocator allocator;
    public final Class<?> rawType;
    public final Type type;

    public UnsafeObjectConstructor(ConstructorConstructor constructorConstructor, Class<?> rawType, Type type) {
        super();
        this.rawType = rawType;
        this.type = type;
        this.allocator = UnsafeAllocator.create();
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        try {
            // No constructor runs, so every field of the returned object keeps its default value.
            return this.allocator.newInstance(this.rawType);
        }
        catch(Exception e) {
            // Any failure, checked or unchecked, is rethrown with the full generic type named in
            // the message.
            throw new RuntimeException("Unable to invoke no-args constructor for " + this.type + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
