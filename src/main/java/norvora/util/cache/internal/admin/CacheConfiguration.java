package norvora.util.cache.internal.admin;

/**
 * Configures a {@link Cache} instance.
 * <br/>
 * The following properties can be set, via the constructors:
 * <ul>
 * <li> size: the maximum no of elements (entries) the cache can maintain at any time.</li>
 * <li> evictionPolicy: the policy according to which entries will be evicted when the cache reaches it's capacity.
 * Defined in {@link EvictionPolicy}</li>
 * <li> timeToLive: the maximum time any entry should remain in the cache since the first time it was added, 
 * regardless of if or how many times it was accessed</li>
 * <li> timeToIdle: the maximum amount of time an entry can remain in cache without being accessed. 
 * It is worth noting that there are no extra threads running to dispose idle items. The idle property will be checked
 * if the item has exceeded the time to idle when the Cache is accessed, and if it has it will be evicted. </li>
 * <li> useSoftReferences: whether unreferenced entry keys and values should be soft (weak) referenced or not. This property
 * should be used with care as it has a significant performance impact.</li>
 * </ul>
 *
 */
public class CacheConfiguration {

    /**
     * The policy that should be used to determine elements (entries) that should
     * be evicted when the {@link Cache} has exceeded its capacity
     *
     */
    public static enum EvictionPolicy {

        /**
         * Least recently used
         */
        LRU,
        /**
         * Least frequently used
         */
        LFU,
        /**
         * First in first out
         */
        FIFO;
    }

    /**
     * All fields are boxed so that null can mean "not set". cloneAndUpdate relies on this to keep
     * the current value for any property the update leaves null.
     */
    private Integer size;
    private EvictionPolicy evictionPolicy;
    private Long timeToLive;
    private Long timeToIdle;
    private Boolean useSoftReferences;

    /**
     * Sets the initial parameters for the cache.
     * 
     * @param size
     *          The maximum number of elements (entries) the cache can keep at
     *          any point in time.
     * @param evictionPolicy
     *          The eviction policy that will be used to evict elements when the
     *          cache has to remove elements.
     */
    public CacheConfiguration(Integer size, EvictionPolicy evictionPolicy) {
	// timeToLive, timeToIdle and useSoftReferences stay null here, i.e. unset.
	this(size, evictionPolicy, null, null);
    }

    /*
     * Private constructor used by the clone method
     */
    private CacheConfiguration() {
	// nothing here
    }

    /**
     * Constructor that takes whether soft/weak references should be used for keys and values.
     * @param useSoftReferences
     */
    public CacheConfiguration(boolean useSoftReferences) {
	// Only the reference mode is set. Size, policy and both times stay null, so merging this
	// through cloneAndUpdate changes nothing but useSoftReferences.
	this(null, null, null, null, useSoftReferences);
    }

    /**
     * Sets all the cache properties.
     * 
     * @param size
     *          The maximum number of elements (entries) the cache can keep at
     *          any point in time.
     * @param evictionPolicy
     *          The eviction policy that will be used to evict elements when the
     *          cache has to remove elements.
     * @param timeToLive
     *          The maximum time any entry should remain in the cache since the
     *          first time it was added, regardless of if or how many times it
     *          was accessed
     * @param timeToIdle
     *          The maximum amount of time an entry can remain in cache without
     *          being accessed. It is worth noting that there are no extra
     *          threads running to dispose idle items. The idle property will be
     *          checked if the item has exceeded the time to idle when the Cache
     *          is accessed, and if it has it will be evicted.
     */
    public CacheConfiguration(Integer size, EvictionPolicy evictionPolicy,
	    Long timeToLive, Long timeToIdle) {
	// useSoftReferences stays null, i.e. unset.
	this(size, evictionPolicy, timeToLive, timeToIdle, null);
    }

