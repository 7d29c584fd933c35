package app.tasks

/**
 * Runs a TaskBuilder's task on the thread it is started on. A failure of the task is printed and
 * ends the run; the handler, when it is a [Callback], hears when the task is done.
 */
class TaskRunner<T>(private val builder: TaskBuilder<T>) : Runnable {

    interface Callback {
        fun onComplete()
    }

    override fun run() {
        try {
            builder.task?.call()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        (builder.handler as? Callback)?.onComplete()
    }
}
