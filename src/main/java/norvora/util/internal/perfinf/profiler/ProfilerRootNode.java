package norvora.util.internal.perfinf.profiler;

import java.util.List;
import java.util.Map;

/**
 * Root node in a ProfilerNode tree. Holds additional status information to
 * enable cleanup of old profiler nodes
 */
public class ProfilerRootNode extends ProfilerNode {

  /** key identifying the root node in the map of root nodes **/
  public static final String KEY = "root";
  
  /** timestamp when the root node was last accessed - either created during 
   * method call or walked the tree 
   */
  private long lastTouchedTimestamp;
  
  /** timestamp when the root node was created */
  private final long createdTimestamp;
  
  /**
   * Constructor
   * 
   * @param streamingDelay
   *          Streaming Delay for this node
   */
  public ProfilerRootNode(int streamingDelay) {
    // The root uses KEY as both class and method name, so it renders and merges like any other
    // node.
    super(KEY, new ProfilerNodeElement(KEY, KEY), streamingDelay);
    // Both timestamps are wall-clock milliseconds. The gap between them tells how long the tree
    // has been idle compared with its age.
    updateLastTouchedTimestamp();
    createdTimestamp = System.currentTimeMillis();
  }
  
  /**
   * Gets the time when the root node was last touched during 
   * method call or walked the tree
   *
   * @return the last touched timestamp
   */
  public long getLastTouchedTimestamp() {
    return lastTouchedTimestamp;
  }

  /**
   * Gets the time when the root node was created
   *
   * @return the createdTimestamp
   */
  public long getCreatedTimestamp() {
    return createdTimestamp;
  }

  /**
   * {@inheritDoc}
   */
  public void update(ProfilerStackElement pne) {
    super.update(pne);
    updateLastTouchedTimestamp();
  }
  
  /**
   * {@inheritDoc}
   */
  public void updateTree(ProfilerNode pn) {
    super.updateTree(pn);
    updateLastTouchedTimestamp();
  }  
  
  /**
   * {@inheritDoc}
   */
  public void addChild(ProfilerNode value) {
    super.addChild(value);
    updateLastTouchedTimestamp();
  }
  
  /**
   * {@inheritDoc}
   */
  public ProfilerNode findDescendant(List<String> path) {
    // Every accessor refreshes the timestamp. Any walk of the tree, including toXML through
    // getValue and getChildren, therefore counts as access.
    updateLastTouchedTimestamp();
    return super.findDescendant(path);
  }
  
  /**
   * {@inheritDoc}
   */
  public ProfilerNode getChild(String key) {
    updateLastTouchedTimestamp();
    return super.getChild(key);
  }
  
  /**
   * {@inheritDoc}
   */
  public Map<String, ProfilerNode> getChildren() {
    updateLastTouchedTimestamp();
    return super.getChildren();
  }
  
  /**
   * {@inheritDoc}
   */
  public String getKey() {
    updateLastTouchedTimestamp();
    return super.getKey();
  }
  
  /**
   * {@inheritDoc}
   */
  public ProfilerNodeElement getValue() {
    updateLastTouchedTimestamp();
    return super.getValue();
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean isSelf(List<String> path) {
    updateLastTouchedTimestamp();
    return super.isSelf(path);
  }
  
  /**
   * Updates the timestamp when the root node was last walked through
   */
  private void updateLastTouchedTimestamp() {
    this.lastTouchedTimestamp = System.currentTimeMillis();
  }
  
}
