package norvora.util.common.util.deprecation;

/**
 * <p>
 * A class to group deprecation details together:
 * <ul>
 * <li><b>isDeprecated</b> a <code>boolean</code> indicating deprecation details
 * available
 * <ul>
 * <li><code>true</code> - the class or method is
 * deprecated, and the details are included</li>
 * <li><code>false</code> - the class or method is
 * not deprecated. The class name and method name details are
 * <code>null</code>.</li>
 * </ul>
 * </li>
 * <li><b>className</b> a <code>String</code> parameter containing the name of
 * the class that was deprecated</li>
 * <li><b>methodName</b> the name of the method that was deprecated. If the item
 * that is deprecated is a class this attribute is <code>null</code></li>
 * <li><b>deprecationMessage</b> a <code>String</code> message that contains the
 * details about the deprecation. This may be <code>null</code> if the item
 * being checked is not deprecated</li>
 * <li><b>type</b> the type of {@link DeprecationDetails} object where the
 * member variable can either be one of the following:</li>
 * <ul>
 * <li>{@link Type#kAttribute}</li>
 * <li>{@link Type#kClass}</li>
 * <li>{@link Type#kMethod}</li>
 * <li>{@link Type#kUIM}</li>
 * </ul>
 * </li>
 * 
 */
public class DeprecationDetails {

  // ___________________________________________________________________________
  /** Flag - Indicates that item is deprecated. */
  private final boolean isDeprecated;

  /** The deprecation message which is part of the annotation. */
  private final String deprecationMessage;

  /** The class name to be logged. */
  private final String className;

  /** The method name to be logged. */
  private final String methodName;

  /** The attribute name to be logged. */
  private final String attributeName;

  /** The UIM page ID. */
  private final String uimPageID;

  /** The method parameters. */
  private final Class<?>[] parameterTypes;

  /** The type of item being deprecated. */
  private final Type type;

  // __________________________________________________________________________
  /**
   * Constructor for a view of deprecation details.
   * 
   * @param isDeprecated
   *          <code>true</code> if deprecated else <code>false</code>.
   * @param deprecationMessage
   *          The message which is part of the deprecation annotation.
   * @param className
   *          The class be logged if it is a class that is deprecated
   * @param methodName
   *          The method to be logged if a method is deprecated.
   * @param attributeName
   *          The attribute name to be logged.
   * @param uimPageID
   *          The UIM page ID.
   * @param parameterTypes
   *          The parameter types of the method.
   * @param type
   *          The type of {@link DeprecationDetails} object where member
   *          variable can take the value:
   *          <ul>
   *          <li>{@link Type#kAttribute}</li>
   *          <li>{@link Type#kClass}</li>
   *          <li>{@link Type#kMethod}</li>
   *          <li>{@link Type#kUIM}</li>
   *          </ul>
   */
  public DeprecationDetails(final boolean isDeprecated,
      final String deprecationMessage, final String className,
      final String methodName, final String attributeName,
      final String uimPageID, final Class<?>[] parameterTypes,
      final Type type) {
    // DeprecationUtils passes null for the names, parameter types and type whenever isDeprecated
    // is false. Callers should test isDeprecated before reading those fields.
    this.isDeprecated = isDeprecated;
    this.deprecationMessage = deprecationMessage;
    this.className = className;
    this.methodName = methodName;
    this.attributeName = attributeName;
    this.uimPageID = uimPageID;
    // The array is stored without copying, and getParameterTypes returns that same array, so
    // changes to it are visible through this object.
    this.parameterTypes = parameterTypes;
    this.type = type;
  }

  // ___________________________________________________________________________
  /**
   * This method returns details of deprecation.
   * 
   * @return A Boolean <code>true</code> if the object is deprecated.
   */
  public boolean isDeprecated() {
    return isDeprecated;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the deprecation message.
   * 
   * @return a String containing the deprecation message
   */
  public String getDeprecationMessage() {
    // For class, method and attribute checks a message is present even when the item is not
    // deprecated. For UIM pages it is null in that case.
    return deprecationMessage;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the name of the class that has been deprecated.
   * 
   * @return a String containing the name of the class that has been deprecated
   */
  public String getClassName() {
    // Holds the canonical class name for method checks, but the name as passed for class and
    // attribute checks.
    return className;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the name of the method that has been deprecated.
   * 
   * @return a String containing the name of the method that has been deprecated
   */
  public String getMethodName() {
    return methodName;
  }

  // ___________________________________________________________________________
  /**
   * This method returns an array of Class<?> objects which describes the
   * parameter types of the method.
   * 
   * @return an array of Class<?> objects which describe the method parameters
   */
  public Class<?>[] getParameterTypes() {
    return parameterTypes;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the UIM Page ID.
   * 
   * @return a String containing the UIM Page ID
   */
  public String getUIMPageID() {
    return uimPageID;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the name of the attribute that has been deprecated.
   * 
   * @return a String containing the name of the attribute that has been
   *         deprecated
   */
  public String getAttributeName() {
    return attributeName;
  }

  // ___________________________________________________________________________
  /**
   * This method returns the type of DeprecationDetails object.
   * 
   * @return the value of the type of DeprecationDetails
   */
  public Type getType() {
    // This is null when the item is not deprecated. Comparing from the constant side, as in
    // Type.kMethod.equals(getType()), avoids a NullPointerException.
    return type;
  }

  // ___________________________________________________________________________
  /**
   * An object that can take one of the following types:
   * <ul>
   * <li>{@link #kClass}</li>
   * <li>{@link #kMethod}</li>
   * <li>{@link #kAttribute}</li>
   * <li>{@link #kUIM}</li>
   * </ul>
   * 
   */
  public static final class Type {

    /** The item being deprecated is a class. */
    public static final Type kClass = new Type((byte) 0);

    /** The item being deprecated is a method. */
    public static final Type kMethod = new Type((byte) 1);

    /** The item being deprecated is an attribute. */
    public static final Type kAttribute = new Type((byte) 2);

    /** The UIM page being deprecated. */
    public static final Type kUIM = new Type((byte) 3);

    /** A type of deprecation. */
    private final byte type;

    // ______________________________________________________________
    /**
     * Constructor.
     * 
     * @param type
     *          The type of deprecation.
     */
    Type(final byte type) {
      // The constructor is package-private, so no other package can create types. Since equals
      // compares codes, any instance with the same code equals the matching constant.
      this.type = type;
    }

    // ______________________________________________________________
    @Override
    public boolean equals(final Object type) {

      // instanceof also rejects null.
      if (!(type instanceof Type)) {
        return false;
      }
      return this.type == ((Type) type).type;
    }

    // ______________________________________________________________
    @Override
    public int hashCode() {
      // Returns the byte code widened to int, 0 to 3 for the constants, which is consistent with
      // equals.
      return this.type;
    }

    // ______________________________________________________________
    @Override
    public String toString() {
      // Prints the numeric code, for example "1" for kMethod, not a name.
      return Integer.toString(this.type);
    }
  }

}
