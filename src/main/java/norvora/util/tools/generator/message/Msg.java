package norvora.util.tools.generator.message;

import norvora.util.tools.generator.model.UMLObject;

/**
 * The common interface for messages reported during a generator run. Messages
 * are classified according to message number intervals. Message text is
 * retrieved from a property resource bundle. Some messages contain arguments
 * and method arg() is used to insert the arguments into their correct
 * position, marked by placeholders such as "%1", "%2".
 *
 *
 */
public interface Msg {

  /*--------------------------------------------------------------------*
   * MESSAGE INTERVAL CONSTANTS
   * Message number ranges for each of the five message types.
   *----------------------------------------------------------------------
   * Debug messages during a Generator run, used during development
   * and maintenance of the generator.
   **********/

  /**
   * Debugging single minimum value.
   */
  public static final int kMinRangeDebug = -19999;

  // Beginning of section for kDebug* messages -19999 through
  // -10000.
  /**
   * Display the XML attributes for an object of type UMLClass.
   */
  public static final int kDebugClass = -19990;

  /**
   * Display the XML attributes for an object of type UMLAttribute.
   */
  public static final int kDebugAttribute = -19980;

  /**
   * Display the XML attributes for an object of type UMLOperation.
   */
  public static final int kDebugOperation = -19970;

  /**
   * Display the XML attributes for an object of type UMLParameter.
   */
  public static final int kDebugParameter = -19960;

  /**
   * Display the XML attributes for an object of type UMLAssociation.
   */
  public static final int kDebugAssociation = -19950;

  /**
   * Display the XML attributes for an object of type UMLInheritsRelation.
   */
  public static final int kDebugInheritRelation = -19940;

  /**
   * Display the XML attributes for an object of type UMLModule.
   */
  public static final int kDebugModule = -19930;

  /**
   * An entity class is not assigned to a server component.
   */
  public static final int kIdClassNotAssignedToAServer = -19920;

  /**
   * Display the XML attributes for an object of type UMLAggregateRole.
   */
  public static final int kDebugAggregateRole = -19910;

  /**
   * Display the XML attributes for an object of type UMLRole.
   */
  public static final int kDebugRole = -19900;

  /**
   * Display the XML attributes for an object of type UMLRoleKey.
   */
  public static final int kDebugRoleKey = -19890;

  /**
   * Debugging single maximum value.
   */
  public static final int kMaxRangeDebug = -10000;

  // End of section for kDebug* messages.
  // MSGINFO messages 10000 through 19999.
  /**
   * Informational minimum value.
   */
  public static final int kMinRangeInformational = 10000;

  // Following is MSGINFO message text ids. Used to build error message text
  // MSGINFO - generator initialization.
  /**
   * Generator starting.
   */
  public static final int kIdGeneratorStarting = 15000;

  /**
   * Generator completed.
   */
  public static final int kIdGeneratorCompleted = 15010;

  /**
   * Entering parsing phase.
   */
  public static final int kIdGeneratorParsing = 15020;

  /**
   * Entering translation phase.
   */
  public static final int kIdGeneratorTranslating = 15030;

  /**
   * Entering Model generation phase.
   */
  public static final int kIdGeneratorModelGen = 15040;

  /**
   * Entering Code generation phase.
   */
  public static final int kIdGeneratorCodeGen = 15050;

  /**
   * The specified class does not have a class stereotype option.
   */
  public static final int kIdNoClassStereotype = 15080;

  /**
   * Creating output directory name.
   */
  public static final int kIdCreatingDirectory = 15090;

  /**
   * Generating a Java class of type (Static etc).
   */
  public static final int kIdGeneratingFileType = 15100;

  /**
   * Produced by informational interface. Parsing input file x of y.
   */
  public static final int kIdParsingNOfN = 15140;

  /**
   * Produced by informational interface. Translating class x of y, class name.
   */
  public static final int kIdTranslatingNOfN = 15150;

  /**
   * Elapsed time since last start of the specified exercise.
   */
  public static final int kIdElapsedTime = 15180;

  /**
   * A default option value has been overridden.
   */
  public static final int kIdDefaultHasBeenOverridden = 15190;

