package norvora.util.common.util.deprecation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * Utility class for reporting on the deprecated status of:
 * <ul>
 * <li>a class</li>
 * <li>a method</li>
 * <li>an attribute</li>
 * <li>a UIM page</li>
 * </ul>
 * <p>
 * There are methods for each individual status and the details are wrapped in a
 * {@link DeprecationDetails} object.
 * 
 */

public final class DeprecationUtils {

  // ___________________________________________________________________________
  /** The deprecation file used on an application basis. */
  private static String deprecationFile = "UIMDeprecationInformation"; //$NON-NLS-1$

  /** Start of class message. */
  private static final String kClass = "Class \'"; //$NON-NLS-1$

  /** Start of method message. */
  private static final String kMethod = "Method \'"; //$NON-NLS-1$

  /** Start of attribute message. */
  private static final String kAttribute = "Attribute \'"; //$NON-NLS-1$

  /** End of message: Is deprecated. */
  private static final String kIsDeprecated = "\' is deprecated."; //$NON-NLS-1$

  /** Middle of method and attribute message. */
  private static final String kOfClass = "\' of class \'"; //$NON-NLS-1$

  /** End of message: is not deprecated. */
  private static final String kIsNotDeprecated = "\' is not deprecated."; //$NON-NLS-1$

  /**
   * Private constructor to deny external access to this utility class. All
   * methods are static.
   */
  private DeprecationUtils() {
  }

  // ___________________________________________________________________________
  /**
   * This method looks up a UIM page ID to see if there is a deprecated page.
   * 
   * @param uimPageID
   *          The UIM page ID to check if it has been deprecated.
   * 
   * @return A {@link DeprecationDetails} object where the Boolean value is
   *         <code>true</code> if the item is deprecated, together with
   *         deprecation details.
   * @throws DeprecationException
   *           on an error retrieving the UIM page information.
   */

  public static DeprecationDetails getUIMDeprecationDetails(
      final String uimPageID) throws DeprecationException {

    // The bundle name is read from the shared static field on every call, so setDeprecationFile
    // affects all later lookups.
    ResourceBundle resourceBundle = null;
    String deprecationMessage = null;
    boolean isDeprecated = false;
    // A missing bundle is reported as ERR_CLIENT_NOT_BUILT instead of treating every page as
    // current.
    try {
      // Loads the UIM deprecation resource bundle
      resourceBundle = ResourceBundle.getBundle(deprecationFile);

    } catch (final MissingResourceException e) {
      throw new DeprecationException(
        DeprecationMessages.ERR_CLIENT_NOT_BUILT);
    }

    try {
      // Only the presence of the key decides deprecation, and its text becomes the message. A page
      // absent from the bundle gives isDeprecated false with every other field null.
      deprecationMessage = resourceBundle.getString(uimPageID);
      isDeprecated = true;
    } catch (final MissingResourceException e) {
      // page is not listed, so it is not deprecated
    }

    return new DeprecationDetails(isDeprecated,
      (isDeprecated ? deprecationMessage : null), null, null, null,
      (isDeprecated ? uimPageID : null), null,
      (isDeprecated ? DeprecationDetails.Type.kUIM : null));

  }

  // ___________________________________________________________________________
  /**
   * Returns a {@link DeprecationDetails} object that describes the deprecated
   * details of a class. Will return:
   * <ul>
   * <li>a class name</li>
   * <li>a null method name</li>
   * <li>a deprecation message</li>
   * </ul>
   * 
   * @param className
   *          The name of the class.
   * @return A {@link DeprecationDetails} object where the isDeprecated value is
   *         <code>true</code> if the item is deprecated, together with
   *         deprecation details.
   * @throws DeprecationException
   *           on an error retrieving the class information.
   */
  public static DeprecationDetails getClassDeprecationDetails(
      final String className) throws DeprecationException {
    final Class<?> clazz = getClass(className);

    // Only @Deprecated placed directly on this class counts. Deprecated is not @Inherited, so a
    // deprecated superclass does not mark it.
    final boolean isDeprecated = clazz.isAnnotationPresent(Deprecated.class);

    // The message is always built, but the class name and type are set only when the class is
    // deprecated.
    return new DeprecationDetails(isDeprecated,
        kClass + className
            + (isDeprecated ? kIsDeprecated : kIsNotDeprecated),
        (isDeprecated ? className : null), null, null, null, null,
        (isDeprecated ? DeprecationDetails.Type.kClass : null));
  }

