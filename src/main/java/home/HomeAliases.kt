package home

/* The home screen's models under the names their Kotlin callers import (see home.model). */

typealias HomeResponse = home.model.HomeResponse

typealias HomeState = home.model.HomeState

typealias ListBanner = home.model.ListBanner

typealias AnnouncementItem = home.model.AnnouncementModel
