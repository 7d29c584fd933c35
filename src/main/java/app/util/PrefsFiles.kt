package app.util

import android.content.Context
import database2.PrefsHelper

/** Writes [value] under [key] in the preferences file [fileName]. */
fun save(ctx: Context, key: String, value: String, fileName: String) {
    PrefsHelper().putString(ctx, key, value, fileName, null)
}

/** Empties the whole preferences file [fileName]. */
fun clear(ctx: Context, fileName: String) {
    PrefsHelper().remove(ctx, fileName)
}

/** The value under [key] in the preferences file [fileName] ("" when there is none). */
fun read(context: Context, fileName: String, key: String): String =
    PrefsHelper().getString(context, fileName, key)
