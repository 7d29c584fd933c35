package registry

/** Who is told when the KYC screens close (set by the screen that opened the KYC; none by default). */
object KycListeners {

    @JvmStatic
    var dismissListener: DismissListener? = null

    fun interface DismissListener {
        fun onDismiss()
    }
}
