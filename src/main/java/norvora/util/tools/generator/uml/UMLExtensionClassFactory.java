package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLDeprecatable;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLExtensionClass;
import norvora.util.tools.generator.model.ext.UMLExtensionClassAttribute;
import norvora.util.tools.generator.model.operation.UMLExtensionClassOperation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates extension classes, given their TXC element info.
 *
 */
class UMLExtensionClassFactory extends UMLClassFactory {

  /**
   * Creates an extension class.
   */
  @Override
  void instantiateClass(String name, String stereotype,
    String documentation, String component, String annotation)
    throws GeneratorException {

    setUmlTarget(new UMLExtensionClass(name, stereotype, documentation,
      false, component,annotation));
  }

  /**
   * The repository of extended items, accessed via hashmap.
   */
  private static HashMap<String, UMLClass> stExtendedItemsUniquenessHashmap =
    new HashMap<String, UMLClass>();

  /**
   * The delimiter used to separate additional documentation text from
   * original documentation text.
   */
  private static final String kAdditionalDocumentationDelimiter =
    "\n<p>\n";

  // Item types used to build the extension conflict keys and select the
  // conflict message.
  private static final String kItemTypeOperation = "operation";
  private static final String kItemTypeAttribute = "attribute";
  private static final String kItemTypeOption = "option";

  /**
   * Applies the extensions contained in the extension UML class to the target
   * class.
   *
   * @param  extensionClass  The extension class.
   * @param  targetClass  The target class.
   *
   * @throws  GeneratorException  Failed to extend the original class with the
   * given extension class.
   */
  static void applyExtensions(UMLClass extensionClass, UMLClass targetClass)
    throws GeneratorException {

    // Steps run in this order: documentation, options, attributes, operations, then a validity
    // check of the extended class. Each step changes the target directly, so a failure part way
    // leaves the earlier steps applied.
    try {
      extendClassDocumentation(extensionClass, targetClass);
      extendClassOptions(extensionClass, targetClass);
      extendClassAttributes(extensionClass, targetClass);
      extendClassOperations(extensionClass, targetClass);

      // If the target class is now invalid, raise an exception - the validity
      // check may throw its own exception already, in fact.
      targetClass.isValid();

    } catch (GeneratorException originalException) {
      // Reporting message 31210 may itself throw. That exception is dropped so that the original
      // failure is the one rethrown.
      try {
        MsgFactory.msg(31210).arg(extensionClass.getName()).arg(
          targetClass.getName()).report();
      } catch (GeneratorException e) {
      }
      throw originalException;
    } catch (Throwable e) {
      // Any other throwable is printed and reported as message 40260. It is not rethrown, so the
      // method returns normally unless that report throws.
      e.printStackTrace();
      MsgFactory.msg(40260).arg("applyExtensions()").arg(extensionClass).arg(
        targetClass).report();
    }
  }

  /**
   * Applies the documentation contained in the extension class to the target
   * class.
   *
   * @param  extensionClass  The extension class.
   * @param  targetClass  The target class.
   */
  private static void extendClassDocumentation(UMLClass extensionClass,
    UMLClass targetClass) {

    // Appends the extension text after the target's text, e.g. "A" and "B" give "A\n<p>\nB". The
    // delimiter is added only when the target already had text. If both are null, the target ends
    // up with an empty string, not null.
    StringBuffer documentationBuffer = new StringBuffer();
    String existingDocumentation = targetClass.getDocumentation();
    String extendedDocumentation = extensionClass.getDocumentation();

    if (null != existingDocumentation) {
      documentationBuffer.append(existingDocumentation);
    }
    if (null != extendedDocumentation) {
      if (documentationBuffer.length() > 0) {
        documentationBuffer.append(kAdditionalDocumentationDelimiter);
      }
      documentationBuffer.append(extendedDocumentation);
    }
    targetClass.setDocumentation(documentationBuffer.toString());
  }

  /**
   * Applies the options contained in the extension class to the target class.
   *
   * @param  extensionClass  The extension class.
   * @param  targetClass  The target class.
   *
   * @throws  GeneratorException  Failed to extend the original class with the
   * given extension class.
   */
  private static void extendClassOptions(UMLClass extensionClass,
    UMLClass targetClass) throws GeneratorException {

    // The extension class must be a UMLExtensionClass; any other UMLClass fails this cast.
    Collection<Map.Entry<String, String>> optionsCollection =
      ((UMLExtensionClass) extensionClass).getOptionsCollection();
    Iterator<Map.Entry<String, String>> optionIterator = optionsCollection
      .iterator();

    while (optionIterator.hasNext()) {
      Map.Entry<String, String> e = optionIterator.next();

      // The conflict check runs before the option is set, so a second extension touching the same
      // option on the same target is reported first.
      checkForExtensionConflict(extensionClass, targetClass, kItemTypeOption, e
        .getKey());

      targetClass.setOneOption(e.getKey(), e.getValue());
    }
  }

