package norvora.util.tools.generator.model.ext;

import norvora.util.resources.StringUtil;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLInheritRelation;

import java.util.Iterator;

/**
 * Base for the interface-like model classes. Each instance option field is copied from its static
 * default when the object is built, so the static setters must run before classes are created.
 * Changing a default later leaves existing objects as they are.
 */
abstract public class UMLInterfaceClass extends UMLClass {

  // Variables used for static methods
  // ----------------------------------------------------------------------------------------
  private static boolean stDefaultOptionReplaceSuperclass;

  private static boolean stDefaultOptionAbstract;

  private static String stDefaultOptionWebServiceProvider =
    UMLModelConstants.kEmptyString;

  private static String stDefaultOptionWebServiceRequestHandlers =
    UMLModelConstants.kEmptyString;

  private static String stDefaultOptionWebServiceResponseHandlers =
    UMLModelConstants.kEmptyString;

  private static boolean stDefaultOptionDocumentType;

  private static boolean stDefaultOptionXMLDocument;

  private static String stDefaultOptionXMLSchema =
    UMLModelConstants.kEmptyString;

  private static boolean stDefaultOptionValidateRequest;

  // Instance variables
  // ----------------------------------------------------------------------------------------
  /**
   * Server component in which this class resides (if it belongs to any).
   */
  private UMLServerComponent assignedServerComponent;

  /**
   * State modification through option - <code>replacesuperclass</code>.
   */
  private boolean optionReplaceSuperclass = stDefaultOptionReplaceSuperclass;

  /**
   * State modification through option - <code>abstract</code>. This will record
   * if this interface class will have any implementation in the BPO layer.
   */
  private boolean optionAbstract = stDefaultOptionAbstract;

  /**
   * The webservice provider option of the class, stored as given.
   */
  private String optionWebServiceProvider = stDefaultOptionWebServiceProvider;

  /**
   * If this option on the model object exists, then configure the request handlers
   * for the class.
   */
  private String optionWebServiceRequestHandlers =
    stDefaultOptionWebServiceRequestHandlers;

  /**
   * If this option on the model object exists, then configure the response handlers
   * for the class.
   */
  private String optionWebServiceResponseHandlers =
    stDefaultOptionWebServiceResponseHandlers;

  /**
   * <code>documenttype</code>.
   * The XML Document type for this class
   */
  private boolean optionDocumentType = stDefaultOptionDocumentType;

  /**
   * <code>xmldocument</code>.
   * Specifies if this class is an XML document and should be generated
   * as a class element in the XML Schema
   */
  private boolean optionXMLDocument = stDefaultOptionXMLDocument;

  /**
   * <code>xmlschema</code>.
   * Specifies the XML schema for this class
   */
  private String optionXMLSchema = stDefaultOptionXMLSchema;

  /**
   * <code>validaterequest</code>.
   * Enables the validation of the web service requests (if any)
   */
  private boolean optionValidateRequest = stDefaultOptionValidateRequest;

  /**
   * Creates a new <code>UMLInterfaceClass</code> class and forwards the
   * information to the base-class constructor. Stereotypes are not checked,
   * since this is done somewhere else.
   *
   * @param name
   * The name of the class.
   * @param stereotype
   * The stereotypes of this class (e.g. &lt;&lt;struct&gt;&gt;)
   * @param documentation
   * Documentation string of the UML class.
   * @param component
   * Rational Rose component ID.
   * @param isGenerated
   * Indicates if this class should be code generated.
   * @param annotation 
   *      - Class level Java annotations
   */
  UMLInterfaceClass(String name, String stereotype, String documentation,
      boolean isGenerated, String component, String annotation)
      throws GeneratorException {

    // The constructor has package access, so only classes in this package can extend and build
    // this type.
    super(name, stereotype, documentation, isGenerated, component, annotation);

  }

