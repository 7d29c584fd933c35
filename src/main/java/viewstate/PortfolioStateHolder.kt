package viewstate

import androidx.lifecycle.c0_2

interface PortfolioStateHolder {
    /**
     * The return type is nullable, so callers must handle null before use.
     */
    fun getAllocations(): c0_2<*>?
    fun clear()
    fun refresh()
    fun isLoading(): Boolean
}
