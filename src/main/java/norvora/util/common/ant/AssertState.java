package norvora.util.common.ant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.PatternSet;
import org.apache.tools.ant.types.selectors.SelectorUtils;

/**
 * Ant task to check that files match certain expectations.  This is useful to 
 * have as a build task to immediately flag unexpected results in the build.
 */
public class AssertState extends Task {

  /**
   * Reference to old state information.
   */
  private String oldStateRef;

  /**
   * Reference to new state information.
   */
  private String newStateRef;

  /**
   * File that is expected to have been created.
   */
  private final List<PatternSet> addedSets = new ArrayList<PatternSet>();

  /**
   * File that is expected to NOT have been created.
   */
  private final List<PatternSet> notAddedSets = new ArrayList<PatternSet>();

  /**
   * File that is expected to have been changed.
   */
  private final List<PatternSet> changedSets = new ArrayList<PatternSet>();

  /**
   * File that is expected to NOT have been changed.
   */
  private final List<PatternSet> notChangedSets =
    new ArrayList<PatternSet>();

  /**
   * File that is expected to have been deleted.
   */
  private final List<PatternSet> deletedSets = new ArrayList<PatternSet>();

  /**
   * File that is expected to NOT have been deleted.
   */
  private final List<PatternSet> notDeletedSets =
    new ArrayList<PatternSet>();

  /**
   * Filled from the project references on each run of execute(); every assert method reads them,
   * so both must be resolved before any assertion runs.
   */
  private Map<String, FileState> oldStateMap;
  private Map<String, FileState> newStateMap;

  /**
   * Fails the build if either reference is missing or is not a Map, or if any assertion fails. All
   * assertion groups are evaluated first, so every failure is logged before the exception.
   */
  public void execute() throws BuildException {

    super.execute();

    // Check input reference IDs.
    if (getOldStateRef() == null || getOldStateRef().length() == 0) {
      throw new BuildException("An \"oldstateref\" attribute must be " +
                               "specified.");
    }
    if (getNewStateRef() == null || getNewStateRef().length() == 0) {
      throw new BuildException("A \"newstateref\" attribute must be " +
                               "specified.");
    }

    // Resolve the reference IDs to actual Map objects.
    try {
      // The cast checks only that the reference is a Map; its keys and values are not checked
      // until an assertion reads them.
      oldStateMap = (Map<String, FileState>) getProject().getReference(
        getOldStateRef());
      if (oldStateMap == null) {
        throw new BuildException("The referenced old state information does " +
                                 "not exist.");
      }
    } catch (ClassCastException e) {
      throw new BuildException("The referenced old state information is " +
                               "the wrong type.");
    }
    try {
      newStateMap = (Map<String, FileState>) getProject().getReference(
        getNewStateRef());
      if (newStateMap == null) {
        throw new BuildException("The referenced new state information does " +
                                 "not exist.");
      }
    } catch (ClassCastException e) {
      throw new BuildException("The referenced new state information is " +
                               "the wrong type.");
    }

    // Do actual execution.  Note the deliberate use of bitwise & to ensure
    // that all assertions are always evaluated.
    boolean result = assertAdded() & assertNotAdded() & assertChanged()
      & assertNotChanged() & assertDeleted() & assertNotDeleted();
    // Each failure has already been logged by err(); the exception message only summarises them.
    if (result) {
      log("All assertions are true.", Project.MSG_INFO);
    } else {
      log("Some assertions are not true.", Project.MSG_INFO);
      throw new BuildException("Some assertions are not true.");
    }
  }

  /**
   * Adds a file or file(s) that is/are expected to have been changed.
   *
   * @param patternSet
   * Set of files that are expected to have been changed.
   */
  public void addChanged(PatternSet patternSet) {
    changedSets.add(patternSet);
  }

  /**
   * Adds a file or file(s) that is/are expected to NOT have been changed.
   *
   * @param patternSet
   * Set of files that are expected to NOT have been changed.
   */
  public void addNotChanged(PatternSet patternSet) {
    notChangedSets.add(patternSet);
  }

  /**
   * Adds a file or file(s) that is/are expected to have been deleted.
   *
   * @param patternSet
   * Set of files that are expected to have been deleted.
   */
  public void addDeleted(PatternSet patternSet) {
    deletedSets.add(patternSet);
  }

  /**
   * Adds a file or file(s) that is/are expected to NOT have been deleted.
   *
   * @param patternSet
   * Set of files that are expected to NOT have been deleted.
   */
  public void addNotDeleted(PatternSet patternSet) {
    notDeletedSets.add(patternSet);
  }

