package norvora.util.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds information about current client default properties files.
 *
 */
public final class ClientDefaultProperties {

  /**
   * List of widget properties files with no extension.
   */
  private static final String[] FILE_LIST = {
    "AgendaPlayer", "BarChart", "Calendar", "CDEJResources",
    "ComparedEvidence", "DateTimeSelector", "DebugText", "DisplayEvidence",
    "EvidenceComparison", "EvidenceReview", "EvidenceTabContainer",
    "FileEdit", "FrequencyPatternSelector", "GanttChart", "HTTP404Error",
    "LazyTree", "Logon", "MeetingView", "PaymentStatement", "RatesTable",
    "Rules", "RuntimeMessages", "TypicalPictureEditor", "Workflow"
  };

  private static List<String> fileListIncludingDefault = null;

  private static String defaultWidgetsRegex = null;

  private static String widgetsRegex = null;

  private ClientDefaultProperties() {

  }

  /**
   * Return copy of a list of widgets properties file names.
   *
   * @return Array of widget property files names.
   */
  public static String[] getFileList() {

    // A clone is returned so callers cannot change the shared array.
    return FILE_LIST.clone();
  }

  /**
   *Return a list of the names of existing product widget property files
   *(including default)
   *
   * @return List of widget property files names.
   */
  public static List<String> getWidgetPropertyFilesNamesAsList() {

    // Built once, on the first call. Each name is followed by its "Default" variant, giving 48
    // entries for the 24 names, e.g. "Logon", "LogonDefault".
    if (fileListIncludingDefault == null) {
      fileListIncludingDefault = new ArrayList<String>();

      for (int i = 0; i < FILE_LIST.length; i++) {
        fileListIncludingDefault.add(FILE_LIST[i]);
        fileListIncludingDefault.add(FILE_LIST[i] + "Default");
      }
    }
    return fileListIncludingDefault;
  }

  /**
   * Return a string with a regex expression to match existing Default product
   * widget property files including locales.
   *
   * @return the regex string
   */
  public static String getPropsDefaultWidgetsRegex() {

    // Create regex once and return reference
    if (defaultWidgetsRegex == null) {
      // Starting from the first entry avoids a leading "|" but requires FILE_LIST to be non-empty.
      // Names go into the pattern unescaped, which works because they contain only letters and
      // digits.
      defaultWidgetsRegex = propertiesRegExp(FILE_LIST[0] + "Default");

      for (int i = 1; i < FILE_LIST.length; i++) {
        defaultWidgetsRegex =
            defaultWidgetsRegex + "|"
                + propertiesRegExp(FILE_LIST[i] + "Default");
      }
    }

    return defaultWidgetsRegex;
  }

  /**
   * Return a string with a regex expression to match existing product widget
   * property files including locales.
   *
   * @return the regex string
   */
  public static String getPropsWidgetsRegex() {

    // Create regex once and return reference
    if (widgetsRegex == null) {
      // Alternatives are joined with "|", e.g.
      // "(AgendaPlayer(...)\\.properties)|(BarChart(...)\\.properties)|...", each accepting
      // "Name.properties", "Name_fr.properties" or "Name_fr_CA.properties".
      widgetsRegex = propertiesRegExp(FILE_LIST[0]);

      for (int i = 1; i < FILE_LIST.length; i++) {
        widgetsRegex = widgetsRegex + "|" + propertiesRegExp(FILE_LIST[i]);
      }
    }

    return widgetsRegex;
  }

  /**
   * Return a string with a regex expression to match a properties file with a
   * specific base name. This will allow externalised properties files (those
   * with local variants) to be linked also.
   * @param baseName the base name of the properties file regex to generate
   *
   * @return the regex string
   */
  public static String propertiesRegExp(String baseName) {

    // Localised properties are in the format BASENAME_ISOCODE.properties or
    // BASENAME_ISOCODE_ISOCOUNTRYCODE.properties or BASENAME.properties
    return "(" + baseName + "(_[a-z]{2}|_[a-z]{2}_[A-Z]{2}|)\\.properties)";
  }
}
