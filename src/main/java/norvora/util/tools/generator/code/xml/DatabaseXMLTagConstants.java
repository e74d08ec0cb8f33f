package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Comment;

/**
 * Constants used in database XML file creation
 *
 */
public interface DatabaseXMLTagConstants {

  /** Root tag name for files */
  public final static String kRootTagName = "root";

  /** {@link #kEntitiesTagName} tag sub-elements */
  public final static String kEntitiesTagName = "entities";
  /** {@link #kEntitiesTagName} tag sub-element entity.  */
  public final static String kEntitiesSubTagNameEntity = "entity";
  /** {@link #kEntitiesTagName} tag sub-element tablename.  */
  public final static String kEntitiesSubTagNameTablename = "tablename";
  /** {@link #kEntitiesTagName} tag sub-element attribute.  */
  public final static String kEntitiesSubTagNameAttribute = "attribute";
  /** {@link #kEntitiesTagName} tag sub-element fieldname.  */
  public final static String kEntitiesSubTagNameFieldName = "fieldname";
  /** {@link #kEntitiesTagName} tag sub-element ddltype.  */
  public final static String kEntitiesSubTagNameDdltype = "ddltype";
  /** {@link #kEntitiesTagName} tag sub-element translatablecontent.  */
  public final static String kEntitiesSubTagNameTranslatableContent = "translatablecontent";
  /** {@link #kEntitiesTagName} tag sub-element storagetype.  */
  public final static String kEntitiesSubTagNameStorageType = "storagetype";
  /** {@link #kEntitiesTagName} tag sub-element size.  */
  public final static String kEntitiesSubTagNameSize = "size";
  /** {@link #kEntitiesTagName} tag sub-element multibyte_expansion_factor */
  public final static String kEntitiesSubTagNameMultibyteExpansionFactor = "multibyte_expansion_factor";
  /** {@link #kEntitiesTagName} tag sub-element notnull.  */
  public final static String kEntitiesSubTagNameNotNull = "notnull";

  /** {@link #kPrimaryKeysTagName} tag sub-elements */
  public final static String kPrimaryKeysTagName = "primarykeys";
  /** {@link #kPrimaryKeysTagName} tag sub-element name.  */
  public final static String kPrimaryKeysSubTagNameKey = "name";
  /** {@link #kPrimaryKeysTagName} tag sub-element constraintname.  */
  public final static String kPrimaryKeysSubTagConstraintName = "constraintname";
  /** {@link #kPrimaryKeysTagName} tag sub-element indexname.  */
  public final static String kPrimaryKeysSubTagPrimaryKeyIndexName = "indexname";
  /** {@link #kPrimaryKeysTagName} tag sub-element tablename.  */
  public final static String kPrimaryKeysSubTagNameTablename = "tablename";
  /** {@link #kPrimaryKeysTagName} tag sub-element attribute.  */
  public final static String kPrimaryKeysSubTagNameAttribute = "attribute";
  /** {@link #kPrimaryKeysTagName} tag sub-element keyname.  */
  public final static String kPrimaryKeysSubTagNameKeyName = "keyname";

  /** {@link #kForeignKeysTagName} tag sub-elements */
  public final static String kForeignKeysTagName = "foreignkeys";
  /** {@link #kForeignKeysTagName} tag sub-element key.  */
  public final static String kForeignKeysSubTagNameKey = "key";
  /** {@link #kForeignKeysTagName} tag sub-element association.  */
  public final static String kForeignKeysSubTagNameAssociation = "association";
  /** {@link #kForeignKeysTagName} tag sub-element constraintname.  */
  public final static String kForeignKeysSubTagConstraintName = "constraintname";
  /** {@link #kForeignKeysTagName} tag sub-element tablename.  */
  public final static String kForeignKeysSubTagNameTablename = "tablename";
  /** {@link #kForeignKeysTagName} tag sub-element othertablename.  */
  public final static String kForeignKeysSubTagNameOtherTableName = "othertablename";
  /** {@link #kForeignKeysTagName} tag sub-element foreignkeypair.  */
  public final static String kForeignKeysSubTagNameForeignkeyPair = "foreignkeypair";
  /** {@link #kForeignKeysTagName} tag sub-element localfield.  */
  public final static String kForeignKeysSubTagNameLocalField = "localfield";
  /** {@link #kForeignKeysTagName} tag sub-element remotefield.  */
  public final static String kForeignKeysSubTagNameRemoteField = "remotefield";

