package app.status.model

/** A coin's network as the deposit and withdraw screens take it: GroupNetworkModel. */
typealias GroupNetwork = GroupNetworkModel
