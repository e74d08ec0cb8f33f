package norvora.util.tools.generator.model;

import norvora.util.tools.generator.Phase4ModelGen;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLListRdoClass;
import norvora.util.tools.generator.model.ext.UMLRdoClass;

/**
 * Purpose: A model element for an attribute.
 *
 */
public class UMLAttribute extends UMLObject {

  /**
   * Default value for {@link #optionLoaderName} unless otherwise set.
   */
  private static String stDefaultOptionLoaderName = "EmptyLoader";

  /**
   * Default value for {@link #optionUserVisible} unless otherwise set.
   */
  private static boolean stDefaultOptionUserVisible = true;

  /**
   * Default value for {@link #optionQueryOnAssessment} unless otherwise set.
   */
  private static boolean stDefaultOptionQueryOnAssessment = true;

  /**
   * Default value for {@link #optionNullsOk} unless otherwise set.
   */
  private static boolean stDefaultOptionNullsOk = true;

  /** Option to specify a loading process for a page element. */
  private String optionLoaderName = stDefaultOptionLoaderName;

  /** Option to denote whether this attribute is user visible. */
  private boolean optionUserVisible = stDefaultOptionUserVisible;

  /**
   * Option to denote that this attribute should have its value retrieved on
   * assessment.
   */
  private boolean optionQueryOnAssessment = stDefaultOptionQueryOnAssessment;

  /** Option to denote whether nulls are allowed. */
  private boolean optionNullsOk = stDefaultOptionNullsOk;

  /** Option to specify the readable name of this attribute. */
  private String optionDisplayName = "";

  /** Option for supplying an expansion factor for multibyte languages. */
  private String optionMultibyteExpansionFactor;

  /** Option for specifying the storage type of the attribute. */
  private String optionStorageType;

  /** The domain class of the attribute. */
  private UMLDomainClass typeClass;

  /** The name of the class to which this attribute belongs. */
  private String parentObjectName;

  /** The class to which this attribute belongs. */
  private UMLObject parentObject;

  /** Has the nulls ok option been explicitly applied? */
  private boolean nullsOkOptionExplicitlySpecified;

  /** Has the contains_translatable_content option been applied? */
  private boolean containsTranslatableContent;

  /** The name of the type of this attribute. */
  private String typeName;

  /**
   * Creates a new instance of an attribute model element.
   *
   * @param attrName
   * The name of the attribute.
   * @param attrStereotype
   * The stereotype of the attribute.
   * @param documentation
   * the documentation text associated with the type
   * @param attrType
   * The type of the attribute.
   * @param attrParentObject
   * The parent object of this attribute.
   * @param annotation
   * The annotation of this attribute.
   *
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public UMLAttribute(String attrName, String attrStereotype,
      String documentation, String attrType,
      UMLObject attrParentObject, String annotation)
      throws GeneratorException {

    // Parent links are not set yet when the deprecation check runs, so the parent is passed to it
    // directly rather than read from the fields.
    super(attrName, attrStereotype, documentation, annotation);
    warnInvalidDeprecation(documentation,
        attrParentObject);
    // The type name starts as the raw string given here; setTypeClass later replaces it with the
    // resolved class's name.
    setTypeName(attrType);
    setParentObject(attrParentObject);

  }

  /**
   * Reports a message when deprecation reporting is enabled and the
   * documentation of this attribute contains an '@ deprecated' tag.
   */
  protected void warnInvalidDeprecation(String documentation,
      UMLObject parentObject) throws GeneratorException {
    // Deprecated attributes are reported only when the global deprecation flag is on; otherwise
    // the documentation is not inspected at all.
    if (!Phase4ModelGen.getStReportDeprecation()) {
      return;
    }
    // The documentation is lowercased first, so "@Deprecated" also matches; null documentation
    // never reports.
    if (documentation != null
        && documentation.toLowerCase().indexOf("@deprecated") != -1) {
      // During construction parentObjectName is still unset, so the field is only a fallback when
      // no parent is passed.
      String parentObjName =
          parentObject != null ? parentObject.getName()
              : getParentObjectName();
      MsgFactory
          .msg(21420)
          .arg(getName())
          .arg(parentObjName).report();
    }
  }

