// Stand-in for the Zendesk messaging SDK's launcher of the messaging screen.
package zendesk.classic.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class e {
    private e() {
    }

    /** Builder of the intent that opens the messaging screen. */
    public static final class a_2 {
        /** The engines that answer in the conversation, in order. */
        public List<?> b = new ArrayList<>();
        /** The label shown for the bot. */
        public String e;

        /** The intent that opens {@link MessagingActivity} with the bot label and engine ids. */
        public Intent a(Context context, List<?> configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            intent.putExtra(MessagingActivity.EXTRA_BOT_LABEL, e);
            ArrayList<String> engines = new ArrayList<>();
            for (Object engine : b) {
                if (engine instanceof Engine) engines.add(((Engine) engine).getId());
            }
            intent.putStringArrayListExtra(MessagingActivity.EXTRA_ENGINES, engines);
            return intent;
        }
    }
}
