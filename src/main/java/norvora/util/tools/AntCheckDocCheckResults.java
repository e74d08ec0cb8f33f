package norvora.util.tools;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Checks for javadoc errors in the custom component generated
 * documentation directories.  DocCheck generates either an
 * OverviewErrors or PackageErrors file depending on the documentation
 * error in question.
 *
 */
public class AntCheckDocCheckResults extends Task {

  public AntCheckDocCheckResults() {
  }

  public void setOutdir(File outDir) {
    this.outDir = outDir;
  }

  /**
   * Executes the task.
   *
   * @exception BuildException if no output directory is set or a
   * documentation error file other than PackageErrors is found.
   *
   */
  public void execute() throws BuildException {

    if (outDir == null) {
      throw new BuildException(kNoDirectorySpecified);
    }
    checkDirectoryForFiles(outDir);
  }

  static class DirectoryFilter implements FilenameFilter {

    public boolean accept(File fileFilterDirectory, String fileFilterPath) {

      // The name is resolved against the directory being listed, not the working directory, so the
      // file-type test matches the right entry.
      return new File(fileFilterDirectory + File.separator + fileFilterPath).isDirectory();
    }
  }

  static class FileFilter implements FilenameFilter {

    public boolean accept(File fileFilterDirectory, String fileFilterPath) {

      return new File(fileFilterDirectory + File.separator + fileFilterPath).isFile();
    }
  }

  private void checkDirectoryForFiles(File outputDirectory) {

      DirectoryFilter directoryFilter = new DirectoryFilter();
      // File.list returns null when the path is not a readable directory, so outDir must be an
      // existing directory.
      String [] directoryNames = outputDirectory.list(directoryFilter);
      for (int directoryCount = 0; directoryCount < directoryNames.length; directoryCount++) {
          // Depth first: every subdirectory is checked before the files of the current directory.
          checkDirectoryForFiles(new File(outputDirectory + File.separator +
                  directoryNames[directoryCount]));
      }
      // files directly in the output directory are not checked
      if (outputDirectory.equals(outDir)) {
          return;
      }
      FileFilter fileFilter = new FileFilter();
      String[] fileNames = outputDirectory.list(fileFilter);
      for (int fileCount = 0; fileCount < fileNames.length; fileCount++) {
          String fileName = fileNames[fileCount];
          // A contains test, so any name holding "PackageErrors" passes. The first other file
          // anywhere below outDir stops the build.
          if ((fileName.indexOf(kAcceptableError) == -1)) {
              throw new BuildException(kDocCheckErrorExists + fileName);
          }
      }
  }
  private static final String kAcceptableError = "PackageErrors";
  private static final String kNoDirectorySpecified = "output directory required";
  private static final String kDocCheckErrorExists = "Doc Check failed for ";
  private File outDir;
}
