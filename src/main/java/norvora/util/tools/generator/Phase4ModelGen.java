package norvora.util.tools.generator;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.rules.GenerateRDO;
import norvora.util.tools.generator.code.server.AssignableClassesProcessor;
import norvora.util.tools.generator.code.server.DataTypeMappings;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAssociation;
import norvora.util.tools.generator.model.UMLAssociationRole;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLDependency;
import norvora.util.tools.generator.model.UMLDeprecatable;
import norvora.util.tools.generator.model.UMLInheritRelation;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLObject;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLPackage;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLAuditmappingsClassWrapper;
import norvora.util.tools.generator.model.ext.UMLDescriptionAttribute;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEJBComponent;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLExtensionClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLIrlClass;
import norvora.util.tools.generator.model.ext.UMLListRdoClass;
import norvora.util.tools.generator.model.ext.UMLLoaderClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLOption;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLRdoClass;
import norvora.util.tools.generator.model.ext.UMLRestClass;
import norvora.util.tools.generator.model.ext.UMLServerComponent;
import norvora.util.tools.generator.model.ext.UMLShadowClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityInsert;
import norvora.util.tools.generator.model.operation.EntityNsInsert;
import norvora.util.tools.generator.model.operation.EntityOnDataAccessFail;
import norvora.util.tools.generator.model.operation.EntityPostDataAccess;
import norvora.util.tools.generator.model.operation.EntityPreDataAccess;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class performs part 4 of the generation process (Model generation).
 * <p>
 * It performs the following actions: <li>Redirect the associations and
 * inherit relations of extension and shadow classes to their targets.</li>
 * <li> Extract entity implementation bits.</li> <li> Resolve object
 * references and validate the model.</li>
 */
public class Phase4ModelGen {

  // ___________________________________________________________________________
  /**
   * Template operation name; used to load operation specific options for
   * fields returned.
   */
  private static final String kTemplateOperationName = "£CLASSNAME£.£OPNAME£";

  // ___________________________________________________________________________
  /**
   * Type of AutoID.
   */
  private final static String kAutoIDFundamentalType = "SVR_INT64";

  // ___________________________________________________________________________
  /**
   * Symbol to prefix a domain definition name to indicate that the domain is
   * overriding a built-in domain definition.
   */
  private final static char kDomainDefinitionNameOverridingSymbol = '*';

  // ___________________________________________________________________________
  /**
   * TreeMap listing all the domain definitions whose name begin with the
   * <code>kDomainDefinitionNameOverridingSymbol
   * </code>
   * symbol; that is,
   * domain definition names which intend to override the built-in domain
   * definitions.
   */
  private static TreeMap<String, UMLDomainClass> stListOverriddenDomainDefinitions =
    new TreeMap<String, UMLDomainClass>();

  // ___________________________________________________________________________
  /**
   * Stores the list RDO classes having a single attribute, for later
   * validation of their description attribute.
   */
  private static Vector<UMLClass> stListRDOEntries = new Vector<UMLClass>();

  // ___________________________________________________________________________
  /**
   * Stores the Field Level Security entries, keyed by operation and field
   * name.
   */
  private static TreeMap<String, FieldReturnedInfo> stFieldsReturnedEntries =
    new TreeMap<String, FieldReturnedInfo>();

  // ___________________________________________________________________________
  /**
   * Static flag to disable the validation on type being of the right stereotype
   * for client visible operations.
   */
  private static boolean stDisableValidationOnTypeOfClientVisibleOper;

  // ___________________________________________________________________________
  /**
   * Static boolean to determine if the Generator should report deprecated
   * elements.
   */
  private static boolean stReportDeprecation = true;

  // ___________________________________________________________________________
  /**
   * Static flag indicating if structs derived from entities are subject to
   * deprecation.
   */
  private static boolean stDeprecateEntityStructs = true;

  // ___________________________________________________________________________
  /**
   * Static flag to disable the validation on multiple assignable associations
   * between the same classes.
   */
  private static boolean stDisableValidationOnMultipleAssignments;

  // ___________________________________________________________________________
  /**
   * Enable strict model validation in the Generator, rather than validating
   * only when the specific new features are in use.
   * <p>Defaults to true.</p>
   */
  private static boolean stEnableStrictValidations = true;

  // ___________________________________________________________________________
  /**
   * Table of extension classes to their target classes.
   */
  private final TreeMap<UMLClass, UMLClass> kExtensionClassToTargetsMap =
    new TreeMap<UMLClass, UMLClass>();

  // ___________________________________________________________________________
  /**
   * Lightweight data structure to collect information about a deprecated object
   * (currently class and operation); and the object that is targeting the
   * deprecated one.
   */
  static final class DeprecationInfo {

    // _________________________________________________________________________
    /**
     * Deprecated object
     */
    private final UMLDeprecatable deprecatedObject;

    // _______________________________________________________________________
    /**
     * Targeting object
     */
    private final UMLClass targetingObject;

    // _______________________________________________________________________
    /**
     * Customizable flag
     */
    private final boolean isCustomization;

    // _______________________________________________________________________
    /**
     * Constructor to capture the properties.
     *
     * @param deprecatedObject
     * @param targetingObject
     * @param isCustomization
     */
    DeprecationInfo(final UMLDeprecatable deprecatedObject,
      final UMLClass targetingObject, final boolean isCustomization) {
      this.deprecatedObject = deprecatedObject;
      this.targetingObject = targetingObject;
      this.isCustomization = isCustomization;
    }

    // _______________________________________________________________________
    /**
     * Returns the deprecated object.
     *
     * @return Deprecated object.
     */
    UMLDeprecatable getDeprecatedObject() {
      return deprecatedObject;
    }

    // _______________________________________________________________________
    /**
     * Returns the targeting object.
     *
     * @return Targeting object.
     */
    UMLClass getTargetingObject() {
      return targetingObject;
    }

    // _______________________________________________________________________
    /**
     * Indicates if this entry uses customization.
     *
     * @return If there is customization.
     */
    boolean isCustomization() {
      return isCustomization;
    }
  }

  // ___________________________________________________________________________
  /**
   * Table of deprecated objects (classes and operations) to the objects (they
   * have to be classes) that are targeting them.
   */
  private final Map<UMLDeprecatable, DeprecationInfo> kDeprecatedTargetsToTargetingClassMap =
    new HashMap<UMLDeprecatable, DeprecationInfo>();

  // ___________________________________________________________________________
  /**
   * Table that maps sub classes to their super classes.
   */
  private final TreeMap<UMLClass, UMLClass> kSubClassToSuperClassMap =
    new TreeMap<UMLClass, UMLClass>();

  // ___________________________________________________________________________
  /**
   * Table of aggregations classes to their aggregated (inner) classes.
   */
  private final TreeMap<UMLAssociation, UMLClass> kAggregationsToAggregatedClassMap =
    new TreeMap<UMLAssociation, UMLClass>();

  // ___________________________________________________________________________
  /**
   * Table of extension classes.
   */
  private final ArrayList<Object> kExtensionClassesArray =
    new ArrayList<Object>();

  // ___________________________________________________________________________
  /**
   * Table that maps domains to their overriding domains. The overriding domains
   * are domain definitions whose name begin with the
   * <code>kDomainDefinitionNameOverridingSymbol
   * </code>
   * symbol.
   */
  private final TreeMap<UMLDomainClass, UMLDomainClass> kOverridingDomainToOverriddenDomainMap =
    new TreeMap<UMLDomainClass, UMLDomainClass>();

  // ___________________________________________________________________________
  /**
   * Instance of a TokenTable; used in the replacement process.
   */
  private final TokenTable tokens = TokenTable.getInstance();

  // ___________________________________________________________________________
  /**
   * A list of struct classes that contain multi-lists (deep multi-lists), used
   * for client generation.
   *
   */
  private HashMap<String, UMLClass> structsContainingMultiLists =
    new HashMap<String, UMLClass>();

  // A list of struct classes that contain lists, directly or through their
  // aggregates.
  private HashMap<String, UMLClass> structContainingLists =
    new HashMap<String, UMLClass>();

  // ___________________________________________________________________________
  /**
   * Returns the Field Level Security entries collected so far.
   */
  public static TreeMap<String, FieldReturnedInfo> getFieldLevelSecurityEntries() {
    // The static map itself is returned, so callers see later additions and can change it.
    return stFieldsReturnedEntries;
  }

  // _____________________________________________________________________________
  /**
   * Lightweight class uses to store three pieces of information : the name of
   * the operation; the name of a field being returned; and the SID specified
   * for it.
   */
  public final static class FieldReturnedInfo {

    // _________________________________________________________________________
    /**
     * Name of operation in which the field is returned.
     */
    private final String operationName;

    // _________________________________________________________________________
    /**
     * Name of output field.
     */
    private final String fieldName;

    // _________________________________________________________________________
    /**
     * Name of the SID specified for the field.
     */
    private final String sidName;

    // ______________________________________________________________________
    /**
     * Constructor
     *
     * @param operationName name of operation within which the field being
     * returned belongs to
     * @param fieldName name of output field of the operation
     * @param sidName name of the SID.
     */
    FieldReturnedInfo(final String operationName, final String fieldName,
      final String sidName) {
      // The SID name is empty when no SID was specified for the field.
      this.operationName = operationName;
      this.fieldName = fieldName;
      this.sidName = sidName;
    }

    // ______________________________________________________________________
    /**
     * Returns the operation name.
     *
     * @return operation name.
     */
    public String getOperationName() {
      return operationName;
    }

    // ______________________________________________________________________
    /**
     * Returns the name of the output field.
     *
     * @return name of output field.
     */
    public String getFieldName() {
      return fieldName;
    }

    // ______________________________________________________________________
    /**
     * Returns the SID name.
     *
     * @return The SID name.
     */
    public String getSidName() {
      return sidName;
    }
  }

  // ___________________________________________________________________________
  /**
   * Iterates through all the classes in the model, collects the audit mapping
   * information, creates the structs of the entity classes and expands the
   * entity operations of all interfaces.
   * <p>
   * Entry and exit point operations are expanded after all other operations
   * of the interface.
   *
   * @throws GeneratorException if anything goes wrong during processing
   */
  private void createEntityBits() throws GeneratorException {
    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    UMLAuditmappingsClassWrapper auditMappings =
      UMLAuditmappingsClassWrapper.getInstance();
    UMLClass cls = null;
    UMLOperationExt currOp = null;
    int numClasses = model.getAllClassesArrayList().size();

    try {
      // BEGIN: Process classes for Audit Mappings for this application
      for (int i = 0; i < numClasses; i++) {
        cls = model.getClassByIndex(i);
        if (auditMappings.isAuditMappingsAvailable()) {
          // BEGIN: Entity Class
          if (cls instanceof UMLEntityClass) {
            // Audit mapping is gathered only when audit mappings are available. Structs for every
            // entity are still created in this first pass.
            handleAuditMappings(auditMappings, (UMLEntityClass) cls);
          }
          // END: Entity Class

          // BEGIN: Struct Class
          if (cls instanceof UMLStructClass) {
            if (((UMLStructClass) cls).getOptionAuditFields()) {
              auditMappings.addAuditMappingFieldsClass(cls);
            } else {
              ((UMLStructClass) cls).setContainsAuditFields(auditMappings.structContainsAuditFields((UMLStructClass) cls));
            }
          }
          // END: Struct Class
        }

        // BEGIN: Process entities
        if (cls instanceof UMLEntityClass) {
          ((UMLEntityClass) cls).createStructs();
        }
        // END: Process entities
      }
      // END: Process classes for Audit Mappings for this application

      for (int i = 0; i < numClasses; i++) { // processing all classes

        // retrieve class
        cls = model.getClassByIndex(i);
        // Runs as a second pass, so every entity's structs exist before any operation is expanded.
        if (cls instanceof UMLInterfaceClass) {
          UMLInterfaceClass interfaceClass = (UMLInterfaceClass) cls;
          int numOperations = interfaceClass.getOperations().size();

          // entry and exit point operations are expanded after all other
          // operations
          Vector<EntityBaseOperation> exitPointOps =
            new Vector<EntityBaseOperation>();

          for (int j = 0; j < numOperations; j++) { // processing all operations

            // extract operation object
            currOp = (UMLOperationExt) interfaceClass.getOperation(j);

            // Retrieve the ultimate parent class for this operation and store
            // a reference to it in the operation object.
            currOp.setUltimateParentClass();

            // Make sure that the current operation is an entity operation
            // before expanding it.
            EntityBaseOperation oper = null;
            if (currOp instanceof EntityBaseOperation) {
              // retrieve operation and expand it
              oper = (EntityBaseOperation) interfaceClass.getOperation(j);
              if (oper instanceof EntityPreDataAccess
                || oper instanceof EntityPostDataAccess
                || oper instanceof EntityOnDataAccessFail) {
                // Pre-, post- and fail-access operations are held back and expanded after all
                // other operations of the interface.
                exitPointOps.add(oper);
              } else {
                oper.expand();
              }
            }
          } // processing all operations

          int numExitPoints = exitPointOps.size();
          for (int j = 0; j < numExitPoints; j++)
            exitPointOps.get(j).expand();
        }
      }

    } catch (GeneratorException e) {
      e.printStackTrace(System.out);

      // The last class and operation processed are reported. The exception is not re-thrown from
      // here.
      MsgFactory.msg(40260).arg(cls).arg(currOp).report();
    }
  }

  // _________________________________________________________________________
  /**
   * Registers the audit mapped root entity of the specified entity if no
   * standard details struct is used for it and audit fields are enabled.
   *
   * @param auditMappings the audit mappings
   * @param entity the entity to check
   * @throws GeneratorException
   */

  private void handleAuditMappings(
    UMLAuditmappingsClassWrapper auditMappings, UMLEntityClass entity)
    throws GeneratorException {

    // The audit mapped root is the entity's ultimate superclass. If that is not an entity, nothing
    // is registered.
    UMLInterfaceClass ultimateBaseClass = entity.getUltimateSuperClass();
    if (!(ultimateBaseClass instanceof UMLEntityClass)) {
      return;
    }

    UMLEntityClass targetEntity = (UMLEntityClass) ultimateBaseClass;
    UMLStructClass standardDetailsStruct = targetEntity.getDetailsStruct();
    if (standardDetailsStruct != null) {
      // A standard details struct is used. Nothing to do here.
      return;
    }

    // Get audit fields from the audit mapped root entity

    if (targetEntity.isAuditFieldsEnabledForClass()) {
      auditMappings.addAuditMappingFieldsClass(targetEntity);
    }
  }

