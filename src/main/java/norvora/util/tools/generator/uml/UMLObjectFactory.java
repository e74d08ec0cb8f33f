package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLObject;

import java.util.Iterator;
import java.util.List;

/**
 * Contains base-level code for creating and populating objects.
 *
 */
class UMLObjectFactory {

  /**
   * The XML element name used to get a Java file from an element of XML
   * (used to extract sources).
   */
  private static final String kFileNameElementName = "CLASS.ORIGINALFILE";

  /*
   * The rest of the XML element names are set via the various setter functions
   * supplied.
   */

  /**
   * The XML element name used to get an element of documentation from an
   * element of XML.
   */
  private static String stDocumentationTagName;

  /**
   * The XML element name used to get an element of annotation from an
   * element of XML.
   */
  private static String stAnnotationTagName;
  
  /**
   * The XML element name used to get an element of option from an element of
   * XML.
   */
  private static String stOptionTagName;

  /**
   * The tag element name used to select an attribute (name/value pair) from
   * an element of XML.
   */
  private static final String kNameAttribute = "NAME";

  /**
   * The atomic model object that has been created by any of the factories.
   */
  private UMLObject umlTarget;

  /**
   * The tag names are static and shared by every factory, and this resets them. Subclass
   * constructors set their own tags after this runs, because the super constructor always runs
   * first.
   */
  UMLObjectFactory() {
    stOptionTagName = "";
    stDocumentationTagName = "";
    stAnnotationTagName= "";
    umlTarget = null;
  }

  /**
   * Extracts the documentation element from a Xerces element of XML.
   *
   * @param  xercesSource  The Xerces XML element to be examined.
   *
   * @return  A string containing the documentation if any was found, or
   * <code>null</code> if the documentation element was not present.
   *
   */
  String getDocumentation(Element xercesSource) {

    // Only the first matching child is used, and its text is trimmed.
    List<Element> documentationNodesList = xercesSource
      .getChildren(stDocumentationTagName);

    if (documentationNodesList.size() == 0) {
      return null;
    }

    Element documentationNode = (documentationNodesList)
      .get(0);

    return documentationNode.getTextTrim();
  }
  
  /**
  
   * Extracts the annotation element from a Xerces element of XML.
   *
   * @param  xercesSource  The Xerces XML element to be examined.
   *
   * @return  A string containing the annotation if any was found, or
   * <code>null</code> if the annotation element was not present.
   *
   */
  String getAnnotation(Element xercesSource) {

    // Only the first matching child is used, trimmed; null when absent.
    List<Element> annotationNodesList = xercesSource
      .getChildren(stAnnotationTagName);
    

    if (annotationNodesList.size() == 0) {
      return null;
    }

    Element annotationNode = (annotationNodesList)
      .get(0);   

    return annotationNode.getTextTrim();
  }
  
  /**
   * Extracts the original source file name from the given element of
   * XML.
   *
   * @param  xmlElement  The Xerces XML element to be examined.
   *
   * @return  The value of the NAME attribute of the file element.
   *
   */
  String getOriginalFileName(Element xmlElement) {

    // Returns null when there is no CLASS.ORIGINALFILE child.
    List<Element> filenameNodesList = xmlElement.
      getChildren(kFileNameElementName);
    if (filenameNodesList.size() == 0) {

      return null;

    }

    Element filenameNode = (filenameNodesList).get(0);

    return filenameNode.getAttributeValue(kNameAttribute);
  }

  /**
   * Takes an element of Xerces XML and adds the options found in the
   * element to the target object.
   *
   * @param  xercesSource  The Xerces XML source element.
   *
   * @throws  GeneratorException  An error occurred which prevented correct
   * population of the object's options.
   */
  void populateOptions(Element xercesSource)
    throws GeneratorException {

    Element element = null;
    String currentName = null;
    String currentValue = null;

    // The target must already be set, since each option is written to it.
    Iterator<Element> itr = xercesSource.getChildren(stOptionTagName).iterator();

    while (itr.hasNext()) {
    	element = itr.next();
      // Every option element must carry NAME. Names are lower-cased and trimmed, e.g. " Key "
      // becomes "key".
      currentName = element.getAttributeValue(kNameAttribute).toLowerCase()
        .trim();
      currentValue = element.getAttributeValue("VALUE");

      // Options with an empty name or value are skipped, not reported.
      if (CodeWriterTools.isNullOrEmpty(currentName)
        || CodeWriterTools.isNullOrEmpty(currentValue)
        ) {
        continue;
      } else {
        umlTarget.setOneOption(currentName, currentValue);
      }

    } // while
  }

  /**
   * Gets the atomic object that has been created.
   *
   * @return  The created UML Object model object.
   */
  UMLObject getUmlTarget() {

    return umlTarget;
  }

  /**
   * Sets the atomic object that has been created.
   *
   * @param  myUmlTarget  The atomic UML Object being created.
   */
  void setUmlTarget(UMLObject myUmlTarget) {

    this.umlTarget = myUmlTarget;
  }
  
  /**
   * Sets the name of the XML element used to extract documentation from
   * a given element of XML.
   *
   * @param  myDocumentationTagName the name of the XML element used to
   * extract documentation from a given element of XML.
   */
  static void setDocumentationTagName(String myDocumentationTagName){
    UMLObjectFactory.stDocumentationTagName = myDocumentationTagName;
  }
  
  /**
   * Sets the name of the XML element used to extract annotation from
   * a given element of XML.
   *
   * @param myAnnotationTagName the name of the XML element used to
   * extract annotation from a given element of XML.
   */
  static void setAnnotationTagName(String myAnnotationTagName){
    UMLObjectFactory.stAnnotationTagName = myAnnotationTagName;
  }
  
  /**
   * Sets the name of the tag used to find options from an element of XML.
   *
   * @param  myOptionTagName The option tag name.
   */
  static void setOptionTagName(String myOptionTagName){
    UMLObjectFactory.stOptionTagName = myOptionTagName;
  }
  
}
