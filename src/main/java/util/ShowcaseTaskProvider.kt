package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a screen's showcase (app tour) steps in the fragment's lifecycle scope. */
class ShowcaseTaskProvider(private val fragment: Fragment) {
    /** Launches [task]; it is cancelled when the fragment is destroyed. */
    fun runTask(task: suspend (CoroutineScope) -> Unit): Job = fragment.lifecycleScope.launch { task(this) }
}

/** The fragment's showcase runner, as the DCA set-up screen starts its frequency tour. */
val Fragment.showCaseTaskProvider: ShowcaseTaskProvider
    get() = ShowcaseTaskProvider(this)
