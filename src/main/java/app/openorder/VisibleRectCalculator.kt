/*
 * Stores in the shared BooleanRef whether any part of the fragment's container is visible on
 * screen, as getGlobalVisibleRect reports; the rectangle it fills is discarded.
 */
package app.openorder

import android.graphics.Rect
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import kotlin.jvm.internal.Ref

internal class VisibleRectCalculator(
    private val visibleRect: Ref.BooleanRef,
    private val fragment: OpenOrderFragment
) : () -> Unit {

    override fun invoke() {
        val rect = Rect()
        val isVisible = fragment.binding!!.container.getGlobalVisibleRect(rect)
        visibleRect.element = isVisible
    }
}
