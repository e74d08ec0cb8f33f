package norvora.util.tools.generator;

import norvora.util.tools.generator.client.GenerateBOPI;
import norvora.util.tools.generator.client.GenerateServerAccessBeansXML;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.code.rules.GenerateLoaderInterface;
import norvora.util.tools.generator.code.rules.GenerateLoaders;
import norvora.util.tools.generator.code.rules.GenerateRDO;
import norvora.util.tools.generator.code.server.GenerateAuditMappingsBase;
import norvora.util.tools.generator.code.server.GenerateBizInterface;
import norvora.util.tools.generator.code.server.GenerateDeploymentDesc;
import norvora.util.tools.generator.code.server.GenerateFactoryInterface;
import norvora.util.tools.generator.code.server.GenerateModule;
import norvora.util.tools.generator.code.server.GenerateProtectClass;
import norvora.util.tools.generator.code.server.GenerateRemoteInterface;
import norvora.util.tools.generator.code.server.GenerateRemoteInterfaceBean;
import norvora.util.tools.generator.code.server.GenerateStruct;
import norvora.util.tools.generator.code.server.GenerateWSInboundProperties;
import norvora.util.tools.generator.code.server.OverriddenMethodsCollector;
import norvora.util.tools.generator.code.xml.BOPIModelGenerator;
import norvora.util.tools.generator.code.xml.GenerateDatabaseXML;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Severe;
import norvora.util.tools.generator.model.ext.UMLModelExt;

import java.util.Date;

/**
 * Phase 5 of the code generator: generate the code files from the UML model.
 */
public class Phase5CodeGen {

  /**
   * constant int value for generating struct
   */
  private static final int kGenerateStructBeanMode = 23;

  /**
   * Constant for generating AuditMappingFactory and AuditMappingData related logic 
   */
  private static final int kGenerateAuditMappingsFactory = 25;

  /**
   * Constant for generating the ws_inbound.properties
   */
  private static final int kGenerateWSInboundProperties = 26;

  /**
   * name of ws_inbound.properties file
   */

  private static final String kWSInboundPropertiesFileToBeGenerated = "ws_inbound.properties";
  
  /**
   * name of struct file that will be generated.
   */
  private static final String kStructBeanFileToBeGenerated = "/struct/[struct].java";

  /**
   * Constant for generating RDO classes
   */
  private static final int kGenerateRDOMode = 66;

  /**
   * Constant for generating Loaders class
   */
  private static final int kGenerateLoadersMode = 67;

  /**
   * Constant for generating loader interface classes
   */
  private static final int kGenerateLoaderInterfaceMode = 68;

  /**
   * Constant for generating BOPI model xml
   */
  private static final int kGenerateBOPIMode = 69;

  /**
   * name of RDO classes that will be generated.
   */
  private static final String kRDOFilesToBeGenerated = "/rules/rdo/<rdoclass>Group.java"; //$NON-NLS-1$

  /**
   * name of RDO loaders class that will be generated.
   */
  private static final String kLoadersFileToBeGenerated = "/rules/rdo/Loaders.java"; //$NON-NLS-1$

  /**
   * name of Loader interface classes that will be generated.
   */
  private static final String kLoaderIntfFilesToBeGenerated = "/rules/loaders/intf/<loaderclass>.java"; //$NON-NLS-1$

  /**
   * Whether to generate loader interface classes or not
   */
  private static boolean stIsLoaderInterfacesEnabled;
  
  /**
   * Name of the layer...if used
   */
  private static String stLayerName;
  
  /**
   * Whether to generate entity properties or not
   */
  private static boolean stIsGenerateEntityProperties;

  /**
   * Perform the generation of the code for each
   * interface. Note: this is a wrapper for other code generation methods in the
   * client and server packages.
   */
  void generateCode() throws Exception {
    UMLModelExt theModel = UMLModelExt.getDefaultModel();
    // Runs once, before any generator below.
    theModel.collectAllMethods();
    TokenTable tokens = TokenTable.getInstance();

    // All tokens go into the shared TokenTable before any file is generated, so every template
    // expansion sees them. kDateTime holds the same timestamp for all files from this run.
    tokens.putToken(Token.kAppName, Generator.getProjectPackageName());
    tokens.putToken(Token.kDateTime, new Date().toString());
    tokens.putToken(Token.kNewLine, "\n"); //$NON-NLS-1$
    tokens.putToken(Token.kCodeSeparator,
     "//_____________________________________________________________________________");  //$NON-NLS-1$
    tokens.putToken(Token.kDDLCodeSeparator,
        "-- ____________________________________________________________________________"); //$NON-NLS-1$
    // ---------------------------------
    // SERVER GENERATION.
    // ---------------------------------
    // Step 12 - the Interface Classes, i.e. /intf/[interface].java
    if (Generator.getProgressLevel() > 1) {
      // Progress is shown only above level 1. The generator call after each block runs at every
      // level.
      MsgFactory.msg(15100).arg("12") //$NON-NLS-1$
        .arg("/intf/[interface].java").report(); //$NON-NLS-1$
    }
    GenerateBizInterface.generateAllFiles();

    // Step 15 - the Remote Interface Classes, i.e.
    // /remote/[interface]Bean.java
    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("15") //$NON-NLS-1$
        .arg("/remote/[interface]Bean.java").report(); //$NON-NLS-1$
    }
    GenerateRemoteInterfaceBean.generateAllFiles();
    
    // These two steps report no progress message of their own.
    GenerateRemoteInterface.generateAllFiles();

