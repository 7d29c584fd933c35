package portfolio

/** The portfolio request's callback (answers become the view model's ApiResult), under the name the portfolio screen builds it by. */
typealias PortfolioDataCallback = app.portfolio.ui.PortfolioLiveCallback
