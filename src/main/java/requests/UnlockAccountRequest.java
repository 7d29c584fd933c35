package requests;

import java.util.Map;

import app.network.ApiService;

import repository.AccountRepository;

import retrofit2.Call;

/**
 * Unlocks the account with the verification flow's result (profile/unlock-submit-pin with the
 * flow's fields), on the repository's client.
 */
public final class UnlockAccountRequest implements ApiService {
    public final AccountRepository repository;
    public final Map<String, String> params;

    public UnlockAccountRequest(AccountRepository repository, Map<String, String> params) {
        this.repository = repository;
        this.params = params;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        return repository.apiClient.pinnedApiService.submitUnlockPin(key, params);
    }
}
