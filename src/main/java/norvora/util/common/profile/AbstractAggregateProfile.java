/*
 * Extends a unit profile with a map of child profiles keyed by name; subclasses fill the map
 * through getProfiles, and callers walk the children through iterator in the HashMap's unspecified
 * order.
 */
package norvora.util.common.profile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractAggregateProfile extends UnitProfile {
    private final Map<String, UnitProfile> profiles = new HashMap<String, UnitProfile>();

    public AbstractAggregateProfile(String name) {
        super(name);
    }

    public Iterator<UnitProfile> iterator() {
        return profiles.values().iterator();
    }

    protected Map<String, UnitProfile> getProfiles() {
        return profiles;
    }
}
