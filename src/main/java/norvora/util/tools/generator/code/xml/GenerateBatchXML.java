package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLDeprecatable;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.Vector;

/**
 * Class to generate XML tags to identify the operations to be
 * used as batch processes
 * 
 *
 */
class GenerateBatchXML extends GenerateDatabaseXML {

  // _____________________________________________________________________________
  /**
   * Generating the batch XML file elements
   */
  void handleBatch() throws GeneratorException
  {

    // Used so we can handle exceptions
    //
    UMLProcessClass currentProcessClass = null;

    // One try covers every process, so the first failure stops the rest and reports the process in
    // hand, or null if getSortedProcesses itself failed.
    try {

      int numProcesses = 0;
      UMLProcessClass[] sortedProcesses =
        UMLModelExt.getDefaultModel().getSortedProcesses();

      numProcesses = sortedProcesses.length;
      for (int i = 0; i < numProcesses; i++) {
        // Stored before the call so the catch below can name the process that failed.
        currentProcessClass = sortedProcesses[i];
        handleBatchForProcess(currentProcessClass);
      }// for
    } catch (Exception e) {
      e.printStackTrace();
      MsgFactory.msg(40260)
          .arg(currentProcessClass)
          .report();
    } // try-catch
  } // handleBatch

  /**
   * Handles the batch XML generation
   * 
   * @param process <code>UMLProcessClass</code>
   */
  private void handleBatchForProcess(UMLProcessClass process)
  {

    // There is one batch element per process, and every batch operation of that process writes
    // into it.
    Element batchTag = new Element(DatabaseXMLTagConstants.kBatchSubTagNameBatch);

    // Indicates whether a batch operation was found in
    // the process currently being processed
    //
    boolean processedBatch = false;

    UMLModelExt defaultModel = UMLModelExt.getDefaultModel();

    // Operations of the process
    Vector<UMLDeprecatable> numOperations = new Vector<UMLDeprecatable>();

    numOperations = process.getOperations();
    int numOpSize = numOperations.size();
    for (int i = 0; i < numOpSize; i++) {
      // The cast assumes every operation of a process is a UMLOperation; anything else throws into
      // the catch in handleBatch. The stereotype test below is an exact, case-sensitive match on
      // "batch", and a null stereotype throws.
      UMLOperation operation = (UMLOperation) numOperations.get(i);

      // Ignore the operation if it is not a batch operation.
      if (!operation.getStereotype().equals("batch")) {
        continue;
      }// end if not a batch op

      // Only a process with at least one batch operation gets its element added to the batches
      // list below.
      processedBatch = true;

      batchTag.setAttribute(
        DatabaseXMLTagConstants.kBatchSubTagNameProcess, process.getName());

      batchTag.setAttribute(
        DatabaseXMLTagConstants.kBatchSubTagNameOperation, operation.getName());

      // The application value is the project package name, so it is the same for every process in
      // the file.
      batchTag.setAttribute(DatabaseXMLTagConstants.kBatchSubTagNameApplication,
          Generator.getProjectPackageName());

      // Now, go through all the parameters to the operation
      Vector<UMLParameter> parametersVector = operation.getParameters();

      int numParamSize = parametersVector.size();
      for (int j = 0; j < numParamSize; j++) {

        UMLParameter parameter = parametersVector.get(j);
        // The parameter's full type name is used to look up the model class, and the cast below
        // assumes it is a struct. If the lookup yields null, getAttributes throws
        // NullPointerException.
        String paramName = parameter.getParameterFullTypeName();
 
        UMLStructClass struct =
          (UMLStructClass) defaultModel.getClassByFullName(paramName);

        // Now, go through all the attributes for each parameter
        Vector<UMLAttribute> numAttributes = new Vector<UMLAttribute>();

        numAttributes = struct.getAttributes();
        int numAttrSize = numAttributes.size();
        for (int k = 0; k < numAttrSize; k++) {

          // The struct is flattened: each of its attributes becomes one parameter element, and the
          // parameter's own name is not written.
          Element batchParameterTag =
            new Element(DatabaseXMLTagConstants.kBatchSubTagNameParameter);

          UMLAttribute attribute = numAttributes.get(k);

          batchParameterTag.setAttribute(
            DatabaseXMLTagConstants.kBatchSubTagNameName, attribute.getName());
 
          batchParameterTag.setAttribute(
            DatabaseXMLTagConstants.kBatchSubTagNameType, attribute.getTypeName());

          batchTag.addContent(batchParameterTag);
        }// for each attribute in struct

      }// end for each parameter

    }// for each operation

    // Without this guard, processes with no batch operation would add an empty batch element.
    if (processedBatch) {
      Element stBatches = getStBatches();
      stBatches.addContent(batchTag);
      // This writes back the same static element, so content added here stays for every later
      // generate call in this JVM.
      setStBatches(stBatches);
    }// end if
  } // handleBatchForProcess

}// class
