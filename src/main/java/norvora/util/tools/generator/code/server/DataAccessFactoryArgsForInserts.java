/*
 * Builds the argument list for insert-style operations. It starts from the base nine arguments,
 * then adds optional auto-id arguments and a final last-updated-field flag. Because the method is
 * overridden, the base list calls this class's argument 9. Each flag sets the shared negative
 * token to empty or "!" and then expands a template, so every put must come right before its
 * replace.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

class DataAccessFactoryArgsForInserts extends DataAccessFactoryArgs {

  private static final String kTemplateDataAccessUseLastUpdatedField =
    "£NEGATIVE£norvora.util.dataaccess.DataAccess.kUseLastUpdatedField";

  private static final String kTemplateAutoId = "\"£AUTOID£\"";

  private static final String kTemplateAutoIdKey = "\"£AUTOIDKEY£\"";

  private static final String kTemplateDataAccessUseOptimisticLocking =
    "£NEGATIVE£norvora.util.dataaccess.DataAccess.kUseOptimisticLocking";

  DataAccessFactoryArgsForInserts(EntityBaseOperation operation) {
    super(operation);
  }

  /**
   * Unlike the base version, the locking flag follows the entity class setting and not the
   * operation option. The parent class must be a UMLEntityClass or the cast fails.
   */
  @Override
  String getArg9() throws GeneratorException {
    final UMLEntityClass parentClass =
      (UMLEntityClass) super.getCurrentOperation().getParentClass();
    if (parentClass.isOptimisticLockingAllowedForClass()) {
      super.getTokens().putToken(Token.kNegative, "");
    } else {
      super.getTokens().putToken(Token.kNegative, "!");
    }
    return super.getTokens()
      .replaceToken(kTemplateDataAccessUseOptimisticLocking);

  }

  @Override
  String getArg10() {
    super.getTokens().putToken(Token.kAutoID,
      super.getCurrentOperation().getOptionMaxCount());
    return super.getTokens().replaceToken(kTemplateAutoId);
  }

  @Override
  String getArg11() {
    super.getTokens().putToken(Token.kAutoIDKey,
      super.getCurrentOperation().getOptionMaxCountKey());
    return super.getTokens().replaceToken(kTemplateAutoIdKey);
  }

  @Override
  String getArg12() throws GeneratorException {

    final UMLEntityClass parentClass =
      (UMLEntityClass) getCurrentOperation().getParentClass();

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

    // Arg 10 and 11
    if (!super.getCurrentOperation().getOptionMaxCount().equals("")) {
      // Arguments 10 and 11 are added together, and only when the max-count option is non-empty.
      // The call then has 12 arguments with that option and 10 without, and without it the
      // last-updated flag is in position 10.
      super.getDataaccessFactoryArguments().add(getArg10());
      super.getDataaccessFactoryArguments().add(getArg11());
    }

    // Arg 12
    super.getDataaccessFactoryArguments().add(getArg12());

  }

}