  // ___________________________________________________________________________
  /**
   * This method is invoked by <code>Generator</code> to perform all of the
   * actions required. It calls the lower-level modules in turn.
   *
   * <code>
   * Generator
   *     .Phase4ModelGen
   *     ._____________________________________________________________________
   *     modelGen()
   *         |
   *         |_______________> doExtension()
   *         |
   *         |_______________> validateAssociationsAndInheritRelations()
   *         |
   *         |_______________> createEntityBits()
   *         |
   *         |_______________> processShadowClasses()
   *         |
   *         |_______________> patchObjectReferences()
   *         |
   *         |_______________> UMLModel.sortDependencies()
   *         |
   *         |_______________> setRequiredFlagsForStructs()
   *         |
   *         |_______________> validateSubclassesAndMandatoryFields()
   *         |
   *         |_______________> validateDomainDefinitions()
   *         |
   *         |_______________> postObjectResolutionValidations()
   *         |
   *         |_______________> AssignableClassesProcessor.getAssignableClasses()
   *         |
   *         |_______________> validateDeprecationInheritance()
   *         |
   *         |_______________> reportDeprecations()
   *
   * </code>
   *
   * @throws GeneratorException if anything goes wrong during processing.
   */
  void modelGen() throws GeneratorException {
    // Handle the extension classes.
    doExtension();

    // Must follow doExtension, which collects the '*' overriding domains applied here.
    validateAssociationsAndInheritRelations();

    // Now go through all interfaces again and create all entity bits.
    createEntityBits();

    // Shadow classes are processed after entity bits exist and are removed before references are
    // patched.
    processShadowClasses();

    // This is where we check for bogus references that we have stored in the
    // various model objects.
    HashSet<String> knownCodePackages = new HashSet<String>();
    // Type classes and dependencies set here are needed by every later step, including the sort
    // and the business date and AutoID checks.
    patchObjectReferences(knownCodePackages);

    // Now sort the model dependencies.
    UMLModelExt.getDefaultModel().sortDependencies();

    // Propagate the dalEnabled flag to the dependencies of the structs and
    // collect the structs containing lists.
    setRequiredFlagsForStructs();

    // Needs the list and multi-list maps built by setRequiredFlagsForStructs.
    validateSubclassesAndMandatoryFields();

    validateDomainDefinitions();

    postObjectResolutionValidations();

    // Collect the assignable classes.
    AssignableClassesProcessor.getAssignableClasses();
    // Uses the subclass map built in patchObjectReferences.
    validateDeprecationInheritance();
    // Reports only after all deprecation info has been gathered.
    reportDeprecations();
  }

  // END: modelGen()

  // ___________________________________________________________________________
  /**
   * Processes all the shadow classes in the model. This method replaces all
   * associations of shadow classes to their corresponding redirected-to class.
   *
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void processShadowClasses() throws GeneratorException {
    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    int numClasses = model.getAllClassesArrayList().size();

    UMLClass redirectToClass = null;
    String redirectToClassName;
    Vector<UMLClass> shadowClasses = new Vector<UMLClass>();

    for (int i = 0; i < numClasses; i++) { // processing all classes

      UMLClass cls = model.getClassByIndex(i);

      if (!(cls instanceof UMLShadowClass)) // we're only interested in shadow
        // classes
        continue;

      // Find the redirected-to class.
      redirectToClassName =
        ((UMLShadowClass) cls).getFullNameOfShadowedClass();
      // A missing shadowed class is reported, and the shadow class then stays in the model.
      redirectToClass = model.getClassByFullName(redirectToClassName);

      if (null == redirectToClass) {
        MsgFactory.msg(31140).arg(redirectToClassName).report();
      } else {
        int associationsSize = cls.getAssociations().size();
        // Shadow classes are only collected here. They are removed after the loop so the
        // index-based walk over the model stays stable.
        shadowClasses.add(cls);

        for (int j = 0; j < associationsSize; j++) { // processing all
          // associations

          UMLAssociation currentAssoc = cls.getAssociation(j);

          // we're only interested in assignable and containing associations
          // anything else cannot be shadowed
          if (currentAssoc.getStereotype().equals("assignable")
            || currentAssoc.getRoleA().isAggregate()
            || currentAssoc.getRoleB().isAggregate()) {
            // Redirect these from shadow class to real class
            currentAssoc.redirect(cls, redirectToClass);
            // The index and bound step back so the entry that moves into slot j is not skipped
            // once redirect has taken this association off the shadow class.
            --j;
            --associationsSize;
          }
        } // processing all associations
      }
    } // processing all classes

    int extensionClassesSize = shadowClasses.size();
    for (int i = 0; i < extensionClassesSize; i++) {
      UMLClass shadowClass = shadowClasses.elementAt(i);
      // Shadow classes with no shadowed class found were never collected, so they are not removed
      // here.
      model.removeClass(shadowClass);
    }
  }

  // ___________________________________________________________________________
  /**
   * Sets the target class of each extension class.
   *
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void doExtension() throws GeneratorException {
    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    int numClasses = model.getAllClassesArrayList().size();
    UMLClass cls = null;
    UMLClass redirectToClass = null;
    UMLAssociation currentAssoc = null;
    UMLClass extensionClass = null;
    ArrayList<UMLClass> unusedExtensionClasses = new ArrayList<UMLClass>();

    try {
      for (int i = 0; i < numClasses; i++) { // processing all classes

        cls = model.getClassByIndex(i);

        // Check if the class is a loader data item class and collect
        // the loader name and classes if required.
        GenerateRDO.collectLoaderDataItems(cls);

        if (cls instanceof UMLExtensionClass) { // if current class is an
          // extension class
          int associationsSize = cls.getAssociations().size();
          boolean extensionAssocFound = false;
          kExtensionClassesArray.add(cls);

          // The loop condition stops at the first extension association. Any further extension
          // association is handled as an ordinary one and redirected.
          for (int j = 0; j < associationsSize && !extensionAssocFound; j++) { // processing
            // all
            // associations
            currentAssoc = cls.getAssociation(j);
            if (currentAssoc.getStereotype().equals("extension")) { // current
              // association
              // is
              // an
              // extension
              // association
              UMLClass roleAClass = currentAssoc.getRoleA().getRoleClass();
              UMLClass roleBClass = currentAssoc.getRoleB().getRoleClass();

              // extension class (current) association is from subclass to
              // superclass;
              // we want to redirect from superclass to subclass; so we need
              // to get the other end of the extension class (current)
              // association
              redirectToClass = (roleAClass == cls) ? roleBClass : roleAClass;

              // Remove from the model (so multiple remove actions are not
              // needed)
              cls.removeAssociation(currentAssoc);
              // The extension association is taken off both ends first, so the redirect loop below
              // never redirects it.
              redirectToClass.removeAssociation(currentAssoc);
              kExtensionClassToTargetsMap.put(cls, redirectToClass);

              // Collect deprecation info
              collectInfoForTargetedDeprecatedClass(cls, redirectToClass, true,
                true);
              extensionAssocFound = true;
              currentAssoc = null;
            }
          } // processing all associations

          // Recounted because the extension association was just removed.
          associationsSize = cls.getAssociations().size();
          if (!extensionAssocFound) {
            unusedExtensionClasses.add(cls);
            // Extension classes without an extension association are always listed in 21090.
            // Message 31290 is added only when they carry other associations.
            if (associationsSize > 0)
              MsgFactory.msg(31290).arg(cls.getName()).arg(cls.getName()).report();
          } else {
            // Runs from the end because each redirect takes an association off this class and
            // shifts later entries down.
            for (int j = associationsSize; j > 0; j--) {
              currentAssoc = cls.getAssociation(j - 1);
              currentAssoc.redirect(cls, redirectToClass);
              currentAssoc = null;
            }
          }

          for (int j = 0; j < numClasses; j++) // go through all classes to
            // redirect any inherit
            // relations that this
            // extension class may
            // have
          {
            UMLClass umlClass = model.getClassByIndex(j);
            int numInheritRelations = umlClass.getInheritRelations().size();
            for (int k = 0; k < numInheritRelations; k++) {
              UMLInheritRelation umlInheritRelation =
                umlClass.getInheritRelation(k);
              // Inherit relations are matched by QUID. Any class that inherits from this extension
              // class is pointed at the target class instead.
              if (umlInheritRelation.getSupplierQuid().equals(cls.getQuid())) {
                // Null here means this extension class had no extension association, so there is
                // nothing to redirect to.
                if (redirectToClass == null) {
                  MsgFactory.msg(31300).arg(umlClass.getName()).arg(
                    cls.getName()).report();
                } else {
                  // Set the class name as redirected by the current
                  // extension class
                  umlInheritRelation.setSupplierClassName(
                    redirectToClass.getName(), redirectToClass.getQuid());
                }
              }
            }
            umlClass = null;
          }
        } else if (cls instanceof UMLDomainClass) {
          UMLDomainClass domainClass = (UMLDomainClass) cls;
          String domainDefinitionName = domainClass.getName();
          // Names starting with '*' mark a domain that overrides the same-named domain without the
          // '*'. They are collected here and applied in validateAssociationsAndInheritRelations.
          if (domainDefinitionName
            .charAt(0) == kDomainDefinitionNameOverridingSymbol) {
            if (stListOverriddenDomainDefinitions
              .containsKey(domainDefinitionName)) {
              // A repeated overriding name is reported, and the later domain replaces the earlier
              // one in the map.
              MsgFactory.msg(30000).arg(domainDefinitionName).report();
            }
            stListOverriddenDomainDefinitions.put(domainDefinitionName,
              domainClass);
          }
        }

        // Reset per class so an extension class with no extension association cannot reuse the
        // previous class's target in the inherit-relation redirection below.
        redirectToClass = null;
        cls = null;
      } // processing all classes

      if (unusedExtensionClasses.size() > 0) {
        StringBuffer allUnusedExtensionClasses = new StringBuffer();
        int unusedExtensionClassesSize = unusedExtensionClasses.size();
        for (int j = 0; j < unusedExtensionClassesSize; j++) {
          if (j > 0) {
            allUnusedExtensionClasses.append(",").append(" ");

          }
          // Builds a comma-separated quoted list. For example, classes a.X and b.Y give "'a.X',
          // 'b.Y'".
          allUnusedExtensionClasses.append("'").append(
            unusedExtensionClasses.get(j).getFullName()).append("'");
        }
        MsgFactory.msg(21090).arg(allUnusedExtensionClasses.toString()).report();
      }

      // removing all extension classes from the model
      int extensionClassesSize = kExtensionClassesArray.size();
      for (int i = 0; i < extensionClassesSize; i++) {
        extensionClass = (UMLClass) kExtensionClassesArray.get(i);
        // All extension classes go, including unused ones. Removal waits until here so the class
        // indexes used above stay valid.
        model.removeClass(extensionClass);
      }
    } catch (GeneratorException e) {
      e.printStackTrace(System.out);

      // The exception is printed and reported with whatever was being processed. It is not
      // re-thrown here.
      MsgFactory.msg(40260).arg(cls).arg(redirectToClass).arg(currentAssoc).arg(
        extensionClass).report();
    }
  }

  // ________________________________________________________________________
  /**
   * Collect any valid Deprecation info from the specified targeted class
   *
   * @param targetingClass The class from which this call was initiated.
   * @param targetedClass This is the superclass (or extension) of targeting
   * class. Could be non-deprecated or deprecated.
   * @param isCustomization Specifies whether the call is initiated from a
   * customization (extension) class.
   * @param collectDeprecationInfoForOperations Specifies whether deprecated
   * operations of a non-deprecated targeted interface are collected too.
   */
  public void collectInfoForTargetedDeprecatedClass(
    final UMLClass targetingClass, final UMLClass targetedClass,
    final boolean isCustomization,
    final boolean collectDeprecationInfoForOperations) {

    // Quick return if deprecation checks are off.
    if (!stReportDeprecation)
      return;

    // Deprecation for non classes and non interfaces not supported; quick
    // return
    if (!(targetedClass instanceof UMLInterfaceClass)
      && !(targetedClass instanceof UMLStructClass)) {
      return;
    }

    // Only a non-deprecated class targeting a deprecated one is recorded. The map keeps one
    // targeting class per deprecated object, the latest.
    if (targetedClass.isDeprecated()) {
      // don't need to put anything in this map if the class is already
      // deprecated as any references to the class will throw compiler
      // warning.
      if (!targetingClass.isDeprecated()) {
        kDeprecatedTargetsToTargetingClassMap.put(targetedClass,
          new DeprecationInfo(targetedClass, targetingClass, isCustomization));
      }
    } else if (targetedClass instanceof UMLInterfaceClass
      && collectDeprecationInfoForOperations) {
      // If targetingClass is a struct or an enumeration it does not contain
      // operations.
      collectDeprecationInfo(targetedClass.getOperations(),
        targetingClass.getOperations(), targetingClass, isCustomization);
    }
  }

