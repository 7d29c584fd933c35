/*
 * Gson maps the KYC configuration response onto this class; each property is nullable and defaults
 * to null, so any key missing from the JSON stays null.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class KycConfigResponse(
        @SerializedName("benefit_list")
        val benefitList: List<KycBenefitModel>? = null,

        @SerializedName("is_additional_data_enable")
        val isAdditionalDataEnable: Boolean? = null,

        @SerializedName("form_config")
        val formConfig: FormConfigModel? = null,

        @SerializedName("agreement_list")
        val agreementList: List<AgreementModel>? = null
)
