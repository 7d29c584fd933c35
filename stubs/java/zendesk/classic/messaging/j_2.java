// Stand-in for the Zendesk messaging SDK's message items: their delivery status and the reasons a
// file is refused.
package zendesk.classic.messaging;

public final class j_2 {
    private j_2() {
    }

    /** A message sent by the user. */
    public static final class j_3 {
        private j_3() {
        }

        public enum a_2 {
            PENDING, DELIVERED, FAILED, FAILED_NO_RETRY
        }
    }

    /** A file sent by the user. */
    public static final class d_2 {
        private d_2() {
        }

        public enum a_2 {
            FILE_TOO_LARGE, ATTACHMENTS_NOT_SUPPORTED, TYPE_NOT_SUPPORTED
        }
    }
}
