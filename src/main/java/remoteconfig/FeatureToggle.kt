package remoteconfig

/** The server's feature switches ([featuretoggle.FeatureToggles]), under the name the verification screen reads them by. */
typealias FeatureToggle = featuretoggle.FeatureToggles
