package app.listener2

import androidx.appcompat.app.AppCompatActivity as l_2

/**
 * Single callback, invoked with the l_2 that the action concerns.
 */
interface DialogActionCallback {
    fun onDialogAction(dialog: l_2)
}
