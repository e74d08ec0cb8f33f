package norvora.util.common.pim.parser;

import norvora.common.util.xml.dom.DOMException;
import norvora.util.client.model.parser.ComponentModelParser;
import norvora.util.common.path.DataAccessException;
import norvora.util.resources.XMLParserCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.ValidatorHandler;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses a PIM and returns a PIM containing nested model components that can be
 * used as a component to compose a page model.
 */
public class PIMLoader {

  /**
   * Loads a PIM into a a {@link PIM} representation suitable for use on
   * assembling a page model. The PIM reader will make use of a
   * ComponentModelParser to parse element's that references underlying component
   * models that are of a different namespace.
   * 
   * @param pimDocument
   *          input Page Information Model document.
   * @param parameters
   *          parameters to include in the parsing or use of PIM.
   * @return loaded PIM representation.
   * @throws DataAccessException
   *           error loading a PIM.
   */
  public PIM loadPIM(Document pimDocument, Map<String, Object> parameters)
      throws DataAccessException {

    // The validator sits between the transformer and the PIM parser. DOM events are replayed as
    // SAX, checked against both schemas, then forwarded. Because the validator is built first, a
    // missing schema fails before the parameters are checked.
    ValidatorHandler validator = getPIMSchemaValidator();
    PIMToComponentModelParser pimToComponentModelParser = getParserFromParameters(parameters);

    try {
      validator.setContentHandler(pimToComponentModelParser);
      Transformer transformer = TransformerFactory.newInstance()
          .newTransformer();
      transformer.transform(new DOMSource(pimDocument), // input document
          new SAXResult(validator)); // validating destination
    } catch (Exception e) {
      // Every failure during the transform becomes message -132000 with the cause kept. This
      // includes SAXExceptions that the parser raises for unknown elements or namespaces.
      throw new DataAccessException(-132000, e, getClass().getName());
    }

    // Holds one component per model element that was closed. A CMID with no model element gets
    // null from the PIM.
    return pimToComponentModelParser.getPIM();
  }

  /**
   * Gets the validator for the PIM Schema XSD.
   * 
   * @return the {@link ValidatorHandler} object.
   * @throws DataAccessException
   *           error performing operation.
   */
  private ValidatorHandler getPIMSchemaValidator()
      throws DataAccessException {

    final String pathToPIMSchema = "norvora/util/common/duim/generator/pim.xsd";
    final String pathToComponentModelSchema =
        "norvora/util/common/duim/generator/component-model.xsd";

    // load the pim xsd as an inputstream
    final InputStream isPIMSchema = getClass().getClassLoader()
        .getResourceAsStream(pathToPIMSchema);
    if (isPIMSchema == null) {
      throw new DataAccessException(-132000, getClass().getName());
    }

    // do the same for the component model schema
    final InputStream isComponentModelSchema = getClass().getClassLoader()
        .getResourceAsStream(pathToComponentModelSchema);
    if (isComponentModelSchema == null) {
      throw new DataAccessException(-132000, getClass().getName());
    }

    // create the Source objects for the schemas (stream sources)
    final Source pimSchemaSource = new StreamSource(isPIMSchema);
    // The system IDs give each schema source a base identifier for resolving relative references
    // and for error messages.
    pimSchemaSource.setSystemId(pathToPIMSchema);

    final Source componentModelSchemaSource = new StreamSource(
        isComponentModelSchema);
    componentModelSchemaSource.setSystemId(pathToComponentModelSchema);

    final Source[] source = { pimSchemaSource, componentModelSchemaSource };

    // open the schemas again for the XXE check
    final InputStream isPIMSchema2 = getClass().getClassLoader()
        .getResourceAsStream(pathToPIMSchema);

    final InputStream isComponentModelSchema2 = getClass().getClassLoader()
        .getResourceAsStream(pathToComponentModelSchema);

    // The check reads separate streams, so the streams in the Source array stay unread for
    // newSchema.
    try {
      // XXE protection
      XMLParserCache.checkForXXE(isPIMSchema2);
      XMLParserCache.checkForXXE(isComponentModelSchema2);
      isPIMSchema2.close();
      isComponentModelSchema2.close();
      // Both schemas are compiled into one Schema so that a PIM document can also carry
      // component-model elements.
      return (SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
          .newSchema(source).newValidatorHandler());
    } catch (DOMException e) {
      //catch DOM exception
      throw new DataAccessException(-118000);
    } catch (IOException e) {
      // Catch IO exception when closing InputStream
      throw new DataAccessException(-118000);
    } catch (SAXException sxe) {
      throw new DataAccessException(-132000, sxe, getClass().getName());
    }

  }

  /**
   * Gets the component model parser from a map of parameters.
   * 
   * @param parameters key pair value of parameters.
   * @return {@link PIMToComponentModelParser} object.
   * @throws DataAccessException
   *           error if there is no component model parser under the parameter set.
   */
  private PIMToComponentModelParser getParserFromParameters(
      Map<String, Object> parameters) throws DataAccessException {

    // The parser must be stored under "component.model.parser". A missing key or an object of
    // another type fails with -132000.
    PIMToComponentModelParser pimToComponentModelParser = null;
    Object parser = parameters.get("component.model.parser");
    if (parser != null && parser instanceof ComponentModelParser) {
      pimToComponentModelParser = new PIMToComponentModelParser(
          (ComponentModelParser) parser);
    } else {
      throw new DataAccessException(-132000, getClass().getName());
    }
    return pimToComponentModelParser;
  }

}