  /**
   * Loading a file that describes excluded classes.
   */
  public static final int kLoadingExcludedClassesFile = 15230;

  /**
   * An association has been fixed up.
   */
  public static final int kAssociationFixedUp = 15240;

  /**
   * A class has been made inactive.
   */
  public static final int kClassHasBeenMasked = 15250;

  /**
   * A class has been made active.
   */
  public static final int kClassHasBeenUnmasked = 15260;

  /**
   * There were N classes made inactive.
   */
  public static final int kNumberOfClassesMasked = 15270;

  /**
   * The generator is rewritting the output file.
   */
  public static final int kRewritingOutputFile = 15280;

  // MSGINFO messages 10000 through 19999
  /**
   * Informational maximum value.
   */
  public static final int kMaxRangeInformational = 19999;

  // MSGWARNING messages 20000 through 29999. End of MSGINFO.
  /**
   * Warning minimum value.
   */
  public static final int kMinRangeWarning = 20000;

  // warnings during parsing.
  /**
   * Invalid Class level option.
   */
  public static final int kIdInvalidClassOption = 20010;

  /**
   * A class is stereotyped as CRUD, and it has attached validation code.
   */
  public static final int kIdEntityClassHasUselessValidationExitPoint = 20020;

  /**
   * Invalid Operation level option.
   */
  public static final int kIdInvalidOperationOption = 20040;

  /**
   * Entity operation stereotype not recognised.
   */
  public static final int kIdUnrecEntityOperStereotype = 20050;

  /**
   * Process operation stereotype not found.
   */
  public static final int kIdUnrecProcessOperStereotype = 20060;

  /**
   * Association stereotype not found.
   */
  public static final int kIdUnrecAssociationStereotype = 20070;

  /**
   * An IDL class has no IDL operations.
   */
  public static final int kIdIDLClassHasNoIDLOperations = 20080;

  /**
   * Invalid Module option.
   */
  public static final int kIdInvalidModuleOption = 20100;

  /**
   * Invalid Attribute option.
   */
  public static final int kIdInvalidAttributeOption = 20140;

  /**
   * Unknown EntityAttribute stereotype.
   */
  public static final int kIdUnrecAttibuteStereotype = 20150;

  /**
   * Entity class assigned to multiple server components.
   */
  public static final int kIdClassAssignedToMultipleServerComponents = 20170;

  /**
   * Timestamp is overridden by the generator.
   */
  public static final int kIdTimestampIsOverridden = 20260;

  /**
   * Stereotyped association contains aggregate role.
   */
  public static final int kIdStereotypedAssocContainsAggregateRole = 20290;

  /**
   * Invalid cardinality.
   */
  public static final int kIdInvalidCardinality = 20300;

  /**
   * File could not be written to.
   */
  public static final int kIdFileCouldNotBeWritten = 20360;

  /**
   * A RDO assignment is made but it does not have matched fields.
   */
  public static final int kIdNoMatchedFieldsInAssignment = 20370;

  /**
   * No string length specified for a string attribute.
   */
  public static final int kIdNoStringLengthSpecified = 20390;

  /**
   * An invalid index name has been specified.
   */
  public static final int kInvalidIndexName = 20410;

  /**
   * Stereotype of a class is not recognised.
   */
  public static final int kIdUnrecClassStereotype = 20420;

  /**
   * A non-aggregate association has not been stereotyped. It will be ignored.
   */
  public static final int kIdIgnoringUnstereotypedNonAggregateAssociation = 20440;

  /**
   * The field is constrained by a foreign (REFERENCE) database constraint but
   * no NULLS_OK option has been specified.
   */
  public static final int kIdFieldIsConstrainedByForiegnButNoNullsOKSpecified = 20450;

  /**
   * Both codetable root and codetable name are specified.
   */
  public static final int kIdCodetableRootAndCodetableNameSpecified = 20460;

  /**
   * Domain is a codetable domain but does not have a codetable name specified
   * in its extension.
   */
  public static final int kIdDomainIsCodetableNoCodetableNameSpecified = 20470;

