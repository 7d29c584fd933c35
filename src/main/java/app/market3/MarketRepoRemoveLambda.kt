package app.market3

/** The favourite-removal request builder, [MarketRemoveLambda], under the name the favourites use case takes it by. */
typealias MarketRepoRemoveLambda = MarketRemoveLambda
