package id.co.alrozo.models.post.kyc

import jc.b_2

data class VerifyKycPostModel (
    @b_2("nik") var nik: String,
    @b_2("tempat_lahir") var tempat_lahir: String,
    @b_2("tanggal_lahir") var tanggal_lahir: String,
    @b_2("id_card") var id_card: String,
    @b_2("ktp_expired") var ktp_expired: String,
    @b_2("name") var name: String,
    @b_2("gender") var gender: String,
    @b_2("warga_negara") var warga_negara: String,
    @b_2("out_of_indonesia") var out_of_indonesia: String,
    @b_2("pekerjaan") var pekerjaan: String,
    @b_2("mother_name") var mother_name: String,
    @b_2("source_of_fund") var source_funds: String,
    @b_2("yearly_income") var yearly_income: String,
    @b_2("reason_opening_account") var account_purpose: String,
    @b_2("will_use_account") var account_holder: String,
    @b_2("monthly_trading_budget") var trading_budget: String,
    @b_2("ktp_no_expired") var ktp_no_expired: String,
    @b_2("address") var address: String,
    @b_2("city") var city: String,
    @b_2("province") var province: String,
    @b_2("postcode") var postcode: String,
    @b_2("nama_kerabat") var nama_kerabat: String,
    @b_2("relatives") var relatives: String,
    @b_2("alt_phone") var alt_phone: String,
    @b_2("liveness_id") var liveness_id: String
)
