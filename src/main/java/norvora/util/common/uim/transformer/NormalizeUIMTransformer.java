package norvora.util.common.uim.transformer;

import javax.xml.transform.Transformer;

import org.apache.xpath.NodeSet;
import org.w3c.dom.Document;

/**
 * The NormalizeUIMTransformer class
 * <p>
 * Normalizes UIM documents using the business model interface document.
 */
public class NormalizeUIMTransformer extends NorvoraTransformer {

  private static final String NORMALIZE_UIM_STYLESHEET_RESOURCE =
    "norvora/util/common/duim/generator/normalize.xsl";

  /** The node set of the business model interfaces. */
  private final NodeSet interfaces;

  /**
   * Creates a new <code>NormalizeUIMTransformer</code>.
   *
   * @param uim
   *          The business model interface document, passed to the stylesheet
   *          as the "interfaces" parameter.
   */
  public NormalizeUIMTransformer(Document uim) {
    super(NORMALIZE_UIM_STYLESHEET_RESOURCE);
    // Only the document element is wrapped. The node set is built once here and passed to every
    // transformer this instance creates.
    this.interfaces = new NodeSet(uim.getDocumentElement());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void configure(Transformer transformer) {
    // The base configuration runs first, and only then is the interfaces parameter added.
    super.configure(transformer);
    transformer.setParameter("interfaces", interfaces);
  }
}
