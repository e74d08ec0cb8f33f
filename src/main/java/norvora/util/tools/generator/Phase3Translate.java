package norvora.util.tools.generator;

import norvora.common.util.xml.dom.Attribute;
import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLPackage;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.uml.UMLAssociationFactory;
import norvora.util.tools.generator.uml.UMLClassFactory;
import norvora.util.tools.generator.uml.UMLModuleFactory;
import norvora.util.tools.generator.uml.UMLPackageFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Phase 3 of the code generator: translate from generic XML/DOM to UML object
 * model
 */
public class Phase3Translate {

  private static final String kEquals = "="; //$NON-NLS-1$

  /**
   * get the document root element.
   * 
   * @param xmlDocument The DOM DOCUMENT containing the model
   * 
   * @return The DOM ROOT ELEMENT or null
   */
  private Element getModelElement(Document xmlDocument)
      throws GeneratorException {
    Element rootElement = null;

    try {
      rootElement = xmlDocument.getRootElement();
    } catch (IllegalStateException ex) {
      // The failure is reported rather than thrown. When report returns, null goes back to
      // translate.
      MsgFactory.msg(40000).arg(ex.getMessage())
          .report();
    }

    return rootElement;
  }

  /**
   * Translate the DOM tree into UML model.
   * 
   * @param xmlDocument xml document
   * @param assocList list of associations
   */
  void translate(Document xmlDocument, Vector<Element> assocList)
      throws GeneratorException {
    Element modelElement = null;
    UMLClass newClass = null;
    UMLModule newModule = null;
    UMLPackage newPackage = null;

    // The element currently processed, used for error reporting
    Element currentElement = null;

    modelElement = getModelElement(xmlDocument);

    // Packages are added first, then classes, then modules. One try spans all three loops, so any
    // failure ends the remaining processing.
    try {
      // Process <PACKAGE> elements
      for (Iterator<Element> itr = modelElement.getChildren("PACKAGE") //$NON-NLS-1$
          .iterator(); itr.hasNext();) {

        // Kept up to date so the error report below can describe the element that failed. It is
        // reset to null between loops.
        currentElement = itr.next();

        newPackage = UMLPackageFactory.processOnePackage(currentElement);

        UMLModelExt.getDefaultModel().addPackage(newPackage);
      }

      // Process <CLASS> elements
      currentElement = null;
      for (Iterator<Element> itr = modelElement.getChildren("CLASS") //$NON-NLS-1$
          .iterator(); itr.hasNext();) {

        currentElement = itr.next();

        // assocList is passed on so associations found in classes can be resolved in the later
        // second pass, after every class is in the model.
        newClass = UMLClassFactory.processOneClass(currentElement, assocList);

        // A null class is skipped without a report here.
        if (newClass != null) {

          // Implicit assumption that all classes in one pass are good
          UMLModelExt.getDefaultModel().addClass(newClass, false, null);
        }
      }

      // Process <MODULE> elements
      currentElement = null;
      for (Iterator<Element> itr = modelElement.getChildren("MODULE") //$NON-NLS-1$
          .iterator(); itr.hasNext();) {
        currentElement = itr.next();

        newModule = UMLModuleFactory.processOneModule(currentElement);

        if (newModule != null) {

          // Implicit assumption that all modules in one pass are good
          UMLModelExt.getDefaultModel().addModule(newModule);
        }
      }
    } catch (GeneratorException e) {
      // if this was thrown already, then rethrow it.
      throw e;
    } catch (Throwable t) {
      // GeneratorException was rethrown above, so only other failures reach this point. The
      // element description is null if the failure happened outside an element.
      t.printStackTrace(System.out);
      MsgFactory.msg(40260)
             .arg(getElementDescriptionString(currentElement)).report();
    }
  }

  /**
   * Now we can have a second pass on the associations and try to resolve their
   * values.
   * 
   * @param assocList list of associations
   */
  void processAssociations(Vector<Element> assocList) throws GeneratorException {

    // Process each association
    for (Element association: assocList) {
      // The try wraps each association, unlike translate. A non-generator failure on one
      // association is reported, and the loop goes on to the next.
      try{
        UMLAssociationFactory.processOneAssociation(association);
      } catch (GeneratorException e){
        // if this was thrown already, then rethrow it.
        throw e;
      } catch (Throwable t) {
        t.printStackTrace(System.out);
        MsgFactory.msg(40260)
               .arg(getElementDescriptionString(association)).report();
      }
    }
  }

