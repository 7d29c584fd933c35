package authsource

/** The auth API source, under the name the register dashboard imports it by: [app.auth.data.AuthDataSource]. */
typealias AuthDataSource = app.auth.data.AuthDataSource
