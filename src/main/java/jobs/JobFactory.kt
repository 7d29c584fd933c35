package jobs

import kotlinx.coroutines.Job

/** Makes the job a screen's coroutine scope runs under, so the screen can cancel all its work at once. */
object JobFactory {
    @JvmStatic
    fun newJob(): Job = Job()
}
