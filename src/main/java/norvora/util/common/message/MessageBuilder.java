package norvora.util.common.message;

/**
 * Message artifact substitution and translation.
 * 
 */
public interface MessageBuilder {

  /**
   * Substitute message arguments into the message.
   * 
   * @param inputMessage The message to format.
   * 
   * @return The formatted message.
   * 
   * @throws MessageException If there is a formatting problem.
   */
  public LocalizedMessage substituteArguments(
    LocalizedMessage inputMessage) throws MessageException;

  /**
   * Gets TEMP_MARKER placement flag.
   * 
   * @return TEMP_MARKER placement flag
   */
  public boolean isUseTempMarker();

  /**
   * Sets TEMP_MARKER placement flag.
   * 
   * @param useTempMarker TEMP_MARKER placement flag
   */
  public void setUseTempMarker(boolean useTempMarker);

}
