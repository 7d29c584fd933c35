/*
 * A no-argument function object that returns a new, empty TypedValue on every call.
 */
package app.layout

import android.util.TypedValue

object TypedValueFactory : () -> TypedValue {
    override fun invoke(): TypedValue {
        return TypedValue()
    }
}
