/*
 * Describes one XSL template and its check-out state as a Struct: its identity, name, latest
 * version, type codes, editability, related code and locale, along with the user, version, time
 * and comment of a check-out.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Struct holding XSL template details.
 *
 */
public final class XSLTemplateDetails extends Struct<XSLTemplateDetails> {
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_NAME", mandatory = false, base = "XML_DOCUMENT_NAME")
  public String templateName = "";
  
  /**
   * latestVersion and checkedOutVersion share the XML_TEMPLATE_VER domain, so both hold template
   * version numbers of the same form, and both start at 0.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER", mandatory = false, base = "XML_TEMPLATE_VER")
  public int latestVersion = 0;
  
  /**
   * The check-out fields that follow (user, version, time and comment) start empty or at zero, and
   * nothing in this class ties them to the checkedOut flag.
   */
  @DomainDefinitionAnnotation(main = "XML_CHECKED_OUT", mandatory = false, base = "XML_CHECKED_OUT")
  public boolean checkedOut = false;
  
  @DomainDefinitionAnnotation(main = "XML_PROGRAM_USER", mandatory = false, base = "XML_PROGRAM_USER")
  public String checkedOutBy = "";
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER", mandatory = false, base = "XML_TEMPLATE_VER")
  public int checkedOutVersion = 0;
  
  /**
   * Starts as DateTime.kZeroDateTime, not null.
   */
  @DomainDefinitionAnnotation(main = "XML_TIME_STAMP", mandatory = false, base = "XML_TIME_STAMP")
  public DateTime checkedOutTime = DateTime.kZeroDateTime;
  
  @DomainDefinitionAnnotation(main = "XML_COMMENT", mandatory = false, base = "XML_COMMENT")
  public String coComment = "";
  
  @DomainDefinitionAnnotation(main = "XML_FILE_NAME", mandatory = false, base = "XML_FILE_NAME")
  public String templateFile = "";
  
  /**
   * Type, ID code and relates-to all use CT_CODE as their base domain, each with its own main
   * domain.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_TYPE", mandatory = false, base = "CT_CODE")
  public String templateType = "";
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID_CODE", mandatory = false, base = "CT_CODE")
  public String templateIDCode = "";
  
  /**
   * Editable starts false, like checkedOut.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_EDITABLE", mandatory = false, base = "XML_TEMPLATE_EDITABLE")
  public boolean editable = false;
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_RELATES_TO", mandatory = false, base = "CT_CODE")
  public String relatesTo = "";
  
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  private static final long serialVersionUID = -1138534170L;
};
