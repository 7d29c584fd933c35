package app.mock.socket

/** The socket connection the mock engine stands in for; [app.mock.engine.MockEngine.mockSocket] holds one when set. */
interface MockSocket
