/*
 * Builds the argument list for modify and batch-modify operations: the base nine arguments plus a
 * tenth flag telling whether the entity class uses a last-updated field. Only the result-class
 * argument is worked out differently from the base.
 */
package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

class DataAccessFactoryArgsForModify extends DataAccessFactoryArgs {

  private static final String kTemplateDataAccessUseLastUpdatedField =
    "£NEGATIVE£norvora.util.dataaccess.DataAccess.kUseLastUpdatedField";

  private static final String kTemplateDataAccessNoResultClass =
    "norvora.util.dataaccess.DataAccess.kNoResultClass";

  DataAccessFactoryArgsForModify(EntityBaseOperation operation) {
    super(operation);
  }

  @Override
  String getArg1() {

    if (super.getCurrentOperation().getTypeClass() != null) {
      return super.getCurrentOperation().getTypeFullQualifiedName()
        + ".class";
    } else {
      // With no result type, an optimistically locked modify passes the class of its second
      // parameter, so such an operation needs at least two parameters. For example, parameters (a,
      // b) give b's qualified type name plus ".class".
      if (super.getCurrentOperation().getOptionOptimisticLocking()) {
        return super.getCurrentOperation().getParameter(1)
          .getTypeFullQualifiedName() + ".class";
      } else {
        return kTemplateDataAccessNoResultClass;
      }
    }

  }

  @Override
  String getArg12() throws GeneratorException {

    final UMLEntityClass parentClass =
      (UMLEntityClass) getCurrentOperation().getParentClass();

    // The flag expands to the bare constant, or to its "!"-negated form when the class setting is
    // off.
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
    // This must be after super, so the entry is added at the end.
    // Arg 12
    super.getDataaccessFactoryArguments().add(getArg12());

  }

}
