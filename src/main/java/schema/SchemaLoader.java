package schema;

import si.e0_2;
import si.o_2;

/**
 * Static helper only; lookups go through the class loader of the class passed in.
 */
public final class SchemaLoader {
  // resolves a handle in the type system bundled with the given class's loader
  public static o_2 loadSchemaType(Class<?> cls, String path, String name) {
    return e0_2.h(cls.getClassLoader(), path).e(name);
  }
}
