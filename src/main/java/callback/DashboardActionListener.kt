package callback

/** A dashboard action's listener; the same as [dashboard.DashboardActionListener]. */
typealias DashboardActionListener = dashboard.DashboardActionListener
