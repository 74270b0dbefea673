/*
 * Wraps an IOException as an unchecked exception. firstCause stays fixed, while pendingCause
 * starts as the same exception and can be reassigned.
 */
package app.net;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
    public final IOException firstCause;
    public IOException pendingCause;

    public WrappedIoException(IOException cause) {
        super(cause);
        this.firstCause = cause;
        this.pendingCause = cause;
    }
}
