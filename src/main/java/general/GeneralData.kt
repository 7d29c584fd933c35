package general

import android.content.Context
import app.feature.GeneralUseCase

/** Loads the signed-in user's general data again (see [GeneralUseCase.refreshGeneralData]). */
fun refreshGeneralData(context: Context?) = GeneralUseCase.refreshGeneralData(context)
