/*
 * Holds search criteria for a batch process: definition name, display name, description, the
 * user's locale and a security group ID. Each is a public, non-mandatory field tagged with its
 * domain. Every field starts at a non-null default (an empty string or 0L), so any criterion left
 * unset reads as blank rather than null.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class BatchProcessSearchKey extends Struct<BatchProcessSearchKey> {

  /**
   * Takes no arguments; because the fields are public, callers fill them in directly after
   * construction.
   */
  public BatchProcessSearchKey() {
    super();
  };

  /**
   * Process Name
   */
  @DomainDefinitionAnnotation(
    main = "BP_PROC_DEF_NAME",
    base = "BP_DEFINITION_NAME",
    mandatory = false)
  public String processName = "";

  /**
   * Process Display Name
   */
  @DomainDefinitionAnnotation(
    main = "BP_PROC_LONG_NAME",
    base = "BP_PROC_LONG_NAME_L10N",
    mandatory = false)
  public String processDisplayName = "";

  /**
   * Process Description
   */
  @DomainDefinitionAnnotation(
    main = "BP_PROC_DESC",
    base = "BP_DESCRIPTION",
    mandatory = false)
  public String processDescription = "";

  /**
   * User's Locale */
  @DomainDefinitionAnnotation(
    main = "BP_LOCALE_IDENTIFIER",
    base = "LOCALE_ID",
    mandatory = false)
  public String userLocale = "";

  /**
   * Security group ID
   */
  @DomainDefinitionAnnotation(
    main = "BP_GROUP_ID",
    base = "BP_GROUP_ID",
    mandatory = false)
  public long groupId = 0L;

  /**
   * Java serialization checks this value when reading an instance back, so changing it makes
   * earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 1312593758L;

}
