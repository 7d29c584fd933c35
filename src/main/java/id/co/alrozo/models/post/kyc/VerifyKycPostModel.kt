/*
 * Flat Gson request body for a KYC verification call. Each of its 25 fields is a non-null String,
 * so every value, whatever it holds, is sent as text and must be supplied even when empty.
 */
package id.co.alrozo.models.post.kyc

import com.google.gson.annotations.SerializedName

/**
 * Four properties are sent under different JSON keys: source_funds as source_of_fund,
 * account_purpose as reason_opening_account, account_holder as will_use_account and trading_budget
 * as monthly_trading_budget. Every other key matches its property name, so renaming any other
 * property changes the request.
 */
data class VerifyKycPostModel (
    @SerializedName("nik") var nik: String,
    @SerializedName("tempat_lahir") var tempat_lahir: String,
    @SerializedName("tanggal_lahir") var tanggal_lahir: String,
    @SerializedName("id_card") var id_card: String,
    @SerializedName("ktp_expired") var ktp_expired: String,
    @SerializedName("name") var name: String,
    @SerializedName("gender") var gender: String,
    @SerializedName("warga_negara") var warga_negara: String,
    @SerializedName("out_of_indonesia") var out_of_indonesia: String,
    @SerializedName("pekerjaan") var pekerjaan: String,
    @SerializedName("mother_name") var mother_name: String,
    @SerializedName("source_of_fund") var source_funds: String,
    @SerializedName("yearly_income") var yearly_income: String,
    @SerializedName("reason_opening_account") var account_purpose: String,
    @SerializedName("will_use_account") var account_holder: String,
    @SerializedName("monthly_trading_budget") var trading_budget: String,
    @SerializedName("ktp_no_expired") var ktp_no_expired: String,
    @SerializedName("address") var address: String,
    @SerializedName("city") var city: String,
    @SerializedName("province") var province: String,
    @SerializedName("postcode") var postcode: String,
    @SerializedName("nama_kerabat") var nama_kerabat: String,
    @SerializedName("relatives") var relatives: String,
    @SerializedName("alt_phone") var alt_phone: String,
    @SerializedName("liveness_id") var liveness_id: String
)
