package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class will go through the different entities and generate the XML
 * files describing the tables, primary keys, unique constraints, foreign
 * keys, indices, batches, fids and fields returned.
 * 
 *
 */
public class GenerateDatabaseXML {

  /**
   * These elements are static and never cleared here, so every instance shares them and content
   * builds up across repeated generate calls in one JVM.
   */
  private static Element stEntities = new Element(
      DatabaseXMLTagConstants.kEntitiesTagName);

  private static Element stPrimaryKeys = new Element(
      DatabaseXMLTagConstants.kPrimaryKeysTagName);

  private static Element stForeignKeys = new Element(
      DatabaseXMLTagConstants.kForeignKeysTagName);

  private static Element stIndices = new Element(DatabaseXMLTagConstants.kIndicesTagName);

  private static Element stBatches = new Element(DatabaseXMLTagConstants.kBatchesTagName);

  //Element to store explicitly generated unique indices
  private final static Element kUniqueIndicesElement = new Element(DatabaseXMLTagConstants.kUniqueConstrSubTagNameUniqueIndices);
  
  private static Element stUniqueConstraints = new Element(
      DatabaseXMLTagConstants.kUniqueConstraintsTagName);

  private static Element stFids = new Element(DatabaseXMLTagConstants.kFidsTagName);

  private static Element stFieldsReturned = new Element(
      DatabaseXMLTagConstants.kFieldsReturnedTagName);

  /**
   * Prefix for primary key index names. This is initially empty.
   */
  private static String stPrimaryKeyIndexNamePrefix = "";
  
  /**
   * Flag to indicate if the primary key does need to have a name. Default
   * true.
   */
  private static boolean stEnableNamedPrimaryKeyConstraint = true;

  /**
   * Flag to indicate if index generation is automatically done.  Default
   * true.
   */
  private static boolean stEnableAutoIndexGeneration = true;

  /**
   * Flag to indicate if the foreign key constraint does need to have a name.
   * Default true.
   */
  private static boolean stEnableNamedForeignKeyConstraints = true;

  /**
   * List of fidnames generated uniquely. To ensure no other Fid has
   * been generated.
   */
  private static HashMap<String, String> stFidNamesGenerated =  
      new HashMap<String, String>();

  /**
   * Prefix for primary key constraint names. This is initially empty.
   */
  private static String stPrimaryKeyConstraintNamePrefix = "";

  /**
   * List of foreign key attributes generated uniquely. To ensure no other key has
   * been generated with same name.
   */
  private static HashMap<UMLAttribute, UMLAttribute> stForeignKeyAttrs =  new HashMap<UMLAttribute,UMLAttribute>();

  /**
   * List of role classes which have been processed.
   */

  private static HashMap<UMLEntityClass, UMLEntityClass> stProcessedRoleClassesContainingKeys =  new HashMap<UMLEntityClass,UMLEntityClass>();


  /**
   * List of Classes whose tables are to be added at the end, after
   * all other entities are processed.
   */
  private static HashMap<UMLEntityClass, UMLEntityClass> stEntitiesToBeProcessedLater =  new HashMap<UMLEntityClass,UMLEntityClass>();



  // Root of all
  private Element root = new Element(DatabaseXMLTagConstants.kRootTagName);

  /**
   * Turns on/off the generation of named primary key constraints.
   * 
   * @param enableUsage - <code>true</code> if named constraints should
   * be used for primary keys, <code>false</code> otherwise
   */
  public static void setUseNamedPrimaryKeyConstraints(final boolean enableUsage) {
    // This is read only in generateEntities, so set it before generate is called.
    stEnableNamedPrimaryKeyConstraint = enableUsage;
  }// end method

  /**
   * Turns on/off the generation of named foreign key constraints.
   * 
   * @param enableUsage - <code>true</code> if named constraints should
   * be used for foreign keys, <code>false</code> otherwise
   */
  public static void setUseNamedForeignKeyConstraints(final boolean enableUsage) {
    stEnableNamedForeignKeyConstraints = enableUsage;
  }// end method

