package app.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import id.co.alrozo.R
import java.io.File
import java.security.SecureRandom
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared helpers the generated bindings, views and screens reach through one name: child-view
 * lookups by id (id first, then the root), lifecycle scopes, a few string and URL helpers, the
 * styleable arrays of the custom views, and the process-wide values the liveness code reads.
 */
open class ViewFinder protected constructor() {

    /** LivenessSdk extends this class, so its members are the class's statics. */
    companion object {

    private const val TAG = "ViewFinder"

    /** Logs a warning of the liveness SDK's set-up. */
    @JvmStatic
    fun printWarning(message: String) {
        Log.w(TAG, message)
    }

    /** The application context, kept by whoever starts the liveness and recorder code. */
    @JvmField
    var appContext: Context? = null

    /** The context the liveness session runs in. */
    @JvmField
    var context: Context? = null

    /** The id bound to the liveness session, if any. */
    @JvmField
    var userId: String? = null

    /** The hashed account id handed to the liveness SDK. */
    @JvmField
    var userHash: String? = null

    /** The symbol and side of the demo order last placed. */
    @JvmField
    var symbol: String? = null

    @JvmField
    var tradeSide: String? = null

    /** The initialisation vector the face upload encrypts its request with (16 random bytes). */
    @JvmField
    val iv: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }

    @JvmField
    val GENERAL_OVERLAY_VIEW: IntArray = R.styleable.GeneralOverlayView

    @JvmField
    val warningWithWebviewAttrs: IntArray = R.styleable.WarningWithWebview

    @JvmField
    val EditTextPasswordWithLabel: IntArray = R.styleable.EditTextPasswordWithLabel

    @JvmField
    val CustomVerificationEditText: IntArray = R.styleable.CustomVerificationEditText

    @JvmField
    val CustomCurrencyEdittext: IntArray = R.styleable.CustomCurrencyEdittext

    /**
     * Looks for [id] among the descendants of [rootView] (not the root itself), as view bindings
     * do; null when the root is no ViewGroup or nothing has the id.
     */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> find(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findById(id: Int, rootView: View?): T? = findChildViewById(id, rootView)

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleScopeHandle = LifecycleScopeHandle(owner.lifecycleScope)

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleScopeHandle = lifecycleScope(owner)

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleScopeHandle = lifecycleScope(owner)

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleScopeHandle = lifecycleScope(owner)

    @JvmStatic
    fun forContext(owner: LifecycleOwner): LifecycleScopeHandle = lifecycleScope(owner)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    @JvmOverloads
    fun log(message: String = "") {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun warnMissingUserId() {
        Log.w(TAG, "No user id is bound to the liveness session")
    }

    /** Shows [message] as a toast when a context is known, and logs it. */
    @JvmStatic
    fun showMessage(message: String?) {
        Log.i(TAG, message.orEmpty())
        val ctx = appContext ?: context ?: return
        Toast.makeText(ctx, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    /** The email without its dots, the form the account is identified by in reports and chat. */
    @JvmStatic
    fun removeDots(value: String?): String = value.orEmpty().replace(".", "")

    @JvmStatic
    fun normalize(email: String?): String = removeDots(email)

    @JvmStatic
    fun toUserId(email: String?): String = removeDots(email)

    @JvmStatic
    fun toTrackingId(email: String?): String = removeDots(email)

    @JvmStatic
    fun encodeEmail(email: String?): String = removeDots(email)

    @JvmStatic
    fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()

    @JvmStatic
    fun isWebUrl(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme?.lowercase(Locale.ROOT) }
        return scheme == "http" || scheme == "https"
    }

    /** A page of the app's own site, shown in the in-app viewer rather than handed to a browser. */
    @JvmStatic
    fun isInternalUrl(url: String?): Boolean {
        if (!isWebUrl(url)) return false
        val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
        return host == "alrozo.co.id" || host.endsWith(".alrozo.co.id")
    }

    /**
     * Copies [file] into the shared Pictures (or Downloads) collection through MediaStore and
     * returns the path the media scanner should index.
     */
    @JvmStatic
    @SuppressLint("InlinedApi")
    @Suppress("DEPRECATION")
    fun copyToSharedStorage(context: Context, file: File, authority: String): String {
        val mime = mimeOf(file)
        val image = mime.startsWith("image/")
        val dir = if (image) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_DOWNLOADS
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                dir + File.separator + authority
            )
        }
        val collection = if (image) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: throw IllegalStateException("MediaStore refused ${file.name}")
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return File(Environment.getExternalStoragePublicDirectory(dir), authority + File.separator + file.name).absolutePath
    }

    /** Before Android Q: copies [file] into the public Pictures/[authority] folder. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun copyToSharedStorageLegacy(file: File, authority: String): String {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), authority)
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, file.name)
        file.copyTo(target, overwrite = true)
        return target.absolutePath
    }

    private fun mimeOf(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: "application/octet-stream"
    }
}

/**
 * A lifecycle owner's coroutine scope, with the launch-when-state helpers under the names the
 * screens call them by (d: created, e: started, f: resumed).
 */
class LifecycleScopeHandle(val scope: LifecycleCoroutineScope) : CoroutineScope {

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenCreated(block)

    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenStarted(block)

    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job = scope.launchWhenResumed(block)

    fun d(block: suspend CoroutineScope.() -> Unit): Job = launchWhenCreated(block)

    fun e(block: suspend CoroutineScope.() -> Unit): Job = launchWhenStarted(block)

    fun f(block: suspend CoroutineScope.() -> Unit): Job = launchWhenResumed(block)

    /** Runs once the owner is resumed, so dialogs are not shown over a stopped screen. */
    fun launchWhenReady(block: suspend CoroutineScope.() -> Unit): Job = launchWhenResumed(block)

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