  /**
   * Adds a file or file(s) that is/are expected to have been created.
   *
   * @param patternSet
   * Set of files that are expected to have been created.
   */
  public void addAdded(PatternSet patternSet) {
    addedSets.add(patternSet);
  }

  /**
   * Adds a file or file(s) that is/are expected to NOT have been created.
   *
   * @param patternSet
   * Set of files that are expected to NOT have been created.
   */
  public void addNotAdded(PatternSet patternSet) {
    notAddedSets.add(patternSet);
  }

  /**
   * Assert all files expected to have been added.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertAdded() {

    boolean result = true;

    // The compound &= keeps looping after a failed set, so each set logs its own failures.
    for (PatternSet set : addedSets) {
      result &= assertAdded(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have been added.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertAdded(PatternSet patternSet) {

    // Assert all added are actually in the new state.
    Map<String, FileState> newFileStates =
      getMatchingFileStates(newStateMap, patternSet);
    // A path matching the set in the new state passes only if it has no entry in the old state.
    // Presence is tested by key, so the state maps must be keyed by FileState.getPath().
    boolean result = true;
    for (Iterator<String> i = newFileStates.keySet().iterator();
      i.hasNext();) {
      String newFilePath = i.next();
      if (oldStateMap.get(newFilePath) != null) {
        err("\"Added\" Failed: File existed in old state", newFilePath);
        result = false;
      }
    }

    // Assert all patterns matched at least something, otherwise the
    // assertion is practically ignored.
    List<String> unmatchedPatterns =
      getUnmatchedPatterns(newStateMap, patternSet);
    // This check exists only for "added"; the other assertions pass when their patterns match
    // nothing.
    if (!unmatchedPatterns.isEmpty()) {
      err("\"Added\" Failed: Some patterns match no files", unmatchedPatterns);
      result = false;
    }

    return result;
  }

  /**
   * Assert all files expected to have NOT been added.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotAdded() {

    boolean result = true;

    for (PatternSet set : notAddedSets) {
      result &= assertNotAdded(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have NOT been added.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotAdded(PatternSet patternSet) {

    // Assert all new are not in the old state.
    Map<String, FileState> newFileStates =
      getMatchingFileStates(newStateMap, patternSet);
    // Every matching path in the new state must already have an entry in the old state. A set that
    // matches no new file passes.
    boolean result = true;
    for (Iterator<String> i = newFileStates.keySet().iterator();
      i.hasNext();) {
      String newFilePath = i.next();
      if (oldStateMap.get(newFilePath) == null) {
        err("\"Not Added\" Failed: File was added in new state", newFilePath);
        result = false;
      }
    }

    return result;
  }

  /**
   * Assert all files expected to have changed.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertChanged() {

    boolean result = true;

    for (PatternSet set : changedSets) {
      result &= assertChanged(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have been changed.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertChanged(PatternSet patternSet) {

    // Assert changes only to matching old files.
    Map<String, FileState> oldFileStates =
      getMatchingFileStates(oldStateMap, patternSet);
    boolean result = true;
    // Iterates the old state, so a file that appears only in the new state is never checked by
    // "changed".
    for (FileState oldFileState : oldFileStates.values()) {
      String oldFilePath = oldFileState.getPath();
      FileState newFileState = newStateMap.get(oldFilePath);
      // A missing file in the new state is a failure, not a change. Otherwise a change is detected
      // only from length and last-modified time: a rewrite that leaves both values equal counts as
      // not changed.
      if (newFileState == null) {
        err("\"Changed\" Failed: File was deleted", oldFilePath);
        result = false;
      } else if (newFileState.getLength() == oldFileState.getLength()
        && newFileState.getLastModified() == oldFileState.getLastModified()) {
        err("\"Changed\" Failed: File was not changed", oldFilePath);
        result = false;
      }
    }

    return result;
  }

  /**
   * Assert all files expected to have NOT changed.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotChanged() {

    boolean result = true;

    for (PatternSet set : notChangedSets) {
      result &= assertNotChanged(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have NOT changed.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotChanged(PatternSet patternSet) {

    // Assert no changes only to matching old files.
    Map<String, FileState> oldFileStates =
      getMatchingFileStates(oldStateMap, patternSet);
    boolean result = true;
    for (FileState oldFileState : oldFileStates.values()) {
      String oldFilePath = oldFileState.getPath();
      FileState newFileState = newStateMap.get(oldFilePath);
      // A difference in either length or last-modified time fails. A deleted file also fails,
      // since it cannot be compared.
      if (newFileState == null) {
        err("\"Not Changed\" Failed: File was deleted", oldFilePath);
        result = false;
      } else if (newFileState.getLength() != oldFileState.getLength()
        || newFileState.getLastModified() != oldFileState.getLastModified()) {
        err("\"Not Changed\" Failed: File was changed", oldFilePath);
        result = false;
      }
    }

    return result;
  }

  /**
   * Assert all files expected to have been deleted.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertDeleted() {

    boolean result = true;

    for (PatternSet set : deletedSets) {
      result &= assertDeleted(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have been deleted.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertDeleted(PatternSet patternSet) {

    // Assert all deleted are not in the new state.
    Map<String, FileState> oldFileStates =
      getMatchingFileStates(oldStateMap, patternSet);
    boolean result = true;
    // Deletion is judged by the key being absent from the new state map. An entry that is still
    // present fails even if its FileState reports that the file did not exist.
    for (FileState oldFileState : oldFileStates.values()) {
      String oldFilePath = oldFileState.getPath();
      if (newStateMap.get(oldFilePath) != null) {
        err("\"Deleted\" Failed: File was not deleted", oldFilePath);
        result = false;
      }
    }

    return result;
  }

  /**
   * Assert all files expected to have NOT been deleted.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotDeleted() {

    boolean result = true;

    for (PatternSet set : notDeletedSets) {
      result &= assertNotDeleted(set);
    }

    return result;
  }

  /**
   * Assert files from a set that are expected to have NOT been deleted.
   *
   * @param patternSet
   * A file pattern specification.
   *
   * @return
   * True if passed, false if failed.
   */
  protected boolean assertNotDeleted(PatternSet patternSet) {

    // Assert all not deleted are in the new state.
    Map<String, FileState> oldFileStates =
      getMatchingFileStates(oldStateMap, patternSet);
    boolean result = true;
    // Only the matching entries of the old state are checked; files that are new in the new state
    // are ignored.
    for (FileState oldFileState : oldFileStates.values()) {
      String oldFilePath = oldFileState.getPath();
      if (newStateMap.get(oldFilePath) == null) {
        err("\"Not Deleted\" Failed: File was deleted", oldFilePath);
        result = false;
      }
    }

    return result;
  }


