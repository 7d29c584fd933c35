package fund.pro.idrdetail

/** The IDR asset detail's paged history observer, under the name the fragment builds it by. */
internal typealias ListStateObserver = StateObserver2