  /**
   * Domain is not a codetable domain but has codetable name specified in its
   * extension.
   */
  public static final int kIdDomainNotCodetableButCodetableNameSpecified = 20480;

  /**
   * The SQL in the EntityAttributeSQL extension cannot be parsed to generate
   * the SQL for the ORDERBY clause of a search operation.
   */
  public static final int kIdOrderByClauseCannotBeGenerated = 20500;

  /**
   * An invalid operation visibility has been specified.
   */
  public static final int kIdInvalidOperationVisibilitySpecified = 20510;

  /**
   * The FID name already exists.
   */
  public static final int kIdFIDNameAlreadyExists = 20590;

  /**
   * The SQL contains a non-portable expression.
   */
  public static final int kIdSQLContainsNonPortableExpression = 20610;

  /**
   * The SQL contains a non-portable LIKE expression.
   */
  public static final int kIdSQLContainsNonPortableExpressionLike = 20620;

  /**
   * Invalid Parameter option.
   */
  public static final int kInvalidParameterOption = 20630;

  /**
   * Unrecognised component stereotype.
   */
  public static final int kIdUnrecComponentStereotype = 20640;

  /**
   * This class contains no members.
   */
  public static final int kStructClassHasNoMembers = 20660;

  /**
   * Invalid Package level option.
   */
  public static final int kIdInvalidPackageOption = 21000;

  /**
   * Warning of missing role class to be found in another location.
   */
  public static final int kWarningMissingRoleClassInDifferentLocation = 21010;

  /**
   * An association is almost broken.
   */
  public static final int kWarningAssociationIsAlmostBroken = 21020;

  /**
   * An association contains no classes.
   */
  public static final int kWarningAssociationHasNoClasses = 21030;

  /**
   * Classes have same QUID.
   */
  public static final int kWarningClassesHaveSameQUID = 21040;

  /**
   * Class has same QUID as two others.
   */
  public static final int kWarningClassHasSameQUIDasTwoOthers = 21050;

  /**
   * ID of client visible process class to be generated is not unique.
   */
  public static final int kWarningClientVisibleProcessClassNotUnique = 21060;

  /**
   * The EntityAttribute has a field name that is too long.
   */
  public static final int kWarningFidNameIsTooLong = 21070;

  /**
   * An excluded class or operation was not found.
   */
  public static final int kExclusionClassOrOpNotFound = 21080;

  /**
   * Some of the extension classes were not used during the generation process.
   */
  public static final int kUnusedExtensionClasses = 21090;

  /**
   * A returned field name is too long.
   */
  public static final int kReturnedFieldNameTooLong = 21100;

  /**
   * Some options could not be overridden.
   */
  public static final int kOptionsCouldNotBeOverridden = 21110;

  /**
   * A field cannot be null.
   */
  public static final int kFieldCannotBeNull = 21120;

  /**
   * An unknown command line option is supplied. This is used to give warning
   * message.
   */
  public static final int kUnknownCommandLineOption = 21130;

  /**
   * Return type ignored for operation.
   */
  public static final int kReturnTypeIgnored = 21140;

  /**
   * The specified date was invalid.
   */
  public static final int kInvalidBusinessDate = 21150;

  /**
   * The specified LOADER class is empty.
   */
  public static final int kEmptyLoaderPredefined = 21160;

  /**
   * The code package was not recognized so the integrity of the string masking
   * routines cannot be guaranteed.
   */
  public static final int kUnrecognizedCodePackageForMasking = 21170;

  /**
   * An operation parameter cannot be a Domain type.
   */
  public static final int kOperParamCannotBeDomain = 21180;

  /**
   * An operation cannot return a Domain type.
   */
  public static final int kOperCannotReturnDomain = 21190;

  /**
   * An RDO Attribute (typically a foreign key) cannot be aggregated.
   */
  public static final int kIdRdoCantAggregate = 21200;

  /**
   * Multiple identical assignments were found.
   */
  public static final int kMultipleIdenticalAssignments = 21210;

  /**
   * A return type has been specified for a web service operation.
   */
  public static final int kMsgWSReturnTypeSpecified = 21220;

  /**
   * One or more web service parameters have been specified.
   */
  public static final int kMsgWSParamsSpecified = 21230;

