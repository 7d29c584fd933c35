/*
 * Holds a banner title and URL, both empty by default, and emits them as two ma_click_banner keys
 * from toMap.
 */
package analytics.params

data class ClickBannerParams(
    var title: String = "",
    var url: String = ""
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_click_banner_title"] = title
        params["ma_click_banner_url"] = url
        return params
    }

    override fun toString(): String {
        return "AFParamClickBanner(title=$title, url=$url)"
    }
}
