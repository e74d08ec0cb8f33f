package norvora.util.resources;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

/**
 * Hands out log4j2 core loggers for the trace categories.
 */
public final class TraceLogger {

  private TraceLogger() {
    // static only
  }

  /**
   * Returns the core logger of a category.
   *
   * @param category the logger name
   * @return the log4j2 core logger
   */
  public static Logger getTraceLogger(String category) {
    return (Logger) LogManager.getLogger(category);
  }
}
