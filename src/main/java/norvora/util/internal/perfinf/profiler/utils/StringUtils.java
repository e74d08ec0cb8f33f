package norvora.util.internal.perfinf.profiler.utils;

import norvora.util.common.util.xml.XMLEscaper;

/*
 * A set of utility functions related to {@link String} class
 */
public final class StringUtils {

  // Not for instantiating
  private StringUtils() {

    super();

  }

  /**
   * Escapes a value for an XML attribute or text.
   * 
   * @param in
   *          the value, may be null
   * @return the escaped value, empty for null
   */
  public static String escapeXML(final String in) {

    return in == null ? "" : XMLEscaper.escapeXML(in);

  }

}