  /**
   * Sets a custom option for this attribute.
   *
   * @param optionName
   * The name of the option.
   * @param optionValue
   * The value of the parameter.
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
      throws GeneratorException {

    // Entity options are recognised only for entity parents; any name not matched below returns
    // without effect or message.
    if (parentObject instanceof UMLEntityClass) {

      // Check entity options.
      if (optionName.equals("nulls_ok")) {

        // Under strict validation nulls_ok is accepted only on "details" attributes; elsewhere the
        // message is reported and both the value and the explicit flag stay unchanged.
        if (Phase4ModelGen.getEnableStrictValidations()
            && !getStereotype().equals("details")) {
          MsgFactory
              .msg(21260)
              .arg(getName())
              .arg(getParentObjectName()).report();
          return;

        } else {
          optionNullsOk =
              optionToBoolean(parentObject, this, optionName,
                  optionValue);
          // Set only after the value converts, so a failed conversion leaves the option counted as
          // not specified.
          nullsOkOptionExplicitlySpecified = true;
          return;
        }

      } else if (optionName.equals("multibyte_expansion_factor")) {

        // Validation and reporting of the factor happen in the setter.
        setOptionMultibyteExpansionFactor(optionValue);
        return;

      } else if (optionName
          .equals("storage_type")) {

        applyStorageTypeOption(this, optionValue);
        return;

      } else if (optionName
          .equals("contains_translatable_content")) {

        // Only the option's presence matters; its value is never read, so any value turns the flag
        // on.
        containsTranslatableContent = true;
        return;
      }
    }

    // display_name is honoured only for RDO and list RDO parents; on any other parent it is
    // ignored.
    if (parentObject instanceof UMLRdoClass
        || parentObject instanceof UMLListRdoClass) {
      if (optionName
          .equals("display_name")) {

        optionDisplayName = optionValue;
        return;
      }
    }
  }

  /**
   * Method to apply the storage type to the attribute.
   *
   * @param umlTarget
   * The UML attribute if option was valid.
   * @param optionValue
   * The value of the parameter.
   * @throws GeneratorException
   * Generic exception thrown by message builder.
   */
  private void applyStorageTypeOption(UMLAttribute umlTarget,
      String optionValue) throws GeneratorException {

    // Out-parameter filled by the translate-and-check call with the translated storage type.
    StringBuffer storageTypeValue = new StringBuffer();

    // Is supplied option valid?
    if (translateAndCheckStorageTypeOption(
        umlTarget.getName(), optionValue, storageTypeValue)) {
      // Applied only when the check passes, so an invalid value leaves any earlier storage type in
      // place.
      umlTarget
          .setOptionStorageType(storageTypeValue
              .toString());
    }

  }

  /**
   * Returns the parentObject for UML Objects.
   */
  public UMLObject getParentObject() {
    return parentObject;
  }

  /**
   * Returns the name of the parent object.
   */
  public String getParentObjectName() {
    return parentObjectName;
  }

  /**
   * Short name of the attribute.
   *
   * @return The short name
   */
  public String getShortName() {
    return getName();
  }

  /**
   * This will return the type class.
   */
  public UMLDomainClass getTypeClass() {
    return typeClass;
  }

  /**
   * Gets the type name associated with the attribute.
   */
  public String getTypeName() {
    return typeName;
  }

  /**
   * Sets the parent object.
   */
  private void setParentObject(UMLObject theObject) {
    parentObject = theObject;
    // A null parent leaves the stored parent name as it was, which is null for a new attribute.
    if (theObject != null) {
      parentObjectName = theObject.getName();
    }
  }

  /**
   * Sets the type class.
   */
  public void setTypeClass(UMLDomainClass itsClass) {
    typeClass = itsClass;

    // itsClass must not be null, since its name is read here; the type name then always matches
    // the resolved class.
    setTypeName(itsClass.getName());
  }

  /**
   * Checks whether the attribute is a case of (invalidly belongs to)
   * unbounded text or text.
   *
   * @throws GeneratorException
   * Generic exception thrown by message builder
   */
  public void checkForUnboundEntityField()
      throws GeneratorException {

    UMLDomainClass typeClass = getTypeClass();
    // Attributes whose type class has not been resolved are skipped without a message.
    if (typeClass != null) {
      String eventualTypeName =
          typeClass.getEventualTypeName();
      // Both the unbounded and the plain string kinds raise the same message, 31030.
      if (eventualTypeName
          .equals("SVR_UNBOUNDED_STRING")
          || eventualTypeName
              .equals("SVR_STRING")) {
        MsgFactory
            .msg(31030)
            .arg(getParentObjectName())
            .arg(getName()).arg(getTypeName())
            .arg(eventualTypeName).report();
      }
    }
  }

  /**
   * Sets the type name associated with the attribute.
   */
  public void setTypeName(String name) {
    typeName = name;
  }

