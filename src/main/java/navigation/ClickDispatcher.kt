package navigation

/** The shared click listener of the screens: [chatroom.ClickDispatcher]. */
typealias ClickDispatcher = chatroom.ClickDispatcher
