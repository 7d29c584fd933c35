package u1

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Builds a share (ACTION_SEND) intent, like AndroidX's ShareCompat.IntentBuilder. */
class u_2(context: Context) {
    @JvmField
    val a: Intent = Intent(Intent.ACTION_SEND).apply {
        putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    }

    /** Sets the shared stream; null removes it. */
    fun b(uri: Uri?): u_2 {
        if (uri == null) {
            a.removeExtra(Intent.EXTRA_STREAM)
            return this
        }
        a.putExtra(Intent.EXTRA_STREAM, uri)
        a.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return this
    }

    /** The share intent. */
    fun a(): Intent = a
}
