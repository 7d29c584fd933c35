package assetdetail

import android.content.Context

/**
 * The coin asset detail page's helper, built lazily with the page's context (CoinAssetDetailProFragment.assetDetailHelper);
 * nothing calls into it yet, so it holds only that context.
 */
class AssetDetailHelper(val context: Context)
