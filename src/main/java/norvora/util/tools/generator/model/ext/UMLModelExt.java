package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLModel;
import norvora.util.tools.generator.model.UMLModule;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.operation.EntityAutoValidate;
import norvora.util.tools.generator.model.operation.EntityBaseOperation;
import norvora.util.tools.generator.model.operation.EntityOnDataAccessFail;
import norvora.util.tools.generator.model.operation.EntityPostDataAccess;
import norvora.util.tools.generator.model.operation.EntityPreDataAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class is a singleton that represents the current model.
 * It provides access to modules, packages and interfaces.
 *
 */
public final class UMLModelExt extends UMLModel {

  // Static

  /**
   * Name of the application being generated under model.
   */
  private static String stApplicationName;
  /**
   * Holds the one model instance. It is created lazily by getDefaultModel and never replaced
   * afterwards.
   */
  private static volatile UMLModelExt stSingletonModel;

  /**
   * Keyed by class and filled by collectAllMethods. A later call replaces a class's entry. A class
   * that was never collected maps to null.
   */
  private static HashMap<UMLClass, Vector<UMLOperation>> stHandcraftedMethods = new HashMap<UMLClass, Vector<UMLOperation>>();
  /**
   * Same keys and lifecycle as stHandcraftedMethods, but holds the operations that need data
   * access stubs.
   */
  private static HashMap<UMLClass, Vector<UMLOperation>> stDataaccessMethods = new HashMap<UMLClass, Vector<UMLOperation>>();

  /**
   * Maps an interface class to the subclass that replaces it. Entries are only added, by
   * collectClassesWhichNeedToBeReplaced, and never removed here.
   */
  private final HashMap<UMLInterfaceClass, UMLInterfaceClass> kClassesWhichNeedToBeReplaced = new HashMap<UMLInterfaceClass, UMLInterfaceClass>();

  /**
   * A single instance of a model
   */
  private UMLModelExt() {
    // Intentionally empty
  }

  /**
   * Places the class at the given index, after all classes it depends on,
   * into the sorted classes array (depth-first).
   *
   * @param theInputFlags
   *          processing state per class index
   * @param theNameIndexHash
   *          map of class quids to class indices
   * @param currentInputIndex
   *          index of the class to process
   * @param initialCurrentOutputIndex
   *          next free position in the sorted classes array
   * @return the next free position in the sorted classes array
   * @throws GeneratorException
   *           Any processing exceptions
   */
  private int doSortDependencies(int[] theInputFlags,
      Hashtable<String, Integer> theNameIndexHash, int currentInputIndex,
      int initialCurrentOutputIndex) throws GeneratorException {

    // Each call places exactly one not-yet-placed class and returns the advanced index. A call
    // that places nothing returns the index unchanged.
    int currentOutputIndex = initialCurrentOutputIndex;
    // A class index moves from notProcessed to inProcess while its dependencies are walked, then
    // to processed once it is placed.
    int notProcessed = 0;
    int inProcess = 1;
    int processed = 2;

    // If item is processed then end
    if (theInputFlags[currentInputIndex] == processed) {
      // The class is already in sortedClasses, so it must not be placed a second time.
      return currentOutputIndex;
    }

    // Get the current class
    UMLClass currentClass;
    currentClass = getClassByIndex(currentInputIndex);

    // Item can not be processed, so we mark it
    // as being processed
    theInputFlags[currentInputIndex] = inProcess;

    // Go through all references of the current class
    for (int i = 0; i < currentClass.getDependencies().size(); i++) {

      // Get the current dependency class
      UMLClass depClass;
      // A dependency on itself is not followed; it is reported in the else branch below.
      depClass = currentClass.getDependency(i).getSupplierClass();

      // Check for dependency class and prevent loops
      if (depClass != currentClass) {

        // Get the ID for the dependency class and call recursively
        int j;
        // Every supplier must be one of the model's classes. For an unknown quid, get returns null
        // and intValue throws a NullPointerException.
        j = theNameIndexHash.get(depClass.getQuid()).intValue();

        // A dependency that is already in process indicates a circular
        // dependency; report it and go on
        if (theInputFlags[j] == inProcess) {
          // An inProcess class is on the current recursion path, so this dependency closes a loop.
          // The loop is reported but not followed, which breaks it at this edge. The supplier then
          // ends up after this class.
          MsgFactory.msg(40050).arg(getClassByIndex(j).getName()).report();
        }

        // Call recursively
        if (theInputFlags[j] == notProcessed) {
          // Dependencies are placed before the class itself, so the output index grows while the
          // recursion runs.
          currentOutputIndex = doSortDependencies(theInputFlags,
              theNameIndexHash, j, currentOutputIndex);
        }
      } // End depClass != currentClass
      else {

        // self-dependency for this class!
        MsgFactory.msg(40050).arg(currentClass.getName()).report();
      }
    } // for
      // Set item as processed
    theInputFlags[currentInputIndex] = processed;
    // This is a post-order write: the class goes in after all its reachable dependencies. For
    // example, if A depends on B and B on C, the order is C, B, A.
    sortedClasses[currentOutputIndex] = getClassByIndex(currentInputIndex);
    currentOutputIndex++;
    return currentOutputIndex;
  }

