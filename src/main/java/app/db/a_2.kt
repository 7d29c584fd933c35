/*
 * A one-argument function object whose invoke ignores its argument and always returns null.
 */
package app.db

import kotlin.jvm.internal.Lambda

class a_2 : Lambda<Any?>(1), Function1<f3.b_2, Any?> {
    override fun invoke(it: f3.b_2): Any? {
        return null
    }

    companion object {
        const val c: Int = 0

        init {
            a_2()
        }
    }
}
