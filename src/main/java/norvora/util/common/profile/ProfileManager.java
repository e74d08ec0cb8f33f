/*
 * Profiling entry points: begin a unit, end it, then record its time under a group and unit name,
 * or end and record in one call.
 */
package norvora.util.common.profile;

import java.io.PrintWriter;

public interface ProfileManager {
    void beginProfile();

    void endProfile();

    void recordProfile(String groupName, String unitName);

    void endProfile(String groupName, String unitName);

    void writeCSV(PrintWriter writer);
}
