/*
 * Bundles the settings for drawing icons on a text view: a drawable resource for each side, tint,
 * size and padding, plus Drawable objects set after construction. toString, equals and hashCode
 * all cover the same fifteen properties, so instances whose fields match compare equal and hash
 * alike.
 */
package app.ui.params

import android.graphics.drawable.Drawable

/**
 * compoundDrawablePadding and iconSize are fixed at construction; every other property can be
 * reassigned later.
 */
class VectorTextViewParams(
    var drawableLeftRes: Int? = null,
    var drawableRightRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    val compoundDrawablePadding: Int? = null,
    val iconSize: Int? = null,
    var compoundDrawablePaddingRes: Int? = null,
    var tintColorRes: Int? = null,
    var widthRes: Int? = null,
    var heightRes: Int? = null,
    var squareSizeRes: Int? = null,
) {
    override fun toString(): String =
        "VectorTextViewParams(drawableLeftRes=$drawableLeftRes, drawableRightRes=$drawableRightRes, drawableBottomRes=$drawableBottomRes, drawableTopRes=$drawableTopRes, drawableLeft=$drawableLeft, drawableRight=$drawableRight, drawableBottom=$drawableBottom, drawableTop=$drawableTop, compoundDrawablePadding=$compoundDrawablePadding, iconSize=$iconSize, compoundDrawablePaddingRes=$compoundDrawablePaddingRes, tintColorRes=$tintColorRes, widthRes=$widthRes, heightRes=$heightRes, squareSizeRes=$squareSizeRes)"

    /**
     * The Int? properties compare by value, so two nulls match, and the Drawables compare with
     * their own equals.
     */
    override fun equals(other: Any?): Boolean = this === other || (
            other is VectorTextViewParams &&
                    drawableLeftRes == other.drawableLeftRes &&
                    drawableRightRes == other.drawableRightRes &&
                    drawableBottomRes == other.drawableBottomRes &&
                    drawableTopRes == other.drawableTopRes &&
                    drawableLeft == other.drawableLeft &&
                    drawableRight == other.drawableRight &&
                    drawableBottom == other.drawableBottom &&
                    drawableTop == other.drawableTop &&
                    compoundDrawablePadding == other.compoundDrawablePadding &&
                    iconSize == other.iconSize &&
                    compoundDrawablePaddingRes == other.compoundDrawablePaddingRes &&
                    tintColorRes == other.tintColorRes &&
                    widthRes == other.widthRes &&
                    heightRes == other.heightRes &&
                    squareSizeRes == other.squareSizeRes
            )
    /**
     * These four are not constructor parameters, so they start null and must be assigned
     * afterwards. Because they are mutable and feed equals and hashCode, changing one while the
     * instance sits in a hash-based collection leaves it unfindable there.
     */
    var drawableLeft: Drawable? = null
    var drawableRight: Drawable? = null
    var drawableBottom: Drawable? = null
    var drawableTop: Drawable? = null

    /**
     * Folds each property in declaration order as result = 31 * result + hash, with null as 0. All
     * nulls give 0. With only squareSizeRes = 7 set, the result is 7, since that property is
     * folded last. Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = drawableLeftRes?.hashCode() ?: 0
        result = 31 * result + (drawableRightRes?.hashCode() ?: 0)
        result = 31 * result + (drawableBottomRes?.hashCode() ?: 0)
        result = 31 * result + (drawableTopRes?.hashCode() ?: 0)
        result = 31 * result + (drawableLeft?.hashCode() ?: 0)
        result = 31 * result + (drawableRight?.hashCode() ?: 0)
        result = 31 * result + (drawableBottom?.hashCode() ?: 0)
        result = 31 * result + (drawableTop?.hashCode() ?: 0)
        result = 31 * result + (compoundDrawablePadding?.hashCode() ?: 0)
        result = 31 * result + (iconSize?.hashCode() ?: 0)
        result = 31 * result + (compoundDrawablePaddingRes?.hashCode() ?: 0)
        result = 31 * result + (tintColorRes?.hashCode() ?: 0)
        result = 31 * result + (widthRes?.hashCode() ?: 0)
        result = 31 * result + (heightRes?.hashCode() ?: 0)
        result = 31 * result + (squareSizeRes?.hashCode() ?: 0)
        return result
    }
}