  /**
   * An option has been specified with an empty value.
   */
  public static final int kEmptyOption = 21240;

  /**
   * The specified role key cannot be used on this association end.
   */
  public static final int kIncorrectRoleKeyUsage = 21250;

  /**
   * The NULLS_OK option has been used incorrectly.
   */
  public static final int kNullsOkUsedIncorrectly = 21260;

  /**
   * The specified entity class contains audit fields attributes. When a class
   * has subclass it is not appropriate to define audit fields attributes.
   */
  public static final int kAuditFieldsNotValidForSubClasses = 21270;

  /**
   * The role class QUID specified in an association is not found.
   */
  public static final int kWarningIncorrectRoleClassQuidu = 21280;

  /**
   * The type of the specified attribute of an unstereotyped class was not
   * found.
   */
  public static final int kMsgUnstereotypedClassAttributeTypeNotFound = 21290;

  /**
   * The type of the specified operation parameter of an unstereotyped class was
   * not found.
   */
  public static final int kMsgUnstereotypedClassOpParameterTypeNotFound = 21300;

  /**
   * A stereotyped class has an association with an unstereotyped class.
   */
  public static final int kMsgAssociationWithUnstereotypedClass = 21310;

  /**
   * An unstereotyped class is part of an inherits relation.
   */
  public static final int kMsgUnstereotypedClassInheritsRelation = 21320;

  /**
   * A domain definition uses a reserved name.
   */
  public static final int kMsgReservedDomainDefinitionName = 21330;

  /**
   * The type of the specified operation of an unstereotyped class was not
   * found.
   */
  public static final int kMsgUnstereotypedClassOperationTypeNotFound = 21340;

  /**
   * Check that all FIDs have a description.
   */
  public static final int kCheckFidDescriptions = 21350;

  /**
   * Code table display names cannot contain spaces.
   */
  public static final int kMsgCodeTableDisplayNamesWithSpacesIsInvalid = 21351;

  /**
   * An extension class targets a deprecated class.
   */
  public static final int kMsgExtensionClassTargetsDeprecatedClass = 21360;

  /**
   * An extension class targets a deprecated operation.
   */
  public static final int kMsgExtensionClassTargetsDeprecatedOperation = 21380;

  /**
   * The class cannot be deprecated.
   */
  public static final int kMsgClassCannotBeDeprecated = 21390;

  /**
   * The method cannot be deprecated.
   */
  public static final int kMsgMethodCannotBeDeprecated = 21400;

  /**
   * The parameter cannot be deprecated.
   */
  public static final int kMsgParameterCannotBeDeprecated = 21410;

  /**
   * The attribute cannot be deprecated.
   */
  public static final int kMsgAttributeCannotBeDeprecated = 21420;

  /**
   * The file has already been deleted.
   */
  public static final int kMsgFileAlreadyDeleted = 21430;

  // MSGWARNINGS end at 29999
  /**
   * Warning maximum value.
   */
  public static final int kMaxRangeWarning = 29999;

  // MSGSEVERE minimum value.
  // 30000 through 39999.but not including 40000.
  public static final int kMinRangeSevere = 30000;

  // Severe errors during parsing.
  /**
   * Class has same name as another class.
   */
  public static final int kIdClassNameCollision = 30000;

  /**
   * Class has same generated class name as another class.
   */
  public static final int kIdGeneratedClassNameCollision = 30010;

  /**
   * Invalid EntityAttribute stereotype.
   */
  public static final int kIdUnrecEntityAttributeStereotype = 30020;

  /**
   * Invalid numeric option.
   */
  public static final int kIdInvalidNumericOption = 30030;

  /**
   * Invalid boolean option.
   */
  public static final int kIdInvalidBooleanOption = 30040;

  /**
   * Invalid option.
   */
  public static final int kIdInvalidOption = 30050;

  /**
   * This Process Class has more than one Batch operation.
   */
  public static final int kIdProcessClassCanOnlyHaveOneBatchOperation = 30070;

  /**
   * Inherits relationship with no super class.
   */
  public static final int kIdEmptyInheritsRelation = 30080;