  /**
   * Returns a singleton that encapsulates the current UML model.
   *
   * @return the UML Model extension for the generators
   */
  public static UMLModelExt getDefaultModel() {

    // On the first call the instance is created; every later call returns that same instance.
    if (stSingletonModel == null) {
      stSingletonModel = new UMLModelExt();
    }

    return stSingletonModel;
  }

  /**
   * @return application name
   */
  public String getApplicationName() {
    // Static, so the value is shared by every model instance. It stays null until
    // setApplicationName is called.
    return stApplicationName;
  }

  /**
   * Classes sorted according to their dependencies.
   *
   */
  private UMLClass[] sortedClasses;

  /**
   * Returns the sorted classes.
   *
   * @return an array of classes in a sorted order
   */
  public UMLClass[] getSortedClasses() {
    // sortDependencies must have run first, or the field is null. The clone stops callers from
    // reordering the model's array, but the class objects themselves are shared.
    return (UMLClass[]) sortedClasses.clone();
  }

  /**
   * Array that holds references to the sorted domain classes.
   */
  private UMLDomainClass[] sortedDomains;

  /**
   * @return a copy of the sorted domain classes
   */
  public UMLDomainClass[] getSortedDomains() {
    return (UMLDomainClass[]) sortedDomains.clone();
  }

  /**
   * Array that holds references to the sorted entity classes.
   */
  private UMLEntityClass[] sortedEntities;

  /**
   * @return a copy of the sorted entity classes
   */
  public UMLEntityClass[] getSortedEntities() {
    return (UMLEntityClass[]) sortedEntities.clone();
  }

  /**
   * Array that holds references to the sorted process classes.
   */
  private UMLProcessClass[] sortedProcesses;

  /**
   * @return a copy of the sorted process classes
   */
  public UMLProcessClass[] getSortedProcesses() {
    return (UMLProcessClass[]) sortedProcesses.clone();
  }

  /**
   * Array that holds references to the sorted loader classes.
   */
  private UMLLoaderClass[] sortedLoaders;

  /**
   * @return a copy of the sorted loader classes
   */
  public UMLLoaderClass[] getSortedLoaders() {
    return (UMLLoaderClass[]) sortedLoaders.clone();
  }

  /**
   * Array that holds references to the sorted rule classes.
   */
  private UMLClass[] sortedRules;

  /**
   * Array that holds references to the sorted structure classes.
   */
  private UMLStructClass[] sortedStructures;

  /**
   * @return a copy of the sorted rule classes
   */
  public UMLClass[] getSortedRules() {
    return (UMLClass[]) sortedRules.clone();
  }

