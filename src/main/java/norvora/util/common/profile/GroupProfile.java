/*
 * Aggregates time for one group: each invocation adds to the group's own totals and to the child
 * unit profile of that name, which is created on first use.
 */
package norvora.util.common.profile;

public class GroupProfile extends AbstractAggregateProfile {
    public GroupProfile(String name) {
        super(name);
    }

    public GroupProfile(String groupName, String unitName, long invocationTime) {
        super(groupName);
        recordInvocation(unitName, invocationTime);
    }

    public void recordInvocation(String unitName, long invocationTime) {
        UnitProfile unitProfile = (UnitProfile) getProfiles().get(unitName);

        // The group's totals are updated on every call, whether or not the unit already exists.
        recordInvocation(invocationTime);
        if (unitProfile != null) {
            unitProfile.recordInvocation(invocationTime);
        } else {
            getProfiles().put(unitName, new UnitProfile(unitName, invocationTime));
        }
    }
}
