package norvora.util.common.ant;

import java.beans.Introspector;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.ant.AntClassLoader;
import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.SubBuildListener;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

/**
 * Root of a hierarchy of Ant tasks that process files from a source
 * directory to produce a parallel set of files in a destination directory.
 * In addition to being an ant <code>MatchingTask</code>, it provides fields
 * and methods to specifically support this model of file processing.
 * <p>
 * It also registers itself as a <code>BuildListener</code>, which makes it
 * possible to implement loading external classes and keeping a static cache
 * of the class loaders in such a way that they are reliably cleaned up after
 * a build.
 */
public abstract class FileProcessingTask extends MatchingTask
  implements SubBuildListener {

   /**
   * Cache of class loaders for the purpose of caching and reusing.
   */
  private static Map taskClassLoaders;

  // Fields for base and destination directories
  private File baseDir;
  private File destDir;

  /**
   * Force flag for the processing.
   */
  private boolean force;

  /**
   * Whether we should scan the source directory for files, or just
   * do the ones that match. Defaults to true.
   */
  private boolean scanIncludedDirectories = true;

  /**
   * Classpath reference. If specified, the task will load external classes
   * through a task class loader built from this classpath.
   */
  private Reference classpathRef;

  /**
   * Task class loader. Built from classpathRef if it is set, otherwise the
   * parent class loader is used.
   */
  private ClassLoader taskClassLoader;

  /**
   * Original thread context class loader, saved so it can be restored
   * after execution of this task.
   */
  private ClassLoader threadClassLoader;

  /**
   * Register this task as a build listener.
   */
  public void execute() throws BuildException {

    // Subclasses must call super.execute(), or the class loader cleanup in buildFinished() never
    // runs.
    getProject().addBuildListener(this);
  }

  /**
   * A finished sub-build also clears the shared cache, so later lookups create new loaders even
   * for the enclosing build.
   */
  public void subBuildFinished(BuildEvent event) {
    buildFinished(event);
  }

  public void subBuildStarted(BuildEvent event) {
  }

  /**
   * When the project is done, clean up the cache of class loaders.
   *
   * @param event
   * Ant build event.
   */
  public void buildFinished(BuildEvent event) {

    // The cache is static and shared by all instances. cleanup() releases each loader's resources,
    // and nulling the map lets getTaskClassLoaders() start a fresh one.
    if (taskClassLoaders != null) {
      Iterator i = taskClassLoaders.keySet().iterator();
      log("Clearing cached class loaders....", Project.MSG_VERBOSE);
      while (i.hasNext()) {
        String key = (String) i.next();
        AntClassLoader loader = (AntClassLoader) taskClassLoaders.get(key);
        log("  Cached class loader: \"" + key + "\" -> " + loader,
          Project.MSG_DEBUG);
        loader.cleanup();
      }
      taskClassLoaders = null;
      log("Cached class loaders cleared.", Project.MSG_VERBOSE);
    }
  }

  public void buildStarted(BuildEvent event) {
  }

  public void messageLogged(BuildEvent event) {
  }

  public void targetFinished(BuildEvent event) {
  }

  public void targetStarted(BuildEvent event) {
  }

  public void taskFinished(BuildEvent event) {
  }

  public void taskStarted(BuildEvent event) {
  }

  /**
   * Sets the destination directory. This is where the source tree of files
   * will be written.
   *
   * @param destDir
   * Destination directory.
   */
  public void setDestDir(File destDir) {

    this.destDir = destDir;
  }

  /**
   * Sets the base directory.
   *
   * @param baseDir
   * Base directory.
   *
   */
  public void setBaseDir(File baseDir) {

    this.baseDir = baseDir;
  }

  /**
   * Gets the base directory.
   *
   * @return
   * Base directory.  Will be the same as
   * <code>getProject().resolveFile(".")</code> if not explicitly set.
   */
  protected File getBaseDir() {

    // The existence check applies only to an explicitly set directory; the project-resolved
    // default is stored and returned without a check.
    if (baseDir == null) {
      baseDir = getProject().resolveFile(".");
    } else {
      if (!baseDir.exists()) {
        throw new BuildException("The document base directory does not exist.");
      }
    }

    return baseDir;
  }

  /**
   * Gets the destination directory.
   *
   * @return
   * Destination directory.
   */
  protected File getDestDir() {

    return destDir;
  }

  /**
   * Sets a classpath reference for local classes.
   *
   * @param classpathRef
   * Reference to the classpath to be used for local classes.
   */
  public void setClasspathRef(Reference classpathRef) {

    this.classpathRef = classpathRef;
  }

  /**
   * Gets a classpath reference for local classes.
   *
   * @return
   * Reference to the classpath to be used for local classes.
   */
  protected Reference getClasspathRef() {

    return classpathRef;
  }

  /**
   * Gets the saved original thread class loader that is to be used after the
   * task is complete.
   *
   * @return
   * An original thread class loader.
   */
  protected ClassLoader getOriginalThreadContextClassLoader() {

    return threadClassLoader;
  }

  /**
   * Sets the saved original (pre-task) thread class loader.  It should be
   * cleared in the finally block when it is restored to the thread context.
   *
   * @param loader
   * Original thread context class loader.
   */
  protected void setOriginalThreadContextClassLoader(ClassLoader loader) {

    threadClassLoader = loader;
  }

  /**
   * Gets the classloader that is to be used for resolving private copies of
   * classes (i.e. single use local classes from the project that are not to be
   * loaded along with the products).
   *
   * @return
   * Task private classloader.
   */
  protected ClassLoader getTaskClassLoader() {

    // Resolved once per task instance; later calls return the same loader even if the classpath
    // reference changes.
    if (taskClassLoader == null) {

      if (getClasspathRef() == null) {

        log("No local task class loader needed.", Project.MSG_VERBOSE);
        setTaskClassLoader(getParentClassLoader());

      } else {

        // Loaders are cached by reference ID, so tasks naming the same classpath ID share one
        // loader until the cache is cleared.
        String key = getClasspathRef().getRefId();
        AntClassLoader loader = (AntClassLoader) getTaskClassLoaders().get(key);

        if (loader == null) {

          log("Creating new task class loader for " + getClasspathRef().getRefId(),
            Project.MSG_VERBOSE);
          Path classpath = new Path(getProject());
          classpath.setRefid(getClasspathRef());

          loader = getProject().createClassLoader(classpath);

          // Load from the task classpath first, but take the XML API
          // packages from the parent.
          loader.setParentFirst(false);
          loader.setParent(getParentClassLoader());
          // Packages registered here always load through the parent, so XML types passed between
          // task code and the parent are the same classes.
          loader.addSystemPackageRoot("javax.xml");
          loader.addSystemPackageRoot("org.xml.sax");
          loader.addSystemPackageRoot("org.w3c.dom");

          log("Task classpath: " + loader.getClasspath(),
            Project.MSG_VERBOSE);

          log("Caching task class loader " + getClasspathRef().getRefId(),
            Project.MSG_VERBOSE);

          // Stored only after configuration, so a loader taken from the cache is always fully set
          // up.
          getTaskClassLoaders().put(key, loader);

        } else {
          log("Using cached task class loader " + getClasspathRef().getRefId(),
            Project.MSG_VERBOSE);
        }

        setTaskClassLoader(loader);

      }
    }

    return taskClassLoader;
  }

  /**
   * Map of cached task class loaders.
   *
   * @return
   * Static map.
   */
  protected Map getTaskClassLoaders() {

    if (taskClassLoaders == null) {
      taskClassLoaders = new HashMap();
    }
    return taskClassLoaders;
  }

  /**
   * Sets the classloader to be used for dar-private classes.
   *
   * @param taskClassLoader
   * Class loader to be used for any resolving of dar-private classes.
   */
  protected void setTaskClassLoader(ClassLoader taskClassLoader) {

    log("Setting task classloader: " + taskClassLoader, Project.MSG_DEBUG);
    this.taskClassLoader = taskClassLoader;
    // Passing null also flushes the java.beans introspection caches, which can otherwise keep
    // references to classes from a discarded loader.
    if (taskClassLoader == null) {
      log("Flushing introspector caches.", Project.MSG_DEBUG);
      Introspector.flushCaches();
      log("Introspector caches flushed.", Project.MSG_DEBUG);
    }
  }

  /**
   * Gets a class loader that should be used as a parent for a task-private
   * class loader.
   *
   * @return
   * Class loader to be used as the parent.
   */
  protected ClassLoader getParentClassLoader() {

    ClassLoader loader = null;

    // The saved original comes first. Once setThreadContextLoader() has installed the task loader,
    // the current context loader is the task loader itself and must not become its own parent.
    if (getOriginalThreadContextClassLoader() != null) {
      log("Using saved thread context class loader as parent.", Project.MSG_VERBOSE);
      loader = getOriginalThreadContextClassLoader();
    } else if (Thread.currentThread().getContextClassLoader() != null) {
      log("Using unsaved thread context class loader as parent.", Project.MSG_VERBOSE);
      loader = Thread.currentThread().getContextClassLoader();
    } else if (getProject().getCoreLoader() != null) {
      log("Using Ant core class loader as parent.", Project.MSG_VERBOSE);
      loader = getProject().getCoreLoader();
    } else {
      log("Using system class loader as parent.", Project.MSG_VERBOSE);
      loader = ClassLoader.getSystemClassLoader();
    }

    return loader;

  }

  /**
   * Saves the original thread class loader and installs the dar-private class
   * loader.
   */
  protected void setThreadContextLoader() {

    // Saved only if nothing is saved yet, so a second call does not overwrite the original with
    // the task loader installed by the first call.
    if (getOriginalThreadContextClassLoader() == null) {
      log("Saving original thread context class loader.", Project.MSG_VERBOSE);
      setOriginalThreadContextClassLoader(Thread.currentThread()
        .getContextClassLoader());
      log("Thread context class loader saved: " +
        getOriginalThreadContextClassLoader(), Project.MSG_DEBUG);
    }

    log("Setting new thread context class loader.", Project.MSG_VERBOSE);
    // getTaskClassLoader() runs after the original is saved, so a newly built loader gets the
    // original as its parent.
    Thread.currentThread().setContextClassLoader(getTaskClassLoader());
    log("Thread context class loader changed: " +
      getTaskClassLoader(), Project.MSG_DEBUG);
  }

  /**
   * Restores the original thread class loader that was saved when
   * <code>setThreadContextLoader()</code> was called.
   */
  protected void restoreThreadContextLoader() {

    if (getOriginalThreadContextClassLoader() != null) {
      log("Restoring original thread context class loader.", Project.MSG_VERBOSE);
      Thread.currentThread().setContextClassLoader(
        getOriginalThreadContextClassLoader());
      log("Thread context class loader restored: " +
        getOriginalThreadContextClassLoader(), Project.MSG_DEBUG);
      // Clearing the saved loader lets the next setThreadContextLoader() save whatever loader is
      // current at that time.
      setOriginalThreadContextClassLoader(null);
    } else {
      log("No original saved thread context class loader to restore.",
        Project.MSG_VERBOSE);
    }
  }

  /**
   * Loads the named class using the dar-private class loader.
   *
   * @param className
   * The name of the class to be loaded.
   *
   * @return Class
   * The loaded class.
   *
   */
  protected Class loadClass(String className)
                            throws ClassNotFoundException {

    log("Loading class from task class loader: " + className,
      Project.MSG_DEBUG);

    // The true argument runs static initializers in the task loader at load time.
    return Class.forName(className, true, getTaskClassLoader());
  }

  /**
   * Is this task going to scan included directories for files, or is it only
   * going to scan files that are directly included.
   *
   * @return
   * <code>true</code> if scanning included directories.
   *
   */
  protected boolean isScanIncludedDirectories() {

    return scanIncludedDirectories;
  }

  /**
   * Sets whether this build task should scan included directories for files
   * or only those directories and files explicitly included.
   *
   * @param scanIncludedDirectories
   * <code>true</code> if scanning included directories.
   *
   */
  public void setScanIncludedDirectories(boolean scanIncludedDirectories) {

    this.scanIncludedDirectories = scanIncludedDirectories;
  }

  /**
   * Make sure the destination file path exists before attempting to write to it.
   *
   * @param destFile
   * Normalised file object representing file or directory.
   *
   * @throws BuildException
   * Thrown when destination directory cannot be created.
   */
  protected void makeDestDirs(File destFile)
                              throws BuildException {

    if (destFile != null) {
      File directory;

      // isDirectory() is false for a path that does not exist yet. Such a path is treated as a
      // file, and only its parent is created.
      if (destFile.isDirectory()) {
        directory = destFile;
      } else {
        directory = destFile.getParentFile();
      }
      // getParentFile() is null for a bare name without a parent, and then nothing is created.
      if (directory != null) {
        if (!directory.exists()) {
          log("Making directories for " + directory, Project.MSG_VERBOSE);
          if (!directory.mkdirs()) {
            throw new BuildException("Could not create directory " + directory);
          }
        }
      }
    }
  }

  /**
   * Sets the force flag.
   *
   * @param force
   * Force flag.
   */
  public void setForce(boolean force) {

    this.force = force;
  }

  /**
   * Gets the force flag.
   *
   * @return True if forced.
   */
  protected boolean isForce() {

    return force;
  }

  /**
   * Deletes the given dir and any of its children. Will not complain
   * if dir is a non-existent directory.
   *
   * @param dir
   * Directory to delete.
   *
   * @return True if deletion was successful.
   */
  protected boolean deleteAll(File dir) {

    boolean status = true;

    // null counts as failure, while a path that does not exist counts as success.
    if (dir == null) {
      return false;
    }
    // Handle non-existent files.
    else if (!dir.exists()) {
      return status;
    }
    // Handle standard files.
    else if (dir.isFile()) {
      return dir.delete();
    }
    // Handle directories.
    else if (dir.isDirectory()) {
      File[] list = dir.listFiles();
      for (int i = 0; i < list.length; i++) {
        // &= keeps deleting the remaining children after one fails. The non-short-circuit & below
        // still tries to delete the directory, which fails if any child is left.
        status &= deleteAll(list[i]);
      }
      return status & dir.delete();
    }
    // Handle unknown file type.
    else {
      // Reached for a path that exists but is neither a regular file nor a directory.
      return false;
    }
  }
}
