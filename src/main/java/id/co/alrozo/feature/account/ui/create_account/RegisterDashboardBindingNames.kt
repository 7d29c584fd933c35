package id.co.alrozo.feature.account.ui.create_account

import ui.binding.GroupedToolbarBinding

/*
 * The register dashboard's views under the layout ids RegisterDashboardActivity reads them by;
 * GroupedToolbarBinding holds them in this order: btnCreateAccount, btnGoogleSignIn, groupSocial,
 * toolbar, tvLogin, tvTermAndCondition.
 */
val GroupedToolbarBinding.btnCreateAccount get() = primaryButton
val GroupedToolbarBinding.btnGoogleSignIn get() = secondaryButton
val GroupedToolbarBinding.groupSocial get() = group
val GroupedToolbarBinding.tvLogin get() = titleText
val GroupedToolbarBinding.tvTermAndCondition get() = subtitleText
