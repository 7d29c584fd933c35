package config

/** A flow's verification options under the name the verification screen keeps them by; the same as [VerificationFlow]. */
typealias ConfigGroups = VerificationFlow
