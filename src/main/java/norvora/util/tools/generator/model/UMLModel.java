package norvora.util.tools.generator.model;

import norvora.util.tools.generator.Generator;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.ext.UMLDomainClass;
import norvora.util.tools.generator.model.ext.UMLShadowClass;
import norvora.util.tools.generator.model.ext.UMLStructClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Represents the complete collection of all classes, packages and modules
 * found in the object model.
 */
public class UMLModel {

  // constants
  /** Name of java.struct package */
  private static final String kStrucPackageName = "struct";

  private static final Vector<UMLClass> kEmptyVector = new Vector<>();

  // Fields

  /**
   * Collection of all servers parsed from the model. The entries are of type
   * {@link UMLModule UMLModule}.
   */
  private final Vector<UMLModule> servers = new Vector<>();

  /**
   * Collection of all classes parsed from the model. The entries are of type
   * {@link UMLClass UMLClass}.
   */
  private final ArrayList<Object> allClassesArrayList = new ArrayList<>();

  /**
   * Collection of all classes parsed from the model. The entries are of type
   * {@link UMLClass UMLClass}. The classes are grouped in vectors by their
   * name.
   */
  private final Map<String, Vector<UMLClass>> allClassesByName = new HashMap<>();

  /**
   * Collection of all packages parsed from the model. The entries are of type
   * {@link UMLPackage UMLPackage}.
   */
  private final Vector<UMLPackage> packages = new Vector<>();

  /**
   * Collection of all classes parsed from the model. The entries are of type
   * {@link UMLClass UMLClass}. The classes are keyed by their quid.
   */
  private final Hashtable<String, UMLClass> hashedClassesByQUID = new Hashtable<>();

  /**
   * Collection of all classes parsed from the model. The entries are of type
   * {@link UMLClass UMLClass} and the key is the full name of the class
   * (<em>code package</em> + "." + class name).
   * <p>
   * Each UMLClass also knows its key with {@link UMLClass#getFullName()}.
   */
  private final Hashtable<String, UMLClass> hashedClassesByFullName = new Hashtable<>();

  /**
   * Hashtable to store classes by full name, not accounting for the classes
   * stereotype.
   */
  private final Hashtable<String, UMLClass> unstereotypedClassesByFullName = new Hashtable<>();

  /**
   * Quids shared by more than one class in the model. These quids are excluded
   * from the hashed QUID list.
   */
  private final HashSet<String> unreliableQUIDHashtable = new HashSet<>();

  /**
   * Collection of all packages parsed from the model. The entries are of type
   * {@link UMLPackage UMLPackage}. The packages are keyed by their quid.
   */
  private final Hashtable<String, UMLPackage> hashedPackages = new Hashtable<>();

  /**
   * Create an empty UML MOdel object.
   */
  protected UMLModel() {
    // nothing to do
  }

  /**
   * Record a class under its full name and store the code package and full
   * name on the class.
   *
   * @param codePackage code package of the class
   * @param umlClass UMLClass to add
   */
  public void addClassToHashedClassesByFullName(String codePackage,
      UMLClass umlClass) {

    // default name
    String key = umlClass.getName();

    // only prefix for classes that support a code package
    if (supportsCodePackage(umlClass)) {
      key = getCodePackageValueClassNameKey(codePackage, umlClass.getName());
    }

    hashedClassesByFullName.put(key, umlClass);
    // the code package prefix here whatever the stereotype of the class
    unstereotypedClassesByFullName.put(
        getCodePackageValueClassNameKey(codePackage, umlClass.getName()), umlClass);
    // set namespace for "struct" classes
    if (umlClass instanceof UMLStructClass) {
      String dot = codePackage.length() > 0 ? "." : "";
      ((UMLStructClass) umlClass).setQualifiedNameForOutput(Generator
          .getProjectPackageName()
          + "." + codePackage + dot + kStrucPackageName + "."
          + umlClass.getName());
    }
    // store this on class
    umlClass.setOptionCodePackage(codePackage);
    // and store key as the full name on class
    umlClass.setFullName(key);
    // for shadow classes: also update the full name of the shadowed class
    if (umlClass instanceof UMLShadowClass) {
      UMLShadowClass umlShadowClass = (UMLShadowClass) umlClass;
      key = getCodePackageValueClassNameKey(codePackage, umlShadowClass
          .getNameOfShadowedClass());
      ((UMLShadowClass) umlClass).setFullNameOfShadowedClass(key);
    }
  }

