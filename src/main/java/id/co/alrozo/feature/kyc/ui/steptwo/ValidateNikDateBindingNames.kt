package id.co.alrozo.feature.kyc.ui.steptwo

import ui.binding4.CustomBoxFormBinding

/*
 * The NIK and birth date check's views under the layout ids ValidateNikDateActivity reads them
 * by; CustomBoxFormBinding holds them as (root, btnSave, customBox, etDate, etNik, toolbar,
 * tvErrorNik).
 */
val CustomBoxFormBinding.btnSave get() = button
val CustomBoxFormBinding.etDate get() = firstInput
val CustomBoxFormBinding.etNik get() = secondInput
val CustomBoxFormBinding.tvErrorNik get() = label
