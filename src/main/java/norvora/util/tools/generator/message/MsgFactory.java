package norvora.util.tools.generator.message;

/**
 * Factory class for messages.
 *
 *
 */
public final class MsgFactory {

  /**
   * Private constructor to prevent instantiation.
   */
  private MsgFactory() {
  }

  /**
   * Constructs a message with the specified message Number. Subsequent calls
   * are required to insert any message parameter arguments the message may
   * require.
   *
   * @param messageNumber
   *          The message number to construct.
   * @return The generator message of the correct type for the specified message
   *         number.
   */
  public static Msg msg(final int messageNumber) {

    // The ranges are inclusive and do not overlap. The fatal range is tested first.
    if ((messageNumber >= Msg.kMinRangeFatal)
        && (messageNumber <= Msg.kMaxRangeFatal)) {
      // Creating this message already counts it as severe, whether or not it is reported.
      return new Fatal(messageNumber);
    } else if ((messageNumber >= Msg.kMinRangeSevere)
        && (messageNumber <= Msg.kMaxRangeSevere)) {
      return new Severe(messageNumber);
    } else if ((messageNumber >= Msg.kMinRangeWarning)
        && (messageNumber <= Msg.kMaxRangeWarning)) {
      return new Warning(messageNumber);
    } else if ((messageNumber >= Msg.kMinRangeInformational)
        && (messageNumber <= Msg.kMaxRangeInformational)) {
      return new Informational(messageNumber);
    } else if ((messageNumber >= Msg.kMinRangeDebug)
        && (messageNumber <= Msg.kMaxRangeDebug)) {
      // With tracing on, the debug message gets its real catalog text.
      if (Trace.isStTraceProgress()) {
        return new Progress(messageNumber);
      }
      // With tracing off, the empty Progress skips the catalog lookup. Its message is "" and its
      // ID is 0.
      return new Progress();
    } else {
      // Numbers outside all known ranges are treated as fatal.
      return new Fatal(messageNumber);
    }
  }
}