  /**
   * An Entity Class has no attributes.
   */
  public static final int kIdEntityClassHasNoAttributes = 30090;

  /**
   * No SQL has been specified for an NS or NS multi operation.
   */
  public static final int kIdNoSQLSpecifiedForNSOrNSMulti = 30120;

  /**
   * The keys for an operation are contained in more than one role.
   */
  public static final int kIdKeysAreContainedInMoreThanOneRole = 30130;

  /**
   * The association cannot be aggregated.
   */
  public static final int kIdCantAggregate = 30150;

  /**
   * A parameter must be a domain or struct.
   */
  public static final int kIdParamNotDomainOrStruct = 30190;

  /**
   * Classes cannot have multiple inheritance relationships.
   */
  public static final int kIdClassesCannotHaveMultipleInheritance = 30200;

  /**
   * An entity subclass has attributes.
   */
  public static final int kIdEntitySubClassHasAttributes = 30210;

  /**
   * The class cannot have operations.
   */
  public static final int kIdClassCannotHaveOperations = 30230;

  /**
   * Only Process or entities are allowed to have inherits relationships.
   */
  public static final int kIdOnlyProcessOrEntityCanHaveInheritRelations = 30240;

  /**
   * A key parameter for this entity operation has not been specified.
   */
  public static final int kIdEntityOperRequiresKey = 30250;

  /**
   * Too few parameters for an entity operation.
   */
  public static final int kIdEntityOperTooFewArgs = 30260;

  /**
   * a parameter is assigned the same name as another parameter in the current
   * operation.
   */
  public static final int kIdNonUniqueParameterNameInOperation = 30270;

  /**
   * A parameter name conflicts with its type.
   */
  public static final int kIdParameterNameTypeConflict = 30350;

  /**
   * Invalid IRL attribute stereotype.
   */
  public static final int kIdUnrecIRLAttributeStereotype = 30370;

  /**
   * Invalid RDO attribute stereotype.
   */
  public static final int kIdUnrecRDOAttributeStereotype = 30390;

  /**
   * The operation is incompatible with the specified optimistic locking
   * policy.
   */
  public static final int kIdInvalidOptimisticLockingForOp = 30400;

  /**
   * The supplied parameter is missing the optimistic locking field.
   */
  public static final int kIdParamMissingOptLockingField = 30410;

  /**
   * Invalid association role key name.
   */
  public static final int kIdInvalidAssociationRoleKeyName = 30420;

  /**
   * Invalid association role key type.
   */
  public static final int kIdInvalidAssociationRoleKeyType = 30430;

  /**
   * Database parameters must be struct classes.
   */
  public static final int kIdDatabaseParamsMustBeStructs = 30440;

  /**
   * A specified index attribute is not present on the entity.
   */
  public static final int kInvalidIndexAttributeNotPresentOnEntity = 30470;

  /**
   * Invalid attribute type.
   */
  public static final int kIdInvalidAttributeType = 30480;

  /**
   * A max count key has been specified without a max count.
   */
  public static final int kIdMaxCountKeyWithoutMaxCount = 30490;

  /**
   * The max count does not match the non-transient entity attribute.
   */
  public static final int kIdMaxCountDoesNotMatchNonTransEntityAttrib = 30500;

  /**
   * An RDO attribute must specify a loader.
   */
  public static final int kIdRDOAttribMustSpecifyLoader = 30520;

  /**
   * Too many parameters for an NS multi operation.
   */
  public static final int kIdTooManyParametersForNSMulti = 30540;

  /**
   * An attribute is linked to more than one field.
   */
  public static final int kIdAttributeLinkedToMoreThanOneField = 30550;

  /**
   * Only one subclass of a specific class can be used as a replacement class
   * for its super class.
   */
  public static final int kIdMoreThanOneSubClassCannotReplaceSuperClass = 30570;

  /**
   * A list RDO should contain one description attribute.
   */
  public static final int kIdListRDOShouldContainOneDescriptionAttribute = 30580;

  /**
   * The description attribute of a list RDO must be a string-type.
   */
  public static final int kIdListRDODescriptionAttribMustBeString = 30590;

