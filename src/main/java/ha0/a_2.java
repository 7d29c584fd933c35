package ha0;

import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;

/** The groups of a regex match (Kotlin's MatchGroupCollection under its compiled name). */
public final class a_2 {
    public final MatchGroupCollection groups;

    public a_2(MatchGroupCollection groups) {
        this.groups = groups;
    }

    /** The group at index, or null when it took part in no match. */
    public MatchGroup g(int index) {
        return groups.get(index);
    }
}
