package norvora.util.internal.xml.struct;

import norvora.util.type.ValueList;

/**
 * A list of <code>XSLTemplateDtls</code>
 *
 */
public final class XSLTemplateDtlsList
  extends norvora.util.type.struct.Struct<XSLTemplateDtlsList> {

  /**
   * The field is final, so callers fill this one ValueList rather than assign a new one.
   */
  public final ValueList<XSLTemplateDtls> dtls = new ValueList<XSLTemplateDtls>(
    XSLTemplateDtls.class);

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -726235346L;
}