  /**
   * The operation requires a return type.
   */
  public static final int kIdOperRequiresReturnType = 31000;

  /**
   * Invalid server assignment.
   */
  public static final int kIdInvalidServerAssignment = 31010;

  /**
   * The size of the blob extracted from the database must be specified.
   */
  public static final int kMustSpecifySizeForBlob = 31020;

  /**
   * The size of the entity attribute must be specified.
   */
  public static final int kMustSpecifySizeForEntityAttrib = 31030;

  /**
   * An auto ID attribute has an incorrect eventual type.
   */
  public static final int kAutoIDAttributeIncorrectEventualType = 31060;

  /**
   * An invalid mandatory field has been specified.
   */
  public static final int kInvalidMandatoryField = 31070;

  /**
   * The return type must be a struct class.
   */
  public static final int kReturnTypeMustBeStruct = 31080;

  /**
   * The Operation Parameter attribute type does not match to its Entity Class
   * counterpart.
   */
  public static final int kOperParamAttrDoesNotMatchEntityAttr = 31090;

  /**
   * An overriding domain definition is not used.
   */
  public static final int kOverridingDomainDefinitionNotUsed = 31100;

  /**
   * The assigned value of the specifed option is not compliant with the rules
   * of naming a java identifier.
   */
  public static final int kCustomOptionValueNotJavaIdentifier = 31110;

  /**
   * The specfied role name is invalid or blank.
   */
  public static final int kInvalidOrBlankRoleName = 31120;

  /**
   * A shadow or loader class should not have any attributes specified.
   */
  public static final int kShadowAndLoaderClassesMustNotHaveAnyAttributes = 31130;

  /**
   * No class has been generated to match the shadow class.
   */
  public static final int kNoClassHasBeenGeneratedToMatchShadowClass = 31140;

  /**
   * Invalid association for a shadow class.
   */
  public static final int kInvalidAssociationForShadowClass = 31150;

  /**
   * Parameter contains List attribute but not List operation.
   */
  public static final int kParamContainsList = 31160;

  /**
   * Return type contains multi List attribute.
   */
  public static final int kReturnTypeContainsMultiList = 31170;

  /**
   * Extension conflict for an option.
   */
  public static final int kExtensionConflictForOption = 31180;

  /**
   * Extension conflict for an attribute.
   */
  public static final int kExtensionConflictForAttribute = 31190;

  /**
   * Extension conflict for an operation.
   */
  public static final int kExtensionConflictForOperation = 31200;

  /**
   * Errors were encountered applying an extension to its target.
   */
  public static final int kErrorsApplyingExtensionToTarget = 31210;

  /**
   * The type of this operation is not supported for web services operations.
   */
  public static final int kWSDLTypeNotSupportedForOperation = 31220;

  /**
   * One of the parameter types in the  specified operation signature is not
   * supported as a web services parameter.
   */
  public static final int kWSDLTypeNotSupportedForParameter = 31230;

  /**
   * A member of this struct is not supported for web services.
   */
  public static final int kWSDLTypeNotSupportedForStruct = 31240;

  /**
   * Could not find class that association extension refers too.
   */
  public static final int kAssociationExtensionClassNotFound = 31290;

  /**
   * Could not find super class to inherit the association extension from.
   */
  public static final int kInheritAssociationExtensionSuperClassNotFound = 31300;

  /**
   * Abstract classes cannot be made client visible.
   */
  public static final int kAbstractClassCannotBeMadeClientVisible = 31320;

  /**
   * Field that is returned by a query is invalid.
   */
  public static final int kFieldReturnedInvalid = 31400;

  /**
   * Missing role class to be found in another location.
   */
  public static final int kMissingRoleClassInDifferentLocation = 31410;

  /**
   * An XML association must have two roles.
   */
  public static final int kCorruptXMLAssociationMustHaveTwoRoles = 31420;

  /**
   * The code package contains invalid characters.
   */
  public static final int kInvalidCharactersInCodePackage = 31430;

  /**
   * An RDO method has been configured for batch insert, but the parameter type
   * is invalid
   */
  public static final int kInvalidParamConfigForBatchInsert = 31440;

