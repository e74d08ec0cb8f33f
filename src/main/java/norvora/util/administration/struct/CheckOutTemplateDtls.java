package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CheckOutTemplateDtls extends Struct<CheckOutTemplateDtls> {

  /**
   * Unlike CheckInTemplateDtls, this carries a version number and file name instead of the
   * document. Defaults are 0, empty strings and override false.
   */
  public CheckOutTemplateDtls() {
    super();
  };

  /** ID of the XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_TEMPLATE_ID",
      base = "XML_TEMPLATE_ID",
      mandatory = false
      )
      public long templateID = 0L;

  /** The version number of the XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_TEMPLATE_VER",
      base = "XML_TEMPLATE_VER",
      mandatory = false
      )
      public int templateVersion = 0;

  /** The file name of the retrieved XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_FILE_NAME",
      base = "XML_FILE_NAME",
      mandatory = false
      )
      public String fileName = "";

  /** Indicates whether to override any existing version in a system. */
  @DomainDefinitionAnnotation(
      main = "XML_OVERRIDE",
      base = "XML_OVERRIDE",
      mandatory = false
      )
      public boolean override = false;

  /** The comment assigned to the currently Checked Out XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_COMMENT",
      base = "XML_COMMENT",
      mandatory = false
      )
      public String coComment = "";

  /** The locale of the XML Template Document */
  @DomainDefinitionAnnotation(
      main = "CT_LANGCOUNTRY",
      base = "CT_LANGCOUNTRY", 
      mandatory = false
      )
      public String locale = "";

  /**
   * Keep this fixed. Java serialization rejects data written under a different serialVersionUID.
   */
  private static final long serialVersionUID = 26506033L;

}
