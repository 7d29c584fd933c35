package repository

/** The pro home's data source (the home request, a kyc.callback.ResultListener): [app.auth.TokenProvider]. */
typealias HomeProRepository = app.auth.TokenProvider
