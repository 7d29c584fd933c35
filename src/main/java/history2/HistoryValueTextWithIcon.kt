/*
 * Pairs an optional drawable with an icon position, 3 by default. Equality uses Drawable's equals,
 * which is identity unless a subclass overrides it, so two separately loaded icons can compare
 * unequal.
 */
package history2

import android.graphics.drawable.Drawable

class HistoryValueTextWithIcon(
    val iconDrawable: Drawable? = null,
    val positionIcon: Int = 3
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryValueTextWithIcon) return false

        if (iconDrawable != other.iconDrawable) return false
        if (positionIcon != other.positionIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconDrawable?.hashCode() ?: 0
        result = 31 * result + positionIcon
        return result
    }

    override fun toString(): String {
        return "HistoryValueTextWithIcon(iconDrawable=$iconDrawable, positionIcon=$positionIcon)"
    }
}
