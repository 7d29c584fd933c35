/*
 * Adapts a two-String callback into a Lambda subclass and passes both arguments straight through.
 */
package app.feature.pin

import kotlin.jvm.internal.Lambda

class StringPairInvoker(private val callback: Function2<String, String, Unit>) :
    Lambda<Unit>(2), Function2<String, String, Unit> {

    override fun invoke(value1: String, value2: String) {
        callback.invoke(value1, value2)
    }
}