  // _________________________________________________________________________
  /**
   * Looks for non-deprecated operations in the targeting class that are
   * targeting deprecated operations (or attributes ... but there aren't any
   * deprecatable attributes) in the
   * targeted class. Updates the deprecation map.
   *
   * @param targetedClassItems Vector of operations or attributes of a class
   * that is being extended or inherited from another class.
   * @param targetingClassItems Vector of operations or attributes of a class
   * that is a customization of another class; or a class that
   * inherits from another.
   * @param isCustomization Flag indicating if this is a customization.
   * @param targetingClass The class that is initiating this whole check - to
   * retrieve the current operation name.
   */
  private void collectDeprecationInfo(
    final Vector<UMLDeprecatable> targetedClassItems,
    final Vector<UMLDeprecatable> targetingClassItems,
    final UMLClass targetingClass, final boolean isCustomization) {

    final Map<String, UMLDeprecatable> deprecatedItemsInTargetedClass =
      new HashMap<String, UMLDeprecatable>();

    // Verify if there are any deprecated items inside targetedClass.
    for (final UMLDeprecatable targetClassItem : targetedClassItems) {
      if (targetClassItem.isDeprecated()) {
        deprecatedItemsInTargetedClass.put(targetClassItem.getName(),
          targetClassItem);
      }
    }
    // Now verify which items inside targetingClass are located in the
    // map so that they are subsequently put into the deprecation map, that is
    // if they are not already deprecated - the operation in the subclass
    // (un-deprecated) is the violation.
    for (final UMLDeprecatable targetingClassItem : targetingClassItems) {
      // Operations are matched by name only, so overloads share one entry.
      if (deprecatedItemsInTargetedClass.containsKey(targetingClassItem
        .getName()) && !targetingClassItem.isDeprecated()) {
        final UMLDeprecatable deprecatedObject =
          deprecatedItemsInTargetedClass.get(targetingClassItem.getName());
        kDeprecatedTargetsToTargetingClassMap.put(deprecatedObject,
          new DeprecationInfo(deprecatedObject, targetingClass,
            isCustomization));
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * Reports deprecation warnings gathered through the whole Generation process
   * (customized operations, classes derived from deprecated, classes extended
   * from deprecated).
   */
  private void reportDeprecations() throws GeneratorException {
    // The flag is read again here because collected entries would otherwise still be reported.
    if (!stReportDeprecation) {
      return;
    }
    String deprecationComment;
    String deprecatedObjectComments;
    int deprecatedPos;
    final Set<UMLDeprecatable> deprecatedObjects =
      kDeprecatedTargetsToTargetingClassMap.keySet();
    for (final UMLDeprecatable deprecatedObject : deprecatedObjects) {
      final DeprecationInfo deprecationInfo =
        kDeprecatedTargetsToTargetingClassMap.get(deprecatedObject);
      final UMLClass targetingClass = deprecationInfo.getTargetingObject();
      final String targetingClassStereotype = targetingClass.getStereotype();
      final String targetingClassName = targetingClass.getName();
      final String customization =
        deprecationInfo.isCustomization() ? "[customization]" : "";
      deprecationComment = "";
      deprecatedObjectComments = deprecatedObject.getDocumentation();
      if (deprecatedObjectComments != null) {
        // The tag is found case-insensitively. The skip length uses "@Deprecated", which has the
        // same 11 characters. For example, "Old. @Deprecated use X" yields "[deprecation comment]
        // use X".
        deprecatedPos =
          deprecatedObjectComments.toLowerCase().indexOf("@deprecated");
        if (deprecatedPos != -1) {
          deprecationComment =
            deprecatedObjectComments.substring(deprecatedPos
              + "@Deprecated".length()).trim();
          // Text after the tag that is only blank leaves the comment empty, so no label is added.
          if (!deprecationComment.equals("")) {
            deprecationComment =
              "[deprecation comment] " + deprecationComment;
          }
        }
      }

      // If the deprecated object is an UMLClass, the message arguments are:
      // customization, targeting class name, targeting class stereotype,
      // deprecated element name and deprecation comment.
      if (deprecatedObject instanceof UMLClass) {
        MsgFactory.msg(21360).arg(customization).arg(targetingClassName).arg(
          targetingClassStereotype).arg(deprecatedObject.getName()).arg(
          deprecationComment).report();
        // If the deprecated object is an UMLOperation, the message arguments
        // also include the name of the class owning the operation.
      } else if (deprecatedObject instanceof UMLOperation) {
        MsgFactory.msg(21380).arg(customization).arg(targetingClassName).arg(
          targetingClassStereotype).arg(deprecatedObject.getName()).arg(
          ((UMLOperation) deprecatedObject).getParentClass().getName()).arg(
          deprecationComment).report();
      }

    }
  }

  // ___________________________________________________________________________
  /**
   * Looks for bogus references stored in various objects in the model and
   * resolves the references. For example, a domain may HAVE a typename, but
   * this needs to be converted into a reference to the domain class itself. The
   * model object is smart enough to do this.
   * <p>
   * As we do that, we put all code generation packages which are required into
   * a container.
   * <p>
   * This method also performs a number of validation checks on various
   * interfaces, attributes, associations, operations, methods, parameters,
   * return types (basically most model objects), to make sure that they are ok
   * to be used. For example, for an operation with a return type, it checks
   * that the return type is a domain class or a struct class.
   *
   * @param knownCodePackages A HashSet to which we add all code generation
   * packages found during the process.
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void patchObjectReferences(final HashSet<String> knownCodePackages)
    throws GeneratorException {

    HashMap<Integer, UMLAssociation> associationsHashMap =
      new HashMap<Integer, UMLAssociation>();

    UMLAssociation assoc = null;
    UMLClass cls = null;
    UMLOperationExt oper = null;
    HashMap<String, HashSet<ArrayList<String>>> indexedEntityStructAttributeMap =
      new HashMap<String, HashSet<ArrayList<String>>>();

    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    int numClasses = model.getAllClassesArrayList().size();
    int associationsHashMapIterator = 0;
    UMLPackage umlPackage = null;
    HashMap<String, Vector<String>> multipleAssignableAssoc =
      new HashMap<String, Vector<String>>();
    Vector<String> reportedMultipleAssignableAssocList =
      new Vector<String>();

    try {
      // For each class in the model, retrieve the object
      // represented and determine what it is (see below) and then we process
      // that class.
      for (int i = 0; i < numClasses; i++) { // processing all classes

        // retrieve class
        cls = model.getClassByIndex(i);

        // Get the number of attributes for this class.
        int numAttributes = cls.getAttributes().size();

        // For each attribute in the class, we need to work out where its type
        // is defined. Once we find it, we can set it up such that it knows
        // where its type is defined.

        // If we are processing a domain.
        if (cls instanceof UMLDomainClass) {
          UMLDomainClass domain = (UMLDomainClass) cls;

          // There is only one attribute in a domain. We need to lookup the name
          // it refers to, named by the domain's type.
          UMLAttribute attr = cls.getAttribute(0);
          // A domain holds exactly one attribute. Its type name is resolved to the domain it is
          // derived from.
          UMLClass attrClass = model.getClassByFullName(attr.getTypeName());

          // If we successfully found the class for this attribute type, we
          // need to do an update on the domain.
          if (attrClass == null) {
            // Class not found. Check if it is a data type; if so then add it
            // as a primitive.
            if (!DataTypeMappings.isNorvoraDataType(attr.getTypeName())) {
              MsgFactory.msg(40070).arg(attr.getName()).arg(cls.getName()).arg(
                attr.getTypeName()).report();
            }
            // Set even when the type is neither a class nor a known data type, after 40070 is
            // reported.
            domain.setPrimitive(true);
          } else {

            if (attrClass instanceof UMLDomainClass) { // class found
              // We've found the class associated with this domain. We can now
              // set this class as being the unwound type - that is, the
              // ultimate domain which this domain is derived from.
              domain.setUnwoundType((UMLDomainClass) attrClass);
              // We've also found the domain class which is the type of this
              // attribute. Hence we need to set the typeClass
              // attribute for this parameter.
              attr.setTypeClass((UMLDomainClass) attrClass);
            } else {
              // Found the class but not the correct one. Attribute that makes
              // up the domain is not the right stereotype.
              MsgFactory.msg(40120).arg(attr.getName()).arg(cls.getName()).arg(
                attr.getTypeName()).report();
            }

            // We always add the attribute type class as a dependency.
            domain.addDependency(new UMLDependency(attrClass));
          }
          // Else, for all non-domain classes.
        } else { // processing non-domains

          // add the code package of this class to the knownCodePackages hash
          // set.
          knownCodePackages.add(cls.getOptionCodePackage());

          // Interfaces that do not generate IDL are reported with a negative message number.
          if ((cls instanceof UMLInterfaceClass)
            && !((UMLInterfaceClass) cls).generatesIDL()) {
            MsgFactory.msg(-19920).arg(cls.getFullName()).report();
          }
          // IRL classes resolve their RDO class name instead of their attributes.
          if (cls instanceof UMLIrlClass) {
            String rdoClassName =
              ((UMLIrlClass) cls).getRDOClassName();

            UMLClass rdoClassCandidate =
              model.getClassByFullName(rdoClassName);
            UMLRdoClass rdoClass = null;
            if (rdoClassCandidate == null) { // null types not allowed for
              // rdo's
              MsgFactory.msg(40130).arg(rdoClassName).arg(cls.getName()).report();
            } else if (rdoClassCandidate instanceof UMLRdoClass) {
              rdoClass = (UMLRdoClass) rdoClassCandidate;
              ((UMLIrlClass) cls).setRDOClassName(rdoClass);
            } else {
              MsgFactory.msg(40180).arg(rdoClassName).arg(cls.getName()).report();
            }
          } else { // processing all attributes in the class (Default case)
            for (int j = 0; j < numAttributes; j++) {
              // Get next attribute object.
              UMLAttribute attr = cls.getAttribute(j);
              UMLClass attrClass =
                model.getClassByFullName(attr.getTypeName());

              // If we successfully found the class for this attribute type, we
              // need to do an update on the proxy attribute also.
              if (attrClass != null && attrClass instanceof UMLDomainClass) {

                // Now we've found the domain class which is the type of this
                // parameter.
                // Our UMLAttribute has now been updated to reflect this.

                attr.setTypeClass((UMLDomainClass) attrClass);
              } else {
                // Not a Domain Class or Not a primitive UMLType
                MsgFactory.msg(30480).arg(attr.getTypeName()).arg(attr.getName()).arg(
                  cls.getName()).report();

              }
            }
          }
        }

        // END: default class processing

        if ((cls instanceof UMLListRdoClass)
          && cls.getAttributes().size() == 1) {
          // Only list RDOs with exactly one attribute are queued. postObjectResolutionValidations
          // checks that attribute's description type.
          stListRDOEntries.add(cls);
        }

        // Iterate through all operations in this class.
        boolean performValidationOnTypeOfClientVisibleOper = false;
        // Domain types on client-visible operations are only rejected for process classes assigned
        // to an EJB component, and only while the flag is not disabled.
        if (!stDisableValidationOnTypeOfClientVisibleOper) {
          if (cls instanceof UMLProcessClass) {
            UMLServerComponent assignedServerComponent =
              ((UMLProcessClass) cls).getAssignedServerComponent();
            if (assignedServerComponent instanceof UMLEJBComponent) {
              performValidationOnTypeOfClientVisibleOper = true;
            }
          }
        }

        int numOperations = cls.getOperations().size();

        for (int j = 0; j < numOperations; j++) { // processing all operations

          // retrieve operation object
          oper = (UMLOperationExt) cls.getOperation(j);

          // For all operations, we cannot retrieve a reference to the class
          // that represents its return type. This is the whole point of these
          // method bodies. Perform the retrieval now.

          // Determine the typename of the operation from its full typename. THe
          // full typename includes the entire name of the operation, including
          // any UMLType stuff (whereas the typename is just the typename).

          UMLClass returnTypeClass =
            model.getClassByFullName(oper.getFullTypeName());

          // Only continue if we successfully found the class for this return
          // type otherwise we have a rogue model as we cannot find one of
          // the underlying types upon which it is based.
          if (returnTypeClass != null) {
            oper.setTypeClass(returnTypeClass);

            // Can't be a domain (client visible only)
            if (performValidationOnTypeOfClientVisibleOper
              && returnTypeClass instanceof UMLDomainClass) {
              MsgFactory.msg(21190).arg(cls.getName()).arg(oper.getName()).arg(
                returnTypeClass.getName()).report();
            }
          } else if (!oper.getTypeName().equals("void")) {
            MsgFactory.msg(40500).arg(oper.getParentClassName()).arg(
              oper.getName()).arg(oper.getFullTypeName()).report();
          }
          // The return type must be a domain or a struct.
          if (!(returnTypeClass instanceof UMLDomainClass)
            && !(returnTypeClass instanceof UMLStructClass)
            && !oper.getTypeName().equals("void")) {
            MsgFactory.msg(40510).arg(oper.getParentClassName()).arg(
              oper.getName()).arg(oper.getFullTypeName()).report();
          }

          // Here we also need to check any options for this operation. The
          // options will vary depending on the stereotype of the operation, but
          // there will be a list of mandatory options. We definitely want to
          // check for these. We may also want to check for warnings.
          if (!(oper instanceof EntityBaseOperation)) {
            // Entity operations are excluded here. Their parameters come from their own expansion
            // in createEntityBits.
            oper.assertValidParams();
          }

          // Now check the parameters for this operation. They should all be
          // ok once all objects are added.
          int numParameters = oper.getParameters().size();

          for (int k = 0; k < numParameters; k++) { // processing all
            // parameters
            // retrieve parameter object
            UMLParameter param = oper.getParameter(k);

            UMLClass paramTypeClass =
              model.getClassByFullName(param.getParameterFullTypeName());

            // Parameter types can be either a domain class or a struct class.
            if (paramTypeClass instanceof UMLDomainClass) {
              // Can't be a domain (client visible only)
              if (performValidationOnTypeOfClientVisibleOper
                && paramTypeClass instanceof UMLDomainClass) {
                MsgFactory.msg(21180).arg(param.getName()).arg(cls.getName()).arg(
                  oper.getName()).arg(paramTypeClass.getName()).report();
              }
            } else if (paramTypeClass instanceof UMLStructClass) {

              // The parameter in this operation is of some UMLStructClass. We
              // must therefore note that this parameter type is being used and
              // note that the structure being used must now be generated so it
              // must be noted as a dependency for this interface (this is used
              // later on in IDL file generation to ensure that all types when
              // we come to them are already defined)
              if (paramTypeClass.getDependants().indexOf(cls) == -1) {
                // The dependency lets IDL output define the struct before this class. It is
                // skipped when the struct already lists this class as a dependant. The DAL flag
                // set below is only ever raised, so a later non-database operation cannot clear
                // it.
                cls
                  .addDependency(new UMLDependency(paramTypeClass));
              }

              // Also mark this Struct as being used in an operation on a class
              // that
              // has DAL assigned.

              if (!((UMLStructClass) paramTypeClass).isDALEnabled())
                ((UMLStructClass) paramTypeClass).setIsDalEnabled(oper
                  .isDatabaseOperation());
            }
          } // processing all parameters
        } // processing all operations
        oper = null;

        // Now check all associations for this class and as we do this, get
        // a reference to the UMLAssociation object for this class. This we
        // can then do further checks such as make sure that all containment
        // relationships are within one server component (for example)

        // Since we could be removing elements from the 'associations' array
        // inside the loop of the UMLClass.getAssociation(int) method, better
        // not to use the in-built iteration system and instead iterate
        // manually using more traditional programming techniques.
        int numAssociations = cls.getAssociations().size() - 1;
        // Only associations where this class holds role A are processed, so each association is
        // handled once. validateAggregation may remove the current association, which is why the
        // loop runs backwards.
        for (int j = numAssociations; j >= 0; j--) { // Iterate through all
          // associations
          // retrieve association object
          assoc = cls.getAssociation(j);

          // Containment relationships can only be used on containing
          // associations. Thus, if the current class is not RoleA on the
          // association then we cannot retrieve an association class for this
          // class. Therefore proceed as if nothing has happened.
          if (assoc.getCorrespondingRole(cls) != assoc.getRoleA())
            continue;

          // Duplicate assignable associations are checked only while that validation is enabled.
          if (!stDisableValidationOnMultipleAssignments) {
            validateAssignableAssociations(assoc, multipleAssignableAssoc,
              reportedMultipleAssignableAssocList);
          }
          // Do the check and if we decide that we need to store it somewhere,
          // add it to the HashMap.
          if (validateAggregation(assoc)) {
            // Keys run 0,1,2,… without gaps, so the later loops can read the map by index up to
            // size().
            associationsHashMap.put(associationsHashMapIterator++, assoc);
          }
        } // end associations
        assoc = null;

        // Check if this class owns an inherit relation. If so, we need to
        // be sure that the thing that this inherit relation references is an
        // interface.
        int numInheritRelations = cls.getInheritRelations().size();
        for (int j = 0; j < numInheritRelations; j++) {
          UMLInheritRelation rel = cls.getInheritRelation(j);

          // Superclasses are found by QUID, which extension redirection rewrote in doExtension, so
          // relations that pointed at extension classes now reach their targets.
          UMLClass superclass = model.getClassByQUID(rel.getSupplierQuid());

          // Verify that we have a valid superclass
          if ((superclass instanceof UMLInterfaceClass) == false) {
            MsgFactory.msg(40270).arg(cls).arg(superclass).report();
          }
          // Reassign its subclass relation and save the pointers to the
          // superclass and subclass. We need this for later.
          rel.setSupplierClass((UMLInterfaceClass) superclass);
          superclass.addSubclass(cls);
          // A class with several inherit relations keeps only the last superclass in this map.
          // validateDeprecationInheritance sees just that one.
          kSubClassToSuperClassMap.put(cls, superclass);

          // Add a dependency for the inherit relation.
          if (superclass.getDependants().indexOf(cls) == -1) {
            cls.addDependency(new UMLDependency(superclass));

          }
        }
      } // processing all classes
      cls = null;

      // At this point, we have associations hash map full of all the
      // associations that we need to process.
      checkForDuplicateClasses();

      // Duplicate classes are checked against the final class set, after shadow and extension
      // classes are gone, and before aggregations are redirected.
      applyRedirectionAndAddDependencies(associationsHashMap);

      for (int i = 0; i < associationsHashMap.size(); i++) {
        assoc = associationsHashMap.get(i);

        // Here we also check if we have an index or foreign key association. If
        // we do, we collect the deprecation info for the classes involved in
        // this association.

        // For index associations we also verify that the indices are valid.
        String associationStereotype = assoc.getStereotype();

        // Retrieve the two roles
        UMLAssociationRole roleA = assoc.getRoleA();
        UMLAssociationRole roleB = assoc.getRoleB();

        // For index associations, the struct end is the deprecated target and the other end is
        // treated as targeting it.
        if (associationStereotype.equalsIgnoreCase("index")
          || associationStereotype.equalsIgnoreCase("uniqueindex")) {
          // Validate index fields
          assoc.validateIndexFields(indexedEntityStructAttributeMap);

          if (roleA != null && roleB != null) {
            UMLClass roleAClass = roleA.getRoleClass();
            UMLClass roleBClass = roleB.getRoleClass();
            if (roleAClass instanceof UMLStructClass) {
              collectInfoForTargetedDeprecatedClass(roleBClass, roleAClass,
                false, false);
            } else if (roleBClass instanceof UMLStructClass) {
              collectInfoForTargetedDeprecatedClass(roleAClass, roleBClass,
                false, false);
            }
          }
        } else if (associationStereotype.equalsIgnoreCase("foreignkey")) {
          // For foreign keys, role B's class is the target and role A's class is the one
          // referencing it.
          if (roleA != null && roleB != null) {
            collectInfoForTargetedDeprecatedClass(roleA.getRoleClass(),
              roleB.getRoleClass(), false, false);
          }
        }

        // Now check key mappings if we have both roles
        if (roleA != null && roleB != null) {
          // Check that all of the keys map to a part of the entities' schema
          // or to a different entity via an aggregate relationship. Both must
          // exist to be valid.
          validateRoleKeys(roleA.getRoleClass(), roleB.getRoleClass(), assoc);
        }
      }

    } catch (GeneratorException ge) {
      // Errors have already been reported - don't report again; just re-throw.
      throw ge;
    }
  }

  // _________________________________________________________________________
  /**
   * Validate the specified association, if it is an assignable association.
   * Compare with previously seen assignable associations between the same
   * classes, comparing the keys and the associated assignable types, and
   * report whether the duplicate association is identical or not.
   * Each duplicate is reported only once.
   *
   * @param association The association to be checked
   * @param multipleAssignableAssoc Hash that contains assignable associations
   * seen so far
   * @param reportedMultipleAssignableAssocList List containing previously
   * encountered multiple assignable associations; no need to report again.
   */
  private void validateAssignableAssociations(
    final UMLAssociation association,
    final HashMap<String, Vector<String>> multipleAssignableAssoc,
    final Vector<String> reportedMultipleAssignableAssocList) throws GeneratorException {
    if (!association.getStereotype().equals("assignable")) {
      return; // Not an assignable association
    }
    final UMLAssociationRole roleA = association.getRoleA();
    final UMLAssociationRole roleB = association.getRoleB();
    final UMLClass roleAClass = roleA.getRoleClass();
    final UMLClass roleBClass = roleB.getRoleClass();

    final String roleAClsFullName = roleA.getRoleFullClassName();
    final String roleBClsFullName = roleB.getRoleFullClassName();
    // True when role A's class name sorts first. The key collection below then takes its roles in
    // the matching order, so keys line up with the classes in the ID.
    final boolean switchDirection =
      (roleAClsFullName.compareTo(roleBClsFullName) < 0);

    // The ID always puts the lexically smaller full class name first, so an association and its
    // mirror image produce the same ID. For example, roles "p.Order" and "p.Customer" both give
    // "p.Customer/p.Order".
    final String assocID =
      switchDirection ? roleAClsFullName + "/" + roleBClsFullName
        : roleBClsFullName + "/" + roleAClsFullName;

    final Vector<String> assocKeys = new Vector<String>();
    // If the assignable association is over attribute names.
    if (roleA.getKeys().size() == 0 && roleB.getKeys().size() == 0) {
      // With no keys on either role, the keys are the attribute names shared by both classes, each
      // recorded as "name/name". For example, a shared "id" attribute gives "id/id".
      final Vector<UMLAttribute> roleAClassAttribs =
        roleAClass.getAttributes();
      final int roleAClassAttribsSize = roleAClassAttribs.size();
      for (int k = 0; k < roleAClassAttribsSize; k++) {
        final String roleAClassAttrName =
          roleAClass.getAttribute(k).getName();
        if (roleBClass.getAttributeByName(roleAClassAttrName) != null) {
          assocKeys.add(roleAClassAttrName + "/" + roleAClassAttrName);
        }
      }
    }
    // If there are keys
    else {
      if (switchDirection) {
        // The assignable association is represented in the table keyed by
        // RoleB. Consciously switching roleA and roleB when calling this
        // method so as to maintain the correct position of the keys with
        // respect to their role classes.
        collectAssociationKeys(assocKeys, roleB, roleA);
      } else {
        collectAssociationKeys(assocKeys, roleA, roleB);
      }
    }

    // The first association between a pair of classes only records its keys. Later ones are
    // compared against those first keys, not against each other.
    if (multipleAssignableAssoc.containsKey(assocID)) {
      if (reportedMultipleAssignableAssocList.contains(assocID)) {
        return;
      }
      // Recording the ID here means a third or later association between the same pair produces no
      // further message.
      reportedMultipleAssignableAssocList.add(assocID);

      boolean identicalAssoc = true;
      final Vector<String> existingKeys =
        multipleAssignableAssoc.get(assocID);

      // Equal size plus every new key present in the old list counts as identical, so key order
      // does not matter. For example, {"a/b","c/d"} matches {"c/d","a/b"}.
      if (existingKeys.size() == assocKeys.size()) {
        for (int i = 0; i < assocKeys.size(); i++) {
          if (!existingKeys.contains(assocKeys.get(i))) {
            identicalAssoc = false;
            break;
          }
        }
      } else {
        identicalAssoc = false;
      }
      if (identicalAssoc) {
        MsgFactory.msg(21210).arg(roleAClsFullName).arg(roleBClsFullName).report();
      } else {
        MsgFactory.msg(31550).arg(roleAClsFullName).arg(roleBClsFullName).report();
      }
    } else {
      multipleAssignableAssoc.put(assocID, assocKeys);
    }
  }

  // _________________________________________________________________________
  /**
   * Collects the keys of the association as "name/typeName" pairs; taken from
   * roleA if it has keys, otherwise from roleB with name and type name
   * switched.
   *
   * @param assignableAssocKeys Vector where the keys are collected
   * @param roleA Role A of the assignable association
   * @param roleB Role B of the assignable association
   */
  private void collectAssociationKeys(
    final Vector<String> assignableAssocKeys, final UMLAssociationRole roleA,
    final UMLAssociationRole roleB) {
    final Vector<UMLAttribute> roleAKeys = roleA.getKeys();
    final Vector<UMLAttribute> roleBKeys = roleB.getKeys();

    Vector<UMLAttribute> roleKeys = new Vector<UMLAttribute>();
    boolean switchKeyTypeAndName = false;
    // Role A's keys are preferred. Only when it has none are role B's keys used, and their name
    // and type halves are swapped.
    if (roleAKeys.size() > 0) {
      roleKeys = roleAKeys;
    } else {
      roleKeys = roleBKeys;
      switchKeyTypeAndName = true;
    }

    final int roleKeysSize = roleKeys.size();
    for (int i = 0; i < roleKeysSize; i++) {
      UMLAttribute roleKey = roleKeys.get(i);
      String roleKeyName = roleKey.getName();
      String roleKeyTypeName = roleKey.getTypeName();
      // For a key named "custId" with type name "id", role A gives "custId/id" and role B gives
      // "id/custId".
      String assignableAssocKey =
        switchKeyTypeAndName ? (roleKeyTypeName + "/" + roleKeyName)
          : (roleKeyName + "/" + roleKeyTypeName);
      assignableAssocKeys.add(assignableAssocKey);
    }
  }

  // _________________________________________________________________________
  /**
   * We have the associationsHashMap collected from the model. Now for each
   * association, we apply any redirections necessary such that associations
   * from shadow classes are switched to point to the shadowed class instead.
   * <p>
   * As we do the process we also add any aggregations as dependencies to the
   * class so that ordering is taken care of properly.
   *
   * @param associationsHashMap HashMap of UMLAssociation objects.
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void applyRedirectionAndAddDependencies(
    final HashMap<Integer, UMLAssociation> associationsHashMap)
    throws GeneratorException {

    UMLAssociation assoc = null;
    try {
      // For each stored association, go through and do the required redirection
      // stuff.
      for (int i = 0; i < associationsHashMap.size(); i++) {
        // retrieve association
        assoc = (UMLAssociation) associationsHashMap.get(i);

        // The try covers the whole loop. The first exception is reported with its association, and
        // the remaining associations are not redirected.
        assoc.applyRedirection();

        // Finally, add a dependency to the aggregating class for the aggregated
        // class otherwise the entire model will not get ordered properly.
        assoc.addAggregationDependency();
      }
    } catch (Exception e) {
      e.printStackTrace(System.out);
      MsgFactory.msg(40260).arg(assoc).report();
    }
  }

  // _________________________________________________________________________
  /**
   * Checks if the aggregation parts of the associations are valid. Invalid
   * aggregations are removed from both classes.
   *
   * @param assoc Association to check.
   * @return true if the association is not an aggregation or a valid one.
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private boolean validateAggregation(UMLAssociation assoc)
    throws GeneratorException {
    // If neither A nor B is aggregate, there is no need for further checks
    if (!(assoc.getRoleA().isAggregate()) && !(assoc.getRoleB().isAggregate())) {
      // Only aggregations are validated. Plain associations always pass.
      return true;
    }

    // At this point, we have an aggregating association. This is the
    // thing that we need to start checking.
    UMLAssociationRole roleOuter = null;
    UMLAssociationRole roleInner = null;

    // Since we know that if we reached this point, one of the roles is
    // aggregate.
    // Either A or B. Don't need to check both. If rolea is aggregate, then
    // its the outer and roleb is the inner.
    if (assoc.getRoleA().isAggregate()) {
      roleOuter = assoc.getRoleA();
      roleInner = assoc.getRoleB();
    } else {
      roleOuter = assoc.getRoleB();
      roleInner = assoc.getRoleA();
    }

    UMLClass classOuter = roleOuter.getRoleClass();
    UMLClass classInner = roleInner.getRoleClass();

    boolean validAggregation = false;

    // A struct may aggregate structs or entities.
    if (classOuter instanceof UMLStructClass
      && classInner instanceof UMLStructClass) {
      // A struct may contain structs or entities. Any other pairing, including RDO to RDO, is
      // invalid.
      validAggregation = true;
    }
    else if ((classOuter instanceof UMLStructClass)
      && (classInner instanceof UMLEntityClass)) {
      validAggregation = true;
    }

    // If its a valid aggregation, do the required store operations and
    // mark its ok
    if (validAggregation) {
      kAggregationsToAggregatedClassMap.put(assoc, classInner);
      return true;
    } else {
      // The aggregation is not valid
      classOuter.removeAssociation(assoc);
      // An invalid aggregation is removed from both classes and returns false, so it never reaches
      // the associations map.
      classInner.removeAssociation(assoc);

      if (classOuter instanceof UMLRdoClass
        && classInner instanceof UMLRdoClass) {
        MsgFactory.msg(21200).arg(classOuter.getName()).arg(
          classInner.getName()).report();
      } else {
        MsgFactory.msg(30150)
            .arg(classOuter.getName())
            .arg(classInner.getName())
            .report();
      }
      return false;
    }
  }

  // ________________________________________________________________________
  /**
   * This method sets the isDALEnabled flag on the struct classes that are
   * dependencies of DAL enabled structs, and collects the structs containing
   * lists.
   *
   */
  private void setRequiredFlagsForStructs() {
    // Get all the Structure classes sorted in order of dependency
    UMLStructClass[] sortedStructs =
      UMLModelExt.getDefaultModel().getSortedStructures();

    // Iterate through all structs and check for all Struct Classes that are
    // DALEnabled.
    for (UMLStructClass currentStruct : sortedStructs) {
      // Set all dependencies as DAL enabled if they are struct classes
      if (currentStruct.isDALEnabled()) {
        Vector<UMLDependency> dependencies = currentStruct.getDependencies();

        // All its dependencies must be DAL enabled (if they are struct
        // classes)
        for (int j = 0; j < dependencies.size(); j++) {
          UMLDependency currentDependency = dependencies.elementAt(j);

          UMLClass supplierClass = currentDependency.getSupplierClass();

          // Propagation reaches deeper suppliers only when a struct is visited before the structs
          // it depends on. The order comes from getSortedStructures.
          if (supplierClass instanceof UMLStructClass
            && currentStruct.isDALEnabled()) {
            ((UMLStructClass) supplierClass).setIsDalEnabled(true);
          }
        }
      }
      // Runs for every struct, DAL enabled or not. The maps it fills are read later in
      // validateSubclassesAndMandatoryFields.
      collectStructsContainingLists(currentStruct);
    }
  }

  // _________________________________________________________________________
  /**
   * Collects the structs that contain lists and the structs that contain
   * multi-lists. A deep (multi) list is a list of aggregates, that contain
   * list of aggregates.
   *
   * @param struct the current struct to look for lists.
   */
  private void collectStructsContainingLists(final UMLStructClass struct) {

    // Check if the current struct contains any lists. If it does:
    // For each aggregate class:
    // it might contain multi-lists.
    int assocSize = struct.getAssociations().size();

    for (int j = 0; j < assocSize; j++) {
      UMLAssociation currentAssoc =
        (UMLAssociation) struct.getAssociation(j);

      // Check if the current association is the containing association
      if (!currentAssoc.getCorrespondingRole(struct).isAggregate()) {
        continue;
      }
      UMLAssociationRole otherRole = currentAssoc.getOtherRole(struct);
      // A role whose cardinality is not singular makes this containment a list.
      boolean currentAssocIsList = !otherRole.isSingularCardinality();
      if (currentAssocIsList) {
        // A list-holding struct also marks every struct that contains it, directly or further up,
        // as containing lists.
        structContainingLists.put(struct.getFullName(), struct);
        structContainingLists =
          collectAggregatingStructs(struct, structContainingLists);
      }

      // Passing whether this containment is itself a list lets hasMultiList detect a second list
      // nested below the first.
      if (hasMultiList(otherRole.getRoleClass(), currentAssocIsList)) {
        structsContainingMultiLists.put(struct.getFullName(), struct);
        // when adding the parent to the multi-list, add also all the parents
        // of the parent - if any.
        structsContainingMultiLists =
          collectAggregatingStructs(struct, structsContainingMultiLists);
      }
    }
  }

  // _________________________________________________________________________
  /**
   * Collects, recursively, all the structs which aggregate (contain) the
   * struct passed as parameter into aggregatingStructs.
   *
   * @param struct the current struct, which might be aggregated in other
   * structs.
   * @param aggregatingStructs the map to which the aggregating structs are
   * added.
   * @return the map with the aggregating structs.
   *
   */
  private HashMap<String, UMLClass> collectAggregatingStructs(
    final UMLClass struct, final HashMap<String, UMLClass> aggregatingStructs) {

    HashMap<String, UMLClass> tempAggregatingStructs = aggregatingStructs;

    // Check if the current struct is contained in other
    int assocSize = struct.getAssociations().size();
    // All associations are examined, but only roles where the other side is the aggregate add an
    // entry.
    for (int i = 0; i < assocSize; i++) {

      UMLAssociationRole otherRole =
        struct.getAssociation(i).getOtherRole(struct);

      // If the struct is contained in other, add the aggregating struct to the
      // list and check recursively if that struct:
      // is contained in other.
      if (otherRole.isAggregate()) {
        // put mutates the map passed in, so the returned map is the same object. Every container
        // up the chain is added, keyed by full class name.
        tempAggregatingStructs.put(otherRole.getRoleFullClassName(), otherRole
          .getRoleClass());
        tempAggregatingStructs =
          collectAggregatingStructs(otherRole.getRoleClass(),
            tempAggregatingStructs);
      }
    }
    return tempAggregatingStructs;
  }

  // _________________________________________________________________________
  /**
   * Return true if the there are any further multi-lists in current struct.
   *
   * @param umlClass the current struct to check.
   * @param isList false, if there is no parent (external) list, true otherwise.
   */
  private boolean hasMultiList(final UMLClass umlClass, final boolean isList) {

    // Check if the current struct contains any lists. If it does:
    // For each aggregate class:
    // it might contain multi-lists.
    int assocSize = umlClass.getAssociations().size();

    for (int i = 0; i < assocSize; i++) {
      UMLAssociation currentAssoc =
        (UMLAssociation) umlClass.getAssociation(i);

      // Check if the current association is the containing association
      if (!currentAssoc.getCorrespondingRole(umlClass).isAggregate()) {
        continue;

      }
      UMLAssociationRole otherRole = currentAssoc.getOtherRole(umlClass);

      // If isList is true, we're already in a multi-list either on the current
      // or on the parent struct. Otherwise, check if we're actually adding the
      // second list.
      boolean currentAssocIsList = !otherRole.isSingularCardinality();

      // With isList set, any list further down makes this a multi-list. For example, A holding a
      // list of B, where B holds a list of C, marks A.
      if (currentAssocIsList && isList) {
        return true;
      } else if (hasMultiList(otherRole.getRoleClass(), isList)) {
        return true;
      }
    }
    return false;
  }

  // ___________________________________________________________________________
  /**
   * This method loops through all of the classes in the model and registers
   * each element. If a class is already registered, then we flag an error as
   * this implies that we have a problem.
   * <p>
   * It also reports client visible process classes sharing the same name.
   */
  private void checkForDuplicateClasses() throws GeneratorException {
    // Setup a HashMap to store all of our our class information. Each entry we
    // add would be a [class name ---> class object] entry.
    HashMap<String, UMLClass> classInfoHashMap =
      new HashMap<String, UMLClass>();
    HashMap<String, String> clientVisibleClasses =
      new HashMap<String, String>();

    // Retrieve the model for easier access to all of the classes.
    UMLModel model = UMLModelExt.getDefaultModel();

    int numClasses = model.getAllClassesArrayList().size();

    // For each class in the data structure, lets parse it out for all
    // of the required information.
    for (int i = 0; i < numClasses; i++) { // processing all classes

      // Retrieve the object representing this class and determine
      // the type of class which we have encountered.
      UMLClass currentClass = model.getClassByIndex(i);

      String classIdentifier;

      // Process classes are keyed by full name, so same-named processes in different packages do
      // not collide here. Those with a server component are still reported once by short name
      // through 21060.
      if (currentClass instanceof UMLProcessClass) {
        UMLProcessClass processClass = (UMLProcessClass) currentClass;
        if (processClass.getAssignedServerComponent() != null) {
          if (clientVisibleClasses.containsKey(processClass.getName())) {
            if (clientVisibleClasses.get(processClass.getName()).equals(
              "false")) {
              MsgFactory.msg(21060).arg(processClass.getName()).report();

              // "true" marks a client-visible name as already reported, so a third process with
              // the same name adds no message.
              clientVisibleClasses.put(processClass.getName(), "true");
            }
          } else {
            clientVisibleClasses.put(processClass.getName(), "false");
          }
        }
        classIdentifier = currentClass.getFullName();
      } else if (currentClass instanceof UMLEntityClass
        || currentClass instanceof UMLRdoClass
        || currentClass instanceof UMLListRdoClass
        || currentClass instanceof UMLLoaderClass) {
        // These kinds are keyed by short name, so the same name in two packages counts as a
        // duplicate.
        classIdentifier = currentClass.getName();
      } else {

        classIdentifier = currentClass.getFullName();
      }
      // Now retrieve if we already have another class registered with this
      // name.
      UMLClass collisionClass = classInfoHashMap.get(classIdentifier);

      // If we did not find a class with the same name, then we have no
      // collision
      if (null == collisionClass) {

        // Create a hashmap entry for the identifier of this class.
        classInfoHashMap.put(classIdentifier, currentClass);

      } else if (collisionClass.isGenerated() || currentClass.isGenerated()) {
        // One of the colliding classes is generated.
        MsgFactory.msg(30010).arg(collisionClass.getFullName()).report();
      } else {
        // We cannot so lets complain loudly. The message will show the class
        // being redefined and the FQN.
        MsgFactory.msg(30000).arg(collisionClass.getFullName()).report();
      }
    } // end classes
  } // end checkForDuplicateClasses

  // ___________________________________________________________________________
  /**
   * This function simply goes through each domain definition and runs a check.
   * The aim of the check is to produce a warning message if a domain has a type
   * which it shouldn't have or doesnt have a type when it should.
   *
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void validateDomainDefinitions() throws GeneratorException {
    // All code-table checks below are warnings and run only when code table warnings are enabled.
    if (!Generator.isCodeTableWarnings()) {
      return; // nothing to do here
    }

    UMLDomainClass[] sortedDomains;
    int numDomainDefs = 0;

    // Retrieve the array of domain classes sorted into dependency order.
    sortedDomains = UMLModelExt.getDefaultModel().getSortedDomains();
    numDomainDefs = sortedDomains.length;

    for (int i = 0; i < numDomainDefs; i++) {
      // Retrieve this domain class.
      UMLDomainClass currentDomain = sortedDomains[i];

      // Check all used stereotypes
      if (currentDomain.isCodeTableRoot()) {
        // A code table root must not name its own code table.
        if (!CodeWriterTools.isNullOrEmpty(currentDomain
          .getOptionCodeTableName())) {
          MsgFactory.msg(20460).arg(currentDomain.getName()).report();
        }
      }
      if (currentDomain.isCodeTableDomain()) {
        // A code table domain must resolve to a code table name, whether its own or inherited.
        if (CodeWriterTools.isNullOrEmpty(currentDomain
          .getEffectiveCodetableName()))
          MsgFactory.msg(20470).arg(currentDomain.getName()).report();
      }

      if (!currentDomain.isCodeTableDomain()) {
        if (!CodeWriterTools.isNullOrEmpty(currentDomain.getOptionCodeTableName())) {
          MsgFactory.msg(20480).arg(currentDomain.getName()).report();
        }
      }
    }
  }

  // ___________________________________________________________________________
  /**
   * This function processes all the classes to validate structs without
   * attributes, apply the overriding domain definitions and validate the
   * inherit relations.
   *
   * @throws GeneratorException
   */
  private void validateAssociationsAndInheritRelations()
    throws GeneratorException {

    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    // Now we iterate through all classes.
    UMLClass cls = null;
    String domainDefinitionName = null;
    int numClasses = model.getAllClassesArrayList().size();
    for (int i = 0; i < numClasses; i++) { // processing all classes

      // Retrieve the object representing this class and determine
      // the type of class which we have encountered.
      cls = model.getClassByIndex(i);

      // If the current class is a struct class, we should be validating if it
      // needs to point to other structs or domains.
      if (cls instanceof UMLStructClass) {
        // A struct with no attributes is accepted only if it contains at least one aggregate.
        if (cls.getAttributes().isEmpty()) {
          // No attributes - make sure we have a containing struct
          boolean structHasAggregation = false;
          @SuppressWarnings("unchecked")
          Vector<UMLAssociation> associations = cls.getAssociations();
          for (int j = 0; j < associations.size(); j++) {
            UMLAssociation theAssoc = (UMLAssociation) (associations.get(j));
            UMLAssociationRole role = null;
            if (theAssoc.getCorrespondingRole(cls) == theAssoc.getRoleA()) {
              role = theAssoc.getRoleA();
            } else {
              role = theAssoc.getRoleB();
            }
            if (role.isAggregate()) {
              // Single containing relationship detected - structs are
              // valid
              structHasAggregation = true;
              break;
            }
          }

          if (!structHasAggregation) {
            // Struct has neither attributes nor aggregations
            MsgFactory.msg(20660).arg(cls.getName()).report();
          }
        }
      } else if (cls instanceof UMLDomainClass) {
        // save the overriding domain definitions- if any
        UMLDomainClass domainClass = (UMLDomainClass) cls;
        domainDefinitionName = domainClass.getName();
        // Applies only to domains without the '*'. A domain "X" is overridden by a collected "*X".
        if (domainDefinitionName.charAt(0) != kDomainDefinitionNameOverridingSymbol) {
          // Check if the Defaultable domain definition is being overidden in
          // the
          // model.
          String overridingDomainName =
            String.valueOf(kDomainDefinitionNameOverridingSymbol)
              + domainClass.getName();
          UMLDomainClass overridingDomain =
            stListOverriddenDomainDefinitions.get(overridingDomainName);

          // The overridden domain takes the overriding domain's unwound type name and all its
          // options except CodePackage. The used override is removed from the static list, so only
          // unused ones reach 31100 below.
          if (overridingDomain != null) {
            // override the unwound type with the unwound type of the
            // overriding domain
            domainClass.setUnwoundTypeName(overridingDomain.getUnwoundTypeName());
            // override the options of the original domain by the options
            // specified for the
            // overriding domain definition.
            ArrayList<String> excludedOptions = new ArrayList<String>();
            // CodePackage is excluded so the overridden domain keeps its own code package.
            excludedOptions.add("CodePackage");
            UMLOption.copyUMLObjectOptions(overridingDomain, domainClass,
              excludedOptions);

            // the overriding domain no longer needs to be reported as
            // overriding nothing.
            stListOverriddenDomainDefinitions.remove(overridingDomainName);

            // used to keep a track of the overriding- overridden domains for
            // later removal of the overriding domains from the model.
            kOverridingDomainToOverriddenDomainMap.put(overridingDomain,
              domainClass);
          }
        }
      }

      // Check if the current class is an entity class and has
      // parents. If true and audit fields are set,
      // then issue a msg
      int numInheritRelations = cls.getInheritRelations().size();
      // Audit fields on a subclassed entity are reported only under strict validation.
      if (getEnableStrictValidations() && cls instanceof UMLEntityClass
        && numInheritRelations > 0
        && ((UMLEntityClass) cls).isAuditFieldsSet()) {
        MsgFactory.msg(21270).arg(((UMLEntityClass) cls).getName()).report();
      }

      for (int k = 0; k < numInheritRelations; k++) {
        UMLInheritRelation rel = cls.getInheritRelation(k);
        UMLClass superclass = model.getClassByQUID(rel.getSupplierQuid());

        // Verify that we have a valid superclass
        if (superclass == null) {
          MsgFactory.msg(40100).arg(cls.getName()).arg(
            rel.getSupplierClassName()).report();
        }
        // Processes, entities and loaders must inherit from classes of the
        // same kind.
        if ((cls instanceof UMLProcessClass) && !(superclass instanceof UMLProcessClass)
          || (cls instanceof UMLEntityClass)
          && !(superclass instanceof UMLEntityClass)
          || (cls instanceof UMLLoaderClass)
          && !(superclass instanceof UMLLoaderClass)) {
          // Processes, entities and loaders must inherit from the same kind. Other class kinds are
          // not restricted here.
          MsgFactory.msg(40270).arg(cls.getName()).arg(superclass.getName()).report();
        }
      }
    } // processing all classes

    int numOfOverridingDomains =
      kOverridingDomainToOverriddenDomainMap.size();

    // Remove overriding domains from the model classes map
    UMLClass[] overridingDomains =
      kOverridingDomainToOverriddenDomainMap.keySet().toArray(
        new UMLClass[numOfOverridingDomains]);
    // Overriding domains are removed only after the loop, so the class indexes above stay stable.
    for (int i = 0; i < numOfOverridingDomains; i++) {
      model.removeClass(overridingDomains[i]);
    }
    // Report those domain definitions whose name begins with
    // kDomainDefinitionNameOverridingSymbol for which no corresponding
    // domain definition exists.
    Iterator<String> i =
      stListOverriddenDomainDefinitions.keySet().iterator();
    String currentDomainDefinitionName = null;
    while (i.hasNext()) {
      // retrieve the name of the domain definition which overrides nothing
      currentDomainDefinitionName = (String) i.next();
      // Only overriding domains that matched no domain remain in the static list at this point.
      MsgFactory.msg(31100).arg(currentDomainDefinitionName).report();
    }
  }

  // ________________________________________________________________________
  /**
   * This method is used to validate an association between two classes
   * and verify if the relation is valid.
   *
   *
   * @param classA UMLClass-one side of the relation
   * @param classB UMLClass-other side of the relation
   * @param assoc UMLAssociation
   * @throws GeneratorException
   *
   */
  private void validateRoleKeys(
    final UMLClass classA,
    final UMLClass classB,
    final UMLAssociation assoc)
    throws GeneratorException {

    UMLClass correspondingClass = null;
    UMLClass otherClass = null;

    boolean isAssignableAssociation =
      (assoc.getStereotype().equalsIgnoreCase("assignable") ? true : false);
    boolean isForeignKeyAssociation =
      (assoc.getStereotype().equalsIgnoreCase("foreignkey") ? true : false);

    // Get the full class name of the aggregating class. Needed for the keys
    String fullClassNameOfRoleContainingKeys =
      assoc.fullClassNameOfRoleContainingKeys();

    // Assignable association could potentially have no keys. In this
    // case fullClassNameOfRoleContainingKeys would be null.
    if (fullClassNameOfRoleContainingKeys != null) {

      // Get the "aggregating" class.
      if (fullClassNameOfRoleContainingKeys.equals(classA.getFullName())) {
        // Keys are read from the role of the class named by fullClassNameOfRoleContainingKeys. The
        // other class supplies the names the key types must match.
        correspondingClass = classA;
        otherClass = classB;
      } else {
        correspondingClass = classB;
        otherClass = classA;
      }

      UMLAssociationRole role = assoc.getCorrespondingRole(correspondingClass);

      int numKeys = role.getKeys().size();
      Vector<String> keyNames = new Vector<String>();
      HashMap<String, String> keyNamesHashmap = new HashMap<String, String>();
      Vector<String> keyTypeNames = new Vector<String>();
      HashMap<String, String> keyTypeNamesHashmap =
        new HashMap<String, String>();
      String keyName = null;
      String keyTypeName = null;

      // Key names and type names are trimmed. Blank or null entries are left out of the duplicate
      // checks.
      for (int i = 0; i < numKeys; i++) {
        if (role.getKey(i).getName() != null
          && role.getKey(i).getName().trim().length() != 0) {
          keyName = role.getKey(i).getName().trim();
          keyNames.add(keyName);
          keyNamesHashmap.put(keyName, keyName);
        }
        if (role.getKey(i).getTypeName() != null
          && role.getKey(i).getTypeName().trim().length() != 0) {
          keyTypeName = role.getKey(i).getTypeName().trim();
          keyTypeNames.add(keyTypeName);
          keyTypeNamesHashmap.put(keyTypeName, keyTypeName);
        }
      }

      // check for duplicate names in keys
      Iterator<String> iter = keyNamesHashmap.values().iterator();
      while (iter.hasNext()) {
        keyName = iter.next();
        // Differing first and last positions mean a repeated key name. For example, keys
        // ["id","id"] are reported once for "id".
        if (keyNames.indexOf(keyName) != keyNames.lastIndexOf(keyName)) {
          MsgFactory.msg(30550).arg(correspondingClass.getName()).arg(
            otherClass.getName()).arg(keyName).arg(correspondingClass.getName()).arg(
            otherClass.getName()).report();
        }
      }

      iter = keyTypeNamesHashmap.values().iterator();
      // check for duplicate key type names
      while (iter.hasNext()) {
        keyTypeName = iter.next();
        if (keyTypeNames.indexOf(keyTypeName) != keyTypeNames
          .lastIndexOf(keyTypeName)) {
          MsgFactory.msg(30550).arg(otherClass.getName()).arg(
            correspondingClass.getName()).arg(keyTypeName).arg(
            otherClass.getName()).arg(correspondingClass.getName()).report();
        }
      }

      // Get the lists of all aggregated fields in both classes
      String[] sortedAggregatedFieldNamesHere =
        getAggregatedFields(correspondingClass);
      // binarySearch below needs sorted arrays, so both lists are sorted first.
      Arrays.sort(sortedAggregatedFieldNamesHere);
      String[] sortedAggregatedFieldNamesThere =
        getAggregatedFields(otherClass);
      Arrays.sort(sortedAggregatedFieldNamesThere);

      // Check all the keys on the "based from" struct
      for (int i = 0; i < numKeys; i++) {
        boolean matchFound = false;
        keyName = role.getKey(i).getName();
        if (null != keyName) {
          keyName = keyName.trim();
        }
        // If its an assignable and keyname is blank optional id
        if (isAssignableAssociation && ((keyName == null)
          || (keyName.length() == 0))) {

          // An assignable association may leave a key name blank. That key is accepted without any
          // lookup.
          matchFound = true;
        }

        // Check all the attributes of the corresponding class.
        int correspClassAttrSize = correspondingClass.getAttributes().size();

        for (int j = 0; j < correspClassAttrSize && !matchFound; j++) {
          // Attribute parsed. Lets check it's name to see if we have a match
          // to the keyName
          UMLAttribute currentAttrib = correspondingClass.getAttribute(j);

          if (keyName.equals(currentAttrib.getName())) {
            // We've found the attrib that matches this keyName so we can set
            // the matchFound to true so as we can skip flagging an error
            matchFound = true;

            // Extra check for foreign key associations.
            // The field should be nullable if it is a details struct;
            // otherwise give a message.
            // This message would be issued when we are at the field belonging
            // to the "based on" struct.
            if (
            // if the association is a foreign key association
            isForeignKeyAssociation
            // and if the current attribute is not explicitly given Nulls OK
              && !currentAttrib.isOptionNullsOkExplicitlySpecified()
              // and if the current struct belonging to the attribute is a
              // details one
              && currentAttrib.getStereotype().equalsIgnoreCase("details")
              // only if the struct belonging to the current attribute is also
              // the based-from struct of the association.
              && correspondingClass != otherClass) {
              MsgFactory.msg(20450).arg(currentAttrib.getName()).arg(
                correspondingClass.getName()).arg("Allow NULL's on this database field").report();
            }
          }

        }

        if (!matchFound) {
          // Not found yet - check aggregated fields (one level only)
          if (Arrays.binarySearch(sortedAggregatedFieldNamesHere, keyName)
            >= 0)
            matchFound = true;
        }

        // Check with period
        if (!matchFound) {
          int indexOfPeriod = keyName.indexOf(".");
          // A dotted key passes when the part before the first period names an aggregate of this
          // class. For example, "address.street" needs an aggregate "address". The continue skips
          // the error. A leading period is never accepted.
          if (indexOfPeriod > 0) {
            String aggregatedFieldName =
              keyName.substring(0, indexOfPeriod);
            if (Arrays.binarySearch(sortedAggregatedFieldNamesHere,
              aggregatedFieldName) >= 0) {
              continue;
            }
          }

          // OK, we've checked everything that could possibly be checked here at
          // this point, if still no match - then throw the error.
          MsgFactory.msg(30420).arg(assoc.getStereotype()).arg(
            correspondingClass.getName()).arg(otherClass.getName()).arg(
            role.getKey(i).getName()).report();
        }
      } // outer iteration for keys

      // Check all the types on the "other" struct
      for (int i = 0; i < numKeys; i++) {
        boolean matchFound = false;
        String typeName = role.getKey(i).getTypeName();
        if (null != typeName) {
          typeName = typeName.trim();
        }
        // If its an assignable and keyname is blank optional id
        if (isAssignableAssociation && ((typeName == null)
          || (typeName.length() == 0))) {

          // A blank type name is accepted the same way for assignable associations.
          matchFound = true;
        }

        // check all the attributes of the "other" class.
        int otherClassAttrSize = otherClass.getAttributes().size();
        for (int j = 0; j < otherClassAttrSize && !matchFound; j++) {
          // Attribute parsed. Lets check it's name. We know that it has to
          // be one of the names that we have already found.
          UMLAttribute currentAttrib = otherClass.getAttribute(j);

          if (typeName.equals(currentAttrib.getName())) {
            // We've found the attrib that matches this typeName so we can set
            // the matchFound to true so as we can skip flagging an error
            matchFound = true;
          }
        }

        if (!matchFound) {
          // Not found yet - check aggregated fields (one level only)
          if (Arrays.binarySearch(sortedAggregatedFieldNamesThere, typeName)
            >= 0)
            matchFound = true;
        }

        // Check with period
        if (!matchFound) {
          int indexOfPeriod = typeName.indexOf(".");
          if (indexOfPeriod > 0) {
            String aggregatedFieldName =
              typeName.substring(0, indexOfPeriod);
            if (Arrays.binarySearch(sortedAggregatedFieldNamesThere,
              aggregatedFieldName) >= 0) {
              // The same dotted rule applies, checked against the other class's aggregates.
              continue;
            }
          }
          // OK, we've checked everything that could possibly be checked here at
          // this point, if still no match - then throw the error.
          MsgFactory.msg(30430).arg(assoc.getStereotype()).arg(
            correspondingClass.getName()).arg(otherClass.getName()).arg(
            role.getKey(i).getTypeName()).report();
        }
      } // outer iteration for key type / key reference

    } else if (isAssignableAssociation) {
      // Handle the case when the aggregating class does not have an
      // assignable key

      // If we find one attibute that is common to both classes, keys
      // not required.
      boolean matchAttributeFound = false;

      // Without keys, an assignable association needs at least one attribute name common to both
      // classes.
      for (int i = 0; i < classA.getAttributes().size() && !matchAttributeFound; i++) {
        for (int j = 0; j < classB.getAttributes().size(); j++) {
          if (classA.getAttribute(i).getName().equals(
            classB.getAttribute(j).getName())) {
            matchAttributeFound = true;
            break;
          }
        }
      }

      if (!matchAttributeFound) { // Check aggregate relations in both
        // structures
        HashMap<String, String> attributesInClassA =
          new HashMap<String, String>();
        Vector<String> attributesInClassB = new Vector<String>();

        // Collect the names of the aggregated children of classA
        for (int j = 0; j < classA.getAssociations().size(); j++) {

          UMLAssociation currentAssociation =
            (UMLAssociation) classA.getAssociation(j);

          if (currentAssociation.getCorrespondingRole(classA).isAggregate()) {
            // Otherwise a role name of an aggregate shared by both classes is enough.
            attributesInClassA.put(
              currentAssociation.getOtherRole(classA).getName(),
              currentAssociation.getOtherRole(classA).getName());
          }
        }

        // Collect the names of the aggregated children of classB
        for (int j = 0; j < classB.getAssociations().size(); j++) {

          UMLAssociation currentAssociation =
            (UMLAssociation) classB.getAssociation(j);

          if (currentAssociation.getCorrespondingRole(classB).isAggregate()) {
            attributesInClassB.add(
              currentAssociation.getOtherRole(classB).getName());
          }
        }

        // Check is any of the aggregated children of one class match the other
        // class and vice versa
        String attributeName = "";
        Iterator<String> iter = attributesInClassA.values().iterator();
        while (iter.hasNext()) {
          attributeName = iter.next();
          if (attributesInClassB.indexOf(attributeName) != -1) {
            matchAttributeFound = true;
            break;
          }
        }
      }

      // Reported only when neither a common attribute nor a common aggregate role name exists.
      if (!matchAttributeFound) {
        MsgFactory.msg(20370).arg(classA.getName()).arg(classB.getName()).report();
      }
    }
  } // end method

  // ___________________________________________________________________________
  /**
   * Validates the operations of process classes (returned fields, mandatory
   * fields, message style web service operations and batch operations), the
   * subclasses of process, loader and entity classes, and the AutoID and
   * business date field of all operations.
   *
   * @throws GeneratorException if anything goes wrong during processing.
   */
  private void validateSubclassesAndMandatoryFields()
    throws GeneratorException {

    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    int numClasses = model.getAllClassesArrayList().size();
    UMLClass cls = null;
    UMLOperationExt oper = null;

    for (int i = 0; i < numClasses; i++) { // processing all classes

      // Retrieve the object representing this class and determine
      // the type of class which we have encountered.
      cls = model.getClassByIndex(i);
      boolean isLoaderClass = (cls instanceof UMLLoaderClass);
      if (cls instanceof UMLProcessClass || isLoaderClass
        || cls instanceof UMLEntityClass) {

        if (cls instanceof UMLProcessClass) {
          // Confirm that all methods which are marked to be mandatory are
          // marked mandatory correctly.

          UMLOperation[] allOperations =
            cls.getOwnAndInheritedOperationsDistinct();

          // Own and inherited operations are checked, but only for processes assigned to a server
          // component.
          for (UMLOperation currentOperation : allOperations) {

            // Process all the operations
            UMLServerComponent assignedServerComponent =
              ((UMLProcessClass) cls).getAssignedServerComponent();

            if (assignedServerComponent != null) {
              // Make sure that the correct mandatory fields are flagged
              // and if not, flag an error.
              processReturnedFields(cls, (UMLOperationExt) currentOperation);
              validateMandatoryFieldsForOneOperation(currentOperation);
              // Adding validations on an DOWS operation
              validateMsgStyleDOWSOperation(currentOperation);
            }
          }

          // Only the first batch operation of the class is validated.
          for (int j = 0; j < cls.getOperations().size(); j++) {
            UMLOperation currentOperation =
              (UMLOperation) cls.getOperation(j);
            if (currentOperation.getStereotype().equals("batch")) {
              // Only the first "batch" operation is checked. It may have no parameters or a single
              // struct parameter.
              if (currentOperation.getParameters().size() > 1
                || (currentOperation.getParameters().size() == 1 && !(currentOperation
                  .getParameter(0).getParameterTypeClass() instanceof UMLStructClass))) {
                MsgFactory.msg(40330).arg(cls.getName()).arg(
                  currentOperation.getName()).arg(
                  currentOperation.getStereotype()).report();
              }
              break;
            }
          }
        }

        Vector<UMLClass> subClasses = cls.getSubclasses();

        // Make sure that every Loader class has only one subclass
        if (isLoaderClass && subClasses.size() > 1) {
          // A loader may have at most one subclass.
          MsgFactory.msg(31500).arg(cls.getName()).report();
        }

        int replacementCount = 0;

        for (int j = 0; j < subClasses.size(); j++) {
          // Check if current sub class has a replacesuperclass option set
          // to true
          UMLInterfaceClass currentSubClass =
            (UMLInterfaceClass) subClasses.get(j);

          if (currentSubClass.getOptionReplaceSuperclass()) {
            replacementCount++;
          }

          // Check if more than one sub class of current class is set to
          // replace its super class. If true, throw a msg
          if (replacementCount > 1) {
            // The break reports at most once per superclass, when the second replacing subclass
            // appears.
            MsgFactory.msg(30570).arg(cls.getName()).report();
            break;
          }
        }
      }

      // Now check all operations in the class looking for operations which
      // have an invalid autoID
      int numOperations = cls.getOperations().size();
      // iterate through all operations
      for (int k = 0; k < numOperations; k++) {
        oper = (UMLOperationExt) cls.getOperation(k);

        // Client visible operations (other than REST ones) must not return
        // structs containing multi-lists.
        if (cls instanceof UMLInterfaceClass
          && ((UMLInterfaceClass) cls).getAssignedServerComponent() != null
          && !(cls instanceof UMLRestClass)) {
          String typeName = oper.getFullTypeName();
          // Uses structsContainingMultiLists, filled by setRequiredFlagsForStructs, so that step
          // must come first.
          if (structsContainingMultiLists.containsKey(typeName)) {
            MsgFactory.msg(31170).arg(typeName).arg(cls.getName()).arg(
              oper.getName()).report();
          }
        }

        // validate the AutoID
        validateOperationAutoID(oper);

        // validate the BusinessDateField
        validateBusinessDateField(oper);

        // This checks for params on the operation which are invalid and need
        // to be flagged. There is a base-level object representing an invalid
        // parameter and it contains all of the various nulls etc which have
        // to be defined correctly to avoid being flagged up in here. This is
        // only true once we are 100% certain that everything will have already
        // been fully updated with all of its types, embedded classes, etc.
        oper.isValidAfterReferencesPatched();

        // Retrieve the parameters for this operation now
        int numParameters = oper.getParameters().size();
        for (int n = 0; n < numParameters; n++) {
          // retrieve this parameter
          UMLParameter param = oper.getParameter(n);
          // exclude web service operations taking structs with lists from the
          // web client
          if (cls instanceof UMLInterfaceClass
            && ((UMLInterfaceClass) cls).getAssignedServerComponent() != null
            && structContainingLists.containsKey(
              param.getParameterFullTypeName())
            && cls instanceof UMLWSInboundClass) {
            // The flag is set only on web service inbound classes with a server component whose
            // parameter struct contains lists.
            oper.setExcludeFromWebClient(true);
          }
        } // parameters
      } // operations
    } // processing all classes
  }

  // ________________________________________________________________________
  /**
   * This method checks the stereotype of the operation and process any
   * additional validation specific to the DOWS operation; in this case
   * validating that MSG style entry points have a void return type and no
   * parameters.
   *
   * @param operation - The operation to be validated
   * @throws GeneratorException
   */

  private void validateMsgStyleDOWSOperation(UMLOperation operation)
    throws GeneratorException {

    // The parent class is cast to an interface class, which assumes the operation belongs to one.
    UMLInterfaceClass currentClass = (UMLInterfaceClass) operation.getParentClass();
    boolean isWebServiceClass = currentClass instanceof UMLWSInboundClass;

    // Validate if Msg entry point has been specified correctly.
    if (isWebServiceClass && currentClass.getOptionXMLDocument()) {
      // XMLDocument webservice endpoint can not return anything.
      if (!"void".equals(operation.getTypeName())) {
        MsgFactory.msg(21220).arg(currentClass.getName()).arg(
          operation.getName()).report();
      }

      // XMLDocument webservice endpoint does not have context parameters.
      if (operation.getParameters().size() > 0) {
        MsgFactory.msg(21230).arg(currentClass.getName()).arg(
          operation.getName()).report();
      }
    }
  }

  // ________________________________________________________________________
  /**
   * This method validates the mandatory fields for the current operation. Note
   * that this method does nothing for operations which are not "public".
   *
   * @param operation - The operation to be validated
   * @throws GeneratorException
   */
  private void validateMandatoryFieldsForOneOperation(UMLOperation operation)
    throws GeneratorException {

    // Validation is valid for public methods only
    if (!operation.isPublic()) {

      // Non-public operations get no mandatory-field checks.
      return;
    }

    // Iterate through the parameters of this operation
    int parameterCount = operation.getParameters().size();

    for (int i = 0; i < parameterCount; i++) {
      // Retrieve the option of mandatory fields for this parameter
      UMLParameter param = (UMLParameter) operation.getParameter(i);

      String mandatoryFields = param.getOptionMandatoryFields();

      // Validate for mandatory fields
      validateMandatoryFieldsForOneParameter(param, mandatoryFields);
    }
  }

  // ________________________________________________________________________
  /**
   * Process the fields returned by this operation and stores them (after
   * prefixing with 'result.' into a static TreeMap.
   *
   * NOTE: Within the map, no FQN is used at all as far as the keys are
   * concerned.
   *
   * @param parentClass - The class containing the operation
   * @param operation - The operation to be processed
   * @throws GeneratorException
   */
  private void processReturnedFields(final UMLClass parentClass,
    final UMLOperationExt operation) throws GeneratorException {

    ArrayList<String> allFieldsReturned;

    // Process field level security for public operations only
    if (!operation.isPublic()) {
      // Non-public operations get no field level security entries.
      return;
    }

    // Get the name for the fully qualified operation we're going to process
    String operName = getOperNameForFieldLevelSecurity(parentClass, operation);

    // Get all possible fields that could be returned (complete with their
    // nested counterparts)
    ArrayList<String> allFieldsReturnedUnprefixed = getAllFields(operation);

    // Apply the 'result.' prefix to all the fields
    allFieldsReturned =
      applyResultPrefixToFields(allFieldsReturnedUnprefixed);

    // Start populating the static entry for the fields returned
    for (int i = 0; i < allFieldsReturned.size(); i++) {
      String fieldReturnedName = allFieldsReturned.get(i);
      // The key joins the operation name and the prefixed field. For example, field "person.name"
      // is stored under operName + ".result.person.name".
      String fieldKey = operName + "." + fieldReturnedName;

      // Validate for field names exceeding a certain length (as to enable to
      // store them in the database).
      if (fieldReturnedName.length() > 254) {
        // The length limit applies to the prefixed name. With the 7 characters of "result.", the
        // unprefixed path may be at most 247 characters. Over-long fields get no entry.
        MsgFactory.msg(21100).arg(fieldReturnedName).arg(
          parentClass.getName()).arg(operation.getName()).arg(
          String.valueOf(fieldReturnedName.length())).arg(
          String.valueOf(254)).report();
      } else {
        FieldReturnedInfo fieldLevelSecurityInfo =
          new FieldReturnedInfo(operName, fieldReturnedName, "");
        // Every returned field first gets an entry with an empty SID. The secured fields below
        // overwrite their entries with the configured SID.
        stFieldsReturnedEntries.put(fieldKey, fieldLevelSecurityInfo);
      }
    }

    // Now, update the fields already existing with the SIDs provided
    String securedFields = operation.getOptionSecureFields();
    // Nothing else to validate if no security is in place; we've done enough
    // by ensuring that all the possible fields that can be returned by the
    // operation don't exceed a certain length.
    if (securedFields.length() == 0) {
      // An empty option adds no SIDs, but the entries with empty SIDs above remain.
      return;
    }

    // Convert the comma separated string into an array
    String[] fieldsAndSIDsArray = delimitedText2StringArray(securedFields);

    // Convert to a treemap in which the keys are the field names and the
    // values their SIDs. The set operations below are applied to the key set.
    TreeMap<String, String> securedFieldsMap =
      securedFieldsToTreeMap(fieldsAndSIDsArray);

    String[] fieldsSpecifiedArray =
      new String[securedFieldsMap.keySet().size()];
    securedFieldsMap.keySet().toArray(fieldsSpecifiedArray);

    for (String fieldReturnedName : fieldsSpecifiedArray) {

      // Returned field names carry the "result." prefix, so secure-field names must include it to
      // match.
      if (!allFieldsReturned.contains(fieldReturnedName)) {
        MsgFactory.msg(31400).arg(fieldReturnedName).arg(
          parentClass.getName()).arg(operation.getName()).report();
      }
      // Get the full name
      String fieldKey = operName + "." + fieldReturnedName;
      // The entry is stored even when the field is not returned and 31400 was just reported, so
      // the map can hold fields the operation never returns.
      String fieldReturnedSID = securedFieldsMap.get(fieldReturnedName);
      FieldReturnedInfo fieldLevelSecurityInfo =
        new FieldReturnedInfo(operName, fieldReturnedName, fieldReturnedSID);
      stFieldsReturnedEntries.put(fieldKey, fieldLevelSecurityInfo);
    }
  }

  // ________________________________________________________________________
  /**
   * This method performs validation on the current parameter. It checks that
   * all the mandatory fields exist.
   *
   * @param currentParameter - The parameter being validated
   * @param commaDelimitedFieldList - A comma delimited list of the field names
   * under consideration
   * @throws GeneratorException
   */
  private void validateMandatoryFieldsForOneParameter(
    final UMLParameter currentParameter, final String commaDelimitedFieldList)
    throws GeneratorException {

    // Quick return if there are no mandatory fields for validation
    if (commaDelimitedFieldList.length() == 0) {

      return;
    }
    // Get all possible fields of the parameter as a collection
    ArrayList<String> allFieldsForType = getAllFields(currentParameter);

    // Retrieve the fully qualified field names for the fields specified
    // (without the context parameter prefix)
    String[] fieldsSpecifiedArray =
      delimitedText2StringArray(commaDelimitedFieldList);
    // Check if every field specified is actually in the allFieldsForType list
    // Specified field list must be a valid one

    for (String currentField : fieldsSpecifiedArray) {
      // Names are relative to the parameter struct with no parameter prefix, such as
      // "person.name". A parameter that is not a struct yields no fields, so every named field is
      // reported.
      if (!allFieldsForType.contains(currentField)) {
        UMLOperation parentOperation = currentParameter.getParentOperation();
        MsgFactory.msg(31070).arg(currentField).arg(
          currentParameter.getName()).arg(parentOperation.getParentClassName()).arg(
          parentOperation.getName()).report();
      }
    }
  }

  // ________________________________________________________________________
  /**
   * Applies the 'result.' prefix to the fields.
   *
   * @param returnedFieldsList list of fields returned by an operation
   * @return ArrayList resultant collection of fields prefixed with
   * 'result.'
   */

  private ArrayList<String> applyResultPrefixToFields(
    final ArrayList<String> returnedFieldsList) {
    int numOfEntries = returnedFieldsList.size();
    ArrayList<String> result = new ArrayList<String>(numOfEntries);
    String currentEntry;
    for (int i = 0; i < numOfEntries; i++) {
      currentEntry = (String) returnedFieldsList.get(i);
      result.add("result." + currentEntry);
    }

    return result;
  }

  // ________________________________________________________________________
  /**
   * Converts a comma delimited string into an array after trimming the
   * space around the fields.
   *
   * @param commaDelimitedFieldList comma separated fields
   * @return resultant array of fields in the original string.
   */
  private String[] delimitedText2StringArray(
    String commaDelimitedFieldList) {

    Vector<String> resultVector =
      new Vector<String>();

    int resultCount = 0;

    // StringTokenizer skips empty tokens, so "a,,b" gives ["a","b"]. A token of spaces is kept as
    // "" after the trim, so "a, ,b" gives ["a","","b"]. An empty input gives an empty array.
    StringTokenizer tokenizer =
      new StringTokenizer(commaDelimitedFieldList, ","); // use comma as
    // separator
    while (tokenizer.hasMoreElements()) {
      resultVector.add(tokenizer.nextToken().trim());
      resultCount++;
    }

    String[] resultArray = new String[resultCount];
    resultVector.toArray(resultArray);

    return resultArray;
  }

  // ________________________________________________________________________
  /**
   * Converts a string array (fields and their assigned SIDs for e.g.
   * 'fieldA=sidA,fieldB=sidB') into a treemap.
   *
   * @param fieldsAndSIDsArray existing fields and their assigned SIDs.
   * @return The resultant treemap
   */
  private TreeMap<String, String> securedFieldsToTreeMap(
    final String[] fieldsAndSIDsArray) {

    TreeMap<String, String> result = new TreeMap<String, String>();

    // iterate across the already tokenized array (made up of 'field_name=sid
    // name')
    for (final String currentPair : fieldsAndSIDsArray) {
      // Each entry must contain '=' after at least one character. For example, "a=s1" maps a to s1
      // and "a=" maps a to "". Entries "=s1" and "a" are dropped. If a field is repeated, the last
      // SID wins.
      int equalsPointer = currentPair.indexOf("="); // get the position of '='

      // If the LHS is there
      if (equalsPointer > 0) {
        String lhs = currentPair.substring(0, equalsPointer);

        String rhs;
        // An '=' in the last position leaves nothing to its right, so the field gets an empty SID.
        if (equalsPointer < currentPair.length() - 1) { // there is
          // something to the right of
          // the '='
          rhs = currentPair.substring(equalsPointer + 1);
        } else {
          // Nothing after the '='; use an empty SID.
          rhs = "";
        }

        result.put(lhs, rhs);
      }
    }
    return result;
  }

  // ________________________________________________________________________
  /**
   * Returns the operation name used as key prefix for the field level
   * security entries, built from the class and operation names.
   *
   * @param parentClass - The class containing the operation
   * @param umlOperation - The operation
   */
  private String getOperNameForFieldLevelSecurity(final UMLClass parentClass,
    final UMLOperation umlOperation) {

    // The class and operation names stay set in the TokenTable instance after this call.
    tokens.putToken(Token.kClassName, parentClass.getName());
    tokens.putToken(Token.kOpName, umlOperation.getName());
    return tokens.replaceToken(kTemplateOperationName);
  }

  // ________________________________________________________________________
  /**
   * validateBusinessDateField
   *
   * Check whether the business_date_field option value is valid. There are two
   * ways of specifying the business_date_field option. One is to specify a
   * parameter name and a data item name separated by a period, for example
   * "theParam.LodgmentDt". The second way is a simple data
   * item name that should be found in a parameter. Iterate thru the parameters
   * to find the specified data item. Once we have the data item, validate that
   * the fundamental type is one of the two kinds of supported dates SVR_DATE
   * and SVR_DATETIME. The index of the parameter containing the field and the
   * name of the field are saved in the operation object.
   *
   * @param operation
   * @throws GeneratorException
   */
  private void validateBusinessDateField(UMLOperationExt operation)
    throws GeneratorException {

    // get option buinessDateField.
    boolean valid = true;
    // Surrounding spaces are trimmed, so an option of only spaces counts as not set.
    String optionBizDateField = operation.getOptionBusinessDateField().trim();
    if (optionBizDateField.equals(""))
      return;

    // Verify if it has at least one param.
    int paramSize = (operation.getParameters().size());

    // The labelled block lets the single-character case jump straight to the report below.
    checkOption:
    if (paramSize == 0) {
      valid = false;
    } else {
      int posOfPeriod = optionBizDateField.indexOf('.');
      // if it starts with a period, fail.
      if (posOfPeriod == 0) {
        // A leading period, as in ".LodgmentDt", has no parameter name and is rejected.
        valid = false;
      } else {
        // find the dataItem. Save the
        // param index and dataItem name in the operation.
        // get the param name and dataItem name portion of the opt.
        String paramName = "";
        String bizDateFieldName = optionBizDateField;
        if (posOfPeriod != -1) {
          if (optionBizDateField.length() == 1) {
            valid = false;
            break checkOption;
          }
          // Splits at the first period. For example, "theParam.LodgmentDt" gives parameter
          // "theParam" and field "LodgmentDt".
          paramName = optionBizDateField.substring(0, posOfPeriod);
          bizDateFieldName = optionBizDateField.substring(posOfPeriod + 1);
        }
        // loop thru the params looking for a bizDateField.
        UMLAttribute bizDateField = null;
        int indxOfParamIncludingBizDate = -1;
        for (int i = 0; i < paramSize; i++) {
          UMLParameter param = operation.getParameter(i);
          UMLClass paramTypeClass = param.getParameterTypeClass();
          // With one parameter, or no parameter name in the option, the first parameter is used
          // and the given name is not checked.
          if (paramName.equals("") || (paramSize == 1)) {
            // no parameter name given or a single parameter; use the first
            // parameter.
            bizDateField = paramTypeClass.getAttributeByName(bizDateFieldName);
            indxOfParamIncludingBizDate = 0;
            // found it so break out of the for loop for params.
            break;
          }
          if (param.getName().equals(paramName)) {
            // found the param
            bizDateField = paramTypeClass.getAttributeByName(bizDateFieldName);
            indxOfParamIncludingBizDate = i;
            break;
          }

        } // for
        // Also null when a named parameter matches none of the parameters, which is reported as
        // invalid.
        if (bizDateField == null) {
          valid = false;
        } else {
          // found a business date field whose typeclass is a
          // domain.
          UMLDomainClass bizDateFieldDomainClass = bizDateField.getTypeClass();
          // check for type.
          String eventualType = bizDateFieldDomainClass.getEventualTypeName();
          // Relies on the attribute's type class set in patchObjectReferences, so this must run
          // after it. The parameter index and field name are saved even when the type turns out
          // invalid.
          valid =
            ((eventualType.equals("SVR_DATE")) || (eventualType.equals("SVR_DATETIME")));
          // only the above two types are allowed.
          operation.setIndexOfParamIncludingBizDate(indxOfParamIncludingBizDate);
          operation.setNameOfBizDateField(bizDateFieldName);
        }
      }
    } // else
    if (!valid) {
      UMLClass umlClass = operation.getParentClass();
      MsgFactory.msg(21150).arg("business_date_field").arg(optionBizDateField).arg(
        umlClass.getFullName()).arg(operation.getName()).arg(
        "SVR_DATE").arg(
        "SVR_DATETIME").report();
    }
  }

  // ___________________________________________________________________________
  /**
   * Validate the MaxCount field.
   *
   *
   * @param operation The operation to check.
   */
  private void validateOperationAutoID(UMLOperationExt operation)
    throws GeneratorException {

    // Filter out non-entity operations. Entity operations are ones that
    // extend the EntityBaseOperation class.
    if (!(operation instanceof EntityBaseOperation))
      return;

    UMLModel model = UMLModelExt.getDefaultModel();
    UMLClass cls = operation.getParentClass();
    UMLDomainClass currentDomainClass = null;
    UMLClass attrTypeClass = null;

    // Retrieve the operation as the correct type
    EntityBaseOperation currentOperation = (EntityBaseOperation) operation;

    // Check if the operation is an insert operation.
    if ((!(currentOperation instanceof EntityInsert)
      && !(currentOperation instanceof EntityNsInsert))) {
      // Only insert operations, plain or Ns, carry an AutoID to check.
      return;
    }

    // Retrieve the autoid name for this operation
    String optionAutoID = currentOperation.getOptionMaxCount();

    // Check to see if we have something? AutoIDs cannot be empty string.
    if (optionAutoID.equals("")) {
      return;
    }

    // The MaxCount option names an attribute of the operation's parent class. If no such attribute
    // exists, or its type is not a domain, nothing is reported.
    UMLAttribute currentAttribute = cls.getAttributeByName(optionAutoID);

    // If we found the attribute to apply the autoid to, retrieve its type
    if (currentAttribute != null) {
      attrTypeClass =
        model.getClassByFullName(currentAttribute.getTypeName());
    }

    // The attribute must be a domain class and if we have an attribute type,
    // we can convert it to a domain from this point on
    if (attrTypeClass != null && attrTypeClass instanceof UMLDomainClass) {
      currentDomainClass = (UMLDomainClass) attrTypeClass;
    }
    if (currentDomainClass != null) {
      // Resolve the domain chain and identify the final domain
      // to establish the fundamental type.
      String eventualType = currentDomainClass.getEventualTypeName();
      // The whole domain chain is unwound, so a domain built on another domain still passes when
      // the chain ends in SVR_INT64.
      if (!eventualType.equals(kAutoIDFundamentalType)) {
        MsgFactory.msg(31060).arg(
          currentAttribute.getName()).arg(cls.getName()).arg(
          currentOperation.getName()).arg(eventualType).report();
      }
    }
  }

  // ________________________________________________________________________
  /**
   * Allows some tests to run which can only be done when all objects have been
   * created.
   *
   * @throws GeneratorException
   */
  private void postObjectResolutionValidations() throws GeneratorException {

    // Retrieve the global model.
    UMLModelExt defaultModel = UMLModelExt.getDefaultModel();

    // validate that the description attribute of the list RDO is of
    // the right type; check the type class name; description never carries a
    // length
    for (int i = 0; i < stListRDOEntries.size(); i++) {
      UMLListRdoClass currListRDOClass =
        (UMLListRdoClass) stListRDOEntries.get(i);
      // Only a description attribute in the single slot is type-checked. Other attribute kinds are
      // skipped silently.
      if (currListRDOClass.getAttributes()
          .get(0) instanceof UMLDescriptionAttribute) {
        UMLDescriptionAttribute theDescriptionAttrib =
          (UMLDescriptionAttribute) currListRDOClass.getAttributes().get(0);

        if (null != theDescriptionAttrib) {
          boolean isValidTypeClass = false;
          UMLClass attribTypeClass =
            UMLModelExt.getDefaultModel().getClassByFullName(
              theDescriptionAttrib.getTypeName());
          if (attribTypeClass != null
            && attribTypeClass instanceof UMLDomainClass) {
            UMLDomainClass theDomain = (UMLDomainClass) attribTypeClass;
            String eventualTypeName = theDomain.getEventualTypeName();
            String basicName =
              UMLModelExt.removeUMLLengthSpecifier(eventualTypeName);
            // The length suffix is stripped first, so any length of SVR_STRING passes.
            isValidTypeClass =
              (basicName.equals("SVR_STRING") || basicName.equals("SVR_UNBOUNDED_STRING"));
          }

          if (!isValidTypeClass) {
            MsgFactory.msg(30590).arg(currListRDOClass.getName()).arg(
              theDescriptionAttrib.getName()).report();
          }
        }
      }
    }
    // Sort all the entities and validate the attributes for each entity
    UMLEntityClass[] sortedEntities =
      UMLModelExt.getDefaultModel().getSortedEntities();
    int numOfSortedEntities = sortedEntities.length;

    for (int i = 0; i < numOfSortedEntities; i++) {
      // Entities are validated in sorted order before any replacements are collected.
      sortedEntities[i].validateAttributes();
    }
    defaultModel.collectClassesWhichNeedToBeReplaced(sortedEntities);
    defaultModel.collectClassesWhichNeedToBeReplaced(
      UMLModelExt.getDefaultModel().getSortedProcesses());
    defaultModel.collectClassesWhichNeedToBeReplaced(UMLModelExt.getDefaultModel().getSortedLoaders());
    defaultModel.collectClassesWhichNeedToBeReplaced(
      UMLModelExt.getDefaultModel().getSortedWebServiceConnectorClasses());

  }

  /**
   * Return the list of all fields for the given parameter. Note that the fields
   * for associations (aggregates) are listed starting from the containing
   * class. So rdoClass.trial.person.job.pos would be a valid field in the list
   * (assuming an attribute 'pos' exists in job class)
   *
   * @param currentParameter - The target parameter
   * @return - An ArrayList containing names of all fields belonging to the
   * parameter and its aggregates.
   */
  private ArrayList<String> getAllFieldsForParameter(
    final UMLParameter currentParameter) {

    UMLClass paramTypeClass;
    ArrayList<String> allFieldsForParameter = new ArrayList<String>();

    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    // The type is resolved by full name, so only struct types yield fields. Domains and unknown
    // types give an empty list.
    paramTypeClass =
      model.getClassByFullName(currentParameter.getParameterFullTypeName());

    // If param type class is not a struct then nothing to process so
    // move on to the next one.
    if (paramTypeClass instanceof UMLStructClass) {
      UMLStructClass currentStructClass =
        (UMLStructClass) paramTypeClass;
      getAllFieldsForStructs(currentStructClass, "", allFieldsForParameter);
    }

    return allFieldsForParameter;
  }

  // ________________________________________________________________________
  /**
   * This method retrieves all output fields for an operation and returns them.
   * It is similar to <code>getAllFieldsForParameter</code> except that it
   * processes the return type of the operation.
   *
   * @param operation The operation to check.
   * @return Arraylist of the operation of output fields.
   *
   */
  private ArrayList<String> getAllOutputFieldsForOperation(
    final UMLOperation operation) {

    UMLClass operTypeClass;
    ArrayList<String> allFieldsForOperation = new ArrayList<String>();

    // Retrieve the global model.
    UMLModel model = UMLModelExt.getDefaultModel();

    operTypeClass = model.getClassByFullName(operation.getFullTypeName());

    // If the return type class is not a struct then nothing to process.
    if (operTypeClass instanceof UMLStructClass) {
      UMLStructClass currentStructClass =
        (UMLStructClass) operTypeClass;
      getAllFieldsForStructs(currentStructClass, "", allFieldsForOperation);
    }

    return allFieldsForOperation;
  }

  // ________________________________________________________________________
  /**
   * This method retrieves possible fields for a given operation/parameter
   * (including the nested structures using the aggregate relationships so as to
   * assemble a complete list of fields) and returns it.
   *
   * @param umlObject The parameter or operation to determine fields for.
   * @return ArrayList of the parameter or operation fields.
   *
   */
  private ArrayList<String> getAllFields(final UMLObject umlObject) {

    // Make sure that here we are seeing ourselves as a UMLParameter or
    // UMLOperation
    if (umlObject instanceof UMLParameter) {
      return getAllFieldsForParameter((UMLParameter) umlObject);
    } else if (umlObject instanceof UMLOperation) {
      return getAllOutputFieldsForOperation((UMLOperation) umlObject);
    }

    // Only parameters and operations are passed in by callers. Any other object gets null.
    return null;
  }

  // ________________________________________________________________________
  /**
   * Adds the names of all fields of the struct, and recursively of its
   * aggregated structs, to the result list.
   *
   * @param currentStructClass - Should be an UMLStructClass for every recursive
   * iteration
   * @param prefix - name of the associated fields up to the last iteration
   * @param allFieldsForParameter - result list
   */

  private void getAllFieldsForStructs(UMLStructClass currentStructClass,
    String prefix, ArrayList<String> allFieldsForParameter) {
    int numFields = currentStructClass.getAttributes().size();
    for (int i = 0; i < numFields; i++) {
      UMLAttribute currAttribute = currentStructClass.getAttribute(i);
      // Aggregated fields are listed under their role path. For example, attribute "id" plus
      // aggregate role "addr" with attribute "street" gives ["id","addr.street"].
      allFieldsForParameter.add(prefix + currAttribute.getName());
    }

    // Now parse the struct and check for associations.
    int numAssociations =
      (currentStructClass.getAssociations().size());
    for (int j = 0; j < numAssociations; j++) {
      // Retrieve current association.
      UMLAssociation currentAssociation =
        (UMLAssociation) (currentStructClass.getAssociations().get(j));

      // Check if the current association is the containing association
      if (!currentAssociation.getCorrespondingRole(currentStructClass).isAggregate()) {
        continue;

      }
      UMLAssociationRole otherRole =
        currentAssociation.getOtherRole(currentStructClass);
      UMLClass currentAggregateClass = otherRole.getRoleClass();

      // The contained class is cast to a struct for the recursion.
      UMLStructClass otherRoleStructClass =
        (UMLStructClass) currentAggregateClass;
      // Continue recursively.
      getAllFieldsForStructs(otherRoleStructClass, prefix
        + otherRole.getName() + ".", allFieldsForParameter);
    }
  }

  // ___________________________________________________________________________
  /**
   * This is a static method to which we pass in a UMLClass and it returns a
   * list of the role names of all the classes aggregated by it.
   *
   * @param theClass The uml class to get names for.
   * @return list of all aggregated fields.
   */
  private static String[] getAggregatedFields(UMLClass theClass) {

    // Put the names of all aggregated fields in a vector
    int numOfAssociations = theClass.getAssociations().size();
    Vector<String> resultVector =
      new Vector<String>(numOfAssociations);

    // Iterate through all associations to retrieve any aggregate stuff.
    for (int i = 0; i < numOfAssociations; i++) {
      UMLAssociation assoc = theClass.getAssociation(i);

      // Now we need to find the roleOther as opposed to thisRole
      UMLAssociationRole thisRole = assoc.getCorrespondingRole(theClass);
      if (thisRole.isAggregate()) {

        UMLAssociationRole otherRole = assoc.getOtherRole(theClass);

        resultVector.add(otherRole.getName());
      }
    }

    // Holds role names of contained classes, unsorted. validateRoleKeys sorts them before
    // searching.
    return (String[]) (resultVector.toArray(new String[resultVector.size()]));
  }

  // ___________________________________________________________________________
  /**
   * Sets the state of the static flag: stDisableValidationOnTypeOfClientVisibleOper.
   */
  public static void setStDisableValidationOnTypeClientVisibleOper(
    boolean flag) {
    stDisableValidationOnTypeOfClientVisibleOper = flag;
  }

  // ___________________________________________________________________________
  /**
   * Sets the state of the static boolean : stReportDeprecation.
   */
  public static void setStReportDeprecation(boolean flag) {
    stReportDeprecation = flag;
  }

  // ___________________________________________________________________________
  /**
   * Returns the state of the static boolean : stReportDeprecation.
   *
   * @return If a deprecation check should be performed.
   */
  public static boolean getStReportDeprecation() {
    return stReportDeprecation;
  }

  // ___________________________________________________________________________
  /**
   * Sets the state of the boolean: stDeprecateEntityStructs.
   *
   */
  public static void setStDeprecateEntityStructs(boolean flag) {
    stDeprecateEntityStructs = flag;
  }

  // ___________________________________________________________________________
  /**
   * Returns the state of the static flag : stDeprecateEntityStructs.
   *
   * @return If a deprecation check should be performed for structs derived from
   * entities.
   */
  public static boolean getStDeprecateEntityStructs() {
    return stDeprecateEntityStructs;
  }

  // ___________________________________________________________________________
  /**
   * Sets the state of the static flag: stDisableValidationOnMultipleAssignments.
   */
  public static void setStDisableValidationOnMultipleAssignments(boolean flag) {
    stDisableValidationOnMultipleAssignments = flag;
  }

  // ___________________________________________________________________________
  /**
   * Sets the state of the static flag: stEnableStrictValidations.
   */
  public static void setEnableStrictValidations(boolean flag) {
    stEnableStrictValidations = flag;
  }

  // ___________________________________________________________________________
  /**
   * Getter for the stEnableStrictValidations state
   *
   * @return boolean flag
   */
  public static boolean getEnableStrictValidations() {
    return stEnableStrictValidations;
  }

  // ___________________________________________________________________________
  /**
   * Loops through the inheritence relations of subclasses replacing their
   * superclass and collects the deprecation info for deprecated superclasses
   * and deprecated operations in the chain of replaceable superclasses.
   *
   * @throws GeneratorException
   */
  private void validateDeprecationInheritance() throws GeneratorException {

    int numOfClasses = kSubClassToSuperClassMap.size();

    // Get array of sub and super classes.
    UMLInterfaceClass[] subClassesArray =
      kSubClassToSuperClassMap.keySet().toArray(
        new UMLInterfaceClass[numOfClasses]);
    UMLInterfaceClass[] superClassesArray =
      kSubClassToSuperClassMap.values().toArray(
        new UMLInterfaceClass[numOfClasses]);
    // Verify if each class if marked as deprecated.
    for (int i = 0; i < numOfClasses; i++) {
      UMLClass superClass = (UMLClass) superClassesArray[i];
      UMLInterfaceClass subClass = subClassesArray[i];

      // Only do the validation if the superclass can be replaced
      if (subClass.getOptionReplaceSuperclass()) {
        if (superClass.isDeprecated()) {
          collectInfoForTargetedDeprecatedClass(subClass, superClass, true,
            true);
        }

        // Look, for each operation, for a deprecated operation of the same
        // name in the replaceable super classes - if any.
        Vector<UMLDeprecatable> operations = subClass.getOperations();
        for (UMLDeprecatable oper : operations) {
          UMLDeprecatable deprecatedOper =
            getDeprecatedOperationInReplaceableSuperClasses(oper.getName(),
              subClass);
          if (deprecatedOper != null) {
            // An entry found here replaces any earlier entry for the same deprecated operation, so
            // the replacing subclass is the one reported.
            kDeprecatedTargetsToTargetingClassMap.put(deprecatedOper,
              new DeprecationInfo(deprecatedOper, subClass, true));
          }
        }
      }
    }
  }

  // ________________________________________________________________________
  /**
   * This recursive method looks for a deprecated operation with the specified
   * name in the chain of super classes of the specified subClass. The search
   * continues to the next super class only as long as the current super class
   * has the replacesuperclass option set.
   *
   * @param operName name of the operation to look for.
   * @param subClass the class whose super classes are searched.
   * @return UMLDeprecatable the deprecated operation found, or null.
   */
  private UMLDeprecatable getDeprecatedOperationInReplaceableSuperClasses(
    String operName, UMLInterfaceClass subClass)
    throws GeneratorException {
    // Get the direct super of the subClass
    UMLInterfaceClass superClass = subClass.getSuperclass();

    if (superClass == null) {
      return null;
    }
    // The direct superclass is always searched. The search goes further up only while each
    // superclass found also replaces its own superclass.
    UMLDeprecatable operation = superClass.getOperationByName(operName);

    // Check if we have the operation to mark as deprecated.
    if (operation != null && operation.isDeprecated()) {
      return operation;
    }

    // A deprecated operation found at any level of that chain is returned, even if a nearer
    // superclass overrides it without deprecation.
    if (superClass.getOptionReplaceSuperclass()) {
      return getDeprecatedOperationInReplaceableSuperClasses(operName,
        superClass);
    }
    return null;
  }

}
