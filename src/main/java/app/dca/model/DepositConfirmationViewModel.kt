/*
 * Holds only an Android Context, which is passed in at construction.
 */
package app.dca.model

import android.content.Context

class DepositConfirmationViewModel(
    val context: Context
)
