/*
 * Holds feature flags in memory, filled from a fetched feature list or from its copy stored in
 * shared preferences. refresh fetches the list; a changed result is stored and kept as
 * featureResponse, and in either case its items are written into featureFlags. On fetch failure,
 * loadFromCache reapplies the in-memory response or else the stored copy. getFlag only reads the
 * map, so a flag read before any apply gives the fallback or false.
 */
package app.feature

import androidx.lifecycle.MutableLiveData
import android.content.Context
import d30.FeatureCallback
import plugin.LegacyPluginBase
import app.api4.ApiResponse
import app.config.FeatureResponse
import app.config.OpenOrderResponse
import database2.PrefsHelper
import app.repository3.RepoProvider
import app.repository3.TokenRepoMapper
import java.util.HashMap

object FeatureStatusCache {

    val featureFlags = HashMap<String, Boolean>()
    var featureResponse: FeatureResponse? = null

    /** Whether the account's primary phone number is valid; unset counts as not valid. */
    val MOBILE_VALID = MutableLiveData<Boolean>()

    fun isWaOtpEnabled(): Boolean = getFlag(null, "wa_otp")

    /**
     * A non-null fallback is returned only when the key has never been applied; otherwise only a
     * stored true gives true. For example, a missing key with fallback true gives true, and with
     * fallback null gives false.
     */
    fun getFlag(fallback: Boolean?, key: String): Boolean {
        if (fallback != null && featureFlags[key] == null) {
            return fallback
        }
        return featureFlags[key] == true
    }

    fun refresh(context: Context, feature: FeatureCallback?) {
        feature?.onLoading()
        val repoProvider = RepoProvider(context)
        repoProvider.getSfRepo().fetch(
            TokenRepoMapper(repoProvider),
            object : LegacyPluginBase<FeatureResponse?>() {
                override fun onFailure(messages: String?) {
                    loadFromCache(context)
                    feature?.onError(messages ?: "")
                }

                // Unlike onFailure, this path reports the error without reapplying cached flags.
                override fun onOtherFailure(context: Context) {
                    feature?.onError("onOtherFailure")
                }

                override fun onEventReady(response: ApiResponse<FeatureResponse?>) {
                    // Compared with equals; only a changed response is written to preferences, but
                    // its items are applied in both branches.
                    if (featureResponse != response.data) {
                        PrefsHelper.SharedPrefsCache.store(
                            context,
                            "shared_pref_feature_status",
                            response.data,
                            "cache_data",
                            null
                        )
                        featureResponse = response.data
                        featureResponse?.items?.let { applyFeatures(it) }
                    } else {
                        featureResponse?.items?.let { applyFeatures(it) }
                    }
                    feature?.onSuccess()
                }
            }
        )
    }

    fun loadFromCache(context: Context) {
        if (featureResponse != null) {
            featureResponse?.items?.let { applyFeatures(it) }
        } else {
            PrefsHelper.SharedPrefsCache.load(
                context,
                FeatureResponse::class.java,
                "shared_pref_feature_status",
                "cache_data"
            )?.items?.let { applyFeatures(it) }
        }
    }

    /**
     * Keys absent from the list keep their earlier value; a null item or key is skipped, and a
     * null value stores false.
     */
    fun applyFeatures(list: List<OpenOrderResponse?>) {
        list.forEach { item ->
            item?.key?.let { featureFlags[it] = item.value == true }
        }
    }
}
