package norvora.util.tools.generator.code.xml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.code.server.DataTypeMappings;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLAuditmappingsClassWrapper;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLModelExt;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLVersionNumberAttribute;
import norvora.util.tools.generator.model.operation.EntityBatchInsert;
import norvora.util.tools.generator.model.operation.EntityNsInsert;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class generates the tables XML file.
 */
class GenerateTablesXML extends GenerateDatabaseXML {

  /** Opening bracket for column size specifier*/
  private final static String kSizeSpecifierBracketOpen = "<";

  /** {@inheritDoc} */
  void handleEntities(final UMLEntityClass entity) throws GeneratorException {

    // create entity XML tag
    final Element entityXMLTag = new Element("entity");
    entityXMLTag.setAttribute("tablename", entity.getName());

    // get the detail struct attributes
    final UMLStructClass currentDetailsStruct = entity.getDetailsStruct();
    final Vector<UMLAttribute> attributes = currentDetailsStruct.getAttributes();
    final int numOfColumns = attributes.size();

    final int entityOperationSize = entity.getOperations().size();

    // Only EntityNsInsert and EntityBatchInsert operations are collected, because
    // handleEntityFields checks these inserts supply every mandatory column and expects no other
    // operation kinds.
    final Vector<UMLOperation> operations = new Vector<UMLOperation>();

    for (int j = 0; j < entityOperationSize; j++) {
      final UMLOperation operation = entity.getOperation(j);
      if (operation instanceof EntityNsInsert
          || operation instanceof EntityBatchInsert) {
        operations.add(operation);
      }
    }

    // Looked up once per entity rather than once per column, since every column checks against the
    // same audit mappings class.
    final UMLClass auditMappingsClass =
      UMLAuditmappingsClassWrapper.getInstance().getAuditMappings();

    // process each attribute of the details struct
    for (int j = 0; j < numOfColumns; j++) {

      handleEntityFields(entityXMLTag, attributes.get(j), operations,
        auditMappingsClass);

    } // end for

    // lastWritten is appended after all details-struct columns, so it is always the last column.
    // It gets no notnull attribute.
    if (entity.isLastUpdatedFieldEnabledForClass()) {

      // add the last updated column
      final Element entityFieldTag = new Element("attribute");
      entityFieldTag.setAttribute("fieldname", "lastWritten");
      entityFieldTag.setAttribute("ddltype", "SVR_DATETIME");
      entityXMLTag.addContent(entityFieldTag);

    }

    // add entity XML tag to st_entities tag
    final Element stEntities = getStEntities();
    // The shared st_entities element is read, extended and written back so that entities
    // accumulate in processing order.
    stEntities.addContent(entityXMLTag);

    // update st_entities tag
    setStEntities(stEntities);

  }

