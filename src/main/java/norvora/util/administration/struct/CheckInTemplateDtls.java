package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** 
 * The Template ID and Template Document binary data for a XML Template.
 */
public final class CheckInTemplateDtls extends Struct<CheckInTemplateDtls> {

  /**
   * Defaults are templateID 0, an empty document, comment and locale, and override false. An unset
   * instance therefore does not ask to override an existing version.
   */
  public CheckInTemplateDtls() {
    super();
  };

  /** ID of the XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_TEMPLATE_ID",
      base = "XML_TEMPLATE_ID",
      mandatory = false
      )
      public long templateID = 0L;

  /** XML Template Binary Data. Can contain String, Image or Text. */
  @DomainDefinitionAnnotation(
      main = "XML_DOCUMENT",
      base = "XML_DOCUMENT",
      mandatory = false
      )
      public String document = "";


  /** Indicates whether to override any existing version in a system. */
  @DomainDefinitionAnnotation(
      main = "XML_OVERRIDE",
      base = "XML_OVERRIDE",
      mandatory = false
      )
      public boolean override = false;


  /** The comment assigned to this Checked In XML Template. */
  @DomainDefinitionAnnotation(
      main = "XML_COMMENT",
      base = "XML_COMMENT",
      mandatory = false
      )
      public String ciComment = "";

  /** The locale of the XML Template Document */
  @DomainDefinitionAnnotation(
      main = "CT_LANGCOUNTRY",
      base = "CT_LANGCOUNTRY", 
      mandatory = false
      )
  public String locale = "";

  /**
   * Changing this value makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = -2015387694L;

}
