package captcha

/** A running fetch (the coroutine a screen's scope launched), under the name the screens keep it by. */
typealias FetchJob = kotlinx.coroutines.Job
