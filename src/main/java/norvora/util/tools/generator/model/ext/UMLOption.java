package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Represents an option for an object. Use the <code>getName()</code> and
 * <code>getValue()</code> methods
 *
 */
public final class UMLOption {

  /**
   * Prefix of the methods that get the options of a UMLObject
   */
  private static final String kGetOptionMethodPrefix = "getOption";

  /**
   * Prefix of the option set methods
   */
  private static final String kSetOptionMethodPrefix = "setOption";

  /**
   * Value used for options whose value could not be read
   */
  private static String stOptionNotAccessableMessage = "<Option not accessable>";

  /**
   * The name of this Option
   */
  private String optionName = "";

  /**
   * The value of this Option
   */
  private String optionValue = "";

  /**
   * Default constructor
   */
  private UMLOption() {
    // Intentionally empty
  }

  /**
   * The constructor requires values for the Option name and Value
   *
   * @param theName
   *          theName
   * @param theValue
   *          theValue
   */
  private UMLOption(final String theName, final String theValue) {
    // Both values are stored as given. The private constructors let only this class create
    // options.
    this.optionName = theName;
    this.optionValue = theValue;
  }

  /**
   * Returns the value of the "name" property that represents this Option
   *
   * @return name
   */
  public String getName() {
    return this.optionName;
  }

  /**
   * Returns an array of all the options set for a particular UMLObject. This
   * will only return Options that are not the default values. This method is
   * equivalent to calling getUMLObjectOptions(theObject, true);
   *
   * @param theObject
   *          The object whose options are required
   * @return An array of Options
   */
  public static UMLOption[] getUMLObjectOptions(final UMLObject theObject) {
    // Non-default values only.
    return getUMLObjectOptions(theObject, true);
  }

  /**
   * Returns an array of all the options set for a particular UMLObject. This
   * method uses introspection to get the option methods of the given object and
   * also its super classes. This exposes the way that options are defined in
   * the UMLObject classes.
   *
   * @param theObject
   *          The object whose options are required
   * @param ignoreIfDefault
   *          flag that indicates "non-default" is only to be returned.
   * @return An array of Options
   */
  private static UMLOption[] getUMLObjectOptions(final UMLObject theObject,
      final boolean ignoreIfDefault) {

    // use a vector temporarily as we don't know how many values there will be.
    Vector<UMLOption> optionsVector = new Vector<UMLOption>();

    UMLOption newOption;
    String optionValue = null;

    // Keyed by method name and kept in insertion order. Because subclasses are scanned first, a
    // subclass getter shadows a superclass getter with the same name.
    LinkedHashMap<String, Method> optionsGetters = new LinkedHashMap<String, Method>();
    LinkedHashMap<String, Method> defaultOptionsGetters = new LinkedHashMap<String, Method>();

    // Walks from the runtime class up to, but not including, UMLObject, so UMLObject's own methods
    // are never treated as options.
    for (Class cls = theObject.getClass(); cls != null
        && !cls.equals(UMLObject.class); cls = cls.getSuperclass()) {
      // Get the methods of the give object via introspection
      Method methods[] = cls.getDeclaredMethods();

      /*
       * Store the getter methods in a map, keeping their order. This loop
       * only gets the non-static option methods, and the static default
       * option methods if defaults are to be ignored.
       */
      for (int i = 0; i < methods.length; i++) {
        // Only instance methods become option getters. The static getOptionDefault methods also
        // share the prefix and are kept out by this test.
        if (!Modifier.isStatic(methods[i].getModifiers())) {
          if (methods[i].getName().startsWith(kGetOptionMethodPrefix)
              && !optionsGetters.containsKey(methods[i].getName())) {
            optionsGetters.put(methods[i].getName(), methods[i]);
          }
        }
        // Defaults are only needed when default values are to be skipped.
        if (ignoreIfDefault && Modifier.isStatic(methods[i].getModifiers())) {
          if (methods[i].getName().startsWith("getOptionDefault")
              && !defaultOptionsGetters.containsKey(methods[i].getName())) {
            defaultOptionsGetters.put(methods[i].getName(), methods[i]);
          }
        }

      }
    } // END for (Class cls = theObject.getClass() ...
    /*
     * Loop through the values in the getters store using an iterator
     */
    Collection<Method> optionsGettersList = optionsGetters.values();
    Iterator<Method> optionsGettersListIterator = optionsGettersList
        .iterator();

    while (optionsGettersListIterator.hasNext()) {
      newOption = null;
      boolean addOption = true;
      Method currentMethod = null;

      try {

        // get the next option value
        currentMethod = optionsGettersListIterator.next();

        // Set the option name to the method name, less the 'getOption'
        String optionName = currentMethod.getName().substring(
            kGetOptionMethodPrefix.length());

        // execute the getOption method and get the value
        Object optionObject = currentMethod.invoke(theObject);

        // A null value becomes "", so it equals a null or empty default in the comparison below.
        if (null == optionObject) {
          optionValue = "";
        } else {
          optionValue = optionObject.toString();
        }

        // Skip the option if it has its default value
        if (ignoreIfDefault) {
          boolean isFound = false;
          Collection<Method> defaultOptionsGetterList = defaultOptionsGetters
              .values();
          Iterator<Method> defaultOptionGetterListIterator = defaultOptionsGetterList
              .iterator();
          // The default getter is found by name, ignoring case. For example, option "Foo" is
          // matched to getOptionDefaultFoo.
          String completeDefaultGetterName = "getOptionDefault"
              + optionName;
          String defaultOptionValue;
          // Stops at the first default getter whose name matches.
          while (defaultOptionGetterListIterator.hasNext() && !isFound) {
            Method currentDefaultMethod = defaultOptionGetterListIterator
                .next();
            String defaultOptionGetterName = currentDefaultMethod.getName();
            if (completeDefaultGetterName
                .equalsIgnoreCase(defaultOptionGetterName)) {
              isFound = true;
              // The method is static, so the object argument is ignored by invoke.
              optionObject = currentDefaultMethod.invoke(theObject);
              if (null == optionObject) {
                defaultOptionValue = "";
              } else {
                defaultOptionValue = optionObject.toString();
              }
              // The comparison ignores case, so "TRUE" against a default of "true" counts as
              // default and the option is skipped.
              if (optionValue.equalsIgnoreCase(defaultOptionValue)) {
                addOption = false;
              }
            }
          }
        }

        // Create a new Option object for the name stored on the method
        // and its value set by invoking the method
        if (addOption) {
          // Skipped default options leave newOption null and are not added.
          newOption = new UMLOption(optionName, optionValue);
        }

      } catch (InvocationTargetException e) {
        /*
         * The option value could not be read. The name is taken from the
         * method name and the value is marked as not accessible.
         */

        newOption = new UMLOption(currentMethod.getName().substring(
            kGetOptionMethodPrefix.length()), stOptionNotAccessableMessage);

      } catch (IllegalAccessException e) {
        /*
         * The option value could not be read. The name is taken from the
         * method name and the value is marked as not accessible.
         */

        newOption = new UMLOption(currentMethod.getName().substring(
            kGetOptionMethodPrefix.length()), stOptionNotAccessableMessage);

      }

      // Only add this Option object to the vector if it is not null
      if (null != newOption) {
        optionsVector.add(newOption);
      }
    }

    // Transfer the values from the temp vector store to a result array
    UMLOption result[] = new UMLOption[optionsVector.size()];
    // The result keeps the getter order gathered above, subclass options first.
    for (int i = 0; i < optionsVector.size(); i++) {
      result[i] = (UMLOption) optionsVector.get(i);
    }

    return result;
  }

