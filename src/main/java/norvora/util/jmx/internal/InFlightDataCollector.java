package norvora.util.jmx.internal;

import norvora.util.jmx.inflight.InFlightDataCustomHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects in-flight data.
 */
public class InFlightDataCollector {


  /**
   * Helper class that aggregates the data and passes it, with a configurable
   * period ({@link DataAggregatorForCustomHandler#batchSize}), to the custom data handler.
   */
  private static class DataAggregatorForCustomHandler {
    /**
     * Has its own logger, separate from the collector's.
     */
    private static final Logger kLog = Logger.getLogger(DataAggregatorForCustomHandler.class.getName());

    /**
     * Used as a buffer to collect the in-flight data.
     */
    private final java.util.List<norvora.util.jmx.inflight.InFlightDataRecord> recordBuffer;

    /**
     * Reference to a custom handler for the in-flight data.
     */
    private final norvora.util.jmx.inflight.InFlightDataCustomHandler customHandler;

    /**
     * Configurable size for the batch buffer. Once filled up, the buffer is passed
     * to the {@link #customHandler}.
     */
    private int batchSize = 200;

    /**
     * Set to {@code true} to enable the data access layer custom handler.
     */
    private boolean dataAccessStatsEnabled;

    /**
     * Creates a new aggregator for the {@link norvora.util.jmx.inflight.InFlightDataCustomHandler} instance
     * and initialises it.
     */
    public DataAggregatorForCustomHandler(final String className) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
      // The handler class needs a public no-arg constructor. Any failure here is caught in
      // createDataAggregatorForCustomHandler(), which then returns null.
      customHandler = (norvora.util.jmx.inflight.InFlightDataCustomHandler)norvora.util.reflection.ReflectionUtils.getClass(className).newInstance();

      // batchSize stays 200 when the parameter is absent. A value of 0 makes every record flush at
      // once.
      final Integer val = norvora.util.configuration.NorvoraConfigurationUtil.getConfiguration()
              .getInt(NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsCustomHandlerBatchSize);
      if (val  != null) {
        batchSize = val.intValue();
      }

      final Boolean bval = norvora.util.configuration.NorvoraConfigurationUtil.getConfiguration()
              .getBoolean(NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsCustomHandlerEnableDataAccessStats);
      if (bval != null) {
       dataAccessStatsEnabled = bval.booleanValue();
      }

      // A negative batch size makes ArrayList throw IllegalArgumentException here, which the
      // caller catches as an Exception.
      recordBuffer = new ArrayList<norvora.util.jmx.inflight.InFlightDataRecord>(batchSize);
    }

