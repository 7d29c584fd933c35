/*
 * Predicate that is true when a wrapped type, once unwrapped, is a captured type.
 */
package types.approximation

import app.text.TypeWrapper
import types.captured.CapturedType
import kotlin.jvm.internal.Lambda

object CapturedTypeFilter : Lambda<Boolean>(1), Function1<TypeWrapper, Boolean> {
    override fun invoke(it: TypeWrapper): Boolean {
        return it.unwrap() is CapturedType
    }
}
