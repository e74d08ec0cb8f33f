package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLServerComponent;

import java.util.Iterator;

/**
 * Creates and populates module model objects, given their XML node sets.
 *
 */
public class UMLModuleFactory extends UMLObjectFactory {

  /**
   * Constructs a module factory, and configures the XML tag names it reads.
   */
  UMLModuleFactory() {
    // These tag names are static in UMLObjectFactory. This sets them for all factories until
    // another constructor overwrites them.
    setOptionTagName("MODULE.OPTION");
    setDocumentationTagName("MODULE.DOCUMENTATION");
  }

  /**
   * Creates and populates a module model object from a given XML node set.
   * @param xercesSource source
   *
   * @return  The instantiated and populated Module.
   *
   * @throws  GeneratorException  An error occurred which prevented module
   * instantiation and population.
   */
  private UMLModule
    createAndPopulateModule(Element xercesSource)
      throws GeneratorException {

    String moduleName = xercesSource.getAttributeValue("NAME");
    String moduleDocumentation = getDocumentation(xercesSource);
    // STEREOTYPE must be present; it is lower-cased before use.
    String moduleStereotype = xercesSource.getAttributeValue("STEREOTYPE")
      .toLowerCase();

    // building the module
    instantiateModule(moduleName, moduleStereotype, moduleDocumentation,getAnnotation(xercesSource));

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19930).arg(
        moduleName).report();
    }

    // Options and classes are attached to the target, so the module must be instantiated first.
    populateOptions(xercesSource);
    populateAssignedClasses(xercesSource);

    return (UMLModule) getUmlTarget();
  }

  /**
   * Module factories must create modules (forsooth!).
   * @param name name
   * @param stereotype stereotype
   * @param documentation documentation
   * @param annotation annotation
   */
  void instantiateModule(String name, String stereotype,
    String documentation, String annotation) {

    // The base version creates no module and leaves the target null.
    setUmlTarget(null);
  }

  /**
   * Discovers and attaches all classes that use the module's component, from
   * the information stored in the module's tagged XML element.
   *
   * @param  theModule  The tagged XML element for the module.
   *
   * @throws  GeneratorException  An error occurred which prevented correct
   * attachment of the classes to the component.
   */
  private void populateAssignedClasses(Element theModule)
    throws GeneratorException {

    UMLClass assignedClass = null;
    String className = null;
    String classQuid = null;

    try {
      Element element;
      Iterator<Element> itr = theModule.getChildren("MODULE.REALISES").iterator();

      while (itr.hasNext()) {
          element = itr.next();
        className = element.getAttributeValue("NAME");
        classQuid = element.getAttributeValue("QUID");
        // A missing or empty QUID throws a plain Exception carrying the class name. The catch
        // below reports it as 40260 and stops processing the remaining classes.
        if (null == classQuid || classQuid.length() <= 0)
          throw new Exception(className);
        // An unknown QUID gives null, and that entry is skipped without any message.
        assignedClass = UMLModelExt.getDefaultModel().getClassByQUID(
          classQuid);

        if (assignedClass instanceof UMLProcessClass) {
          ((UMLInterfaceClass) assignedClass).
            assignServerComponent((UMLServerComponent) getUmlTarget());

          /* Flag a warning if this Interface class has no operations that are
           * marked "idl".
           */
          if (!((UMLInterfaceClass) assignedClass).hasIDLOperations()) {
            MsgFactory.msg(20080).arg(className).report();
          }
          // check for overloaded methods
          {
            // Every pair of operations is compared, so three operations named run produce three
            // reports: pairs (0,1), (0,2) and (1,2).
            for (int j = 0; j < assignedClass.getOperations().size(); ++j) {
              String methodName = assignedClass.getOperation(j)
                .getName();
              for (int k = j + 1; k < assignedClass.getOperations()
                .size(); ++k)
                if (assignedClass.getOperation(k).getName().equals(
                  methodName)) {
                  MsgFactory.msg(40530).arg(methodName).arg(className)
                    .report();
                }
            }
          }

        } else if (null != assignedClass) {
          // A class that is not a process class is reported with 31010 and otherwise ignored.
          MsgFactory.msg(31010).arg(className).arg(getUmlTarget().getName())
            .report();
        }

      } // while
    } // try
    catch (GeneratorException ge) {
      // Rethrown so that generator errors are not caught by the general handler below.
      throw ge;
    } catch (Exception e)
    {
      e.printStackTrace();
      MsgFactory.msg(40260).arg(className).arg(classQuid).arg(assignedClass)
        .report();
    }

  }

  /**
   * Creates and populates a new Module object from an XML representation.
   *
   * @param  xercesModule  The XML representation to be used to populate the new
   * module.
   *
   * @return  A new, populated module object, or <code>null</code> if it was
   * not possible to create the correct kind of module.
   *
   * @throws  GeneratorException  An error occurred which prevented module
   * creation and population.
   */
  public static UMLModule
    processOneModule(Element xercesModule)
      throws GeneratorException {

    UMLModuleFactory resultFactory = null;    // assume fail

    String stereotype = xercesModule.getAttributeValue("STEREOTYPE")
      .toLowerCase();

    // The stereotype was lower-cased, so "EJB" also matches. An empty stereotype selects the plain
    // component factory. Any other value is reported with 20640, and null is returned.
    if (stereotype.equals("ejb")) {
      resultFactory = new UMLEJBComponentFactory();
    } else if (!stereotype.equals("")) {
      String moduleName = xercesModule.getAttributeValue("NAME");
      MsgFactory.msg(20640).arg(moduleName).arg(stereotype).report();

      return null;
    } else {
      resultFactory = new UMLComponentFactory();
    }

    UMLModule newModule = resultFactory.createAndPopulateModule(xercesModule);

    return newModule;
  }
}
