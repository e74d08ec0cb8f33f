/*
 * Builds an eight-argument list for multi-row SQL operations. It uses the base arguments 1 to 7
 * with a reworked result class, and an eighth argument that names the SQL string in place of the
 * audit-mapping helper. The SQL text itself goes out through the shared static ORA SQL string,
 * which the base clears before each list is built.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

class DataAccessFactoryArgsForNsmulti extends DataAccessFactoryArgs {

  private static final String kTemplateDataAccessNoResultClass =
    "norvora.util.dataaccess.DataAccess.kNoResultClass";

  DataAccessFactoryArgsForNsmulti(EntityBaseOperation operation) {
    super(operation);
  }

  // Arg 1 - Result Class
  @Override
  String getArg1() {

    UMLClass currentClass = super.getCurrentOperation().getTypeClass();

    if (currentClass != null) {
      // For a generated type with at least one association, the result class comes from the other
      // role of its first association. The cast below requires that class to be a UMLStructClass.
      if (currentClass.isGenerated()
        && currentClass.getAssociations().size() > 0) {

        // Use the class at the other end of the first association.
        currentClass = currentClass.getAssociation(0)
          .getOtherRole(currentClass).getRoleClass();

        return ((UMLStructClass) currentClass).getQualifiedNameForOutput()
          + ".class";

      } else {

        return super.getCurrentOperation().getTypeFullQualifiedName()
          + ".class";
      }
    } else {
      return kTemplateDataAccessNoResultClass;
    }

  }

  @Override
  void addArgumetsToList() throws GeneratorException {

    // The base list is not used, so no audit-fields or optimistic-locking argument is added.
    // Argument 7 comes out as a literal false because the base excludes this operation type from
    // auditing.
    super.getDataaccessFactoryArguments().add(getArg1());
    super.getDataaccessFactoryArguments().add(getArg2());
    super.getDataaccessFactoryArguments().add(getArg3());
    super.getDataaccessFactoryArguments().add(getArg4());
    super.getDataaccessFactoryArguments().add(getArg5());
    super.getDataaccessFactoryArguments().add(getArg6());
    super.getDataaccessFactoryArguments().add(getArg7());
    // Arg8
    super.getDataaccessFactoryArguments().add(getArg8());

  }

  @Override
  String getArg8() throws GeneratorException {
    // If we have carriage returns or line feeds we need to replace those
    // with spaces.
    String kOutputString =
      super.getCurrentOperation().getOptionSql();
    // Strip out any line feeds.
    kOutputString =
      CodeWriterTools.replaceWithString(kOutputString, "\n", " ");
    // Strip out any carriage returns.
    kOutputString =
      CodeWriterTools.replaceWithString(kOutputString, "\r",
        " ");

    // After the replacements, "a\r\nb" is stored as "a  b". The returned argument refers to that
    // text by the current OPNAME token followed by "$SQLString".
    super.setOraSQLString(kOutputString);

    return super.getTokens().replaceToken("£OPNAME£$SQLString");
  }
}
