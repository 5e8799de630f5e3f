/*
 * Creates transports for one fixed context and runtime, and accepts only the encodings it was
 * built with.
 */
package transport.runtime;

import java.util.Set;

public final class TransportFactoryImpl implements transport.TransportFactory {
    /**
     * Checked with contains, so Encoding equality decides which requests pass.
     */
    public final Set<transport.Encoding> encodings;
    public final TransportContext transportContext;
    public final TransportRuntimeComponent runtime;

    public TransportFactoryImpl(
            Set<transport.Encoding> encodings,
            TransportContext transportContext,
            TransportRuntimeComponent runtime) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

    @Override
    public final <T> transport.Transport<T> create(String name, transport.Encoding encoding, transport.Transformer<T, byte[]> transformer) {
        // An accepted encoding yields a new TransportImpl that shares this factory's context and
        // runtime; any other encoding throws IllegalArgumentException whose message lists the
        // supported set.
        if (this.encodings.contains(encoding)) {
            return new TransportImpl<>(this.transportContext, name, encoding, transformer, this.runtime);
        } else {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.encodings));
        }
    }
}
