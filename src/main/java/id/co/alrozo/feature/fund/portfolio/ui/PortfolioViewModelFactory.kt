/*
 * Creates PortfolioViewModel instances that share the NetworkModule this factory was built with,
 * stored as a ResultCallback.
 */
package id.co.alrozo.feature.fund.portfolio.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks4.ResultCallback
import di.NetworkModule
import app.portfolio.ui.PortfolioViewModel

class PortfolioViewModelFactory(
    networkModule: NetworkModule
): ViewModelProvider.Factory {

    companion object

    private val repository: ResultCallback = networkModule

    /**
     * Succeeds for PortfolioViewModel or any class it can be assigned to. Every other request
     * throws a plain Throwable.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(PortfolioViewModel::class.java)) {
            PortfolioViewModel(repository) as T
        } else {
            throw Throwable("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
