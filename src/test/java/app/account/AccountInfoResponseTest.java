package app.account;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class AccountInfoResponseTest {
    @Test
    public void anAnswerWithNullAssetsCanBeKeptInASet() {
        // An account-info answer whose assets are null (before: hashing it threw).
        AccountInfoResponse info = new Gson().fromJson("{\"assets\":null,\"usd_balance\":\"0\"}", AccountInfoResponse.class);
        assertTrue(new HashSet<>(Collections.singleton(info)).contains(info));
    }
}
