package norvora.util.type;

import java.util.ArrayList;

/**
 * A list of values of one element class, used for the list fields of structs.
 *
 * @param <T>
 *          The element type.
 */
public class ValueList<T> extends ArrayList<T> {

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1L;

  // ___________________________________________________________________________
  private final Class<T> elementClass;

  // ___________________________________________________________________________
  /**
   * @param elementClass
   *          The class of the elements of the list.
   */
  public ValueList(final Class<T> elementClass) {
    this.elementClass = elementClass;
  }

}
