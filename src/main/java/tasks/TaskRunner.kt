package tasks

/** The task runner ([app.tasks.TaskRunner]) as the listener dispatcher names its callback. */
object TaskRunner {
    /** Told when a task (or a request started for it) is done: [app.tasks.TaskRunner.Callback]. */
    interface Callback : app.tasks.TaskRunner.Callback
}
