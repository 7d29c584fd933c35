package app.listener2

import androidx.appcompat.app.AppCompatActivity

/**
 * Single callback, invoked with the AppCompatActivity that the action concerns.
 */
interface DialogActionCallback {
    fun onDialogAction(dialog: AppCompatActivity)
}