  /**
   * Copies the options from one UMLObject to another.
   * The source and target class type must match to find the option getters/setters
   * If there is no option setter/getter pair then no copy is done
   *
   * @param theSourceObject
   *          The source UMLObject
   * @param theTargetObject
   *          The target UMLObject
   * @param excludedOptions
   *          A list of options that should not be copied from the source to target.
   *
   * @throws GeneratorException
   *           Any processing exceptions
   */
  public static void copyUMLObjectOptions(final UMLObject theSourceObject,
      final UMLObject theTargetObject, ArrayList<String> excludedOptions)
      throws GeneratorException {

    // take into account subclasses
    Class sourceClass = theSourceObject.getClass();

    // Walks the source class hierarchy up to, but not including, UMLObject. Each level handles
    // only the getters declared in that class.
    while (sourceClass != null
        && !sourceClass.equals(UMLObject.class)) {
      // Get the methods of the give object via introspection
      Method methods[] = sourceClass.getDeclaredMethods();

      /*
       * Store the getter methods in a map, keeping their order. This loop
       * only gets the non-static option methods.
       */
      // For each option getter ...
      LinkedHashMap<String, Method> optionsGetters = new LinkedHashMap<String, Method>();

      for (int i = 0; i < methods.length; i++) {
        Method getterMethod = methods[i];
        if (!Modifier.isStatic(getterMethod.getModifiers())
            && getterMethod.getName().startsWith(kGetOptionMethodPrefix)) {
          optionsGetters.put(getterMethod.getName(), getterMethod);

          String optionName = getterMethod.getName().substring(
              kGetOptionMethodPrefix.length());
          // Exclusions are matched against the name without the "getOption" prefix, and the match
          // is case-sensitive.
          if (excludedOptions != null && excludedOptions.contains(optionName)) {
            continue;
          }

          // find the matching option setter
          String setterName = kSetOptionMethodPrefix + optionName;
          Method setterMethod = null;
          try {
            // The setter must be declared in the same class as the getter and take exactly the
            // getter's return type. Otherwise nothing is copied for this option.
            setterMethod = sourceClass.getDeclaredMethod(setterName,
                new Class[] { getterMethod.getReturnType() });
          } catch (NoSuchMethodException e) {
            // No matching setter.
            // Just continue (i.e. no copy of option will happen)
            continue;
          }
          if (setterMethod != null) {

            Object optionValue = null;
            boolean success = true;

            // get the option value from the source object
            try {
              // A failed read skips the write and is reported below.
              optionValue = getterMethod.invoke(theSourceObject);
            } catch (IllegalAccessException e) {
              success = false;
            } catch (InvocationTargetException e) {
              success = false;
            }

            // Use the same value for the target object
            if (success) {
              try {
                // The value object is passed across as it is.
                setterMethod.invoke(theTargetObject, new Object[] { optionValue });
              } catch (IllegalAccessException e) {
                success = false;
              } catch (InvocationTargetException e) {
                success = false;
              }
            }

            // A failure is reported and the copy goes on with the next option rather than
            // stopping.
            if (!success) {
              // Report that the option could not be copied
              if (optionValue == null) {
                // Placeholder text for the report only; it is never written to the target.
                optionValue = "Option value not found";
              }
              MsgFactory.msg(21110).arg(optionName).arg(optionValue.toString())
                  .arg(theTargetObject.getName()).report();
            }
          }
        }
      }
      // set the new class type equal to it's superclass
      sourceClass = sourceClass.getSuperclass();
    }
  }

  /**
   * Gets the value of the "value" property that represents the value of this
   * Option
   *
   * @return value
   */
  public String getValue() {
    return this.optionValue;
  }

}
