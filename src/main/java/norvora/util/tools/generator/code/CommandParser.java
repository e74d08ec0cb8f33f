package norvora.util.tools.generator.code;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;

import java.util.Vector;

/**
 * Command-line parser. An option whose default value is non-empty takes a value, either attached
 * ("-oDIR") or as the next argument; an option with an empty default is a flag.
 */
public class CommandParser {

  private static final class OptionEntry {

    // /////////////////////////////////////////////////////////////// //

    // ATTRIBUTES
    // ///////////

    // options are like "-nHELP" : name and value concatenated
    private final String strName;

    private final String strDefaultValue;

    private final String strHelp;

    private String strValue;

    private boolean bPresent;

    // /////////////////////////////////////////////////////////////// //

    // INIT
    // //////

    OptionEntry(final String name, final String defaultValue,
        final String help) {
      this.strName = name;
      this.strDefaultValue = defaultValue;
      this.strHelp = help;
      this.bPresent = false;
    }

    /**
     * strValue stays null until this runs, so getValue relies on parseCommandLine having cleared
     * the entries first.
     */
    void clear() {
      this.strValue = "";
      this.bPresent = false;
    }

    // /////////////////////////////////////////////////////////////// //

    // ACTIONS
    // /////////

    String getValue() {
      // An empty value falls back to the default, so an explicitly empty value cannot override it.
      if (strValue.length() == 0) {
        return strDefaultValue;
      }
      return strValue;
    }

    String getStrName() {
      return strName;
    }

    // when we get a value not prefixed by dash

    void setValue(final String value) {
      this.strValue = value;
      this.bPresent = true;
    }

    // when value is same word as option, i.e. "-whatVal"

    boolean setValueFromTail(final String value) {
      // Example: name "o" and "oDIR" give "DIR"; "o" alone gives "" and returns false, so the
      // caller takes the next argument.
      this.bPresent = true;
      final int start;
      if (value.startsWith(strName)) {
        start = strName.length();
      } else {// consume first char as flag indicator
        start = 1;
      }
      this.strValue = value.substring(start);
      return strValue.length() > 0;
    }

    // true if option may be present without a value

    boolean checkNoValue(final String name) {
      // Marks the option present even when the check fails. A one-letter name matches any option
      // starting with that letter.
      this.bPresent = true;
      if (name.length() == 1) { // match prefix of strName
        return strName.startsWith(name);
      } else { // keywords of more than one letter
        return name.equals(strName);
      }
    }

    boolean isPresent() {
      return bPresent;
    }

    boolean needsValue() {
      return (strDefaultValue.length() > 0);
    }

    String helpLine() {
      return "-" + strName + "\t" + strHelp;
    }
  }

  // /////////////////////////////////////////////////////////////// //

  // CommandParser ATTRIBUTES
  // ////////////////////////

  private final Vector<OptionEntry> options = new Vector<OptionEntry>();

  // first argument not preceded by "-"
  private String strMainArgument;

  // All main arguments
  private final Vector<String> mainArgumentsVector = new Vector<String>();

  // Option name-value pairs ( <name1, value1>, <name1, value2> ... )
  private final Vector<NameValuePair> nameValueVector = new Vector<NameValuePair>();

  /**
   * Helper class to store name-value pairs of options
   *
   */
  private static final class NameValuePair {

    // Option name
    private String name = "";

    // Option value
    private String value = "";

    /**
     * Constructor
     *
     * @param newName
     *          Name of the option
     * @param newValue
     *          Value of the option
     */
    NameValuePair(final String newName, final String newValue) {
      this.name = newName;
      this.value = newValue;
    }

    String getName() {
      return name;
    }

    String getValue() {
      return value;
    }
  }

  // /////////////////////////////////////////////////////////////// //

  // CommandParser INIT
  // //////////////////////

  private void clear() {
    for (int i = 0; i < options.size(); i++) {
      option(i).clear();
    }
    strMainArgument = "";
  }

  public final void defineOption(final String option,
      final String defaultValue) {
    defineOption(option, defaultValue, "");
  }

  /**
   * A repeated name replaces the earlier entry at the same position and prints a warning.
   */
  public final void defineOption(final String option,
      final String defaultValue, final String help) {
    final OptionEntry oe = new OptionEntry(option, defaultValue, help);
    final int idx = getOptionIndex(option);
    if (idx == -1) {
      options.addElement(oe);
    } else {
      System.err.println("Option defined twice or same first letter: "
          + option);
      options.setElementAt(oe, idx);
    }
  }

