package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

/**
 * Ns operations get eight arguments; Arg 8 refers to the SQL string constant and there is no Arg
 * 9.
 */
class DataAccessFactoryArgsForNs extends DataAccessFactoryArgs {

  DataAccessFactoryArgsForNs(EntityBaseOperation operation) {
    super(operation);
  }

  @Override
  String getArg8() throws GeneratorException {

    // If we have carriage returns we need to replace those with spaces.
    String kOutputString =
      super.getCurrentOperation().getOptionSql();

    // Strip out any line feeds.
    kOutputString =
      CodeWriterTools.replaceWithString(kOutputString, "\n", " ");

    // Strip out any carriage returns.
    kOutputString =
      CodeWriterTools.replaceWithString(kOutputString, "\r",
        " ");

    // The flattened SQL goes into the shared static string, which is emptied at the start of every
    // format, so it must be read after this build and before the next.
    super.setOraSQLString(kOutputString);

    // An operation named "findAll" gives "findAll$SQLString". This relies on £OPNAME£ already
    // being in the shared table.
    return super.getTokens().replaceToken("£OPNAME£$SQLString");

  }

  /**
   * Does not call super, so the optimistic locking argument is never added. Arg 7 is always the
   * literal false for this type.
   */
  @Override
  void addArgumetsToList() throws GeneratorException {

    // Arg 1 - Result Class
    super.getDataaccessFactoryArguments().add(getArg1());

    // Arg 2 - First (and usually only) Parameter
    super.getDataaccessFactoryArguments().add(getArg2());

    // Arg 3 - PK and usually the only PK bean
    super.getDataaccessFactoryArguments().add(getArg3());

    // Arg 4 - DataAccessType
    super.getDataaccessFactoryArguments().add(getArg4());

    // Arg 5 - Interface name
    super.getDataaccessFactoryArguments().add(getArg5());

    // Arg 6 - OpName
    super.getDataaccessFactoryArguments().add(getArg6());

    // Arg 7 - Perform Auditing
    super.getDataaccessFactoryArguments().add(getArg7());

    // Arg 8 - this is specific
    super.getDataaccessFactoryArguments().add(getArg8());

  }

}
