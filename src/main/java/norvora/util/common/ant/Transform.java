/*
 * Applies an XSLT stylesheet either to a single `in`/`out` pair or to every file scanned under the
 * base directory. In the scanned case each output goes to the destination directory with its
 * extension changed. The parsers and the transformer factory are created by class name through
 * `loadClass`. The stylesheet is compiled into `Templates` once per `execute` and cleared
 * afterwards, and each file gets its own `Transformer` built from it. A file is processed again
 * when it, the stylesheet or a file in its dependency list is newer than its output. The task
 * receives transformation errors through its `ErrorListener` methods, and an optional profile is
 * written at the end of every run, whether or not it failed.
 */
package norvora.util.common.ant;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.XSLTProcess.OutputProperty;
import org.apache.tools.ant.taskdefs.XSLTProcess.Param;
import org.apache.tools.ant.types.Reference;
import org.apache.tools.ant.types.XMLCatalog;
import org.apache.tools.ant.util.JAXPUtils;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Transform extends FileProcessingTask
    implements ErrorListener {

  /**
   * Which of the two factory classes is used depends on the `compile` flag.
   */
  private static final String XALAN_FACTORY_CLASS
      = "org.apache.xalan.processor.TransformerFactoryImpl";

  private static final String XSLTC_FACTORY_CLASS
      = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";

  private static final String PARSER_CLASS
      = "org.apache.xerces.parsers.SAXParser";

  /**
   * Type of the single argument taken by the parser constructor that is looked up by reflection.
   */
  private static final String PARSER_CONFIG_CLASS
      = "org.apache.xerces.xni.parser.XMLParserConfiguration";

  private static final String XINCLUDE_PARSER_CONFIG_CLASS
      = "org.apache.xerces.parsers.XIncludeParserConfiguration";

  private static final String STANDARD_PARSER_CONFIG_CLASS
      = "org.apache.xerces.parsers.DTDConfiguration";

  private static final String STYLESHEET_PARSER_CONFIG_CLASS
      = "org.apache.xerces.parsers.NonValidatingConfiguration";

  private static final String TRACE_LISTENER_INTF
      = "org.apache.xalan.trace.TraceListener";

  /**
   * The profile manager is created by name and reached only through reflection, by calling its
   * `writeCSV` method.
   */
  private static final String PROFILE_MANAGER_INTF
      = "norvora.util.common.profile.ProfileManager";

  private static final String PROFILE_MANAGER_CLASS
      = "norvora.util.common.profile.DefaultProfileManager";

  private File stylesheet;

  private File profile;

  private Object profileManager;

  private String extension;

  private File inFile;

  private File outFile;

  private File dependDir;

  private String dependExtension;

  private Reference xmlCatalogRef;

  private XMLCatalog xmlCatalog;

  private boolean xInclude, compile, locationInfo;

  private List parameters, outputProperties;

  /**
   * Compiled stylesheet shared by every file in one run. `execute` resets it to null, so the next
   * run reads the stylesheet again.
   */
  private Templates templates;

  public void execute () throws BuildException {
    super.execute();

    setThreadContextLoader();

    // Clean up and save the profile whether or not the transformation
    // succeeded.

    try {
      log("Applying stylesheet " + getStyle().getName(),
          Project.MSG_INFO);
      log("Stylesheet location " + getStyle(), Project.MSG_VERBOSE);
      log("XInclude " + isXInclude(), Project.MSG_VERBOSE);

      // Batch mode applies only when neither `in` nor `out` is set. Setting just one of them goes
      // to `transformOne`, which rejects it.
      if (getIn() == null && getOut() == null) {
        DirectoryScanner scanner = getDirectoryScanner(getBaseDir());
        String[] dirs;
        String[] files;

        log("Destination directory " + getDestDir(), Project.MSG_VERBOSE);
        log("Base directory " + getBaseDir(), Project.MSG_VERBOSE);
        files = scanner.getIncludedFiles();

        int i, j;

        for (i = 0; i < files.length; i++) {
          transform(files[i]);
        }
        // For each included directory, only the regular files directly inside it are transformed.
        // These are not matched against the include or exclude patterns, and subdirectories are
        // not entered.
        if (isScanIncludedDirectories()) {
          dirs = scanner.getIncludedDirectories();

          for (j = 0; j < dirs.length; j++) {
            files = new File(getBaseDir(), dirs[j]).list();
            log("Scanning directory " + dirs[j], Project.MSG_VERBOSE);

            for (i = 0; i < files.length; i++) {
              // An empty directory name stands for the base directory itself, so no separator is
              // added.
              String name = dirs[j].length() == 0 ? files[i]
                  : dirs[j] + File.separator + files[i];
              if (new File(getBaseDir(), name).isFile())
                transform(name);
            }
          }
        }
      } else {
        transformOne();
      }
    } catch (Throwable e) {
      restoreThreadContextLoader();
      setTaskClassLoader(null);
      setTemplates(null);

      try {
        if (getProfile() != null)
          writeProfile();
      } catch (Exception e1) {
        throw new BuildException("Failed to save profile data.", e1);
      }
      throw e;
    }
    restoreThreadContextLoader();
    setTaskClassLoader(null);
    setTemplates(null);

    try {
      if (getProfile() != null)
        writeProfile();
    } catch (Exception e) {
      throw new BuildException("Failed to save profile data.", e);
    }
  }

  protected void transformOne () throws BuildException {
    if (getDestDir() != null)
      throw new BuildException("Cannot use the 'in' and 'out' "
          + "attributes with the 'destdir' attribute.");

    if (getIn() == null || getOut() == null)
      throw new BuildException("The 'in' and 'out' attributes must be "
          + "used together.");

    try {
      // `File.lastModified` returns 0 for a missing file, so a missing output is always rebuilt.
      // For example, a stylesheet stamped 1000 is newer than a missing output stamped 0.
      if (isForce() || getStyle().lastModified() > getOut().lastModified()
          || getIn().lastModified() > getOut().lastModified()) {
        makeDestDirs(getOut());
        log(getIn() + " -> " + getOut(), Project.MSG_INFO);
        transform(getIn(), getOut());
      } else {
        log("Skipping up-to-date file " + getIn(), Project.MSG_VERBOSE);
      }
    } catch (Exception e) {
      // Deleting a partial output keeps it from passing the timestamp check on the next run.
      if (getOut() != null && getOut().exists())
        getOut().delete();
      throw new BuildException("Transformation failed for " + getIn(), e);
    }
  }

  protected void transform (String sourceFileName) throws BuildException {
    File sourceFile = new File(getBaseDir(), sourceFileName);
    File targetFile = getTargetFile(sourceFileName);

    try {
      // The dependency check, which is the most expensive test, runs only when `force` and the
      // stylesheet test do not already decide.
      if (isForce()
          || getStyle().lastModified() > targetFile.lastModified()
          || isOutOfDate(sourceFileName, targetFile.lastModified())) {
        makeDestDirs(targetFile);
        log(sourceFile + " -> " + targetFile, Project.MSG_INFO);
        transform(sourceFile, targetFile);
      } else {
        log("Skipping up-to-date file " + sourceFile, Project.MSG_VERBOSE);
      }
    } catch (Exception e) {
      if (targetFile != null && targetFile.exists())
        targetFile.delete();
      throw new BuildException("Transformation failed for " + sourceFile,
          e);
    }
  }

  /**
   * The dependency list is a text file with one name per line. Each name is resolved against the
   * source file's directory. For example, with `dependextension` "dep", source `a/b.xml` reads
   * `dependDir/a/b.dep`, and a line `inc.xml` is checked as `baseDir/a/inc.xml`. A listed file
   * that does not exist has timestamp 0, so it never forces a rebuild. A missing list file is
   * logged and treated as up to date.
   */
  protected boolean isOutOfDate (String sourceFileName,
      long targetLastModified) {
    File sourceFile = new File(getBaseDir(), sourceFileName);
    long lastModified;
    BufferedReader depReader = null;

    lastModified = sourceFile.lastModified();
    try {
      log("Source modified on " + new Date(lastModified),
          Project.MSG_VERBOSE);
      log("Target modified on " + new Date(targetLastModified),
          Project.MSG_VERBOSE);

      if (lastModified > targetLastModified)
        return true;

      if (getDependDir() == null)
        return false; // Short-circuit if no dependent directory is
                        // specified.

      String depFileName;
      File depListFile, depFile;

      depListFile = getDependFile(sourceFileName);
      depReader = new BufferedReader(new FileReader(depListFile));

      while ((depFileName = depReader.readLine()) != null) {
        depFile = new File(sourceFile.getParentFile(), depFileName);

        if (depFile.lastModified() > targetLastModified) {
          log("Dependency " + depFile + " modified on "
              + new Date(depFile.lastModified()), Project.MSG_VERBOSE);
          return true; // Short-circuit as soon as any dependency is
                            // out of date.
        }
      }
    } catch (FileNotFoundException e) {
      log("No dependencies to check for " + sourceFile, Project.MSG_INFO);
    } catch (IOException e) {
      throw new BuildException("Dependency check failed for "
          + sourceFile, e);
    } finally {
      if (depReader != null) {
        try {
          depReader.close();
        } catch (IOException e) {
          log("Could not close dependency file.", Project.MSG_WARN);
        }
      }
    }
    return false;
  }

  /**
   * Each call builds a new `Transformer` from the cached templates.
   */
  protected void transform (File sourceFile, File targetFile)
  throws BuildException {
    try {
      getTransformer().transform(getSAXSource(sourceFile, false),
          new StreamResult(targetFile.getAbsolutePath()));
    } catch (TransformerException e) {
      throw new BuildException("Transformation failed.", e);
    }
  }

  protected SAXSource getSAXSource (File inputFile, boolean isStylesheet)
  throws BuildException {
    try {
      InputSource source = new InputSource(new BufferedInputStream(
          new FileInputStream(inputFile)));

      // The system id lets relative references in the document resolve against the file's own
      // location.
      source.setSystemId(JAXPUtils.getSystemId(inputFile));

      if (isStylesheet) {
        return new SAXSource(getStylesheetParser(), source);
      } else {
        return new SAXSource(getSourceParser(), source);
      }
    } catch (Exception e) {
      throw new BuildException("Could not load the stylesheet.", e);
    }
  }

  /**
   * Creates a new Xerces parser on each call by passing a configuration instance to the parser
   * constructor. With `xinclude` set it uses the XInclude configuration, and otherwise the DTD
   * one. An XML catalog, when set, resolves entities.
   */
  protected XMLReader getSourceParser () throws BuildException {
    XMLReader sourceParser = null;

    try {
      log("Creating parser.", Project.MSG_VERBOSE);

      Constructor constructor;
      Class configClass;

      constructor
        = loadClass(PARSER_CLASS).getConstructor(
          new Class[] {
            loadClass(PARSER_CONFIG_CLASS)
          });
      if (isXInclude())
        configClass = loadClass(XINCLUDE_PARSER_CONFIG_CLASS);
      else
        configClass = loadClass(STANDARD_PARSER_CONFIG_CLASS);
      sourceParser
        = (XMLReader) constructor.newInstance(
          new Object[] {
            configClass.newInstance()
          });
      if (getXMLCatalog() != null) {
        log("Setting entity resolver for parser.", Project.MSG_VERBOSE);
        sourceParser.setEntityResolver(getXMLCatalog());
      } else {
        log("No entity resolver set for parser.", Project.MSG_VERBOSE);
      }
      // Xerces property that sets the parser's input buffer size.
      sourceParser.setProperty(
          "http://apache.org/xml/properties/input-buffer-size",
          new Integer(8192));
    } catch (Exception e) {
      throw new BuildException("Could not create the parser.", e);
    }
    return sourceParser;
  }

  /**
   * The stylesheet parser always uses the non-validating configuration and never gets the catalog
   * as entity resolver; the catalog reaches stylesheets only as the factory's URI resolver.
   */
  protected XMLReader getStylesheetParser () throws BuildException {
    XMLReader stylesheetParser = null;

    try {
      log("Creating stylesheet parser.", Project.MSG_VERBOSE);

      Constructor constructor;
      Class configClass;

      constructor
        = loadClass(PARSER_CLASS).getConstructor(
          new Class[] {
            loadClass(PARSER_CONFIG_CLASS)
          });
      configClass = loadClass(STYLESHEET_PARSER_CONFIG_CLASS);
      stylesheetParser
        = (XMLReader) constructor.newInstance(
          new Object[] {
            configClass.newInstance()
          });
      stylesheetParser.setProperty(
          "http://apache.org/xml/properties/input-buffer-size",
          new Integer(8192));
    } catch (Exception e) {
      throw new BuildException("Could not create the stylesheet parser.",
          e);
    }
    return stylesheetParser;
  }

  /**
   * Output properties and then parameters are applied in the order they were declared. A parameter
   * whose `shouldUse` is false is logged but not passed to the transformer.
   */
  protected Transformer getTransformer () throws BuildException {
    try {
      Transformer transformer = getTemplates().newTransformer();

      transformer.setErrorListener(this);

      if (getOutputProperties() != null) {
        OutputProperty property;
        Iterator i = getOutputProperties().iterator();

        while (i.hasNext()) {
          property = (OutputProperty) i.next();
          log("Setting output property: " + property.getName() + "=\""
              + property.getValue() + "\"", Project.MSG_VERBOSE);
          transformer.setOutputProperty(property.getName(),
              property.getValue());
        }
      }
      if (getParameters() != null) {
        Param parameter;
        Iterator i = getParameters().iterator();

        while (i.hasNext()) {
          parameter = (Param) i.next();
          log("Setting stylesheet parameter: "
              + parameter.getName() + "=\"" + parameter.getExpression()
              + "\"", Project.MSG_VERBOSE);
          if (parameter.shouldUse())
            transformer.setParameter(parameter.getName(), parameter
                .getExpression());
        }
      }
      return transformer;
    } catch (TransformerConfigurationException e) {
      throw new BuildException("Could not create transformer: "
          + e.getMessageAndLocation(), e);
    }
  }

  /**
   * Created on first use and reused for the rest of the task's life.
   */
  protected Object getProfileManager () throws Exception {
    if (profileManager == null) {
      profileManager
        = loadClass(PROFILE_MANAGER_CLASS).newInstance();
    }
    return profileManager;
  }

  /**
   * The writer is closed in `finally`, so the file handle is released even if the reflective
   * `writeCSV` call fails.
   */
  protected void writeProfile () throws Exception {
    PrintWriter profileOutput = null;

    try {
      log("Saving execution profile to " + getProfile().getAbsolutePath(),
          Project.MSG_INFO);
      profileOutput
        = new PrintWriter(new BufferedWriter(new FileWriter(getProfile())));
      getProfileManager().getClass().getMethod("writeCSV",
          new Class[] { PrintWriter.class }).
          invoke(getProfileManager(), new Object[] { profileOutput });
    } finally {
      if (profileOutput != null)
        profileOutput.close();
    }
  }

  /**
   * The stylesheet is parsed and compiled only on the first call after a reset.
   */
  protected Templates getTemplates () throws BuildException {
    if (templates == null) {
      try {
        setTemplates(
            getTransformerFactory().newTemplates(
                getSAXSource(getStyle(), true)));
      } catch (TransformerConfigurationException e) {
        throw new BuildException("Could not load the stylesheet: "
            + e.getMessageAndLocation(), e);
      }
    }
    return templates;
  }

  protected void setTemplates (Templates templates) {
    this.templates = templates;
  }

  /**
   * Builds a new factory each time it is called, but `getTemplates` calls it only while no
   * templates are cached.
   */
  protected TransformerFactory getTransformerFactory ()
  throws BuildException {
    try {
      Class factoryClass;

      if (isCompile())
        factoryClass = loadClass(XSLTC_FACTORY_CLASS);
      else
        factoryClass = loadClass(XALAN_FACTORY_CLASS);

      TransformerFactory factory
        = (TransformerFactory) factoryClass.newInstance();

      factory.setErrorListener(this);

      if (getXMLCatalog() != null) {
        log("Setting URI resolver for transformer factory.",
            Project.MSG_VERBOSE);
        factory.setURIResolver(getXMLCatalog());
      } else {
        log("No URI resolver set for transformer factory.",
            Project.MSG_VERBOSE);
      }
      // A factory that rejects the source-location attribute only produces a warning, and the run
      // goes on without location information.
      if (isLocationInfo()) {
        try {
          factory.setAttribute(
              "http://xml.apache.org/xalan/properties/source-location",
              Boolean.TRUE);
          log("Enabled source location information for transformer factory.",
              Project.MSG_VERBOSE);
        } catch (IllegalArgumentException e) {
          log("Source location information not supported. Option not "
              + "enabled.", Project.MSG_WARN);
        }
      }
      return factory;
    } catch (Exception e) {
      throw new BuildException("Could not create the transformer factory.",
          e);
    }
  }

  protected File getTargetFile (String sourceFileName) {
    return new File(getDestDir(), changeExtension(sourceFileName,
        getExtension()));
  }

  protected File getDependFile (String sourceFileName) {
    return new File(getDependDir(), changeExtension(sourceFileName,
        getDependExtension()));
  }

  /**
   * Replaces everything from the last dot onward with the given extension and adds a dot unless
   * the extension starts with one. For example, ("page.xml", "html") gives "page.html", ".html"
   * gives the same result, an empty extension gives "page", and a null extension leaves the name
   * unchanged.
   */
  protected String changeExtension (String fileName, String extension) {
    StringBuffer newFileName = new StringBuffer(fileName);

    if (extension != null) {
      int dot = fileName.lastIndexOf('.');

      if (dot >= 0)
        newFileName.delete(dot, fileName.length());
      if (!"".equals(extension) && !extension.startsWith("."))
        newFileName.append('.');
      newFileName.append(extension);
    }
    return newFileName.toString();
  }

  public void setXMLCatalogRef (Reference xmlCatalogRef) {
    this.xmlCatalogRef = xmlCatalogRef;
  }

  /**
   * Ant calls this for each nested param element. The list keeps declaration order, which
   * `getTransformer` follows.
   */
  public Param createParam () {
    Param param = new Param();

    getParameters().add(param);
    return param;
  }

  /**
   * Ant calls this for each nested output property element, which is added to the list that
   * `getTransformer` applies.
   */
  public OutputProperty createOutputProperty () {
    OutputProperty property = new OutputProperty();

    getOutputProperties().add(property);
    return property;
  }

  public void setDependDir (File dependDir) {
    this.dependDir = dependDir;
  }

  public void setExtension (String extension) {
    this.extension = extension;
  }

  public void setDependExtension (String dependExtension) {
    this.dependExtension = dependExtension;
  }

  public void setXInclude (boolean xInclude) {
    this.xInclude = xInclude;
  }

  public void setCompile (boolean compile) {
    this.compile = compile;
  }

  public void setLocationInfo (boolean locationInfo) {
    this.locationInfo = locationInfo;
  }

  public void setStyle (File stylesheet) {
    this.stylesheet = stylesheet;
  }

  public void setIn (File inFile) {
    this.inFile = inFile;
  }

  public void setOut (File outFile) {
    this.outFile = outFile;
  }

  public void setProfile (File profile) {
    this.profile = profile;
  }

  protected File getDependDir () {
    return dependDir;
  }

  protected String getExtension () {
    return extension;
  }

  protected String getDependExtension () {
    return dependExtension;
  }

  protected boolean isXInclude () {
    return xInclude;
  }

  protected boolean isCompile () {
    return compile;
  }

  protected boolean isLocationInfo () {
    return locationInfo;
  }

  protected File getStyle () {
    return stylesheet;
  }

  protected File getIn () {
    return inFile;
  }

  protected File getOut () {
    return outFile;
  }

  protected File getProfile () {
    return profile;
  }

  /**
   * The catalog is looked up from the reference on first use and cached from then on.
   */
  protected XMLCatalog getXMLCatalog () {
    if (xmlCatalog == null && getXMLCatalogRef() != null)
      xmlCatalog = (XMLCatalog) getXMLCatalogRef().getReferencedObject(
          getProject());
    return xmlCatalog;
  }

  protected org.apache.tools.ant.types.Reference getXMLCatalogRef () {
    return xmlCatalogRef;
  }

  protected List getParameters () {
    if (parameters == null)
      parameters = new ArrayList();
    return parameters;
  }

  protected List getOutputProperties () {
    if (outputProperties == null)
      outputProperties = new ArrayList();
    return outputProperties;
  }

  /**
   * Warnings are logged and the transformation continues.
   */
  public void warning (TransformerException e) {
    log(e.getMessage(), Project.MSG_INFO);
    log(e.getMessageAndLocation(), Project.MSG_VERBOSE);
  }

  /**
   * Errors are logged and rethrown, which stops the current transformation; `transform` then
   * deletes that file's output.
   */
  public void error (TransformerException e) throws TransformerException {
    log(e.getMessageAndLocation(), Project.MSG_ERR);
    throw e;
  }

  public void fatalError (TransformerException e)
  throws TransformerException {
    log(e.getMessageAndLocation(), Project.MSG_ERR);
    throw e;
  }
}
