package norvora.util.common.resource.store;

import norvora.util.common.path.DataAccessException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a singleton in memory location to store configuration information
 * e.g. page definitions and file locations to support dynamic pages
 */
public final class MockResourceStore {

  /**
   * A prefix for any config object read
   */
  public final static String DUIM_KEY = "DUIM.";

  /**
   * Key for determining any page definition files to be added to the resource
   * store
   */
  public final static String DUIM_FILE_LIST_KEY = DUIM_KEY + "uim.pagelist";

  /**
   * Map to store config information in memory
   */
  private final Map<Object, Object> resourceStore;

  /**
   * Singleton instance of the MockResourceStore class
   */
  private static MockResourceStore singleton;

  /**
   * Constructor made private to support the singleton pattern
   */
  private MockResourceStore() {
    super();
    // Each put and get is atomic, but append reads and then writes in two steps, so concurrent
    // appends to one key can interleave.
    resourceStore = Collections.synchronizedMap(new HashMap<Object, Object>());
  }

  /**
   * Gets the current instance.
   * 
   * @return the current instance of MockResourceStore
   */
  public synchronized static MockResourceStore getInstance() {
    // Only this method and resetInstance change the instance. After a reset, the next call builds
    // a new empty store, while references taken earlier keep the old map.
    if (singleton == null) {
      singleton = new MockResourceStore();
    }
    return singleton;
  }

  /**
   * Resets to null, so that the next call to getInstance() creates a new,
   * empty instance.
   */
  public synchronized static void resetInstance() {
    singleton = null;
  }

  /**
   * Adds the config object information to the Resource Store (map).
   * 
   * @param key the location of the config data
   * @param value the contents of the config or the path to the config file with
   *          the data
   */
  public void write(final Object key, final Object value) {
    // Replaces any existing value, including a list built up by append.
    this.resourceStore.put(key, value);
  }

  /**
   * Appends the configuration information to a list. Values stored in the list
   * are unique; a value already in the list is not added again. If no value is
   * stored for the key the value is written directly; if a single value is
   * stored it is replaced by a list holding both values.
   * 
   * @param key location of the config data
   * @param value the data to store at the given location
   */
  @SuppressWarnings("unchecked")
  public void append(final Object key, final Object value) {
    // Example: append("k","a") stores "a", and append("k","b") then stores [a, b]. Only an
    // existing list is checked for duplicates, so appending "a" onto a single stored "a" gives [a,
    // a]. A List stored through write is changed in place.
    Object o = read(key);
    if (o == null) {
      write(key, value);
    } else if (o instanceof List) {
      if (!(((List<Object>) o).contains(value))) {
        ((List<Object>) o).add(value);
      }
    } else {
      List<Object> list = new ArrayList<Object>();
      list.add(o);
      list.add(value);
      write(key, list);
    }
  }

  /**
   * Finds the data required for a given resource, based on the location.
   * 
   * @param key location of the config data
   * @return the contents of the config object indicated by the key
   */
  public Object read(final Object key) {
    return this.resourceStore.get(key);
  }

  /**
   * Determines if a particular key is used to store a list of values.
   * 
   * @param key to be checked
   * @return <code>true</code> if the key points to a List
   */
  public boolean isList(final Object key) {

    return this.resourceStore.get(key) instanceof List;
  }

  /**
   * Read list of files from text file.
   * 
   * @param pathToConfigFile path to config file
   * @return List<String> containing the filenames read in the config file where
   *         each line in the config file contains the name of one page
   *         definition file
   * @throws DataAccessException if unable to read file correctly
   */
  List<String> getFilesFromConfigTextFile(final String pathToConfigFile)
    throws DataAccessException {

    List<String> uimFileNames = new ArrayList<String>();

    final InputStream is = this.getClass().getClassLoader()
      .getResourceAsStream(pathToConfigFile);

    if (is == null) {
      throw new DataAccessException(-132000,
        "Cannot find file on classpath: " + pathToConfigFile);
    }

    try {
      // No charset is given, so the platform default charset decodes the file.
      BufferedReader bin = new BufferedReader(new InputStreamReader(is));

      String uimFileName;

      while ((uimFileName = bin.readLine()) != null) {
        // Blank and whitespace-only lines are skipped. Kept lines are not trimmed, so spaces
        // around a name stay part of it.
        if (uimFileName.trim().length() > 0) {
          uimFileNames.add(uimFileName);
        }

      }

      is.close();
    } catch (IOException e) {
      throw new DataAccessException(-132000, e,
        this.getClass().getName());
    }

    return uimFileNames;

  }

