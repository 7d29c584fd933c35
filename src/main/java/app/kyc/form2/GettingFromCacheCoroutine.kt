/*
 * Reads the cached relation from the singleton and sets it on viewModel.result.
 */
package app.kyc.form2

import android.content.Context

suspend fun gettingFromCacheCoroutine(
    viewModel: RelationViewModel,
    context: Context
) {
    viewModel.result.setValue(
        viewModel.singleton.getRelation(context)
    )
}
