package norvora.util.internal.perfinf.profiler;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This represents an element in a node in the tree.<br>
 * This element contains information about the invoked methods<br>
 * The information could be:
 * <ul>
 * <li>the average time that it took to execute it {@link #getAverage()}</li>
 * <li>the method signature {@link #methodSignature}</li>
 * <li>the class name {@link #className}</li>
 * <li>the invocation count {@link #count}</li>
 * <li>the recursive invocation count {@link #countRecursive}</li>
 * <li>the max time it took for the aggregate nodes {@link #max}</li>
 * <li>the min time it took for the aggregate nodes {@link #min}</li>
 * <li>information about the SQL data</li>
 * </ul>
 * <br>
 */
public class ProfilerNodeElement {

  /** Fully qualified name of the class */
  private final String className;

  /** Method signature */
  private final String methodSignature;

  /** Sum of the elapse times executed by this method at this node */
  private long sum;

  /** Number of aggregated records in this method */
  private long count;

  /** Max timing */
  private long max;

  /** Min timing */
  private long min;

  /** SQL Data */
  private Map<String, ProfilerSQLElement> sqlData;

  /** Number of recursive calls in this method at this node */
  private long countRecursive;

  /**
   * Constructs a node element with the provided information
   * 
   * @param classs
   * @param method
   */
  public ProfilerNodeElement(String classs, String method) {
    // Leaves count, sum, min and max at zero until an update arrives.
    this.className = classs;
    this.methodSignature = method;
  }

  /**
   * Constructs a node element with the provided stack element
   * 
   * @param pse
   */
  public ProfilerNodeElement(ProfilerStackElement pse) {
    this.className = pse.getClasss();
    this.methodSignature = pse.getMethodSignature();
    update(pse);
  }

  /**
   * Populates the element with the aggregate values of the the provided stack
   * element
   * 
   * @param el
   *          the stack element to aggregate in this node
   */
  public void update(ProfilerStackElement el) {
    // Each stack element counts as one call, and its elapsed time is added to sum for the average.
    count++;
    if(el.isRecursive()) {
      countRecursive++;
    }
    sum += el.getElapsed();

    updateMinMax(el.getElapsed());
    String sql = el.getSQLStatement();

    if(sql != null) {
      if(sqlData == null) {
        sqlData = new ConcurrentHashMap<String, ProfilerSQLElement>();
      }
      // Statements are keyed by their text. A repeat adds its count of 1 to the existing entry
      // instead of creating a new one.
      ProfilerSQLElement psd = new ProfilerSQLElement(sql);
      ProfilerSQLElement oldPsd = sqlData.get(sql);
      if(oldPsd == null) {
        sqlData.put(sql, psd);
      } else {
        oldPsd.update(psd);
      }
    }
  }

  private void updateMinMax(long val) {
    // updates the min max with the value
    max = Math.max(max, val);
    // A min of zero means unset, so the next value replaces it. Elapsed 0 then 5 leaves min 5.
    if(min == 0) {
      min = val;
    } else {
      min = Math.min(min, val);
    }
  }

  /**
   * Synchronizes the object with the information provides by the provided
   * element.
   * 
   * @param value
   *          the {@link ProfilerNodeElement} to take into account for calculating
   *          the new average
   */
  public void update(ProfilerNodeElement value) {

    // Adding sums and counts keeps the average exact. Sum 30 over count 3 merged with sum 10 over
    // count 1 gives 40 / 4 = 10.
    count += value.count;
    countRecursive += value.countRecursive;
    sum += value.sum;
    // Passing both the other's max and min through updateMinMax widens this range to cover both
    // elements.
    updateMinMax(value.max);
    updateMinMax(value.min);

    if(value.sqlData != null) {
      if(sqlData == null) {
        // Takes the other element's map itself, not a copy. Later merges into this element
        // therefore also show up in that map.
        sqlData = value.sqlData;
      } else {
        for(Map.Entry<String, ProfilerSQLElement> entry : value.sqlData.entrySet()) {
          ProfilerSQLElement sd = sqlData.get(entry.getKey());
          if(sd != null) {
            sd.update(entry.getValue());
          } else {
            sqlData.put(entry.getKey(), entry.getValue());
          }
        }
      }
    }
  }

  /**
   * return the average time for the aggregated nodes on this element
   * 
   * @return the average
   */
  public double getAverage() {
    // A zero count yields 0 instead of dividing by zero.
    return count == 0 ? 0 : (double) sum / count;
  }

  /**
   * @return the className
   */
  public String getClassName() {
    return className;
  }

  /**
   * @return the methodSignature
   */
  public String getMethodSignature() {
    return methodSignature;
  }

  /**
   * return the number of times the method was called
   * 
   * @return {@link #count}
   */
  public long getCount() {
    return count;
  }

  /**
   * return the number of times the method is called recursively
   * 
   * @return {@link #countRecursive}
   */
  public long getCountRecursive() {
    return countRecursive;
  }

  /**
   * @return the max
   */
  public long getMax() {
    return max;
  }

  /**
   * @return the min
   */
  public long getMin() {
    return min;
  }

  /**
   * @return the sqlData
   */
  public Map<String, ProfilerSQLElement> getSqlData() {
    // Returns a read-only view, or null when no SQL was recorded. Callers must check for null, as
    // toXML does.
    return sqlData == null ? null : Collections.unmodifiableMap(sqlData);
  }

  /**
   * Concatenates the className + "->" + methodSignature
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return className + "->" + methodSignature;
  }
}
