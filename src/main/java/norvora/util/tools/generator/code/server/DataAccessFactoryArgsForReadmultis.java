package norvora.util.tools.generator.code.server;

import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;

/**
 *   Create an Arg object which contains derivation of arguments
 *   for readmultis type operations
 *
 */
class DataAccessFactoryArgsForReadmultis extends DataAccessFactoryArgs {

  /**
   * These constants are emitted as Java source text that names a DataAccess constant, not as a
   * value.
   */
  private static final String kTemplateDataAccessNoOrderClause = 
    "norvora.util.dataaccess.DataAccess.kNoOrderClause";

  private static final String kTemplateDataAccessNoWhereClause = 
       "norvora.util.dataaccess.DataAccess.kNoWhereClause";

  private static final String kTemplateDataAccessNoResultClass =
        "norvora.util.dataaccess.DataAccess.kNoResultClass";

  /** constant to be substituted for the ORDERBY statement*/
    private static final String kTemplateOrderBy = "\"£ORDERBYCLAUSE£\"";

    /**
    * Constructor
    *
    * @param operation the underlying entitybase operation
    */
   DataAccessFactoryArgsForReadmultis(EntityBaseOperation operation){

      super(operation);
   }

   /**
    *The arg1 value. This value is the class at the other end of the
    *association for generated classes, otherwise it is the class or
    *struct itself, or the no-result-class constant if there is no type class
    * @return the value
    */
   @Override
   String getArg1() {

     // With no type class, the no-result-class constant is emitted instead of a class literal.
     UMLClass typeClass = getCurrentOperation().getTypeClass();

     if(typeClass != null) {
	     // generated classes may be in
	     // an assoc class - so the result class is the one at the other role

	     if (typeClass.isGenerated() && typeClass.getAssociations().size()>0) {
	       // Only the first association is used, and the class at its other role must be a
	       // UMLStructClass or the cast throws.
	       typeClass = typeClass.getAssociation(0).getOtherRole(typeClass).getRoleClass();
	       return ((UMLStructClass)typeClass).getQualifiedNameForOutput() + ".class";
	     }

	     else {
	       return getCurrentOperation().getTypeFullQualifiedName() + ".class";
	     }

     } else {
       return kTemplateDataAccessNoResultClass;
     }
   }

   /**
    *The arg8 value. Orderby clause
    * @return the value
    */
   @Override
   String getArg8() {

    // An empty option means no ordering. The option must not be null, because equals is called on
    // it.
    if (getCurrentOperation().getOptionOrderBy().equals("")) {
      return kTemplateDataAccessNoOrderClause;

    } else {

    /* Need to strip out any linefeeds/carriage returns which appear
    in the middle of queries--they produce a lexical error otherwise. */
    String kLFStripped = 
      CodeWriterTools.replaceWithString(getCurrentOperation().getOptionOrderBy(),
                                                        "\n", " ");
    // Carriage returns are replaced after line feeds, so a "\r\n" pair becomes two spaces.
    String kCRLFStripped = 
      CodeWriterTools.replaceWithString(kLFStripped, "\r", " ");
    // The token must be set before replaceToken, because kTemplateOrderBy refers to it. The
    // surrounding quotes survive, so "a\nb" is emitted as the literal "a b".
    getTokens().putToken(Token.kOrderByClause, kCRLFStripped); 
    return getTokens().replaceToken(kTemplateOrderBy);
    }
   }
   
   /**
    *The arg9 value. Where clause
    * @return the value
    */
   @Override
   String getArg9() throws GeneratorException {

    if (getCurrentOperation().getOptionWhere().equals("")) {
      return kTemplateDataAccessNoWhereClause;

    } else {

    // strip out linefeeds/carriage returns as they produce lexical errors
    String kLFStripped = 
      CodeWriterTools.replaceWithString(getCurrentOperation().getOptionWhere(),
                                                        "\n", " ");
    String kCRLFStripped = 
      CodeWriterTools.replaceWithString(kLFStripped, "\r", " ");

    // The where clause is stored rather than inlined. The returned text is a name built from the
    // operation name followed by $SQLString, not a string literal.
    setOraSQLString(kCRLFStripped);

    return getTokens().replaceToken("£OPNAME£$SQLString");
    }

   }


}
