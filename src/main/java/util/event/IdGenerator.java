/*
 * Supplies string ids; DEFAULT gives a new random UUID string on each call.
 */
package util.event;

import java.util.UUID;

public interface IdGenerator {

    String newId();

    IdGenerator DEFAULT = new IdGenerator() {
        @Override
        public final String newId() {
            return UUID.randomUUID().toString();
        }
    };
}
