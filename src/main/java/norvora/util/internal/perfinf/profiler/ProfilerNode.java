package norvora.util.internal.perfinf.profiler;

import norvora.util.internal.perfinf.profiler.utils.CollectionUtils;
import norvora.util.internal.perfinf.profiler.utils.Node;
import norvora.util.internal.perfinf.profiler.utils.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This represents a node in the tree.<br>
 * If another tree needs to be updated into the tree
 * then updateTree() will update the tree recursively by finding the children
 * using keys and will update with the new children
 */
public class ProfilerNode extends Node<String, ProfilerNodeElement, ProfilerNode> {

  /**
   * Number of milliseconds the streaming thread should pause inbetween node
   * streaming
   */
  private int streamingDelay;

  /**
   * Constructs a new Node
   * 
   * @param streamingDelay
   *          used for streaming the data
   */
  public ProfilerNode(String key, ProfilerNodeElement value, int streamingDelay) {
    super(key, value);
    this.streamingDelay = streamingDelay;
  }

  @Override
  protected void createChildrenMap() {
    // A concurrent map lets children be added while another thread iterates them, for example
    // during toXML, without a ConcurrentModificationException.
    setChildren(new ConcurrentHashMap<String, ProfilerNode>());
  }

  /** @see Node#findDescendant */
  @Override
  public ProfilerNode findDescendant(List<String> path) {
    // An empty path addresses this node itself.
    if(CollectionUtils.isEmpty(path)) {
      return this;
    }
    return super.findDescendant(path);
  }

  /**
   * Update the information in this node
   * 
   * @param pne
   *          element to add to this node
   */
  public void update(ProfilerStackElement pne) {
    getValue().update(pne);
  }

  /**
   * Update this node with the values of the node
   * 
   * @param pn
   * @note Never have a node with 2 keys, e.g. the same key on the same level
   */
  public void updateTree(ProfilerNode pn) {
    // Merging only works between nodes with the same key. A mismatch throws before anything is
    // changed.
    if(!pn.getKey().equals(this.getKey())) {
      throw new RuntimeException("The key of the node to be updated does not match"
          + " the passed in key");
    }

    // always update the delay
    streamingDelay = pn.streamingDelay;
    getValue().update(pn.getValue());
    // Children are merged by key. A child that already exists is merged recursively. An unknown
    // child is attached as it is, so each key appears once per level.
    for(Map.Entry<String, ProfilerNode> childEntry : pn.getChildren().entrySet()) {
      ProfilerNode childUpdated = getChild(childEntry.getKey());
      if(childUpdated != null) {
        childUpdated.updateTree(childEntry.getValue());
      } else {
        this.addChild(childEntry.getValue());
      }
    }
  }

  /**
   * Converts this node to XML recursively
   * 
   * @param writer
   *          the writer
   * @param nodeFilter
   *          can be used to filter out some of the nodes. If not provided then
   *          allow all
   * @throws IOException
   *           error during writing
   */
  public void toXML(Writer writer, ProfilerNodeFilter nodeFilter)
      throws IOException {
    // A rejected node is skipped with its whole subtree, because children are only written from
    // inside this call.
    if(nodeFilter != null) {
      if(!nodeFilter.accept(this)) {
        return;
      }
    }
    // Flushing around the opening tag and the SQL lets a reader receive this node before its
    // children are streamed with pauses.
    writer.flush();
    // Attributes: C class, M method, EA average, EMN min, EMX max, CTR recursive count, CT count.
    writer.write("<C C='");
    writer.write(StringUtils.escapeXML(getValue().getClassName()));
    writer.write("' M='");
    writer.write(StringUtils.escapeXML(getValue().getMethodSignature()));
    writer.write("' EA='");
    writer.write(String.valueOf(getValue().getAverage()));
    writer.write("' EMN='");
    writer.write(String.valueOf(getValue().getMin()));
    writer.write("' EMX='");
    writer.write(String.valueOf(getValue().getMax()));
    writer.write("' CTR='");
    writer.write(String.valueOf(getValue().getCountRecursive()));
    writer.write("' CT='");
    writer.write(String.valueOf(getValue().getCount()));
    writer.write("'>");
    Map<String, ProfilerSQLElement> sql = getValue().getSqlData();
    if(sql != null) {
      for(ProfilerSQLElement psql : sql.values()) {
        writer.write("<S CT='");
        writer.write(String.valueOf(psql.getCount()));
        writer.write("'><![CDATA[");
        writer.write(psql.getSqlStatement());
        writer.write("]]></S>");
      }
    }

    writer.flush();

    for(ProfilerNode child : getChildren().values()) {
      // Pauses before each child to throttle streaming. An interrupt only ends the current pause;
      // writing carries on.
      if(streamingDelay > 0) {
        try {
          Thread.sleep(streamingDelay);
        } catch(InterruptedException e) {
          // do nothing
        }
      }
      child.toXML(writer, nodeFilter);
    }
    writer.write("</C>");
    writer.flush();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return getValue().toString();
  }

}
