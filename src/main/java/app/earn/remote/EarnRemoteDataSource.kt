/*
 * Serves the AccountApi calls with earn endpoints. Each method hands ServiceCaller.fetchModel a
 * lambda that calls one EarnApi method, with fetchModel's argument first, plus the callback that
 * receives the outcome. The method names do not match the endpoints: fetchAccount unstakes,
 * createAccount stakes, and so on. The EarnApi client and the ServiceCaller are both built from
 * the context on first use and reused afterwards.
 */
package app.earn.remote

import app.account.api.AccountApi
import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.earn.api.EarnApi
import filter.FilterPortfolio
import plugin.LegacyPluginBase
import portfolio.PortfolioBody
import java.util.Locale

class EarnRemoteDataSource(
    private val context: Context
) : AccountApi{

    /**
     * Kotlin's default lazy is synchronized, so the client is created once even if first used from
     * two threads.
     */
    private val earnRepoLazy: Lazy<EarnApi> = lazy {
        ApiClientFactory.buildClient(context).create(EarnApi::class.java) as EarnApi
    }

    private val earnRepo: EarnApi
        get() = earnRepoLazy.value

    private val requestRunnerLazy: Lazy<ServiceCaller> = lazy {
        ServiceCaller(context)
    }
    val requestRunner: ServiceCaller
        get() = requestRunnerLazy.value

    /**
     * Sends an unstake request for the stake id, with the second PortfolioBody field left null.
     */
    override fun fetchAccount(callback: LegacyPluginBase<*>, stakeId: String) {
        requestRunner.fetchModel(
            {
                earnRepo.unstake(
                    it,
                    PortfolioBody(
                        stakeId,
                        null
                    )
                )
            },
            callback
        )
    }

    /**
     * The two strings go to stake unchanged and in the same order.
     */
    override fun createAccount(first: String, second: String, callback: LegacyPluginBase<*>) {
        requestRunner.fetchModel(
            {
                earnRepo.stake(
                    it,
                    first,
                    second
                )
            },
            callback
        )
    }

    override fun loadProfile(callback: LegacyPluginBase<*>) {
        requestRunner.fetchModel({ earnRepo.getAssetSummary(it) }, callback)
    }

    /**
     * A null page becomes the text "null" through toString, while null status or asset stay null.
     * Locale.ROOT keeps the upper-casing independent of the device language.
     */
    override fun updateProfile(callback: LegacyPluginBase<*>, page: Int?, asset: String?, status: String?) {
        requestRunner.fetchModel(
            {
                earnRepo.getPortfolio(
                    it,
                    FilterPortfolio(
                        page.toString(),
                        status?.uppercase(Locale.ROOT),
                        asset?.uppercase(Locale.ROOT)
                    )
                )
            },
            callback
        )
    }

    /**
     * Despite its name, this fetches one page of interest history for the stake, with the page in
     * PortfolioBody.
     */
    override fun deleteAccount(page: String, stakeId: String, callback: LegacyPluginBase<*>) {
        requestRunner.fetchModel(
            {
                earnRepo.getInterestHistory(
                    it,
                    PortfolioBody(
                        stakeId,
                        page
                    )
                )
            },
            callback
        )
    }

    /**
     * Fetches the portfolio detail for the stake, with no page.
     */
    override fun verifyAccount(callback: LegacyPluginBase<*>, stakeId: String) {
        requestRunner.fetchModel(
            {
                earnRepo.getPortfolioDetail(
                    it,
                    PortfolioBody(
                        stakeId,
                        null
                    )
                )
            },
            callback
        )
    }
}
