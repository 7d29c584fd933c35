package app.orderhistory

/** The market trade history's data source under the name its loader implements. */
typealias OrderHistorySource = app.notify.results.ResultCallback
