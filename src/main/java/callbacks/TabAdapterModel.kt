package callbacks

import android.content.Context

/**
 * The pro market detail page's tab model, built lazily with the page's context; the page's tabs
 * themselves go through its bottom tab adapter, so this holds only that context.
 */
class TabAdapterModel(val context: Context)
