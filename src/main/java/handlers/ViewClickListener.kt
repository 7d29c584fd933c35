package handlers

/** The app's click dispatcher ([chatroom.ClickDispatcher], target and action kind), under the name the delete-account reason screen uses. */
typealias ViewClickListener = chatroom.ClickDispatcher
