/*
 * Checks whether the Java members behind a Kotlin property are reflectively accessible. Mutable
 * properties also need their setter to pass.
 */
package reflection

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

// a member without a Java counterpart counts as accessible
internal fun KProperty<*>.hasAccessibleMembers(): Boolean {
    // The result is true only when no Java member that is present reports false.
    return if (this is KMutableProperty<*>) {
        backingField?.isAccessible != false
                && getter.check?.isAccessible != false
                && setter.check?.isAccessible != false
    } else {
        backingField?.isAccessible != false
                && getter.check?.isAccessible != false
    }
}
