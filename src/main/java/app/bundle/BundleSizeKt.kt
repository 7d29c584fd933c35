/*
 * Thin wrappers that store a Size or SizeF, possibly null, into a given Bundle.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

public fun putSize(bundle: Bundle, key: String, size: Size?) {
    bundle.putSize(key, size)
}

public fun putSizeF(bundle: Bundle, key: String, sizeF: SizeF?) {
    bundle.putSizeF(key, sizeF)
}
