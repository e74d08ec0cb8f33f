/*
 * Applies a cache invalidation message to the caches reachable from this class loader. The
 * message's group name selects a cache group, falling back to the default group when that name is
 * null; its cache name then selects a cache within the group. A non-null entry key removes just
 * that entry, while a null key clears the whole cache. A missing group or cache is only logged as
 * a warning, and nothing is thrown.
 */
package norvora.util.cache.internal;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheGroup;
import norvora.util.cache.CacheInvalidationMessage;
import norvora.util.cache.CacheManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class for cross cache invalidation. For internal use only.
 */
public final class CacheInvalidationHelper {

  /**
   * Logs under the cache manager's logger name, so that logger's level settings govern these
   * messages.
   */
  private static final Logger kLog = Logger.getLogger(CacheManager.class.getName());
  
  private CacheInvalidationHelper() {
    //Nothing here
  }
  
  /**
   * Performs an invalidation based on the content of the specified message. 
   * For internal use only.
   * 
   * @param msg
   */
  public static <K> void invalidate(CacheInvalidationMessage<K> msg) {
    
    String cgName = msg.getCacheGroupName();
    CacheGroup cg = null;
    
    if(cgName == null) {
      cg = CacheManager.getDefaultCacheGroup();
    } else {
      cg = CacheManager.getCacheGroup(cgName);
    }
    
    if(cg != null) {
      Cache c = cg.getCache(msg.getCacheName());
      if(c != null) {
        
        K key = msg.getEntryKey();
        
        if(key != null) {
          c.remove(key);
          // The level check skips building the message string when FINEST logging is off.
          if (kLog.isLoggable(Level.FINEST)) {
            kLog.finest("Invalidated entry for key: " + msg.getEntryKey() + " in cache " + c.getName() + " for classloader " + CacheInvalidationHelper.class.getClassLoader());
          }
        } else {
          c.clear();
          if (kLog.isLoggable(Level.FINEST)) {
            kLog.finest("Invalidated all entries in cache " + c.getName() + " for classloader " + CacheInvalidationHelper.class.getClassLoader());
          }
        }
      } else {
        if (kLog.isLoggable(Level.WARNING)) {
          kLog.log(Level.WARNING, "Cache " + msg.getCacheName() + " could not be found in this process.");
        }
      }
    } else {
      if (kLog.isLoggable(Level.WARNING)) {
        kLog.log(Level.WARNING, "Cache group " + msg.getCacheGroupName() + " could not be found in this process.");
      }
    }
    
  }

}
