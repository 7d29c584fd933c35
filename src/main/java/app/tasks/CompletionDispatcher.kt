package app.tasks

import app.startup.StartupCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hands a finished task to [target]; [type] tells what target is. 2: a push provider's token
 * lookup (StartupCallback), which gets the id on success and onComplete (try the next provider)
 * when the lookup failed.
 */
class CompletionDispatcher<T>(private val target: Any, private val type: Int) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        when (type) {
            2 -> {
                val callback = target as StartupCallback
                val id = if (task.isSuccessful) task.result as? String else null
                if (id != null) callback.onError(id) else callback.onComplete()
            }
        }
    }
}
