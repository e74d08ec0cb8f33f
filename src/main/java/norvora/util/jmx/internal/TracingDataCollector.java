package norvora.util.jmx.internal;

import norvora.util.configuration.internal.NorvoraConfigurationManager;
import norvora.util.internal.perfinf.profiler.ProfilerNode;
import norvora.util.internal.perfinf.profiler.ProfilerNodeFilter;
import norvora.util.internal.perfinf.profiler.ProfilerNodeFilterRegex;
import norvora.util.internal.perfinf.profiler.ProfilerSkeleton;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements statistics collector for transaction tracing.
 */
public class TracingDataCollector {

  /** The log. */
  private final static Logger kLog = Logger
      .getLogger(TracingDataCollector.class.getName());

  /** The profiler. */
  private ProfilerSkeleton    profiler = new ProfilerSkeleton();

  /** The filter. */
  private ProfilerNodeFilter  filter;
  
  /**
   * Regular expression filter: accepts all of the nodes without layer: web and
   * matching URL expressions in other cases.
   */
  private static class URLProfilerNodeFilter extends ProfilerNodeFilterRegex {

    /**
     * Instantiates a new URL profiler node filter.
     * 
     * @param urlRegex
     *          the regular expression to match node names for 
     *          the "web" application layer.
     */
    public URLProfilerNodeFilter(String urlRegex) {
      super(ApplicationLayer.web.name(), urlRegex);
    }

    @Override
    public boolean accept(ProfilerNode pn) {
      // Nodes on any layer other than web always pass; only web nodes are tested against the URL
      // regex. The layer name is compared with the node's class name.
      if (!ApplicationLayer.web.name().equals(pn.getValue().getClassName())) {
        return true;
      }
      boolean ret = super.accept(pn);
      return ret;
    }
    
  }

  /**
   * Default constructor. Sets the profiler configuration.
   */
  public TracingDataCollector() {
    // Configuration is applied before the observer is registered, so the limits, filter and
    // enabled state are in place before any change notice arrives.
    setProfilerConfiguration();

    NorvoraConfigurationManager.getConfiguration().getObservable()
        .addObserver(new Observer() {

          /*
           * (non-Javadoc)
           * 
           * @see java.util.Observer#update(java.util.Observable,
           * java.lang.Object)
           */
          @Override
          public void update(Observable o, Object arg) {
            // Only these five tracing keys cause reconfiguration, and reconfiguration ends in
            // clear(), so changing any of them drops the collected data. Other keys are ignored.
            if ("norvora.jmx.transaction_tracing_url_filter".equals(arg)
                || "norvora.jmx.transaction_tracing_max_recorded_threads".equals(arg)
                || "norvora.jmx.transaction_tracing_purge_period".equals(arg)
                || "norvora.jmx.transaction_tracing_enabled".equals(arg)
                || "norvora.jmx.transaction_tracing_max_thread_idle_time".equals(arg)) {
              setProfilerConfiguration();
            }
          }

          /*
           * (non-Javadoc)
           * 
           * @see java.lang.Object#toString()
           */
          @Override
          public String toString() {
            // Uses the runtime class of the enclosing collector, so subclasses get their own name
            // here.
            return TracingDataCollector.this.getClass().getName() + ".Observer";
          }

        });

  }

