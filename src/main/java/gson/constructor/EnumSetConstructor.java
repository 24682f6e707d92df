package gson.constructor;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Builds an empty EnumSet whose element class comes from the declared parameterized set type,
 * because EnumSet needs that class at creation.
 */
public class EnumSetConstructor implements ObjectConstructor<Object> {
    public final Type setType;

    public EnumSetConstructor(ConstructorConstructor constructorConstructor, Type setType) {
        super();
        this.setType = setType;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // A raw EnumSet type carries no element class, so it is rejected with JsonIOException.
        if(!(this.setType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + this.setType.toString());
        }

        Type elementType = ((ParameterizedType)this.setType).getActualTypeArguments()[0];
        // A wildcard or type-variable argument is not a Class and is rejected the same way;
        // EnumSet<Color> yields EnumSet.noneOf(Color.class).
        if(!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + this.setType.toString());
        }

        return EnumSet.noneOf(((Class)elementType));
    }
}
