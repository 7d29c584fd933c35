package app.dca.model

/** The DCA portfolio reply under the name the dashboard reads it by; one class with [PortfolioDcaListResponse]. */
typealias DcaPortfolioResponse = PortfolioDcaListResponse