  /**
   * Gets a string representation of the attribute model element.
   */
  @Override
  public String toString() {

    return super.toString() + " Parent: <" + parentObject
        + "> Typename '" + typeName + "'.";
  }

  /**
   * Method to check whether the NullsOk option was explicitly specified.
   *
   * @return True if specified, false otherwise.
   */
  public boolean isOptionNullsOkExplicitlySpecified() {
    return nullsOkOptionExplicitlySpecified;
  }

  /**
   * Gets the codetable name associated with the attribute.
   */
  public String getEffectiveCodetableName() {

    // Returns an empty string, not null, while the type class is unresolved.
    UMLDomainClass currentType = getTypeClass();
    if (currentType == null) {
      return "";
    }
    return currentType.getEffectiveCodetableName();
  }

  /**
   * Gets the value for option loadername.
   */
  public String getOptionLoaderName() {
    return optionLoaderName;
  }

  /**
   * Gets the value for option nulls ok.
   */
  public boolean getOptionNullsOk() {
    return optionNullsOk;
  }

  /**
   * Returns the optionContainsTranslatableContent field.
   */
  public boolean getOptionContainsTranslatableContent() {
    return containsTranslatableContent;
  }

  /**
   * Gets the value for option display name.
   */
  public String getOptionDisplayName() {
    return optionDisplayName;
  }

  /**
   * Gets the value for the multibyte expansion factor.
   */
  public String getOptionMultibyteExpansionFactor() {
    return optionMultibyteExpansionFactor;
  }

  /**
   * Gets the value for the query on assessment option.
   */
  public boolean getOptionQueryOnAssessment() {
    return optionQueryOnAssessment;
  }

  /**
   * Gets the value for option user visible.
   */
  public boolean getOptionUserVisible() {
    return optionUserVisible;
  }

  /**
   * Sets the value for loader name option.
   */
  public void setOptionLoaderName(String loaderName) {
    optionLoaderName = loaderName;
  }

  /**
   * Sets the value for the query on assessment option.
   */
  public void
      setOptionQueryOnAssessment(boolean queryOnAssessment) {
    optionQueryOnAssessment = queryOnAssessment;
  }

  /**
   * Sets the value for user visible option.
   */
  public void setOptionUserVisible(boolean userVisible) {
    optionUserVisible = userVisible;
  }

  /**
   * Sets the value for the multibyte expansion factor.
   */
  public void setOptionMultibyteExpansionFactor(String size)
      throws GeneratorException {

    // An invalid factor is reported, yet the value is still stored below.
    if (!isValidExpansionFactor(size)) {
      MsgFactory
          .msg(31600)
          .arg(size)
          .arg(getParentObjectName())
          .arg(getName())
          .report();
    }
    optionMultibyteExpansionFactor = size;
  }

  /**
   * Sets the default value for nulls ok option.
   */
  public static void
      setOptionDefaultNullsOk(boolean nullsOk) {
    // Instances copy the static defaults when their fields initialise, so a new default affects
    // only attributes created afterwards.
    stDefaultOptionNullsOk = nullsOk;
  }

  /**
   * Sets the default value for query on assessment option.
   */
  public static void setOptionDefaultQueryOnAssessment(
      boolean queryOnAssessment) {
    // Affects only attributes created after this call.
    stDefaultOptionQueryOnAssessment = queryOnAssessment;
  }

  /**
   * Sets the default value for user visible option.
   */
  public static void setOptionDefaultUserVisible(
      boolean userVisible) {
    // Affects only attributes created after this call.
    stDefaultOptionUserVisible = userVisible;
  }

  /**
   * Set the storage type option value.
   *
   * @param storageType
   * the storageType to set
   */
  public void setOptionStorageType(String storageType) {
    optionStorageType = storageType;
  }

  /**
   * Get the storage type option value.
   *
   * @return the storageType
   */
  public String getOptionStorageType() {
    return optionStorageType;
  }

  /**
   * Returns the default loadername.
   */
  public static String getOptionDefaultLoaderName() {
    return stDefaultOptionLoaderName;
  }

  /**
   * Gets the default value for nulls ok option.
   */
  public static boolean getOptionDefaultNullsOk() {
    return stDefaultOptionNullsOk;
  }

  /**
   * Gets the default value for query on assessment option.
   */
  public static boolean getOptionDefaultQueryOnAssessment() {
    return stDefaultOptionQueryOnAssessment;
  }

  /**
   * Gets the default value for user visible option.
   */
  public static boolean getOptionDefaultUserVisible() {
    return stDefaultOptionUserVisible;
  }
}
