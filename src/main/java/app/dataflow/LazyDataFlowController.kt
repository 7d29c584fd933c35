/*
 * Stateless lambda that builds a new PrefsReader on every call, serving as EditTextValueView's
 * lazy initializer.
 */
package app.dataflow

import database2.PrefsHelper
import kotlin.jvm.internal.Lambda

object LazyDataFlowController : Function0<PrefsHelper.PrefsReader>, Lambda<PrefsHelper.PrefsReader>(0) {
    override fun invoke(): PrefsHelper.PrefsReader {
        return PrefsHelper.PrefsReader()
    }
}
