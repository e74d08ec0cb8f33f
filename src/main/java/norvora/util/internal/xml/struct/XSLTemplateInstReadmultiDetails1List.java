package norvora.util.internal.xml.struct;

import norvora.util.type.ValueList;

/**
 * A list of <code>XSLTemplateInstReadmultiDetails1</code>
 *
 */
public final class XSLTemplateInstReadmultiDetails1List
  extends
    norvora.util.type.struct.Struct<XSLTemplateInstReadmultiDetails1List> {

  /**
   * The field is final, so results go into this one ValueList; the element class is passed to it
   * explicitly.
   */
  public final ValueList<XSLTemplateInstReadmultiDetails1> dtls = new ValueList<XSLTemplateInstReadmultiDetails1>(
    XSLTemplateInstReadmultiDetails1.class);

  /**  Generated serial version UID for this class */
  @SuppressWarnings("hiding")
  private static final long serialVersionUID = -45614423L;
}
