package norvora.util.internal.misc.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>JMSLiteMessageDtls</code>objects.
 */
public final class JMSLiteMessageDtlsList extends
  Struct<JMSLiteMessageDtlsList> {
  /**
   * The list field is final, so entries are changed through it and never by reassignment. The
   * element class is passed because the type argument is erased at runtime.
   */
  private static final long serialVersionUID = 25482966L;

  /** A list of JMSLiteMessageDtls objects */
  public final ValueList<JMSLiteMessageDtls> dtls = new ValueList<JMSLiteMessageDtls>(
    JMSLiteMessageDtls.class);
}