  /**
   * Gets the reference ID for old state information.
   *
   * @return
   * Reference ID for old state information.
   */
  protected String getOldStateRef() {
    return oldStateRef;
  }

  /**
   * Sets the reference ID for old state information.
   *
   * @param oldStateRef
   * Reference ID for old state information.
   */
  public void setOldStateRef(String oldStateRef) {
    this.oldStateRef = oldStateRef;
  }

  /**
   * Gets the reference ID for new state information.
   *
   * @return
   * Reference ID for new state information.
   */
  protected String getNewStateRef() {
    return newStateRef;
  }

  /**
   * Sets the reference ID for new state information.
   *
   * @param newStateRef
   * Reference ID for new state information.
   */
  public void setNewStateRef(String newStateRef) {
    this.newStateRef = newStateRef;
  }

  /**
   * Gets the state details that match the specified pattern set.
   *
   * @param stateMap
   * State map to scan for matches.
   *
   * @param patternSet
   * Pattern set to search for within the state map.
   *
   * @return
   * Map with file path keys and FileState objects.  Will be empty
   * if no matches.
   */
  protected Map<String, FileState> getMatchingFileStates(
    Map<String, FileState> stateMap, PatternSet patternSet) {

    // The result is keyed by FileState.getPath(), not by the map's own keys. Callers that look
    // these paths up in the other map rely on the two agreeing.
    Map<String, FileState> matches = new HashMap<String, FileState>();

    String[] includePatterns = patternSet.getIncludePatterns(getProject());
    String[] excludePatterns = patternSet.getExcludePatterns(getProject());

    for (FileState fileState : stateMap.values()) {
      String path = fileState.getPath();
      // No include patterns means everything is included; no exclude patterns means nothing is
      // excluded.
      if (isMatch(path, includePatterns, true)
        && !isMatch(path, excludePatterns, false)) {
        matches.put(path, fileState);
      }
    }

    return matches;
  }

