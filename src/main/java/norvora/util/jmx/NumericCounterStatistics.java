/*
 * Holds an immutable snapshot of min, max, mean, standard deviation and sample count.
 * NumericCounterStatisticsAggregator.getAll() builds it, reading each value separately from its
 * own counter.
 */
package norvora.util.jmx;

public class NumericCounterStatistics {

  /**
   * A value of -1 means the aggregator had recorded no sample yet, since it starts min at -1.
   */
  private final long min;

  private final long max;

  private final float average;

  private final float stadardDeviation;

  /**
   * Zero when no sample was recorded; average and standard deviation are then 0 as well.
   */
  private final long samples;

  public NumericCounterStatistics(long min, long max, float average,
      float stadardDeviation, long samples) {
    super();
    this.min = min;
    this.max = max;
    this.average = average;
    this.stadardDeviation = stadardDeviation;
    this.samples = samples;
  }

  public long getMin() {
    return this.min;
  }

  public long getMax() {
    return this.max;
  }

  public float getAverage() {
    return this.average;
  }

  public float getStandardDeviation() {
    return this.stadardDeviation;
  }

  public long getNumberOfSamples() {
    return this.samples;
  }

  @Override
  public String toString() {
    return "Average: " + average + ", Min: " + min + ", Max: " + max
        + ", StdDev: " + stadardDeviation + ", Samples: " + samples;
  }

}