  /**
   * @param codePackageValue
   * @param className without code package prefix
   * @return className or if class is in a package then "codepackage.classname"
   */
  private String getCodePackageValueClassNameKey(String codePackageValue,
      String className) {
    if (UMLPackage.isBlankCodePackage(codePackageValue)) {
      // ignore package qualifier
      return className;
    }
    return codePackageValue + "." + className;
  }

  /**
   * Add a new class to this model. There are also some extra collections to be
   * updated so that the search for classes is as efficient as possible.
   *
   * @param newClass UMLClass to be added.
   * @param addToHashedClassesByFullName - whether should be added to
   * hashedClassesByFullName
   * @param codePackage code package of the class
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  public void addClass(UMLClass newClass, boolean addToHashedClassesByFullName,
      String codePackage)
      throws GeneratorException {

    if (newClass == null)
      return;

    allClassesArrayList.add(newClass);

    // add class to superhash
    Vector<UMLClass> nameGroup = allClassesByName.get(newClass.getName());
    if (nameGroup == null) {
      nameGroup = new Vector<>();
      allClassesByName.put(newClass.getName(), nameGroup);
    }
    nameGroup.add(newClass);

    // add to list of classes
    if (addToHashedClassesByFullName) {
      addClassToHashedClassesByFullName(codePackage, newClass);
    }

    addClassToQuidHashTable(newClass, hashedClassesByQUID);
  }

  /**
   * Record a new class quid and assure it is not a duplicate.
   *
   * @param newClass UMLClass
   * @param classesByQUID table the class is added to when its quid is unique
   * @throws GeneratorException if there is a fatal error reading the code tree
   */
  private void addClassToQuidHashTable(UMLClass newClass,
      Hashtable<String, UMLClass> classesByQUID) throws GeneratorException {

    String quidString = newClass.getQuid();
    if (null != quidString && 0 < quidString.length()) {
      UMLClass collisionClass = hashedClassesByQUID.get(quidString);
      if (null != collisionClass) {
        // Two distinct models with identical QUIDs cannot be resolved so both
        // are
        // discarded and neither can be reliably referenced.
        MsgFactory.msg(21040).arg(quidString).arg(
            collisionClass.getName()).arg(newClass.getName()).report();
        // remove from all classes by quid (only quids in use should be there)
        hashedClassesByQUID.remove(quidString);
        // update unreliable list
        unreliableQUIDHashtable.add(quidString);
      } else if (unreliableQUIDHashtable.contains(quidString)) {
        // Addition of third model with matching QUID for same class
        MsgFactory.msg(21050).arg(quidString)
            .arg(newClass.getName()).report();
      } else {
        classesByQUID.put(quidString, newClass);
      }
    }
  }

  /**
   * Add a package to this model.
   *
   * @param newPackage UMLModule package to add.
   */
  public void addPackage(UMLPackage newPackage) {
    packages.add(newPackage);
    hashedPackages.put(newPackage.getQuid(), newPackage);
  }

  /**
   * Adds a server UMLModule.
   *
   * @param theNewModule UMLModule to be added to the model.
   */
  public void addModule(UMLModule theNewModule) {
    servers.add(theNewModule);
  }

  /**
   * Return a class based upon its position in the module. Useful when iterating
   * through a module's class collection.
   *
   * @param index the index into the entire class array.
   * @return the UMLClass object for the selected index.
   */
  public UMLClass getClassByIndex(int index) {
    Object nextObj = allClassesArrayList.get(index);
    return (UMLClass) nextObj;
  }

  /**
   * Return a (vector of) class(es) matching a particular name.
   *
   * @param name class name to compare with each class in allClass's name.
   * @return Vector of UMLClasses matching name in allClasses.
   */
  public Vector<UMLClass> getClassByName(String name) {
    Vector<UMLClass> nameGroup = allClassesByName.get(name);
    if (nameGroup == null) {
      nameGroup = kEmptyVector;
    }
    return nameGroup;
  }