  // ___________________________________________________________________________
  /**
   * Returns a {@link DeprecationDetails} object that describes the deprecated
   * details of a method. Will return:
   * <ul>
   * <li>a class name</li>
   * <li>a method name that is deprecated</li>
   * <li>a deprecation message</li>
   * </ul>
   * It also implements the following logic:
   * <ul>
   * <li>The method will return
   * <code>true</code> if the class or method is annotated with the
   * <code>@Deprecated</code> keyword</li>
   * <li>It will ONLY return <code>false</code> if both the class and method
   * <i>do not</i> have the <code>@Deprecated</code> keyword annotation</li>
   * </ul>
   * 
   * @param className
   *          The name of the class that the method belongs to.
   * @param methodName
   *          The name of the method to be checked for deprecation.
   * @param parameterTypeNames
   *          An array containing the type names of the method parameters.
   * @return A {@link DeprecationDetails} object where the Boolean value is
   *         <code>true</code> if the item is deprecated, together with
   *         deprecation details.
   * @throws DeprecationException
   *           on an error retrieving the specified class and method
   *           information.
   */
  public static DeprecationDetails getMethodDeprecationDetails(
      final String className, final String methodName,
      final String[] parameterTypeNames) throws DeprecationException {

    final Class<?> clazz = getClass(className);

    Method method = null;
    int parameterCount = 0;

    // A null name array and an empty one both give a zero-length type array, which selects the
    // overload with no arguments.
    if (parameterTypeNames != null && parameterTypeNames.length > 0) {
      parameterCount = parameterTypeNames.length;
    }
    final Class<?>[] classesOfParameterTypes = new Class[parameterCount];

    // Build the parameter types to find the correct method overload
    if (parameterCount > 0) {
      for (int i = 0; i < parameterTypeNames.length; i++) {
        final String parameterName = parameterTypeNames[i];
        try {
          // Primitive names are tried first because Class.forName cannot resolve "int", "long" and
          // the like. Array types must be given as JVM binary names such as "[I".
          Class<?> classOfParameterType = getPrimitiveClass(parameterName);
          if (classOfParameterType == null) {
            classOfParameterType = Class.forName(parameterName);
          }
          classesOfParameterTypes[i] = classOfParameterType;
        } catch (ClassNotFoundException e) {
          throw new DeprecationException(
              DeprecationMessages.ERR_PARAMETER_TYPE_NOT_FOUND,
              parameterName, methodName, className);
        }
      }
    }

    try {
      // getMethod sees only public methods, inherited ones included. A non-public method is
      // reported as ERR_METHOD_NOT_FOUND.
      method = clazz.getMethod(methodName, classesOfParameterTypes);
    } catch (NoSuchMethodException e) {
      throw new DeprecationException(DeprecationMessages.ERR_METHOD_NOT_FOUND,
          methodName, className);
    }

    // deprecated is true if either the class level or method level
    // annotation is present.
    // deprecated is only false if both the class and method level annotation is
    // absent. So OR the result.
    final boolean isDeprecated =
        (clazz.isAnnotationPresent(Deprecated.class))
            || (method.isAnnotationPresent(Deprecated.class));

    // Uses the canonical class name, which differs from className for nested classes ('.' instead
    // of '$'). When deprecated, the resolved parameter classes identify the exact overload.
    return new DeprecationDetails(isDeprecated,
        kMethod + methodName + kOfClass + clazz.getCanonicalName()
            + (isDeprecated ? kIsDeprecated : kIsNotDeprecated),
        (isDeprecated ? clazz.getCanonicalName() : null),
        (isDeprecated ? methodName : null), null, null,
        (isDeprecated ? classesOfParameterTypes : null),
        (isDeprecated ? DeprecationDetails.Type.kMethod : null));

  }

