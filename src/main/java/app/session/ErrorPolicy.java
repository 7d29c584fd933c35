/*
 * Decides whether exceptions are recoverable and whether token records have expired.
 */
package app.session;

import tokens.TokenRecord;

public interface ErrorPolicy {

    boolean isRecoverable(Exception e);

    boolean isExpired(TokenRecord tokenRecord);

}
