/*
 * Shows a one-step showcase that highlights the frequency view through the fragment's showcase
 * dependency under its own chain id, unless that chain was skipped. ShowcaseFrequencyTask wraps it
 * as a suspend task and ignores the scope it is given.
 */
package app.dca.setup

import app.ui.binding2.SetupDcaBinding
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import id.co.alrozo.wallet_idr.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun showFrequencyShowcase(fragment: SetupDcaFragment) {
    // Pauses half a second first; the delay is cancellable, so cancelling the caller's coroutine
    // also drops the showcase.
    delay(500)
    // Views, titles and contents are parallel arrays of one entry each.
    fragment.dependency.value.showIfNotSkipped(
        context = fragment.hostContext,
        chainId = "SHOWCASE_DCA_FREQUENCY",
        viewsToHighlight = arrayOf(
            (fragment.binding as SetupDcaBinding).frequencyView,
        ),
        titles = arrayOf(
            fragment.hostContext.resources.getString(R.string.showcase_dca_frequency_title),
        ),
        contents = arrayOf(
            fragment.hostContext.resources.getString(R.string.showcase_dca_frequency_desc),
        ),
    )
}

/** [showFrequencyShowcase] as a task the setup screen hands to its showcase runner. */
class ShowcaseFrequencyTask(private val fragment: SetupDcaFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showFrequencyShowcase(fragment)
}
