package auth;

import app.network.ApiService;

import id.co.alrozo.models.response.ResponseModel;

import retrofit2.Call;

/**
 * Asks for the one-time code of a flow (kind 0: by SMS, for the purpose given, e.g. "login")
 * through the repository's client.
 */
public final class AuthRequestTask implements ApiService<Void> {

    public final AuthRepository repository;

    public final String purpose;

    public final int kind;

    public AuthRequestTask(AuthRepository repository, String purpose, int kind) {
        this.repository = repository;
        this.purpose = purpose;
        this.kind = kind;
    }

    @Override
    public Call<ResponseModel<Void>> fetchData(String key) {
        if (kind == 0) {
            return repository.apiClient.pinnedApiService.sendOtp(key, purpose, purpose);
        }
        throw new IllegalArgumentException("Unknown request kind " + kind);
    }
}