    /**
     * Puts the {@link InFlightData} instance passed in the arguments in the local
     * buffer. If the size of the buffer is reached, the data will be provided to the
     * custom handler.
     */
    public void handle(
            final norvora.util.jmx.internal.InFlightData ifd, final ApplicationLayer al) {
      // Data-access records are dropped unless enabled. That flag is read only once, when this
      // aggregator is built.
      if (al == ApplicationLayer.dataAccess && !dataAccessStatsEnabled) {
        return;
      }

      recordBuffer.add(new norvora.util.jmx.inflight.InFlightDataRecord(al, ifd));

      if (recordBuffer.size() >= batchSize) {

        try {
          // The enabled flag is re-read at every flush, so toggling it at runtime takes effect at
          // the next full batch. While disabled, full batches are discarded rather than kept.
          final Boolean enabled = norvora.util.configuration.NorvoraConfigurationUtil.getConfiguration()
                  .getBoolean(NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsCustomHandlerEnabled);
          if (enabled != null && enabled.booleanValue()) {
            // The handler gets the live buffer, which is cleared straight after the call. Anything
            // it wants to keep beyond the call must be copied.
            customHandler.handle(recordBuffer);
          }

        } catch (Throwable t) {
          // Only the message is logged here, not the throwable itself.
          if (kLog.isLoggable(Level.WARNING)) {
            kLog.log(Level.WARNING, "Custom handler " +
                    customHandler.getClass().getName() + " failed to handle data batch");
          }

          // not re-throwing to make sure the exception does not propagate to the code
          // reporting the statistics
        } finally {

          // Clearing in finally keeps the buffer bounded by batchSize whether the handler
          // succeeds, fails or is disabled.
          recordBuffer.clear();
        }

      } // else - will wait to accumulate a bit more data
    }
  }

  /**
   * Logger.
   */
  private static final Logger kLog = Logger.getLogger(InFlightDataCollector.class
      .getName());

  /**
   * Resolve data for UUID with the current metadata.
   */
  private java.util.Map<ApplicationLayer, java.util.Map<UUID, InFlightData>> inFlightData;

  /**
   * Resolve UUID to the right {@link ApplicationLayer} to speed up
   * processing considerably.
   */
  private java.util.Map<UUID, ApplicationLayer> uuidToLayer;

  /**
   * Stack to avoid synchronisation by the threads.
   */
  private final ThreadLocal<java.util.Stack<UUID>> lastUUID =
      new ThreadLocal<java.util.Stack<UUID>>() {

        /**
         * {@inheritDoc}
         */
        @Override
        protected java.util.Stack<UUID> initialValue(
        ) {

          // Each thread has its own stack, so parent links reflect nesting on one thread only.
          return new java.util.Stack<UUID>();
        }
      };

  /**
   * A thread-local attribute used by this instance to periodically push aggregated
   * in-flight data to the installed custom handler, if there is one.
   */
  private final ThreadLocal<DataAggregatorForCustomHandler> dataAggregatorForCustomHandler =
      new ThreadLocal<DataAggregatorForCustomHandler>() {

        /**
         * {@inheritDoc}
         */
        @Override
        protected DataAggregatorForCustomHandler initialValue() {
          // Each thread gets its own aggregator, buffer and handler instance. If this returns
          // null, ThreadLocal keeps the null and does not retry for that thread.
          return createDataAggregatorForCustomHandler();
        }
      };

  /**
   * Tracing flag.
   */
  private volatile boolean tracingEnabled;

  /**
   * The flag indicating whether in-flight statistics recording is enabled.
   */
  private volatile boolean enabled;

  /**
   * The tracing data collector.
   */
  private norvora.util.jmx.internal.TracingDataCollector tracingDataCollector;

  /**
   * Creates a new {@link InFlightDataCollector} instance, whose behaviour
   * is controlled by the configured set of
   * {@link norvora.util.configuration.NorvoraConfiguration} parameters.
   */
  public InFlightDataCollector(
  ) {

    // Created before the flags are read so it exists before any started() or ended() call.
    tracingDataCollector =
        new norvora.util.jmx.internal.TracingDataCollector();

    // Both tracing and in-flight parameters must be present in the configuration, or the unboxing
    // in these setters throws.
    setEnabled();
    setTracingEnabled();

    // The outer map is filled for every layer here and only read afterwards. Only the inner maps
    // see concurrent put and remove, hence ConcurrentHashMap.
    inFlightData =
        new HashMap<ApplicationLayer, java.util.Map<UUID, InFlightData>>();
    uuidToLayer = new java.util.concurrent.ConcurrentHashMap<UUID, ApplicationLayer>();
    // One map per layer, so get(layer) is non-null for any ApplicationLayer.
    for (final ApplicationLayer layer : ApplicationLayer.values()) {
      inFlightData.put(layer,
          new java.util.concurrent.ConcurrentHashMap<UUID, InFlightData>());
    }

    // adding observer to change the tracing and in-flight statistics flags
    norvora.util.configuration.internal.NorvoraConfigurationManager
        .getConfiguration().getObservable().addObserver(
          new java.util.Observer() {

            /**
             * {@inheritDoc}
             */
            @Override
            public void update(final java.util.Observable o, final Object arg) {

              // arg is the name of the changed parameter. Only these two flags are refreshed;
              // batch size and handler settings in existing aggregators are not.
              if (NorvoraJMXConfigurationParameters.kJmxTransactionTracingEnabled
                  .equals(arg)) {
                setTracingEnabled();
              } else if (NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsEnabled
                  .equals(arg)) {
                setEnabled();
              }
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public String toString(
            ) {

              // Uses the runtime class of the enclosing instance.
              return InFlightDataCollector.this.getClass().getName()
                  + ".Observer";
            }
          });
  }

  /**
   * Creates an aggregator of in-flight data for installed custom handler.
   *
   * This method will return {@code null} if no {@link InFlightDataCustomHandler} is
   * installed or it cannot be instantiated.
   */
  private DataAggregatorForCustomHandler createDataAggregatorForCustomHandler() {
    // Resolution order: an explicit class first. Otherwise ToFileDataCustomHandler is used if the
    // handler is enabled. Otherwise no aggregator is created.
    String customHandlerClass = norvora.util.configuration.NorvoraConfigurationUtil.getConfiguration()
            .getString(NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsCustomHandlerClass);

    if (customHandlerClass == null) {

      final Boolean enabled = norvora.util.configuration.NorvoraConfigurationUtil.getConfiguration()
              .getBoolean(NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsCustomHandlerEnabled);

      if (enabled != null && enabled.booleanValue()) {
        customHandlerClass = norvora.util.jmx.inflight.ToFileDataCustomHandler.class.getName();

        if (kLog.isLoggable(Level.FINEST)) {
          kLog.finest("Installed default custom handler for in-flight data: " + customHandlerClass);
        }
      }
    }

    DataAggregatorForCustomHandler ret = null;

    if (customHandlerClass != null) {
      try {

        ret = new DataAggregatorForCustomHandler(customHandlerClass);
      } catch (Exception e) {
        // The thread then runs without an aggregator, and ended() skips batching for it.
        kLog.log(Level.SEVERE, "Failed to instantiate custom handler " + customHandlerClass, e);
      }
    }

    return ret;
  }

  /**
   * Fetches the flag indicating tracing is enabled or disabled.
   */
  private void setTracingEnabled(
  ) {

    tracingEnabled = norvora.util.configuration.internal.NorvoraConfigurationManager
        .getConfiguration().getBoolean(
          NorvoraJMXConfigurationParameters.kJmxTransactionTracingEnabled)
        .booleanValue();
  }

  /**
   * Fetches the flag indicating whether in-flight statistics reporting is enabled
   * or disabled.
   */
  private void setEnabled(
  ) {
    enabled = norvora.util.configuration.internal.NorvoraConfigurationManager
      .getConfiguration().getBoolean(
        NorvoraJMXConfigurationParameters.kJmxInFlightStatisticsEnabled)
        .booleanValue();

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Enabled: " + enabled);
    }
  }

  /**
   * A getter for the flag indicating whether this instance of the in-flight data collector
   * is enabled or disabled.
   * Regardless, if the tracing is enabled, then this method should return {@code true}.
   */
  public boolean isEnabled(
  ) {
    // Tracing alone is enough to report the collector as enabled.
    return enabled || tracingEnabled;
  }

  /**
   * Registers the {@link InFlightData} bean as having started its
   * lifecycle at the configured application layer.
   *
   * @param layer structure is maintained per layer to improve performance.
   * @param data Operation metadata and timestamp.
   *
   * @return Unique identifier to be used to update the state of the
   * target.
   */
  public UUID started(
    final ApplicationLayer layer, final InFlightData data) {

    final UUID id = data.getUUID();
    // The layer index is filled first because ended() looks up the layer before the data.
    uuidToLayer.put(id, layer);
    inFlightData.get(layer).put(id, data);

    final java.util.Stack<UUID> stack = lastUUID.get();
    // The parent is the innermost operation still open on this thread.
    if (stack.size() > 0) {
      final UUID parent = stack.peek();
      data.setParent(parent);
    }
    // Pushed only after the parent is read, so an entry is never its own parent.
    stack.push(id);

    if (tracingEnabled) {
      // Tracing start and end calls pair up only if the flag does not change between started() and
      // ended().
      tracingDataCollector.started(layer, data.getTarget());
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(
        Level.FINEST,
        "Started: UUID=" + id + ",Layer=" + layer + ",Target="
            + data.getTarget() + ",Stack size=" + stack.size());
    }

    return id;
  }

  /**
   * Marks the operation as having completed provided the
   * identifier for the operation is supplied.
   *
   * @param id Identifier provided at operation start.
   * Should not be {@code null}
   */
  public void ended(
      final UUID id) {

    // id must come from started() and must not have been ended already.
    final ApplicationLayer layer = uuidToLayer.get(id);
    final InFlightData ifd = inFlightData.get(layer).remove(id);
    if (ifd != null) {
      ifd.setTimeEnded();
    }
    final ApplicationLayer al = uuidToLayer.remove(id);
    // This pops the top entry without comparing it to id. ended() must therefore run on the
    // starting thread, in reverse order of started().
    lastUUID.get().pop();

    if (tracingEnabled) {
      tracingDataCollector.ended();
    }

    final DataAggregatorForCustomHandler dataAggregator = dataAggregatorForCustomHandler.get();
    if (dataAggregator != null) {
      // The aggregator receives data already removed from the in-flight maps, with its end time
      // set.
      dataAggregator.handle(ifd, al);

      if (kLog.isLoggable(Level.FINEST)) {
        kLog.log(Level.FINEST, "Passed data with UUID=" + id + " to the data aggregator for custom handlers");
      }
    }

    if (kLog.isLoggable(Level.FINEST)) {
      kLog.log(Level.FINEST, "Ended: UUID=" + id);
    }
  }

  /**
   * Provides the range of metadata structures being monitored
   * in the server by the application layer.
   *
   * @param layer Application layer to collect data for.
   * @return Collection of data blocks for operations in-flight.
   */
  public java.util.Map<UUID, InFlightData> getInFlightData(
    final ApplicationLayer layer) {
    // Returns a snapshot of references. Later starts and ends do not change it, but the
    // InFlightData objects are shared.
    return java.util.Collections.unmodifiableMap(new HashMap<UUID, InFlightData>(
        inFlightData.get(layer)));
  }

  /**
   * Getter for internal tracing data.
   */
  public norvora.util.jmx.internal.TracingDataCollector getTracingDataCollector(
  ) {
    return tracingDataCollector;
  }
}
