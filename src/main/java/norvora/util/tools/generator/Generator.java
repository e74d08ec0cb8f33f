package norvora.util.tools.generator;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.code.CodeWriter;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.code.CommandParser;
import norvora.util.tools.generator.code.Token;
import norvora.util.tools.generator.code.TokenTable;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Severe;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.message.Warning;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLInterfaceClass;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.QueueConnectorOperation;
import norvora.util.tools.generator.model.operation.UMLOperationExt;
import norvora.util.tools.modelgen.callback.ModelGenCallbackSingleton;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * <BR> All static data and methods to run the Generator module. <BR> Interacts
 * with the calling class NorvoraGen and with Operation to provide items common to
 * all phases of the Code Generator.
 */
public class Generator {

  // ___________________________________________________________________________
  /**
   * constant value for the force continue option
   */

  public final static String kForceContinueModelgenOption = "force:modelgen";

  // ___________________________________________________________________________
  static
  {
    // Set line separator to new line to run in generator zip.
    // Key of line.separator is \n on Unix and \r\n on Windows platform.
    System.setProperty("line.separator", "\n"); //$NON-NLS-1$
  }

  /**
   * Store the process of the Generator. default value is 1
   */

  private static int stProgressLevel = 1;

  /*
   * Display unset tokens at end-of-generation.
   */
  private final static boolean kShowUnsetTokens = false;

  // ___________________________________________________________________________
  /**
   * Enable or disable table related warning messages. When this variable is
   * set to false the generator does not call messages related to the code
   * table. Set this variable to false when you are generating a pure
   * logic-only archive and no data definition (code tables) exist.
   */
  private static boolean stCodeTableWarnings = true;


  /**
   * This description names the missing input in the message when no XML file is given.
   */
  private final static String kXMLInputFileDescription = "<XML input file>";//$NON-NLS-1$

  private final static String kEnableComponentCodeGen = "componentcodegen";//$NON-NLS-1$

  private final static String kCheckSumFileName = "CheckSums.out";//$NON-NLS-1$

  /**
   * This stays empty unless the projectpackage option is given.
   */
  private static String stProjectPackageName = ""; //$NON-NLS-1$

  private static String stProjectDirectoryName = ""; //$NON-NLS-1$

  /**
   * stores the flag that indicates if the generator should ignore
   * errors produced by model report
   */
  private static boolean stForceContinue;

  /*
   * The following options are btained from the command line.<br> The options
   * must be initialized here to ensure they exist before all other phases of
   * the generator and allow accesses to the options, for example, messages
   * issues Warning.
   */
  final static private String kCleanupDirOption = "cleanup"; //$NON-NLS-1$

  final static private String kSuppressUnusedFileCleanup = "nocleanup"; //$NON-NLS-1$

  final static private String kOptionEntityJavaDocEnabled =
  "useentityjavadoc";//$NON-NLS-1$

  final static private String kProjectPackageNameOption = "projectpackage";//$NON-NLS-1$

  private static boolean stEntityJavaDocEnabled = false;

  // Generator identification and version

  private static final String kGeneratorName =
  "IBM Norvora EJB Code Generator. ";//$NON-NLS-1$

  /*
   * Option to output shorter, more succinct error messages.
   */
  final static private String kMinimalErrorMessages =
  "minimalerrormessages";//$NON-NLS-1$

  // Option to suppress measuring elapsed time
  private final static String kNoElapsedTimeDisplayOption =
  "noelapsedtime";//$NON-NLS-1$

  private final static String kNoOverriddenImplCheckOption =
  "nooverriddenimplcheck";//$NON-NLS-1$

  private final static String kCheckFidDescriptionsOption =
  "reportEmptyFidDescriptions";//$NON-NLS-1$

  final static private String kOperation = "operation"; //$NON-NLS-1$

  final static private String kOverrideDefaultOptionHelp =
  "defaultoption?"; //$NON-NLS-1$

  final static private String kOverrideVersionOption = "setversion"; //$NON-NLS-1$

  final static private String kClass = "class"; //$NON-NLS-1$

  final static private String kProgressLevelOption = "progresslevel";//$NON-NLS-1$

  // Option for displaying help
  private static String stQuestionMarkOption = "?";//$NON-NLS-1$

  // Option for setting the screen width
  final static private String kScreenWidth = "screenwidth";//$NON-NLS-1$

  final static private String kAttribute = "attribute";//$NON-NLS-1$

  /** Option to treat generator warnings as errors */
  final static private String kOptionTreatWarningsAsErrors =
  "warningstoerrors";//$NON-NLS-1$

  private static boolean stShouldTreatGeneratorWarningsAsErrors;

  /** Option to supress generator messages */
  final static private String kOptionNoMessage = "nomessage";//$NON-NLS-1$

  /** The database type (used to determine DDL) */
  final static private String kDatabaseTypeOption = "db";//$NON-NLS-1$

  /** The root directory name where generated source code will be placed */
  final static private String kOutputDirOption = "o"; //$NON-NLS-1$

  // Option to control tracing
  final static private String kTraceOption = "trace"; //$NON-NLS-1$

  // Generator options override options
  private static String stOverrideDefaultOption = "defaultoption";//$NON-NLS-1$

