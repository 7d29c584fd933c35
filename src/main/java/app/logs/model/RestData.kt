package app.logs.model

/** One logged REST call, [app.model3.HttpLogEntry], under the name the log keeps it. */
typealias RestData = app.model3.HttpLogEntry
