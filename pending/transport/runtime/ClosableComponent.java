/*
 * Closing assumes this is a RuntimeComponent and closes the SqlStore returned by its
 * sqlStoreProvider; any other subclass fails the cast.
 */
package transport.runtime;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

/**
 * Exposes {@link Closeable}.
 */
@Singleton
public abstract class ClosableComponent implements Closeable {
    @Override
    public final void close() throws IOException {
        ((persistence.SqlStore) ((RuntimeComponent) this).sqlStoreProvider.get()).close();
    }
}