  /** {@link #kIndicesTagName} tag sub-elements */
  public final static String kIndicesTagName = "indices";
  /** {@link #kIndicesTagName} tag sub-element index.  */
  public final static String kIndicesSubTagNameIndex = "index";
  /** {@link #kIndicesTagName} tag sub-element indexdetails.  */
  public final static String kIndicesSubTagNameIndexAssociation = "indexdetails";
  /** {@link #kIndicesTagName} tag sub-element tablename.  */
  public final static String kIndicesSubTagNameTableName = "tablename";
  /** {@link #kIndicesTagName} tag sub-element indexname.  */
  public final static String kIndicesSubTagNameIndexName = "indexname";
  /** {@link #kIndicesTagName} tag sub-element indexattribute.  */
  public final static String kIndicesSubTagNameIndexAttribute = "indexattribute";
  /** {@link #kIndicesTagName} tag sub-element attribute.  */
  public final static String kIndicesSubTagNameAttribute = "attribute";

  /** {@link #kBatchesTagName} tag sub-elements */
  public final static String kBatchesTagName = "batches";
  /** {@link #kBatchesTagName} tag sub-element batch.  */
  public final static String kBatchSubTagNameBatch = "batch";
  /** {@link #kBatchesTagName} tag sub-element process.  */
  public final static String kBatchSubTagNameProcess = "process";
  /** {@link #kBatchesTagName} tag sub-element operation.  */
  public final static String kBatchSubTagNameOperation = "operation";
  /** {@link #kBatchesTagName} tag sub-element application.  */
  public final static String kBatchSubTagNameApplication = "application";
  /** {@link #kBatchesTagName} tag sub-element parameter.  */
  public final static String kBatchSubTagNameParameter = "parameter";
  /** {@link #kBatchesTagName} tag sub-element name.  */
  public final static String kBatchSubTagNameName = "name";
  /** {@link #kBatchesTagName} tag sub-element type.  */
  public final static String kBatchSubTagNameType = "type";

  /** {@link #kUniqueConstraintsTagName} tag sub-elements */
  public final static String kUniqueConstraintsTagName = "uniqueconstraints";
  /** {@link #kUniqueConstraintsTagName} tag sub-element constraint.  */
  public final static String kUniqueConstrSubTagNameConstraint = "constraint";
  /** {@link #kUniqueConstraintsTagName} tag sub-element uniqueindex.  */
  public final static String kUniqueConstrSubTagNameUniqueIndex = "uniqueindex";
  /** {@link #kUniqueConstraintsTagName} tag sub-element uniqueindices.  */
  public final static String kUniqueConstrSubTagNameUniqueIndices = "uniqueindices";
  /** {@link #kUniqueConstraintsTagName} - indexname sub-element */
  public final static String kAttributeIndexName = "indexname";
  /** {@link #kUniqueConstraintsTagName} tag sub-element association.  */
  public final static String kUniqueConstrSubTagNameAssociation = "association";
  /** {@link #kUniqueConstraintsTagName} tag sub-element tablename.  */
  public final static String kUniqueConstrSubTagNameTablename = "tablename";
  /** {@link #kUniqueConstraintsTagName} tag sub-element field.  */
  public final static String kUniqueConstrSubTagNameField = "field";
  /** {@link #kUniqueConstraintsTagName} tag sub-element attribute.  */
  public final static String kUniqueConstrSubTagNameAttribute = "attribute";
  /** {@link #kUniqueConstraintsTagName} - constraintname sub-element */
  public final static String kUniqueConstrSubTagConstraintName = "constraintname";

  /** {@link #kFidsTagName} tag sub-element (fids) declarations */
  public final static String kFidsTagName = "fids";
  /** {@link #kFidsTagName} tag sub-element fid - Function Identifier */
  public final static String kFidsSubTagNameFid = "fid";
  /** {@link #kFidsTagName} tag sub-element name */
  public final static String kFidsSubTagNameName = "name";
  /** {@link #kFidsTagName} tag sub-element codepackage */
  public final static String kFidsSubTagNameCodePackage = "codepackage";
  /** {@link #kFidsTagName} tag sub-element projectpackage */
  public final static String kFidsSubTagNameProjectPackage = "projectpackage";
  /** {@link #kFidsTagName} tag sub-element operation */
  public final static String kFidsSubTagNameOperation = "operation";
  /** {@link #kFidsTagName} tag sub-element fidenabled */
  public final static String kFidsSubTagNameFidEnabled = "fidenabled";

