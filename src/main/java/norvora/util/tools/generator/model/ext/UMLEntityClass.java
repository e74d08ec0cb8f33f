package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLDeprecatable;
import norvora.util.tools.generator.model.UMLInheritRelation;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.operation.EntityAutoValidate;

import java.util.Vector;

/**
 * Extension of interface class for entity class.
 * Non-generic functionality relating to entity classes should go here.
 */
public class UMLEntityClass extends UMLInterfaceClass
{

  // ___________________________________________________________________________
  // Constructors
  public UMLEntityClass (String name, String stereotype, String documentation,
    boolean isGenerated, String component, String annotation)
    throws GeneratorException {
    // The option fields below take the static defaults as they stand when this entity is built, so
    // changing a default later does not alter entities already created.
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  // ___________________________________________________________________________
  // Constants
  private final static TokenTable kTokenTable = TokenTable.getInstance();

  /**
   * Each £-delimited placeholder is filled by kTokenTable.replaceToken. CPPCLASSCOMMENTS and
   * DEPRECATEDINJAVADOC are only set under some conditions, so the text used is whatever the
   * shared table last held for that token.
   */
  private final static String kTemplateStandardKeyStructJavadoc =
    "\u00a3KEYSTRUCTNAME\u00a3 is the generated Standard Key struct for \u00a3CLASSNAME\u00a3.\n" +
    "<p>\n" + "\u00a3CPPCLASSCOMMENTS\u00a3" +
    "\u00a3DEPRECATEDINJAVADOC\u00a3";

  /**
   * Same placeholder rules as the key struct template, but with DTLSSTRUCTNAME in place of
   * KEYSTRUCTNAME.
   */
  private final static String kTemplateStandardDetailsStructJavadoc =
    "\u00a3DTLSSTRUCTNAME\u00a3 is the generated Standard Details struct for \u00a3CLASSNAME\u00a3.\n" +
    "<p>\n" + "\u00a3CPPCLASSCOMMENTS\u00a3" +
    "\u00a3DEPRECATEDINJAVADOC\u00a3";

  /***
   * Javadoc for untyped attribute <code>versionNo</code>.
   */
  private final static String kJavadocForVersionNoAttrib = "Record version number used internally by optimistic locking " +
    "mechanism.";

  // ___________________________________________________________________________
  // Class Variables

  /***
   * Default value for the audit_fields option in the next class created
   */
  private static boolean stDefaultOptionAuditFields;

  /***
   * Default value for the allow_optimistic_locking option in the next class
   * created
   */
  private static boolean stDefaultOptionAllowOptimisticLocking;

  /***
   * Default value for the validation_exit_point option in the next class
   * created
   */
  private static boolean stDefaultOptionValidationExitPoint;

  /***
   * Default value for the last_updated_field option in the next class created
   */
  private static boolean stDefaultOptionLastUpdatedField;

  /***
   * Default value for the no_sql option in the next class created
   */
  private static boolean stDefaultOptionNoSql;

  // ___________________________________________________________________________
  // Instance Variables

  /***
   * Flag indicating whether the audit fields should be maintained.
   */
  private boolean optionAuditFields = stDefaultOptionAuditFields;

  /***
   * Flag indicating whether the generator has found any handcrafted operations
   * which suggests that Get/Delete/Create/Modify will be custom.
   */
  private boolean hasHandcraftedOperations;

  /***
   * Flag indicating whether optimistic locking is allowed for this class.
   */
  private boolean optionAllowOptimisticLocking = stDefaultOptionAllowOptimisticLocking;

  /***
   * Flag indicating whether the autovalidate() method for Classes has been
   * overridden by the user or will be overridden by the generator
   */
  private boolean optionValidationExitPoint = stDefaultOptionValidationExitPoint;

  /***
   * Flag indicating whether the last updated field should be maintained by the
   * generator.
   */
  private boolean optionLastUpdatedField = stDefaultOptionLastUpdatedField;

  /***
   * Flag indicating whether generated entity methods should be implemented with
   * SQL
   */
  private boolean optionNoSql = stDefaultOptionNoSql;

  /***
   * The struct object containing this entity's key. Initialised by
   * createStructs().
   */
  private UMLStructClass keyStruct;

  /***
   * The struct object containing this entity's details.
   */
  private UMLStructClass dtlsStruct;

  /***
   * When the audit fields have been explicitly set by the user
   */
  private boolean isAuditFieldsSet;

  // ___________________________________________________________________________
  // Other methods

  /**
   * Inspect the entity class for errors.
   *
   * This checks if any attributes or inherit relations are specified and,
   * when the validation exit point option is set, whether any insert or
   * modify operations are defined. If not, false is returned with a message
   * logged.
   *
   * @return True if entity class is valid.
   *
   * @throws GeneratorException
   *
   * @see norvora.util.tools.generator.model.UMLInterfaceClass#isValid()
   */
  @Override
  public boolean isValid ()
    throws GeneratorException {
    // validate the entity
    boolean result = true;
    // Both checks always run and each failure reports its own message, so one call can log two
    // problems.
    String className = getName();

    // Checks for missing attribute or inherit relation
    if (getAttributes().isEmpty()
      && getInheritRelations().isEmpty()) {
      // An entity needs at least one attribute or a superclass to supply them.
      MsgFactory.msg(30090).arg(className).report();
      result = false;
    }

    // optionally check for missing Insert or Modify
    if (optionValidationExitPoint) {

      // The scan only runs with validation_exit_point set, because that option relies on an Insert
      // or Modify operation existing.
      boolean insertOrModifyExists = false;

      Vector<UMLDeprecatable> operations = getOperations();
      for (int i = 0; i < operations.size(); i++) {

        // Every operation is assumed to be a UMLOperation with a non-null stereotype.
        String opStereotype = ((UMLOperation) operations.get(i))
          .getStereotype();

        // This comparison is case-sensitive, unlike the "validate" match in
        // setOptionValidationExitPoint.
        if (opStereotype.equals("Insert") ||
          opStereotype.equals("Modify")) {
          insertOrModifyExists = true;
          break;
        }

      }

      if (!insertOrModifyExists) {
        MsgFactory.msg(20020).arg(className).report();
        result = false;
      }
    }

    return result;
  }

  /***
   * Cope with options from the model.
   */
  @Override
  public void setOneOption (String optionName, String optionValue)
    throws GeneratorException {

    // Option names are matched case-sensitively, and any name not listed here goes to the
    // superclass.
    if (optionName.equals("audit_fields")) {

      // Assigning the field directly leaves isAuditFieldsSet false. Only setOptionAuditFields
      // marks the value as explicitly set.
      optionAuditFields = optionToBoolean(null, this, optionName, optionValue);

    } else if (optionName.equals("allow_optimistic_locking")) {

      optionAllowOptimisticLocking = optionToBoolean(null, this, optionName,
        optionValue);

    } else if (optionName.equals("validation_exit_point")) {

      boolean validationExitPoint = optionToBoolean(null, this, optionName,
        optionValue);

      // This goes through the setter so that the autovalidate operation is added or removed to
      // match the new value.
      setOptionValidationExitPoint(validationExitPoint);

    } else if (optionName.equals("replace_superclass")) {

      setOptionReplaceSuperclass(
        optionToBoolean(null, this, optionName, optionValue));

    } else if (optionName.equals("no_sql")) {

      optionNoSql = optionToBoolean(null, this, optionName, optionValue);

    } else if (optionName.equals("abstract")) {

      setOptionAbstract(optionToBoolean(null, this, optionName, optionValue));

    } else if (optionName.equals("last_updated_field")) {

      optionLastUpdatedField = optionToBoolean(null, this, optionName,
        optionValue);

    } else {
      super.setOneOption(optionName, optionValue);
    }
  }

  /***
   * Override add new attribute so that it flags a warning because Entity
   * classes which have inheritance should only derive attributes from thier
   * superclass.
   *
   * @param attribute
   *          New attribute for this class.
   */
  @Override
  public void addAttribute (UMLAttribute attribute)
    throws GeneratorException {

    // Once a superclass is present, new attributes are reported and dropped. An entity with
    // inheritance gets its attributes only from its superclass.
    if (!getInheritRelations().isEmpty()) {
      MsgFactory.msg(30210)
        .arg(getName())
        .arg(getInheritRelation(0).getSupplierClassName())
        .arg(attribute.getName())
        .report();
      return;
    }

    // Add new attribute to attributes list.
    super.addAttribute(attribute);
  }

  /***
   * Override addInheritRelation so that it deletes any attributes that the
   * class may have previously had, followed by flagging a warning that Entity
   * classes should only inherit from other Entity classes.
   *
   * @param newInheritsRelation
   *          New inheritRelation for this class.
   *
   * @throws GeneratorException
   *           If this relation adds another superclass to this class.
   */
  @Override
  public void addInheritRelation (UMLInheritRelation newInheritsRelation)
    throws GeneratorException {
    // Attributes added before the inherit relation are discarded here, and attributes added after
    // it are rejected by addAttribute, so an entity never keeps both.
    if (!getAttributes().isEmpty()) {
      MsgFactory.msg(30210)
        .arg(getName())
        .arg(newInheritsRelation.getSupplierClassName())
        .arg(getAttribute(0).getName())
        .report();

      // Empty attributes list.
      getAttributes().removeAllElements();
    }

    // Add new inherit relation.
    super.addInheritRelation(newInheritsRelation);
  }

  /***
   * Handcraft key and details structures for this entity. We do it this way
   * instead of in compute() so he we don't have to deal with any tricky
   * dependancies.
   *
   * I don't think it will ever happen that this is called more than once for a
   * given class...but it can't hurt to make sure.
   */
  public void createStructs ()
    throws GeneratorException {
    // The details struct is the marker that this has already run, because keyStruct can stay null
    // even after a completed run.
    if (dtlsStruct != null) {
      return;
    }

    // create the structs only for non-inherited entities
    if (getInheritRelations().isEmpty()) {
      // Names and quids are derived from the entity, e.g. entity "Person" with quid Q gives
      // "PersonKey"/"Q.Key" and "PersonDtls"/"Q.Dtls".
      String structName = getName() + "Key";
      // create empty key struct
      UMLStructClass keyStruct = new UMLStructClass(structName,
        "struct", getStandardKeyStructDocumentation(structName),
        true, getComponent(), getAnnotation());
      keyStruct.setQuid(getQuid() + "." + "Key");
      // create empty details struct
      structName = getName() + "Dtls";
      UMLStructClass dtlsStruct = new UMLStructClass(structName,
        "struct", getStandardDetailsStructDoc(structName), true,
        getComponent(), getAnnotation());
      dtlsStruct.setQuid(getQuid() + "." + "Dtls");

      // The deprecated flag is cleared only when entity javadoc is in use and entity structs are
      // not being deprecated.
      if (Generator.useEntityJavaDoc()
        && !Phase4ModelGen.getStDeprecateEntityStructs()) {
        keyStruct.setDeprecated(false);
        dtlsStruct.setDeprecated(false);
      }

      // The structs should always be the same as the entity.

      // copy each attribute from the entity to the details struct
      int numAttributes = getAttributes().size();
      UMLModel model = UMLModelExt.getDefaultModel();
      for (int j = 0; j < numAttributes; j++) {

        // The same attribute object is passed to the details struct and, for key attributes, to
        // the key struct as well.
        UMLAttribute attr = getAttribute(j);

        // add all entity attributes to the Dtls struct
        dtlsStruct.addAttribute(attr);

        // The stereotype must be exactly "key", matched case-sensitively, and must be non-null.
        if (attr.getStereotype().equals("key")) {
          // add all key attributes to the key struct
          keyStruct.addAttribute(attr);
        }
      }

      // versionNo goes after all the entity attributes and only into the details struct, never
      // into the key struct.
      if (getOptionAllowOptimisticLocking()) {

        // create a VersionNo struct attribute object and
        // add to details struct
        UMLVersionNumberAttribute versionNumber = new UMLVersionNumberAttribute(
          "versionNo", "",
          kJavadocForVersionNoAttrib,
          "VERSION_NO", this, getAnnotation());

        dtlsStruct.addAttribute(versionNumber);

      }

      // set the struct to include the audit fields?
      if (optionAuditFields) {

        // mark as containing the audit fields
        dtlsStruct.setContainsAuditFields(true);

      }

      // The local variables shadow the fields, so the assignments use this. The field is set
      // before model.addClass, so a second call returns early at the guard above.
      this.dtlsStruct = dtlsStruct;
      // put these classes on the class diagram
      model.addClass(dtlsStruct, true, getOptionCodePackage());

      // Don't want a Key struct if there aren't any key attributes!
      if (keyStruct.getAttributes().size() > 0) {
        // keyStruct stays null when no attribute has the "key" stereotype.
        this.keyStruct = keyStruct;
        model.addClass(keyStruct, true, getOptionCodePackage());
      }
    } else {

      // The superclass must be a UMLEntityClass, otherwise this cast throws ClassCastException.
      UMLEntityClass superclassEntity = (UMLEntityClass) getSuperclass();

      // need to create the key struct of the super class before
      // using it for the key struct of this class
      superclassEntity.createStructs();

      // This call recurses up the hierarchy, so a subclass shares the very same struct objects as
      // its topmost entity rather than getting its own.
      keyStruct = superclassEntity.getKeyStruct();
      dtlsStruct = superclassEntity.getDetailsStruct();
    }
  }

  /**
   * Return the details struct belonging to this entity.
   *
   * @return The details struct for this entity.
   */
  public UMLStructClass getDetailsStruct () {
    return dtlsStruct;
  }

  /**
   * Returns null until createStructs has run, and also when the entity has no key attributes.
   */
  public UMLStructClass getKeyStruct () {
    return keyStruct;
  }

  /**
   * Get the name of the table corresponding to this entity
   *
   * @return The table name for this entity.
   */
  public String getTableName () {
    // The table name is always the class name, e.g. entity "Person" maps to table "Person".
    return getName();
  }

  /**
   * For this class details struct, checks for attribute with names that
   * clash with names of attributes in standard entity class. If they do
   * it reports a warning.
   *
   * Must happen after compute() as we need to know the details struct
   * of super class.
   */
  public void validateAttributes ()
    throws GeneratorException {

    // These are declared outside the try block so the catch can report how far the loop got.
    UMLStructClass detailsStruct = null;
    UMLAttribute currentAttrib = null;
    int i = 0;
    // Any exception is caught and reported rather than thrown. This includes a null details struct
    // when createStructs has not run yet.
    try {
      detailsStruct = getDetailsStruct();
      Vector<UMLAttribute> attribs = detailsStruct.getAttributes();

      for (i = 0; i < attribs.size(); i++) {
        currentAttrib = detailsStruct.getAttribute(i);
        currentAttrib.checkForUnboundEntityField();
      }

    } catch (Exception e) {
      // report any exceptions here as it can be difficult to
      // debug them in compute
      e.printStackTrace();
      // Concatenating with "" turns a null value into the text "null" instead of failing.
      MsgFactory.msg(40260).arg("" + this).arg("" + detailsStruct)
        .arg("" + currentAttrib).arg("" + i).report();
    }
  }

  /**
   * Returns whether we have found any handcrafted operations for this entity.
   * This can imply that we should implement cfns for this entity and it's
   * operations instead of generating them. It can also imply that the entity
   * allows partial implementation of it's operations
   */
  public boolean isHasHandcraftedOperations () {
    // validation_exit_point means that there are handcrafted hooks for
    // autoValidate().

    // even if there are no cfns, we still need to generate some methods, but
    // will have to implement these in sql.

    return hasHandcraftedOperations
      || getOptionValidationExitPoint()
      || getOptionNoSql();
  }

  /**
   * This flag only ever turns on; nothing here resets it.
   */
  public void setHasHandcraftedOperations () {
    hasHandcraftedOperations = true;
  }

  /**
   * Returns whether optimistic locking is allowed for the current class
   * hierarchy
   *
   * @throws GeneratorException
   */
  public boolean isOptimisticLockingAllowedForClass ()
    throws GeneratorException {
    // get the parent entity class
    UMLEntityClass parentClass = (UMLEntityClass) getUltimateSuperClass();

    // use the parent entity's value for the option
    if (parentClass != null) {
      // Within a hierarchy the topmost entity's setting wins, and a subclass's own value is
      // ignored. The class's own value is used only when getUltimateSuperClass returns null.
      return parentClass.optionAllowOptimisticLocking;
    }

    return optionAllowOptimisticLocking;
  }

  /**
   * Returns whether audit fields are enabled for the current class hierarchy
   *
   * @throws GeneratorException
   */
  public boolean isAuditFieldsEnabledForClass ()
    throws GeneratorException {

    // get the parent entity class
    UMLEntityClass parentClass = (UMLEntityClass) getUltimateSuperClass();

    // use the parent entity's value for the option
    if (parentClass != null) {
      // The topmost entity's audit_fields setting applies to the whole hierarchy.
      return parentClass.optionAuditFields;
    }

    return optionAuditFields;
  }

  /**
   * Returns whether last updated field is enabled for the current class
   * hierarchy
   *
   * @throws GeneratorException
   */
  public boolean isLastUpdatedFieldEnabledForClass ()
    throws GeneratorException {

    // get the parent entity class
    UMLEntityClass parentClass = (UMLEntityClass) getUltimateSuperClass();

    // use the parent entity's value for the option
    if (parentClass != null) {
      // The topmost entity's last_updated_field setting applies to the whole hierarchy.
      return parentClass.optionLastUpdatedField;
    }

    return optionLastUpdatedField;
  }

  /**
   * Returns whether the option no_sql has been set on this entity
   *
   * @return - value of this boolean option
   */
  public boolean getOptionNoSql () {
    return optionNoSql;
  }

  // ___________________________________________________________________________
  // Private methods

  /**
   * Helper method to add a new operation to an entity class's list of
   * operations
   *
   * @param newOperation
   *          - the new operation to add to the entity class
   *
   * @throws GeneratorException
   */
  private void addOperationToClass (UMLOperation newOperation)
    throws GeneratorException {

    // The progress message is emitted only when progress tracing is on. The operation is added
    // either way.
    if (Trace.isStTraceProgress()) {
      MsgFactory
        .msg(-19970).arg(newOperation.getName())
        .arg(newOperation.getStereotype()).arg(this.getName())
        .report();
    }

    addOperation(newOperation);
  }

  /**
   * Return a string containing the documentation for a standard key struct
   * with specified name.
   *
   * @param keyStructName
   *          The name of the key struct.
   *
   * @return doc string
   */
  private String getStandardKeyStructDocumentation (String keyStructName) {
    // The "@deprecated" check ignores case, so documentation containing "@Deprecated" still adds
    // "\n@deprecated" to the struct javadoc.
    String existingDocumentation = getDocumentation();

    if (null == existingDocumentation) {
      // almost certainly won't ever happen
      existingDocumentation = "";
    } else {
      if (!Generator.useEntityJavaDoc()
        && Phase4ModelGen.getStDeprecateEntityStructs()) {
        String deprecatedJavaDoc = "";
        if (existingDocumentation.toLowerCase().indexOf("@deprecated") != -1) {
          deprecatedJavaDoc = "\n@deprecated";
        }
        // add deprecated string - if required
        kTokenTable.put(Token.kDeprecatedInJavaDoc, deprecatedJavaDoc);
      }
    }

    kTokenTable.putToken(Token.kKeyStructName, keyStructName);
    kTokenTable.putToken(Token.kClassName, getName());

    // The entity documentation is copied into the struct javadoc only when entity javadoc is in
    // use.
    if (Generator.useEntityJavaDoc()) {
      kTokenTable.putToken(Token.kCPPClassComments, existingDocumentation);
    }

    return kTokenTable
      .replaceToken(kTemplateStandardKeyStructJavadoc);
  }

  /**
   * Return the doc string for this a standard Details struct with the given
   * name.
   *
   * @param dtlsStructName
   *          The class name of this struct
   *
   * @return doc string
   */
  private String getStandardDetailsStructDoc (String dtlsStructName) {
    // This follows the same token rules as getStandardKeyStructDocumentation, using the
    // details-struct name token.
    String existingDocumentation = getDocumentation();

    if (null == existingDocumentation) {
      // almost certainly won't ever happen
      existingDocumentation = "";
    } else {
      if (!Generator.useEntityJavaDoc()
        && Phase4ModelGen.getStDeprecateEntityStructs()) {
        String deprecatedJavaDoc = "";
        if (existingDocumentation.toLowerCase().indexOf("@deprecated") != -1) {
          deprecatedJavaDoc = "\n@deprecated";
        }
        // add deprecated string - if required
        kTokenTable.put(Token.kDeprecatedInJavaDoc, deprecatedJavaDoc);
      }
    }

    // populating tokens
    kTokenTable.putToken(Token.kDtlsStructName, dtlsStructName);
    kTokenTable.putToken(Token.kClassName, getName());

    if (Generator.useEntityJavaDoc()) {
      kTokenTable.putToken(Token.kCPPClassComments, existingDocumentation);
    }

    return kTokenTable
      .replaceToken(kTemplateStandardDetailsStructJavadoc);
  }

  /**
   * Set the option.
   *
   * @param stDefaultOptionLastUpdatedField
   *          Whether or not the last updated field should be maintained on
   *          create and modify
   */
  public static void
    setOptionDefaultLastUpdatedField (boolean stDefaultOptionLastUpdatedField) {
    // Set the option to that passed in from command line or defaulted to.
    UMLEntityClass.stDefaultOptionLastUpdatedField =
      stDefaultOptionLastUpdatedField;
  }

  /**
   * Set the option.
   *
   * @param auditFields
   *          True iff auditFields option should be set for the next entity.
   */
  public static void setOptionDefaultAuditFields (boolean auditFields) {

    // Set the option to that passed in from command line or defaulted to.
    stDefaultOptionAuditFields = auditFields;
  }

  /**
   * Set the option.
   *
   * @param allowOptimisticLocking
   *          True iff allowOptimisticLocking option should be set for the next
   *          entity.
   *
   */
  public static void setOptionDefaultAllowOptimisticLocking (
    boolean allowOptimisticLocking) {

    // Set the option to that passed in from command line or defaulted to.
    stDefaultOptionAllowOptimisticLocking = allowOptimisticLocking;
  }

  /**
   * Set the option.
   *
   * @param validationExitPoint
   *          True iff validationExitPoint option should be set for the next
   *          entity.
   *
   */
  public static void
    setOptionDefaultValidationExitPoint (boolean validationExitPoint) {

    // Set the option to that passed in from command line or defaulted to.
    stDefaultOptionValidationExitPoint = validationExitPoint;
  }

  /**
   * Set the static option value for the option noSql
   *
   * @param noSql
   *          - the new static value
   */
  public static void setOptionDefaultNoSql (boolean noSql) {
    // Set the option to that passed in from command line or defaulted to.
    stDefaultOptionNoSql = noSql;
  }

  /**
   * Return default value for the audit fields option.
   *
   * @return True iff audit fields option has been set.
   */
  public static boolean getOptionDefaultAuditFields () {

    return stDefaultOptionAuditFields;
  }

  /**
   * Return default value for the allow optimisitic locking option.
   *
   * @return default value of the option
   */
  public static boolean getOptionDefaultAllowOptimisticLocking () {

    return stDefaultOptionAllowOptimisticLocking;
  }

  /**
   * Return default value for the validation exit point option.
   *
   * @return default value of the option
   */
  public static boolean getOptionDefaultValidationExitPoint () {

    return stDefaultOptionValidationExitPoint;
  }

  /**
   * Return default value for the last updated field option.
   *
   * @return default value of the option
   */
  public static boolean getOptionDefaultLastUpdatedField () {
    return stDefaultOptionLastUpdatedField;
  }

  /**
   * Return value for the audit_fields option.
   *
   * @return True iff audit_fields option has been set.
   */
  public boolean getOptionAuditFields () {

    return optionAuditFields;
  }

  /**
   * Return value for the optimistic_locking option.
   *
   * @return True iff the optimistic_locking option has been set.
   */
  public boolean getOptionAllowOptimisticLocking () {

    return optionAllowOptimisticLocking;
  }

  /**
   * Return value for the validation_exit_point option.
   *
   * @return true if the option is to be used.
   */
  public boolean getOptionValidationExitPoint () {
    return optionValidationExitPoint;
  }

  /**
   * Return value for the value for the last_updated_field option.
   *
   * @return true is the option is to be used.
   */
  public boolean getOptionLastUpdatedField () {

    return optionLastUpdatedField;
  }

  /**
   * Helper method to handle the effect of changing the value of the
   * validation_exit_point option. If true, an autovalidate operation is added
   * when missing; if false, an existing one is removed.
   *
   * @param validationExitPoint
   *          - whether or not the entity will have a hand cran overide for
   *          this autoValidate method
   *
   * @throws GeneratorException
   */
  public void setOptionValidationExitPoint (boolean validationExitPoint)
    throws GeneratorException {
    // Set the option to that passed in from command line or defaulted to.
    optionValidationExitPoint = validationExitPoint;

    // see if that autogenerated operation is already in the model
    UMLOperation existingValidatorCandidate = getOperationByName("autovalidate");

    // This stays null unless an operation named "autovalidate" with a "validate" stereotype
    // already exists.
    UMLOperation existingValidatorActual; // will be null,
    // this is the one

    if (existingValidatorCandidate != null &&
      existingValidatorCandidate.getStereotype()
        .equalsIgnoreCase("validate")) {

      // The stereotype is matched ignoring case, so "Validate" also counts as the generated
      // validator.
      existingValidatorActual = existingValidatorCandidate;

    } else {

      existingValidatorActual = null;
    }

    // Repeated calls are idempotent: true adds the validator only when none exists, and false
    // removes only a matching one.
    if (optionValidationExitPoint) {

      if (existingValidatorActual == null) {

        // doc etc not needed - this is not visible
        EntityAutoValidate newEntityAutoValidate = new EntityAutoValidate(
          "autovalidate",
          "validate", null,
          "void", OperationVisibility.kPrivate,
          this,
          "");

        // This is added with private visibility and no documentation, because it is not part of
        // the visible interface.
        addOperationToClass(newEntityAutoValidate);

      }

    } else if (existingValidatorActual != null) {

      // remove the op
      removeOperationByName(existingValidatorActual.getName());
    }
  }

  /**
   * Set flag indicating whether last updated fields should be maintained for
   * this class.
   *
   * @param lastUpdatedField
   *          true if the option should be set for this class
   */
  public void setOptionLastUpdatedField (boolean lastUpdatedField) {

    // Set the option to that passed in from command line or defaulted to.
    optionLastUpdatedField = lastUpdatedField;
  }

  /**
   * Set flag indicating whether audit fields should be maintained for this
   * class.
   *
   * @param auditFields
   *          true if the option should be set for this class
   */
  public void setOptionAuditFields (boolean auditFields) {

    // Set the option to that passed in from command line or defaulted to.
    optionAuditFields = auditFields;

    // This records that the value came from an explicit setting rather than from the static
    // default.
    isAuditFieldsSet = true;
  }

  /**
   * Set flag indicating whether to allow optimistic locking for this class.
   *
   * @param allowOptimisticLocking
   *          true if the option should be set for this class
   */
  public void
    setOptionAllowOptimisticLocking (boolean allowOptimisticLocking) {

    // Set the option to that passed in from command line or defaulted to.
    optionAllowOptimisticLocking = allowOptimisticLocking;
  }

  /**
   * Set flag indicating that the entity generated Get/Delete/Create/Modify
   * methods should be implemented in sql depending upon whether this option
   * has been set
   *
   * @param noSql
   *          - the new value
   */
  public void setOptionNoSql (boolean noSql) {
    optionNoSql = noSql;
  }

  /**
   * Returns true if audit fields have been explicitly set by the user.
   *
   * @return Boolean indication
   */
  public boolean isAuditFieldsSet () {
    return isAuditFieldsSet;
  }

  /**
   * Deliberately does nothing, so no invalid-deprecation warnings are produced for entity classes.
   */
  @Override
  protected void warnInvalidDeprecation (String documentation)
    throws GeneratorException {
    // no-op
  }
}