  /**
   * Indicates whether named foreign key constraints are used.
   * 
   * @return <code>true</code> if foreign keys are created using named
   * constraints, <code>false</code> otherwise
   */
  static boolean isUseNamedForeignKeyConstraints() {
    return stEnableNamedForeignKeyConstraints;
  }// end method

  /**
   * Indicates if auto index generation is enabled.
   * 
   * @return <code>true</code> if auto index generation is enabled,
   * <code>false</code> otherwise
   */
  static boolean isAutoIndexGenerationEnabled() {
    return stEnableAutoIndexGeneration;
  }// end method
  
  /**
   * Set the prefix string to be used for the primary key constraint names
   * 
   * @param prefixString - string to be used as prefix for primary key
   * constraints
   */
  public static void setStPrimaryKeyConstraintNamePrefix(final String prefixString) {
    // The prefix is joined directly to the entity name, e.g. "PK_" + "Customer" gives
    // "PK_Customer". With the default empty prefix the constraint name is the entity name.
    stPrimaryKeyConstraintNamePrefix = prefixString;
  }// end method
  
  /**
   * Set the prefix string to be used for the primary key index names
   * 
   * @param prefixString - string to be used as prefix for primary key
   * indices
   */
  public static void setStPrimaryKeyIndexNamePrefix(final String prefixString) {
    // As with the constraint prefix, "IX_" + "Customer" gives "IX_Customer". This name is written
    // whether or not named constraints are enabled.
    stPrimaryKeyIndexNamePrefix = prefixString;
  }// end method
  
  /**
   * Turns on/off the auto generation of indices.
   * The default is true
   * 
   * @param enableUsage - <code>true</code> if indices are generated automatically,
   * <code>false</code> otherwise
   */
  public static void setAutoIndexGeneration(final boolean enableUsage) {
    // Set this before generate runs, since entities are processed in a single pass.
    stEnableAutoIndexGeneration = enableUsage;
  }// end method

  /**
   * @return the stEntities
   */
  static Element getStEntities() {
    return stEntities;
  }

  /**
   * @return the stForeignKeys
   */
  static Element getStForeignKeys() {
    return stForeignKeys;
  }

  /**
   * @return the stIndices
   */
  static Element getStIndices() {
    return stIndices;
  }

  /**
   * @return the stPrimaryKeys
   */
  static Element getStPrimaryKeys() {
    return stPrimaryKeys;
  }

  /**
   * @return the stBatches
   */
  static Element getStBatches() {
    return stBatches;
  }

  /**
   * @return the stUniqueConstraints
   */
  static Element getStUniqueConstraints() {
    return stUniqueConstraints;
  }

  /**
   * @return the stFids
   */
  static Element getStFids() {
    return stFids;
  }

  /**
   * @param stEntities the stEntities to set
   */
  static void setStEntities(final Element stEntities) {
    // The setters replace the shared element, and generate reads the fields directly, so any
    // replacement must happen before generate.
    GenerateDatabaseXML.stEntities = stEntities;
  }

  /**
   * @param stForeignKeys the stForeignKeys to set
   */
  static void setStForeignKeys(final Element stForeignKeys) {
    GenerateDatabaseXML.stForeignKeys = stForeignKeys;
  }

  /**
   * @param stIndices the stIndices to set
   */
  static void setStIndices(final Element stIndices) {
    GenerateDatabaseXML.stIndices = stIndices;
  }

  /**
   * @param stPrimaryKeys the stPrimaryKeys to set
   */
  static void setStPrimaryKeys(final Element stPrimaryKeys) {
    GenerateDatabaseXML.stPrimaryKeys = stPrimaryKeys;
  }

  /**
   * @param stBatches the stBatches to set
   */
  static void setStBatches(final Element stBatches) {
    GenerateDatabaseXML.stBatches = stBatches;
  }

  /**
   * @param stUniqueConstraints the stUniqueConstraints to set
   */
  static void setStUniqueConstraints(final Element stUniqueConstraints) {
    GenerateDatabaseXML.stUniqueConstraints = stUniqueConstraints;
  }

  /**
   * @param stFids the stFids to set
   */
  static void setStFids(final Element stFids) {
    GenerateDatabaseXML.stFids = stFids;
  }

