package norvora.util.tools.generator;

import norvora.util.resources.Configuration;
import norvora.util.tools.generator.code.CommandParser;
import norvora.util.tools.generator.code.server.GenerateRemoteInterfaceBean;
import norvora.util.tools.generator.code.xml.GenerateDatabaseXML;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLModelExt;

/**
 * <p>The <code>ServerGenerator</code> class is responsible for generating code
 * and database definitions for the Server from an application specific UML
 * model.</p>
 *
 * <p>Server specific command line options:</p>
 *
 * <code><pre>
 *  -disableautoindexgeneration : disable auto index generation
 *  -nonamedprimarykeyconstraint : disable named primary key constraints
 *  -novalidationontypeofclientvisibleoperation : disable validation on return
 *    type and parameter type of client visible operation
 *  -novalidationonmultipleassignments : disable validation on multiple
 *    assignments between a pair of classes
 *  -nostrictvalidations : disable strict validations
 *  -nonamedforeignkeyconstraint : disable named foreign key constraints
 *  -nocodegen : suppress code generation (model generation only)
 *  -primarykeyconstraintprefix <prefix> : specify prefix for primary key
 *    constraint name
 *  -primarykeyindexprefix <prefix> : specify prefix for primary key
 *    index name (DB2 only)
 *  -enablefacadegen : enable facade EJB generation
 *  -enableloaderinterfaces : enable loader interfaces generation
 *  -layer <name> : named code package for the current layer
 *  -modelName <name> : named model for the current processing
 *  -nodeprecationreport : disable deprecation report
 *  -deprecateentitystructs : enable deprecation of entity structs
 *  -noentityproperties : disable generation of entity properties
 * </pre></code>
 */
public final class ServerGenerator extends Generator {

  // ___________________________________________________________________________
  // Constant to hold name of disableautoindexgeneration option - this option
  // will disable auto index generation
  static private final String kOptionDisableAutoIndexGeneration
    = "disableautoindexgeneration";

  // ___________________________________________________________________________
  // Constant to hold name of nonamedprimarykeyconstraint option - this option
  // will disable named primary key constraints
  static private final String kOptionNoNamedPrimaryKeyConstraint
    = "nonamedprimarykeyconstraint";

  /**
   * Turn off validation of return and parameter types of client
   * visible methods
   */
  static private final String kOptionNoValidationOnTypeOfClientVisibleOperation
    = "novalidationontypeofclientvisibleoperation";

  /**
   * Turn off validation of multiple assignments between a pair of classes
   */
  static private final String kOptionNoValidationOnMultipleAssignments
    = "novalidationonmultipleassignments";

  /**
   * Turn off strict validations
   */
  static private final String kOptionNoStrictValidations
    = "nostrictvalidations";

  // ___________________________________________________________________________
  // Constant to hold name of nonamedforeignkeyconstraint option - this option
  // will disable named foreign key constraints
  static private final String kOptionNoNamedForeignKeyConstraint
    = "nonamedforeignkeyconstraint";

  // ___________________________________________________________________________
  // Constant to hold name of primarykeyconstraintprefix option - this option
  // will specify prefix for primary key constraint name
  static private final String kOptionPrimaryKeyConstraintPrefix =
    "primarykeyconstraintprefix";

  // ___________________________________________________________________________
  // Constant to hold name of primarykeyindexprefix option - this option
  // will specify prefix for primary key index name (DB2 only)
  static private final String kOptionPrimaryKeyIndexPrefix =
    "primarykeyindexprefix";

  /**
   * Constant to hold name of nocodegen option - this option suppresses code
   * generation; only the model generation takes place.
   */
  static private final String kNoCodeGenOption
    = "nocodegen";

  /**
   * Enable facade EJB generation.
   */
  static private final String kEnableFacadesOption
  = "enablefacadegen";

  /**
   * Enable loader interfaces generation.
   */
  static private final String kEnableLoaderInterfacesOption
  = "enableloaderinterfaces";

  /**
   * Named code package for the current layer.
   */
  static private final String kOptionLayer
  = "layer";

  /**
   * Constant to hold Application name
   */
  static private final String kOptionModelName
  = "modelName";

  /**
   * Constant to disable deprecation usage reports
   */
  static private final String kOptionDisableDeprecationReport
  = "nodeprecationreport";
  
