package norvora.util.iegtwo.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Represents an Identifier that can be used to identify a particular IEG
 * script by its ID, type and version.
 */
public final class IEGScriptIdentifier extends Struct<IEGScriptIdentifier> {
  /**
   * Script ID.
   */
  @DomainDefinitionAnnotation(main = "IEG_SCRIPT_IDENTIFIER", mandatory = false, base = "IEG_SCRIPT_IDENTIFIER")
  public String scriptID = "";

  /**
   * Script Type.
   */
  @DomainDefinitionAnnotation(main = "IEG_SCRIPT_TYPE", mandatory = false, base = "IEG_SCRIPT_TYPE")
  public String scriptType = "";

  /**
   * Script Version.
   */
  @DomainDefinitionAnnotation(main = "IEG_SCRIPT_VERSION", mandatory = false, base = "IEG_SCRIPT_VERSION")
  public String scriptVersion = "";

  /**
   * The three fields together identify a script, and each defaults to an empty string rather than
   * null. Keep this ID fixed for existing serialized forms.
   */
  private static final long serialVersionUID = -226424645L;
}
