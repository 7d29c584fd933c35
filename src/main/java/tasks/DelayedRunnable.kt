package tasks

import app.market4.FavouriteListUseCase

/**
 * Posted after a throttled load. Kind 4 follows FavouriteListUseCase.loadFavourites: one second
 * after the first load starts, the next call may reach the server again.
 */
class DelayedRunnable(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 4) FavouriteListUseCase.firstLoad = true
    }
}
