package norvora.util.client.model.parser;

import norvora.util.client.model.Component;

import org.xml.sax.ContentHandler;

/**
 * Interface for a stream-based component model parser.
 */
public interface ComponentModelParser
  extends ContentHandler {

  /**
   * Get the component represented by the model.
   *
   * @return component represented by model.
   */
  Component getComponent();

  /**
   * Resets the parser to its initial state.
   */
  void reset();
}