  /**
   * Gets the file contents indicated by the list of file names read.
   * 
   * @param fileNames list of file names from which to retrieve contents
   * @param configLocation location of the configuration files
   * @return the files read in from the file names as a List of byte arrays
   * @throws DataAccessException if unable to read file correctly
   */
  List<byte[]> getFileContentsFromConfigTextFile(
    final List<String> fileNames, final String configLocation)
    throws DataAccessException {

    ArrayList<byte[]> uimFileContentsList = new ArrayList<byte[]>();

    String pathToUIMFile = "";

    // The contents list follows the order of fileNames; the loader pairs the two lists by index.
    for (String fileName : fileNames) {

      // The two parts are joined directly, so configLocation must end with a separator, e.g.
      // "cfg/uim/" + "page.xml".
      pathToUIMFile = configLocation + fileName;
      uimFileContentsList.add(getCPFileContents(pathToUIMFile));
    }

    return uimFileContentsList;
  }

  /**
   * Load a resource from the classpath by obtaining a classpath stream and
   * translating this to a byte array.
   * 
   * @param fileName path to file on classpath
   * @return byte array containing contents of file
   * @throws DataAccessException if unable to read file correctly
   */
  byte[] getCPFileContents(final String fileName) throws DataAccessException {

    int bytesRead;

    final ByteArrayOutputStream contents = new ByteArrayOutputStream(4096);

    final byte[] buffer = new byte[4096];

    final InputStream is = this.getClass().getClassLoader()
      .getResourceAsStream(fileName);

    if (is == null) {
      throw new DataAccessException(-132000,
        "Cannot find resource on classpath: " + fileName);
    }

    try {

      // read returns -1 at end of stream. The data is copied in chunks of up to 4096 bytes.
      while ((bytesRead = is.read(buffer)) > -1) {
        contents.write(buffer, 0, bytesRead);
      }

      is.close();
    } catch (IOException e) {
      throw new DataAccessException(-132000, e,
        this.getClass().getName());
    }

    return contents.toByteArray();

  }

  /**
   * Loads any provided DUIM page definitions into the resource store as listed
   * in a specified text file. Example location and file for this is: e.g.
   * file name = pageDefs.properties Location of this file = /_config/uim folder
   * 
   * @param configFileDir where the files contianing the page definitions
   *          reside, e.g. /_config/uim/
   * @param configTextFileName name of text file containing the list of DUIM
   *          page definition file names
   * @throws DataAccessException
   */
  public void loadResourceStoreFromConfigTextFile(final String configFileDir,
    final String configTextFileName) throws DataAccessException {

    List<String> configList;
    String uimFileID;

    // This works on the singleton, not on the instance the method was called on.
    final MockResourceStore mockRS = MockResourceStore.getInstance();

    configList = mockRS.getFilesFromConfigTextFile(configFileDir
      + configTextFileName);

    // Every file is read before anything is stored, so one missing file means nothing from this
    // call is stored.
    List<byte[]> configInfo = mockRS.getFileContentsFromConfigTextFile(
      configList, configFileDir);

    for (int i = 0; i < configList.size(); i++) {

      String configFileName = configList.get(i);
      byte[] uimFileContents = configInfo.get(i);

      // Example: DUIM_KEY + "cfg/uim/" + "page.xml" gives "DUIM.cfg/uim/page.xml".
      uimFileID = DUIM_KEY + configFileDir + configFileName;

      mockRS.append(DUIM_FILE_LIST_KEY, configFileName);

      // Contents loaded first for a key win; loading the same file again does not overwrite them.
      if (mockRS.read(uimFileID) == null) {
        mockRS.write(uimFileID, uimFileContents);
      }

    }

  }

}
