package norvora.util.common.util;

/**
 * An ordered pair of two objects.
 * 
 */
public class Duo {

  // ___________________________________________________________________________
  /** The two objects. */
  private Object first, second;

  // ___________________________________________________________________________
  /**
   * Default constructor.
   */
  public Duo() {
  }

  /**
   * Constructor.
   * 
   * @param a The first object.
   * @param b The second object.
   */
  public Duo(Object a, Object b) {
    this.first = a;
    this.second = b;
  }

  // ___________________________________________________________________________
  /**
   * Equality: two Duo objects are equal if their first objects are the same
   * instance and their second objects are the same instance.
   * 
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object object) {
    // Compares by reference, not equals(): two Duos holding equal but distinct strings are not
    // equal. The instanceof test already rejects null.
    return object != null && object instanceof Duo &&
        ((Duo) object).first == this.first &&
        ((Duo) object).second == this.second;
  }

  /**
   * Combines the identity hash-codes of the two component objects.
   * 
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Matches the identity-based equals. A null component contributes 0, and the factor 31 makes
    // (a, b) and (b, a) usually hash differently.
    return 31 * System.identityHashCode(first) + System.identityHashCode(second);
  }

  /**
   * Returns a String representation of this object with the format:
   * <p>
   * First$Second
   * 
   * <p>
   * where each component object lists its toString call. If either object is
   * null, it will be represented as an empty String.
   * 
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    String a, b;
    if (first == null) {
      a = "";
    } else {
      a = first.toString();
    }

    if (second == null) {
      b = "";
    } else {
      b = second.toString();
    }

    // A null component and an empty string print the same, and a '$' inside a component is not
    // escaped.
    return a+"$"+b;
  }

  // ___________________________________________________________________________
  /**
   * @return The first Object.
   */
  public Object getA() {
    return first;
  }

  /**
   * @return The second Object.
   */
  public Object getB() {
    return second;
  }

  /**
   * Sets the first Object.
   * 
   * @param a The object.
   */
  public void setA(Object a) {
    this.first = a;
  }

  /**
   * Sets the second Object.
   * 
   * @param b The object.
   */
  public void setB(Object b) {
    this.second = b;
  }

}
