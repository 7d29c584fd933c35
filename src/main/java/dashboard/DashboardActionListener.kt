package dashboard

/**
 * The screens' listener for a load they asked of GeneralUseCase, under the names each screen
 * gives its steps. A failure reaches [onError], [onNetworkError] and [b]; the end of the load
 * reaches [hideLoading], [hideProgress] and [c]. A screen overrides the names it uses.
 */
interface DashboardActionListener : app.listener.DashboardActionListener {
    override fun onFailure() {
        onError()
        onNetworkError()
        b()
    }

    override fun onComplete() {
        hideLoading()
        hideProgress()
        c()
    }

    fun onError() {}

    fun onNetworkError() {}

    fun b() {}

    fun hideLoading() {}

    fun hideProgress() {}

    fun c() {}
}
