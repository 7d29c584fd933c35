package app.navigation2

import android.content.Context

/** NavigationHelper's openers as the screens import them one by one. */
fun navigateWithModel(context: Context, fullClassName: String, modelJson: String, flags: Int? = null) =
    NavigationHelper.navigateWithModel(context, fullClassName, modelJson, flags)

/** Starts the activity named [fullClassName] with [navigationMap] as string extras. */
fun Context.startActivity(fullClassName: String, navigationMap: Map<String, String>?) =
    NavigationHelper.startActivity(this, fullClassName, navigationMap?.let { HashMap(it) })
