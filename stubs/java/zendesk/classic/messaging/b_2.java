// Stand-in for the Zendesk messaging SDK's conversation events.
package zendesk.classic.messaging;

import java.util.Date;

public abstract class b_2 {
    public final String a;
    public final Date b;

    protected b_2(String type, Date timestamp) {
        a = type;
        b = timestamp;
    }

    /** The user started typing. */
    public static final class o_2 extends b_2 {
        public o_2(Date timestamp) {
            super("typing_started", timestamp);
        }
    }
}
