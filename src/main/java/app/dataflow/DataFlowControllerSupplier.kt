package app.dataflow

import database2.PrefsHelper
import kotlin.jvm.internal.Lambda

object DataFlowControllerSupplier : Lambda<PrefsHelper.PrefsReader>(0), Function0<PrefsHelper.PrefsReader> {
    /**
     * Each call returns a new PrefsReader; nothing is cached in this object.
     */
    override fun invoke(): PrefsHelper.PrefsReader = PrefsHelper.PrefsReader()
}
