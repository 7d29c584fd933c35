package app.tasks

import java.util.concurrent.Callable

/**
 * What a TaskRunner runs: [task], whose result it hands to [handler] when that is a
 * TaskRunner.Callback.
 */
class TaskBuilder<T> {
    var handler: Any? = null
    var task: Callable<T>? = null
}
