/*
 * Builds the argument list for this modify variant: the base nine arguments followed by a
 * last-updated-field flag, ten in all.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

class DataAccessFactoryArgsForNkModify extends DataAccessFactoryArgs {

  private static final String kTemplateDataAccessUseLastUpdatedField =
    "£NEGATIVE£norvora.util.dataaccess.DataAccess.kUseLastUpdatedField";

  DataAccessFactoryArgsForNkModify(EntityBaseOperation operation) {
    super(operation);
  }

  @Override
  String getArg12() throws GeneratorException {

    final UMLEntityClass parentClass =
      (UMLEntityClass) getCurrentOperation().getParentClass();

    // Setting the shared negative token just before the replace keeps a value left by an earlier
    // argument out. An enabled class yields the bare constant and a disabled one its "!" form.
    if (parentClass.isLastUpdatedFieldEnabledForClass()) {
      super.getTokens().putToken(Token.kNegative, "");
    } else {
      super.getTokens().putToken(Token.kNegative, "!");
    }

    return super.getTokens().replaceToken(kTemplateDataAccessUseLastUpdatedField);

  }

  @Override
  void addArgumetsToList() throws GeneratorException {

    super.addArgumetsToList();

    super.getDataaccessFactoryArguments().add(getArg12());

  }

}