  /**
   * @param stFieldsReturned the stFieldsReturned to set
   */
  static void setStFieldsReturned(final Element stFieldsReturned) {
    GenerateDatabaseXML.stFieldsReturned = stFieldsReturned;
  }

  /**
   * @return the stFieldsReturned
   */
  static Element getStFieldsReturned() {
    return stFieldsReturned;
  }
 
  // _____________________________________________________________________________
  /**
   * Generates the database XML files
   * 
   * @throws GeneratorException - exception thrown when a problem occurs while writing the file
   */
  public void generate() throws 
    GeneratorException {

    // Generate the Entity Component
    generateEntities();
    // generateEntities fills every static element, batches and fids included, so it must run
    // before any file is written.
    root.addComment(DatabaseXMLTagConstants.kEntitiesComment);
    root.addContent(stEntities);
    // generateFile writes the current root and then starts a new one, so each file holds only what
    // was added since the previous write.
    generateFile(DatabaseXMLTagConstants.kXMLFileNameTables);

    // Generate the PrimaryKeys
    root.addComment(DatabaseXMLTagConstants.kPrimaryKeysComment);
    root.addContent(stPrimaryKeys);

    // Nothing is written between this call and the unique constraints file, so the unique indices
    // and the unique constraints end up in that same file.
    generateFile(DatabaseXMLTagConstants.kXMLFileNamePrimaryKeys);

    // Generate the Unique Indices
    root.addComment(DatabaseXMLTagConstants.kUniqueIndicesComment);
    // This element is final and is never replaced by a setter, unlike the others.
    root.addContent(kUniqueIndicesElement);
  
    // Generate the Unique Constraints
    root.addComment(DatabaseXMLTagConstants.kUniqueConstraintsComment);
    root.addContent(stUniqueConstraints);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameUniqueConstraints);

