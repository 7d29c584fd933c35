// Stand-in for the Zendesk UI kit's holder of the messaging screen's activity.
package zendesk.commonui;

import androidx.appcompat.app.AppCompatActivity;

public final class f_2 {
    public final AppCompatActivity a;

    public f_2(AppCompatActivity activity) {
        a = activity;
    }
}