  /**
   * Value that should be used to denote a place in the help description where
   * value substitution can be performed.
   */

  private final static String kOptionValuePlaceHolder = "\0";//$NON-NLS-1$

  // flag to enable or suppress displaying elapsed time during generation
  private static boolean stShouldDisplayElapsedTime;

  /**
   * Value of the flag by default the generator will check if any overriden
   * protected methods have been implemented in sub-classes and report
   * warnings to stdout if they have, because this is likely an error. This
   * check can be disabled by including a generator option that instructs it
   * not to perform the check.
   */
  private static boolean stShouldCheckOverriddenMethodsImpl;

  /**
   * boolean flag to disable component code generation if value is false
   */
  private static boolean stEnableComponentGeneration;

  /**
   * boolean flag to skip the warnings when fid descriptions are empty
   */
  private static boolean stSkipEmptyFidDescriptionsCheck;

  /**
   * This holds the union of checksums from classpath jars, component folders and the base file,
   * with later sources overriding earlier ones.
   */
  private static Properties stAllChecksums = new Properties();

  /**
   * Keyed by component folder name; the null key holds the checksums from the output root's own
   * file.
   */
  private static Map<String, Properties> stChecksumByComponentMap =
    new HashMap<String, Properties>();

  /**
   * Maps each checksum key to the component it was read from, or null for the base file.
   */
  private static Map<Object, String> stChecksumReadFromDisk = new HashMap<Object, String>();

  /*
   * defineCommonOptions() -----------------------------------------------------
   * ----------
   */
  /**
   * This contains all of the options available to the command line.
   *
   * @param cp
   *          an object that holds the options specified on the command
   *          line.
   */
  protected static void defineCommonOptions(CommandParser cp) {

    // An empty value marks a flag without an argument, and the placeholder marks where help text
    // substitutes a value.
    cp.defineOption(stQuestionMarkOption, "", //$NON-NLS-1$
      "Display help"); //$NON-NLS-1$
    cp.defineOption(kCleanupDirOption, kOptionValuePlaceHolder,
      "<jav;cls;.jar> Delete unused files after generate."); //$NON-NLS-1$
    cp.defineOption(kOutputDirOption, kOptionValuePlaceHolder,
      "<directory> Primary output directory"); //$NON-NLS-1$
    cp.defineOption(kForceContinueModelgenOption, "", //$NON-NLS-1$
      "Force generator continuation after model gen errors."); //$NON-NLS-1$
    cp.defineOption(kOverrideVersionOption, kOptionValuePlaceHolder,
      "<version number> Override the generator version"); //$NON-NLS-1$
  
    cp.defineOption(stOverrideDefaultOption, kOptionValuePlaceHolder,
      "<name=value> Specify the default value of an option");//$NON-NLS-1$
    cp.defineOption(kOverrideDefaultOptionHelp, "", //$NON-NLS-1$
      "Help on how to use '-" + stOverrideDefaultOption + "'");//$NON-NLS-1$ //$NON-NLS-2$
    cp.defineOption(kOptionNoMessage, kOptionValuePlaceHolder,
      "<nnnnn> Suppress generator message <nnnnn>."); //$NON-NLS-1$
    // This uses the two-argument form: the second argument is the help text.
    cp.defineOption(kProgressLevelOption,
      "<level> Specify level of progress reporting.");//$NON-NLS-1$
    cp.defineOption(kTraceOption, "", "Enable generator tracing.");//$NON-NLS-1$//$NON-NLS-2$
    cp.defineOption(kMinimalErrorMessages, "", //$NON-NLS-1$
      "Enable minimal error message text.");//$NON-NLS-1$
    cp.defineOption(kNoElapsedTimeDisplayOption, "", //$NON-NLS-1$
      "Do not display elapsed time.");//$NON-NLS-1$
    cp.defineOption(kSuppressUnusedFileCleanup, "", //$NON-NLS-1$
      "Disable option 'cleanup'."); //$NON-NLS-1$
    // The default width is 80 when the option is absent.
    cp.defineOption(kScreenWidth, "80", //$NON-NLS-1$
      "<integer>   Specify console screen width.");//$NON-NLS-1$
    cp.defineOption(kOptionTreatWarningsAsErrors, "", //$NON-NLS-1$
      "Generator warnings will be treated as errors."); //$NON-NLS-1$
    cp.defineOption(kEnableComponentCodeGen, "", //$NON-NLS-1$
      "Enable component code generation."); //$NON-NLS-1$
    cp.defineOption(kOptionEntityJavaDocEnabled, "", //$NON-NLS-1$
      "Write entity JavaDoc to struct classes."); //$NON-NLS-1$
    cp.defineOption(kProjectPackageNameOption, kOptionValuePlaceHolder,
      "<project package name> Specify project package name."); //$NON-NLS-1$
    cp.defineOption(kNoOverriddenImplCheckOption, "", //$NON-NLS-1$
      "Disable implementation checking of the overridden methods."); //$NON-NLS-1$
    // The database type defaults to "ORA".
    cp.defineOption(kDatabaseTypeOption, "ORA");//$NON-NLS-1$
    cp.defineOption(kCheckFidDescriptionsOption, "", //$NON-NLS-1$
      "Report names of Process classes which has missing Documentation.");//$NON-NLS-1$
  } // end defineCommonOptions()

