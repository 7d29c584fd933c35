/*
 * Handles completion of a push-token task and of other tasks, picked by the type fixed at
 * construction. Type 0 saves a successful token in preferences. Type 1 also appends it to a
 * response log when logging is on, marks the UPDATE_FCM_TOKEN function in QueueRunner, and
 * subscribes or unsubscribes two messaging topics from stored preferences. Any other type cancels
 * a scheduled future once its task completes.
 */
package app.push.token;

import app.dialog3.AppHelper;
import database2.PrefsHelper;
import app.queue.QueueRunner;
import strings.StringUtils2;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCompleteListener implements OnCompleteListener {
    /**
     * A Context for types 0 and 1 and a ScheduledFuture for any other type; a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object payload;
    public final int type;

    public TokenCompleteListener(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                Context context = (Context) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed task is dropped and the stored token is left unchanged.
                if (task.isSuccessful()) {
                    String str = (String) task.getResult();
                    Intrinsics.checkNotNullExpressionValue(str, "token");
                    new PrefsHelper.PrefsReader();
                    PrefsHelper.PrefsReader.save(context, "FCM_TOKEN", str, "additional_data", null);
                    return;
                }
                return;
            case 1:
                Context context2 = (Context) this.payload;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(task, "task");
                // On failure the handler returns before any logging, saving or topic change.
                if (!task.isSuccessful()) {
                    task.getException();
                    return;
                }
                String str2 = (String) task.getResult();
                if (AppHelper.isResponseLoggingEnabled(context2)) {
                    String str3 = "#logstart#\n"
                            + AppHelper.formatDate("EEEE, dd MMMM yyyy HH:mm:ss 'GMT'Z", Calendar.getInstance().getTime())
                            + " - " + "push_notif_token" + " - " + str2 + "\n#logend#";
                    File fileStreamPath = context2.getFileStreamPath("log_response.txt");
                    // start a fresh log once the file grows beyond 10 MB
                    if (fileStreamPath.length() / 1024L / 1024L > 10L && fileStreamPath.exists()) {
                        // Whole megabytes come from integer division: 11.5 MB gives 11 and the
                        // file is deleted, while 10.9 MB gives 10 and it is kept.
                        fileStreamPath.delete();
                    }
                    try {
                        // Mode 32768 is Context.MODE_APPEND, so entries accumulate until the size
                        // check above deletes the file.
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context2.openFileOutput("log_response.txt", 32768));
                        outputStreamWriter.write(str3 + "\n\n\n");
                        outputStreamWriter.close();
                    } catch (Exception e) {
                        // logging failures are ignored
                    }
                }
                // The token is saved after the log attempt, so a write failure caught above does
                // not stop the save.
                Intrinsics.checkNotNullExpressionValue(str2, "token");
                new PrefsHelper.PrefsReader();
                PrefsHelper.PrefsReader.save(context2, "FCM_TOKEN", str2, "additional_data", null);
                boolean z = true;
                QueueRunner.setAccessValueByFunction(context2, QueueRunner.ApiFunction.UPDATE_FCM_TOKEN, true);
                new PrefsHelper.PrefsStore();
                String str4 = PrefsHelper.PrefsStore.getString(context2, "PUSH_NOTIF_SLIPPERY", "additional_data");
                Boolean bool;
                boolean booleanValue;
                // A missing value, or one that toBooleanOrNull maps to null, counts as true, so
                // the device joins slippery_android by default.
                if (str4 != null && (bool = StringUtils2.toBooleanOrNull(str4)) != null) {
                    booleanValue = bool;
                } else {
                    booleanValue = true;
                }
                if (booleanValue) {
                    NotificationPreferences.subscribeToTopic("slippery_android");
                } else {
                    NotificationPreferences.unsubscribeFromTopic("slippery_android");
                }
                new PrefsHelper.PrefsStore();
                String str5 = PrefsHelper.PrefsStore.getString(context2, "PUSH_NOTIF_NEWS", "additional_data");
                // The news topic uses the same default through z, which starts true.
                if (str5 != null) {
                    Boolean bool2 = StringUtils2.toBooleanOrNull(str5);
                    if (bool2 != null) {
                        z = bool2;
                    }
                }
                if (z) {
                    NotificationPreferences.subscribeToTopic("news_android");
                } else {
                    NotificationPreferences.unsubscribeFromTopic("news_android");
                }
                return;
            // cancel(false) does not interrupt the future's task if it is running, and it runs
            // whether this task succeeded or failed.
            default:
                ((ScheduledFuture) this.payload).cancel(false);
                return;
        }
    }
}
