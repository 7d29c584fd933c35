package app.toast

import android.content.Context
import toast.ToastHelper

/** Shows the app's toast on [context] (an Activity); [type] 101–104 picks its style. */
fun showToast(context: Context, message: String, type: Int) = ToastHelper.showToast(context, message, type)
