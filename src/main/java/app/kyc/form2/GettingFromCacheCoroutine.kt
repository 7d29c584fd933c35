package app.kyc.form2

import android.content.Context
import androidx.lifecycle.j

/**
 * Reads relations from dataSource and hands them to resultLiveData.
 */
suspend fun gettingFromCacheCoroutine(
    viewModel: RelationViewModel,
    context: Context
) {
    viewModel.result.j(
        viewModel.singleton.getRelation(context)
    )
}