  /**
   * Get list of all standalone arguments (without options preceded by '-')
   *
   * @return array of all standalone arguments
   */
  public String[] getMultipleMainArguments() {
    final String[] result = new String[mainArgumentsVector.size()];
    mainArgumentsVector.toArray(result);
    return result;
  }

  /**
   * Returns every value given for a value-taking option, in command-line order; flags are never
   * recorded here.
   */
  public String[] getMultipleOption(final String optionName) {
    final Vector<String> optionValuesVector = new Vector<String>(
        nameValueVector.size());

    // Sort out all elements that are not equal to "optionName"
    for (int i = 0; i < nameValueVector.size(); i++) {
      final NameValuePair optionSet = nameValueVector.get(i);
      if (optionSet.getName().equals(optionName)) {
        optionValuesVector.add(optionSet.getValue());
      }
    }

    // Place all valid elements inside array
    final String[] result = new String[optionValuesVector.size()];
    optionValuesVector.toArray(result);
    return result;
  }

  /**
   * Unknown options yield ""; known ones yield the parsed value or the default.
   */
  public final String getOption(final String option) {
    final int idx = getOptionIndex(option);
    if (idx > -1) {
      return option(idx).getValue();
    } else {
      return "";
    }
  }

  private int getOptionIndex(final String option) {
    for (int i = 0; ((i < options.size())); i++) {
      if ((option(i).getStrName().equals(option))) {
        return i;
      }
    }
    return -1;
  }

  private OptionEntry option(final int index) {
    return options.elementAt(index);
  }

  public final boolean optionIsPresent(final String option) {
    final int idx = getOptionIndex(option);
    return (idx != -1 && option(idx).isPresent());
  }

  public boolean parseCommandLine(final String[] arguments)
      throws GeneratorException {
    // clear() resets only the option entries and the main argument; collected main arguments and
    // name-value pairs persist across calls.
    clear();

    for (int i = 0; i < arguments.length; i++) {
      // Skip null or empty arguments
      if (arguments[i] == null || arguments[i].length() == 0) {
        continue;
      }

      // Check if current argument is an option by checking "-"
      if (arguments[i].charAt(0) == '-') { // OPTION

        final String optionName = arguments[i].substring(1);
        int idx = getOptionIndex(optionName);
        // value may be attached to the option name, i.e. "-oDIR"
        for (int j = 0; idx == -1 && j < options.size(); j++) {
          if (option(j).needsValue()
              && optionName.startsWith(option(j).getStrName())) {
            idx = j;
          }
        }

        // See if option is defined
        if (idx > -1) {
          // if option requires a value, consume one
          if (option(idx).needsValue()) {
            // value as part of the option argument itself
            if (!option(idx).setValueFromTail(optionName)) {
              // value is the next item in the arguments array
              i++;
              // index out of range for array if user didn't supply value
              if (i == arguments.length) {
                System.err.println("Last option requires a value!");
                printHelp();
                return false;
              } else {
                option(idx).setValue(arguments[i]);
                // Store name-value pair
                nameValueVector.add(new NameValuePair(optionName, arguments[i]));
              }
            } else {
              nameValueVector.add(new NameValuePair(option(idx).getStrName(),
                  option(idx).getValue()));
            }
          } else { // option doesn't consume next token, e.g., '-d'
            if (!option(idx).checkNoValue(optionName)) {
              System.err.println("Option doesn't support a value: " + optionName);
              printHelp();
              return false;
            }
          }
        } else {
          // An unknown option is reported but parsing continues and can still return true.
          MsgFactory.msg(21130).arg(optionName).report();
          // no print help
        }
      } else { // un preceded arg
        // Main arguments are kept in order; the first non-empty one also becomes strMainArgument.
        mainArgumentsVector.add(arguments[i]);
        // Save the first since it is known in the parser as main argument
        if (strMainArgument.length() == 0) {
          strMainArgument = arguments[i];

        }
      }
    }
    return true;
  }

  public final void printHelp() {
    System.out.println("Option\tDescription");
    System.out.println("------\t-----------");
    for (int i = 0; i < options.size(); i++) {
      System.out.println(option(i).helpLine());
    }
  }

}
