/*
 * Builds the operation objects of an entity class by matching the operation stereotype without
 * regard to case and creating the matching entity operation type. Each branch stores its new
 * object with setUmlTarget, and the method then returns that stored target, so the caller gets the
 * object created in this call. The parent comes from getParentClass and must already be set,
 * because every branch hands it to the new operation. Stereotypes that match no branch are
 * reported and then built as unstereotyped operations, so every call produces an operation.
 */
package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.operation.EntityBatchInsert;
import norvora.util.tools.generator.model.operation.EntityBatchModify;
import norvora.util.tools.generator.model.operation.EntityInsert;
import norvora.util.tools.generator.model.operation.EntityModify;
import norvora.util.tools.generator.model.operation.EntityNkModify;
import norvora.util.tools.generator.model.operation.EntityNkRead;
import norvora.util.tools.generator.model.operation.EntityNkReadmulti;
import norvora.util.tools.generator.model.operation.EntityNkRemove;
import norvora.util.tools.generator.model.operation.EntityNs;
import norvora.util.tools.generator.model.operation.EntityNsInsert;
import norvora.util.tools.generator.model.operation.EntityNsModify;
import norvora.util.tools.generator.model.operation.EntityNsMulti;
import norvora.util.tools.generator.model.operation.EntityNsRead;
import norvora.util.tools.generator.model.operation.EntityNsReadmulti;
import norvora.util.tools.generator.model.operation.EntityNsRemove;
import norvora.util.tools.generator.model.operation.EntityOnDataAccessFail;
import norvora.util.tools.generator.model.operation.EntityPostDataAccess;
import norvora.util.tools.generator.model.operation.EntityPreDataAccess;
import norvora.util.tools.generator.model.operation.EntityRead;
import norvora.util.tools.generator.model.operation.EntityReadmulti;
import norvora.util.tools.generator.model.operation.EntityRemove;
import norvora.util.tools.generator.model.operation.EntityUnstereotyped;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

/**
 * EntityOperationFactory class creates the operations of an entity class.
 */
class UMLEntityOperationFactory extends UMLOperationFactory {

  /**
   * Generate an entity operation.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param opVisibility
   * @param annotation
   *
   * @see norvora.util.tools.generator.uml.UMLOperationFactory#instantiateOperation(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String,
   * norvora.util.tools.generator.model.OperationVisibility, java.lang.String)
   *
   * @return the constructed operation
   *
   * @throws GeneratorException
   */
  @Override
  UMLOperationExt instantiateOperation(String name, String stereotype,
      String type, String documentation, OperationVisibility opVisibility,
      String annotation)
      throws GeneratorException {

    // The cast throws ClassCastException when the parent class is not a UMLEntityClass, so this
    // factory must only be used for entity parents.
    UMLEntityClass parentEntity = (UMLEntityClass) this.getParentClass();

    // This test is exact and case-sensitive, so only a truly empty stereotype takes this branch;
    // whitespace such as " " falls through to the unknown-stereotype handling.
    if (stereotype.equals("")) {
      setUmlTarget(new EntityUnstereotyped(name, stereotype, documentation,
          type, opVisibility, parentEntity, annotation));
      // Within this method, only this branch flags the parent as having handcrafted operations;
      // the fallback for unknown stereotypes builds the same type without setting the flag.
      parentEntity.setHasHandcraftedOperations();

    } else if (stereotype.equalsIgnoreCase("Insert")) {
      // Matched stereotypes are stored in a fixed spelling rather than the input spelling, so
      // "INSERT" or "insert" both yield an EntityInsert whose stereotype is "Insert".
      setUmlTarget(new EntityInsert(name, "Insert", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsInsert")) {
      setUmlTarget(new EntityNsInsert(name, "NsInsert", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("BatchInsert")) {
      // Each equalsIgnoreCase test needs a whole-string match, so "BatchInsert" never reaches the
      // plain "Insert" branch, and the branch order does not change which type is chosen.
      setUmlTarget(new EntityBatchInsert(name, "BatchInsert", documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("BatchModify")) {
      setUmlTarget(new EntityBatchModify(name, "BatchModify", documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("Read")) {
      setUmlTarget(new EntityRead(name, "Read", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsRead")) {
      setUmlTarget(new EntityNsRead(name, "NsRead", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NkRead")) {
      setUmlTarget(new EntityNkRead(name, "NkRead", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("Modify")) {
      setUmlTarget(new EntityModify(name, "Modify", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsModify")) {
      setUmlTarget(new EntityNsModify(name, "NsModify", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NkModify")) {
      setUmlTarget(new EntityNkModify(name, "NkModify", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("Remove")) {
      setUmlTarget(new EntityRemove(name, "Remove", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsRemove")) {
      setUmlTarget(new EntityNsRemove(name, "NsRemove", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NkRemove")) {
      setUmlTarget(new EntityNkRemove(name, "NkRemove", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("Readmulti")) {
      setUmlTarget(new EntityReadmulti(name, "Readmulti", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsReadmulti")) {
      setUmlTarget(new EntityNsReadmulti(name, "NsReadmulti", documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NkReadmulti")) {
      setUmlTarget(new EntityNkReadmulti(name, "NkReadmulti", documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("NsMulti")) {
      // "NsMulti" and "Ns" are distinct whole strings, so "nsmulti" creates an EntityNsMulti and
      // only "ns" in any case creates an EntityNs.
      setUmlTarget(new EntityNsMulti(name, "NsMulti", documentation, type,
          opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("Ns")) {
      setUmlTarget(new EntityNs(name, "Ns", documentation, type, opVisibility,
          parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("predataacess")) {
      // Unlike the branches above, these three hooks keep the stereotype exactly as written, so
      // "PreDataAcess" stays "PreDataAcess" in the operation.
      setUmlTarget(new EntityPreDataAccess(name, stereotype, documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("postdataacess")) {
      setUmlTarget(new EntityPostDataAccess(name, stereotype, documentation,
          type, opVisibility, parentEntity, annotation));
    } else if (stereotype.equalsIgnoreCase("onfail")) {
      setUmlTarget(new EntityOnDataAccessFail(name, stereotype, documentation,
          type, opVisibility, parentEntity, annotation));
    } else {

      // The message gets the operation name, entity name and stereotype; the operation is then
      // built with an empty stereotype, so an unknown value such as "audit" becomes an
      // EntityUnstereotyped with stereotype "".
      MsgFactory.msg(20050).arg(name).arg(parentEntity.getName())
          .arg(stereotype).report();
      // report the message, then treat it like an unstereotyped one
      setUmlTarget(new EntityUnstereotyped(name, "", documentation, type,
          opVisibility, parentEntity, annotation));
    }

    // Every branch above stores a new object before this point, so the value returned is the
    // operation created in this call.
    return (UMLOperationExt) this.getUmlTarget();
  }

  /**
   * Populates the options; delegates to the superclass.
   *
   * @param xercesSource
   *
   * @throws GeneratorException
   */
  @Override
  void populateOptions(Element xercesSource) throws GeneratorException {
    // This override only delegates, so entity operations read their options exactly as the
    // superclass does.
    super.populateOptions(xercesSource);

  }

}
