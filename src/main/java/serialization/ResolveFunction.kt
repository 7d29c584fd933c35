/*
 * Function whose invoke ignores the given serializer list and always returns null.
 */
package serialization

import kotlin.jvm.internal.Lambda

class ResolveFunction protected constructor() : Lambda<vd0.b_2<*>?>(0),
    Function1<List<vd0.b_2<*>>, vd0.b_2<*>?> {
    override fun invoke(typeArgumentsSerializers: List<vd0.b_2<*>>): vd0.b_2<*>? {
        return null
    }
}
