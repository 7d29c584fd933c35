package user.profile

import app.settings2.ZendaTix
import app.settings2.ZendaTixV2
import jc.b_2
import java.io.Serializable

/**
 * Each field maps to the key in its annotation. Most default to null, but canEditProfile and
 * isBindingOauth default to false.
 */
class UserProfile : Serializable {
    @b_2("market_fee_list_v2")
    val zendaTixListV2: ArrayList<ZendaTixV2>? = null

    @b_2("market_fee_list_lite")
    val zendaTixListLite: ArrayList<ZendaTixV2>? = null

    @b_2("user_id")
    val userId: String? = null

    @b_2("username")
    val username: String? = null

    @b_2("email")
    val email: String? = null

    @b_2("photo")
    val photo: String? = null

    @b_2("status_kyc")
    val statusKyc: String? = null

    @b_2("desc_kyc")
    val descKyc: String? = null

    /** Whether the profile must still go through KYC (the profile screen's isKycIncomplete). */
    @b_2("kyc_required")
    val kycRequired: Boolean? = null

    @b_2("nama")
    val name: String? = null

    @b_2("hubungan_kerabat")
    val relationship: String? = null

    @b_2("nama_kerabat")
    val relativeName: String? = null

    @b_2("address")
    val address: String? = null

    @b_2("nik")
    val nik: String? = null

    /**
     * This flag is typed as String, unlike the Boolean flags below, so compare its text.
     */
    @b_2("is_wna")
    val isWna: String? = null

    @b_2("is_complete_profile")
    private val isCompleteProfile: String? = null

    @b_2("is_tx_locked")
    val isTxLocked: Boolean? = null

    @b_2("tx_locked")
    val txLocked: TxLock? = null

    @b_2("can_edit_profile")
    val canEditProfile: Boolean = false

    @b_2("phone_list")
    val phoneList: List<PhoneItem>? = null

    /** The phone list under the name AppHelper reads it by. */
    val phones: List<PhoneItem>? get() = phoneList

    /**
     * This is the only var here, so it can change after parsing.
     */
    @b_2("user_feedback")
    var userFeedback: Boolean? = null

    @b_2("available_wd_time")
    private val availableWdTime: Long? = null

    @b_2("market_fee_list")
    val zendaTixList: ArrayList<ZendaTix>? = null

    @b_2("is_binding_oauth")
    val isBindingOauth: Boolean = false
}