    // Generate the ForeignKeys
    root.addComment(DatabaseXMLTagConstants.kForeignKeysComment);
    root.addContent(stForeignKeys);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameForeignKeys);

    // Generate the indices
    root.addComment(DatabaseXMLTagConstants.kIndicesComment);
    root.addContent(stIndices);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameIndices);

    // Generate the Batch operations
    root.addComment(DatabaseXMLTagConstants.kBatchesComment);
    root.addContent(stBatches);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameBatch);

    // Generate the Fids
    root.addComment(DatabaseXMLTagConstants.kFidsComment);
    root.addContent(stFids);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameFids);

    // Generate the Fields returned to client
    root.addComment(DatabaseXMLTagConstants.kFieldsReturnedComment);
    root.addContent(stFieldsReturned);
    generateFile(DatabaseXMLTagConstants.kXMLFileNameFieldsReturned);

  }// gen

  /**
   * Generates XML file
   * 
   * @param fileName - The name of the XML file being created. 
   * 
   * @throws GeneratorException 
   */
  private void generateFile(final String fileName) throws GeneratorException {
    // The document takes whatever root holds now. The root is replaced at the end even when
    // writing fails.
    Document doc = new Document();
    doc.setRootElement(root);

    // Serialize the document
    XMLOutputter serializer;
    // An IOException is reported as message 40140 with the file name part only and is not
    // rethrown, so generation goes on to the next file.
    try {
      serializer = new XMLOutputter(Format.getPrettyFormat());

      // kDirDDL has slashes on both sides, and the application name is joined directly to the file
      // part, e.g. "/out" + "/ddl/" + "Bank" + "_Tables.xml" gives "/out/ddl/Bank_Tables.xml".
      File xmlFile = new File(
          CodeWriter.getRootDirName()
          + DatabaseXMLTagConstants.kDirDDL
          + UMLModelExt.getDefaultModel().getApplicationName()
          + fileName);

      // The directory must exist before the stream opens; otherwise the open throws and ends in
      // the 40140 report.
      checkAndCreateDirectory(xmlFile);
      // try-with-resources closes the stream even when serialization throws.
      try (FileOutputStream outputStream = new FileOutputStream(xmlFile)) {
        serializer.output(doc, outputStream);
      }
    } catch (IOException e) {
      // file {0} can not be opened for writing.
      MsgFactory.msg(40140)
          .arg(fileName)
          .report();
    }// try-catch Serialization

    // Re-initialize the Root
    root = new Element(DatabaseXMLTagConstants.kRootTagName); 
  } // generateFile

  /**
   * Checks that the parent directory to the file passed as a parameter
   * exists and creates it (including parents of parents, etc.
   * 
   * @param targetFileNameObject - <code>File</code> the file whose
   * parent directory is to be created 
   * 
   * @throws GeneratorException - exception thrown when a problem occurs reading a file
   */
  public static void checkAndCreateDirectory(final File targetFileNameObject)
      throws GeneratorException {

    // This is null when the path has no parent part; in that case only a console message is
    // printed.
    File directoryNameObject = targetFileNameObject.getParentFile();

    if (null == directoryNameObject) {

      System.out.println("Could not get containing directory of "
          + targetFileNameObject.getAbsolutePath());

      return;
    }// end if

    // Now, create the directory if it does not exist
    if (!directoryNameObject.exists()) {
      // The result of mkdirs is ignored. If creation fails, the later FileOutputStream open fails
      // and is reported there.
      directoryNameObject.mkdirs();
    }// end if
  }// end method

  /**
   * Generating the tables XML file elements, i.e. <entity> tags.
   * 
   * @throws GeneratorException - exception thrown when a problem occurs reading a file
   */
  private void generateEntities() throws GeneratorException {

    // Used so we can handle exceptions
    //--------------------------------
    UMLEntityClass currentEntity = null;

    // A GeneratorException is rethrown unchanged. Any other exception stops the remaining entities
    // as well as the fids, fields-returned and batch steps, and reports the entity in hand.
    try {
      int numEntities = 0;
      UMLEntityClass[] sortedEntities =
        UMLModelExt.getDefaultModel().getSortedEntities();

      /* For all the entities ... */

      numEntities = sortedEntities.length;
      for (int i = 0; i < numEntities; i++) {

        currentEntity = sortedEntities[i];

        // Deprecated entities get no table, key, index or unique constraint entries.
        if (currentEntity.isDeprecated()) {
          continue;
        }// end if deprecated class
        // Array of primary keys. Each could be either simple or a field 
        // from a struct, and the primary key could be compound.
        Element primaryKeysTag = 
          new Element(DatabaseXMLTagConstants.kPrimaryKeysSubTagNameKey);
        Element foreignKeysTag =
          new Element(DatabaseXMLTagConstants.kForeignKeysSubTagNameKey);

        Element indexTag =
          new Element(DatabaseXMLTagConstants.kIndicesSubTagNameIndex);

        // Only entities with no superclass are handled here; subclasses get no elements of their
        // own from this loop.
        if (currentEntity.getSuperclass() == null) {

          /* 
           *  Handle foreign keys. This needs to be done before 
           *  entity so all role classes can be identified that 
           *  will be containing foreign Keys
           */
          GenerateForeignKeysXML generateForeignKeysXML =
            new GenerateForeignKeysXML();
          generateForeignKeysXML.handleForeignKeys(currentEntity, foreignKeysTag);

          // Handle primary keys
          GeneratePrimaryKeysXML generatePrimaryKeysXML =
             new GeneratePrimaryKeysXML();

          final String entityName = currentEntity.getName();

          primaryKeysTag.setAttribute(
            DatabaseXMLTagConstants.kPrimaryKeysSubTagNameTablename, entityName);
          // The constraint name is optional, but the index name below is always set.
          if (stEnableNamedPrimaryKeyConstraint) {
            primaryKeysTag.setAttribute(
              DatabaseXMLTagConstants.kPrimaryKeysSubTagConstraintName,
              stPrimaryKeyConstraintNamePrefix + entityName);
          }// end if

          primaryKeysTag.setAttribute(
            DatabaseXMLTagConstants.kPrimaryKeysSubTagPrimaryKeyIndexName,
            stPrimaryKeyIndexNamePrefix + entityName);
          // The table name and names must be set on the tag before the key fields are added.
          generatePrimaryKeysXML.handlePrimaryKeys(currentEntity, primaryKeysTag);

          // A deferred entity skips its table here; its entity element is written after every
          // other entity in the loop.
          if (!stEntitiesToBeProcessedLater.containsKey(currentEntity)) {
          // entities deferred for later processing are handled
          // after all other entities
            GenerateTablesXML generateTablesXML = 
              new GenerateTablesXML();
            generateTablesXML.handleEntities(currentEntity);
          }
        
          // Handle indices     
          GenerateIndicesXML generateIndicesXML =
              new GenerateIndicesXML();
          generateIndicesXML.handleIndices(currentEntity, indexTag);
      
          // Handle unique indices followed by unique constraints
          GenerateUniqueContraintsXML generateUniqueContraintsXML =
                new GenerateUniqueContraintsXML();
          // A new map for each entity keeps attribute-to-constraint names from carrying over. The
          // same map is passed to both calls, so the explicit indexes must be handled first.
          HashMap<String, String> attributesToConstraintNameMap = new HashMap<String, String>();
          generateUniqueContraintsXML.handleExplicitUniqueIndexes(currentEntity, 
              kUniqueIndicesElement,
              attributesToConstraintNameMap);
          
          generateUniqueContraintsXML.handleImplicitUniqueConstraints(currentEntity, 
              attributesToConstraintNameMap);
        } //if superclass
      }// for each root entity

      // for each entity that needs to be processed later because of
      // dependency on role class
      Iterator<UMLEntityClass> it =  stEntitiesToBeProcessedLater.keySet().iterator();
      // HashMap iteration order is not defined, so the order of deferred entities in the tables
      // file can differ between runs.
      while(it.hasNext()) {
        UMLEntityClass key = it.next();
        if (key.getSuperclass() == null) { 
          GenerateTablesXML generateTablesXML = 
            new GenerateTablesXML();
        generateTablesXML.handleEntities(key);
        }
      }

      // Generate the elements for fids
      GenerateFidXML generateFidXML =
        new GenerateFidXML();
      // Fids, fields returned and batches are built once, after all entities, not per entity.
      generateFidXML.handleFids();

      // Generate the elements for fields returned
      GenerateFieldsReturnedXML generateFieldXML =
        new GenerateFieldsReturnedXML();
      generateFieldXML.handleFieldsReturned();
 
      // Generate the elements for batches
      GenerateBatchXML generateBatchXML = 
        new GenerateBatchXML();
      generateBatchXML.handleBatch();

    } //try
    catch(GeneratorException g) {
      throw g;
    }
    catch(Exception e) {
      e.printStackTrace();
      MsgFactory.msg(40260)
          .arg(currentEntity)
          .report();
    } // try-catch

  } // generateEntities
  
  /**
   * Returns the list of uniquely generated foreign key attributes 
   * generated during foreign key generation
   * 
   * @return foreign key attributes list
   */
  HashMap<UMLAttribute, UMLAttribute> getForeignKeyAttrs() {
    // This returns the live static map, so changes made by any caller are seen by every instance
    // and by later runs.
    return stForeignKeyAttrs;
  }
  
  /**
   * Returns the list of fid names generated during generation
   * 
   * @return fid names list
   */
  HashMap<String, String> getFidNamesGenerated() {
    return stFidNamesGenerated;
  }
  
  /**
   * Returns the list of role classes which have already been processed
   * to avoid duplication of processing
   * 
   * @return role classes which have already been processed
   */
  HashMap<UMLEntityClass, UMLEntityClass> getProcessedRoleClassesContainingKeys() {
    return stProcessedRoleClassesContainingKeys;
  }
  
  /**
   * Returns the list of entities to be processed later.
   * 
   * @return entities list to be processed later
   */
  HashMap<UMLEntityClass, UMLEntityClass> getEntitiesToBeProcessedLater() {
    // This is the same static map checked in generateEntities; entries added before the deferred
    // loop decide which tables are written last.
    return stEntitiesToBeProcessedLater;
  }
}// class
