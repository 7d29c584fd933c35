package id.co.alrozo.service.service_profile.data.dto

import user.profile.ProfileResponse

/** The account (profile) response that AccountManager publishes, under the settings screens' name. */
typealias AccountResponse = ProfileResponse
