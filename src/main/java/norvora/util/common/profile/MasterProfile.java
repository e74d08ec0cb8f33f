/*
 * Top of the profile tree: invocations are recorded under a group and then a unit, updating the
 * master, group and unit totals together. writeCSV then emits one row per unit, showing that
 * unit's share of the master total.
 */
package norvora.util.common.profile;

import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Iterator;

public class MasterProfile extends AbstractAggregateProfile {
    public MasterProfile(String name) {
        super(name);
    }

    public void recordInvocation(String groupName, String unitName, long invocationTime) {
        GroupProfile groupProfile = (GroupProfile) getProfiles().get(groupName);

        // Updating the master's own total here is what the percentage column in writeCSV divides
        // by.
        recordInvocation(invocationTime);
        if (groupProfile != null) {
            groupProfile.recordInvocation(unitName, invocationTime);
        } else {
            getProfiles().put(groupName, new GroupProfile(groupName, unitName, invocationTime));
        }
    }

    public void writeCSV(PrintWriter output) {
        Iterator<UnitProfile> groups = iterator();
        NumberFormat pcFormat = NumberFormat.getPercentInstance();

        // Percent format with at most two fraction digits, so a share of 0.25 prints as 25% in an
        // English locale.
        pcFormat.setMaximumFractionDigits(2);

        output.println(
                "\"Total Time (ns)\"," +
                "\"Total Time (%)\"," +
                "\"Average Time\"," +
                "\"Maximum Time\"," +
                "\"Minimum Time\"," +
                "\"Invocations\"," +
                "\"Unit Name\"," +
                "\"Group Name\"");

        while (groups.hasNext()) {
            // In the shown code, only recordInvocation fills this map, and it stores only
            // GroupProfile values, so the cast holds.
            GroupProfile group = (GroupProfile) groups.next();
            Iterator<UnitProfile> units = group.iterator();

            while (units.hasNext()) {
                UnitProfile unit = (UnitProfile) units.next();

                // The average uses integer division, so 10 ns over 3 calls shows 3. The share is
                // the unit total over the master total, so 250 of 1000 ns shows 25%.
                output.println(
                        unit.getTotalTime() +
                        "," +
                        pcFormat.format(unit.getTotalTime() /
                                (double) getTotalTime()) +
                        "," +
                        unit.getTotalTime() / unit.getInvocations() +
                        "," +
                        unit.getMaxTime() +
                        "," +
                        unit.getMinTime() +
                        "," +
                        unit.getInvocations() +
                        "," +
                        escapeCSV(unit.getName()) +
                        "," +
                        escapeCSV(group.getName()));
            }
        }
    }

    /**
     * Wraps the text in double quotes and doubles each embedded quote, so a"b becomes "a""b"; null
     * becomes an empty quoted field.
     */
    public static String escapeCSV(String string) {
        if (string == null) {
            return "\"\"";
        }
        int len = string.length();
        char[] chars = string.toCharArray();
        // Sized for the case where every character is a quote; the buffer grows if the two
        // wrapping quotes need more room.
        StringBuffer buffer = new StringBuffer(len * 2);
        buffer.append('"');

        for (int i = 0; i < len; i++) {
            char c = chars[i];
            if (c == '"') {
                buffer.append(c);
            }
            buffer.append(c);
        }
        return buffer.append('"').toString();
    }
}
