/*
 * Holds the message catalog entries for infrastructure messages as constants. Each entry pairs the
 * shared catalog name with a key string that repeats its field name. The class has no state or
 * behaviour of its own.
 */
package norvora.util.message;

import norvora.util.exception.CatalogEntry;

/**
 * Entries of the infrastructure message catalog.
 */
public final class INFRASTRUCTURE {

  /**
   * This name is given to every entry below, so changing it moves all of their keys to a different
   * catalog at once.
   */
  private static final String kCatalog = "norvora.util.message.INFRASTRUCTURE";

  /**
   * The key passed to each entry is spelled exactly like the constant's name; a new entry should
   * keep the two equal so that the field and the key can be matched by name.
   */
  public static final CatalogEntry ID_UNHANDLED = new CatalogEntry(kCatalog, "ID_UNHANDLED");

  public static final CatalogEntry LOG_ID_INF_LOG_PROPERTIES_FOUND = new CatalogEntry(kCatalog, "LOG_ID_INF_LOG_PROPERTIES_FOUND");

  public static final CatalogEntry LOG_ID_INF_START_ARGS_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_START_ARGS_TEXT");

  public static final CatalogEntry LOG_ID_INF_END_ARGS_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_END_ARGS_TEXT");

  public static final CatalogEntry LOG_ID_INF_START_RESULT_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_START_RESULT_TEXT");

  public static final CatalogEntry LOG_ID_INF_END_RESULT_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_END_RESULT_TEXT");

  public static final CatalogEntry LOG_ID_INF_START_EXCEPTION_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_START_EXCEPTION_TEXT");

  public static final CatalogEntry LOG_ID_INF_END_EXCEPTION_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_END_EXCEPTION_TEXT");

  public static final CatalogEntry LOG_ID_INF_UNEXPECTED_EXCEPTION_TEXT = new CatalogEntry(kCatalog, "LOG_ID_INF_UNEXPECTED_EXCEPTION_TEXT");

  public static final CatalogEntry LOG_ID_INF_RESULT_OF_QUERY_REMOVED_FROM_TRANSACTION_SQL_QUERY_CACHE = new CatalogEntry(kCatalog, "LOG_ID_INF_RESULT_OF_QUERY_REMOVED_FROM_TRANSACTION_SQL_QUERY_CACHE");

  public static final CatalogEntry RUN_ID_WS_SERVICE_EXCEPTION = new CatalogEntry(kCatalog, "RUN_ID_WS_SERVICE_EXCEPTION");

  public static final CatalogEntry RUN_ID_WS_REMOTE_EXCEPTION = new CatalogEntry(kCatalog, "RUN_ID_WS_REMOTE_EXCEPTION");

  public static final CatalogEntry RUN_ID_NO_MAPPER_FOR_STRUCT = new CatalogEntry(kCatalog, "RUN_ID_NO_MAPPER_FOR_STRUCT");

  private INFRASTRUCTURE() {
    // constants only
  }
}