  /**
   * Taking an entity XML file tag and an entity field this operation will
   * construct the fields XML and attach the field to the table XML tag. The
   * calling operation requires specific details for the entity that this
   * particular field will be attached to so these details are passed to this
   * operation.
   *
   * @param entityXMLtag
   *          entity XML tag
   * @param attribute
   *          attribute containing field details
   * @param operations
   *          collection of insert operations associated with the entity that
   *          are to be checked. ONLY EntityBatchInsert or EntityNsInsert
   *          operations should be contained in this collection
   * @param auditMappingsClass
   *          audit-mappings class
   *
   * @throws GeneratorException When generator errors occur
   *
   */
  private void handleEntityFields(final Element entityXMLtag,
    final UMLAttribute attribute, final Vector<UMLOperation> operations,
    final UMLClass auditMappingsClass) throws GeneratorException {

    // create a field for the current entity
    final Element entityFieldTag = new Element("attribute");

    final UMLAttribute attr = attribute;

    // get the select type of the attribute
    final UMLDomainClass currentDomain = attr.getTypeClass();

    // set fieldName
    entityFieldTag.setAttribute("fieldname", attr.getShortName());

    // get eventualtypename (get to the most abstract layer type)
    final String ddltype = currentDomain.getEventualTypeName();

    // Storage type not common to all dbms's
    final String storageType = currentDomain.getStorageTypeForDomain();

    // A null storage type and the value "small" both produce no storagetype attribute, so "small"
    // is treated as the default.
    if ((storageType != null) && !"small".equals(storageType)) {
      // set value for storage type if available and appropriate
      entityFieldTag.setAttribute("storagetype", storageType);
    }

    // setup the database expansion factor
    final String dbExpansionFactor = getMultibyteExpansionFactor(attribute);

    if (dbExpansionFactor != null) {

      entityFieldTag.setAttribute("multibyte_expansion_factor",
        dbExpansionFactor);

    }

    // Only a "<" after at least one character counts as a size specifier; a "<" at index 0 or none
    // at all leaves the type name unchanged. When split, ddltype gets the type with the length
    // specifier removed and size gets that length as a separate attribute.
    if (ddltype.indexOf(kSizeSpecifierBracketOpen) > 0) {

      // the ddl type contains a size specifier
      entityFieldTag.setAttribute("ddltype",
        UMLModelExt.removeUMLLengthSpecifier(ddltype));

      // get string length specifier from eventualtypename
      entityFieldTag.setAttribute("size", String
        .valueOf(UMLModelExt.getStringLengthSpecifier(ddltype)));

    } else {

      // just set the ddlType attribute
      entityFieldTag.setAttribute("ddltype", ddltype);
    }

    if (attr.getOptionContainsTranslatableContent()) {
      // flag attribute as containing translatable content so that the
      // translations.xml can be updated
      entityFieldTag.setAttribute("translatablecontent", "true");
    }

    // check for not null keys attributes
    if ((attr.getStereotype().equals("key"))
      || (!isNullsOK(attr, currentDomain))
      || attr instanceof UMLVersionNumberAttribute
      || (isForeignKeyAttribute(attr)
        && !attribute.isOptionNullsOkExplicitlySpecified())) {

      int operationSize;
      int i;

      // mandatory column so add notnull attribute
      entityFieldTag.setAttribute("notnull", "true");

      // ensure any inserts on the entity are setting this attribute
      // first get all the operations for the entity in question

      operationSize = operations.size();

      for (i = 0; i < operationSize; i++) {

        final UMLOperation operation = operations.elementAt(i);
        // The cast assumes every collected insert belongs to an entity class; any other parent
        // class throws ClassCastException here.
        final UMLEntityClass parentEntity =
          (UMLEntityClass) operation.getParentClass();
        final boolean auditFieldsEnabledForClass =
          parentEntity.isAuditFieldsEnabledForClass();
        // for each parameter
        final int numParameters = operation.getParameters().size();
        // The check runs for each parameter separately, so message 21120 can be reported once per
        // parameter of the same operation.
        for (int j = 0; j < numParameters; j++) {

          final UMLParameter param = operation.getParameter(j);

          // ensure one of the insert operations contains this attribute in
          // its input parameters or that audit fields are enabled for
          // entity , or is contained within the audit mappings class
          if ((param.getParameterTypeClass()
            .getAttributeByName(attr.getName()) == null)
            && ((!auditFieldsEnabledForClass) || (auditMappingsClass
              .getAttributeByName(attr.getName()) == null))) {
            MsgFactory.msg(21120).arg(operation.getParentClassName())
              .arg(operation.getName()).arg(attr.getName()).report();
          }
        }
      }
    }

    // add the table field tag to the table tag
    entityXMLtag.addContent(entityFieldTag);
  }

