/*
 * Pairs an optional drawable resource id with optional guidance text.
 */
package app.model

import androidx.annotation.DrawableRes

data class IdentityGuidanceModel (
    @DrawableRes
    val iconResId: Int?,
    val text: String?,
)
