/*
 * Records a `FileState` for every file selected under a base directory, keyed by relative path,
 * and publishes the map as a project reference named by `stateid` so other tasks can look it up.
 */
package norvora.util.common.ant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;

public class RecordState extends MatchingTask {

  private File dir;

  private String stateID;

  public void execute () throws BuildException {
    super.execute();

    DirectoryScanner scanner = getDirectoryScanner(getDir());
    Map<String, FileState> map = new HashMap<String, FileState>();

    // This check runs only after the superclass `execute` and the scanner setup.
    if (getStateID() == null || getStateID().length() == 0)
      throw new BuildException(
          "An \"stateid\" attribute must be specified.");

    log("Recording file state information in \"" + getStateID() + "\"...",
        Project.MSG_INFO);
    log("Base directory: " + getDir(), Project.MSG_VERBOSE);
    // The map is registered first and filled afterwards; both steps use the same object, so the
    // reference holds every entry once the loop ends.
    getProject().addReference(getStateID(), map);

    String[] files = scanner.getIncludedFiles();
    String path;

    for (int i = 0; i < files.length; i++) {
      // Both separator kinds are rewritten to the platform separator, so keys are the same
      // whatever form the scanner returned.
      path = files[i].replace('/', File.separatorChar)
          .replace('\\', File.separatorChar);
      map.put(path, new FileState(getDir(), path));
    }
  }

  /**
   * The fallback to the project base directory is computed on each call and never stored in `dir`.
   */
  protected File getDir () {
    if (dir == null)
      return getProject().getBaseDir();
    return dir;
  }

  public void setDir (File directory) {
    this.dir = directory;
  }

  protected String getStateID () {
    return stateID;
  }

  public void setStateID (String stateID) {
    this.stateID = stateID;
  }
}
