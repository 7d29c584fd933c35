/*
 * Holds the save button's trimmed values until the client's executor runs the request with a key;
 * fetchData then builds the save call from that key and these values.
 */
package app.profile;

import app.api3.ApiClient;
import app.network.ApiService;

import retrofit2.Call;

/** Saves the additional profile: full name, birth place and birth date (yyyy-MM-dd). */
public final class SaveProfileRequest implements ApiService {
    public final ApiClient apiClient;
    public final String name;
    public final String birthPlace;
    public final String birthDate;

    public SaveProfileRequest(ApiClient apiClient, String name, String birthPlace, String birthDate) {
        this.apiClient = apiClient;
        this.name = name;
        this.birthPlace = birthPlace;
        this.birthDate = birthDate;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        // The key goes first, then the name, birth place and birth date, in the order the service
        // method takes them.
        return apiClient.pinnedApiService.saveAdditionalProfile(key, name, birthPlace, birthDate);
    }
}
