/*
 * Generates US stock mock data. It shows the progress views, reads stock JSON from the app assets
 * or otherwise from MockAssetReader, and decodes the asset list with the parser's json. A
 * UsStockParseJob then runs on the Default dispatcher. Progress reaches
 * StockMockDataProgressListener through the StatusForwarderB kept on MockEngine.
 */
package app.settings4

import android.view.View
import app.coroutine.CoroutineLauncher
import market.socket.StatusForwarderB
import app.market.stream.MarketUsStockResponse
import app.mock.assets.MockAssetReader
import app.mock.engine.MockEngine
import app.mock.engine.OrderBookParser
import app.mock.engine.UsStockParseJob
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ui.binding.FormWithProgressBinding

class StockMockDataStartAction(
    private val binding: FormWithProgressBinding,
    private val activity: MockDataSettingStockActivity
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        binding.progressBar.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        val context = activity.context
        // With a null context nothing is read or launched, yet the progress views made visible
        // above stay shown.
        if (context != null) {
            var data: String
            val progressListener = StockMockDataProgressListener(binding = binding, activity = activity)
            // An IOException while opening or reading yields an empty string. An asset that reads
            // as empty does the same, and both take the fallback below. use closes the reader in
            // either case.
            data = try {
                context.assets
                    .open("assets-stock.json")
                    .bufferedReader()
                    .use { it.readText() }
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            MockEngine.initMockRealtimeListener = StatusForwarderB(progressListener)
            val parser = OrderBookParser()
            val realtimeListener = MockEngine.initMockRealtimeListener
            // fall back to the bundled mock file when the asset could not be read
            if (data.isEmpty()) {
                data = MockAssetReader.read("stock-market.json")
            }
            // Only the assets list inside marketList is handed to the job.
            val items = parser.json.decodeFromString(deserializer = MarketUsStockResponse.Companion.serializer(), string = data).marketList.assets
            // launch with the default context and start mode
            CoroutineLauncher.launch(CoroutineScope(Dispatchers.Default), null, UsStockParseJob(items, parser, realtimeListener), 3)
        }
    }

}
