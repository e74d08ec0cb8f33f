/*
 * Describes one template version by ID, version number, comment, time stamp, creator and locale as
 * a Struct, leaving out the document and the file name.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Struct holding XSL template version details.
 *
 */
public final class XSLTemplateVersionSearchDtls extends Struct<XSLTemplateVersionSearchDtls> {
  
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  /**
   * Version number in the XML_TEMPLATE_VER domain, 0 until set.
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER", mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;
  
  @DomainDefinitionAnnotation(main = "XML_COMMENT", mandatory = false, base = "XML_COMMENT")
  public String ciComment = "";
  
  /**
   * Starts as DateTime.kZeroDateTime instead of null.
   */
  @DomainDefinitionAnnotation(main = "XML_TIME_STAMP", mandatory = false, base = "XML_TIME_STAMP")
  public DateTime timeStamp = DateTime.kZeroDateTime;
  
  /**
   * The creator shares the XML_PROGRAM_USER domain with checkedOutBy in XSLTemplateDetails.
   */
  @DomainDefinitionAnnotation(main = "XML_PROGRAM_USER", mandatory = false, base = "XML_PROGRAM_USER")
  public String createdBy = "";
  
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  private static final long serialVersionUID = 539891649L;
};
