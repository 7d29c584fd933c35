/*
 * Serializable Gson model of a user's profile, covering identity and contact fields, KYC status,
 * transaction-lock state, a phone list and market fee lists in three forms. Every field is
 * read-only except userFeedback. Nullable fields stay null when their key is absent, and the two
 * non-null Booleans fall back to false.
 */
package user.profile

import app.settings2.ZendaTix
import app.settings2.ZendaTixV2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserProfile : Serializable {
    /**
     * The v2 and lite lists share the ZendaTixV2 type, while market_fee_list below uses ZendaTix.
     */
    @SerializedName("market_fee_list_v2")
    val zendaTixListV2: ArrayList<ZendaTixV2>? = null

    @SerializedName("market_fee_list_lite")
    val zendaTixListLite: ArrayList<ZendaTixV2>? = null

    @SerializedName("user_id")
    val userId: String? = null

    @SerializedName("username")
    val username: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("photo")
    val photo: String? = null

    @SerializedName("status_kyc")
    val statusKyc: String? = null

    @SerializedName("desc_kyc")
    val descKyc: String? = null

    /** Whether the profile must still go through KYC (the profile screen's isKycIncomplete). */
    @SerializedName("kyc_required")
    val kycRequired: Boolean? = null

    @SerializedName("nama")
    val name: String? = null

    @SerializedName("hubungan_kerabat")
    val relationship: String? = null

    @SerializedName("nama_kerabat")
    val relativeName: String? = null

    @SerializedName("address")
    val address: String? = null

    @SerializedName("nik")
    val nik: String? = null

    @SerializedName("is_wna")
    val isWna: String? = null

    @SerializedName("is_complete_profile")
    private val isCompleteProfile: String? = null

    /**
     * This is only the flag, and txLocked below carries the lock's details as a TxLock.
     */
    @SerializedName("is_tx_locked")
    val isTxLocked: Boolean? = null

    @SerializedName("tx_locked")
    val txLocked: TxLock? = null

    /**
     * Being non-null with a false default means an absent key leaves profile editing off.
     */
    @SerializedName("can_edit_profile")
    val canEditProfile: Boolean = false

    @SerializedName("phone_list")
    val phoneList: List<PhoneItem>? = null

    /** The phone list under the name AppHelper reads it by. */
    val phones: List<PhoneItem>? get() = phoneList

    /**
     * This is the only var, so callers can change it after parsing.
     */
    @SerializedName("user_feedback")
    var userFeedback: Boolean? = null

    @SerializedName("available_wd_time")
    private val availableWdTime: Long? = null

    @SerializedName("market_fee_list")
    val zendaTixList: ArrayList<ZendaTix>? = null

    @SerializedName("is_binding_oauth")
    val isBindingOauth: Boolean = false
}
