package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;
import norvora.util.tools.generator.model.UMLOperation;

import java.util.Iterator;
import java.util.Vector;

/**
 * base class factory for UMLClass or related sub-types. Subclasses must override
 * instantiateClass().
 */
public abstract class UMLClassFactory extends UMLObjectFactory {

  /**
   * Constructor - sets the defaults for option, documentation and annotation
   * tags.
   */
  UMLClassFactory() {
    super();
    setOptionTagName("CLASS.OPTION");
    setDocumentationTagName("CLASS.DOCUMENTATION");
    setAnnotationTagName("CLASS.ANNOTATION");
  }

  /**
   * Creates and populates a class instance.
   *
   * @param xercesSource
   * @param associationsList
   *          - associations are created later
   *
   * @return newly created UMLClass object
   *
   * @throws GeneratorException
   */
  private UMLClass createAndPopulateClass(Element xercesSource,
      Vector<Element> associationsList) throws GeneratorException {

    String name = xercesSource.getAttributeValue("NAME");
    // The stereotype is lowercased so it matches the lowercase literals in processOneClass and in
    // the subclass factories.
    String stereotype = xercesSource.getAttributeValue("STEREOTYPE")
        .toLowerCase();
    String component = xercesSource.getAttributeValue("COMPONENT");
    String documentation = getDocumentation(xercesSource);
    String annotation = getAnnotation(xercesSource);

    // The subclass override must set the target here. Every step below works on getUmlTarget().
    instantiateClass(name, stereotype, documentation, component, annotation);
    this.getUmlTarget().setQuid(xercesSource.getAttributeValue("QUID"));
    ((UMLClass) this.getUmlTarget())
        .setParentQuid(xercesSource.getAttributeValue("PARENT_QUID"));
    this.getUmlTarget().setFileName(this.getOriginalFileName(xercesSource));

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19990).arg(name).arg(stereotype).report();
    }
    // Operations, attributes and inherit relations all need the class target to exist, because
    // each child receives it as its parent.
    populateOptions(xercesSource);
    populateOperations(xercesSource);
    populateAttributes(xercesSource);
    populateInheritRelations(xercesSource);
    // store the associations in raw form at this point
    populateAssociations(xercesSource, associationsList);
    // Validity is checked only after all children and options are attached.
    this.getUmlTarget().isValid();

    return (UMLClass) this.getUmlTarget();
  }

  /**
   * Instantiates the class - chooses the correct constructor depending on the
   * class stereotype.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param component
   * @param annotation
   *
   * @throws GeneratorException
   */
  void instantiateClass(String name, String stereotype, String documentation,
      String component, String annotation) throws GeneratorException {
    // The base implementation leaves no target. Concrete factories override this to build the
    // class.
    setUmlTarget(null);
  }

  /**
   * Populates the association candidates.
   *
   * @param xercesSource
   * @param associationsList
   */
  private void populateAssociations(Element xercesSource,
      Vector<Element> associationsList) {
    // The association elements are appended to the caller's list, which is not cleared here. One
    // list can therefore collect the associations of many classes, to be resolved later.
    Iterator<Element> itr = xercesSource.getChildren("CLASS.ASSOCIATION")
        .iterator();

    while (itr.hasNext()) {
      associationsList.add(itr.next());
    }
  }

  /**
   * Populates the class attributes from the XML parser object.
   * For each attribute, there is a seperate object in the parser structure.
   *
   * @param xercesSource
   *
   * @throws GeneratorException
   */
  private void populateAttributes(Element xercesSource)
      throws GeneratorException {
    Element element = null;
    UMLAttribute newAttribute = null;
    Iterator<Element> itr = xercesSource.getChildren("CLASS.ATTRIBUTE")
        .iterator();

    while (itr.hasNext()) {
      element = itr.next();
      // Each attribute gets the class being built as its parent, which decides its attribute
      // factory.
      newAttribute = UMLAttributeFactory.processOneAttribute(element,
          (UMLClass) this.getUmlTarget());
      ((UMLClass) this.getUmlTarget()).addAttribute(newAttribute);
    }
  }

  /**
   * Populates inherit relations from the XML parser object.
   * For each inherit relation, there is a seperate object in the parser
   * structure.
   *
   * @param xercesSource
   *
   * @throws GeneratorException
   */
  private void populateInheritRelations(Element xercesSource)
      throws GeneratorException {
    Element element = null;
    Iterator<Element> itr = xercesSource.getChildren("CLASS.INHERIT").iterator();
    String supplierName;
    String supplierNameQuid;

    while (itr.hasNext()) {
      element = itr.next();
      supplierName = element.getAttributeValue("NAME");
      supplierNameQuid = element.getAttributeValue("QUID");
      // An inherit element without NAME is reported and skipped. A missing or empty QUID is passed
      // through unchecked.
      if (CodeWriterTools.isNullOrEmpty(supplierName)) {
        // no supplier name - report and skip this relation
        MsgFactory.msg(30080).arg(this.getUmlTarget().getName())
            .report();
      } else {
        populateOneInheritRelation(supplierName, supplierNameQuid);
      }
    }
  }

  /**
   * Populates a particular inherit relation held internally.
   *
   * @param supplierName
   * @param supplierNameQuid
   *
   * @throws GeneratorException
   */
  private void populateOneInheritRelation(String supplierName,
      String supplierNameQuid) throws GeneratorException {

    UMLInheritRelation newInherit = null;

    newInherit = new UMLInheritRelation(supplierName, supplierNameQuid);
    ((UMLClass) this.getUmlTarget()).addInheritRelation(newInherit);

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19940).arg(this.getUmlTarget().getName())
          .arg(supplierName).report();
    }
  }

  /**
   * Populates the operations from the XML parser object.
   * For each operation, there is a seperate object in the parser structure.
   *
   * @param xercesSource
   *
   * @throws GeneratorException
   */
  private void populateOperations(Element xercesSource)
      throws GeneratorException {
    Element element = null;
    UMLOperation newOperation = null;
    // This flag tracks whether a batch operation has been seen. Only the first one passes quietly,
    // and every later one is reported.
    boolean batchOperationAdded = false;
    String opStereotype;

    UMLClass umlClass = (UMLClass) this.getUmlTarget();

    Iterator<Element> itr = xercesSource.getChildren("CLASS.OPERATION")
        .iterator();

    while (itr.hasNext()) {
      element = itr.next();
      newOperation = UMLOperationFactory.processOneOperation(element, umlClass);
      // skip the operation if none was created
      if (newOperation != null) {
        // The operation is added before the batch check, so a duplicate batch operation is
        // reported but still kept.
        umlClass.addOperation(newOperation);
        // decide if batch stereotype was used before
        opStereotype = newOperation.getStereotype();
        // This stereotype comparison ignores case, for example "BATCH" counts as "batch".
        if (opStereotype.equalsIgnoreCase("batch")) {
          // a batch operation already found
          if (batchOperationAdded) {

            MsgFactory.msg(30070).arg(newOperation.getName())
                .arg(newOperation.getParentClassName()).report();

          }
          batchOperationAdded = true;
        }
      }
    }
  }

  /**
   * Wrapper for the construction of the class factory objects.
   *
   * @param xercesClass
   * @param associationsList
   *          - associations are created later
   *
   * @return generated class or null.
   *
   * @throws GeneratorException
   */
  public static UMLClass processOneClass(Element xercesClass,
      Vector<Element> associationsList) throws GeneratorException {

    UMLClassFactory resultFactory = null;
    // The stereotype is lowercased, so the exact comparisons below work regardless of the case
    // used in the model.
    String stereotype = xercesClass.getAttributeValue("STEREOTYPE")
        .toLowerCase();

    if (stereotype.equals("domain definition")) {
      resultFactory = new UMLDomainClassFactory();
    } else if (stereotype.equals("entity")) {
      resultFactory = new UMLEntityClassFactory();
    } else if (stereotype.equals("process")) {
      resultFactory = new UMLProcessClassFactory();
    } else if (stereotype.equals("rest")) {
      resultFactory = new UMLRestClassFactory();
    } else if (stereotype.equals("wsinbound")) {
      resultFactory = new UMLWSInboundClassFactory();
    } else if (stereotype.equals("struct")) {
      resultFactory = new UMLStructClassFactory();
    } else if (stereotype.equals("rdo")) {
      resultFactory = new UMLRDOClassFactory();
    } else if (stereotype.equals("listrdo")) {
      resultFactory = new UMLListRDOClassFactory();
    } else if (stereotype.equals("extension")) {
      resultFactory = new UMLExtensionClassFactory();
    } else if (stereotype.equals("shadow")) {
      resultFactory = new UMLShadowClassFactory();
    } else if (stereotype.equals("loader")) {
      String className = xercesClass.getAttributeValue("NAME");
      // Only a loader named exactly "EmptyLoader" (case-sensitive) is reported and skipped with
      // null.
      if (className.equals("EmptyLoader")) {
        MsgFactory.msg(21160).arg("EmptyLoader").report();

        return null;
      } else {
        resultFactory = new UMLLoaderClassFactory();
      }
    } else if (stereotype.equals("wsconnector")) {
      resultFactory = new UMLWebServiceConnectorClassFactory();
    } else if (!stereotype.equals("")) {

      String className = xercesClass.getAttributeValue("NAME");

      MsgFactory.msg(20420).arg(className).arg(stereotype).report();

      // class has to be skipped - do no create one (returns null);
      return null;
    } else {
      // stereotype not defined
      // treat AuditMappings class separately
      String className = xercesClass.getAttributeValue("NAME");
      // A class without a stereotype is always built when it is named AuditMappings, matched
      // ignoring case.
      if (className.equalsIgnoreCase("AuditMappings")) {
        resultFactory = new UMLDefaultClassFactory();
      } else {
        // This message is shown only when the progress level is above 1.
        if (Generator.getProgressLevel() > 1) {
          MsgFactory.msg(15080).arg(className).report();
        }
        // Without strict validations, classes that have no stereotype are dropped. With strict
        // validations they are built as default classes.
        if (!Phase4ModelGen.getEnableStrictValidations()) {
          return null;
        } else {
          resultFactory = new UMLDefaultClassFactory();
        }

      }
    }

    UMLClass newClass = resultFactory.createAndPopulateClass(xercesClass,
        associationsList);
    return newClass;
  }
}
