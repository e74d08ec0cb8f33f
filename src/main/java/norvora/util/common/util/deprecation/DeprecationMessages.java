package norvora.util.common.util.deprecation;

/**
 * 
 * The unique message identifiers assigned to deprecation errors.
 * 
 */
public interface DeprecationMessages {

  // ___________________________________________________________________________
  // Class and Method messages start from -100001.

  /** The Class is not found. */
  final int ERR_CLASS_NOT_FOUND = -100001;

  /** The Method is not found. */
  final int ERR_METHOD_NOT_FOUND = -100002;

  /** The Attribute is not found. */
  final int ERR_ATTRIBUTE_NOT_FOUND = -100003;

  /** The Parameter Type(s) is not found. */
  final int ERR_PARAMETER_TYPE_NOT_FOUND = -100004;

  /** The UIM deprecation file has not been built correctly. */
  final int ERR_CLIENT_NOT_BUILT = -100005;

}
