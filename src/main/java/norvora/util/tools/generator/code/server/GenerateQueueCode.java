/*
 * Emits Java source for operations that talk to a message queue. For each queue operation it first
 * writes static field-metadata arrays and struct mapper declarations for a struct return value and
 * for every parameter. It then writes a method body that builds a queue manager, encodes the
 * argument, sends it and, for non-void operations, decodes the reply. All text comes from string
 * templates whose £-delimited tokens are filled from one token table; each step puts its token
 * values before printing, and later steps read values left there by earlier ones, so the call
 * order in processOneQueueOperation matters.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeGenerator;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.OperationSignatureEJB;
import norvora.util.tools.generator.model.operation.QueueConnectorOperation;

/**
 * Instances are made only through createInstance and write through the CodeWriter passed to the
 * superclass.
 */
final class GenerateQueueCode extends CodeGenerator {

  /**
   * template for the enumeration of message types.
   */
  private final static String kTemplateEnumBytesMessage =
    "norvora.util.connectors.mqseries.MQQueueManager.kMessageTypeBytesMessage";
  /**
   * Chosen when the operation's message type option equals 1; any other value selects the bytes
   * constant.
   */
  private final static String kTemplateEnumTextMessage =
    "norvora.util.connectors.mqseries.MQQueueManager.kMessageTypeTextMessage";

  /**
   * template for mapper declaration for params and return values.
   */
  private final static String kTemplateStructMapperDeclaration =
    "  // mapper object for struct '£TYPENAME£'.\n" +
    "  private static final norvora.util.connectors.mqseries.MQStructMapper £MAPPERCLASSNAME£ =\n" +
    "    norvora.util.connectors.mqseries.MQStructMapper.newInstance(\n" +
    "      £TYPENAME£.class,\n" +
    "      £METADATAARRAY£,\n" +
    "      \"£QUALIFIEDELEMENTNAME£\");\n";

  /**
   * template for the metadata array declaration.
   */
  private final static String kTemplateBeginMetadataArray =
    "  private static final norvora.util.connectors.mqseries.MQFieldMetadata [] £METADATAARRAY£ = {";

  /**
   * One entry per struct attribute; LISTDELIMITER is "," for every entry but the last, which gets
   * "" so the generated initializer has no trailing comma.
   */
  private final static String kTemplateOneMetadataArrayEntry =
    "    new norvora.util.connectors.mqseries.MQFieldMetadata(\"£FIELDNAME£\", £FIELDSIZE£, null)£LISTDELIMITER£";

  /**
   * Closes the array opened by kTemplateBeginMetadataArray; with zero attributes the two print as
   * an empty initializer.
   */
  private final static String kTemplateEndMetadataArray =
     "  };\n";

  /**
   * template for the open of an operation body.
   */
  private final static String kTemplateBeginFunctionBody =
  "  // generated queue body £OPNAME£.\n" +
  "  £FULLOPSIGNATURE£ {\n" +
  "    // create the queue manager.\n" +
  "    final norvora.util.connectors.mqseries.MQQueueManager queueMgr =\n" +
  "      new norvora.util.connectors.mqseries.MQQueueManager(\n" +
  "£QUEUEMANAGERPARAMS£);\n";

  /**
   * template for the close of an operation body.
   */
  private final static String kTemplateEndFunctionBody =
  "  }\n\n\n";

  /**
   * create/test mapper for encode of params + respose message.
   */
  private final static String kTemplateEncodeMessage =
  "    // Ensure a valid mapper is available.\n" +
  "    if (£MAPPERCLASSNAME£ == null) {\n" +
  "      final norvora.util.exception.AppException e = new norvora.util.exception.AppException(\n" +
  "        norvora.util.message.INFRASTRUCTURE.RUN_ID_NO_MAPPER_FOR_STRUCT);\n" +
  "      e.arg(\"£PARAMNAME£\");\n" +
  "      throw new norvora.util.exception.AppRuntimeException(e);\n" +
  "    }\n" +
  "    // encode the message\n" +
  "    final String encodedMessage = £MAPPERCLASSNAME£.encodeStruct(£PARAMNAME£);\n";

  /**
   * the message of an operation without parameters.
   */
  private final static String kTemplateEmptyMessage =
  "    // no parameter: the message is empty\n" +
  "    final String encodedMessage = \"\";\n";

