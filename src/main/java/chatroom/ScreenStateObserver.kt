package chatroom

/** [HistoryAdapter], the observer of several screens' states (kind 0 the chat room, 1 the province list), under the name they use. */
typealias ScreenStateObserver = HistoryAdapter
