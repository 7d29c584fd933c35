package app.api3;

import app.network.ApiService;

import retrofit2.Call;

/**
 * Loads one of the KYC option lists through the V2 ApiClient. The type picks the list:
 * 1 jobs (ProfessionActivity), 3 identity document options (ChooseIdentityFragment),
 * 4 provinces (ProvinceActivity).
 */
public final class ProfessionLoadTask implements ApiService {

    public final ApiClient apiClient;

    public final int type;

    public ProfessionLoadTask(ApiClient apiClient, int type) {
        this.apiClient = apiClient;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        switch (type) {
            case 1:
                return apiClient.pinnedApiService.getJobs();
            case 3:
                return apiClient.pinnedApiService.getKredibelOptions();
            case 4:
                return apiClient.pinnedApiService.getProvinces();
            default:
                throw new IllegalArgumentException("Unknown list type " + type);
        }
    }
}
