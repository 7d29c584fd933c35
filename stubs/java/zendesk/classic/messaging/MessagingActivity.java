// Stand-in for the Zendesk messaging SDK's conversation screen. With no chat service here it shows
// the bot label and a line saying that chat is not available.
package zendesk.classic.messaging;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import zendesk.commonui.PhotoPickerLifecycleObserver;

public class MessagingActivity extends AppCompatActivity {
    static final String EXTRA_BOT_LABEL = "zendesk.messaging.bot_label";
    static final String EXTRA_ENGINES = "zendesk.messaging.engines";

    /** Document types offered by the attachment picker. */
    public static final String[] r = {"*/*"};

    /** Where a photo taken for an attachment is saved. */
    public Uri a;
    public final PictureStore i = new PictureStore(this);
    public final ActivityHolder o = new ActivityHolder(this);
    public PhotoPickerLifecycleObserver q_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q_2 = new PhotoPickerLifecycleObserver();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        String label = getIntent().getStringExtra(EXTRA_BOT_LABEL);
        if (label != null) {
            TextView title = new TextView(this);
            title.setText(label);
            layout.addView(title);
        }
        TextView message = new TextView(this);
        message.setText("Chat is not available");
        layout.addView(message);
        setContentView(layout);
    }

    /** Holds the activity for permission checks. */
    public static final class ActivityHolder {
        public final Activity a;

        ActivityHolder(Activity activity) {
            a = activity;
        }
    }

    /** Names the file a taken picture goes to, under the app's cache directory. */
    public static final class PictureStore {
        private final Activity activity;

        PictureStore(Activity activity) {
            this.activity = activity;
        }

        public Uri createUriToSaveTakenPicture() {
            File file = new File(activity.getCacheDir(), "zendesk_photo_" + System.currentTimeMillis() + ".jpg");
            return Uri.fromFile(file);
        }
    }
}
