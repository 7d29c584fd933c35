package app.analytics4

import app.fund.FundUseCase

/**
 * Posted after a throttled action. Kind 8 follows FundUseCase.getFinalFundData: one second after
 * the first fund load starts, the next call may start the fetches again.
 */
class IntervalClickListener(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 8) FundUseCase.isFirstLoad = true
    }
}
