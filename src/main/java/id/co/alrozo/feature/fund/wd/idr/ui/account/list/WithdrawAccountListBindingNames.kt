package id.co.alrozo.feature.fund.wd.idr.ui.account.list

import app.binding.HomeScreenBinding

/*
 * The withdraw account list's info banner close icon under the layout id WithdrawAccountListActivity
 * reads it by; HomeScreenBinding holds it as image.
 */
val HomeScreenBinding.ivCloseInformation get() = image
