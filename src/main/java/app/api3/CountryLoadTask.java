package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads a general text or list through the V2 ApiClient. The type picks the call: 2 the country
 * list (NationalityActivity), 3 the delete-account confirmation text (delete reason sheet).
 */
public final class CountryLoadTask implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public CountryLoadTask(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        switch (type) {
            case 2:
                return apiClient.pinnedApiService.getCountries();
            case 3:
                return apiClient.pinnedApiService.getDeleteAccountText(key);
            default:
                throw new IllegalArgumentException("Unknown request type " + type);
        }
    }
}
