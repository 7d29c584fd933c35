package app.dataflow

import database2.PrefsHelper
import va0.q

object DataFlowControllerSupplier : q<PrefsHelper.PrefsReader>(0), Function0<PrefsHelper.PrefsReader> {
    /**
     * Each call returns a new PrefsReader; nothing is cached in this object.
     */
    override fun invoke(): PrefsHelper.PrefsReader = PrefsHelper.PrefsReader()
}
