package id.co.alrozo.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>
/**
 * Build a new instance of an observer from a lambda function.
 *
 * @param function lambda function to be used as [Observer.onChanged].
 */(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(it: T) {
        function(it)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Compare functionAdapters.
     *
     * @param other object to compare against, should be an [Observer] and [FunctionAdapter]
     * @return `true` if the function delegate of the given object matches the current object's
     * function, otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function are equal, so removeObserver with a fresh wrapper
        // finds the registered one. hashCode follows the function to stay consistent with this.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
