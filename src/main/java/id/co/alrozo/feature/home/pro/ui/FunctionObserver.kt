package id.co.alrozo.feature.home.pro.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and compares equal by that function
class FunctionObserver(private val block: (Any?) -> Unit) :
        Observer<Any?>,
        FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = block

    /**
     * Equal to any observer adapting the same function, so removeObserver with a matching block
     * finds this one.
     */
    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter && block == other.getFunctionDelegate()

    override fun hashCode() = block.hashCode()

    override fun onChanged(value: Any?) = block(value)
}
