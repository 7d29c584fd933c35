/*
 * Weakly holds a ClassLoader as a key: equality compares the referents by identity, and the hash
 * is the identity hash captured at construction.
 */
package eb0

import java.lang.ref.WeakReference

class a1_2(loader: ClassLoader) {

    val a = WeakReference(loader)

    val b = System.identityHashCode(loader)

    override fun equals(other: Any?): Boolean =
        other is a1_2 && a.get() === other.a.get()

    override fun hashCode(): Int =
        b

    override fun toString(): String =
        a.get()?.toString() ?: "<null>"
}
