package app.dataflow

import database2.PrefsHelper
import va0.q

object LazyDataFlowController : Function0<PrefsHelper.PrefsReader>, q<PrefsHelper.PrefsReader>(0) {
    /**
     * Same as DataFlowControllerSupplier: a fresh PrefsReader on every call.
     */
    override fun invoke(): PrefsHelper.PrefsReader {
        return PrefsHelper.PrefsReader()
    }
}
