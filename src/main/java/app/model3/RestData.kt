package app.model3

/** One logged REST call, [HttpLogEntry], under the name the monitor screens copy it by. */
typealias RestData = HttpLogEntry
