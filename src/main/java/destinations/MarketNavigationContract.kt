package destinations

/**
 * The navigation contract whose int type picks the screen (0 liveness intro, 1 news, 2 US-stock
 * market search, else the withdraw account list), under the name the home screen builds it by.
 */
typealias MarketNavigationContract = app.navigation.MarketEntryContract
