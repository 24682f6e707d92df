package schema;

import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;

/**
 * Static helper only; lookups go through the class loader of the class passed in.
 */
public final class SchemaLoader {
  // resolves a handle in the type system bundled with the given class's loader
  public static SchemaComponent loadSchemaType(Class<?> cls, String path, String name) {
    return XmlBeans.typeSystemForClassLoader(cls.getClassLoader(), path).resolveHandle(name);
  }
}
