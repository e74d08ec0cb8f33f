/*
 * Running statistics for one named unit: each recorded invocation adds to the total and the count
 * and widens the minimum and maximum seen.
 */
package norvora.util.common.profile;

public class UnitProfile {
    private long totalTime;
    private long invocations;

    /**
     * Sentinels that let the first invocation become both minimum and maximum; until an invocation
     * is recorded they read Long.MAX_VALUE and Long.MIN_VALUE.
     */
    private long minTime = Long.MAX_VALUE;
    private long maxTime = Long.MIN_VALUE;

    private final String name;


    public UnitProfile(String name) {
        this.name = name;
    }

    public UnitProfile(String name, long invocationTime) {
        this(name);
        recordInvocation(invocationTime);
    }

    public void recordInvocation(long invocationTime) {
        totalTime += invocationTime;
        invocations++;

        // Times 5, 2 and 9 give min 2, max 9 and total 16 over 3 invocations.
        minTime = (invocationTime < minTime) ? invocationTime : minTime;
        maxTime = (invocationTime > maxTime) ? invocationTime : maxTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getName() {
        return name;
    }

    public long getInvocations() {
        return invocations;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public long getMinTime() {
        return minTime;
    }
}
