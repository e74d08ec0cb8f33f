package norvora.util.common.path;

/**
 * Gives access to the data items that paths point to. Implementations are
 * supplied by the callers that render texts and components.
 */
public interface DataAccessor {

  /**
   * Gets the value of the data item at a path.
   *
   * @param path
   *          the path of the data item.
   * @return the value of the data item.
   * @throws DataAccessException
   *           if the value cannot be read.
   */
  String get(Path path) throws DataAccessException;
}
