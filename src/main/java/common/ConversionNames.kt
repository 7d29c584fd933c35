package common

import androidx.fragment.app.FragmentActivity
import app.ui.common.formatCompactAmount as compactAmount
import app.ui.common.formatToIdr as toIdr

/** The amount as rupiah, grouped whole units (the app's currency formatter). */
fun String.formatToIdr(): String = toIdr()

/** The amount in compact form (the app's currency formatter). */
fun String.formatCompactAmount(): String = compactAmount()

/** Shows the error sheet for [errorResponse] over this screen (see app.ui.common.showErrorBottomSheet). */
fun FragmentActivity.showErrorBottomSheet(errorResponse: app.pws.ErrorResponse?, onDismissAction: () -> Unit) =
    app.ui.common.showErrorBottomSheet(this, errorResponse, onDismissAction)
