// Stand-in for the liveness SDK's failed-request exception: the server's code, message and body.
package ai.advance.network;

public class NetworkFailedException extends Exception {
    /** The result code the server gave. */
    public final String a;
    /** The whole response body. */
    public final String b;

    public NetworkFailedException(String code, String message, String body) {
        super(message);
        a = code;
        b = body;
    }
}
