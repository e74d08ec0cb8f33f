package norvora.util.common.ant;

import java.io.File;

/**
 * Tracks the state of a file that was scanned by an Ant task.
 */
public class FileState {

  /**
   * File path relative to base directory.
   */
  private final String path;

  /**
   * Flag to indicate pre-existence.
   */
  private boolean existed;

  /**
   * File size.
   */
  private long length = -1;

  /**
   * Last modified time.
   */
  private long lastModified = -1;

  /**
   * Creates a state tracking object for the file at the specified path.
   *
   * @param baseDir
   * Base directory.
   *
   * @param path
   * File path relative to base directory.
   */
  public FileState(File baseDir, String path) {
    // Relative paths resolve against baseDir; path is stored exactly as given, without
    // normalising.
    File file = new File(baseDir, path);
    this.path = path;
    // For a missing file, existed stays false and length and lastModified stay -1. Two states of a
    // missing file therefore compare as equal in the change checks of AssertState.
    if (file.exists()) {
      existed = true;
      length = file.length();
      lastModified = file.lastModified();
    }
  }

  /**
   * Gets the underlying file existence flag.
   *
   * @return
   * Existence flag.
   */
  public boolean existed() {
    return existed;
  }

  /**
   * Gets the underlying file size.
   *
   * @return
   * File size value.
   */
  public long getLength() {
    return length;
  }

  /**
   * Gets the underlying file last modified value.
   *
   * @return
   * File last modified value.
   */
  public long getLastModified() {
    return lastModified;
  }

  /**
   * Gets the file path relative to base directory, as given at the time of
   * the scan.
   *
   * @return
   * File path.
   */
  public String getPath() {
    return path;
  }
}