  /**
   * Return the class matching a particular name. If there is more than one with
   * the name given, then this function returns null.
   *
   * @param className class name to find
   * @return the UMLClass object for the selected class if it is unique; null
   * otherwise.
   */
  public UMLClass getUniqueClassByName(String className) {
    Vector<UMLClass> allClasses = getClassByName(className);

    // short-circuit the unique case
    if (allClasses.size() == 1) {
      return allClasses.elementAt(0);
    }

    // not unique - return null
    return null;
  }

  /**
   * Return a class matching a particular name. The name is fully qualified with
   * the <em>code_package</em> + "." + the name of the class.
   *
   * @param fullName class name to find
   * @return the UMLClass object for the selected name.
   */
  public UMLClass getClassByFullName(String fullName) {
    if (fullName == null) {
      return null;
    }

    UMLClass resultClass = hashedClassesByFullName.get(fullName);

    return resultClass;
  }

  /**
   * Return a class matching a particular full name. The class doesn't have a
   * stereotype. If no class found, null is returned. The name is fully
   * qualified with the <em>code_package</em> + "." + the name of the class.
   *
   * @param fullName class name to find
   * @return the UMLClass object for the selected name.
   */
  public UMLClass getUnstereotypedClassByFullName(String fullName) {
    if (fullName == null) {
      return null;
    }

    UMLClass resultClass = unstereotypedClassesByFullName
        .get(fullName);

    return resultClass;
  }

  /**
   * Returns a class based upon its quid. If no such class exists then null is
   * returned.
   *
   * @param classQuid
   * @return the {@link UMLClass} for this <code>classQuid</code> or
   * <code>null</code> if no such class.
   */
  public UMLClass getClassByQUID(String classQuid) {
    return hashedClassesByQUID.get(classQuid);
  }

  /**
   * Returns the list of all the classes contained in this model.
   *
   * @return the list of all the classes contained in this model.
   */
  public ArrayList<Object> getAllClassesArrayList() {
    return allClassesArrayList;
  }

  /**
   * Returns the list of all the packages contained in this model.
   *
   * @return the list of all the packages contained in this model.
   */
  public Vector<UMLPackage> getPackages() {
    return packages;
  }

  /**
   * Get an UMLPackage by its quid.
   *
   * @param quid short UUID value assigned to package by model
   * @return UMLPackage for <code>quid</code> or <code>null</code> if no such
   * package.
   */
  public UMLPackage getPackageByQuid(String quid) {
    if (quid == null) {
      return null;
    } else {
      return hashedPackages.get(quid);
    }
  }

  /**
   * Return a package based upon its position in the module. Useful when
   * iterating through a collection of packages.
   *
   * @param index the index into the list of packages.
   * @return the UMLPackage object for the selected index.
   */
  public UMLPackage getPackageByIndex(int index) {
    Object nextObj = packages.get(index);
    return (UMLPackage) nextObj;
  }

  /**
   * Removes a class from the class list, the name groups and the full name
   * table of the model.
   *
   * @param theClass the UMLClass to be removed.
   */
  public void removeClass(UMLClass theClass) {
    if (theClass != null && allClassesArrayList != null
        && hashedClassesByFullName != null) {

      // remove from the array list
      allClassesArrayList.remove(theClass);

      // remove from superhash
      Vector<UMLClass> nameGroup = allClassesByName.get(theClass.getName());
      if (nameGroup != null) {
        nameGroup.remove(theClass);
      }

      // remove from the class hash
      if (hashedClassesByFullName.contains(theClass)) {
        hashedClassesByFullName.remove(theClass.getFullName());
      }
    }
  }

  /**
   * Domain classes and the classes named "WMAssignmentData" and
   * "AuditMappings" do not support a code package. Determine if the passed
   * class knows how to handle a code package.
   *
   * @param theClass the {@link UMLClass} to be checked.
   */
  public boolean supportsCodePackage(UMLClass theClass) {
    if (!(theClass instanceof UMLDomainClass)
        && !theClass.getName().equals("WMAssignmentData")
        && !theClass.getName().equals("AuditMappings")) {
      return true;
    }

    return false;
  }

  /**
   * Returns the collection of {@link UMLModule UMLModule} objects which is
   * modeled by this class.
   *
   * @return the collection of {@link UMLModule UMLModule} objects which is
   * modeled by this class as a vector.
   */
  protected Vector<UMLModule> getServers() {
    return servers;
  }

}
