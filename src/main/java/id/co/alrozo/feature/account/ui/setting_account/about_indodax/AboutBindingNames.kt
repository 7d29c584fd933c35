package id.co.alrozo.feature.account.ui.setting_account.about_indodax

import ui.binding.AccountSettingsBinding

/*
 * The about screen's rows under the layout ids AboutIndodaxActivity reads them by;
 * AccountSettingsBinding holds them as item1 to item11, in the order inflateBinding passes them.
 */
val AccountSettingsBinding.asiAboutUs get() = item1
val AccountSettingsBinding.asiDiscord get() = item2
val AccountSettingsBinding.asiFacebook get() = item3
val AccountSettingsBinding.asiInstagram get() = item4
val AccountSettingsBinding.asiLinkedin get() = item5
val AccountSettingsBinding.asiPrivacy get() = item6
val AccountSettingsBinding.asiReviewApp get() = item7
val AccountSettingsBinding.asiTelegram get() = item8
val AccountSettingsBinding.asiTermsConditions get() = item9
val AccountSettingsBinding.asiTwitter get() = item10
val AccountSettingsBinding.asiYoutube get() = item11