  // ___________________________________________________________________________
  /**
   * Runs the Model Generator module.
   *
   * @param cp
   */
  protected static void doModelGeneration(CommandParser cp)
      throws GeneratorException {
    // Set start time indicator for elapsed time display
    beginElapsedTimeCounter();
  
    // Options must be applied first, because progress level, output root, tracing and the force
    // flag are read from them throughout.
    validateAndApplyCommandLineOptions(cp);
    String[] xmlInputFileNameArray = cp.getMultipleMainArguments();
    Document[] xmlDocArray = new Document[xmlInputFileNameArray.length];
  
    if (stProgressLevel > 0) {
      MsgFactory.msg(15000).arg(getGeneratorNameAndVersion()).report();
      MsgFactory.msg(15020).report();
    }
  
    // Every input file is parsed before any is translated, so the severe-error check below covers
    // all inputs.
    Phase2Parse p = new Phase2Parse();
    for (int i = 0; i < xmlInputFileNameArray.length; i++) {
      if (stProgressLevel > 0) {
        // This reports the position and total, for example "1", "3" and the file name for the
        // first of three inputs.
        MsgFactory.msg(15140).arg(String.valueOf(i + 1)).arg(
          String.valueOf(xmlInputFileNameArray.length)).arg(
          xmlInputFileNameArray[i]).report();
      }
      xmlDocArray[i] = p.parse(xmlInputFileNameArray[i]);
    }
    // ------------------
    // Stop before translation/processing if there have been errors
    if (!stForceContinue && Severe.getNumberSeveres() > 0) {
      MsgFactory.msg(45040).arg(kForceContinueModelgenOption).report();
    }
  
    if (stProgressLevel > 0)
      MsgFactory.msg(15030).report();
  
    // ------------------
    // Run Translator.
  
    Phase3Translate t = new Phase3Translate();
    // Association elements are gathered across every document and handled only after all packages
    // and classes are processed.
    Vector<Element> associationList = new Vector<Element>();
  
    for (int i = 0; i < xmlDocArray.length; i++) {
      if (stProgressLevel > 0) {
        MsgFactory.msg(15150).arg(String.valueOf(i + 1)).arg(
          String.valueOf(xmlDocArray.length)).report();
      }
      t.translate(xmlDocArray[i], associationList);
      // Each parsed document is released once translated, so earlier documents can be collected
      // while later ones are processed.
      xmlDocArray[i] = null;
    }
    t.processPackagesAndClasses();
    t.processAssociations(associationList);
    xmlDocArray = null;
  
    // ------------------
    // Stop before model generation if there have been errors
    if (!stForceContinue && Severe.getNumberSeveres() > 0) {
      MsgFactory.msg(45040).arg(kForceContinueModelgenOption).report();
    }
  
    if (stProgressLevel > 0)
      MsgFactory.msg(15040).report();
  
    // ------------------
    // run Model Gen
  
    Phase4ModelGen g = new Phase4ModelGen();
    g.modelGen();
  
    // Depending on options measure/display the elapsed generation time
    displayElapsedTime();
  
    // ------------------
    // Stop after model generation if there have been errors
    if (!stForceContinue && Severe.getNumberSeveres() > 0) {
      MsgFactory.msg(45040).arg(kForceContinueModelgenOption).report();
    }
    // Tokens depend on the project package name, which is set during option handling.
    setCodeTokens();
  
    // Reading checksums needs the output root and the component flag, both set by option handling.
    readCheckSumFile();
  
    if (stProgressLevel > 0)
      MsgFactory.msg(15050).report();
  
  } // end doModelGeneration()

