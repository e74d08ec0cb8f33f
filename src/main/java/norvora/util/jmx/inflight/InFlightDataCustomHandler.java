package norvora.util.jmx.inflight;

import java.util.Collection;

/**
 * Plugin interface which can be implemented to perform a custom processing of
 * in flight data information.
 */
public interface InFlightDataCustomHandler {

  /**
   * Handles records with in flight data information.
   *
   * @param records
   *          Collection of InFlightDataRecord type
   */
  public void handle(Collection<InFlightDataRecord> records);
}
