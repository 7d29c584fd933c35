/*
 * A no-argument function object that returns a fresh b_2 on every call.
 */
package app.layout

import androidx.constraintlayout.widget.b_2

object LayoutParamsFactory : () -> b_2 {
    override fun invoke(): b_2 {
        return b_2()
    }
}
