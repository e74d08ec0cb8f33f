package norvora.util.internal.perfinf.profiler;

/**
 * An invocation on the profiler's per thread stack: what was called, when it
 * was entered and exited (in nanoseconds) and the SQL it ran, if any.<br>
 * Two elements are equal when they have the same class and method signature,
 * which drives the recursion detection of {@link ProfilerSkeleton}.
 */
public class ProfilerStackElement {

  /** The called object (only stored) */
  private final Object called;

  /** The class (or layer) name */
  private final String classs;

  /** The method signature */
  private final String methodSignature;

  /** The SQL statement, null if none */
  private final String sql;

  /** Entry time in ns */
  private long entered;

  /** Exit time in ns */
  private long exited;

  /** True if this is a recursive invocation */
  private boolean recursive;

  /**
   * Constructs an element without SQL
   * 
   * @param called
   *          the called object
   * @param classs
   *          the class name
   * @param methodSignature
   *          the method signature
   */
  public ProfilerStackElement(Object called, String classs,
      String methodSignature) {
    this(called, classs, methodSignature, null);
  }

  /**
   * Constructs an element with SQL
   * 
   * @param called
   *          the called object
   * @param classs
   *          the class name
   * @param methodSignature
   *          the method signature
   * @param sql
   *          the SQL statement
   */
  public ProfilerStackElement(Object called, String classs,
      String methodSignature, String sql) {
    this.called = called;
    this.classs = classs;
    this.methodSignature = methodSignature;
    this.sql = sql;
  }

  /**
   * @param entered
   *          entry time from {@link System#nanoTime()}
   */
  public void setEntered(long entered) {
    this.entered = entered;
  }

  /**
   * @param exited
   *          exit time from {@link System#nanoTime()}
   */
  public void setExited(long exited) {
    this.exited = exited;
  }

  /**
   * @return the elapsed time in ns
   */
  public long getElapsed() {
    return exited - entered;
  }

  /**
   * @param recursive
   *          true if this is a recursive invocation
   */
  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  /**
   * @return true if this is a recursive invocation
   */
  public boolean isRecursive() {
    return recursive;
  }

  /**
   * @return the SQL statement, null if none
   */
  public String getSQLStatement() {
    return sql;
  }

  /**
   * @return the class name
   */
  public String getClasss() {
    return classs;
  }

  /**
   * @return the method signature
   */
  public String getMethodSignature() {
    return methodSignature;
  }

  /**
   * Concatenates the classs + "->" + methodSignature
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return classs + "->" + methodSignature;
  }

  /**
   * Equal when class and method signature are equal. {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof ProfilerStackElement
        && toString().equals(obj.toString());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    return toString().hashCode();
  }

}
