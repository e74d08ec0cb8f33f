/*
 * Wraps a JMX connection and a fixed set of MBean names, offering two actions over them. reset
 * calls each MBean's no-argument "reset" operation. stream writes every readable attribute as one
 * XML document to an output stream. Both first record a timestamp in OperationalStats, then walk
 * the set one MBean at a time, logging and skipping any MBean that fails so the rest still run.
 * stream builds the XML in one StringBuilder that flushBufferToStream writes out and empties after
 * each MBean and table.
 */
package norvora.util.jmx.internal;

import java.util.Date;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for the JMX statistics.
 */
public class NorvoraJMXStatistics {

  private static final Logger kLog = Logger
      .getLogger(NorvoraJMXStatistics.class.getName());

  /**
   * JMX statistics reset operations.
   */
  private final static String OPERATION_NAME_RESET = "reset";

  /**
   * The connection the MBeans for this instance.
   */
  private final javax.management.MBeanServerConnection connection;

  /**
   * MBeans to operate on. If {@code null}, none will be considered.
   */
  private final Set<javax.management.ObjectName> mbeans;

  /**
   * Creates a new {@link NorvoraJMXStatistics} instance.
   * @param conn shall not be {@code null}.
   * @param mbeans MBeans to operate on. If {@code null}, no MBeans
   * will be considered in the accounting process.
   */
  public NorvoraJMXStatistics(final javax.management.MBeanServerConnection conn,
      final java.util.Set<javax.management.ObjectName> mbeans) {

    // Rejecting a null connection here lets every later method use it unchecked; a null MBean set
    // is allowed and simply means no work.
    if (conn == null) {
      throw new IllegalArgumentException("MBeanServerConnection cannot be null");
    }

    connection = conn;
    this.mbeans = mbeans;
  }

  /**
   * Resets the statistics, by invoking the {@link #OPERATION_NAME_RESET}
   * operation
   * on all the suitable MBeans for the given instance.
   */
  public void reset(
  ) {

    // A failure to record the reset time is only logged, so the reset itself still goes ahead.
    try {
      norvora.util.jmx.internal.mbeans.operational.OperationalStats
          .updateStats("Last reset time", new Date().toString());
    } catch (Throwable e) {

      kLog.log(Level.SEVERE,
        "Failed to update the OperationalStats Mbean", e);
    }

    if (mbeans != null && mbeans.size() > 0) {
      for (final javax.management.ObjectName objectName : mbeans) {

        // The try sits inside the loop, so an error on one MBean is logged and the loop moves on
        // to the next.
        try {
          final javax.management.MBeanInfo mbeanInfo = connection
              .getMBeanInfo(objectName);

          if (mbeanInfo != null) {

            final javax.management.MBeanOperationInfo[] opinfos =
                mbeanInfo.getOperations();

            if (opinfos != null && opinfos.length > 0) {

              for (javax.management.MBeanOperationInfo oi : opinfos) {
                if (OPERATION_NAME_RESET.equals(oi.getName())) {

                  // Null parameters and signature make this a call to the operation with no
                  // arguments.
                  connection.invoke(objectName, OPERATION_NAME_RESET, null,
                      null);

                  if (kLog.isLoggable(Level.FINEST)) {
                    kLog.log(Level.FINEST,
                        "Invoked sucessfully the reset operation for MBean "
                            + objectName);
                  }

                  // The break stops the scan at the first operation named "reset", so it runs at
                  // most once per MBean even if several operations share that name.
                  break;
                }
              }
            }
          }
        } catch (final Throwable e) {
          kLog.log(Level.SEVERE,
              "Failed to reset statistics for MBean " + objectName, e);
        }
      }
    }
  }

