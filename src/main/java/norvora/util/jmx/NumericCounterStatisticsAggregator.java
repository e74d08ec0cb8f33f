package norvora.util.jmx;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class NumericCounterStatisticsAggregator {

  private static final Logger kLog = Logger
      .getLogger(NumericCounterStatisticsAggregator.class.getName());

  private final AtomicLong sum;

  private final AtomicLong sumOfSquares;

  private final AtomicLong min;

  private final AtomicLong max;

  private final AtomicLong samples;

  public NumericCounterStatisticsAggregator() {
    super();
    this.sum = new AtomicLong();
    this.sumOfSquares = new AtomicLong();
    // -1 marks "no sample yet". Accepted samples are never negative, so this marker cannot clash
    // with a real minimum.
    this.min = new AtomicLong(-1l);
    this.max = new AtomicLong();
    this.samples = new AtomicLong();

  }

  public boolean add(final long sample) {
    // Rejecting negatives keeps the -1 minimum marker and the negative-value overflow check below
    // meaningful.
    if (sample < 0) {
      // the sample is invalid - no negative number expected
      kLog.severe("The sample was negative - discarded");
      return false; // nothin done
    }
    final long newSum = this.sum.addAndGet(sample);
    final long newSamples = this.samples.incrementAndGet();
    final long newSumOfSquares = this.sumOfSquares.addAndGet(sample * sample);
    this.max.set(Math.max(sample, this.max.get()));
    // min is negative until the first sample is recorded
    if (this.min.get() < 0l) {
      this.min.set(sample);
    } else {
      this.min.set(Math.min(sample, this.min.get()));
    }

    // A negative accumulator signals overflow. All statistics, including the sample just added,
    // are discarded and true is returned.
    if (newSum < 0 || newSamples < 0 || newSumOfSquares < 0) {
      this.reset();
      // the overall statistics reset
      return true;
    } else {
      return false;
    }

  }

  public void reset() {
    this.samples.set(0l);
    this.sum.set(0l);
    this.sumOfSquares.set(0l);
    this.min.set(-1l);
    this.max.set(0l);
  }

  public long getMin() {
    return this.min.get();
  }

  public long getMax() {
    return this.max.get();
  }

  public long getNumberOfSamples() {
    return this.samples.get();
  }

  public float getAverage() {
    final long lsamples = samples.get();
    final long lsum = sum.get();
    if (lsamples == 0) {
      return 0f;
    }
    // Example: samples 2 and 4 give a sum of 6 over 2 samples, so the average is 3.0.
    return (float) lsum / lsamples;
  }

  public float getStandardDeviation() {
    final long lsamples = this.samples.get();
    final long lsum = this.sum.get();
    final long lsumOfSquares = this.sumOfSquares.get();

    if (lsamples == 0) {
      return 0f;
    }
    // calculate the average of that number
    final float average = (float) lsum / lsamples;

    // calculate standard deviation, which is a basically a value which
    // lets us to know what is a typical difference
    // between the average and samples' values
    final long stdDev = Math.round(Math.sqrt(
        ((float) (lsumOfSquares) / lsamples) - average * average));
    // Variance is the mean of squares minus the squared mean, and the root is rounded to a whole
    // number. Samples 2 and 4 give a sum of squares of 20, so 20/2 - 3*3 = 1, and 1 is returned.
    return stdDev;
  }

  public NumericCounterStatistics getAll() {
    // Each getter reads its own counters, so under concurrent adds the snapshot values may come
    // from different moments.
    return new NumericCounterStatistics(getMin(), getMax(), getAverage(),
        getStandardDeviation(), getNumberOfSamples());
  }

}
