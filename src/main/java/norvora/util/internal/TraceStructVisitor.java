package norvora.util.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import norvora.util.type.struct.Struct;

/**
 * Lists the public fields of a struct, one per line, for trace output.
 */
public class TraceStructVisitor {

  private static final String kIndent = "  ";

  /**
   * Creates the visitor.
   */
  public TraceStructVisitor() {
    // nothing to set up
  }

  /**
   * Returns the field listing of a struct.
   *
   * @param o the object
   * @return one indented <code>name=value</code> line per field, or "" for
   *         null and non-structs
   */
  public String convert(Object o) {
    final StringBuilder result = new StringBuilder();
    if (o instanceof Struct) {
      appendFields(result, o, kIndent);
    }
    return result.toString();
  }

  private void appendFields(StringBuilder result, Object struct, String indent) {
    for (Field field : struct.getClass().getFields()) {
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      result.append('\n').append(indent).append(field.getName()).append('=');
      try {
        appendValue(result, field.get(struct), indent);
      } catch (IllegalAccessException e) {
        result.append('?');
      }
    }
  }

  private void appendValue(StringBuilder result, Object value, String indent) {
    if (value instanceof Struct) {
      result.append(value.getClass().getSimpleName());
      appendFields(result, value, indent + kIndent);
    } else if (value instanceof List) {
      final List<?> list = (List<?>) value;
      result.append('[').append(list.size()).append(']');
      for (Object element : list) {
        result.append('\n').append(indent).append(kIndent);
        appendValue(result, element, indent + kIndent);
      }
    } else {
      result.append(String.valueOf(value));
    }
  }
}