  /** {@link #kSQLJEntriesTagName} tag sub-elements */
  public final static String kSQLJEntriesTagName = "sqljentries";
  /** {@link #kSQLJEntriesTagName} tag sub-element sqlj.  */
  public final static String kSQLJTagName = "sqlj";
    /** {@link #kSQLJEntriesTagName} tag sub-element name.  */
  public final static String kSQLJSubTagName= "name";
    /** {@link #kSQLJEntriesTagName} tag sub-element operation.  */
  public final static String kSQLJSubTagOperation = "operation";
    /** {@link #kSQLJEntriesTagName} tag sub-element plainsql.  */
  public final static String kSQLJSubTagPlain = "plainsql";
    /** {@link #kSQLJEntriesTagName} tag sub-element wheresql.  */
  public final static String kSQLJSubTagWhere = "wheresql";
    /** {@link #kSQLJEntriesTagName} tag sub-element orderbysql.  */
  public final static String kSQLJSubTagOrderBy = "orderbysql";
    /** {@link #kSQLJEntriesTagName} tag sub-element returntype.  */
  public final static String kSQLJSubElementReturnType = "returntype";
    /** {@link #kSQLJEntriesTagName} tag sub-element returntype/name.  */
  public final static String kSQLJReturnTypeSubTagName = "name";
    /** {@link #kSQLJEntriesTagName} tag sub-element parameter.  */
  public final static String kSQLJSubElementParameter = "parameter";
    /** {@link #kSQLJEntriesTagName} tag sub-element parameter/name.  */
  public final static String kSQLJParameterSubTagName = "name";
    /** {@link #kSQLJEntriesTagName} tag sub-element parameter/attribute.  */
  public final static String kSQLJParameterSubElementAttribute = "attribute";
    /** {@link #kSQLJEntriesTagName} tag sub-element parameter/attribute/name.  */
  public final static String kSQLJAttributeSubTagName = "name";
    /** {@link #kSQLJEntriesTagName} tag sub-element parameter/attribute/ddltype.  */
  public final static String kSQLJAttributeSubTagDDLType = "ddltype";

  /** {@link #kFieldsReturnedTagName} tag sub-elements */
  public final static String kFieldsReturnedTagName = "fieldsreturned";
  /** {@link #kFieldsReturnedTagName} tag sub-element fieldreturned.  */
  public final static String kFieldsReturnedSubTagFieldReturned = "fieldreturned";
  /** {@link #kFieldsReturnedTagName} tag sub-element fieldname.  */
  public final static String kFieldsReturnedSubTagFieldName = "fieldname";
  /** {@link #kFieldsReturnedTagName} tag sub-element operationname.  */
  public final static String kFieldsReturnedSubTagOperationName = "operationname";
  /** {@link #kFieldsReturnedTagName} tag sub-element sidname.  */
  public final static String kFieldsReturnedSubTagSidName = "sidname";

  /** Default version number value for attributes */
  public final static String kDefaultVersionNoValue = "1";

  /** Comment to indicate files are generated */
  public final static Comment kGeneratedComment =
    new Comment(
    "\n" +
    "  Generated by Acme EJB Code Generator\n" +
    "\n" +
    "  Generator Copyright Acme Ltd 1999, 2012. All Rights Reserved.\n" +
    "\n" +
    "  US Government User Restricted Rights - Use, duplication\n" +
    "  restricted by GSA ADP Schedule Contract with Acme Ltd.\n" +
    "\n");

  /** Tag comment for file type */
  final static Comment kEntitiesComment =
    new Comment("Entity Declarations");

  /** Tag comment for file type */
  final static Comment kSQLJComment =
    new Comment("SQLJ Declarations");

  /** Tag comment for file type */
  final static Comment kPrimaryKeysComment =
    new Comment("Primary Key Declarations");

  /** Tag comment for file type */
  final static Comment kForeignKeysComment =
    new Comment("Foreign Key Declarations");

  /** Tag comment for file type */
  final static Comment kIndicesComment =
    new Comment("Index Declarations");

  /** Tag comment for file type */
  final static Comment kBatchesComment =
    new Comment("Batch Declarations");

  /** Tag comment for file type */
  final static Comment kFidsComment =
    new Comment("Function Identifier Declarations");

  /** Tag comment for file type */
  final static Comment kFieldsReturnedComment =
    new Comment("Information about all fields returned to clients");