  /**
   * Used when the operation's type class is null, i.e. a void operation; the connection is opened
   * and closed around the single send.
   */
  private final static String kTemplateCallQueueManagerSendOnly =
  "    // call the queue manager, no response.\n" +
  "    queueMgr.openConnection();\n" +
  "    queueMgr.sendMessage(encodedMessage);\n" +
  "    queueMgr.close();\n";

  /**
   * Used for non-void operations; MAPPERCLASSNAME must already name the return-value mapper, and
   * the decoded object is cast to RETURNTYPE before being returned.
   */
  private final static String kTemplateCallQueueManagerSendAndReceive =
  "    // Ensure a valid mapper is available.\n" +
  "    if (£MAPPERCLASSNAME£ == null) {\n" +
  "      final norvora.util.exception.AppException e = new norvora.util.exception.AppException(\n" +
  "        norvora.util.message.INFRASTRUCTURE.RUN_ID_NO_MAPPER_FOR_STRUCT);\n" +
  "      e.arg(\"<return-value>\");\n" +
  "      throw new norvora.util.exception.AppRuntimeException(e);\n" +
  "    }\n\n" +
  "    // call the queue manager + get back a response.\n" +
  "    queueMgr.openConnection();\n" +
  "    String encodedResponse = queueMgr.sendAndReceiveMessage(encodedMessage);\n" +
  "    queueMgr.close();\n\n" +
  "    // decode the response:\n" +
  "    £RETURNTYPE£ result = (£RETURNTYPE£)\n" +
  "      £MAPPERCLASSNAME£.decodeStruct(encodedResponse);\n" +
  "    return result;";

  /**
   * Arguments follow the order dotted name, transmit queue, reply queue, factory, timeout,
   * transaction flag, message type, charset; quoted tokens become string literals, the rest are
   * emitted as raw Java expressions.
   */
  private final static String kTemplateQueueManagerConstructorArgs =
  "      \"£DOTTEDNAME£\", \n" +
  "      \"£TXQNAME£\",\n" +
  "      \"£RXQNAME£\",\n" +
  "      \"£FACTORYNAME£\",\n" +
  "      £TIMEOUT£,\n" +
  "      £TRANSACTIONPOLICY£,\n" +
  "      £MESSAGETYPE£,\n" +
  "      \"£CHARSETNAME£\"";

  /**
   * Id to descriptions table.
   */
  private final TokenTable kTokenTable = TokenTable.getInstance();

  /**
   * Private so callers go through createInstance.
   */
  private GenerateQueueCode(final CodeWriter output) {
    super(output);
  }

  /**
   * Create a `GenerateQueueCode` instance.
   * @param output Where to write the generated code.
   * @return A `GenerateQueueCode` object.
   */
  static GenerateQueueCode createInstance(final CodeWriter output) {
    return new GenerateQueueCode(output);
  }

  /**
   * Generate code for the queue operations of the given class.
   */
  void generate(final UMLInterfaceClass currentClass) {

    // Operations that are not QueueConnectorOperation are skipped, so a class without any produces
    // no output.
    for (int i = 0; i < currentClass.getOperations().size(); i++) {

      final UMLOperation currentOp = currentClass.getOperation(i);
      if (currentOp instanceof QueueConnectorOperation) {
        processOneQueueOperation((QueueConnectorOperation) currentOp);
      }
    }
  }

