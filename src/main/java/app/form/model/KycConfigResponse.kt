package app.form.model

import jc.b_2

/**
 * Every field is nullable with a null default, so any may be absent.
 */
data class KycConfigResponse(
        @b_2("benefit_list")
        val benefitList: List<KycBenefitModel>? = null,

        @b_2("is_additional_data_enable")
        val isAdditionalDataEnable: Boolean? = null,

        @b_2("form_config")
        val formConfig: FormConfigModel? = null,

        @b_2("agreement_list")
        val agreementList: List<AgreementModel>? = null
)