  /**
   * @return a copy of the sorted structure classes
   */
  public UMLStructClass[] getSortedStructures() {
    return (UMLStructClass[]) sortedStructures.clone();
  }

  /**
   * @return all web service connector classes of the model
   */
  public UMLWebServiceConnectorClass[] getSortedWebServiceConnectorClasses() {
    // Scans all classes rather than sortedClasses, so this works before sortDependencies. The
    // result follows the order of getAllClassesArrayList.
    ArrayList allClasses = getAllClassesArrayList();
    Vector resultVector = new Vector(allClasses.size());

    for (int i = 0; i < allClasses.size(); i++) {
      UMLClass currentClass = (UMLClass) allClasses.get(i);
      if (currentClass instanceof UMLWebServiceConnectorClass) {
        resultVector.add(currentClass);
      }
    }
    int resultCount = resultVector.size();
    UMLWebServiceConnectorClass[] result = new UMLWebServiceConnectorClass[resultCount];
    // The array is pre-sized to the exact count, so toArray fills it in place.
    result = (UMLWebServiceConnectorClass[]) resultVector.toArray(result);
    return result;
  }

  /**
   * Extracts the length specifier from the given fundamental type.
   *
   * Returns 0 if there is no length specifier.
   *
   * @param theFundamentalType
   *          fundamental type
   * @return length specifier
   */
  public static int getStringLengthSpecifier(String theFundamentalType) {
    // Only these two type families carry a length. Any other type gives 0.
    if (!theFundamentalType.startsWith("SVR_STRING")
        && !theFundamentalType.startsWith("SVR_BLOB")) {
      return 0;
    }

    int pos1 = theFundamentalType.indexOf("<");
    // If there is no "<", pos1 is -1 and the search for ">" starts at the beginning of the string.
    int pos2 = theFundamentalType.indexOf(">", pos1);

    // ">" must be the last character. "SVR_STRING<10>" passes, while "SVR_STRING<10>x" and
    // "SVR_STRING" give 0.
    if (pos2 != theFundamentalType.length() - 1) {
      return 0;
    }

    // For "SVR_STRING<10>" this yields "10". For "SVR_STRING>", pos1 is -1, so it yields
    // "SVR_STRING", which fails to parse.
    String length = theFundamentalType.substring(pos1 + 1, pos2);
    int iLength = 0;

    try {
      // Text that is empty or not a number, such as "<>" or "<abc>", ends in NumberFormatException
      // and gives 0. A signed value such as "<-5>" parses and is returned as it is.
      iLength = new Integer(length).intValue();
      return iLength;
    } catch (NumberFormatException e) {
      return 0;
    }

  }

