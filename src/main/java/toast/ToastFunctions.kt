package toast

import android.content.Context

/** [ToastHelper.showToast] (101 success, 102 failure, 103 info, 104 warning) called with the context first, as the quick-buy history detail does. */
fun showToast(context: Context, message: String, type: Int) = ToastHelper.showToast(context, message, type)
