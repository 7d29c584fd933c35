package app.util

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import database2.PrefsHelper

/**
 * Completion of a Firebase messaging task. Type 1 follows the token deletion on logout: once it
 * succeeds the stored FCM_TOKEN is emptied, since the server no longer knows it.
 */
class FirebaseTaskListener(private val context: Context, private val type: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (type == 1 && task.isSuccessful) {
            PrefsHelper.PrefsReader.save(context, "FCM_TOKEN", "", "additional_data", null)
        }
    }
}
