package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultLiteralTextBuilder;
import norvora.util.client.model.internal.DefaultPathTextBuilder;

/**
 * Factory class for creating {@link Text} builder helper implementations.
 */
public final class TextBuilderFactory {

  /**
   * Cannot be instantiated.
   */
  private TextBuilderFactory() {

  }

  /**
   * Creates an instance of a {@link PathTextBuilder}.
   * 
   * @return an instance of a path build helper object.
   */
  public static PathTextBuilder createPathTextBuilder() {
    // Each call returns a new builder, so state set on one builder never affects another obtained
    // here.
    return new DefaultPathTextBuilder();
  }

  /**
   * Creates a instance of a {@link LiteralTextBuilder}.
   * 
   * @return an instance of a literal text build helper object.
   */
  public static LiteralTextBuilder createLiteralTextBuilder() {
    return new DefaultLiteralTextBuilder();
  }

}
