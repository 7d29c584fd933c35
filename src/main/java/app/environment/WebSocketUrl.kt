/*
 * Picks a WebSocket endpoint by matching a stored dynamic-environment string against two host
 * suffixes, then choosing by the kind of client config. getWebSocketUrl reads the string from
 * shared preferences and passes it to resolveEnvironment. It then maps the resulting Environment
 * and ActivityType pair to one of six fixed URLs.
 */
package app.environment

import android.content.Context
import android.text.TextUtils
import id.co.alrozo.core.core_api.helpers.NativeHelper
import market.socket.ActivityType
import database2.PrefsHelper

/**
 * Resolves the environment based on the host URL from NativeHelper
 */
fun resolveEnvironment(dynamicEnv: String?): Environment {
    // The branches are checked top to bottom, so a value that ends with both suffixes resolves to
    // ProductionEnvironment; a value that matches neither falls to UnknownEnvironment.
    return when {
        // endsWith with false is case-sensitive; a null dynamicEnv or a null host value throws
        // NullPointerException here through !!.
        dynamicEnv!!.endsWith(NativeHelper.hostDUrl()!!, false) -> Environment.ProductionEnvironment
        dynamicEnv!!.endsWith(NativeHelper.hostDemoUrl()!!, false) -> Environment.DemoEnvironment
        else -> Environment.UnknownEnvironment
    }
}

/**
 * Returns the appropriate WebSocket URL based on environment and activity type
 */
fun getWebSocketUrl(mContext: Context, activityType: ActivityType): String {
    // The result of this check is not used
    TextUtils.isEmpty(PrefsHelper.SharedPrefs().getString(mContext, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data"))

    // Whatever string is stored under this key decides every branch below.
    val environment = resolveEnvironment(
        PrefsHelper.SharedPrefs().getString(mContext, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
    )

    // Neither when has an else branch, so this compiles only because ActivityType and Environment
    // are sealed; a new subtype of either needs its own branch at both levels.
    return when (activityType) {
        is ActivityType.MainClientConfig -> when (environment) {
            is Environment.ProductionEnvironment -> "wss://pws.dev-env.example/ws/?cf_ws_frame_ping_pong=true"
            is Environment.DemoEnvironment -> "wss://pws.sandbox.example/ws/?cf_ws_frame_ping_pong=true"
            is Environment.UnknownEnvironment -> "wss://pws.exchange.example/ws/?cf_ws_frame_ping_pong=true"
        }

        is ActivityType.SecondaryClientConfig -> when (environment) {
            is Environment.ProductionEnvironment -> "wss://ws.dev-env.example/ws/"
            is Environment.DemoEnvironment -> "wss://ws.sandbox.example/ws/"
            is Environment.UnknownEnvironment -> "wss://ws3.exchange.example/ws/"
        }
    }
}