  /**
   * Applies the attributes contained in the extension class to the target
   * class.
   *
   * @param  extensionClass  The extension class.
   * @param  targetClass  The target class.
   *
   * @throws  GeneratorException  Failed to extend the original class with the
   * given extension class.
   */
  private static void extendClassAttributes(UMLClass extensionClass,
    UMLClass targetClass) throws GeneratorException {

    // The size is read once, so the extension class's attribute list must not change during the
    // loop.
    int extensionClassAttributesSize = extensionClass.getAttributes().size();

    for (int i = 0; i < extensionClassAttributesSize; i++) {
      UMLExtensionClassAttribute extensionAttribute = (UMLExtensionClassAttribute)
        extensionClass.getAttribute(i);
      checkForExtensionConflict(extensionClass, targetClass, kItemTypeAttribute,
        extensionAttribute.getName());

      // The factory is chosen from the target class, so the copy is built as the target's kind of
      // attribute, not as an extension attribute.
      UMLAttributeFactory attributeFactory = UMLAttributeFactory
        .getFactoryForAttribute(targetClass);

      UMLAttribute newAttribute = attributeFactory.instantiateAttribute(
        extensionAttribute.getName(), extensionAttribute.getStereotype(),
        extensionAttribute.getTypeName(), extensionAttribute.getDocumentation(),
        targetClass, extensionAttribute.getAnnotation());

      Collection<Map.Entry<String, String>> optionsCollection = extensionAttribute
        .getOptionsCollection();
      Iterator<Map.Entry<String, String>> optionIterator = optionsCollection
        .iterator();
      while (optionIterator.hasNext()) {
        Map.Entry<String, String> e = optionIterator.next();
        newAttribute.setOneOption(e.getKey(), e.getValue());
      }

      // Validated before anything is removed from the target, so a failing attribute leaves the
      // target's existing attribute in place.
      newAttribute.isValid(); /* Check validity */

      // Check whether an attribute with this name was already parsed -
      // Should always be true, but you never know
      // Remove old one if it was there to allow an extension of any class to
      // work - including agents, initialdata etc
      UMLAttribute existingAttribute = targetClass
        .getAttributeByName(extensionAttribute.getName());
      // Removing by name first keeps one attribute per name and lets the extension replace an
      // original attribute.
      if (existingAttribute != null) {
        targetClass.removeAttributeByName(extensionAttribute.getName());
      }
      targetClass.addAttribute(newAttribute);
    }
  }

  /**
   * Applies the operations contained in the extension class to the target
   * class.
   *
   * @param  extensionClass  The extension class.
   * @param  targetClass  The target class.
   *
   * @throws  GeneratorException  Failed to extend the original class with the
   * given extension class.
   */
  private static void extendClassOperations(UMLClass extensionClass,
    UMLClass targetClass) throws GeneratorException {

    for (int i = 0; i < extensionClass.getOperations().size(); i++) {
      UMLExtensionClassOperation op = (UMLExtensionClassOperation) extensionClass
        .getOperation(i);
      checkForExtensionConflict(extensionClass, targetClass, kItemTypeOperation,
        op.getName());

      // The operation factory follows the target's stereotype, so the new operation has the
      // target's kind of operation.
      UMLOperationFactory factory = UMLOperationFactory
        .getFactoryForOperation(targetClass.getStereotype());
      UMLOperation newOperation = factory.instantiateOperation(op.getName(), op
        .getStereotype(), op.getTypeName(), op.getDocumentation(), op
        .getVisibility(), targetClass,op.getAnnotation());

      // The full type name is copied separately because instantiateOperation receives only
      // getTypeName.
      newOperation.setFullTypeName(op.getFullTypeName());

      Collection<Map.Entry<String, String>> optionsCollection = op
        .getOptionsCollection();
      Iterator<Map.Entry<String, String>> optionIterator = optionsCollection
        .iterator();
      while (optionIterator.hasNext()) {
        Map.Entry<String, String> e = optionIterator.next();
        newOperation.setOneOption(e.getKey(), e.getValue());
      }

      // Check whether an operation with this name was already parsed -
      // Should always be true, but you never know
      UMLOperation existingOperation = targetClass.getOperationByName(newOperation.getName());
      // existingOperation is still held after removal, so its deprecation status can be read
      // below.
      if (existingOperation != null) {
        // remove the existing one so the extension operation replaces it
        targetClass.removeOperationByName(newOperation.getName());
      }
      
      // Copy the documentation text and deprecation status when overriding
      copyDeprecationInfo(existingOperation,newOperation);
      // Added to the target before its parameters are copied; validity is checked only once the
      // parameters are present.
      targetClass.addOperation(newOperation);

      // The extension class's parameters need to be individually processed
      // and added to the target class's operation.
      copyOperationParameters(op, newOperation);

      newOperation.isValid(); // Check validity of the new operation
    }
  }