  /**
   * An RDO method has been configured for batch modify, but the parameter type
   * is invalid
   */
  public static final int kInvalidParamConfigForBatchModify = 31450;

  /**
   * The specified project package name is not valid.
   */
  public static final int kInvalidProjectPackageName = 31460;

  /**
   * An error occurred setting an option to its default value.
   */
  public static final int kErrorSettingDefaultOption = 31470;

  /**
   * An invalid default override has been supplied.
   */
  public static final int kIdInvalidDefaultOverride = 31480;

  /**
   * An entity has been assigned a loader class but this class has not been
   * specified in the model.
   */
  public static final int kLoaderNotDefined = 31490;

  /**
   * A loader class cannot have multiple subclasses.
   */
  public static final int kLoaderCannotHaveMultipleSubclasses = 31500;

  /**
   * The masked classes cannot be part of an extension relationship.
   */
  public static final int kMaskedClassCannotBeExtended = 31510;

  /**
   * The masked classes cannot be replaced.
   */
  public static final int kMaskedClassCannotBeReplaced = 31520;

  /**
   * A masked class cannot be part of an aggregate relationship.
   */
  public static final int kMaskedClassCannotAggregate = 31530;

  /**
   * A mask domain cannot be made to override another domain.
   */
  public static final int kMaskedDomainCannotOverride = 31540;

  /**
   * Multiple assignments are not allowed.
   */
  public static final int kMultipleAssignmentsNotAllowed = 31550;

  /**
   * A web service schema has not been specified.
   */
  public static final int kWsSchemNotSpecified = 31560;

  /**
   * Return type must be a struct for NS or NS multi operations.
   */
  public static final int kReturnTypeMustBeStructForNSOrNSMulti = 31570;

  /**
   * Duplicate index attributes are not allowed  on entity class.
   */
  public static final int kDuplicateIndexAttributeOnEntity = 31580;

  /**
   * An invalid expansion factor is specified in a domain.
   */
  public static final int kInvalidExpansionFactorInDomain = 31590;

  /**
   * An invalid expansion factor is specified in an attribute.
   */
  public static final int kInvalidExpansionFactorInAttribute = 31600;

  // MSGSEVERE max value.
  /**
   * Severe maximum value.
   */
  public static final int kMaxRangeSevere = 39999;

  // MSGFATAL minimum value.
  // 40000 through 49999.
  public static final int kMinRangeFatal = 40000;

  // Parsing errors
  /**
   * An XML parsing error was encountered.
   */
  public static final int kIdXMLParseError = 40000;

  /**
   * An invalid index association.
   */
  public static final int kInvalidIndexAssociation = 40020;

  /**
   * XML document does not contain a model element.
   */
  public static final int kNoModelElementInXMLDocument = 40030;

  // Translation errors

  /**
   * A circular definition was found.
   */
  public static final int kIdCircularDefinition = 40050;

  /**
   * No type found for the specified role class (association).
   */
  public static final int kRoleTypeNotFound = 40060;

  /**
   * The domain to unwind was not found.
   */
  public static final int kIdDomainUnwindNotFound = 40070;

  /**
   * The parameter type was not found
   */
  public static final int kIdParameterTypeNotFound = 40090;

  /**
   * The super class was not found
   */
  public static final int kIdSuperclassTypeNotFound = 40100;

  /**
   * A domain definition cannot be unwound.
   */
  public static final int kIdInvalidDomainUnwind = 40120;

  /**
   * The specified RDO attribute class was not found.
   */
  public static final int kIdRdoClassNotFound = 40130;

  /**
   * The system encountered an error when writing to a file.
   */
  public static final int kIdFileWriteError = 40140;

  /**
   * The domain contains the specified number of attributes. Domain classes must
   * only contain one attribute.
   */
  public static final int kIdNumDomainAttributes = 40150;

  /**
   * The specified RDO class has not been stereotyped as an RDO.
   */
  public static final int kIdIrlClassRdoIsNotAnRdoClass = 40180;

  /**
   * An input file was not found.
   */
  public static final int kIdInputFileNotFound = 40210;