  /**
   * Override UMLClass method to prevent more than one inheritance relation from
   * being added.
   * 
   * @param newInheritsRelation
   * New inherit relation to be added.
   */
  public void addInheritRelation(UMLInheritRelation newInheritsRelation)
      throws GeneratorException {

    // Only the first inherit relation is kept. A later one is reported with the old and new
    // superclass names and then dropped, so getInheritRelation(0) is always the only relation.
    if (getInheritRelations().isEmpty()) { // Check that relation is the only one

      // Can safely add the new inherit relation
      super.addInheritRelation(newInheritsRelation);

    } else {

      // Already have an Inherit relation
      MsgFactory.msg(30200) // UMLIL30200
          .arg(getName()) // Class Name
          .arg(getInheritRelation(0).getSupplierClassName()) // Old Super class
                                                             // name
          .arg(newInheritsRelation.getSupplierClassName()) // New Super Class
                                                           // name
          .report();

    }

  }

  /**
   * Assignment of a server component to this interface class.
   * 
   * @param serverComponent
   * The server component in which this class will reside.
   */
  public void assignServerComponent(UMLServerComponent serverComponent)
      throws GeneratorException {

    // A class belongs to at most one server component. A second assignment is reported with both
    // component names, and the first component is kept. serverComponent must not be null on either
    // branch, because its name or its class list is read.
    if (assignedServerComponent != null) {

      MsgFactory.msg(20170) // UMLIL20170
          .arg(getName()) // The name of the class
          .arg(assignedServerComponent.getName()) // The previous component name
          .arg(serverComponent.getName()) // Current component name
          .report();

    } else {

      // Check that an abstract class does not get assigned to a server
      // component
      if (optionAbstract) {

        // No return follows this report, so an abstract class is still assigned below unless
        // reporting throws.
        MsgFactory.msg(31320) // UMLIL31320
            .arg(getName()) // The name of the class.
            .report();

      }

      assignedServerComponent = serverComponent;

      // This keeps the class from appearing twice in the component's class list. indexOf compares
      // entries with equals.
      if (assignedServerComponent.getAssignedClasses().indexOf(this) == -1) {

        assignedServerComponent.getAssignedClasses().addElement(this);
      }

    }
  }

  /**
   * Reveals whether this class generates IDL.
   * 
   * @return <code>true</code> iff this interface class generates IDL.
   */
  public boolean generatesIDL() {

    // This is true only after assignServerComponent has run, and nothing in this class clears the
    // field again.
    return (assignedServerComponent != null);

  }

  /**
   * Obtains the server component to which this class is assigned.
   * 
   * @return The server component this class belongs to; <code>null</code> if it
   * doesn't belong to any.
   */
  public UMLServerComponent getAssignedServerComponent() {

    return assignedServerComponent;

  }

  /**
   * Does this class have any operations which would require a BPO in the
   * implementation package? This currently is true if the class generates IDL
   * and either it or its parent classes have IDL visible operations.
   * 
   * @return <code>true</code> iff class has any operations that would require a
   * BPO.
   */
  public boolean hasIDLOperations() {

    // hasIDLVisibleOperations always returns true, so this method returns exactly generatesIDL().
    // The parent check after it is never reached.
    if (generatesIDL()) {

      if (hasIDLVisibleOperations()) {

        return true;

      }

      if (hasParentIDLVisibleOperations()) {

        return true;

      }

    }

    return false;

  }

  /**
   * Simple method to determine if the Implementation class for the bizobjects
   * implementing this class should replace the superclass's Implementation, or
   * just add to it.
   * 
   * @param replaceSuperclass
   * The boolean to indicate whether the superclass should be
   * replaced.
   */
  public void setOptionReplaceSuperclass(boolean replaceSuperclass) {

    optionReplaceSuperclass = replaceSuperclass;

  }

  /**
   * Set the abstract now on the <code>UMLInterfaceClass</code>.
   * 
   * @param abstractValue
   * New abstract value.
   */
  public void setOptionAbstract(boolean abstractValue) {

    optionAbstract = abstractValue;

  }

