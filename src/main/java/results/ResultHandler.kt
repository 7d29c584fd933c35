package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * An activity result handed to its owner, chosen by kind (as [PinResultHandler]). Kind 1 is the
 * NTA history filter screen's registration: that screen keeps no launcher from it and starts
 * nothing through it, so no result ever reaches this callback and nothing is done for it.
 */
class ResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> Unit
        }
    }
}
