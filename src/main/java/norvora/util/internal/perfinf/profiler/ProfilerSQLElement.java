package norvora.util.internal.perfinf.profiler;

/**
 * This class represents the SQL data for the {@link ProfilerNodeElement}
 * of the {@link ProfilerNode}
 */
public class ProfilerSQLElement {

  /** the prepared statement and/or bind variables */
  private final String sqlStatement;

  /** the number of times this statement was invoked */
  private long count;

  /**
   * Constructor
   * 
   * @param sql
   *          statement to execute
   */
  public ProfilerSQLElement(String sql) {
    sqlStatement = sql;
    // Each new element stands for one invocation of its statement.
    count = 1;
  }

  /**
   * Gets the sql statement to be executed
   * 
   * @return the sqlStatement
   */
  public String getSqlStatement() {
    return sqlStatement;
  }

  /**
   * Return the count for this statement
   * 
   * @return count
   */
  public long getCount() {
    return count;
  }

  /**
   * Adds the invocation count of the other element to this one
   * 
   * @param other
   *          other that holds additional information for the statement
   */
  public void update(ProfilerSQLElement other) {
    // Merging adds invocation counts, e.g. 1 + 1 = 2. The statement text is not compared here.
    count = count + other.count;
  }

}
