package app.navigation2

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import id.co.alrozo.R

/**
 * Helper class untuk navigasi antar Activity
 * 
 * Features:
 * - Support Intent dengan Map parameters
 * - Support Intent dengan JSON model
 * - Parsing navigation model dengan Gson
 */
object NavigationHelper {

    /**
     * Membuat Intent dengan Map parameters
     */
    @JvmStatic
    fun createIntent(
        context: Context,
        fullClassName: String,
        navigationMap: Map<out String?, String?>?
    ): Intent {
        val intent = Intent()
        // Only classes in this app's own package can be targeted.
        intent.setClassName(context.packageName, fullClassName)

        // Every entry becomes a String extra; a null map adds nothing.
        navigationMap?.forEach { (key, value) ->
            intent.putExtra(key, value)
        }

        return intent
    }

    /**
     * Launch activity dengan JSON model
     */
    @JvmStatic
    fun navigateWithModel(
        context: Context,
        fullClassName: String,
        modelJson: String,
        flags: Int? = null
    ) {
        // This key must match the one parseNavigationModel reads.
        val navigationMap = hashMapOf(
            "KEY_NAVIGATION" to modelJson
        )

        // With null flags no flags are added, and startActivity is used.
        if (flags != null) {
            startActivityWithFlags(context, fullClassName, flags, navigationMap)
        } else {
            startActivity(context, fullClassName, navigationMap)
        }
    }

    /**
     * Membuat Intent dengan JSON model
     */
    @JvmStatic
    fun createModelIntent(
        context: Context,
        fullClassName: String,
        modelJson: String
    ): Intent {
        // Same KEY_NAVIGATION key as navigateWithModel, so parseNavigationModel can read either
        // intent.
        return createIntent(
            context,
            fullClassName,
            hashMapOf("KEY_NAVIGATION" to modelJson)
        )
    }

    /**
     * Start activity dengan Map parameters
     */
    @JvmStatic
    fun startActivity(
        context: Context,
        fullClassName: String,
        navigationMap: Map<out String?, String?>?
    ) {
        // Any exception while building or starting, for example an undeclared class, is swallowed
        // and shown as a page_not_found toast.
        try {
            val intent = Intent()
            intent.setClassName(context.packageName, fullClassName)
            navigationMap?.forEach { (key, value) ->
                intent.putExtra(key, value)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Start activity dengan flags
     * 
     * Common flags:
     * - Intent.FLAG_ACTIVITY_CLEAR_TOP: Clear all activities on top
     * - Intent.FLAG_ACTIVITY_NEW_TASK: Start in new task
     * - Intent.FLAG_ACTIVITY_SINGLE_TOP: Reuse if already at top
     */
    @JvmStatic
    fun startActivityWithFlags(
        context: Context,
        fullClassName: String,
        flags: Int,
        navigationMap: Map<out String?, String?>?
    ) {
        try {
            val intent = Intent()
            intent.setClassName(context.packageName, fullClassName)
            // The intent is new, so the given flags are the only ones set.
            intent.addFlags(flags)

            navigationMap?.forEach { (key, value) ->
                intent.putExtra(key, value)
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /** Starts an activity by class name, with the map as String extras (as [startActivity]). */
    fun openActivityByName(context: Context, fullClassName: String, navigationMap: Map<String, String>?) =
        startActivity(context, fullClassName, navigationMap?.let { HashMap(it) })

    /** Starts an activity by class name with flags, with the map as String extras (as [startActivityWithFlags]). */
    fun openActivityByName(context: Context, fullClassName: String, flags: Int, navigationMap: Map<String, String>?) =
        startActivityWithFlags(context, fullClassName, flags, navigationMap?.let { HashMap(it) })

    /** [navigateWithModel] under the name the KYC opener uses. */
    fun startActivityWithJson(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    /** [navigateWithModel] under the names the screens call it by. */
    @JvmStatic
    fun navigate(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    @JvmStatic
    fun navigateTo(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    @JvmStatic
    fun open(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    @JvmStatic
    fun openActivity(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    /** [startActivityWithFlags] under the same name, for callers that pass extras. */
    @JvmStatic
    fun openActivity(context: Context, fullClassName: String, flags: Int, navigationMap: Map<out String?, String?>?) =
        startActivityWithFlags(context, fullClassName, flags, navigationMap)

    /** The same, for callers whose extras map is typed Any?: each value goes in as its text (null stays null). */
    @JvmStatic
    @JvmName("openActivityWithExtras")
    fun openActivity(context: Context, fullClassName: String, flags: Int, navigationMap: Map<out String?, Any?>?) =
        startActivityWithFlags(context, fullClassName, flags, navigationMap?.mapValues { it.value?.toString() })

    @JvmStatic
    fun openActivityWithModel(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    @JvmStatic
    fun done(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
        navigateWithModel(context, fullClassName, modelJson, flags)

    /** [createModelIntent] under the name the history filter uses. */
    @JvmStatic
    fun buildIntent(context: Context, fullClassName: String, modelJson: String): Intent =
        createModelIntent(context, fullClassName, modelJson)

    /** [parseNavigationModel] under the name the register screens use. */
    fun readExtra(intent: Intent, clazz: Class<*>): Any? = parseNavigationModel(intent, clazz)

    /**
     * Parse navigation model dari extras Intent
     */
    fun parseNavigationModel(intent: Intent, clazz: Class<*>): Any? {
        // Null when the intent has no extras or no KEY_NAVIGATION entry.
        val jsonString = intent.extras?.getString("KEY_NAVIGATION")
        return Gson().fromJson(jsonString, clazz)
    }
}
