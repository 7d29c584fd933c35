/*
 * Holds one withdrawal account as Gson reads it through the SerializedName keys, and lets it
 * travel inside Android Parcels. writeToParcel and AccountModelCreator must keep the same field
 * order: ten strings, a flag and item count for errorType, then notes. notes is not a constructor
 * parameter, so the creator assigns it after building the object.
 */
package id.co.alrozo.feature.fund.wd.idr.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.ErrorItem

data class WithdrawAccountModel(
    @SerializedName("withdraw_account_id")
    val id: String,
    @SerializedName("account_label")
    val label: String,
    @SerializedName("account_name")
    var name: String,
    @SerializedName("account_number")
    var accountNumber: String,
    @SerializedName("method_name")
    var method: String,
    @SerializedName("method_code")
    var methodCode: String?,
    @SerializedName("account_type")
    var type: String,
    @SerializedName("logo_svg")
    var logo: String,
    @SerializedName("is_default")
    var isDefault: String,
    @SerializedName("is_auto_withdraw")
    var isWhitelisted: String?,
    @SerializedName("error_type")
    var errorType: ArrayList<ErrorItem>?
) : Parcelable {

    /**
     * The empty model has blank strings, null methodCode, isWhitelisted and errorType, and leaves
     * notes null.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", null)

    /** The fields under their JSON names, as the withdraw account lists read them. */
    val withdrawAccountId: String get() = id
    val accountLabel: String get() = label
    val methodName: String get() = method
    val logoSvg: String get() = logo
    val accountType: String get() = type

    /** The account's notice, shown as a warning under the chosen account (HTML). */
    @SerializedName("notes")
    var notes: String? = null
        /**
         * The setter is private, so only code in this class, such as the nested creator, can
         * assign notes.
         */
        private set

    class AccountModelCreator : Parcelable.Creator<WithdrawAccountModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WithdrawAccountModel {
            // The `!!` reads fit writeToParcel, which writes these properties from non-null
            // Strings; only methodCode and isWhitelisted may come back null.
            return WithdrawAccountModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The count is read only after a flag of 1, matching the write side.
                    val size = parcel.readInt()
                    ArrayList<Any?>(size).apply {
                        repeat(size) {
                            // Items are read as untyped values with this class's loader, and the
                            // whole list is then cast unchecked to ErrorItem.
                            add(parcel.readValue(WithdrawAccountModel::class.java.classLoader))
                        }
                    } as ArrayList<ErrorItem>
                }
            ).apply { notes = parcel.readString() }
        }

        override fun newArray(size: Int): Array<WithdrawAccountModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(name)
        out.writeString(accountNumber)
        out.writeString(method)
        out.writeString(methodCode)
        out.writeString(type)
        out.writeString(logo)
        out.writeString(isDefault)
        out.writeString(isWhitelisted)
        // The 0/1 flag keeps null apart from empty: an empty list writes 1 and then a count of 0,
        // so it is rebuilt as an empty list, not null.
        if (errorType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(errorType!!.size)
            for (model in errorType!!) {
                out.writeValue(model)
            }
        }
        out.writeString(notes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawAccountModel> = AccountModelCreator()
    }
}
