package norvora.util.common.uim.transformer;

import javax.xml.transform.Transformer;

/**
 * The UIM2CMTransformer class
 * <p>
 * Transforms a user interface model into a component model interface for later
 * use by the generator.
 */
public class UIM2CMTransformer extends NorvoraTransformer {

  private static final String UIM_TO_COMPONENT_MODEL_STYLESHEET_RESOURCE =
    "norvora/util/common/duim/generator/uim-to-component-model.xsl";

  /** Value passed to the stylesheet as the "is-mock" parameter. */
  private final boolean isMock;

  /**
   * Creates a new <code>UIM2CMTransformer</code>.
   *
   * @param isMock
   *          Value passed to the stylesheet as the "is-mock" parameter.
   */
  public UIM2CMTransformer(boolean isMock) {
    // The stylesheet is loaded from the classpath and run in interpreted mode.
    super(UIM_TO_COMPONENT_MODEL_STYLESHEET_RESOURCE);
    this.isMock = isMock;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void configure(Transformer transformer) {
    super.configure(transformer);
    // The boolean is boxed to Boolean and set after the base configuration has run.
    transformer.setParameter("is-mock", isMock);
  }
}
