package norvora.util.common.uim.transformer;

import norvora.util.common.message.MessageException;
import norvora.util.common.uim.exception.PageTransformationException;
import norvora.util.common.uim.exception.UIMValidationException;
import norvora.util.common.util.xml.CachingURIResolver;
import norvora.util.common.util.xml.ClasspathResolverProtocol;
import norvora.util.common.util.xml.Protocol;

import java.io.File;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The NorvoraTransformer class
 * <p>
 * A <code>NorvoraTransformer</code> is associated with a single stylesheet,
 * specified either as <code>java.io.File</code> or as a classpath resource.
 * <p>
 * The first call to {@link #transform(DOMSource)} or
 * {@link #transform(DOMSource, Result)} results in the stylesheet being
 * compiled. The resulting <code>Templates</code> object is used for
 * all subsequent transformations performed with the <code>Transformer</code>.
 */
public class NorvoraTransformer {

  /**
   * System property for specifying a particular transformer factory to use.
   */
  private static final String FACTORY_PROP =
    "javax.xml.transform.TransformerFactory";

  /**
   * The interpreted transformation factory class name.
   */
  private static final String FACTORY_INTERPRETED =
    "org.apache.xalan.processor.TransformerFactoryImpl";
  /**
   * The compiled transformation factory class name.
   */
  private static final String FACTORY_COMPILED =
    "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";

  /**
   * Indicates if the named factories exist or not.
   */
  private static boolean hasFactories;
  static {
    // Both Xalan factories must load before newTransformer will switch the factory property. If
    // either is missing, the default JAXP lookup is used and the compiled flag does not choose the
    // factory.
    try {
      Class.forName(FACTORY_COMPILED);
      Class.forName(FACTORY_INTERPRETED);
      hasFactories = true;
    } catch (Exception e) {
      hasFactories = false;
    }
  }

  private final Source stylesheetSource;

  /**
   * Built on the first transform and kept from then on. The compiled flag is read only while this
   * is still null.
   */
  private Templates templates;

  private ErrorListener errorListener;

  private boolean compiled;

  /** Resolves URLs and caches in-memory the document they refer to. */
  private final CachingURIResolver resolver = new CachingURIResolver();

  /**
   * Creates an interpreted <code>NorvoraTransformer</code> for the stylesheet
   * file referenced by <code>file</code>.
   *
   * @param file
   *          The stylesheet file.
   */
  public NorvoraTransformer(File file) {
    this(file, false);
  }

  /**
   * Creates a <code>NorvoraTransformer</code> for the stylesheet file
   * referenced by <code>file</code>.
   *
   * @param file
   *          The stylesheet file.
   * @param compiled
   *          <code>true</code> if the stylesheet is to be compiled.
   */
  public NorvoraTransformer(File file, boolean compiled) {
    this.stylesheetSource = new StreamSource(file);
    this.compiled = compiled;
  }

  /**
   * Creates an interpreted <code>NorvoraTransformer</code> for the classpath
   * stylesheet resource <code>resource</code>.
   *
   * @param resource
   *          The stylesheet classpath resource.
   */
  public NorvoraTransformer(String resource) {
    this(resource, false);
  }

  /**
   * Creates a <code>NorvoraTransformer</code> for the classpath stylesheet
   * resource <code>resource</code>.
   *
   * @param resource
   *          The stylesheet resource.
   * @param compiled
   *          <code>true</code> if the stylesheet is to be compiled.
   */
  public NorvoraTransformer(String resource, boolean compiled) {
    // A missing resource gives a null stream here. The failure only shows when the stylesheet is
    // first compiled, on the first transform. The resource name is the system ID, so relative
    // includes resolve against it and errors name it.
    this.stylesheetSource =
      new StreamSource(getClass().getClassLoader().getResourceAsStream(
        resource), resource);
    this.compiled = compiled;
  }

  /**
   * Configures the <code>Transformer</code> object prior to its use. This
   * implementation is blank and it is intended that <code>NorvoraTransformer</code>
   * subclasses override this method if they require additional configuration of
   * the <code>Transformer</code> object to be performed. The
   * {@link #newTransformer()} method calls <code>configure</code> immediately
   * after creating the <code>Transformer</code> object and installing the
   * caching URI resolver, and immediately before using it for the
   * transformation.
   *
   * @param transformer
   *          The <code>Transformer</code> object to configure.
   */
  protected void configure(Transformer transformer) {
    // Do nothing by default
  }

  /**
   * Transforms the specified <i>document</i> according to the configured
   * stylesheet.
   *
   * @param document
   *          The source document.
   * @return The transformed document.
   * @throws PageTransformationException
   *           Is thrown in the case of a problem.
   */
  public Document transform(DOMSource document)
    throws PageTransformationException {
    // The cast holds because, with no result given, transformInternal returns the node of a fresh
    // DOMResult, which the transformer fills with a new Document.
    Node node = transformInternal(document, null);
    return (Document) node;
  }

  /**
   * Transforms the specified <i>document</i> according to the configured
   * stylesheet.
   *
   * @param document
   *          The source document.
   * @param result
   *          Holds the result of the transformation.
   * @throws PageTransformationException
   *           Is thrown in the case of a problem.
   */
  public void transform(DOMSource document, Result result)
    throws PageTransformationException {
    transformInternal(document, result);
  }

  /**
   * Implements the {@link #transform(DOMSource, Result)} and
   * {@link #transform(DOMSource)} methods.
   *
   * @param document
   *          The source document.
   * @param result
   *          Result to hold the XML doc as.
   * @return The result as a DOM node.
   */
  private Node transformInternal(DOMSource document, Result result)
    throws PageTransformationException {
    try {
      Transformer transformer = newTransformer();
      // A listener given through setErrorListener replaces the default one. The default rethrows
      // every error and fatal error with the stylesheet ID added.
      if (errorListener == null) {
        transformer.setErrorListener(new TransformErrorListener(
          this.getStylesheetSource().getSystemId()));
      } else {
        transformer.setErrorListener(errorListener);
      }
      if (result == null) {
        DOMResult domResult = new DOMResult();
        transformer.transform(document, domResult);
        return domResult.getNode();
      } else {
        transformer.transform(document, result);
        return null;
      }
    } catch (UIMValidationException e) {
      throw new PageTransformationException(
        -120155, e);
    } catch (TransformerException e) {
      // A MessageException thrown during the transformation arrives as the cause and is passed on
      // as -120156. Otherwise the code is -120153 when a location is known, else -120152.
      if (e.getCause() instanceof MessageException) {
        throw new PageTransformationException(
          -120156,
          e.getCause());
      } else if (e.getLocator() != null) {
        throw new PageTransformationException(
          -120153,
          e, getStylesheetSource().getSystemId(),
          String.valueOf(e.getLocator().getLineNumber()),
          String.valueOf(e.getLocator().getColumnNumber()));
      } else {
        throw new PageTransformationException(
          -120152, e,
          getStylesheetSource().getSystemId());
      }
    }
  }

  /**
   * Returns a new transformer created from the configured stylesheet. The
   * compiled templates are built on demand, cached and used for all subsequent
   * transformations.
   *
   * @return A newly created transformer.
   * @throws TransformerException
   *           If an unrecoverable error occurs during the lazy creation of the
   *           transformer.
   */
  private Transformer newTransformer() throws TransformerException {
    // This stays null unless the factory property is swapped, and the finally block restores it
    // only in that case.
    Properties systemProperties = null;
    if (templates == null) {
      if (hasFactories) {
        // Set the factory for the duration of this call
        systemProperties = System.getProperties();
        // The new Properties takes the current ones as defaults, so only the factory property
        // reads differently. System.setProperties is JVM-wide, so other threads also see the
        // chosen factory until it is restored.
        Properties newProperties = new Properties(systemProperties);
        if (isCompiled()) {
          newProperties.setProperty(FACTORY_PROP, FACTORY_COMPILED);
        } else {
          newProperties.setProperty(FACTORY_PROP, FACTORY_INTERPRETED);
        }
        System.setProperties(newProperties);
      }

      try {
        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setErrorListener(errorListener != null ? errorListener
          : new TransformErrorListener(getStylesheetSource().getSystemId()));

        // The "cp" protocol is added to the shared resolver each time compilation is attempted. If
        // newTemplates fails, the next transform adds it again.
        addProtocol(new ClasspathResolverProtocol("cp", getClass()
          .getClassLoader(), true));

        factory.setURIResolver(getResolver());

        // On failure, templates stays null and the next transform tries the compilation again.
        templates = factory.newTemplates(getStylesheetSource());

      } finally {
        // Restores the saved properties even when the factory lookup or compilation throws.
        if (hasFactories) {
          System.setProperties(systemProperties);
        }
      }
    }
    // A new Transformer is made per call because JAXP Transformer objects are not thread-safe,
    // while Templates are.
    Transformer transformer = templates.newTransformer();
    // Install the caching URI resolver
    transformer.setURIResolver(getResolver());
    configure(transformer);
    return transformer;
  }

  /**
   * Sets the error listener for the transformation module.
   *
   * @param errorListener
   *          The error listener.
   */
  public void setErrorListener(ErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  /**
   * Returns the stylesheet <code>Source</code> for the transformer.
   *
   * @return The stylesheet as a <code>Source</code>.
   */
  public Source getStylesheetSource() {
    return stylesheetSource;
  }

  /**
   * Returns the value of the compiled flag for the transformer.
   *
   * @return <code>true</code> if compiled, <code>false</code> if interpreted .
   */
  public boolean isCompiled() {
    return compiled;
  }

  /**
   * Sets the "compiled" flag.
   *
   * @param compiled
   *          <code>true</code> if the stylesheet is to be compiled.
   */
  protected void setCompiled(boolean compiled) {
    // Has no effect once the templates have been built by a first transform.
    this.compiled = compiled;
  }

  /**
   * Clear any cached in-memory XML resources held by this object.
   */
  protected void clearCache() {
    // Only the resolver's cached documents are dropped. The compiled templates are kept.
    this.getResolver().clearCache();
  }

  /**
   * Returns the URI resolver. Never null.
   *
   * @return The {@link CachingURIResolver}.
   */
  private CachingURIResolver getResolver() {
    return resolver;
  }

  /**
   * Adds a protocol for resolving URIs.
   *
   * @param protocol
   *          The protocol.
   */
  protected void addProtocol(Protocol protocol) {
    getResolver().addProtocol(protocol);
  }
}