  /**
   * Obtain if this class should act as a BPO as well as a generated Interface.
   * 
   * @return <code>true</code> iff class should act as a BPO as well as a
   * generated Interface.
   */
  public boolean getOptionReplaceSuperclass() {

    return optionReplaceSuperclass;

  }

  /**
   * Obtain the abstract value for this class
   * 
   * @return the abstract value for the class.
   */
  public boolean getOptionAbstract() {

    return optionAbstract;

  }

  /**
   * Is this class visible in IDL? TRUE iff the class has IDL visible operations.
   * For now, this always returns true.
   * 
   * @return <code>true</code> iff class has IDL visible operations.
   */
  private boolean hasIDLVisibleOperations() {

    return true;

  }

  /**
   * Returns true iff a parent of this class has IDL-Visible operations.
   * 
   * @return <code>true</code> iff a parent of this class has IDL visible
   * operations.
   */
  private boolean hasParentIDLVisibleOperations() {

    // Get the inherit relations.
    for (Iterator inheritsIterator = getInheritRelations().iterator(); inheritsIterator.hasNext();) {

      // Get the next relation and superclass
      UMLInheritRelation relation =
        (UMLInheritRelation) inheritsIterator.next();
      // Every superclass of an interface class must itself be an interface class, or this cast
      // throws ClassCastException. The loop body returns on its first pass, so only the first
      // relation is read, which fits the one-relation rule in addInheritRelation.
      UMLInterfaceClass currClass =
        (UMLInterfaceClass) relation.getSupplierClass();

      // If the class has an idl visible operation. return true straight away
      if (currClass.hasIDLVisibleOperations()) {

        // hasIDLVisibleOperations always returns true, so any parent ends the search here.
        return true;

      }

      // Recurse to parents supetrclasses to find idl visible operations.
      // Short circuit and leave if found one.
      return currClass.hasParentIDLVisibleOperations();

    }

    // Reached only when the class has no inherit relations.
    return false;

  }

  // Methods which can be used to edit the defaults on the class before classes'
  // method arrays are filled.
  // =========================================================================================
  /**
   * Set the default value for replacing the super class of a class.
   * 
   * @param replaceSuperclass
   * New default value for <code>replacesuperclass</code> option.
   */
  public static void setOptionDefaultReplaceSuperclass(
      boolean replaceSuperclass) {

    // This only affects instances created after the call.
    stDefaultOptionReplaceSuperclass = replaceSuperclass;

  }

  /**
   * Set the default value for the <code>abstract</code> option.
   * 
   * @param abstractValue
   * The new value for the <code>abstract</code>option.
   */
  public static void setOptionDefaultAbstract(boolean abstractValue) {

    // This only affects instances created after the call.
    stDefaultOptionAbstract = abstractValue;

  }

  /**
   * Get the default value for replacing the super class of a class.
   * 
   * @return the default value for <code>replacesuperclass</code> option.
   */
  public static boolean getOptionDefaultReplaceSuperclass() {

    return stDefaultOptionReplaceSuperclass;

  }

  /**
   * Obtain the default value for the <code>abstract</code> option.
   * 
   * @return the default value for the <code>abstract</code> option.
   */
  public static boolean getOptionDefaultAbstract() {

    return stDefaultOptionAbstract;

  }

  /**
   * Returns the value of the optionWebServiceProvider.
   * 
   * @return The value of the optionWebServiceProvider
   */
  public String getOptionWebServiceProvider() {

    return optionWebServiceProvider;

  }

  /**
   * Sets the value of the webservice provider.
   * 
   * @param providerName
   * The new value of the webservice provider.
   */
  public void setOptionWebServiceProvider(String providerName) {

    // Stored as given, with no unescaping and no null check, unlike the handler setters.
    optionWebServiceProvider = providerName;

  }

  /**
   * Returns the default value of the webservice provider.
   * 
   * @return The default webservice provider value.
   */
  public static String getDefaultOptionWebServiceProvider() {

    return stDefaultOptionWebServiceProvider;

  }

