package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

/**
 * This class generates the FIDs XML.
 */
class GenerateFidXML extends GenerateDatabaseXML {

  /**
   * Written as the fidenabled attribute when security is generated for the operation; kFidDisabled
   * is written otherwise.
   */
  private static final String kFidEnabled = "Y";

  private static final String kFidDisabled = "N";

  /**
   * For each operation in each client visible process, and for each
   * wmdpactivity or batch operation in any process, adds a fid element to the
   * FIDs XML.
   *
   * @throws GeneratorException
   */
  void handleFids() throws GeneratorException {

    // Declared outside the try so the 40260 report below can name the class and operation in
    // progress when an unexpected exception was thrown.
    UMLOperationExt currentOp = null;
    UMLProcessClass currentClass = null;

    try {

      UMLProcessClass[] processClasses = UMLModelExt.getDefaultModel()
        .getSortedProcesses();

      for (int i = 0; i < processClasses.length; i++) {

        currentClass = processClasses[i];
        // A process is client visible when it has an assigned server component or is a web-service
        // inbound class. Every operation of such a process is a candidate, not just activity or
        // batch ones.
        boolean isClientVisible = (currentClass.getAssignedServerComponent() != null) || (currentClass instanceof UMLWSInboundClass);

        // Get all operations from this and super classes.
        UMLOperation[] operations = currentClass
          .getOwnAndInheritedOperationsDistinct();

        for (int j = 0; j < operations.length; j++) {
          // An operation that is not a UMLOperationExt throws ClassCastException here. That falls
          // to the generic catch and is reported as 40260.
          currentOp = (UMLOperationExt) operations[j];

          if (isClientVisible
            || currentOp.getStereotype().equalsIgnoreCase("wmdpactivity")
            || currentOp.getStereotype().equalsIgnoreCase("batch")) {
            processFIDOperation(currentClass, currentOp);
          }

        }

      }
    } catch (GeneratorException g) {
      // Rethrown unchanged so the generator's own reports are not reported again as 40260.
      throw g;
    } catch (Exception e) {
      e.printStackTrace();

      MsgFactory.msg(40260).arg(currentClass).arg(currentOp).report();
    }
  }

  /**
   * Get the FID info for this operation in the process and add it as a fid
   * element.
   *
   * @param currentClass The process class being processed
   * @param currentOperation The operation in the process being processed
   * @throws GeneratorException
   */
  private void processFIDOperation(UMLClass currentClass,
    UMLOperation currentOperation) throws GeneratorException {
    // private operations aren't client visible
    // ONLY process the operation if it is public
    if (!currentOperation.isPublic()) {
      // Non-public operations produce no fid and get no name check, even in client visible
      // processes.
      return;
    }

    String fidDescription = "", fidEnabledInd = "";

    Element fidTag = new Element("fid");

    UMLOperationExt currentOperationExt = (UMLOperationExt) currentOperation;

    String fidName = currentOperationExt.getFIDName(currentClass);

    // Runs before the element is built, so duplicate and overlong reports name the generated FID
    // name.
    checkGeneratedFidNames(fidName);

    fidTag.setAttribute("name", fidName);
    fidTag.setAttribute("codepackage",
      currentClass.getOptionCodePackage());
    fidTag.setAttribute("projectpackage",
      Generator.getProjectPackageName());

    // Get the FID description 
    fidDescription = currentOperationExt.getFIDDescription(currentClass);

    fidTag.setAttribute("operation", fidDescription);

    // Write fidenabled column depending on whether security is generated for this operation 
    if (currentOperationExt.getOptionGenerateSecurity()) {
      fidEnabledInd = kFidEnabled;
    } else {
      fidEnabledInd = kFidDisabled;
    }

    fidTag.setAttribute("fidenabled", fidEnabledInd);

    // fid elements accumulate under the shared FID root in call order, which is sorted process
    // order.
    Element stFids = getStFids();
    stFids.addContent(fidTag);
    setStFids(stFids);

    // Only a null documentation is reported. The fid has already been added, so a missing
    // description never drops it.
    if ((Generator.isSkipEmptyFidDescriptionsCheck() == false)
      && (currentOperation.getDocumentation() == null)) {
      MsgFactory.msg(21350).arg(currentClass.getName())
        .arg(currentOperation.getName()).report();
    }
  }

  /**
   * checkGeneratedFidNames
   *
   * Make sure generated FID names are unique and not longer than 100
   * characters.
   */
  private void checkGeneratedFidNames(String fidNameToBeExamined)
    throws GeneratorException {
    /* Make sure generated FID names are unique. */
    if (!getFidNamesGenerated().isEmpty()) {
      // A name equal to an earlier one is reported together with the FIDs file name, which is the
      // application name plus "_Fids.xml".
      if (getFidNamesGenerated().containsKey(fidNameToBeExamined)) {
        MsgFactory
          .msg(20590)
          .arg(fidNameToBeExamined)
          .arg(UMLModelExt.getDefaultModel().getApplicationName() + "_Fids.xml")
          .report();
      }
    }

    // Report FID names longer than the 100 character maximum.
    if (fidNameToBeExamined.length() > 100) {
      // Names of up to 100 characters are allowed; 101 or more are reported.
      MsgFactory.msg(21070).arg(fidNameToBeExamined)
        .arg(String.valueOf(100)).report();
    }
    // Add the FID to the generated FID collection in order to check for
    // duplication.
    getFidNamesGenerated().put(fidNameToBeExamined, fidNameToBeExamined);

  }

}
