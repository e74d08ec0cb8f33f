package norvora.util.common.ant;

import org.apache.tools.ant.util.IdentityMapper;

/**
 * Maps file name to another with a different extension.
 */
public class FileExtensionMapper extends IdentityMapper {

  /**
   * File extension to use in the result. May be null.
   */
  private String extension;

  /**
   * Sets the extension that replaces the source extension when mapping.
   *
   * @param extension
   * Extension to use when mapping; a leading '.' is added if missing. An
   * empty value strips the extension. If null, source is unmodified.
   *
   * @see org.apache.tools.ant.types.Mapper#setTo(java.lang.String)
   */
  public void setTo(String extension) {

    // A null value is ignored, so an extension set earlier stays in place. Example: "class"
    // becomes ".class", while ".class" and "" are kept as given.
    if (extension != null) {
      // Ensure a non-empty extension starts with '.';
      this.extension = extension.length() == 0 || extension.charAt(0) == '.'
        ? extension : "." + extension;
    }
  }

  /**
   * @see org.apache.tools.ant.util.IdentityMapper#mapFileName(java.lang.String)
   */
  public String[] mapFileName(String sourceFileName) {

    if (extension == null) {
      return super.mapFileName(sourceFileName);
    }

    // Example with ".class": "a.b.java" gives "a.b.class" and "README" gives "README.class". With
    // "", "a.b.java" gives "a.b".
    int dotIndex = sourceFileName.lastIndexOf('.');
    if (dotIndex != -1) {
      if (extension.equals("")) {
        // Strip the extension with its '.'
        return new String[] {
          sourceFileName.substring(0, dotIndex)};
      } else {
        // Replace the extension with the 'to' value
        return new String[] {
          sourceFileName.substring(0, dotIndex) + extension};
      }
    } else {
      // Append to the end
      return new String[] {
        sourceFileName + extension};
    }
  }
}