  /**
   * Constant to enable generation of new style deprecated support for entity structs
   */
  static private final String kOptionDeprecateEntityStructs
  = "deprecateentitystructs";
  
  /**
   * Constant to disable generation of norvora entity properties
   */
  static private final String kOptionDisableGenerationEntityProperties
  = "noentityproperties";
  // constructor cannot be called programmatically
  private ServerGenerator() {
  }

  // ___________________________________________________________________________
  /**
   * Main method of the ServerGenerator. Parses the command line options,
   * applies them, performs the model generation and, unless suppressed, the
   * code generation, followed by the post generation steps.
   *
   * @param arguments
   *          An array of command line arguments.
   *
   * @throws Exception
   *           Message exception if operation fails
   */
  public static void main(String[] arguments) throws Exception {
    // One parser holds both the common and the server options, so both sets are known when the
    // command line is parsed.
    final CommandParser cp = new CommandParser();

    defineCommonOptions(cp);
    defineServerOptions(cp);

    // Parsing happens only after every option is defined. On failure the help text is printed
    // first, then message 45020 is reported.
    if (!cp.parseCommandLine(arguments)) {
      cp.printHelp();
      MsgFactory.msg(45020).report();
    }

    try {
      // The options are applied as static settings on the generator classes before any generation
      // step runs, so model and code generation see them from the start.
      validateAndApplyCommandLineOptions(cp);

      // Model generation always runs. The nocodegen option does not affect it.
      doModelGeneration(cp);

      // Only code generation is skipped by nocodegen. Post generation and the completion summary
      // still run.
      if (!cp.optionIsPresent(kNoCodeGenOption)) {

        final Phase5CodeGen codeGenerator = new Phase5CodeGen();

        codeGenerator.generateCode();

      }
    } catch (GeneratorException e) {
      // We should always show completion status (i.e. no of warnings or errors
      // it it's generation halted abnormally because of an error.
      displayCompletionStatus();

      // The exception is rethrown after the summary is shown. On this path post generation and the
      // warnings-as-errors check are skipped.
      throw e;
    }

    // Post generation is outside the try block, so a GeneratorException thrown here propagates
    // without the completion summary being displayed.
    doPostGeneration(cp);

    // This is checked after post generation, so warnings raised by that step are counted as well.
    if (warningsTreatedAsErrors()) {
      MsgFactory.msg(45050).report();
    }

    // Display a summary of how the model processing went
    displayCompletionStatus();
  }

  /**
   * Options defined with an empty second argument are only tested for presence. The prefix, layer
   * and modelName options are also read with getOption in validateAndApplyCommandLineOptions.
   */
  private static void defineServerOptions(CommandParser cp) {
    cp.defineOption(kOptionDisableAutoIndexGeneration, "",
        "disable auto index generation");
    cp.defineOption(kOptionNoNamedPrimaryKeyConstraint, "",
        "disable named primary key constraints");
    cp.defineOption(kOptionNoValidationOnTypeOfClientVisibleOperation, "",
        "disable validation on return type and parameter type of client visible operation");
    cp.defineOption(kOptionNoValidationOnMultipleAssignments, "",
        "disable validation on multiple assignments between a pair of classes");
    cp.defineOption(kOptionNoStrictValidations, "",
        "disable strict validations");
    cp.defineOption(kOptionNoNamedForeignKeyConstraint, "",
        "disable named foreign key constraints");
    cp.defineOption(kNoCodeGenOption, "",
        "Suppress code generation. (Do model generation only.)");
    // The prefix options are read only when present. Without them the GenerateDatabaseXML defaults
    // stay in place.
    cp.defineOption(kOptionPrimaryKeyConstraintPrefix, ".",
        "<prefix> specify prefix for primary key constraint name");
    cp.defineOption(kOptionPrimaryKeyIndexPrefix, ".",
        "<prefix> specify prefix for primary key index name (DB2 only)");
    cp.defineOption(kEnableFacadesOption, "",
    "Enable facade EJB generation.");
    cp.defineOption(kEnableLoaderInterfacesOption, "",
    "Enable loader interfaces generation.");
    // Unlike the prefixes, layer and modelName are read with getOption whether or not they were
    // given.
    cp.defineOption(kOptionLayer, "\0",
    "Named code package for the current layer.");
    cp.defineOption(kOptionModelName, "\0",
    "Named model for the current processing.");
    cp.defineOption(kOptionDisableDeprecationReport, "",
    "Disable deprecation report.");
    cp.defineOption(kOptionDeprecateEntityStructs, "",
    "Enable deprecation of entity structs.");
    cp.defineOption(kOptionDisableGenerationEntityProperties, "",
    "Disable generation of entity properties.");
  }