  // ___________________________________________________________________________
  /**
   * This method returns a {@link DeprecationDetails} object that describes the
   * deprecated details of an attribute in a class. Will return:
   * <ul>
   * <li>a class name</li>
   * <li>a attribute name that is deprecated</li>
   * <li>a deprecation message</li>
   * </ul>
   * It also implements the logic:
   * <ul>
   * <li>The method will return
   * <code>true</code> if the class or member variable is annotated with
   * the @Deprecated keyword
   * <li>
   * It will ONLY return <code>false</code> if both the class and member
   * variable do not have the @Deprecated keyword annotation</li>
   * </ul>
   * 
   * @param className
   *          The name of the class to be checked for attribute deprecation.
   * @param attributeName
   *          The name of the attribute to be checked for deprecation.
   * @return a DeprecationDetails object where the Boolean value is
   *         <code>true</code> if the item is deprecated, together with
   *         deprecation details.
   * @throws DeprecationException
   *           on an error retrieving the specified class and attribute
   *           information.
   */
  public static DeprecationDetails getAttributeDeprecationDetails(
      final String className, final String attributeName)
      throws DeprecationException {

    final Class<?> clazz = getClass(className);

    Field field = null;
    try {
      // getField sees only public fields, inherited ones included. Any other field gives
      // ERR_ATTRIBUTE_NOT_FOUND.
      field = clazz.getField(attributeName);
    } catch (NoSuchFieldException e) {
      throw new DeprecationException(
          DeprecationMessages.ERR_ATTRIBUTE_NOT_FOUND, attributeName,
          className);
    }

    // deprecated is true if either the class level or attribute level
    // annotation is present.
    // deprecated is only false if both the class and attribute level annotation
    // is absent. So OR the result.
    final boolean isDeprecated =
        (clazz.isAnnotationPresent(Deprecated.class))
            || (field.isAnnotationPresent(Deprecated.class));

    // Unlike the method check, the class name is reported here exactly as passed.
    return new DeprecationDetails(isDeprecated,
        kAttribute + attributeName + kOfClass + className
            + (isDeprecated ? kIsDeprecated : kIsNotDeprecated),
        (isDeprecated ? className : null), null,
        (isDeprecated ? attributeName : null), null, null,
        (isDeprecated ? DeprecationDetails.Type.kAttribute : null));

  }

  // ___________________________________________________________________________
  /**
   * This method returns a <code>Class<?></code> object which is found using the
   * <code>className</code> reference.
   * 
   * @param className
   *          The name of the class that must be returned.
   * @return a the instance of the <code>Class<?></code> object found using the
   *         <code>className</code>
   * @throws DeprecationException
   *           if the class was not found.
   */
  private static Class<?> getClass(final String className)
      throws DeprecationException {

    Class<?> clazz = null;
    try {
      // Loading a class by name this way also initialises it, running its static initialisers.
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new DeprecationException(
          DeprecationMessages.ERR_CLASS_NOT_FOUND, className);
    }

    return clazz;
  }

  // ___________________________________________________________________________
  /**
   * Returns the primitive type class matching the given name, if any.
   * 
   * @param typeName
   *          The name of the type.
   * @return the primitive type class, or <code>null</code> if the name is not
   *         a primitive type.
   */
  private static Class<?> getPrimitiveClass(final String typeName) {
    // Names must match Class.getName exactly, in lower case such as "int". "void" is not in the
    // list.
    final Class<?>[] primitives = {boolean.class, byte.class, char.class,
        short.class, int.class, long.class, float.class, double.class };
    for (final Class<?> primitive : primitives) {
      if (primitive.getName().equals(typeName)) {
        return primitive;
      }
    }
    return null;
  }

  // ___________________________________________________________________________
  /**
   * Sets the name of the resource bundle.
   * 
   * @param bundleName
   *          The name of the resource file to be used.
   */
  public static void setDeprecationFile(final String bundleName) {
    // This changes the bundle for all callers in the JVM from the next UIM lookup onward. There is
    // no per-call override.
    deprecationFile = bundleName;
  }
}
