package id.co.alrozo.core.core_common.shared_component.toolbar

/**
 * Toolbar helpers of the shared components: [ToolbarType] is how CustomToolbarTextAlign places its
 * title; the XML attribute toolbarType holds its ordinal.
 */
object BtcToolbarUtils {
    enum class ToolbarType {
        /** Title at the start, with the notification count and the menu icons shown. */
        START,

        /** Title centred; no count and no menu icons. */
        CENTER
    }
}
