/*
 * Wires a per-thread unit profile timer to a master profile. beginProfile starts a unit,
 * endProfile stores its measured time, and recordProfile files that time under a group and unit
 * name and then resumes the enclosing unit.
 */
package norvora.util.common.profile;

import java.io.PrintWriter;

public class DefaultProfileManager implements ProfileManager {
    private final ProfileTimer profileTimer;
    private final MasterProfile masterProfile;

    /**
     * Carries the latest end result from endProfile to recordProfile, and is one field for all
     * threads using this manager.
     */
    private long lastInvocationTime;


    public DefaultProfileManager() {
        profileTimer = new UnitProfileTimer(BestStopWatchFactory.getInstance());
        masterProfile = new MasterProfile("Profile");
    }

    public void writeCSV(PrintWriter writer) {
        masterProfile.writeCSV(writer);
    }

    public void beginProfile() {
        profileTimer.begin();
    }

    public void endProfile() {
        lastInvocationTime = profileTimer.end();
    }

    public void recordProfile(String groupName, String unitName) {
        masterProfile.recordInvocation(groupName, unitName, lastInvocationTime);
        // Resuming only after the record is made keeps the recording cost out of the enclosing
        // unit's time.
        profileTimer.resume();
    }

    public synchronized void endProfile(String groupName, String unitName) {
        endProfile();
        recordProfile(groupName, unitName);
    }
}
