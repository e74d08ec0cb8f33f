package norvora.util.common.ant;

import java.beans.Introspector;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

/**
 * This class saves the current task context class loader, and installs a
 * context class loader for the task.
 *
 */
public abstract class NorvoraTask extends MatchingTask {
  abstract public void executeWrapper(Class<?> tasksClass)
    throws BuildException;

  abstract public String getWorkerClassName();

  private Reference classpathRef;

  /**
   * Set up context class loader and then call executeWrapper() with the
   * class named by getWorkerClassName().
   */
  public void execute() throws BuildException {
    ClassLoader originalThreadContextLoader =
      Thread.currentThread().getContextClassLoader();
    // Built before the try block, so a failure while building it leaves the context loader
    // untouched.
    ClassLoader taskClassLoader = getTaskClassLoaderNonAnt();

    try {
      // Installed before Class.forName so that static initializers of the worker class see the
      // task loader as the context loader.
      Thread.currentThread().setContextClassLoader(taskClassLoader);
      executeWrapper(Class.forName(getWorkerClassName(), true,
        taskClassLoader));
    } catch (ClassNotFoundException e) {
      throw new BuildException(e.getMessage(), e);
    } finally {
      // The reference is cleared after every run, so a reused task instance falls back to its own
      // loader unless setClasspathRef() is called again.
      classpathRef = null;
      Thread.currentThread().setContextClassLoader(originalThreadContextLoader);
      // flush Introspector because that seems to hang on to the loaded class
      Introspector.flushCaches();
    }
  }

  public void setClasspathRef(Reference classpathRef) {
    this.classpathRef = classpathRef;
  }

  private Reference getClasspathRef() {
    return (classpathRef);
  }

  /**
   * Creating a fresh class loader instead of using Project.createClassLoader()
   * causes the class to be reloaded from scratch on each usage, since the
   * loader is created in execute() and de-referenced at the end of execute().
   */
  private ClassLoader getTaskClassLoaderNonAnt() {
    if (getClasspathRef() == null) {
      log("No local task class loader needed.", Project.MSG_VERBOSE);
      // The parent is this class's defining loader, not the thread context loader.
      return (this.getClass().getClassLoader());
    }


    log("Creating new task class loader for " + getClasspathRef().getRefId(),
      Project.MSG_VERBOSE);
    Path classpath = new Path(getProject());
    classpath.setRefid(getClasspathRef());
    TaskClassLoader loader =
      new TaskClassLoader(this.getClass().getClassLoader());
    for (String entry : classpath.list()) {
      try {
        loader.addURL(new File(entry).toURI().toURL());
        // This just means we can't get the jar, so it
        // won't be included in the classpath, and that
        // is fine here... not our problem.
      } catch (Exception e) {
      }
    }
    return (loader);
  }

  /**
   * Class loader that looks in its own URLs before delegating to the parent.
   */
  private static class TaskClassLoader extends URLClassLoader {
    TaskClassLoader(ClassLoader parent) {
      super(new URL[0], parent);
    }

    /**
     * Made public because URLClassLoader.addURL is protected, and the outer class adds the
     * entries.
     */
    public void addURL(URL url) {
      super.addURL(url);
    }

    protected synchronized Class<?> loadClass(String name, boolean resolve)
      throws ClassNotFoundException {

      // Child-first: a class already defined here is reused, then this loader's URLs are searched,
      // and the parent is asked only on a miss. resolve is false on the delegated call because
      // resolution happens once below.
      Class<?> c = findLoadedClass(name);
      if (c == null) {
        try {
          c = findClass(name);
        } catch (ClassNotFoundException e) {
          c = super.loadClass(name, false);
        }
      }
      if (resolve) {
        resolveClass(c);
      }
      return c;
    }
  }
}
