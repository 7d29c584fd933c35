package callback

import plugin.LegacyPluginBase

/** The request callback the card and deposit repositories take; the same as [LegacyPluginBase]. */
typealias Callback = LegacyPluginBase<*>