  /**
   *
   * Sorts the classes according to their dependencies, so that each class
   * comes after the classes it depends on. Dependency loops are reported but
   * do not stop the sort.
   *
   */
  public void sortDependencies() throws GeneratorException {

    final int NOT_PROCESSED = 0;

    int numClasses;
    int numDomains = 0;
    int numEntities = 0;
    int numProcesses = 0;
    int numLoaders = 0;
    int numStructs = 0;
    int numRules = 0;

    // Get number of classes
    numClasses = getAllClassesArrayList().size();

    // Create index array
    int[] inputFlags;
    // Per-index state for doSortDependencies. Every entry starts at NOT_PROCESSED.
    inputFlags = new int[numClasses];

    // Create hash table that will map class quids to IDs
    Hashtable<String, Integer> nameIndexHash;
    nameIndexHash = new Hashtable<String, Integer>(numClasses);

    // Fill name hash table and indices array
    for (int i = 0; i < numClasses; i++) {
      inputFlags[i] = NOT_PROCESSED;

      // Get class from generator and store quid and index
      UMLClass cls;
      cls = getClassByIndex(i);
      // The quid is the lookup key for dependencies. If two classes share a quid, the later index
      // wins.
      nameIndexHash.put(cls.getQuid(), i);

      // These counts size the per-kind arrays filled below. In this else-if chain a class is
      // counted only in the first branch it matches.
      if (cls instanceof UMLDomainClass) {
        numDomains++;
      } else if (cls instanceof UMLEntityClass) {
        numEntities++;
      } else if (cls instanceof UMLProcessClass) {
        numProcesses++;
      } else if (cls instanceof UMLLoaderClass) {
        numLoaders++;
      } else if (cls instanceof UMLStructClass) {
        numStructs++;
      } else if (cls instanceof UMLRdoClass) {
        // Rdo and Irl classes share the rules array.
        numRules++;
      } else if (cls instanceof UMLIrlClass) {
        numRules++;
      }
    }

    // Reset sorted classes array to default size
    sortedClasses = new UMLClass[numClasses];

    // Reset sorted classes arrays
    sortedDomains = new UMLDomainClass[numDomains];
    sortedEntities = new UMLEntityClass[numEntities];
    sortedProcesses = new UMLProcessClass[numProcesses];
    sortedLoaders = new UMLLoaderClass[numLoaders];
    sortedStructures = new UMLStructClass[numStructs];
    sortedRules = new UMLClass[numRules];

    // Call algorithm recursively
    int currentOutputIndex = 0;

    // Every index is started in turn, and ones already placed return at once. After the loop each
    // class has been placed exactly once, so currentOutputIndex equals numClasses.
    for (int i = 0; i < numClasses; i++) {
      currentOutputIndex = doSortDependencies(inputFlags, nameIndexHash, i,
          currentOutputIndex);
    }

    // Fill the sorted class arrays
    numDomains = 0;
    numEntities = 0;
    numProcesses = 0;
    numLoaders = 0;
    numStructs = 0;
    numRules = 0;

    // Walking the sorted array keeps dependency order inside each per-kind array.
    for (int i = 0; i < numClasses; i++) {
      UMLClass cls;
      cls = (UMLClass) sortedClasses[i];

      if (cls instanceof UMLDomainClass) {
        sortedDomains[numDomains] = (UMLDomainClass) cls;
        numDomains++;
      } else if (cls instanceof UMLEntityClass) {
        sortedEntities[numEntities] = (UMLEntityClass) cls;
        numEntities++;
      } else if ((cls instanceof UMLProcessClass)
          || (cls instanceof UMLWSInboundClass)) {
        sortedProcesses[numProcesses] = (UMLProcessClass) cls;
        numProcesses++;
      } else if (cls instanceof UMLLoaderClass) {
        sortedLoaders[numLoaders] = (UMLLoaderClass) cls;
        numLoaders++;
      } else if (cls instanceof UMLStructClass) {
        sortedStructures[numStructs] = (UMLStructClass) cls;
        numStructs++;
      } else if (cls instanceof UMLRdoClass) {
        sortedRules[numRules] = cls;
        numRules++;
      } else if (cls instanceof UMLIrlClass) {
        sortedRules[numRules] = cls;
        numRules++;
      }
    }

    // Get the server modules
    int numServerModules;
    // The server module array is rebuilt on every sort. getServerModules needs this to have run at
    // least once.
    numServerModules = getServers().size();
    serverModules = new UMLModule[numServerModules];

    for (int i = 0; i < numServerModules; i++) {
      serverModules[i] = (UMLModule) getServers().get(i);
    }

  }

  /**
   * Create and format the string length specifier provided.
   *
   * @param length
   *          length
   * @return the length specifier, e.g. "&lt;10&gt;", or an empty string
   */
  public static String createStringLengthSpecifier(int length) {
    // Zero or a negative length gives an empty string, and 10 gives "<10>". This is the form that
    // getStringLengthSpecifier reads back.
    if (length > 0) {
      return "<" + length + ">";
    }
    return "";
  }

  /**
   * The server modules to be generated in.
   */
  private UMLModule[] serverModules;

