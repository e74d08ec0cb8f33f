package norvora.util.type.struct;

import java.io.Serializable;

/**
 * Base class of the generated struct value objects. A struct holds its data in
 * public fields, so the whole tree of structs can be serialized.
 *
 * @param <T>
 *          The struct class itself.
 */
public abstract class Struct<T extends Struct<T>> implements Serializable {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  /**
   * Creates a struct.
   */
  protected Struct() {
  }

}
