package id.co.alrozo.feature.earn.ui

import app.binding2.TabTextBinding

/*
 * The earn screen's views under the layout ids EarnActivity reads them by; its binding is the
 * shared tab layout (rootView, imageOne = ivBack, imageTwo = ivEye, imageThree = ivInformation,
 * tabLayout = tlEarn, titleText, subtitleText, valueText, viewPager = vpEarn).
 */
val TabTextBinding.ivInformation get() = imageThree
val TabTextBinding.tlEarn get() = tabLayout
val TabTextBinding.vpEarn get() = viewPager
