package model

/** The same thing as [id.co.alrozo.models.response.account.OCRResultModel], under the name this package's callers use. */
typealias OCRResultModel = id.co.alrozo.models.response.account.OCRResultModel
