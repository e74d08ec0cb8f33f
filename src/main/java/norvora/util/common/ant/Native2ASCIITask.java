/*
 * Converts each file selected from a source directory into a destination directory, and skips
 * files whose output is already newer than the source. `execute` checks the settings, scans the
 * source directory and calls `convert` for each relative name. `convert` maps the name to a
 * target, creates the missing parent directories and hands both files to `Native2ASCII.convert`.
 * The target name comes from the nested mapper element if one was given, and otherwise from a
 * `FileExtensionMapper` set up with the `ext` value.
 */
package norvora.util.common.ant;

import norvora.util.common.util.Native2ASCII;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.types.Mapper;
import org.apache.tools.ant.util.FileNameMapper;

public class Native2ASCIITask extends MatchingTask {

  private File srcDir, destDir;

  private String extension;

  private boolean force;

  private String encoding;

  private Mapper mapper;

  private FileNameMapper fileNameMapper;

  public void execute () throws BuildException {
    if (getDest() == null)
      throw new BuildException(
          "A 'dest' directory must be specified.", getLocation());

    // When source and destination are the same directory, a nested mapper or an `ext` value is
    // required; without either the task stops before touching any file.
    if (getDest().equals(getSrc()) && getMapper() == null && getExt() == null)
      throw new BuildException(
          "The 'src' and 'dest' directories are the same, but no 'ext' "
              + "extension or mapper element has been configured.",
          getLocation());

    String[] files = getDirectoryScanner(getSrc()).getIncludedFiles();
    log("Converting files from " + getSrc() + " to " + getDest() + "...",
        Project.MSG_INFO);

    int converted = 0;

    for (int i = 0; i < files.length; i++) {
      if (convert(files[i]))
        converted++;
    }
    log("Converted " + converted + " files.", Project.MSG_INFO);
  }

  protected boolean convert (String sourceFileName) throws BuildException {
    File sourceFile = new File(getSrc(), sourceFileName);
    // Only the first mapped name is used. A null or empty result means the mapper rejects the
    // file, and the file is skipped without being counted.
    String[] targetNames = getFileNameMapper().mapFileName(sourceFileName);
    if (targetNames == null || targetNames.length == 0) {
      log("Skipping unmapped file " + sourceFile, Project.MSG_VERBOSE);
      return false;
    }
    File targetFile
      = new File(getDest(),
          targetNames[0]);

    // A file is converted again when the target is missing, `force` is set, or the target is not
    // strictly newer than the source. Equal timestamps therefore count as out of date.
    if (targetFile.exists() && !isForce()
        && targetFile.lastModified() > sourceFile.lastModified()) {
      log("Skipping up-to-date file " + sourceFile, Project.MSG_VERBOSE);
      return false;
    }
    makeDestDirs(targetFile);
    log(sourceFile + " -> " + targetFile, Project.MSG_VERBOSE);

    try {
      Native2ASCII.convert(sourceFile, targetFile, getEncoding());
      return true;
    } catch (Exception e) {
      // Removing a partial target keeps a later run from treating it as up to date.
      if (targetFile.exists())
        targetFile.delete();
      throw new BuildException("Failed to convert file " + sourceFile,
          e, getLocation());
    }
  }

  protected File getDest () {
    return destDir;
  }

  public void setDest (File destDir) {
    this.destDir = destDir;
  }

  protected String getExt () {
    return extension;
  }

  public void setExt (String extension) {
    this.extension = extension;
  }

  protected boolean isForce () {
    return force;
  }

  public void setForce (boolean force) {
    this.force = force;
  }

  protected File getSrc () {
    if (srcDir == null)
      srcDir = getProject().getBaseDir();
    return srcDir;
  }

  public void setSrc (File srcDir) {
    this.srcDir = srcDir;
  }

  protected String getEncoding () {
    return encoding;
  }

  public void setEncoding (String encoding) {
    this.encoding = encoding;
  }

  /**
   * The mapper is built once and cached, so changes to `ext` or the mapper made after the first
   * call have no effect.
   */
  protected FileNameMapper getFileNameMapper () {
    if (fileNameMapper == null) {
      if (getMapper() == null) {
        fileNameMapper = new FileExtensionMapper();
        fileNameMapper.setTo(getExt());
      } else {
        fileNameMapper = getMapper().getImplementation();
      }
    }
    return fileNameMapper;
  }

  protected Mapper getMapper () {
    return mapper;
  }

  /**
   * Ant calls this for a nested mapper element, and a second such element is rejected.
   */
  public Mapper createMapper () throws BuildException {
    if (mapper == null) {
      mapper = new Mapper(getProject());
      return mapper;
    }
    throw new BuildException("Only one mapper is allowed.", getLocation());
  }

  protected void makeDestDirs (File destFile) throws BuildException {
    if (destFile != null) {
      File directory;

      // An existing directory is used as it is; otherwise the parent is used. The parent is null
      // for a bare file name, so nothing is created in that case.
      if (destFile.isDirectory())
        directory = destFile;
      else
        directory = destFile.getParentFile();

      if (directory != null && !directory.exists()) {
        log("Making directories for " + directory, Project.MSG_VERBOSE);

        if (!directory.mkdirs())
          throw new BuildException("Could not create directory "
              + directory);
      }
    }
  }
}