  /**
   * The system was unable to delete a file. The file may be in use by another
   * program or the file properties have been set to read-only or the file has
   * already been deleted.
   */
  public static final int kIdCouldNotDeleteFile = 40220;

  /**
   * An error occurred writing a file.
   */
  public static final int kIdErrorWritingFile = 40230;

  /**
   * A domain definition has a string length of zero.
   */
  public static final int kIdZeroDomainDefinitionStringLength = 40250;

  /**
   * Unexpected exception caught during generation.
   */
  public static final int kIdUnexpectedException = 40260;

  /**
   * Inheritance is not allowed.
   */
  public static final int kIdInheritenceNotAllowed = 40270;

  /**
   * A domain definition name matches the name of a Java primitive type. Choose
   * another name.
   */
  public static final int kIdDomainDefNameSameAsPrimitiveType = 40280;

  /**
   * A domain definition attribute name matches its domain name.
   */
  public static final int kIdDomainDefAttributeNameSameAsDomainName = 40290;

  /**
   * Application properties file is missing or invalid property file
   */
  public static final int kMissingApplicationProperties = 40300;

  /**
   * A batch operation has an invalid parameter.
   */
  public static final int kIdBatchOperationHasInvalidParameter = 40330;

  /**
   * An illegal option value given on the command line.
   */
  public static final int kIllegalCommandLineOptionValue = 40340;

  /**
   * The specified operation return type was not found in the parsed model.
   */
  public static final int kIdOperationReturnTypeNotFound = 40500;

  /**
   * An operation return type must be a domain or struct.
   */
  public static final int kIdOperReturnTypeNotDomainOrStruct = 40510;

  /**
   * The return type of the specified operation could not be set.
   */
  public static final int kCouldNotSetOperationReturnType = 40520;

  /**
   * This method name is not unique across all classes in this interface.
   */
  public static final int kIdMethodIsNotUniquelyNamed = 40530;

  /**
   * Extension class cannot be part of an association.
   */
  public static final int kInvalidExtensionAssocBetweenClasses = 40600;

  /**
   * Extension class can only have one association.
   */
  public static final int kExtensionAssocToMoreThanOneClass = 40610;

  /**
   * An invalid cleanup option has been supplied.
   */
  public static final int kIdInvalidCleanupOption = 45000;

  /**
   * A required generator option has not been given a value. The specified
   * option should have a non-empty value.
   */
  public static final int kRequiredGeneratorOptionMissing = 45010;

  /**
   * The command line is badly formed.
   */
  public static final int kBadlyFormedCommandLine = 45020;

  /**
   * The generator help screen has been displayed.
   */
  public static final int kGeneratorHelpScreenDisplayed = 45030;

  /**
   * The generator quit beacause error messages were generated.
   */
  public static final int kGeneratorAbortedDueToErrors = 45040;

  /**
   * The generator quit beacause warning messages were generated.
   */
  public static final int kGeneratorAbortedDueToWarnings = 45050;

  // User preference properties problems.
  public static final int kInvalidUserPreferencePropertiesFileName = 45060;
  /**
   * IDs 45060 through 45080 lie in the fatal range 40000 to 49999. MsgFactory therefore builds
   * them as Fatal, and reporting them ends the run.
   */
  public static final int kInvalidUserPreferenceProperties = 45070;
  /**
   * Each Fatal built from these IDs also adds one to the severe count when it is created.
   */
  public static final int kDuplicateUserPreferencePropertiesEntries = 45080;

  // FATAL messages.
  /**
   * Fatal maximum value.
   */
  public static final int kMaxRangeFatal = 49999;

  /**
   * Adds a UMLObject argument to this message.
   *
   * @param argObject
   *          Object whose arg string is inserted in the message parameter.
   * @return this message with the specified arg added.
   */
  public Msg arg(UMLObject argObject);

  /**
   * Adds a single message argument.
   *
   * @param argument
   *          A single string argument for use in the constructed message.
   * @return this message with the specified argument added.
   */
  public Msg arg(String argument);

  /**
   * Reports this generator message.
   *
   * @throws GeneratorException
   *           for fatal messages.
   */
  public void report() throws GeneratorException;
}
