package app.text

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The app's name for a supervisor job, as a screen builds its own coroutine scope:
 * `d1_2.b().v(dispatcher)` is `SupervisorJob() + dispatcher`.
 */
object d1_2 {
    fun b(): SupervisedContext = SupervisedContext(SupervisorJob())

    /** A fresh supervisor [job]; [v] joins it with another context element. */
    class SupervisedContext(val job: Job) {
        fun v(context: CoroutineContext): CoroutineContext = job + context
    }
}
