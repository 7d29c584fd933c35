package app.portfolio.model

/** The earn portfolio page (meta and portfolios) under the name the earn API returns it by. */
typealias PortfolioResponse = Portofolio
