package app.kyc

import app.liveness.model.LivenessDto

/** The KYC draft keeps the last liveness result under this name (KycSingleton.storage). */
typealias KycStorage = LivenessDto