  /**
   * Gets the file patterns that did not match any files.
   *
   * @param stateMap
   * State map to scan for matches.
   *
   * @param patternSet
   * Pattern set to search for within the state map.
   *
   * @return
   * List of file pattern strings from the pattern set that were not
   * found in the state map.  Will be empty if all patterns matched
   * something.
   */
  protected List<String> getUnmatchedPatterns(
    Map<String, FileState> stateMap, PatternSet patternSet) {

    Collection<String> paths = stateMap.keySet();
    List<String> patternList = new ArrayList<String>();

    // A set without include patterns matches every path, so it has no unmatched patterns.
    String[] includePatterns = patternSet.getIncludePatterns(getProject());
    if (includePatterns == null) {
      // An empty PatternSet means there was a match.
      return patternList;
    }

    String[] excludePatterns = patternSet.getExcludePatterns(getProject());

    for (int i = 0; i < includePatterns.length; i++) {

      // getMatchingPaths returns a new list, so removing excluded paths from it leaves the state
      // map untouched.
      List<String> includePaths = getMatchingPaths(paths, includePatterns[i]);

      if (excludePatterns != null) {
        for (Iterator<String> j = includePaths.iterator(); j.hasNext();) {
          if (isMatch(j.next(), excludePatterns, false)) {
            j.remove();
          }
        }
      }

      if (includePaths.isEmpty()) {
        patternList.add(includePatterns[i]);
      }
    }

    return patternList;
  }

  /**
   * Gets the paths that match the specified pattern.
   *
   * @param paths
   * Paths to scan for matches.
   *
   * @param pattern
   * Pattern to search the paths for.
   *
   * @return
   * List of paths that matched the specified pattern.  Will be empty
   * if no matches.
   */
  protected List<String> getMatchingPaths(
    Collection<String> paths, String pattern) {

    List<String> matchedPaths = new ArrayList<String>();

    for (String path : paths) {
      if (isMatch(path, pattern)) {
        matchedPaths.add(path);
      }
    }

    return matchedPaths;
  }

  /**
   * Returns true if the specified file path matches any of the patterns.
   *
   * @param path
   * File path to test.
   *
   * @param patterns
   * File patterns to match.  Pattern matching logic is actually delegated to
   * SelectorUtils.matchPath().
   *
   * @param resultIfNoPatterns
   * The value to return if no patterns are specified.
   *
   * @return
   * True if a match.
   */
  protected boolean isMatch(
    String path, String[] patterns, boolean resultIfNoPatterns) {

    // Null and empty arrays are treated alike. The caller picks the result, so the same method
    // serves includes (true) and excludes (false).
    if (patterns == null || patterns.length == 0) {
      return resultIfNoPatterns;
    }

    for (int i = 0; i < patterns.length; i++) {
      if (isMatch(path, patterns[i])) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if the specified file path matches the pattern.
   *
   * @param path
   * File path to test.
   *
   * @param pattern
   * File pattern to match.  Its separators are normalized to the platform
   * separator, and pattern matching logic is actually delegated to
   * SelectorUtils.matchPath().
   *
   * @return
   * True if a match.
   */
  protected boolean isMatch(String path, String pattern) {

    // Only the pattern is normalised; the path is used as stored, so state paths must already use
    // the platform separator. The false argument makes matching case-insensitive.
    return SelectorUtils.matchPath(
      pattern.replace('/', File.separatorChar).replace('\\',
        File.separatorChar), path, false);
  }

  /**
   * Logs one error message and file.
   *
   * @param message
   * Message to log.
   *
   * @param text
   * Path to be appended after message.
   */
  protected void err(String message, String text) {
    // Assertion failures are logged at info level, not as errors, so they appear in a normal build
    // log.
    log(message + ": " + text, Project.MSG_INFO);
  }

  /**
   * Logs one error message with a list of files.
   *
   * @param message
   * Message to log.
   *
   * @param list
   * List of paths to be appended after message.
   */
  protected void err(String message, List<String> list) {
    StringBuffer fullMessage = new StringBuffer(message);
    Iterator<String> i = list.iterator();
    // Entries are separated by ", " and the last is followed by ".". An empty list would leave
    // "message: " with no terminator, but the only caller passes a non-empty list.
    for (fullMessage.append(": "); i.hasNext();) {
      fullMessage.append(i.next());
      if (i.hasNext()) {
        fullMessage.append(", ");
      } else {
        fullMessage.append(".");
      }
    }
    log(fullMessage.toString(), Project.MSG_INFO);
  }

}
