package norvora.util.internal.perfinf.profiler;

/**
 * Basic interface for filtering out nodes
 */
public interface ProfilerNodeFilter {
  
  /**
   * Returns true if the node could be accepted false otherwise
   * @param pn the node to accept
   * @return boolean
   */
  public boolean accept(ProfilerNode pn);

}
