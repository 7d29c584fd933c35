package databinding

/**
 * The IDR deposit detail screen's binding under the name its click binder reads it by:
 * [views.FragmentIdrDepositDetailTrxProBinding].
 */
typealias CoinDetailScreenProBinding = views.FragmentIdrDepositDetailTrxProBinding