  /**
   * The method is called to inform that some activity is started on the
   * specified layer.
   * 
   * @param layer
   *          the application layer.
   * @param target
   *          the activity name.
   */
  public void started(ApplicationLayer layer, String target) {
    // Not synchronized, unlike the configuration and output methods; this enter() is paired with
    // the exit() in ended().
    profiler.enter(layer.name(), target, null);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Started: Layer=" + layer + ",Target=" + target);
    }
  }

  /**
   * The method is called to inform that some activity is finished.
   */
  public void ended() {
    profiler.exit();
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Ended");
    }
  }

  /**
   * Converts collected statistics from binary form to XML string.
   * 
   * @return the XML string.
   */
  public synchronized String getTracingDataAsXML() {
    StringWriter writer = new StringWriter();
    writer.write("<?xml version='1.0' encoding='UTF-8'?>");
    writer.write("<NORVORA_TRANSACTION_TRACE>");
    try {
      // The filter is read under the same lock that setProfilerConfiguration() holds when it
      // replaces it.
      if (filter != null)
        profiler.streamDataAsXML(writer, filter);
      else
        profiler.streamDataAsXML(writer);
    } catch (IOException e) {
      // The checked exception is rethrown unchecked so callers need not declare it.
      throw new RuntimeException(e);
    }
    writer.write("</NORVORA_TRANSACTION_TRACE>");
    return writer.toString();
  }

  /**
   * Removes all internal profiling data.
   */
  public synchronized void clear() {
    // The profiler is turned off before the configured flag is applied; if tracing is disabled in
    // configuration it stays off.
    profiler.setEnabled(false);
    boolean tracingEnabled = NorvoraConfigurationManager.getConfiguration()
        .getBoolean("norvora.jmx.transaction_tracing_enabled");
    profiler.setEnabled(tracingEnabled);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Profiler enabled: " + tracingEnabled);
    }
  }

  /**
   * Sets the profiler configuration.
   */
  private synchronized void
      setProfilerConfiguration() {
    // Limit the number of recorded threads, therefore - the number of threads 
    // in each thread container
    Integer maxRecordedThreads = NorvoraConfigurationManager.getConfiguration()
        .getInt("norvora.jmx.transaction_tracing_max_recorded_threads");
    // A missing setting falls back to 5 recorded threads.
    if (maxRecordedThreads == null)
      // 5 is the default value
      maxRecordedThreads = 5;
    profiler.setMaxThreadsRecorded(maxRecordedThreads);
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Profiler configured with maxThreadsRecorded: "
          + maxRecordedThreads);
    }

    // Each thread container will automatically remove the threads after
    // being inactive for specified amount of time, the difference between
    // the thread start and end is used. Thrown-away threads release their memory.
    Integer maxThreadIdleTime = NorvoraConfigurationManager.getConfiguration()
        .getInt("norvora.jmx.transaction_tracing_max_thread_idle_time");
    // The setting is in seconds and the profiler takes milliseconds, e.g. 30 becomes 30000. When
    // unset, the profiler keeps its current value. Int multiplication wraps above 2147483 seconds.
    if (maxThreadIdleTime != null) {
      maxThreadIdleTime = 1000 * maxThreadIdleTime;
      profiler.setMaxThreadIdleTime(maxThreadIdleTime);
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Profiler configured with maxThreadIdleTime: "
            + maxThreadIdleTime);
      }
    }    

    // Each thread container is iterated through and "expired" data is removed. 
    // It adds a small overhead to each invocation to maintain the internal 
    // containers, however memory is released for reuse. When this property is 
    // not set, the thread containers are still limited, however oldest threads 
    // data is removed which may affect the usefulness of profiling data.
    Integer purgePeriod = NorvoraConfigurationManager.getConfiguration()
        .getInt("norvora.jmx.transaction_tracing_purge_period");
    if (purgePeriod != null) {
      // Same seconds-to-milliseconds conversion as the idle time, e.g. 60 becomes 60000; when
      // unset, the current period is kept.
      purgePeriod = 1000 * purgePeriod;
      profiler.setPurgePeriod(purgePeriod);
      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Profiler configured with purgePeriod: "
            + purgePeriod);
      }
    }    

    // URL filter is useful to limit the number of results if multiple
    // identical categories exist (i.e. when multiple dynamic pages
    // processing using JSP servlets is used).
    String regexp = NorvoraConfigurationManager.getConfiguration().getString(
        "norvora.jmx.transaction_tracing_url_filter");
    // A null, empty or whitespace-only pattern removes the filter, so every node is streamed.
    if (StringUtils.isNotBlank(regexp)) {
      filter = new URLProfilerNodeFilter(regexp);
    } else {
      filter = null;
    }
    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Profiler filter: " + filter);
    }

    // Runs last, so every reconfiguration discards collected data and reapplies the enabled flag.
    clear();
  }
}
