package app.notify.results

/**
 * The market trade history's data source, as the history view model holds it; the market
 * history repository is one.
 */
interface ResultCallback
