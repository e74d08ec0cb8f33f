/*
 * Stores query results under SQLQueryCacheKey in a named transaction-local cache.
 * sqlStatementExecuted drops every entry whose key reports being affected by a statement on the
 * given table, so later lookups in the same transaction don't see stale rows.
 */
package norvora.util.transaction;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheManagerEjb;
import norvora.util.exception.LocalisableString;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.resources.Trace;

import java.util.Iterator;

/**
 * Used by the cachable data access interface to manage query caches within a transaction
 */
public class SQLQueryCache {

  private final Cache<SQLQueryCacheKey, Object[]> cache;
  
  protected SQLQueryCache(String cacheName) {
    // Each instance creates a new transaction-local cache group and takes the named cache from it.
    cache = CacheManagerEjb.createTransactionLocalCacheGroup().getCache(cacheName);
  }

  public void sqlStatementExecuted(String affectedTable) {
    
    // Matching entries are removed through the iterator while walking the keys, not through the
    // cache.
    Iterator<SQLQueryCacheKey> cacheKeySetIterator = cache.getKeyIterator();
    while(cacheKeySetIterator.hasNext()) {
      SQLQueryCacheKey key = cacheKeySetIterator.next();
      if(key.isAffectedBySQLStatement(affectedTable)) {
        cacheKeySetIterator.remove();
        
        // The log message is only built when ultra-verbose tracing is on, so normal runs skip
        // formatting the SQL and parameters.
        if (Trace.atLeast(Trace.kTraceUltraVerbose)) {
          LocalisableString addingItemToCache = new LocalisableString(INFRASTRUCTURE.LOG_ID_INF_RESULT_OF_QUERY_REMOVED_FROM_TRANSACTION_SQL_QUERY_CACHE);
          addingItemToCache.arg(key.getSQL());
          addingItemToCache.arg(key.getParametersAsFormattedString());
          Trace.kTopLevelLogger.info(addingItemToCache.getMessage());
        }
      }
    }
    
  }

  public void clear() {
    cache.clear();    
  }

  /**
   * Only subclasses or package code can populate or read the cache.
   */
  protected void put(SQLQueryCacheKey key, Object[] objects) {
    cache.put(key,  objects);
    
  }

  protected Object[] get(SQLQueryCacheKey key) {
    return cache.get(key);
  }

}