  private void processOneQueueOperation(
    final QueueConnectorOperation currentOperation) {

    final UMLClass returnType = currentOperation.getTypeClass();
    // Metadata and mapper for the return value are written only for struct return types.
    if (returnType instanceof UMLStructClass) {
      // generate metadata + mapper for return only if it is a struct
      kTokenTable.putToken(Token.kMetaDataArray,
        getNameForMetadataArray(currentOperation, null));
      // The metadata array token is set first because both the array template and the mapper
      // declaration refer to it.
      writeMetadataForStructFields((UMLStructClass) returnType);
      writeConvertorForReturnValue(currentOperation);
    }

    for (int i = 0; i < currentOperation.getParameters().size(); i++) {
      // assume that all parameters are structs.
      final UMLParameter currentParam = currentOperation.getParameter(i);
      // A parameter whose type is not a UMLStructClass raises ClassCastException at this cast.
      final UMLStructClass parameterTypeClass =
        (UMLStructClass) currentParam.getParameterTypeClass();

      // For operation "send" and parameter "order" the array is named "send$order$metadata".
      kTokenTable.putToken(Token.kMetaDataArray,
        getNameForMetadataArray(currentOperation, currentParam));

      writeMetadataForStructFields(parameterTypeClass);

      writeConvertorForParameter(currentParam);
    }

    // ----------------------------------------------------
    kTokenTable
        .putToken(
          Token.kFullOpSignature,
          OperationSignatureEJB.getSignatureForDataaccess(currentOperation,
            true, false));

    // ----------------------------------------------------
    // Generate operation body.
    // ----------------------------------------------------
    // birth the queue manager.
    kTokenTable.putToken(Token.kOpName, currentOperation.getName());
    // Computed before the body is printed because getQueueManagerConstructorArgs overwrites
    // several tokens and its result fills QUEUEMANAGERPARAMS.
    kTokenTable.putToken(Token.kQueueManagerParams,
      getQueueManagerConstructorArgs(currentOperation));
    // Opens the generated method using the OPNAME, FULLOPSIGNATURE and QUEUEMANAGERPARAMS tokens
    // set just above.
    getOutput().println(kTemplateBeginFunctionBody);



    // create mapper and encode function arg into a message.
    // MAPPERCLASSNAME and PARAMNAME need to be set already:
    getOutput().println(currentOperation.getParameters().isEmpty() ?
      kTemplateEmptyMessage : kTemplateEncodeMessage);

    // If this is not a void return then we have to format the transmit
    // as a send, then call the recive, and use the response and turn
    // it into a return message.
    if (null == currentOperation.getTypeClass()) {

      // now call the queue manager to transmit the message.
      getOutput().println(kTemplateCallQueueManagerSendOnly);
    } else {

      // The RETURNTYPE parameter is needed in my template
      kTokenTable.putToken(
        Token.kReturnType,
        currentOperation.getTypeFullQualifiedName());

      // reset the Mapper name, it should point to the struct generated for
      // the return value.
      kTokenTable.putToken(Token.kMapperClassName,
        getMapperNameForReturnValue(currentOperation));

      // now call the queue manager to transmit the message get back + decoded
      // a
      // response.
      getOutput().println(kTemplateCallQueueManagerSendAndReceive);
    }

    // Closes the generated method and adds blank lines before the next operation's declarations.
    getOutput().println(kTemplateEndFunctionBody);

  }

  private String getQueueManagerConstructorArgs(
    final QueueConnectorOperation currentOperation) {

    // For class "Orders" and operation "send" this yields "Orders.send".
    kTokenTable.putToken(Token.kDottedName, currentOperation.getParentClassName()
      + "." + currentOperation.getName());

    kTokenTable.putToken(Token.kTXQName,
      currentOperation.getOptionTransmitQueueJNDIName());
    kTokenTable.putToken(Token.kRXQName,
      currentOperation.getOptionReplyQueueJNDIName());
    kTokenTable.putToken(Token.kFactoryName,
      currentOperation.getOptionQConnectionFactoryJNDIName());

    // The reply timeout is emitted unquoted as a decimal number, e.g. 30000 becomes 30000.
    kTokenTable.putToken(Token.kTimeout,
      String.valueOf(currentOperation.getOptionReplyMessageTimeout()));

    // The XA flag becomes the Java literal true or false.
    kTokenTable.putToken(Token.kTransactionPolicy,
      currentOperation.getOptionIsXATransactional() ? "true" : "false");

    // message type option 1 selects text messages, anything else bytes
    final String messageTypeArgument =
      currentOperation.getOptionMessageType() == 1 ?
        kTemplateEnumTextMessage : kTemplateEnumBytesMessage;
    // Inserts the fully qualified constant name, so the generated code refers to the queue
    // manager's own constant.
    kTokenTable.putToken(Token.kMessageType, messageTypeArgument);

    final String charsetName = currentOperation.getOptionCharsetName();
    // Null and empty names both map to "", so the generated code receives an empty string literal
    // rather than the text null.
    final String charsetNameArgument =
      charsetName != null && charsetName.length() > 0 ?
        charsetName : "";
    kTokenTable.putToken(Token.kCharsetName, charsetNameArgument);

    // Returns the filled argument list; the tokens set above stay in the table afterwards.
    return kTokenTable
        .replaceToken(kTemplateQueueManagerConstructorArgs);
  }

