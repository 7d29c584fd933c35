/*
 * Decides whether a token record must be treated as expired, using a lazily created process-wide
 * instance built on a shared LocaleChangedEvent.
 */
package app.session;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import events.LocaleChangedEvent;

import tokens.TokenRecord;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

    public final LocaleChangedEvent cache;

    public static TokenValidator instance;

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

    /**
     * Matches exactly 39 characters: a leading A followed by 38 letters, digits, underscores or
     * hyphens.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile(
            "\\AA[\\w-]{38}\\z"
    );

    public TokenValidator(final LocaleChangedEvent cache) {
        this.cache = cache;
    }

    public static TokenValidator getInstance() {
        // Both the shared event and this instance are created on the first call and reused
        // afterwards.
        if (LocaleChangedEvent.sharedInstance == null) {
            LocaleChangedEvent.sharedInstance = new LocaleChangedEvent(12);
        }
        final LocaleChangedEvent cache = LocaleChangedEvent.sharedInstance;

        if (instance == null) {
            instance = new TokenValidator(cache);
        }

        return instance;
    }

    /**
     * @return true when the token is missing or expires within the next hour
     */
    public final boolean isExpired(@NonNull final TokenRecord tokenRecord) {

        if (TextUtils.isEmpty(tokenRecord.token)) {
            return true;
        }

        final long timeToExpired = tokenRecord.lifetimeSeconds + tokenRecord.issuedAtSeconds;
        final long currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        // Example: a token issued at 1000 with a lifetime of 7200 expires at 8200; at time 5000
        // the test 8200 < 8600 reports it expired, an hour early.
        return timeToExpired < currentTimeSeconds + ONE_HOUR_SECONDS;
    }
}
