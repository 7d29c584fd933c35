package common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The deposit amount screen's dialog: a plain (untitled) dialog the screen fills with its own view
 * (the transfer confirmation) and closes again when the deposit request fails.
 */
class LoadingDialog(context: Context) : AlertDialog(context)
