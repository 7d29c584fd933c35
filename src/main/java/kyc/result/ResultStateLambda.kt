/*
 * For each OcrStep it receives, launches a coroutine in the fragment's viewScope that runs
 * InitObserverContinuation for that step, tying the work to that scope.
 */
package kyc.result

import id.co.alrozo.feature.kyc.ui.stepone.result.InitObserverContinuation
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import app.util.viewScope
import kotlinx.coroutines.launch

class ResultStateLambda(
    private val fragment: ResultFragment
) : Function1<OcrStep, Unit> {
    override fun invoke(screen: OcrStep) {
        fragment.viewScope.launch { InitObserverContinuation(screen, fragment).invokeSuspend() }
    }
}
