package norvora.util.common.pim.parser;

import norvora.util.client.model.parser.ComponentModelParser;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.plugin.config.AbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * The PIM parser is responsible for co-ordinating the reading and process of a
 * PIM that references a component model. This reader is a proxy a SAX parser
 * that handles all events coming in and forwards them to the correct parser.
 */
public class PIMToComponentModelParser extends AbstractHandler
    implements PIMAttribute {

  /**
   * Proxy control of component model parser..
   */
  private boolean parsingComponentModel;

  /**
   * In-memory representation of the root PIM component model.
   */
  private final PIM pim = new PIM();

  /**
   * The component model parser to use for parsing non-PIM element names
   */
  private final ComponentModelParser componentModelParser;

  /**
   * Element "id" attribute for the current component model.
   */
  private String componentModelIDAttribute;

  /**
   * Basic constructor.
   * 
   * @param componentModelParser
   *          parser instance to use.
   */
  public PIMToComponentModelParser(ComponentModelParser componentModelParser) {

    this.componentModelParser = componentModelParser;
  }

  /**
   * Gets the root PIM component model.
   * 
   * @return PIM object.
   */
  public PIM getPIM() {

    return pim;
  }

  /**
   * Routes each element by namespace. PIM elements are handled here and component-model elements
   * go to the delegate. Any other namespace stops parsing with a SAXException.
   */
  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) throws SAXException {

    String attributeValue = null;

    // if the namespace for the element is the PIM handle the elements
    // differently exclude elements with namespace references other than
    // the ones listed above

    if (PIMElement.PIM_NS.equals(uri)) {
      switch (PIMElement.getElement(uri, localName)) {
        // Each model element resets the delegate so an earlier model's state is not carried over.
        // It also turns on forwarding of the non-element SAX events.
        case MODEL:
          // We have encountered the root component model. Reset the parser.
          parsingComponentModel = true;
          componentModelParser.reset();
          // The id is required because the matching end tag uses it as the CMID key.
          attributeValue = attributes.getValue(PIMAttribute.ID);
          if (attributeValue != null) {
            // We now know the component name
            setComponentModelIDAttribute(attributeValue);
          } else {
            throw new SAXException(
                "ERROR: The ID attribute was not set for component model.",
                new DataAccessException(-132000, getClass().getName()));
          }
          break;
        // A page element keeps no state here, and the elements inside it are routed as usual.
        case PAGE:

          break;
        default:
          // The namespace for the element "PIM_NS" exists, but the element is
          // unknown
          throw new SAXException("ERROR: Unknown PIM element.",
              new DataAccessException(-132000, getClass().getName()));
      }
    } else if (PIMElement.CM_NS.equals(uri)) {
      // Component model elements are delegated to the component model parser
      if (componentModelParser == null) {
        throw new SAXException(
            "ERROR: Component model parser not initialized.",
            new DataAccessException(-132000, getClass().getName()));
      }
      componentModelParser.startElement(uri, localName, qName, attributes);
    } else {
      // The namespace is neither CM or PIM. We don't know how to handle this
      // yet.
      throw new SAXException("ERROR: Unknown namespace.",
          new DataAccessException(-132000, getClass().getName()));
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
      throws SAXException {


    // Any PIM end tag, page included, stops forwarding of non-element events to the delegate.
    if (PIMElement.PIM_NS.equals(uri)) {
      parsingComponentModel = false;
      PIMElement element = PIMElement.getElement(uri, localName);
      switch (element) {
        case MODEL:
          // The id must match a CMID constant name exactly, for example "DISPLAY_MAIN"; otherwise
          // valueOf throws IllegalArgumentException. The value stored is whatever the delegate
          // built since the reset.
          pim.setComponentModel(
              CMID.valueOf(getComponentModelIDAttribute()),
              componentModelParser
                  .getComponent());
          break;
        case PAGE:
          // nothing to do in here
          break;
        case UNKNOWN:
          throw new SAXException("ERROR: Unknown element or bad namespace.",
              new DataAccessException(-132000, getClass().getName()));
        default:
          // do nothing for other elements, over-ride this class to
          // process those;
          break;
      }

    } else {
      // Every non-PIM end tag is forwarded here. Tags in other namespaces have already failed at
      // their start tag.
      if (componentModelParser == null) {
        throw new SAXException(
            "ERROR: Component model parser not initialized.",
            new DataAccessException(-132000, getClass().getName()));
      }
      componentModelParser.endElement(uri, localName, qName);
    }
  }

  /**
   * Document-level and text events reach the delegate only between a model start tag and the next
   * PIM end tag. On a new instance the flag starts false, so the locator and startDocument are not
   * forwarded.
   */
  @Override
  public void setDocumentLocator(Locator locator) {

    if (parsingComponentModel) {
      componentModelParser.setDocumentLocator(locator);
    }
  }

  @Override
  public void startDocument() throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.startDocument();
    }
  }

  @Override
  public void endDocument() throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.endDocument();
    }

  }

  @Override
  public void startPrefixMapping(String prefix, String uri)
      throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.startPrefixMapping(prefix, uri);
    }
  }

  @Override
  public void endPrefixMapping(String prefix) throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.endPrefixMapping(prefix);
    }
  }

  @Override
  public void characters(char[] characters, int start, int length)
      throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.characters(characters, start, length);
    }

  }

  @Override
  public void ignorableWhitespace(char[] ch, int start, int length)
      throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.ignorableWhitespace(ch, start, length);
    }
  }

  @Override
  public void processingInstruction(String target, String data)
      throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.processingInstruction(target, data);
    }
  }

  @Override
  public void skippedEntity(String name) throws SAXException {

    if (parsingComponentModel) {
      componentModelParser.skippedEntity(name);
    }
  }

  /**
   * Gets the id of the component model attribute.
   * 
   * @return String containing the component model ID.
   */
  public String getComponentModelIDAttribute() {

    return componentModelIDAttribute;
  }

  /**
   * Sets the ID of the component model attribute.
   * 
   * @param componentModelIDAttribute
   *          the component model ID.
   */
  public void setComponentModelIDAttribute(String componentModelIDAttribute) {
    this.componentModelIDAttribute = componentModelIDAttribute;
  }

}