  /**
   * Downloads the statistics for the given MBeans.
   *
   * @param os Stream the statistics is streamed to. Shall not be {@code null}.
   */
  public void stream(final java.io.OutputStream os) throws
      javax.management.JMException, javax.management.OperationsException,
      java.io.IOException {

    try {
      norvora.util.jmx.internal.mbeans.operational.OperationalStats
          .updateStats("Last download time", new Date().toString());
    } catch (Throwable e) {

      kLog.log(Level.SEVERE,
        "Failed to update the OperationalStats Mbean", e);
    }

    // One buffer serves the whole document; each flush writes it and clears it, so it holds at
    // most about one MBean's XML at a time.
    final StringBuilder buff = new StringBuilder();

    buff
        .append("<?xml version='1.0' encoding='UTF-8'?>"
            + "<?xml-stylesheet type='text/xsl' href='JMXStats.xsl'?>"
            + "<STATS>");

    // With a null or empty set the output is just the header and an empty STATS element.
    if (mbeans != null && mbeans.size() > 0) {

      for (final javax.management.ObjectName objectName : mbeans) {

        try {

          final javax.management.MBeanInfo mbeanInfo = connection
              .getMBeanInfo(objectName);

          if (mbeanInfo != null) {

            final javax.management.MBeanAttributeInfo[] attrInfo = mbeanInfo
                .getAttributes();

            buff.append("<MBEAN NAME='");
            // The element is named by the MBean's class name, not its ObjectName, so two MBeans of
            // the same class get the same NAME.
            buff.append(mbeanInfo.getClassName()).append("'>");

            if (attrInfo != null && attrInfo.length > 0) {

              for (final javax.management.MBeanAttributeInfo beanAttributeInfo : attrInfo) { 

                // Attributes that cannot be read are left out entirely.
                if (beanAttributeInfo.isReadable()) {

                  buff.append("<ATTR NAME='");
                  buff.append(beanAttributeInfo.getName());
                  buff.append("' TYPE='");
                  buff.append(beanAttributeInfo.getType());
                  buff.append("'>");

                  buff.append("<VALUE>");

                  try {
                    final Object val = connection.getAttribute(objectName,
                        beanAttributeInfo.getName());

                    // A TabularData becomes a TD of CD rows and a CompositeData becomes one CD.
                    // Any other value is written as text in CDATA, where a null value shows as
                    // "null".
                    if (val instanceof javax.management.openmbean.TabularData) {
                      streamTabularData(buff, os,
                          (javax.management.openmbean.TabularData) val);
                    } else
                      if (val instanceof javax.management.openmbean.CompositeData) {
                      streamCompositeData(buff, os,
                          (javax.management.openmbean.CompositeData) val);
                    } else {
                      buff.append("<![CDATA[").append(val).append("]]>");
                    }
                  } catch (Throwable e) {
                    // After a read failure the VALUE and ATTR tags are still closed, so the next
                    // attribute starts in a fresh element.
                    kLog.log(Level.SEVERE,
                        "Failed to read or process attribute "
                            + beanAttributeInfo + " for MBean " + objectName,
                        e);
                  }

                  buff.append("</VALUE>");

                  buff.append("</ATTR>");
                }
              }
            }

            buff.append("</MBEAN>");

            // Flushing after each MBean pushes its output to the stream before the next MBean is
            // read.
            flushBufferToStream(buff, os);
          }
        } catch (final Throwable e) {
          kLog.log(Level.SEVERE,
              "Failed to collect statistics from MBean " + objectName, e);
        }
      }
    }

    buff.append("</STATS>");

    flushBufferToStream(buff, os);
  }

  /**
   * Writes the data for a table.
   */
  private void streamTabularData(final StringBuilder buff,
      final java.io.OutputStream os,
      final javax.management.openmbean.TabularData val) throws
      java.io.IOException {

    buff.append("<TD>");

    final java.util.Collection<?> vals = val.values();

    if (vals != null && vals.size() > 0) {
      for (final Object cd : vals) {
        // Each row of a TabularData is a CompositeData, so the cast matches the open MBean
        // contract.
        streamCompositeData(buff, os,
            (javax.management.openmbean.CompositeData) cd);
      }
    }

    buff.append("</TD>");

    flushBufferToStream(buff, os);

  }

  /**
   * Writes the data of the composite type.
   */
  private void streamCompositeData(final StringBuilder buff,
      final java.io.OutputStream os,
      final javax.management.openmbean.CompositeData cd) {

    buff.append("<CD>");

    // Keys come from the composite type, so every declared item is written, including items whose
    // value is null.
    final java.util.Set<String> keys = cd.getCompositeType().keySet();
    if (keys != null && keys.size() > 0) {
      for (String key : keys) {

        final Object val = cd.get(key);

        buff.append("<CDITEM NAME='");
        buff.append(key);
        buff.append("'>");

        buff.append("<![CDATA[").append(val).append("]]>");

        buff.append("</CDITEM>");
      }
    }

    buff.append("</CD>");

    // no need to flush, as the calling method will do that
  }

  /**
   * Flushes the buffer to the output stream.
   */
  private void flushBufferToStream(final StringBuilder buff,
      final java.io.OutputStream os) throws java.io.IOException {

    // Encoded as UTF-8 to match the encoding declared in the XML header. The buffer is cleared
    // only after the write and flush succeed.
    final byte[] bytes = buff.toString().getBytes("UTF-8");
    os.write(bytes);

    os.flush();

    buff.delete(0, buff.length());
  }
}
