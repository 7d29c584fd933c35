package repository;

import app.network.ApiService;

import retrofit2.Call;

/**
 * One account request on the repository's client, chosen by type; the value is its single field.
 * Type 4 submits the unlock code (profile/unlock-submit-pin with unlock_pin).
 */
public final class AccountRequest implements ApiService {
    public final AccountRepository repository;
    public final String value;
    public final int type;

    public AccountRequest(AccountRepository repository, String value, int type) {
        this.repository = repository;
        this.value = value;
        this.type = type;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Call fetchData(String key) {
        if (type == 4) {
            return repository.apiClient.pinnedApiService.submitUnlockPinCode(key, value);
        }
        throw new IllegalArgumentException("Unknown request type " + type);
    }
}