  /**
   * Options prefixed "no" or "disable" switch a feature off, so that feature defaults to on.
   * Deprecation reporting is on only when nodeprecationreport is absent and
   * norvora.deprecation.reporting is true (default true). Entity struct deprecation is on when
   * deprecateentitystructs is present or norvora.entity.struct.deprecation is true. With that
   * property left at its default of true, the flag changes nothing.
   */
  private static void validateAndApplyCommandLineOptions(CommandParser cp) {

    // Named primary key constraints, named foreign key constraints and auto index generation are
    // all set on every run, to true unless the matching option is present.
    GenerateDatabaseXML.setUseNamedPrimaryKeyConstraints(
        !cp.optionIsPresent(kOptionNoNamedPrimaryKeyConstraint));

    GenerateDatabaseXML.setUseNamedForeignKeyConstraints(
        !cp.optionIsPresent(kOptionNoNamedForeignKeyConstraint));

    GenerateDatabaseXML.setAutoIndexGeneration(
        !cp.optionIsPresent(kOptionDisableAutoIndexGeneration));

    // The prefix is only overridden when the option is given.
    if (cp.optionIsPresent(kOptionPrimaryKeyConstraintPrefix)) {

      GenerateDatabaseXML.setStPrimaryKeyConstraintNamePrefix(
          cp.getOption(kOptionPrimaryKeyConstraintPrefix));
    }

    // Inside this branch the argument is always true. Without the option the setting is left as it
    // was.
    if (cp.optionIsPresent(kOptionNoValidationOnTypeOfClientVisibleOperation)) {

      Phase4ModelGen.setStDisableValidationOnTypeClientVisibleOper(
          cp.optionIsPresent(kOptionNoValidationOnTypeOfClientVisibleOperation));
    }

    // The setter is called only when the option is present. Otherwise the existing value stays.
    if (cp.optionIsPresent(kOptionNoValidationOnMultipleAssignments)) {

      Phase4ModelGen.setStDisableValidationOnMultipleAssignments(true);
    }

    // Strict validations are only ever switched off here, never on.
    if (cp.optionIsPresent(kOptionNoStrictValidations)) {

      Phase4ModelGen.setEnableStrictValidations(false);
    }

    // control deprecation reporting based on new properties settings
    Phase4ModelGen.setStReportDeprecation(
        !cp.optionIsPresent(kOptionDisableDeprecationReport) &&
        // @resource
        Configuration.getBooleanProperty(
          "norvora.deprecation.reporting", true));
          
    // control deprecation of entity structs generation based on new properties settings
    Phase4ModelGen.setStDeprecateEntityStructs(
        cp.optionIsPresent(kOptionDeprecateEntityStructs) ||
        // @resource
        Configuration.getBooleanProperty(
          "norvora.entity.struct.deprecation", true));

    if (cp.optionIsPresent(kOptionPrimaryKeyIndexPrefix)) {

      GenerateDatabaseXML.setStPrimaryKeyIndexNamePrefix(
          cp.getOption(kOptionPrimaryKeyIndexPrefix));
    }

    // set boolean to let code generator know that facade generation is turned
    // on
    GenerateRemoteInterfaceBean.setEnableFacadeGeneration(cp.optionIsPresent(kEnableFacadesOption));

    // set boolean to let code generator know that loader interfaces generation is turned
    // on
    Phase5CodeGen.setGenerateLoaderInterfaces(
        cp.optionIsPresent(kEnableLoaderInterfacesOption));
    
    // Entity properties are generated unless noentityproperties is present.
    Phase5CodeGen.setGenerateEntityProperties(
        !cp.optionIsPresent(kOptionDisableGenerationEntityProperties));

    // Set on every run from getOption, even when the layer option was not given.
    Phase5CodeGen.setLayerName(cp.getOption(kOptionLayer));
    
    // The application name comes from the modelName option and is set on every run, present or
    // not.
    UMLModelExt.setApplicationName(cp.getOption(kOptionModelName));
  }
}