    /**
     * Sets all the cache properties.
     * 
     * @param size
     *          The maximum number of elements (entries) the cache can keep at
     *          any point in time.
     * @param evictionPolicy
     *          The eviction policy that will be used to evict elements when the
     *          cache has to remove elements.
     * @param timeToLive
     *          The maximum time any entry should remain in the cache since the
     *          first time it was added, regardless of if or how many times it
     *          was accessed
     * @param timeToIdle
     *          The maximum amount of time an entry can remain in cache without
     *          being accessed. It is worth noting that there are no extra
     *          threads running to dispose idle items. The idle property will be
     *          checked if the item has exceeded the time to idle when the Cache
     *          is accessed, and if it has it will be evicted.
     * @param useSoftReferences
     *          Indicates whether keys and values should be wrapped in soft/weak references.
     */    
    public CacheConfiguration(Integer size, EvictionPolicy evictionPolicy,
        Long timeToLive, Long timeToIdle, Boolean useSoftReferences) {

      this.size = size;
      this.evictionPolicy = evictionPolicy;
      this.timeToIdle = timeToIdle;
      this.timeToLive = timeToLive;
      this.useSoftReferences = useSoftReferences;
    }

    /**
     * @return the size
     */
    public Integer getSize() {
	return size;
    }

    /**
     * @return the evictionPolicy
     */
    public EvictionPolicy getEvictionPolicy() {
	return evictionPolicy;
    }

    /**
     * @return the timeToLive The maximum time any entry should remain in the
     *         cache since the first time it was added, regardless of if or how
     *         many times it was accessed.
     */
    public Long getTimeToLive() {
	return timeToLive;
    }

    /**
     * @return the timeToIdle The maximum amount of time an entry can remain in cache without
     *         being accessed. It is worth noting that there are no extra
     *         threads running to dispose idle items. The idle property will be
     *         checked if the item has exceeded the time to idle when the Cache
     *         is accessed, and if it has it will be evicted.
     */
    public Long getTimeToIdle() {
	return timeToIdle;
    }
    
    /**
     * @return the useSoftReferences Whether unreferenced entry keys and values should be soft (weak) referenced or not.
     */
    public Boolean getUseSoftReferences() {
      return useSoftReferences;
    }

    /**
     * Returns a cloned cache configuration instance with all the properties set on the given configuration updated.
     * @param conf
     * @return the cloned and updated configuration
     */
    public CacheConfiguration cloneAndUpdate(CacheConfiguration conf) {
      // Neither this instance nor conf is modified. Each property is taken from conf when
      // non-null, otherwise from this instance. Example: this is size 100, LRU and conf is size
      // null, FIFO, giving size 100, FIFO. A property can never be reset to null this way. A null
      // conf throws NullPointerException.
      CacheConfiguration ret = new CacheConfiguration();
      if(conf.evictionPolicy != null) {
        ret.evictionPolicy = conf.evictionPolicy;
      } else {
        ret.evictionPolicy = evictionPolicy; 
      }
      
      if(conf.size != null) {
        ret.size = conf.size;
      } else {
        ret.size = size;
      }
      
      if(conf.timeToIdle != null) {
        ret.timeToIdle = conf.timeToIdle;
      } else {
        ret.timeToIdle = timeToIdle;
      }
      
      if(conf.timeToLive != null) {
        ret.timeToLive = conf.timeToLive;
      } else {
        ret.timeToLive = timeToLive;
      }
      
      if(conf.useSoftReferences != null) {
        ret.useSoftReferences = conf.useSoftReferences;
      } else {
        ret.useSoftReferences = useSoftReferences;
      }
          
      return ret;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
       // Unset properties print as "null".
       StringBuilder buff = new StringBuilder();
       buff.append("size:").append(size)
       .append(",evictionPolicy:").append(evictionPolicy)
       .append(",timeToLive:").append(timeToLive)
       .append(",timeToIdle:").append(timeToIdle)
       .append(",useSoftReferences:").append(useSoftReferences);
       return buff.toString();
    }
}
