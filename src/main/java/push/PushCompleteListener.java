/*
 * Passes a completed Play services Task, together with the stored Context and SmartPush instance,
 * to the static SmartPush.b, adding no logic of its own.
 */
package push;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pritanor.android.smartechpush.SmartPush;

public final class PushCompleteListener implements OnCompleteListener {

    public final SmartPush smartPush;
    public final Context context;

    public PushCompleteListener(Context context, SmartPush smartPush) {
        this.smartPush = smartPush;
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        SmartPush.b(smartPush, context, task);
    }
}
