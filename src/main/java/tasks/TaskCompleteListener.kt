package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Told when a push task has finished; [kind] tells which one. 1: a topic subscription, whose
 * failure is only reported to the log.
 */
class TaskCompleteListener<T>(private val target: Any?, private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        if (kind == 1 && !task.isSuccessful) task.exception?.printStackTrace()
    }
}
