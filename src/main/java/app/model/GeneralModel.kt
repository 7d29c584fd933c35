package app.model

/** An option of a KYC picker (id, name, key): [id.co.alrozo.models.response.account.GeneralModel]. */
typealias GeneralModel = id.co.alrozo.models.response.account.GeneralModel
