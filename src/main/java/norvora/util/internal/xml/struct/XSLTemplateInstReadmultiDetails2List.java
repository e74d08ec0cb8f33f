package norvora.util.internal.xml.struct;

import norvora.util.type.ValueList;

/**
 * A list of <code>XSLTemplateInstReadmultiDetails2</code>
 *
 */
public final class XSLTemplateInstReadmultiDetails2List
  extends
    norvora.util.type.struct.Struct<XSLTemplateInstReadmultiDetails2List> {

  /**
   * The field is final, so results go into this one ValueList; the element class is passed to it
   * explicitly.
   */
  public final ValueList<XSLTemplateInstReadmultiDetails2> dtls = new ValueList<XSLTemplateInstReadmultiDetails2>(
    XSLTemplateInstReadmultiDetails2.class);

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = 2077460487L;
}