  /**
   * Writes one metadata array for a struct; the array's name comes from the METADATAARRAY token
   * set by the caller.
   */
  private void writeMetadataForStructFields(final UMLStructClass theStruct) {

    getOutput().println(kTemplateBeginMetadataArray);

    final int numAttributes = theStruct.getAttributes().size();
    // Every entry but the last is followed by a comma.
    String lastDelim = ",";
    kTokenTable.putToken(Token.kListDelimiter, lastDelim);
    for (int i = 0; i < numAttributes; i++) {

      final UMLAttribute currentAttribute = theStruct.getAttribute(i);

      // Switches the delimiter off only for the final attribute; with three attributes, entries 0
      // and 1 get "," and entry 2 gets "".
      if (i + 1 == numAttributes)
        kTokenTable.putToken(Token.kListDelimiter, "");
      kTokenTable.putToken(Token.kFieldName, currentAttribute.getName());
      kTokenTable.putToken(Token.kFieldSize,
        getSizeQualifierForField(currentAttribute.getTypeClass()));

      getOutput().println(kTemplateOneMetadataArrayEntry);
    }

    getOutput().println(kTemplateEndMetadataArray);

  }

  /**
   * Looks up the string length specifier for the field's eventual type name and returns it as
   * decimal text for the FIELDSIZE token.
   */
  private String getSizeQualifierForField(
      final UMLDomainClass domainClass) {
    final String eventualTypeName = domainClass.getEventualTypeName();
    final int lengthSpecifier = UMLModelExt
        .getStringLengthSpecifier(eventualTypeName);
    return String.valueOf(lengthSpecifier);
  }

  /**
   * Sets the OPNAME, MAPPERCLASSNAME, TYPENAME and QUALIFIEDELEMENTNAME tokens, then prints the
   * mapper declaration; MAPPERCLASSNAME keeps this parameter's name afterwards, so after the loop
   * it holds the last parameter's mapper when the encode template is printed.
   */
  private void writeConvertorForParameter(final UMLParameter currentParam) {

    kTokenTable.putToken(Token.kOpName,
      currentParam.getParentOperationName());
    kTokenTable.putToken(Token.kMapperClassName,
      getMapperNameForParameter(currentParam));
    kTokenTable.putToken(Token.kTypeName,
      currentParam.getTypeFullQualifiedName());
    kTokenTable.putToken(Token.kQualifiedElementName,
      getQualifiedNameOfParameter(currentParam));

    getOutput().println(kTemplateStructMapperDeclaration);

  }

  /**
   * For parameter "order" of "Orders.send" this gives "Orders.send.order", passed as the mapper's
   * element name.
   */
  private static String getQualifiedNameOfParameter(
      final UMLParameter currentParam) {
    final UMLOperation operation = currentParam.getParentOperation();
    return operation.getParentClassName() + "." + operation.getName()
        + "." + currentParam.getName();
  }

  /**
   * Same steps as for a parameter, but naming the mapper after the return value.
   */
  private void writeConvertorForReturnValue(
    final UMLOperation currentOp) {

    // do nothing for operations with void return.
    if (null == currentOp.getTypeClass()) return;
    kTokenTable.putToken(Token.kOpName, currentOp.getName());
    kTokenTable.putToken(Token.kMapperClassName,
      getMapperNameForReturnValue(currentOp));
    kTokenTable.putToken(Token.kTypeName,
      currentOp.getTypeFullQualifiedName());
    kTokenTable.putToken(Token.kQualifiedElementName,
      getQualifiedNameOfReturnType(currentOp));

    getOutput().println(kTemplateStructMapperDeclaration);

  }

  private String getQualifiedNameOfReturnType(
    final UMLOperation currentOp) {
    // For "Orders.send" this gives "Orders.send.return".
    return currentOp.getParentClassName() + "." + currentOp.getName() + ".return";
  }

  private String getMapperNameForReturnValue(final UMLOperation currentOp) {
    // For operation "send" this yields "send$result"; the body rebuilds the same name so the
    // decode call refers to the declared field.
    return currentOp.getName() + "$" + "result";
  }

  private String getMapperNameForParameter(final UMLParameter currentParam) {
    // For operation "send" and parameter "order" this yields "send$order$mapper"; "$" is legal in
    // Java identifiers, so the name can serve as a field name.
    return currentParam.getParentOperationName() + "$" + currentParam.getName()
        + "$" + "mapper";
  }

  /**
   * A null parameter means the array is for the return value.
   */
  private String getNameForMetadataArray(final UMLOperation currentOp,
      final UMLParameter currentParam) {

    // if we are generating the names for return then we do not link it to any
    // parameter in the operation.
    final String paramName =
        null == currentParam ? "result" : currentParam.getName();

    // Gives "send$result$metadata" for the return value and "send$order$metadata" for parameter
    // "order".
    return currentOp.getName() + "$" + paramName + "$" + "metadata";
  }

}