  /**
   * Ensures that the fuUMLDeprecatable object is marked as deprecated, if the 
   * original object is also marked as deprecated.
   * 
   * @param originalObject original object
   * @param fuUMLDeprecatable target object
   */
  private static void copyDeprecationInfo(UMLDeprecatable originalObject,
    UMLDeprecatable fuUMLDeprecatable) {
    
    // Only a deprecated original matters. Its documentation then replaces the new operation's
    // documentation completely, so the extension's text is dropped.
    if(originalObject != null && originalObject.isDeprecated()) {
      fuUMLDeprecatable.setDocumentation(originalObject.getDocumentation());
      fuUMLDeprecatable.setDeprecated(true);
    }
  }

  /**
   * Processes and adds all parameters that have been extracted from the
   * extension class's operation.
   *
   * @param  sourceOperation  The extension class's operation whose parameters
   * are to be copied.
   * @param  targetOperation  The target class's operation, to which the
   * parameters will be added.
   * @throws GeneratorException Generator Exception
   *
   */
  private static void copyOperationParameters(
    UMLExtensionClassOperation sourceOperation,
    UMLOperation targetOperation) throws GeneratorException {

    for (int i = 0; i < sourceOperation.getParameters().size(); i++) {
      UMLParameter sourceParameter = sourceOperation.getParameter(i);
      sourceParameter.copyToAnotherOperation(targetOperation);
    }

  }

  /**
   * Checks whether the given extension item (attribute/operation/option) is
   * generating a conflict with another extension item. If there is such
   * a conflict, an error message is issued.
   *
   * @param  extensionClass  The extension class whose extension item is being
   * applied.
   * @param  targetClass  The target class to which the extension item is being
   * applied.
   * @param  extendedItemType  The type of extension item being checked.
   * @param  extendedItemName  The name of the extension item being checked.
   *
   * @throws  GeneratorException  An extension conflict was detected.
   */
  private static void checkForExtensionConflict(UMLClass extensionClass,
    UMLClass targetClass, String extendedItemType, String extendedItemName)
    throws GeneratorException {

    // The uniqueness map is static, so conflicts are detected across every extension applied
    // during the run, not just within one call.
    String extensionKey = getKeyForExtensionConflicts(targetClass,
      extendedItemType, extendedItemName);
    if (stExtendedItemsUniquenessHashmap.containsKey(extensionKey)) {
      int messageId = 0;
      if (extendedItemType.equals(kItemTypeOption)) {
        messageId = 31180;
      } else if (extendedItemType.equals(kItemTypeOperation)) {
        messageId = 31200;
      } else if (extendedItemType.equals(kItemTypeAttribute)) {
        messageId = 31190;
      }

      UMLClass otherExtensionClass = stExtendedItemsUniquenessHashmap
        .get(extensionKey);

      // The report names both extension classes, the item and the target.
      MsgFactory.msg(messageId).arg(
        extensionClass.getName()).arg(otherExtensionClass.getName()).arg(
        extendedItemName).arg(targetClass.getName()).report();
    }

    // If reporting returns, the entry is overwritten with the latest extension class even after a
    // conflict was reported.
    stExtendedItemsUniquenessHashmap.put(extensionKey, extensionClass);
  }

  /**
   * Assembles the unique key to use for any given extension item, so that
   * it is possible to detect generation of conflicts by multiple extensions
   * for the same element.
   *
   * @param  targetClass  The class whose extensions are being tested against
   * each other.
   * @param  extendedItemType  The type of extension item being checked.
   * @param  extendedItemName  The name of the extension item being checked.
   *
   * @return  The key to the uniqueness hashmap that is used to uniquely
   * identify any extension - this key is used to determine whether
   * any existing extension has previously applied an extension to that same
   * element.
   */
  private static String getKeyForExtensionConflicts(UMLClass targetClass,
    String extendedItemType, String extendedItemName) {

    // Example: target QUID abc, type attribute and name status give the key
    // "abc,attribute,status". Keys are per target, so the same item name on different targets
    // never conflicts.
    String result = targetClass.getQuid() + "," + extendedItemType + ","
      + extendedItemName;

    return result;
  }

}
