/*
 * Builds one UMLPackage from a PACKAGE XML element: it reads the element's NAME, QUID and
 * PARENT_QUID attributes, then copies every PACKAGE.OPTION child that has both a name and a value
 * into the package as an option. A throwaway factory instance holds the source element and the
 * package under construction between these two steps.
 */
package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.UMLPackage;

import java.util.Iterator;

/**
 * Process a single package within the parent XML Metamodel.
 */
public final class UMLPackageFactory {

  /* data members */
  private Element xercesSource;

  /**
   * Package under construction; createAndPopulatePackage sets it before populateOptions adds
   * options to it.
   */
  private UMLPackage umlPackage;

  /* constructor */
  private UMLPackageFactory() {

  }

  /**
   * Factory entry point.
   *
   * @param xercesPackage
   *          xerces package description.
   *
   * @return new UMLPackage instance constructed from electronic data.
   *
   * @throws GeneratorException
   *           exception thrown because of processing error.
   */
  public static UMLPackage processOnePackage(final Element xercesPackage)
    throws GeneratorException {

    // A new instance is made per call, because its fields hold one package's state.
    UMLPackageFactory umlPackageFactory = new UMLPackageFactory();

    UMLPackage umlPackage = umlPackageFactory.createAndPopulatePackage(xercesPackage);

    return umlPackage;
  }

  private UMLPackage createAndPopulatePackage(final Element xercesPackage)
    throws GeneratorException {

    String packageName = xercesPackage.getAttributeValue(XMLConstants.kNameAttribute);

    String quid = xercesPackage.getAttributeValue(XMLConstants.kQuidAttribute);

    String parentQuid = xercesPackage.getAttributeValue(XMLConstants.kParentQuidAttribute);
    // An empty parent quid is turned into null, so the constructor gets null rather than an empty
    // string.
    if (CodeWriterTools.isNullOrEmpty(parentQuid)) {
      parentQuid = null;
    }

    /* create the new package */
    umlPackage = new UMLPackage(packageName, quid, parentQuid);

    // Must be set before populateOptions runs, because that method reads the option children from
    // it.
    xercesSource = xercesPackage;

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19930).arg(packageName).report();
    }

    populateOptions();

    return umlPackage;
  }

  private void populateOptions()
    throws GeneratorException {

    Element element = null;
    String currentName = null;
    String currentValue = null;

    Iterator<Element> itr = xercesSource.getChildren(
      XMLConstants.kPackageOptionAttribute).iterator();

    while (itr.hasNext()) {
      element = itr.next();

      // Only the name is trimmed; the value is kept exactly as written.
      currentName = element.getAttributeValue(XMLConstants.kNameAttribute).trim();

      currentValue = element.getAttributeValue(XMLConstants.kValueAttribute);

      // Options that lack a name or a value are skipped without any report.
      if (CodeWriterTools.isNullOrEmpty(currentName)
        || CodeWriterTools.isNullOrEmpty(currentValue)) {
        continue;// value has no content
      }

      umlPackage.setOneOption(currentName, currentValue);
    }
  }

}
