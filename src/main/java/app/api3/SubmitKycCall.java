/*
 * Holds the eighteen KYC form bodies given to the constructor and, on fetchData, hands them with
 * the key to verifyProfile in a fixed order, returning the Call unexecuted.
 */
package app.api3;

import app.network.ApiService;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Submits the KYC form through the V2 ApiClient (profile/verify). The bodies are sent in the order
 * verifyProfile declares them; no selfie or ID image part is attached.
 */
public final class SubmitKycCall implements ApiService {

    public final ApiClient apiClient;

    /**
     * Kept as given; the object does not read or change them.
     */
    public final RequestBody name, gender, newName, newNameReason, nik, birthPlace, birthDate,
            nationality, ktpExpired, ktpNoExpired, profession, phone, relative, address, city,
            province, postcode, relativeName;

    /**
     * Parameters arrive in the same order fetchData forwards them, so swapping two here or in the
     * call sends a value under the wrong field; no body is checked for null.
     */
    public SubmitKycCall(ApiClient apiClient, RequestBody name, RequestBody gender,
            RequestBody newName, RequestBody newNameReason, RequestBody nik, RequestBody birthPlace,
            RequestBody birthDate, RequestBody nationality, RequestBody ktpExpired,
            RequestBody ktpNoExpired, RequestBody profession, RequestBody phone,
            RequestBody relative, RequestBody address, RequestBody city, RequestBody province,
            RequestBody postcode, RequestBody relativeName) {
        this.apiClient = apiClient;
        this.name = name;
        this.gender = gender;
        this.newName = newName;
        this.newNameReason = newNameReason;
        this.nik = nik;
        this.birthPlace = birthPlace;
        this.birthDate = birthDate;
        this.nationality = nationality;
        this.ktpExpired = ktpExpired;
        this.ktpNoExpired = ktpNoExpired;
        this.profession = profession;
        this.phone = phone;
        this.relative = relative;
        this.address = address;
        this.city = city;
        this.province = province;
        this.postcode = postcode;
        this.relativeName = relativeName;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        // Each call builds a new Call from the same stored bodies, so a repeated fetchData does
        // not reuse one already executed; the two trailing nulls fill verifyProfile's last two
        // slots.
        return apiClient.pinnedApiService.verifyProfile(key, name, gender, newName,
                newNameReason, nik, birthPlace, birthDate, nationality, ktpExpired, ktpNoExpired,
                profession, phone, relative, address, city, province, postcode, relativeName,
                null, null);
    }
}
