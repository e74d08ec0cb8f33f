package norvora.util.common.duim.generator;

import norvora.util.common.path.DataAccessException;
import norvora.util.common.pim.parser.PIM;
import norvora.util.common.pim.parser.PIMLoader;
import norvora.util.common.resource.ApplicationResource;
import norvora.util.common.resource.reader.ResourceReader;
import norvora.util.common.uim.transformer.NorvoraTransformer;
import norvora.util.common.uim.transformer.NormalizeUIMTransformer;
import norvora.util.common.uim.transformer.UIM2CMTransformer;
import norvora.util.common.uim.validator.InsertDefaultsFilter;
import norvora.util.resources.XMLParserCache;

import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.apache.xml.utils.DOMBuilder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The <code>UIM2CMGenerator</code> transforms an UIM into a Component Model 
 * using an {@link UIM2CMTransformer}. The Component Model is then transformed 
 * into a PIM using a PIM Loader.
 * 
 */
public class UIM2CMGenerator implements
  ResourceReader, DUIMGeneratorConstants {

  /**
   * {@link NorvoraTransformer} used to normalize the resource
   * See {@link NormalizeUIMTransformer}
   */
  private volatile NorvoraTransformer normalizeTransformer;

  /**
   * {@link NorvoraTransformer} used to transform the normalized resource
   * content into the required component model resource representation
   */
  private volatile NorvoraTransformer uim2CMTransformer;

  /**
   * {@inheritDoc}
   */
  @Override
  public ApplicationResource readResource(ApplicationResource resource,
    Map<String,Object> parameters) throws DataAccessException {

    final Object validatedUIMDocument = resource.getContent();
        
    // Anything but a DOM Document, including null content, is rejected with -132000 before any
    // step runs.
    if (validatedUIMDocument instanceof Document) {

      //add default attributes to document
      Document uimDoc =
        addDefaultAttributes((Document) resource.getContent());
      
      //normalise the document
      uimDoc = normalizeUIM(uimDoc);

      /*
       * Chain together the transformations
       */
      Document componentModelDoc =
        transformUIMToComponentModel(uimDoc, parameters);

      // The steps run in a fixed order. Defaults are inserted before normalising, and only the
      // normalised document is turned into the component model. Reordering changes what each
      // transformer receives.
      final PIM pim =
        generatePIMFromComponentModelDocument(componentModelDoc, parameters);

      // The resource is changed in place: its Document content is replaced by the PIM, and the
      // same object is returned.
      resource.setContent(pim);

    } else {
      throw new DataAccessException(-132000, this.getClass().getName());
    }

    return resource;
  }

  /**
   * Copies the document through an identity transform whose SAX events pass through
   * InsertDefaultsFilter into a fresh document. The result is a new document, not the input. Any
   * failure is reported as -132000.
   */
  Document addDefaultAttributes(final Document uimDocument)
    throws DataAccessException {
    try {
      final Document newUIMDoc = XMLParserCache.getDocumentBuilder().newDocument();
      final InsertDefaultsFilter defaultsFilter = new InsertDefaultsFilter();
      defaultsFilter.setContentHandler(new DOMBuilder(newUIMDoc));
      TransformerFactory.newInstance().newTransformer()
        .transform(new DOMSource(uimDocument), new SAXResult((defaultsFilter)));

      return newUIMDoc;
    } catch (final Exception e) {
      throw new DataAccessException(-132000, e, this.getClass().getName());
    }
  }

  /**
   * Loads all the BMI constituent pieces.
   * 
   * @param bmiResource The resource to be loaded
   * 
   * @return The {@link Document} representation of the BMI
   * 
   * @throws DataAccessException Top level exception if something goes
   * wrong with building the product
   */
  Document loadBOPIModelInterfaces(final String bmiResource)
    throws DataAccessException {
    // The resource is looked up on this class's class loader. A missing resource gives a null
    // stream, so the parse fails and surfaces as -132000.
    try {
      final InputSource bmiInputSource =
        new InputSource(getClass().getClassLoader().getResourceAsStream(
          bmiResource));
      final Document bmiDocument =
        XMLParserCache.getDocumentBuilder(true).parse(bmiInputSource);

      return bmiDocument;
    } catch (final Exception e) {
      throw new DataAccessException(-132000, e, this.getClass().getName());
    }
  }

  /**
   * Normalize the User Interface Meta Data.
   * 
   * @param uimDocument The User Interface Meta Data that is to be
   * normalized
   * @return The normalized interpretation of the document provided.
   * 
   * @throws DataAccessException Top level exception if something goes
   * wrong with normalize the document
   */
  Document normalizeUIM(final Document uimDocument)
    throws DataAccessException {

    // If init has not been called, the transformer is still null. The resulting
    // NullPointerException is caught here and reported as -132000 like any other failure.
    try {
      return normalizeTransformer.transform(new DOMSource(uimDocument));
    } catch (final Exception e) {
      throw new DataAccessException(-132000, e, this.getClass().getName());
    }
  }

  /**
   * Transforms a resource that contains a {@link Document} representation of
   * normalized UIM into a {@link Document} representation of the Component
   * Model.
   * 
   * @param normalizedUIM
   *            normalize UIM {@link Document}.
   * @param parameters Any parameters required by the transformation
   * 
   * @throws DataAccessException
   *             If a problem occurs during the transformation.
   * @return The Component Model {@link Document}
   */
  Document transformUIMToComponentModel(final Document normalizedUIM,
    final Map<String,Object> parameters) throws DataAccessException {

    // The transformer is created once, on first use, so the mock flag comes from the first call's
    // parameters only and later calls ignore IS_MOCK_CONNECTION. Only a Boolean TRUE value counts;
    // a string "true" or a null map gives a non-mock transformer.
    if (uim2CMTransformer == null) {
      boolean isMock =
        (parameters != null && Boolean.TRUE.equals(parameters
          .get(IS_MOCK_CONNECTION)));
      uim2CMTransformer = new UIM2CMTransformer(isMock);
    }

    try {
      return uim2CMTransformer.transform(new DOMSource(normalizedUIM));
    } catch (Exception e) {
      throw new DataAccessException(-132000, e, this.getClass().getName());
    }
  }

  /**
   * Transforms a resource that contains a {@link Document} representation of a
   * Component Model into a {@link PIM}.
   * 
   * @param componentModelDocument
   *            The Component Model {@link Document}.
   * @param parameters Any parameters required by the <code>PIMLoader</code>
   * 
   * @return The PIM.
   * @throws DataAccessException
   *             If a problem occurs loading the PIM.
   */
  PIM generatePIMFromComponentModelDocument(Document componentModelDocument,
    Map<String,Object> parameters) throws DataAccessException {
    // A new loader is created for every call, so no loader state carries over between resources.
    return new PIMLoader().loadPIM(componentModelDocument, parameters);
  }

  /**
   * Initialize the data required by the <code>UIM2CMGenerator</code>. The
   * normalize transformer is only created if it does not exist yet.
   * 
   * @param bmiResourcePath The path to the Business Object Product 
   * Interface (BMI) resource.
   *
   * @throws DataAccessException if any errors occur during the initialization 
   * of any parts of the <code>UIM2CMGenerator</code>.
   */
  public void init(final String bmiResourcePath) throws DataAccessException {
    
    // Only the first call's path takes effect; later calls with another path keep the existing
    // transformer. readResource needs this to have run first.
    if (normalizeTransformer == null) {
      this.normalizeTransformer =
        new NormalizeUIMTransformer(loadBOPIModelInterfaces(bmiResourcePath));
    }
    
  }

}