  /**
   * This method will apply the global design rules for unresolved data.
   */
  void processPackagesAndClasses() throws GeneratorException {
    UMLClass cls = null;
    // reference to the model object
    UMLModel model = UMLModelExt.getDefaultModel();

    // loop over the packages and put them into the figure they belong
    // which should have a reference by now
    int numPackages = model.getPackages().size();

    UMLPackage umlPackage = null;
    UMLPackage parentPackage = null;

    try {
      // This is a single pass in index order. Each child takes its parent's effective code package
      // as it stands when the child is visited.
      for (int i = 0; i < numPackages; i++) {
        umlPackage = model.getPackageByIndex(i);
        // A package whose parent is not found is left unchanged.
        parentPackage = model.getPackageByQuid(umlPackage.getParentQuid());
        if (parentPackage != null) {
          // A package never inherits from itself, and an explicit code package option is never
          // overwritten.
          if (umlPackage != parentPackage && parentPackage.getEffectiveCodePackage().length() > 0
              && umlPackage.getOptionCodePackage().length() == 0) {
            // This will take the effective package from any parent and give it
            // to its child
            String effectivecodePackage = parentPackage.getEffectiveCodePackage();
            umlPackage.setOptionCodePackage(effectivecodePackage);
          }
        }
      } // end for

      umlPackage = null;
    
      List<Object> classList = new ArrayList<Object>();
      // Copied into a new list, so the loops below work over a fixed set of classes.
      classList.addAll(model.getAllClassesArrayList());
      int numClasses = classList.size();
      // first loop over the classes and assign each to its right package
      for (int i = 0; i < numClasses; i++) {
        cls = (UMLClass) classList.get(i);
        // A class without a resolvable parent package is neither attached to a package nor
        // registered by full name.
        parentPackage = model.getPackageByQuid(cls.getParentQuid());
        if (parentPackage != null) {
          parentPackage.addChildClass(cls);
          String parentPackageEffectiveName = parentPackage.getEffectiveCodePackage();
          // Only classes that support a code package and have none set inherit the parent's
          // effective one.
          if (model.supportsCodePackage(cls) && parentPackageEffectiveName.length() > 0
              && cls.getOptionCodePackage().length() == 0) {
            // assign also the code package of the corresponding package
            cls.setOptionCodePackage(parentPackageEffectiveName);
          }
          // We add the class to another hashed list that has the
          // full class path of the class as key
          // This is needed as having codepackages can lead to classe with the
          // same
          // class name but different complete packagepaths:
          // i.e. mycompany.product1.somepackage
          // norvora.product2.somepackage
          // to solve these cases this new hashed list is used to look up
          // classes by their full names

          model.addClassToHashedClassesByFullName(parentPackageEffectiveName, cls);
        } // end if
      } // end for
      // This runs after the loop above, so every class has its code package and full-name entry
      // before getFullName looks types up.
      for (int i = 0; i < numClasses; i++) {
        cls = (UMLClass) classList.get(i);
        // now loop over the operations and mark the return types and the types
        // of its parameters, if possible
        int operationSize = cls.getOperations().size();
        for (int j = 0; j < operationSize; j++) {
          UMLOperation op = cls.getOperation(j);

          // Set the operation return type
          String fullReturnTypeName = isClassGlobalAndUnique(op.getTypeName())
              ? op.getTypeName() : getFullName(op.getTypeName(), cls.getOptionCodePackage());
          op.setFullTypeName(fullReturnTypeName);

          // Set the parameter type names
          int paramSize = op.getParameters().size();
          for (int k = 0; k < paramSize; k++) {
            UMLParameter param = op.getParameter(k);
            String fullName = isClassGlobalAndUnique(param.getParameterTypeName())
                ? param.getParameterTypeName()
                : getFullName(param.getParameterTypeName(), cls.getOptionCodePackage());
            param.setParameterFullTypeName(fullName);
          }
        } // end for
      } // end for
    } catch (RuntimeException e) {
      e.printStackTrace(System.out);
      // cls names the class being processed. umlPackage was set to null after the package loop, so
      // it prints as "null" for failures in the class loops.
      MsgFactory.msg(40260)
             .arg(cls).arg("").arg("").arg(umlPackage + "")
             .report();
    }

  }