  /**
   * Returns the array of server modules that are to be generated in.
   *
   * @return server modules
   */
  public UMLModule[] getServerModules() {
    return (UMLModule[]) serverModules.clone();
  }

  /**
   * Removes a length specifier, e.g. "&lt;10&gt;" or "[...]", from a UML
   * data type.
   *
   * @param theLengthSpecifier
   *          data type with an optional length specifier
   *
   * @return the data type without its length specifier
   */
  public static String removeUMLLengthSpecifier(String theLengthSpecifier) {
    String result;

    // Look for <>
    int bracketLocation = theLengthSpecifier.indexOf("<");

    // Look for []
    if (bracketLocation == -1) {
      // "[" is only searched when there is no "<" at all, even if a "[" appears earlier in the
      // string.
      bracketLocation = theLengthSpecifier.indexOf("[");
    }

    if (bracketLocation != -1) {
      // Everything from the first bracket on is dropped. For example, "SVR_STRING<10>" becomes
      // "SVR_STRING" and "X[5]" becomes "X".
      result = theLengthSpecifier.substring(0, bracketLocation);
    } else {
      result = theLengthSpecifier;
    }

    return result;

  }

  // ---------------------------------------------------------------------------
  /**
   * set application name.
   *
   * @param applicationName
   *          application name
   */
  public static void setApplicationName(String applicationName) {
    // Static, so it applies to every model instance.
    stApplicationName = applicationName;
  }

  /**
   * Gets methods which are not auto generated
   *
   * @param theObject
   *          class
   * @return methods which are not auto generated.
   */
  public Vector<UMLOperation> getClassHandcraftedMethods(UMLClass theObject) {
    // Returns the stored vector itself, not a copy. The result is null for a class that
    // collectAllMethods has not seen.
    return stHandcraftedMethods.get(theObject);
  }

  /**
   * Gets methods which need to be auto generated to deal with dataaccess
   *
   * @param theObject
   *          UML Class
   * @return vector containing dataaccess methods
   */
  public Vector<UMLOperation> getClassDataaccessMethods(UMLClass theObject) {
    return stDataaccessMethods.get(theObject);
  }

  /**
   * Loops through all classes and stores methods in different types of vectors:
   * <ul>
   * <li>handcrafted - these methods are not autogenerated
   * <li>data access - these are methods which require a data access method stub
   * </ul>
   */
  public void collectAllMethods() {

    // Uses the sorted classes, so sortDependencies must have run first.
    UMLClass[] $model = this.getSortedClasses();

    for (int i = 0; i < $model.length; i++) {
      UMLClass currentClass = $model[i];
      Vector<UMLOperation> handcraftedOperations = new Vector<UMLOperation>();
      Vector<UMLOperation> dataaccessOperations = new Vector<UMLOperation>();
      for (int j = 0; j < currentClass.getOperations().size(); j++) {
        UMLOperation currentOperation = (UMLOperation) currentClass
            .getOperation(j);
        // Any operation that is not an EntityBaseOperation counts as handcrafted.
        if (!(currentOperation instanceof EntityBaseOperation)) {
          handcraftedOperations.add(currentOperation);
        } else {
          // These hook kinds are both written by hand and tied to data access, so they go into
          // both lists.
          if ((currentOperation instanceof EntityOnDataAccessFail)
              || (currentOperation instanceof EntityPostDataAccess)
              || (currentOperation instanceof EntityPreDataAccess)
              || (currentOperation instanceof EntityAutoValidate)) {
            handcraftedOperations.add(currentOperation);
            dataaccessOperations.add(currentOperation);
          }
          // This test is independent of the hook test above, so an operation passing both is added
          // to the data access list a second time. An EntityBaseOperation that passes neither test
          // goes into neither list.
          if (((EntityBaseOperation) currentOperation).isDatabaseOperation()) {
            dataaccessOperations.add(currentOperation);
          }
        }
      }
      // Replaces any lists stored for this class by an earlier call.
      stHandcraftedMethods.put(currentClass, handcraftedOperations);
      stDataaccessMethods.put(currentClass, dataaccessOperations);
    }
  }

