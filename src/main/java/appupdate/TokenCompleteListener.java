/*
 * Reacts to a finished AppUpdateInfo task by attaching a new success listener and a new failure
 * listener, each carrying this listener's enabled flag into update handling.
 */
package appupdate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.pritanor.android.d.i;

public final class TokenCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    /**
     * Passed unchanged to both listeners created in onComplete.
     */
    public final boolean enabled;

    public TokenCompleteListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onComplete(Task<AppUpdateInfo> task) {
        UpdateResultHandler resultHandler = new UpdateResultHandler(enabled);
        task.addOnSuccessListener(new i(2, resultHandler));
        task.addOnFailureListener(new TokenFailureListener(enabled));
    }
}
