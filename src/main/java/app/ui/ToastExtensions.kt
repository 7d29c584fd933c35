package app.ui

import android.content.Context
import toast.ToastHelper

/**
 * Shows the app's toast on this Activity; [type] 101–104 picks its style and [yOffset] 106 keeps
 * it on screen longer (ToastHelper's SHOW_TOAST_CUSTOM_TIME).
 */
fun Context.showToast(message: String, type: Int, yOffset: Int = 105) =
    ToastHelper.showToast(this, message, type, SHOW_TOAST_CUSTOM_TIME = yOffset)