  // ---------------------------------------------------------------------------
  /**
   * Collects classes which need to be replaced
   *
   * @param theInterfaceClasses
   *          UML interface classes
   */
  public void collectClassesWhichNeedToBeReplaced(
      UMLInterfaceClass[] theInterfaceClasses) {

    for (int i = 0; i < theInterfaceClasses.length; i++) {

      UMLInterfaceClass currClass = theInterfaceClasses[i];

      // Without subclasses there is nothing that could replace the class.
      if (currClass.getSubclasses().size() == 0) {
        // do nothing
      } else {
        UMLInterfaceClass replaceSuperClass = getClassWhichReplacesSuperClass(currClass);
        if (replaceSuperClass != null) {
          // Only classes that have a replacement are stored. A repeated class overwrites its
          // earlier entry.
          kClassesWhichNeedToBeReplaced.put(currClass, replaceSuperClass);
        }
      }
    }
  }

  // ---------------------------------------------------------------------------
  /**
   * Finds the subclass which replaces the given super class. The first
   * subclass that replaces its superclass (or is a loader class) is taken,
   * and the search goes on recursively in its own subclasses.
   *
   * @param superClass
   *          super Class Interface Class
   * @return replacing class, or null if there is none
   */
  private UMLInterfaceClass getClassWhichReplacesSuperClass(
      UMLInterfaceClass superClass) {
    // if not subclasses then can't replace
    // if few sub classes then need to determine which one to use

    UMLInterfaceClass parentClass = superClass;

    if (parentClass.getSubclasses().size() == 0) {
      return null;
    }

    // Every subclass is cast to UMLInterfaceClass.
    for (int i = 0; i < parentClass.getSubclasses().size(); i++) {
      UMLInterfaceClass subClass = (UMLInterfaceClass) parentClass
          .getSubclass(i);

      // The first matching subclass wins, and the siblings after it are not examined.
      if (subClass.getOptionReplaceSuperclass()
          || subClass instanceof UMLLoaderClass) {
        parentClass = subClass;
        if (parentClass.getSubclasses().size() == 0) {
          return parentClass;
        }
        // The search descends to the deepest replacing class in the chain. If A has a replacing
        // child B, and B a replacing child C, the result is C. If C does not replace B, the result
        // is B.
        subClass = getClassWhichReplacesSuperClass(parentClass);
        if (subClass == null) {
          return parentClass;
        }
        return subClass;
      }
      // The last subclass did not match, so no subclass replaces the super class.
      if (i == parentClass.getSubclasses().size() - 1) {
        return null;
      }
    }
    return null;
  }

  // ---------------------------------------------------------------------------
  /**
   * Retrieves classes which need to be replaced
   *
   * @return classes which need to be replaced
   */
  public HashMap<UMLInterfaceClass, UMLInterfaceClass> getClassesWhichNeedToBeReplaced() {
    // Returns the live map, so changes made by the caller affect the model.
    return kClassesWhichNeedToBeReplaced;
  }

  /**
   * @return the sorted process classes which are inbound web service classes
   */
  public UMLWSInboundClass[] getSortedWSInboundClasses() {

    // A copy that keeps dependency order; the filtered result below keeps the same order.
    UMLProcessClass[] sortedProcesses = getSortedProcesses();

    List resultList = new ArrayList(sortedProcesses.length);

    UMLProcessClass proc;

    for (int i = 0; i < sortedProcesses.length; i++) {
      proc = sortedProcesses[i];
      if (proc instanceof UMLWSInboundClass) {
        resultList.add(proc);
      }
    }

    UMLWSInboundClass[] result = new UMLWSInboundClass[resultList.size()];

    resultList.toArray(result);

    return result;

  }

}
