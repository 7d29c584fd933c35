package listeners

import app.dca.model.DepositConfirmationModel
import plugin.LegacyPluginBase

/**
 * Interface untuk menangani berbagai event yang terjadi pada item plugin
 */
interface ItemEventListener {
    /**
     * Dipicu ketika item plugin dibuka
     * @param plugin Item plugin yang dibuka
     */
    fun onItemOpened(plugin: LegacyPluginBase<*>)

    /**
     * Dipicu ketika judul item plugin diubah
     * @param plugin Item plugin yang judulnya diubah
     * @param newTitle Judul baru
     */
    fun onItemTitleChanged(plugin: LegacyPluginBase<*>, newTitle: String)

    /**
     * Dipicu ketika subjudul item plugin diubah
     * @param plugin Item plugin yang subjudulnya diubah
     * @param newSubtitle Subjudul baru
     */
    fun onItemSubtitleChanged(plugin: LegacyPluginBase<*>, newSubtitle: String)

    /**
     * Dipicu ketika ikon item plugin diubah
     * @param plugin Item plugin yang ikonnya diubah
     * @param newIcon Path ikon baru
     */
    fun onItemIconChanged(plugin: LegacyPluginBase<*>, newIcon: String)

    /**
     * Dipicu ketika item plugin disematkan
     * @param plugin Item plugin yang disematkan
     */
    fun onItemPinned(plugin: LegacyPluginBase<*>)

    /**
     * Dipicu ketika sematan item plugin dibatalkan
     * @param plugin Item plugin yang sematannya dibatalkan
     */
    fun onItemUnpinned(plugin: LegacyPluginBase<*>)

    /**
     * Dipicu ketika item plugin dipindahkan
     * @param newPosition Posisi baru item
     * @param plugin Item plugin yang dipindahkan
     */
    fun onItemMoved(newPosition: DepositConfirmationModel, plugin: LegacyPluginBase<*>)

    /**
     * Dipicu ketika detail item plugin diperbarui
     * @param title Judul baru
     * @param description Deskripsi baru
     * @param isEnabled Status aktif/nonaktif
     * @param iconPath Path ikon baru (opsional)
     * @param plugin Item plugin yang diperbarui
     */
    fun onItemUpdated(
        title: String,
        description: String,
        isEnabled: Boolean?,
        iconPath: String?,
        plugin: LegacyPluginBase<*>
    )

    /**
     * Dipicu ketika item plugin dibagikan
     * @param plugin Item plugin yang dibagikan
     * @param newContent Konten baru untuk dibagikan
     */
    fun onItemShared(plugin: LegacyPluginBase<*>, newContent: String)

    /**
     * Dipicu ketika item plugin diekspor
     * @param plugin Item plugin yang diekspor
     * @param newContent Konten baru untuk diekspor
     */
    fun onItemExported(plugin: LegacyPluginBase<*>, newContent: String)

    /**
     * Dipicu ketika item plugin diarsipkan
     * @param plugin Item plugin yang diarsipkan
     * @param newDetails Detail baru untuk diarsipkan
     */
    fun onItemArchived(plugin: LegacyPluginBase<*>, newDetails: String)

    /**
     * Dipicu ketika item plugin dipulihkan
     * @param plugin Item plugin yang dipulihkan
     */
    fun onItemRestored(plugin: LegacyPluginBase<*>)

    /**
     * Dipicu ketika ada komentar pada item plugin
     * @param plugin Item plugin yang dikomentari
     * @param comment Isi komentar
     */
    fun onItemCommented(plugin: LegacyPluginBase<*>, comment: String)

    /**
     * Dipicu ketika ada tanggapan/balasan pada item plugin
     * @param plugin Item plugin yang ditanggapi
     * @param like Isi tanggapan
     */
    fun onItemLiked(plugin: LegacyPluginBase<*>, like: String)

    /**
     * Dipicu ketika item plugin dilaporkan
     * @param plugin Item plugin yang dilaporkan
     * @param report Alasan pelaporan
     */
    fun onItemReported(plugin: LegacyPluginBase<*>, report: String)
}
