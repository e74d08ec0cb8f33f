/*
 * Writes one Java business-interface source file for each process, entity and
 * web-service-connector class in the default model. generateAllFiles passes each sorted class
 * array to processArrayOfClasses, which opens a CodeWriter per class and has a fresh instance
 * write the header, the interface opening, the body and the closing brace in that order, then
 * closes the writer. The text comes from templates with £...£ placeholders whose values are put
 * into the singleton TokenTable before each template is printed. Token values stay in that table
 * from one class or operation to the next, so each step resets every token it uses. Each public
 * business operation written is also recorded in a static map, sorted by FID name, that is shared
 * across all files.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLObject;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;
import norvora.util.tools.generator.model.ext.UMLWebServiceConnectorClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityBatchInsert;
import norvora.util.tools.generator.model.operation.EntityBatchModify;
import norvora.util.tools.generator.model.operation.EntityNkRead;
import norvora.util.tools.generator.model.operation.EntityNkReadmulti;
import norvora.util.tools.generator.model.operation.EntityNsMulti;
import norvora.util.tools.generator.model.operation.EntityNsRead;
import norvora.util.tools.generator.model.operation.EntityNsReadmulti;
import norvora.util.tools.generator.model.operation.EntityOnDataAccessFail;
import norvora.util.tools.generator.model.operation.EntityPostDataAccess;
import norvora.util.tools.generator.model.operation.EntityPreDataAccess;
import norvora.util.tools.generator.model.operation.EntityRead;
import norvora.util.tools.generator.model.operation.EntityReadmulti;
import norvora.util.tools.generator.model.operation.OperationSignatureEJB;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.io.File;
import java.util.Comparator;
import java.util.TreeMap;

public final class GenerateBizInterface extends CodeGenerator {

  /**
   * SUBPACKAGE sits directly between APPNAME and ".intf" here, which is why generateFileHeader
   * asks for the subpackage form with the flag set to true.
   */
  private static final String kTemplateFileHeader =
    "package £APPNAME££SUBPACKAGE£.intf;\n\n£COPYRIGHT£\n\n";

  /**
   * Every placeholder except the signature may be set to an empty string, so a plain operation
   * prints as its comment block followed by the bare signature.
   */
  private static final String kTemplateOperationSignature =
    "£CPPOPERATIONCOMMENTS£  £DEPRECATED££ANNOTATION££FACADEMETHOD££OPERATIONSIGNATURE£";

  /**
   * bizDate holds "index.fieldName" when an operation has a business-date parameter, or an empty
   * string otherwise.
   */
  private static final String kTemplateFacadeMethod =
    "  @norvora.util.type.FacadeMethod(tx=£TX£, audit=£AUDIT£, bizDate="
      + "\"£BUSINESSDATEFIELD£\")\n  ";

  private static final String kTemplateDeprecatedInJavaDoc =
    "   *\n   * @deprecated\n";

  /**
   * OPERATIONSIGNATURE holds only the operation name here, so an operation named insertAll yields
   * insertAll$setBatchSize and insertAll$execute. DEPRECATEDINJAVADOC, DEPRECATED and ANNOTATION
   * carry over from the same operation's signature.
   */
  private static final String kTemplateSetBatchSizeAndExecuteBatch =
    "  /**\n" + "   * Set the Batch Size for the `£OPERATIONSIGNATURE£` batch "
      + "operation.\n"
      + "£DEPRECATEDINJAVADOC£   */\n  £DEPRECATED£  £ANNOTATION£public void "
      + "£OPERATIONSIGNATURE£$setBatchSize(final int newBatchLimit);\n"
      + "  /**\n"
      + "   * Execute the statements in the `£OPERATIONSIGNATURE£` batch "
      + "operation.\n"
      + "£DEPRECATEDINJAVADOC£   */\n  £DEPRECATED£  £ANNOTATION£public int[] "
      + "£OPERATIONSIGNATURE£$execute() throws norvora.util.exception.AppException, "
      + "norvora.util.exception.InformationalException;\n";

  // Generated class header
  private static final String kTemplateBeginInterface =
    "£CPPCLASSCOMMENTS££DEPRECATED££ANNOTATION£@SuppressWarnings(\"all\")\n"
      + "@norvora.util.type.BizInterface(norvora.util.type.BizInterfaceType.£BIZINTFTYPE£)\n"
      + "public interface £CLASSNAME££EXTENDCLASS£ {\n\n";

  /**
   * SUBPACKAGE here is placed after "APPNAME." and before "intf", matching the superclass
   * subpackage form requested with the flag set to false.
   */
  private static final String kTemplateExtendsInterface =
    "\n  extends £APPNAME£.£SUBPACKAGE£intf.£SUPERCLASSNAME£";

  private static final String kTemplateEndInterface = "}";

  private static final String kBizinterfaceName = "intf";

  private static final String kJava = "java";

  // BizInterfaceType values.
  private static final String kTypeFACADE = "FACADE";

  private static final String kTypeENTITY = "ENTITY";

  private static final String kTypePROCESS = "PROCESS";

  /**
   * Printed only after the operations of a UMLWebServiceConnectorClass.
   */
  private static final String kWebServiceEndPointURLAccessors =
    "\n  /**\n"
      + "   * Set the URL of the port providing this service.\n"
      + "   *\n"
      + "   * @param portAddress The URL of the web service provider.\n"
      + "   */\n"
      + "  public void setPortURL(final java.net.URL portAddress);\n"
      + "\n"
      + "  /**\n"
      + "   * Get the current URL of the port providing this web service.\n"
      + "   *\n"
      + "   * @return The URL of the port providing this web service.\n"
      + "   */\n"
      + "  public java.net.URL getPortURL();\n"
      + "\n";

  private static final String kMainInterfaceComment =
    "  /** The following methods are defined. */";

  /**
   * One table serves every instance and every class, so a token left unset by a later step would
   * keep the value from an earlier class or operation.
   */
  private static final TokenTable kTokens = TokenTable.getInstance();

  /**
   * Collects the client-visible operations, sorted by their FID names.
   */
  private static TreeMap<UMLOperationExt, UMLOperationExt> stAllClientVisibleMethods =
    new TreeMap<>(new OperationDetailsComparator());

  // The current InterfaceClass being processed.
  private UMLInterfaceClass currentClass;

  private GenerateBizInterface(CodeWriter output) {
    super(output);
  }

  private static GenerateBizInterface createInstance(CodeWriter output) {
    GenerateBizInterface instance = new GenerateBizInterface(output);

    return instance;
  }

  /**
   * Orders operations by their FID names.
   */
  static final class OperationDetailsComparator
    implements Comparator<UMLOperationExt> {

    /**
     * Two operations with equal FID names compare as equal, so the shared TreeMap keeps a single
     * entry for them and a later put replaces only the value.
     */
    @Override
    public int compare(UMLOperationExt object1, UMLOperationExt object2) {
      UMLOperationExt one = object1;
      UMLOperationExt two = object2;

      return one.getFIDName().compareTo(two.getFIDName());
    }
  }

  // Return the name of the file we will generate. Includes the subpackage.
  private static String getFileName(UMLInterfaceClass theClass) {

    // Joined directly to "intf", so a non-empty relocation path must end in its own separator. If
    // it comes back as "core/", class Person maps to "/core/intf/Person.java".
    String relocationPackage =
      CodeWriterTools.getSubpackageName(theClass, File.separator, false);

    return File.separator + relocationPackage + kBizinterfaceName
      + File.separator + theClass.getName() + "." + kJava;
  }

  /**
   * Driver for the Server BizInterface generator.
   *
   */
  public static void generateAllFiles() throws GeneratorException {

    // Processes, then entities, then web service connectors; each array is fully written before
    // the next one starts.
    processArrayOfClasses(
      UMLModelExt.getDefaultModel().getSortedProcesses());

    processArrayOfClasses(
      UMLModelExt.getDefaultModel().getSortedEntities());

    processArrayOfClasses(
      UMLModelExt.getDefaultModel().getSortedWebServiceConnectorClasses());
  }

  private void generate(UMLInterfaceClass theCurrentClass)
    throws GeneratorException {

    try {
      // Set first because every generate step below reads currentClass. The steps must run in this
      // order because each one appends to the same writer.
      currentClass = theCurrentClass;
      generateFileHeader();
      generateBeginInterface();
      generateInterfaceBody();
      generateEndInterface();
    } catch (GeneratorException g) {
      // A GeneratorException leaves the class unfinished and propagates out of
      // processArrayOfClasses before its doClose, which ends the run.
      throw g;
    } catch (Exception e) {
      // Any other failure is printed and reported as message 40260 for this class without
      // rethrowing, so the caller still closes the writer and moves on to the next class.
      e.printStackTrace(System.out);
      MsgFactory.msg(40260).arg(theCurrentClass).report();
    }
  }

  private void generateFileHeader() {

    // The header form of the subpackage must be in place before the header prints.
    // generateBeginInterface may overwrite this token later with the superclass's form.
    kTokens.putToken(Token.kSubPackage,
      CodeWriterTools.getSubpackageName(currentClass, ".", true));
    getOutput()
      .print(kTemplateFileHeader);
  }

  private void generateBeginInterface() throws GeneratorException {

    kTokens.putToken(Token.kClassName, currentClass.getName());

    // Class comments use indent 0, while operation comments use indent 2 to sit inside the
    // interface body.
    String classComments =
      CodeWriterTools.formatComments(0, getDocumentation(currentClass));
    kTokens.putToken(Token.kCPPClassComments, classComments);

    String annotation = getAnnotation(currentClass);
    if (!StringUtil.isNullOrEmpty(annotation)) {
      // The trimmed annotation gets its own line. Otherwise the token is cleared so the previous
      // class's annotation is not reused.
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      kTokens.putToken(Token.kAnnotation, "");
    }

    UMLInterfaceClass superclass = currentClass.getSuperclass();

    String deprecated = (currentClass.isDeprecated() ? "@Deprecated\n" : "");
    kTokens.putToken(Token.kDeprecated, deprecated);

    if (null != superclass) {
      kTokens.putToken(Token.kSuperClassName, superclass.getName());
      // Overwriting the subpackage token is harmless here because the header has already been
      // printed. replaceToken resolves the extends clause at once, so it keeps the superclass's
      // package.
      kTokens.putToken(Token.kSubPackage,
        CodeWriterTools.getSubpackageName(superclass, ".", false));
      kTokens.putToken(Token.kExtendClass,
        kTokens.replaceToken(kTemplateExtendsInterface));

    } else {
      // No extension. Set extendClass token to empty.
      kTokens.putToken(Token.kExtendClass, "");
    }

    // Client-visible classes are FACADE; otherwise entities are ENTITY and
    // all other classes are PROCESS.
    String bizIntfType = isClientVisible() ? kTypeFACADE
      : (currentClass instanceof UMLEntityClass) ? kTypeENTITY : kTypePROCESS;

    // Client visibility is checked first, so an entity class with an assigned server component is
    // typed FACADE, not ENTITY.
    kTokens.putToken(Token.kBizIntfType, bizIntfType);

    getOutput()
      .print(kTemplateBeginInterface);
  }

  private String getDocumentation(UMLObject umlObject) {
    return umlObject.getDocumentation();
  }

  private String getAnnotation(UMLObject umlObject) {
    return umlObject.getAnnotation();
  }

  private void generateEndInterface() {

    getOutput()
      .print(kTemplateEndInterface);
  }

  private static void processArrayOfClasses(UMLInterfaceClass[] inputArray)
    throws GeneratorException {
    // Each class gets its own writer and its own generator instance, and the writer is closed only
    // after generate returns.
    int inputArrayLength = inputArray.length;

    for (int i = 0; i < inputArrayLength; i++) {

      UMLInterfaceClass currentInterfaceClass = inputArray[i];
      // Generate a file for each input BizInterface.
      String fileName = getFileName(currentInterfaceClass);
      CodeWriter output =
        CodeWriter.newCodeWriter(fileName,
          currentInterfaceClass.getComponent());

      GenerateBizInterface gen = GenerateBizInterface.createInstance(output);

      gen.generate(currentInterfaceClass);

      output.doClose();
    }
  } // method: processArrayOfClasses

  // Print out the body of the generated interface.
  private void generateInterfaceBody() {
    // Only the operations declared on this class are generated.
    UMLOperation[] allOperations = currentClass.getDeclaredOperations();

    int operationsSize = allOperations.length;

    // Printed even when the class declares no operations.
    getOutput()
      .println(kMainInterfaceComment);

    for (int i = 0; i < operationsSize; i++) {
      // Every declared operation is cast to UMLOperationExt. Any other type raises a
      // ClassCastException, which generate catches and reports as message 40260.
      UMLOperationExt currentOp = (UMLOperationExt) allOperations[i];

      processOneOperation(currentOp);
    } // for operationsSize

    // Web service connectors also get accessors for the port URL.
    if (currentClass instanceof UMLWebServiceConnectorClass) {
      getOutput()
        .println(kWebServiceEndPointURLAccessors);
    }
  }

  // For this current operation, generate the interface method signatures.
  private void processOneOperation(UMLOperationExt currentOp) {
    // Non-public operations get no signatures.
    if (currentOp.getVisibility() != OperationVisibility.kPublic) {
      return;
    }

    // Data access hooks are not part of the business interface.
    if (currentOp instanceof EntityOnDataAccessFail
      || currentOp instanceof EntityPreDataAccess
      || currentOp instanceof EntityPostDataAccess) {
      return;
    }

    // Recorded only after the visibility and hook filters, and before its signature is built,
    // keyed by FID name across every class generated in the run.
    stAllClientVisibleMethods.put(currentOp, currentOp);

    // The two flags select the signature variant. This base form uses false, false, and read
    // operations add the other combinations below.
    kTokens.putToken(Token.kOperationSignature,
      OperationSignatureEJB.getSignatureForBizinterface(currentOp, false,
        false));

    String comments =
      CodeWriterTools.formatComments(2, getDocumentation(currentOp));
    kTokens.putToken(Token.kCPPOperationComments, comments);

    String annotation = getAnnotation(currentOp);
    if (!StringUtil.isNullOrEmpty(annotation)) {
      kTokens.putToken(Token.kAnnotation, annotation.trim() + "\n");
    } else {
      // Cleared so an annotation from the previous operation is not printed on this one.
      kTokens.putToken(Token.kAnnotation, "");
    }

    String deprecatedJavaDoc = "";
    String deprecated = "";
    if (currentOp.isDeprecated()) {
      // The trailing two spaces indent the line that follows @Deprecated to match the template's
      // own indentation. The javadoc form is used only by the batch template.
      deprecated = "@Deprecated\n  ";
      deprecatedJavaDoc = "   *\n   * @deprecated\n";
    }

    kTokens.putToken(Token.kDeprecated, deprecated);
    kTokens.putToken(Token.kDeprecatedInJavaDoc, deprecatedJavaDoc);

    // Must run before the print because the template includes the FacadeMethod placeholder.
    setFacadeMethodMetadata(currentOp);

    // generate the single operation's signature.
    getOutput()
      .println(kTemplateOperationSignature);

    // Read operations get additional signature variants.
    if (currentOp instanceof EntityRead || currentOp instanceof EntityNkRead
      || currentOp instanceof EntityNsRead
      || currentOp instanceof EntityReadmulti
      || currentOp instanceof EntityNsReadmulti
      || currentOp instanceof EntityNkReadmulti
      || currentOp instanceof EntityNsMulti) {

      // Set updated signature
      kTokens.putToken(Token.kOperationSignature,
        OperationSignatureEJB.getSignatureForBizinterface(currentOp, true,
          false));

      // The comment, annotation and facade tokens are left as they are, so each variant repeats
      // them.
      getOutput()
        .println(kTemplateOperationSignature);

      // Only single-row reads with generated SQL get the two further variants. An EntityReadmulti
      // gets two signatures, while an EntityRead with generated SQL gets four.
      if (methodRequiresNotFoundIndicator((EntityBaseOperation) currentOp)) {

        // Set updated signature
        kTokens.putToken(Token.kOperationSignature,
          OperationSignatureEJB.getSignatureForBizinterface(currentOp, false,
            true));

        getOutput()
          .println(kTemplateOperationSignature);

        kTokens.putToken(Token.kOperationSignature,
          OperationSignatureEJB.getSignatureForBizinterface(currentOp, true,
            true));

        getOutput()
          .println(kTemplateOperationSignature);

      }

    } // currentOp is read/readMulti

    // setBatchSize and execute method stubs for batch operations
    if (currentOp instanceof EntityBatchInsert
      || currentOp instanceof EntityBatchModify) {

      // Set updated signature
      kTokens.putToken(Token.kOperationSignature, currentOp.getName());

      // Emitted after the base signature, so a batch operation produces its own method plus the
      // two helper methods.
      getOutput()
        .println(kTemplateSetBatchSizeAndExecuteBatch);

    }

  }

  // Sets the FacadeMethod annotation token. If the defaults are in use,
  // this string is empty.
  private void setFacadeMethodMetadata(UMLOperationExt currentOp) {
    // wmdpactivity and batch operations always get the metadata.
    boolean needsMetadata =
      currentOp.getStereotype().equalsIgnoreCase("wmdpactivity")
        || currentOp.getStereotype().equalsIgnoreCase("batch");

    // These three values decide both whether the annotation is needed and, when it is, its
    // contents.
    boolean tx = currentOp.getOptionTransactional();
    boolean audit = currentOp.getOptionAuditOperationCalls();
    int indexOfParamIncludingBizDate =
      currentOp.getIndexOfParamIncludingBizDate();

    // Otherwise client-visible operations get the metadata unless they use
    // the defaults: transactional, not audited and no business date.
    if (!needsMetadata) {
      // The defaults are transactional, not audited and no business-date parameter. A
      // client-visible operation with tx true, audit false and index -1 gets no annotation, while
      // one with tx false gets tx=false, audit=false, bizDate="".
      boolean isStandard =
        (tx && !audit && (indexOfParamIncludingBizDate == -1));

      needsMetadata = isClientVisible() && !isStandard;
    }

    String facadeMethod = "";
    if (needsMetadata) {
      kTokens.putToken(Token.kTransactional, Boolean.toString(tx));
      kTokens.putToken(Token.kAudit, Boolean.toString(audit));

      // With parameter index 1 and a business-date field named effDate, bizDate becomes
      // "1.effDate".
      if (indexOfParamIncludingBizDate != -1) {
        kTokens.put(Token.kBusinessDateField, indexOfParamIncludingBizDate
          + "." + currentOp.getNameOfBizDateField());
      } else {
        kTokens.putToken(Token.kBusinessDateField, "");
      }

      facadeMethod =
        kTokens.replaceToken(kTemplateFacadeMethod);
    }

    // Set facadeMethod attribute, which is either empty or the
    // full method metadata.
    kTokens.put(Token.kFacadeMethodMetadata, facadeMethod);
  }

  /**
   * Depends only on currentClass, so it gives the same result for every operation of one class.
   */
  private boolean isClientVisible() {
    // Client visible if it has an assigned server component or is an inbound
    // web service class.
    return ((currentClass.getAssignedServerComponent() != null)
      || (currentClass instanceof UMLWSInboundClass));
  }

  /**
   * Find if the operation needs signature variants with a "not found"
   * indicator.
   *
   * @return true for read operations that have generated SQL, false if not.
   */
  protected static boolean methodRequiresNotFoundIndicator(
    EntityBaseOperation operation) {

    // Covers the single-row read types only; multi-row reads and any read marked as having no
    // generated SQL return false.
    return (operation instanceof EntityRead
      || operation instanceof EntityNsRead || operation instanceof EntityNkRead)
      && !operation.isNoGeneratedSQL();
  }

}
