/*
 * Mutable record of one stored version of a template for a locale. It holds the ID, locale and
 * version that identify that version, plus the document text, a comment, the time it was entered
 * and its creator. Every field is public, optional, and starts at zero, empty or
 * DateTime.kZeroDateTime.
 */
package norvora.util.internal.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

/**
 * 
 * A class that represents the data in the XSLTEMPLATEINST table.
 *
 */
public final class XSLTemplateInstDtls
  extends norvora.util.type.struct.Struct<XSLTemplateInstDtls> {

  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID",
    mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY",
    mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  /**
   * An int in the XML_TEMPLATE_VER domain, the same type and domain as latestVersion in the
   * template record, so the two can be compared directly.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER",
    mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;

  @DomainDefinitionAnnotation(main = "XML_DOCUMENT",
    mandatory = false, base = "XML_DOCUMENT")
  public String document = "";

  @DomainDefinitionAnnotation(main = "XML_COMMENT",
    mandatory = false, base = "XML_COMMENT")
  public String ciComment = "";

  @DomainDefinitionAnnotation(main = "XML_TIME_STAMP",
    mandatory = false, base = "XML_TIME_STAMP")
  public DateTime timeEntered = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "XML_PROGRAM_USER",
    mandatory = false, base = "XML_PROGRAM_USER")
  public String createdBy = "";

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = 1928848302L;
}
