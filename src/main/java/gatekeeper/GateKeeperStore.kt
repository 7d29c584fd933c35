package gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Both map levels are concurrent, so threads can read and update groups.
 */
internal class GateKeeperStore {
    /**
     * Gate keepers of each group, keyed by group name and then by gate keeper name
     */
    internal val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