  /**
   * check if the class is global to the model, and is unique in the model
   * i.e. there is no class with the same name defined in a code package
   * 
   * @return boolean
   */
  private boolean isClassGlobalAndUnique(String className) {
    // A null name, "void" and the two listed type names count as global without a lookup.
    boolean ret = true;

    // we exclude certain things from this class search here
    if (className == null || className.equals("void") //$NON-NLS-1$
        || className.equals("WMAssignmentData") //$NON-NLS-1$
        || className.equals("AuditMappings")) { //$NON-NLS-1$
      return ret;
    }
    
    Vector<UMLClass> umlClasses = UMLModelExt.getDefaultModel().getClassByName(className);

    // by removing the package reference -> we get all classes with the base
    // name
    // if more than that - we dont have a unique name for this case
    if (umlClasses.size() == 1) {
      UMLClass typeClass = umlClasses.elementAt(0);
      // if we have a datadefinition this works:
      // we dont need to teste for java.lang datatypes i.e:
      if (typeClass != null && typeClass.getStereotype().equals("domain definition")) { //$NON-NLS-1$
        ret = true;
      } else {
        // this is the case for annotation between classes - AdditionalPropertyInfo etc.
        ret = false; 
      }
    } else {
      ret = false;
    }
    
    return ret;
  }

  /**
   * Internal helper record: one stereotype/class name pair for getting
   * information about a generated class.
   */
  private final static class StereotypeNamePair {

    /**
     * Constructor.
     * 
     * @param newClassType
     *          class type that will be associated with the class name, to inform
     *          build system that the class actually has this stereotype
     * @param newClassName
     *          name that is associated with the class type; if a class of this
     *          name is found, then it is decided to actually be of type
     *          classType, even if it isn't
     */
    StereotypeNamePair(Class<?> newClassType, String newClassName) {
      this.classType = newClassType;
      this.className = newClassName;
    }

    /**
     * Class representing stereotype.
     */
    private final Class<?> classType;

    /**
     * ClassName to remove.
     */
    private final String className;
  }

  /**
   * One set of suffixes for figuring out what a generated class is supposed to
   * be, if it has a given name and no other information is available.
   */
  private StereotypeNamePair[] getPossibleOriginatingClasses(
      String className) {
    // Suffixes are tested independently, so one name can yield several candidates. "OrderDtlsList"
    // gives (UMLEntityClass, "Order") via "DtlsList" and (UMLStructClass, "OrderDtls") via "List".
    StereotypeNamePair [] stereotypesAndSuffixesList = {
        new StereotypeNamePair(UMLEntityClass.class, "Dtls"), //$NON-NLS-1$
        new StereotypeNamePair(UMLEntityClass.class, "DtlsList"), //$NON-NLS-1$
        new StereotypeNamePair(UMLEntityClass.class, "Key"), //$NON-NLS-1$
        new StereotypeNamePair(UMLEntityClass.class, "KeyList"), //$NON-NLS-1$
        new StereotypeNamePair(UMLStructClass.class, "List"), //$NON-NLS-1$
        };

    Vector<StereotypeNamePair> resultsVector =
        new Vector<StereotypeNamePair>(stereotypesAndSuffixesList.length);
    for (int i = 0; i < stereotypesAndSuffixesList.length; i++) {
      if (className.endsWith(stereotypesAndSuffixesList[i].className)) {
        String oneOriginatingClassName =
          className.substring(0, className.length() -
            stereotypesAndSuffixesList[i].className.length());
        // Reuses the pair type, with className now holding the stripped base name rather than the
        // suffix.
        resultsVector.add(new StereotypeNamePair(stereotypesAndSuffixesList[i].classType, oneOriginatingClassName));
      }
    }
    StereotypeNamePair [] resultPairArrayArray =
      new StereotypeNamePair[resultsVector.size()];
    resultsVector.toArray(resultPairArrayArray);

    return resultPairArrayArray;
  }

