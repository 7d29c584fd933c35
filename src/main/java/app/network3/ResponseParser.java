package app.network3;

import ai.advance.network.NetworkFailedException;

import org.json.JSONObject;

/**
 * Returns the body unchanged unless it parses as a JSON object whose "code" is present and not
 * SUCCESS.
 */
public final class ResponseParser implements ResponseHandler {
    @Override 
    public final String parse(String response) throws NetworkFailedException {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (Exception e) {
            // Bodies that are not JSON are passed through unchanged
            return response;
        }

        // A "code" other than SUCCESS marks a failed request
        if (json.has("code")) {
            String code = json.optString("code");
            // The match is exact and case-sensitive. A missing message becomes an empty string.
            if (!"SUCCESS".equals(code)) {
                String message = json.optString("message");
                throw new NetworkFailedException(code, message, response);
            }
        }

        return response;
    }
}