  /** Tag comment for file type */
  final static Comment kUniqueIndicesComment =
    new Comment("Unique Index Declarations");

  /** Tag comment for file type */
  final static Comment kUniqueConstraintsComment =
    new Comment("Unique Constraint Declarations");

  /** Field and table information for Rules data */
  
  public final static String kTableRulesInformation = "rulesinformation";

  /** Field and table information for Rules data */
  public final static String kTableRulesObjective = "rulesobjective";

  /** Field and table information for Rules data */
  public final static String kTableRulesObjectiveTag = "rulesobjectivetag";

  /** Field and table information for Rules data */
  public final static String kRootElementName = "root";

  /** Field and table information for Rules data */
  public final static String kRecordElementName = "attribute";

  /** Field and table information for Rules data */
  public final static String kFieldObjectiveTagID = "rulesobjectivetagid";
  
  /**
   * This name and the other Rules field names must match the XML exactly, including case as in
   * "rulesetID". Several values repeat other constants ("type" for both kFieldRateType and
   * kFieldTagType, "name", "root", "attribute"), so a value cannot tell you which constant
   * produced it.
   */
  public final static String kFieldObject = "rulesetID";

  /** Field and table information for Rules data */
  public final static String kFieldSetName = "name";

  /** Field and table information for Rules data */
  public final static String kFieldComments = "comments";

  /**
   * The value "typecode" does not follow the constant name, so search for the string, not the
   * name, when tracing where this element or attribute is read.
   */
  public final static String kFieldProductType = "typecode";
  /**
   * Like the rest of this group, this only names an element or attribute in the Rules data and
   * carries no table prefix.
   */
  public final static String kFieldStatusCode = "statuscode";

  /** Field and table information for Rules data */
  public final static String kFieldInformationID = "rulesinformationid";

  /** Field and table information for Rules data */
  public final static String kFieldDescription = "description";

  /** Field and table information for Rules data */
  public final static String kFieldPriority = "priority";

  /** Field and table information for Rules data */
  public final static String kFieldRateType = "type";

  /** Field and table information for Rules data */
  public final static String kFieldTarget = "target";

  /** Field and table information for Rules data */
  public final static String kFieldDeduction = "deductionallowableind";

  /** Field and table information for Rules data */
  public final static String kFieldVersionNo = "versionno";

  /** Field and table information for Rules data */
  public final static String kFieldObjectiveID = "rulesobjectiveid";

  /** Field and table information for Rules data */
  public final static String kFieldSQLExpression = "value";

  /** Field and table information for Rules data */
  public final static String kFieldTagType = "type";

  /** Field and table information for Rules data */
  public final static String kFieldFrequencyPattern = "recurrencePattern";


  // Constants used in files
  /** Directory name of where DDL is */
  public final static String kDirDDL = "/ddl/";

  /** Constant for generation codes */
  public final static String kTrue = "true";

  /** Tables file name part */
  public final static String kXMLFileNameTables = "_Tables.xml";

  /** SQLJ file name part */
  public final static String kXMLFileNameSQLJ = "_SQLJ.xml";

  /** Function Identifier file name part */
  public final static String kXMLFileNameFids = "_Fids.xml";

  /** Fields returned file name part */
  public final static String kXMLFileNameFieldsReturned = "_FieldsReturned.xml";

  /** Batch file name part */
  public final static String kXMLFileNameBatch = "_Batch.xml";

  /** Primary Key file name part */
  public final static String kXMLFileNamePrimaryKeys = "_PrimaryKeys.xml";

  /** Foreign Key file name part */
  public final static String kXMLFileNameForeignKeys = "_ForeignKeys.xml";

  /** Index file name part */
  public final static String kXMLFileNameIndices = "_Indices.xml";

  /** Unique constraint name part */
  public final static String kXMLFileNameUniqueConstraints = "_UniqueConstraints.xml";

  /**
   * Prefix of Xpath query for a field.
   * The field is referenced by table name and field name, e.g.,
   * /root/entities/entity[@tablename='XXXX']/attribute[@fieldname='YYYY']
   * The variables for tablename and fieldname need to be added in the right sequence
   */
  public final static String kRootToTablename = "/root/entities/entity[@tablename='";

  /** During search for field with XPath query, part of query. Sequence to use: kRootToTablename, tablename, kTablenameToFieldname, fieldname, "']/" */
  public final static String kTablenameToFieldname = "']/attribute[@fieldname='";
}
