package tracking

/** Told the deep-link values of a first, non-organic install (AppsFlyerTracker). */
interface DeepLinkDataListener {
    fun onDeepLinkData(data: Map<String, Any?>)
}