  /**
   * Convert a list of names for an item and its package into a native name
   * 
   * @param typeName class name
   * @param packageValue package name
   * 
   * @return String with full path.
   */
  private String getFullName(String typeName, String packageValue) {
    // Dont need to process this one, its already fully-qualified
    if (typeName.startsWith("$.")) { //$NON-NLS-1$
      return typeName.substring("$.".length()); //$NON-NLS-1$
    } else if (typeName.indexOf(".") != -1) { //$NON-NLS-1$
      // if the typeName is a full name, return it, as we don't have the package
      // information
      return typeName;
    } else if (UMLPackage.isBlankCodePackage(packageValue)) {
      // Without a code package there is nothing to prefix.
      return typeName;
    }
    
    // Check if the full name exists in the model, as this will resolve all
    // cases
    // of classes in the same package.

    if (typeName.equals("void")) { //$NON-NLS-1$

      return typeName;

    } else {

      UMLModel defaultModel = UMLModelExt.getDefaultModel();

      // Check for this name in the same package
      String fullNameInLocalPackage = packageValue + "." + typeName; //$NON-NLS-1$
      // First rule: if the name exists in the local package, use that. Example: "Foo" with "a.b"
      // gives "a.b.Foo" when that class is registered.
      if (defaultModel.getClassByFullName(fullNameInLocalPackage) != null) {
        
        // If we got a single hit: return it        
        return fullNameInLocalPackage;

      } else {

        // Get a list of class names to check, based on the supposition that
        // the type name given may really be a generated type.
        StereotypeNamePair [] possibleOriginatingClassNames = getPossibleOriginatingClasses(typeName);
        
        // For each possible originating class name, see if we can find
        // what it is in the local package
        for (int i = 0; i < possibleOriginatingClassNames.length; i++) {

          String fullNameOfLocalOriginatingClass =
            packageValue + "." + possibleOriginatingClassNames[i].className; //$NON-NLS-1$
          UMLClass localOriginatingClass =
            defaultModel.getClassByFullName(fullNameOfLocalOriginatingClass);

          // getClass().equals needs the exact runtime class, so a subclass of UMLEntityClass does
          // not match. Example: "OrderKey" in "a.b" resolves to "a.b.OrderKey" when "a.b.Order" is
          // a UMLEntityClass, even if "a.b.OrderKey" is not registered.
          if (localOriginatingClass != null && 
            localOriginatingClass.getClass().equals(possibleOriginatingClassNames[i].classType)) {
            
            // ...and if we found it, we have to assume that the current
            // subject is also inside the local package.
            return fullNameInLocalPackage;

          }

        }

        // Try to find an exact match, in any package
        // if necessary, get back a vector of classes
        Vector<UMLClass> typeClasses = defaultModel.getClassByName(typeName);
          
        int typeClassesSize = typeClasses.size();

        for (int i = 0; i < typeClassesSize; i++) {              
          UMLClass typeClass = typeClasses.elementAt(i);
          UMLPackage parentPackage = typeClass.getParentPackage();
            
          // Classes may be defined in the default package, e.g.
          // "ActivityBase" & "AuditMappings"; in this case the match
          // is the one with the empty package
          if (typeClass.getName().equals(typeName) && parentPackage.getEffectiveCodePackage().length() == 0) {
            // it is in a different package, but it's an exact match, so assume
            // it's the right one.
            return typeName;
          }            

        }

        // Werent able to figure out the class name.  Make a decision.
        // Perform same search again, this time for possibly originating classes
        for (int i = 0; i < possibleOriginatingClassNames.length; i++) {
          Vector<UMLClass> matchingClasses = defaultModel.getClassByName(possibleOriginatingClassNames[i].className);
          for (int j = 0; j < matchingClasses.size(); j++) {
            UMLClass currentClass = matchingClasses.get(j);
            // Same exact-class rule as above, now searching by base name in any package.
            if (currentClass.getClass().equals(possibleOriginatingClassNames[i].classType)) {                
              UMLPackage currentClassPackage = currentClass.getParentPackage();
              if (currentClassPackage.getEffectiveCodePackage().length() == 0) {
                // If found, then we know that it can't be in
                // any project package, and has to be in one of these.
                return typeName;
              }
            }
          }
        }
               
        // Final decision: there is no class in an unnamed package that has either this name or
        // any possibly originating class name.  Thus, it can only be in the local, specified package.
        return fullNameInLocalPackage;
      }
    }
  }

  /**
   * Get a one-line description of an XML element, based on its own name (e.g.
   * "CLASS") and attributes.
   * 
   * @param node
   *          xml document node
   * 
   * @return description of node
   */
  public final static String getElementDescriptionString(Element node) {
    try {
      if (null == node) {
        return null;
      }
  
      // Ancestors are described first, one line each. The root's missing parent appends "null" to
      // the buffer. Example: a CLASS with name="A" under MODEL gives
      // "nullMODEL,\nCLASS,name=A,\n".
      StringBuffer resultBuffer = new StringBuffer();
  
      // print parent
      resultBuffer.append(getElementDescriptionString(node.getParentElement()));
  
      resultBuffer.append(node.getName());
      resultBuffer.append(","); //$NON-NLS-1$
      // print attribs
      for (Iterator<Attribute> itr = node.getAttributes().iterator();
        itr.hasNext();) {
        Attribute attributeNode = itr.next();
  
        resultBuffer.append(attributeNode.getName());
        resultBuffer.append(kEquals);
        resultBuffer.append(attributeNode.getValue());
        resultBuffer.append(","); //$NON-NLS-1$
      }
  
      resultBuffer.append("\n"); //$NON-NLS-1$
      return resultBuffer.toString();
    } catch (Throwable t) {
      // Any failure while describing returns the message joined with the element text instead of
      // propagating, so error reporting here does not throw.
      return t.getMessage() + node;  
    } 
  }
}