  /**
   * Returns the request handlers for webservices.
   * 
   * @return The webservice request handler classes.
   */
  public String getOptionWebServiceRequestHandlers() {

    // Holds the flow with each \" already turned into ", so a=\"b\" is stored as a="b".
    return optionWebServiceRequestHandlers;

  }

  /**
   * Sets the request handler flow for a webservice.
   * 
   * @param requestFlow
   * Everything of the request flow after the name of the flow
   * option itself.
   */
  public void setOptionWebServiceRequestHandlers(String requestFlow) {

    // Replace all occurrences of backslash-quotation marks with the
    // simple quotation mark.
    optionWebServiceRequestHandlers =
      StringUtil.replace(requestFlow, "\\\"", "\"");

  }

  /**
   * Returns the response handlers for webservices.
   * 
   * @return The webservice response handler classes.
   */
  public String getOptionWebServiceResponseHandlers() {

    // Holds the flow with each \" already turned into ", so a=\"b\" is stored as a="b".
    return optionWebServiceResponseHandlers;

  }

  /**
   * Sets the response handler flow for a webservice.
   * 
   * @param responseFlow
   * Everything of the response flow after the name of the flow
   * option itself.
   */
  public void setOptionWebServiceResponseHandlers(String responseFlow) {

    // Replace all occurrences of backslash-quotation marks with the
    // simple quotation mark.
    optionWebServiceResponseHandlers =
      StringUtil.replace(responseFlow, "\\\"", "\"");

  }

  /**
   * If true the generator shall produce one <code>documenttype</code> artifact
   * per class
   * 
   * @return true when the generator has to generate a
   * <code>DocumentType</code> instead of ordinary XML fragment
   */
  public boolean getOptionDocumentType() {

    return optionDocumentType;

  }

  public void setOptionDocumentType(boolean documentTypeValue) {

    optionDocumentType = documentTypeValue;

  }

  /**
   * 
   * @return <code>true</code> to emit the class element in the XML Schema.
   */
  public boolean getOptionXMLDocument() {

    return optionXMLDocument;

  }

  public void setOptionXMLDocument(boolean xmlDocumentValue) {

    optionXMLDocument = xmlDocumentValue;

  }

  /**
   * 
   * @return Returns the XML schema specified for this class.
   */
  public String getOptionXMLSchema() {

    return optionXMLSchema;

  }

  /**
   * Sets the XML schema for this class.
   * 
   * @param xmlSchemaValue
   * the XML schema for this class.
   */
  public void setOptionXMLSchema(String xmlSchemaValue) {

    optionXMLSchema = xmlSchemaValue;

  }

  /**
   * 
   * @return <code>boolean</code> - true - For the web service requests belonging
   * to this class, the validation shall be performed (using the use namespace
   * schema) otherwise the validation will not take place for this class.
   * ("<code>false</code>" is its default).
   */
  public boolean getOptionValidateRequest() {

    return optionValidateRequest;

  }

  /**
   * Sets the attribute which indicates whether for this class, the web service
   * requests have to be validated against the XML schema.
   * 
   * @param validateRequestValue
   * boolean
   */
  public void setOptionValidateRequest(boolean validateRequestValue) {

    optionValidateRequest = validateRequestValue;

  }

  /**
   * Determine if we need facade beans for this class. It is set on the server
   * component that is assigned to this class.
   * 
   * @return true if we need to generate facade beans for this class
   */
  public boolean getOptionGenerateFacadeBean() {

    // Without a server component no facade beans are generated. The option is read from the
    // component, so all classes in one component get the same answer.
    UMLServerComponent sc = getAssignedServerComponent();

    // Delegate to the server component
    if (sc != null) {

      // Get the set value for the generation option on the server component
      return sc.getOptionGenerateFacadeBeans();

    } else {

      // No server component, so do not generate
      return false;

    }

  }

}