    GenerateDeploymentDesc.generateAllFiles();
    // step 17 - the Impl Classes, i.e. /impl/[interface].java

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("17") //$NON-NLS-1$
        .arg("/impl/[interface].java").report(); //$NON-NLS-1$
    }

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("18") //$NON-NLS-1$
        .arg("/struct/[struct].java").report(); //$NON-NLS-1$
    }
    GenerateStruct.generateAllFiles();

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("19") //$NON-NLS-1$
        .arg("/base/[interface].java").report(); //$NON-NLS-1$
    }

    GenerateProtectClass.generateAllFiles();

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("20") //$NON-NLS-1$
        .arg("/fact/[interface].java").report(); //$NON-NLS-1$
    }

    GenerateFactoryInterface.generateAllFiles();

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("21") //$NON-NLS-1$
        .arg("/dataaccess/[entity].java").report(); //$NON-NLS-1$
    }

    // stLayerName is null unless setLayerName was called. It is passed on unchanged.
    GenerateModule.generateAllFile(stLayerName);

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100).arg("25") //$NON-NLS-1$
        .arg("AuditMappingsFactory.java").report(); //$NON-NLS-1$
    }
    GenerateAuditMappingsBase.generate();

    generateStructBean();

    generateWSInboundProperties();
    
    generateRDO();

    generateLoaders();

    if (stIsLoaderInterfacesEnabled) {
      // Generated only when enabled through setGenerateLoaderInterfaces. The static flag defaults
      // to false.
      generateLoaderIntf();
    }

    generateBOPIModelXML();

    if (stIsGenerateEntityProperties) {
    }
    
    OverriddenMethodsCollector.writeOverriddenMethodsToFile();

    // database.xml (DDL file) is generated.
    GenerateDatabaseXML databaseXML = new GenerateDatabaseXML();

    databaseXML.generate();
    // ------------------------------------------------------------------
    // CLIENT GENERATION, SERVER ACCESS BEAN CREATION and BOPI processing.
    // ------------------------------------------------------------------
    GenerateBOPI.generateAllClasses();
    // Creating ServerAccess beans
    GenerateServerAccessBeansXML.generateSAB();
    // this MUST be the last statement in the method
    if (!Generator.getForceToContinue() && Severe.getNumberSeveres() > 0) {
      // Severes raised by every step above are counted here, which is why this check comes last.
      // With force-to-continue set, severes do not trigger this report.
      MsgFactory.msg(45040).arg("force:modelgen").report(); //$NON-NLS-1$
    }
  }

  /**
   * Generates the RDO classes
   * @throws GeneratorException 
   */
  private void generateRDO() throws GeneratorException {
    if (Generator.getProgressLevel() > 1) {
      // The mode constant is sent as the step number, in the same message form the numbered steps
      // in generateCode use.
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateRDOMode))
        .arg(kRDOFilesToBeGenerated)
          .report();
    }

    GenerateRDO.generateAllFiles();
  }

  /**
   * Generates the Loaders class
   * @throws GeneratorException 
   */
  private void generateLoaders() throws GeneratorException {
    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateLoadersMode))
        .arg(kLoadersFileToBeGenerated)
          .report();
    }

    GenerateLoaders.generateFile();
  }
  
  /**
   * Generates the Loader interfaces
   * @throws GeneratorException 
   */
  private void generateLoaderIntf() throws GeneratorException {
    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateLoaderInterfaceMode))
        .arg(kLoaderIntfFilesToBeGenerated)
          .report();
    }

    GenerateLoaderInterface.generateAllFiles();
  }

  /**
   * Generates the bopi model xml
   * @throws GeneratorException 
   */
  private void generateBOPIModelXML() throws GeneratorException {
    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateBOPIMode))
        .arg("bopi-model.xml") //$NON-NLS-1$
          .report();
    }

    BOPIModelGenerator.generateXML();
  }

  /**
   * Generate the ws_inbound.properties file.
   * @throws GeneratorException 
   */
  private void generateWSInboundProperties()
      throws GeneratorException {
    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateWSInboundProperties))
        .arg(kWSInboundPropertiesFileToBeGenerated)
          .report();
    }

    GenerateWSInboundProperties.generateFiles();
  }

    /**
   * Generate the struct beans.
   * 
   * @throws GeneratorException
   */
  private void generateStructBean() throws GeneratorException {

    if (Generator.getProgressLevel() > 1) {
      MsgFactory.msg(15100)
        .arg(String.valueOf(kGenerateStructBeanMode))
        .arg(kStructBeanFileToBeGenerated)
          .report();
    }
    GenerateStruct.generateAllStructBeanFiles();
  }

  /**
   * Sets the boolean value to enable loader interface
   * classes generation.
   * 
   * @param enableThem
   *          Set to true to enable generation.
   */
  public static void setGenerateLoaderInterfaces(boolean enableThem) {
    // These static settings stay in effect for later runs in the same JVM. They must be set before
    // generateCode is called.
    stIsLoaderInterfacesEnabled = enableThem;
  }

  /**
   * Sets the layer name.
   * 
   * @param name
   *          the layer name.
   */
  public static void setLayerName(String name) {
    // Read once by generateCode. A change after generation has started has no effect on that run.
    stLayerName = name;
  }
  
  
  /**
   * Sets whether entity properties are to be generated.
   * 
   * @param enable
   *          Set to true to enable generation.
   */
  public static void setGenerateEntityProperties(boolean enable) {
    stIsGenerateEntityProperties = enable;
  }
  
}
