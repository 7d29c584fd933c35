package id.co.alrozo.feature.marketv3.lite.ui.market

import databinding.ResultBinding

/*
 * The category header's animation under the name MarketListLiteContentFragment reads it by; the
 * header's binding holds it as lottie.
 */
val ResultBinding.animationView get() = lottie