  // ------------------------------------------------------------------------------------------------------------------
  private static void readCheckSumFile() throws GeneratorException {
    try {
      // Read checksum file from the jars on the class path
      String classpath = System.getProperty("java.class.path"); //$NON-NLS-1$
      StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);

      while (st.hasMoreElements()) {
        String jarFileString = st.nextToken().trim();

        // Only entries ending in ".jar" are searched; directories and other classpath entries are
        // skipped.
        if (!jarFileString.endsWith(".jar")) //$NON-NLS-1$
          continue;

        JarFile jarFile = new JarFile(jarFileString);
        JarEntry entry = jarFile.getJarEntry(kCheckSumFileName);

        if (entry != null) {
          // Jar checksums go only into the combined set. They are never captured as read from
          // disk, so they never cause a file to be deleted.
          stAllChecksums.load(jarFile.getInputStream(entry));
        }
        jarFile.close();
      }

      if (Generator.isComponentCodeGeneration()) {
        // Read checksum file from component specific folders
        File genDir = new File(CodeWriter.getRootDirName());
        File svrDir = genDir.getParentFile();

        // The components folder is a sibling of the output root, not a child of it.
        File componentsDir = new File(svrDir, "components"); //$NON-NLS-1$

        if (componentsDir.exists() && componentsDir.isDirectory()) {
          for (File component : componentsDir.listFiles()) {
            if (component.isDirectory()) {

              File checkSumFile = new File(component, kCheckSumFileName);

              if (checkSumFile.exists()) {
                FileInputStream fs = new FileInputStream(checkSumFile);
                Properties componentCheckSum = new Properties();
                componentCheckSum.load(fs);

                // The map is keyed by the folder name, and that same name later selects where the
                // file is written back.
                stChecksumByComponentMap.put(component.getName(),
                  componentCheckSum);
                capturePreviousCheckSums(componentCheckSum, component.getName());
                stAllChecksums.putAll(componentCheckSum);
                fs.close();
              }
            }
          }
        }
      }

      // Read checksum file in base directory
      File checkSumFile = new File(CodeWriter.getRootDirName(),
        kCheckSumFileName);

      if (checkSumFile.exists()) {

        FileInputStream fs = new FileInputStream(checkSumFile);
        Properties baseCheckSum = new Properties();
        baseCheckSum.load(fs);

        // A null key stands for the checksum file in the output root itself; HashMap accepts a
        // null key.
        stChecksumByComponentMap.put(null, baseCheckSum);
        capturePreviousCheckSums(baseCheckSum, null);
        stAllChecksums.putAll(baseCheckSum);
        fs.close();

      }

    } catch (FileNotFoundException e) {
      MsgFactory.msg(40260).arg(e.getMessage()).report();
    } catch (IOException e) {
      MsgFactory.msg(40260).arg(e.getMessage()).report();
    }
  }

  // --------------------------------------------------------------------------------------------------------------------
  private static void capturePreviousCheckSums(Properties checkSums,
    String component) {
    for (Object key : checkSums.keySet()) {
      // A key present in several files keeps the origin captured last, so the base file overrides
      // a component.
      stChecksumReadFromDisk.put(key, component);
    } // end for checkSums.keySet()
  }

  // --------------------------------------------------------------------------------------------------------------------
  private static void writeCheckSumFile() throws GeneratorException {
    if (Generator.isComponentCodeGeneration()) {
      File genDir = new File(CodeWriter.getRootDirName());
      File svrDir = genDir.getParentFile();
      File componentsDir = new File(svrDir, "components"); //$NON-NLS-1$

      // Create CheckSuum file at the end of the generation for each component
      // folder
      for (String component : stChecksumByComponentMap.keySet()) {
        // The null (base) entry is skipped here and written separately to the output root below.
        if (component == null) {
          continue;
        }
        File componentDir = new File(componentsDir, component);
        File checkSumFile = new File(componentDir, kCheckSumFileName);
        storeCheckSums(checkSumFile, stChecksumByComponentMap.get(component));
      }

      File checkSumFile = new File(CodeWriter.getRootDirName(),
        kCheckSumFileName);

      storeCheckSums(checkSumFile, stChecksumByComponentMap.get(null));
    } else { // Write all checksums into the root output directory
      File checkSumFile = new File(CodeWriter.getRootDirName(),
        kCheckSumFileName);
      // Without component generation, the root file receives the full combined set, including
      // entries read from classpath jars.
      storeCheckSums(checkSumFile, stAllChecksums);
    }
  }

  // --------------------------------------------------------------------------------------------------------------------
  private static void storeCheckSums(File checksumFile, Properties checksums)
      throws GeneratorException {
    try {
      FileOutputStream fos = new FileOutputStream(checksumFile);
      BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos,
        "8859_1")); //$NON-NLS-1$
      // Keys are sorted so that the written file has a stable order from run to run. All keys must
      // be mutually comparable; keys loaded from files are strings.
      SortedMap<Object, Object> sortedProperties = new TreeMap<Object, Object>(
        checksums);

      for (Iterator<?> i = sortedProperties.keySet().iterator(); i.hasNext();) {
        Object key = i.next();
        Object val = checksums.get(key);

        bw.write(key + "=" + val); //$NON-NLS-1$
        bw.newLine();
      }

      bw.flush();
      fos.close();
    } catch (IOException e) {
      MsgFactory.msg(40260).arg(e.getMessage()).report();
    }
  }

  /**
   * Returns the live object, so changes made by callers affect what is written and deleted.
   */
  public static Properties getAllCheckSums() {
    return stAllChecksums;
  }

  /**
   * Returns the live map, not a copy.
   */
  public static Map<String, Properties> getChecksumByComponent() {
    return stChecksumByComponentMap;
  }

  /**
   * Returns the live map. Keys left in it when post-generation runs are deleted as stale files.
   */
  public static Map<Object, String> getChecksumsReadFromDisk() {
    return stChecksumReadFromDisk;
  }

  /**
   * Check to see if all warnings are to be treated as errors
   * and if there are any generator warnings
   */
  protected static boolean warningsTreatedAsErrors() {
    // Both conditions must hold: the option is set and at least one warning was counted.
    if (Generator.shouldTreatGeneratorWarningsAsErrors() &&
      Trace.getNumberOfWarnings() > 0) {
      return true;
    } else {
      return false;
    }
  }


  // ___________________________________________________________________________
  /**
   * Execute all code generation phases that operate after the Model Generation
   * phase
   *
   * @param cp
   * @throws GeneratorException
   */
  protected static void doPostGeneration(CommandParser cp)
      throws GeneratorException {
    // Every key still present in the read-from-disk map at this point is treated as stale. Its
    // checksum entry is dropped and its file is deleted.
    for (Iterator<?> iterator = stChecksumReadFromDisk.keySet().iterator(); iterator
        .hasNext();) {
      Object index = iterator.next();

      String component = stChecksumReadFromDisk.get(index);
      String filePath = ""; //$NON-NLS-1$

      if (component != null) {
        // The key is resolved against the parent of the output root. For a component entry the
        // first three characters ("gen") are replaced by the component folder. For example, key
        // "gen/a/B.java" read for component "core" becomes "components" + separator +
        // "core/a/B.java". A base entry is used as it stands.
        filePath = "components" + File.separator + component //$NON-NLS-1$
          + index.toString().substring("gen".length()); //$NON-NLS-1$

        // This lookup cannot miss, because a component name is captured only after its Properties
        // have been put into the per-component map under the same name.
        stChecksumByComponentMap.get(component).remove(index);
      } else {
        filePath = index.toString();
        // Base entries are removed from the combined set, while component entries are removed only
        // from their own component's set.
        stAllChecksums.remove(index);
      }

      File genDir = new File(CodeWriter.getRootDirName());
      File svrDir = genDir.getParentFile();

      File fileToDelete = new File(svrDir, filePath);

      // The checksum entry has already been removed, so a file that is already gone is only
      // reported and then skipped.
      if (!fileToDelete.exists()) {
        MsgFactory.msg(21430).arg(fileToDelete.getAbsolutePath()).report();
        continue;
      }

      // The callback is notified only when the delete succeeds.
      if (!fileToDelete.delete()) {
        MsgFactory.msg(40220).arg(fileToDelete.getAbsolutePath()).report();
      } else if (ModelGenCallbackSingleton.getInstance() != null) {
        ModelGenCallbackSingleton.getInstance().fileDelete(fileToDelete);
      }
    }

    // This runs after the removals above, so the entries for deleted files are not written back.
    writeCheckSumFile();
  }

  // ___________________________________________________________________________
  /**
   * Report generator run completion status
   *
   * @throws GeneratorException
   */
  protected static void displayCompletionStatus() throws GeneratorException {
    if (stProgressLevel > 0) {
      MsgFactory.msg(15010).arg("" + Severe.getNumberSeveres()) //$NON-NLS-1$
        .arg("" + Warning.getNumberWarnings()).report(); //$NON-NLS-1$
    }
  }

  // ___________________________________________________________________________
  /**
   * Configures the generator according to the options provided on the command
   * line
   *
   * @param cp
   * @throws GeneratorException
   */
  private static void validateAndApplyCommandLineOptions(CommandParser cp)
      throws GeneratorException {
    // This is set first so that every later message already uses the chosen text length.
    Trace.setMinimalMessageOutout(cp.optionIsPresent(kMinimalErrorMessages));

    if (cp.optionIsPresent(stQuestionMarkOption)) {
      cp.printHelp();
      MsgFactory.msg(45030).report();
    }

    String[] suppressedMessageNumbers = cp.getMultipleOption(kOptionNoMessage);

    // Suppression is installed before the validation messages below, so those can be suppressed
    // too.
    Trace.suppressMessages(suppressedMessageNumbers);

    if (!cp.optionIsPresent(kOutputDirOption)) {
      cp.printHelp();
      MsgFactory.msg(45010).arg(kOutputDirOption).report();
    }

    // --- At least one XML input file is required
    if (0 == cp.getMultipleMainArguments().length) {
      cp.printHelp();
      MsgFactory.msg(45010).arg(kXMLInputFileDescription).report();
    }

    // Set Screen Width for Windows paging

    if (cp.optionIsPresent(kScreenWidth)) {
      // The value must be a decimal integer; any other text raises NumberFormatException, which is
      // not caught here.
      int valueScreenWidth = Integer.valueOf(cp.getOption(kScreenWidth))
          .intValue();
      Trace.setMaximalMessageWidth(valueScreenWidth);
    }

    if (cp.optionIsPresent(kProgressLevelOption)) {
      // Level 0 silences progress messages, and level 2 or higher also shows elapsed time.
      Integer iProgress = new Integer(cp.getOption(kProgressLevelOption));
      stProgressLevel = iProgress.intValue();
    }

    // read measure generation time flag
    stShouldDisplayElapsedTime = !cp.optionIsPresent(kNoElapsedTimeDisplayOption);

    // By default set flag to enable checking of overridden methods impl
    stShouldCheckOverriddenMethodsImpl = !cp.optionIsPresent(kNoOverriddenImplCheckOption);

    stEnableComponentGeneration = cp.optionIsPresent(kEnableComponentCodeGen);

    // The flag is inverted: empty-description checks run only when reportEmptyFidDescriptions is
    // given.
    stSkipEmptyFidDescriptionsCheck = !cp.optionIsPresent(kCheckFidDescriptionsOption);

    // Normalise the package name to use dots before validation
    if (cp.optionIsPresent(kProjectPackageNameOption)) {
      // For example, "com/acme/app" becomes "com.acme.app".
      stProjectPackageName = cp.getOption(kProjectPackageNameOption).replace(
        '/', '.');
    }
    // Validation runs whether or not the option was given.
    if (!CodeWriterTools.isValidCodePackage(stProjectPackageName)) {
      MsgFactory.msg(31460).arg(stProjectPackageName).report();
    }
    // For example, "a.b" becomes "a/b" on Unix and "a\b" on Windows.
    stProjectDirectoryName = stProjectPackageName.replace('.',
      File.separatorChar);

    String outputDirectory = cp.getOption(kOutputDirOption);
    CodeWriter.setRootDir(outputDirectory);

    // Start generator trace as soon as possible that the output
    // directory is known
    Trace.setStTraceProgress(cp.optionIsPresent(kTraceOption));

    // Allow the default value of a set of options that are documented by the
    // generator to be overriden. The most likely usage is changing default
    // attribute name length so that attribute names are not truncated.

    // Collect all the name-value pairs
    String[] overriddenDefaults = cp.getMultipleOption(stOverrideDefaultOption);
    overrideDefaultOptionValues(overriddenDefaults);

    // Ensure generator warnings are treated as errors?
    stShouldTreatGeneratorWarningsAsErrors = cp.optionIsPresent(kOptionTreatWarningsAsErrors);

    stEntityJavaDocEnabled = cp.optionIsPresent(kOptionEntityJavaDocEnabled);

    stForceContinue = cp.optionIsPresent(kForceContinueModelgenOption);

  } // end validateAndApplyCommandLineOptions()

  // ____________________________________________________________________________

  /**
   * Update all CodeTable entries for all tokens used in the generated code.
   */
  private static void setCodeTokens() {

    TokenTable tokens = TokenTable.getInstance();

    // Basics: Name our generator instance
    tokens.putToken(Token.kGeneratorName, kGeneratorName);

    // Add the application name, for example, norvora, making this available here
    // prior to run time.
    tokens.putToken(Token.kAppName, stProjectPackageName);
    // Add the application name with slashes instead of dots
    String projectPackageWithForwardSlashes = stProjectPackageName.replace('.',
      '/');
    tokens.putToken(Token.kAppNameSlashes, projectPackageWithForwardSlashes);

    // Add the generation date and time.
    tokens.putToken(Token.kDateTime, new Date().toString());

    // Add a convenient newline to all generated source files.
    tokens.putToken(Token.kNewLine, "\n"); //$NON-NLS-1$

    tokens.putToken(Token.kCodeSeparator,
      "//_____________________________________________________________________________"); //$NON-NLS-1$

    tokens.putToken(Token.kDDLCodeSeparator,
      "-- ____________________________________________________________________________"); //$NON-NLS-1$

    tokens.putToken(Token.kCopyright,
      tokens.replaceToken("/*\n" //$NON-NLS-1$
        + " * Generated by \u00A3" //$NON-NLS-1$
        + "GENERATORNAME" //$NON-NLS-1$
        + "\u00A3\n" //$NON-NLS-1$
        + " *\n" //$NON-NLS-1$
        + " * Licensed Materials - Property of IBM.\n" //$NON-NLS-1$
        + " * Generator Copyright IBM Corporation 1999, 2012. All Rights Reserved.\n" //$NON-NLS-1$
        + " *\n" //$NON-NLS-1$
        + " * US Government User Restricted Rights - Use, duplication\n" //$NON-NLS-1$
        + " * restricted by GSA ADP Schedule Contract with IBM Corp.\n" //$NON-NLS-1$
        + " */\n")); //$NON-NLS-1$

    tokens.putToken(Token.kDDLCopyright,
      tokens.replaceToken("\n-- Generated by \u00A3" //$NON-NLS-1$
        + "GENERATORNAME" //$NON-NLS-1$
        + "\u00A3\n\n" //$NON-NLS-1$
        + "-- Licensed Materials - Property of IBM.\n" //$NON-NLS-1$
        + "-- Generator Copyright IBM Corporation 1999, 2012. All Rights Reserved.\n\n" //$NON-NLS-1$
        + "-- US Government User Restricted Rights - Use, duplication\n" //$NON-NLS-1$
        + "-- restricted by GSA ADP Schedule Contract with IBM Corp.\n\n")); //$NON-NLS-1$
  }

  // ___________________________________________________________________________
  /**
   * Parse -defaultoption option values and apply each option default to the
   * corresponding option.
   *
   * @param nameEqualsValue
   * @throws GeneratorException
   */
  private static void overrideDefaultOptionValues(String[] nameEqualsValue)
      throws GeneratorException {

    // Each value has the form type_name=value, split at the first underscore and then at the first
    // '='. For example, "attribute_Foo=30" gives type "attribute", option "Foo" and value "30".
    // The type cannot contain an underscore, but the value may contain '='.
    for (int i = 0; i < nameEqualsValue.length; i++) {
      String onePair = nameEqualsValue[i];
      // Find underscore between class type and name-value pair
      int iUnderscore = onePair.indexOf("_"); //$NON-NLS-1$
      // A missing underscore or an empty remainder after it is rejected.
      if (iUnderscore == -1 || iUnderscore == onePair.length() - 1) {
        MsgFactory.msg(31480).arg(onePair).report();
      } else {
        String lhs = onePair.substring(0, iUnderscore);
        String rhs = onePair.substring(iUnderscore + 1);
        int iEquals = rhs.indexOf("="); //$NON-NLS-1$
        // A missing '=' or an empty value is rejected.
        if (iEquals == -1 || iEquals == rhs.length() - 1) {
          MsgFactory.msg(31480).arg(onePair).report();
        } else {
          String lookForOptionName = rhs.substring(0, iEquals);
          String optionNewValue = rhs.substring(iEquals + 1);
          // An unknown type yields no setters, and so reaches the rejection below.
          Method[] candidateSetters = getOptionDefaultSetters(lhs);
          Method[] actualSetters = getSettersForOption(candidateSetters,
            lookForOptionName);
          if (actualSetters == null || actualSetters.length == 0) {
            MsgFactory.msg(31480).arg(onePair).report();
            // Skip to the next option
            continue;
          }

          // Success is reported only if at least one setter was invoked without an exception.
          if (invokeSettersForOption(actualSetters, optionNewValue, onePair)) {
            MsgFactory.msg(15190).arg(lhs).arg(lookForOptionName).arg(
              optionNewValue).report();
          }

        }
      } // end else (iUnderscore != -1...)
    } // end for

  } // end private static void overrideDefaultOptionValues (String[] data)

  // ___________________________________________________________________________
  /**
   * Call relevant setters for given option
   *
   * @param setters
   * @param optionValue
   * @param diagnosticDescription
   * @return boolean
   * @throws GeneratorException
   */
  private static boolean invokeSettersForOption(Method[] setters,
    String optionValue, String diagnosticDescription)
      throws GeneratorException {
    boolean success = false;

    // Every matching setter is invoked, because one option name can exist on several classes of
    // the same type.
    for (int i = 0; i < setters.length; i++) {
      Method currentSetter = setters[i];
      Class<?> parameterType = currentSetter.getParameterTypes()[0];
      Object[] params = new Object[1];

      try {
        // Only boolean, int and String parameters are converted. A non-numeric int value raises
        // NumberFormatException, which is not caught here.
        if (parameterType.equals(Boolean.TYPE)) {
          params[0] = getBooleanValue(optionValue);
        } else if (parameterType.equals(Integer.TYPE)) {
          params[0] = Integer.valueOf(optionValue);
        } else if (parameterType.equals(String.class)) {
          params[0] = optionValue;
        } else {
          MsgFactory.msg(31470).arg(diagnosticDescription).report();
        }

        // The receiver is null because only static setters are collected.
        setters[i].invoke(null, params);
        // A single successful setter makes the whole option count as applied.
        success = true;
      } catch (InvocationTargetException e) {
        e.printStackTrace(System.out);
        MsgFactory.msg(31470).arg(diagnosticDescription).arg(e.getMessage())
            .report();
      } catch (IllegalAccessException e) {
        e.printStackTrace(System.out);
        MsgFactory.msg(31470).arg(diagnosticDescription).arg(e.getMessage())
            .report();
      }

    } // end for
    return success;
  } // end private static void invokeSettersForOption (

  // ___________________________________________________________________________
  /**
   * Find the setters that set the default value of an option
   *
   * @param candidateSetters
   * @param optionName
   * @return Method[]
   */
  private static Method[] getSettersForOption(Method[] candidateSetters,
    String optionName) {

    ArrayList<Method> resultsList = new ArrayList<Method>(candidateSetters.length);

    // Matching ignores case, so option "foo" finds setOptionDefaultFoo. Overloads sharing that
    // name are all returned.
    String optionSetterName = "setOptionDefault" + optionName;
    for (int i = 0; i < candidateSetters.length; i++) {
      if (candidateSetters[i].getName().equalsIgnoreCase(optionSetterName)) {
        resultsList.add(candidateSetters[i]);
      }
    }
    Method[] result = new Method[resultsList.size()];
    resultsList.toArray(result);
    return result;
  } // end private static Method[] getSettersForOption

  // ___________________________________________________________________________
  /**
   * Format a time in milliseconds as hours:minutes:seconds
   *
   * @param milliseconds
   * @return String
   */
  private static String formatTime(long milliseconds) {

    // For example, 3723000 ms gives 3723 s, 62 min and 1 h, which formats as "1:02:03". Hours are
    // not padded or capped.
    long sec = milliseconds / 1000;
    long min = sec / 60;
    long hrs = min / 60;
    DecimalFormat decFormat = new DecimalFormat("00"); //$NON-NLS-1$
    String time = hrs + ":" + decFormat.format(mod(min, (long) 60)) //$NON-NLS-1$
        + ":" + decFormat.format(mod(sec, (long) 60)); //$NON-NLS-1$

    return time;

  }

  // ___________________________________________________________________________
  /*
   * Converts a "yes"/"no" option value to a Boolean
   *
   * @param value
   */
  private static Boolean getBooleanValue(String value)
      throws GeneratorException {

    // Matching ignores case. Any value other than yes or no is reported and yields false.
    if (value.equalsIgnoreCase("no")) { //$NON-NLS-1$
      return Boolean.FALSE;
    } else if (value.equalsIgnoreCase("yes")) { //$NON-NLS-1$
      return Boolean.TRUE;
    } else {
      MsgFactory.msg(30040).arg(value).report();
      return Boolean.FALSE;
    }

  }

  // ___________________________________________________________________________
  /**
   * This method gives back the option default setter methods for the
   * corresponding class type, eg: UMLOperationExt have the setOption
   *
   * @param classType
   */
  private static Method[] getOptionDefaultSetters(String classType) {
    ArrayList<Method> resultArrayList = new ArrayList<Method>();

    // The type is matched ignoring case: "operation" maps to three classes, "class" to four,
    // "attribute" to one, and anything else to none.
    if (classType.toLowerCase().equalsIgnoreCase(kOperation)) {
      collectOptionDefaultSetters(resultArrayList,
        EntityBaseOperation.class);
      collectOptionDefaultSetters(resultArrayList,
        UMLOperationExt.class);
      collectOptionDefaultSetters(resultArrayList,
        QueueConnectorOperation.class);
    }
    if (classType.toLowerCase().equalsIgnoreCase(kClass)) {
      collectOptionDefaultSetters(resultArrayList,
        UMLEntityClass.class);
      collectOptionDefaultSetters(resultArrayList,
        UMLProcessClass.class);
      collectOptionDefaultSetters(resultArrayList,
        UMLStructClass.class);
      collectOptionDefaultSetters(resultArrayList,
        UMLInterfaceClass.class);
    }
    if (classType.toLowerCase().equalsIgnoreCase(kAttribute)) {
      collectOptionDefaultSetters(resultArrayList,
        UMLAttribute.class);
    }

    Method[] resultArray = new Method[resultArrayList.size()];
    resultArrayList.toArray(resultArray);
    return resultArray;

  } // end private static Method[] getOptionDefaultSetters(String classType)

  // ___________________________________________________________________________
  // Collects the public static single-argument setOptionDefault* methods
  private static void collectOptionDefaultSetters(
    ArrayList<Method> settersCollection, Class<?> classType) {
    // getMethods includes inherited public methods. A setter declared on a shared superclass is
    // therefore collected once for each listed subclass and invoked once per copy.
    Method[] candidateMethods = classType.getMethods();
    for (int i = 0; i < candidateMethods.length; i++) {
      Method currentMethod = candidateMethods[i];
      if (Modifier.isPublic(currentMethod.getModifiers()) &&
        Modifier.isStatic(currentMethod.getModifiers()) &&
        currentMethod.getName().startsWith("setOptionDefault") &&
        (currentMethod.getParameterTypes().length == 1)) {
        settersCollection.add(currentMethod);
      }
    }
  } // end private static void collectOptionDefaultSetters (

  static boolean isCodeTableWarnings() {
    return stCodeTableWarnings;
  }

  private static long mod(long value1, long value2) {
    // This matches value1 % value2 under Java's truncating division; for example, mod(62, 60) is
    // 2.
    return value1 - (value1 / value2) * value2;
  }

  public static boolean useEntityJavaDoc() {
    return stEntityJavaDocEnabled;
  }

  public static boolean shouldTreatGeneratorWarningsAsErrors() {
    return stShouldTreatGeneratorWarningsAsErrors;
  }

  // start generation time measure
  private static long stBeginTime;

  /**
   * Mark beginning of phase 2
   */
  private static void beginElapsedTimeCounter() {
    stBeginTime = System.currentTimeMillis();
  }

  private static void displayElapsedTime() throws GeneratorException {
    // Because the default progress level is 1, elapsed time is hidden unless the level is raised
    // to 2 or higher.
    if (stShouldDisplayElapsedTime && stProgressLevel >= 2) {
      long currentTime = System.currentTimeMillis();
      MsgFactory.msg(15180).arg(formatTime(currentTime - stBeginTime))
          .report();
    }

  }

  private static String getGeneratorNameAndVersion() {
    return kGeneratorName;
  }

  public static String getProjectPackageName() {
    return stProjectPackageName;
  }

  public static boolean isCheckOverriddenProtectedMethodsImpl() {
    return stShouldCheckOverriddenMethodsImpl;
  }

  public static boolean isComponentCodeGeneration() {
    return stEnableComponentGeneration;
  }

  public static boolean isSkipEmptyFidDescriptionsCheck() {
    return stSkipEmptyFidDescriptionsCheck;
  }

  public static String getProjectDirectoryName() {
    return stProjectDirectoryName;
  }

  public static int getProgressLevel() {
    return stProgressLevel;
  }

  /**
   * All state is static and shared, so instances carry nothing of their own.
   */
  protected Generator() {
    // static members only
  }

  // _____________________________________________________________________________
  /*
   * Read the kShowUnsetTokens option.
   */
  public static boolean isShowUnsetTokens() {

    // Here, we look at the compile time kShowUnsetTokens option
    if (kShowUnsetTokens) {
      // kShowUnsetTokens is a compile-time constant, so this result is fixed when the class is
      // built.
      return true;
    }
    return false;
  }

  /**
   * flag to indicate if the generator should continue even if any of the model
   * elements has been reported with errors. By default the generator stops
   * generation
   *
   * @return the status of the stForceContinue flag
   */
  public static boolean getForceToContinue() {
    return stForceContinue;
  }
}
