package app.news.ui

/** The news screen's view model, [news.NewsViewModel], under the name NewsListObserver uses. */
typealias NewsViewModel = news.NewsViewModel
