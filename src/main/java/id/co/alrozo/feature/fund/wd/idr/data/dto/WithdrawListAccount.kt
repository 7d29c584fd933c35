/*
 * Wraps a list of withdrawal accounts together with the maximum counts for bank and pulsa
 * accounts. It writes the list as a count followed by each account's own parcel fields inline,
 * then the two maximum strings.
 */
package id.co.alrozo.feature.fund.wd.idr.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WithdrawListAccount(
    @SerializedName("list")
    val list: List<WithdrawAccountModel>,
    @SerializedName("max_bank_account")
    val maxBankAccount: String?,
    @SerializedName("max_pulsa_account")
    val maxPulsaAccount: String?
) : Parcelable {
    /**
     * The empty form has no accounts and "0" for both maximums.
     */
    constructor() : this(emptyList(), "0", "0")

    class ListAccountCreator : Parcelable.Creator<WithdrawListAccount> {
        override fun createFromParcel(parcel: Parcel): WithdrawListAccount {
            return WithdrawListAccount(
                parcel.readInt().let { size ->
                    ArrayList<WithdrawAccountModel>(size).apply {
                        repeat(size) {
                            // Each call consumes exactly one account's fields from the shared
                            // parcel, so the items must be read back in the order they were
                            // written.
                            add(WithdrawAccountModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WithdrawListAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(list.size)
        // Items are written through their own writeToParcel with no class name, so the reader must
        // call WithdrawAccountModel.CREATOR directly rather than use readParcelable.
        list.forEach { item ->
            item.writeToParcel(out, flags)
        }
        out.writeString(maxBankAccount)
        out.writeString(maxPulsaAccount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawListAccount> = ListAccountCreator()
    }
}
