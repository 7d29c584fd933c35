package app.transaction2

import databinding.ActivityIdrTransactionBinding

// The IDR deposit/withdrawal detail screen's views under the role names its state handler
// writes them by.

internal val ActivityIdrTransactionBinding.toolbar get() = appbar

/** The coin line ("coin name - UNIT"). */
internal val ActivityIdrTransactionBinding.tvCoin get() = tvCoinName

/** The transaction amount, before fees (labelled by tvTotalDepositLabel). */
internal val ActivityIdrTransactionBinding.tvTrxAmount get() = tvTotalDeposit

/** The total after fees (labelled by tvTotalLabel). */
internal val ActivityIdrTransactionBinding.tvTotal get() = tvValueIdr

/** The reference id (the transaction id again). */
internal val ActivityIdrTransactionBinding.tvReferenceId get() = tvTrxId

internal val ActivityIdrTransactionBinding.tvDate get() = tvDatetime
