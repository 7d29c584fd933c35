/*
 * Exposes util helpers as static methods of small objects, so callers reach the same code under
 * several object names. Many of these objects carry an identical findChildViewById that calls the
 * top-level lookup. The others give lifecycle scopes, SHA-256 hashing, LiveData failure posting,
 * JSON checks, an edit-distance similarity score and a low-memory toast. The objects keep no
 * fields.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api4.ApiResult
import database2.PrefsHelper
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Helper objects under the `util` names the screens call. The view lookups all find a descendant
 * of a binding's root by id (see findChildViewById).
 */

object ViewLookup {
    /**
     * All four names return the same result: the first view with that id under the root's
     * children, searched child by child. They return null when the root is null or is not a
     * ViewGroup.
     */
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    @JvmStatic fun <T : View> findChildView(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    @JvmStatic fun <T : View> findChild(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    @JvmStatic fun <T : View> findView(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object ViewUtils {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object ViewBindingUtils {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object BindingViews {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object Views {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object ViewBindingHelper {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object ViewFinderHelper {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
}

object AndroidUtils {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    /**
     * Coroutines launched in this scope are cancelled when the owner's lifecycle is destroyed.
     */
    @JvmStatic fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

object AndroidExtensions {
    @JvmStatic fun <T : View> findChildView(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    @JvmStatic fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

object LifecycleHelpers {
    @JvmStatic fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

object AppConstants {
    @JvmStatic fun <T : View> findChildViewById(@IdRes id: Int, view: View?): T? = util.findChildViewById(id, view)
    @JvmStatic fun activityScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
    /**
     * Passes on to AssertFormatter.hash, so the result is an unsalted SHA-256 hex digest.
     */
    @JvmStatic fun hash(value: String): String = AssertFormatter.hash(value)
}

object ActivityUtils {
    /**
     * A null context skips the action, and a non-activity context runs it at once. An activity
     * runs it only while it is neither finishing nor destroyed.
     */
    @JvmStatic fun runIfAlive(context: Context?, action: () -> Unit) = util.runIfAlive(context, action)
}

object ClickUtils {
    @JvmStatic fun setSafeClickListener(view: View, listener: View.OnClickListener) = view.setSafeClickListener(listener)
    @JvmStatic fun setSafeClickListener(view: View, onClick: (View) -> Unit) = view.setSafeClickListener(onClick)
}

object ThemeUtils {
    /**
     * Gives 0 for a null context. Otherwise it gives the colour of the resource the attribute
     * points to, or the attribute's raw data when it names no resource.
     */
    @JvmStatic fun resolveThemeColor(@AttrRes attr: Int, context: Context?): Int = util.resolveThemeColor(attr, context)
}

/** SHA-256 digests in lower-case hex; callers add their own salt where one is wanted. */
object AssertFormatter {
    @JvmStatic fun hash(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two hex digits, negative bytes included, so every
        // result is 64 characters long.
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic fun hashWithoutSalt(value: String): String = hash(value)
}

/** Failure results posted to a screen's state. */
object StringUtils {
    /**
     * postValue can be called off the main thread; the value reaches observers on the main thread,
     * and if several are posted before that, only the last is delivered.
     */
    @JvmStatic fun <T> postError(message: String?, liveData: MutableLiveData<ApiResult<T>>) =
        liveData.postValue(ApiResult.Failure(message))

    @JvmStatic fun <T> postErrorMessage(message: String?, liveData: MutableLiveData<ApiResult<T>>) =
        liveData.postValue(ApiResult.Failure(message))
}

object ResultUtils {
    @JvmStatic fun <T> postError(message: String?, liveData: MutableLiveData<ApiResult<T>>) =
        liveData.postValue(ApiResult.Failure(message))
}

/**
 * toJsonArray parses a String only when its trimmed text starts with "[". A parse failure becomes
 * null instead of an exception.
 */
object CoroutineLauncher {
    /** The value as a JSON array when it is a collection, an array or array text; else null. */
    @JvmStatic fun toJsonArray(value: Any?): JSONArray? = when (value) {
        is JSONArray -> value
        is Collection<*> -> JSONArray(value)
        is Array<*> -> JSONArray(value.toList())
        is String -> if (value.trim().startsWith("[")) try { JSONArray(value) } catch (e: Exception) { null } else null
        else -> null
    }

    @JvmStatic fun isJsonText(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return try {
            // JSONObject accepts only object text, so an array such as "[1]" gives false here.
            JSONObject(text)
            true
        } catch (e: Exception) {
            false
        }
    }
}

object MapUtils {
    @JvmStatic fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = pairs.toMap()
}

object Preconditions {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}

object BiometricManager {
    /** Similarity of two strings from 0 to 1: one less the edit distance over the longer length. */
    @JvmStatic fun similarity(first: String?, second: String?): Double {
        if (first == null || second == null) return 0.0
        val longer = maxOf(first.length, second.length)
        if (longer == 0) return 1.0
        // Only two rows of the edit-distance table are kept. This first row is the cost of
        // building each prefix of second from nothing, 0 up to its length.
        var previous = IntArray(second.length + 1) { it }
        for (i in 1..first.length) {
            val current = IntArray(second.length + 1)
            current[0] = i
            for (j in 1..second.length) {
                val cost = if (first[i - 1] == second[j - 1]) 0 else 1
                // The three choices are insertion, deletion and substitution; substitution is free
                // when the characters match.
                current[j] = minOf(current[j - 1] + 1, previous[j] + 1, previous[j - 1] + cost)
            }
            previous = current
        }
        // For "kitten" and "sitting" the distance is 3 and the longer length is 7, so the result
        // is 4/7, about 0.57.
        return (longer - previous[second.length]).toDouble() / longer
    }
}

/** Tells the user that the camera overlay was skipped for lack of memory. */
class LowMemoryToastRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    /**
     * Toast.makeText needs a thread with a Looper, so this has to run on one such as the UI
     * thread.
     */
    override fun run() {
        if (activity.isFinishing) return
        Toast.makeText(activity, activity.getString(id.co.alrozo.R.string.desc_permission_memory), Toast.LENGTH_SHORT).show()
    }
}

typealias OverlayState = app.util.OverlayState
