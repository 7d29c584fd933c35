package home

/** A feature shortcut of the home screen: [home.model.FeatureIcon]. */
typealias FeatureIcon = home.model.FeatureIcon
