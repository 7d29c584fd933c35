/*
 * Pairs one view with one animation event, three phase durations and a reverse flag. Equality,
 * hash code and text form all cover the same six properties.
 */
package app.animation

import android.view.View

class AnimationModel(
    var view: View,
    var animationEvents: AnimationEvent,
    var startDuration: Long,
    var holdDuration: Long,
    var endDuration: Long
) {

    /**
     * Not a constructor parameter, so it starts true and must be set after construction, yet it
     * still takes part in equality and hashing.
     */
    var withReverse: Boolean = true

    override fun toString(): String =
        "AnimationModel(view=$view, animationEvents=$animationEvents, withReverse=$withReverse, " +
            "startDuration=$startDuration, holdDuration=$holdDuration, endDuration=$endDuration)"

    /**
     * Every compared property is a var, so changing one after the model is stored in a hash-based
     * collection changes its hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationModel) return false
        if (view != other.view) return false
        if (animationEvents != other.animationEvents) return false
        if (withReverse != other.withReverse) return false
        if (startDuration != other.startDuration) return false
        if (holdDuration != other.holdDuration) return false
        return endDuration == other.endDuration
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = result * 31 + animationEvents.hashCode()
        // The flag contributes 1 or 0 before the next multiply by 31.
        result = result * 31 + (if (withReverse) 1 else 0)
        result = result * 31 + startDuration.hashCode()
        result = result * 31 + holdDuration.hashCode()
        result = result * 31 + endDuration.hashCode()
        return result
    }
}
