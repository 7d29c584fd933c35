package app.api3;

import app.network.ApiService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Sends a new address (profile/edit-profile) through the V2 ApiClient: address, province, city and
 * postcode as given, with the two-factor fields of the form in params.
 */
public final class ChangeAddressRequest implements ApiService {

    public final ApiClient apiClient;

    public final String address;

    public final String province;

    public final String city;

    public final String postCode;

    @SuppressWarnings("rawtypes")
    public final HashMap params;

    @SuppressWarnings("rawtypes")
    public ChangeAddressRequest(ApiClient apiClient, String address, String province, String city,
            String postCode, HashMap params) {
        this.apiClient = apiClient;
        this.address = address;
        this.province = province;
        this.city = city;
        this.postCode = postCode;
        this.params = params;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Call fetchData(String key) {
        return apiClient.pinnedApiService.editProfile(key, address, province, city, postCode,
                params != null ? params : new HashMap());
    }
}
