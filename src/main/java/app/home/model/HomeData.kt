package app.home.model

/* The home response (home.model.HomeResponse: banner, new coins, announcements, market jargon) under the name the home API (app.remote.home.HomeApi) imports. */
typealias HomeData = home.model.HomeResponse
