package norvora.util.common.util.xml;

import java.io.File;

/**
 * Generic protocol resolver - finds resources inside the a directory that is
 * always looked for first, before it falling back on the default location if
 * the resource cannot be found.
 */
public class OverrideProtocol extends SimpleProtocol {

  private String overrideDirectory;

  /**
   * Constructor.
   * @param name Protocol name
   * @param defaultDirectory Default location, where the resources reside
   * @param overrideDirectory Override location
   */
  public OverrideProtocol(String name, String defaultDirectory,
      String overrideDirectory, boolean cache) {

    // No extension is passed, so names are resolved exactly as given.
    super(name, defaultDirectory, null, cache);

    // Guarantees a trailing separator so that the name can be concatenated directly.
    if (!overrideDirectory.endsWith(File.separator)) {
      setOverrideDirectory(overrideDirectory + File.separator);
    } else {
      setOverrideDirectory(overrideDirectory);
    }
  }

  /**
   * @return Override location.
   */
  protected String getOverrideDirectory() {
    return overrideDirectory;
  }

  /**
   * Set the override location
   * @param overrideDirectory
   */
  protected void setOverrideDirectory(String overrideDirectory) {
    this.overrideDirectory = overrideDirectory;
  }

  @Override
  public String resolveResource(String name) {
    File overrideFile;
    
    // One leading separator is removed to keep the name relative. For example, "/o/" plus "/a.xsl"
    // gives "/o/a.xsl".
    overrideFile = new File(getOverrideDirectory()
        + ((name.startsWith(File.separator)) ? name.substring(1) : name));

    if (overrideFile.exists()) {
      return overrideFile.getAbsolutePath();
    } else {
      // The fallback path is not checked for existence. A missing file is reported later by
      // getSource.
      return getBaseDirectory()
          + ((name.startsWith(File.separator)) ? name.substring(1) : name);
    }
  }

}