  /**
   * @param attribute attribute
   *
   * @return <code>null</code> if the attribute does not represent a string or
   *         char database field. Otherwise returns the DB expansion factor
   *         /database/@multibyte-expansion-factor.
   */
  private String getMultibyteExpansionFactor(final UMLAttribute attribute) {

    // Only string and char columns get a multibyte expansion factor; all other types return null
    // and emit no attribute.
    if ((!isStringColumn(attribute)) && (!isCharColumn(attribute))) {
      // not a string or char database field -> no specific multibyte expansion
      // necessary
      return null;
    }

    final String expansionFactor = attribute.getOptionMultibyteExpansionFactor();

    // A factor set directly on the attribute overrides any factor on its domain chain.
    if (expansionFactor != null) {

      // set on attribute, return this
      return expansionFactor;
    }

    // attribute does not have DB specific expansion factor set
    // walk the domain chain towards the most abstract domain and use the
    // first factor found
    String result = null;
    UMLDomainClass typeClass = attribute.getTypeClass();
    // Walks from the attribute's own domain toward the most abstract one via getUnwoundType,
    // stopping at the first factor found. A more specific domain therefore overrides a more
    // abstract one, and null is returned if none sets it.
    while (typeClass != null) {
      final String eFactor = typeClass.getOptionMultibyteExpansionFactor();
      if (eFactor != null) {
        result = eFactor;
        break;
      }
      typeClass = typeClass.getUnwoundType();
    }
    return result;

  }

  /**
   * Get an boolean indicating whether the attribute is a string database
   * column.
   *
   * @param attribute attribute
   *
   * @return true if the attribute is an SVR_STRING
   *
   */
  private boolean isStringColumn(final UMLAttribute attribute) {

    boolean result = false;
    final UMLDomainClass typeClass = attribute.getTypeClass();
    if (typeClass != null) {
      // get eventualtypename (get to the most abstract layer type)
      final String typeName = typeClass.getEventualTypeName();
      // The match includes the "<", so only sized string types count as string columns.
      result = (typeName.startsWith("SVR_STRING<"));
    }
    return result;

  }

  /**
   * Get an boolean indicating whether the attribute is a char database field.
   *
   * @param attribute attribute
   *
   * @return true if the attribute is an SVR_CHAR
   *
   */
  private boolean isCharColumn(final UMLAttribute attribute) {

    boolean result = false;
    final UMLDomainClass typeClass = attribute.getTypeClass();

    if (typeClass != null) {
      // get eventualtypename (get to the most abstract layer type)
      final String typeName = typeClass.getEventualTypeName();

      // There is no "<" in this prefix, so any type name starting with SVR_CHAR matches, sized or
      // not.
      result = (typeName.startsWith("SVR_CHAR"));
    }

    return result;

  }

  /**
   * Obtains whether fields can be <code>null</code>or not. Looks to see where
   * the nulls are OK option was set etc.
   *
   * @param attribute attribute being processed
   * @param domain domain class for the attribute
   *
   * @return <code>true</code> if nulls are OK
   */
  private boolean isNullsOK(final UMLAttribute attribute,
    final UMLDomainClass domain) {

    // Defaults to nullable. An explicit option on the attribute always wins; without one, only
    // primitive mapped types become not-null.
    boolean result = true;

    // logic for determining whether to stick notnulls in db (regardless of
    // whether used as key or not)
    if (attribute.isOptionNullsOkExplicitlySpecified()) {

      // nulls explicitly set option on the attribute
      result = attribute.getOptionNullsOk();

    } else {

      // no option explicitly set. Primitive types are not nullable,
      // otherwise leave the default
      final DataTypeMappings dataTypeMappings = domain.getDataTypeMappings();

      if (dataTypeMappings.isPrimitive()) {
        result = false;

      }

    }

    return result;
  }

  /**
   * Need to check to see if the attribute being passed in is a foreign key.
   *
   * @param currAttribute attribute to check
   *
   * @return <code>true</code> if attribute is a foreign key
   */
  private boolean isForeignKeyAttribute(final UMLAttribute currAttribute) {

    final Collection<UMLAttribute> attributeList = getForeignKeyAttrs().values();
    final Iterator<UMLAttribute> attributeListIter = attributeList.iterator();

    while (attributeListIter.hasNext()) {

      final UMLAttribute foreignKeyAttribute = attributeListIter.next();

      // Identity comparison: the attribute must be the very object stored among the foreign key
      // attributes, not merely an equal one.
      if (currAttribute == foreignKeyAttribute) {
        return true;
      }

    }

    return false;
  }

}
