/*
 * Generates mock market data from the current widget state. The cached state is serialized with
 * Gson, decoded by the parser's json into a market list, and handed to a ParseJob on the Default
 * dispatcher. Progress comes back through the StatusForwarderA kept on MockEngine to
 * MockDataProgressListener, which updates the bar and title.
 */
package app.settings4

import android.view.View
import app.coroutine.CoroutineLauncher
import market.socket.StatusForwarderA
import app.market.stream.MarketListResponse
import app.market4.MarketCache
import app.mock.engine.MockEngine
import app.mock.engine.OrderBookParser
import app.mock.engine.ParseJob
import com.google.gson.Gson
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ui.binding.FormWithToolbarBinding

class MockDataStartAction(
    private val binding: FormWithToolbarBinding,
    private val activity: MockDataSettingActivity
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        val mockedData = Gson().toJson(MarketCache.widgetState.value)
        binding.progressBar.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        // The forwarder is stored on MockEngine and then read back for the job, so the engine and
        // the job report to the same listener.
        MockEngine.initMockRealtimeListener = StatusForwarderA(MockDataProgressListener(binding = binding, activity = activity))
        val parser = OrderBookParser()
        val realtimeListener = MockEngine.initMockRealtimeListener
        val items = parser.json.decodeFromString(deserializer = MarketListResponse.Companion.serializer(), string = mockedData).data.marketList
        // launch with the default context and start mode
        CoroutineLauncher.launch(CoroutineScope(Dispatchers.Default), null, ParseJob(items, parser, realtimeListener), 3)
    }

}
