package kyc.storage

import android.content.Context
import kyc2.KycSingleton.StepOne

/**
 * The step-one view model's single write path into the KYC draft: every slot is passed on, in
 * order, to [StepOne.saveStepOne], so a null slot leaves that field as it is.
 */
object MetaReader {

    @JvmStatic
    fun getScreensHistoryRef(
        stepOne: StepOne,
        context: Context,
        identityType: String?,
        identityTypeName: String?,
        nationality: String?,
        isoCode: String?,
        idCardPhoto: String?,
        idCardPhotoPath: String?,
        country: String?,
        validUntil: String?,
        idCardLifetime: String?,
        birthDate: String?,
        birthPlace: String?,
        city: String?,
        address: String?,
        fullName: String?,
        gender: String?,
        nik: String?,
        occupation: String?,
        province: String?,
        kitasPhoto: String?,
        kitasPhotoPath: String?,
        kitasNumber: String?,
        kitasExpiredUntil: String?
    ) = stepOne.saveStepOne(
        context, identityType, identityTypeName, nationality, isoCode, idCardPhoto,
        idCardPhotoPath, country, validUntil, idCardLifetime, birthDate, birthPlace, city,
        address, fullName, gender, nik, occupation, province, kitasPhoto, kitasPhotoPath,
        kitasNumber, kitasExpiredUntil
    )
}
