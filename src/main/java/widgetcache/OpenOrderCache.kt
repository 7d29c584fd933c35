package widgetcache

/** The open-order widget's cached order list: [cache.OpenOrderCache]. */
typealias OpenOrderCache = cache.OpenOrderCache
