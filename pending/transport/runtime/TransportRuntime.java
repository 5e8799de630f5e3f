package transport.runtime;

import android.content.Context;

import events.EventPayload;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class exposes high level dependencies for transport instances.
 */
@Singleton
public final class TransportRuntime implements TransportRuntimeComponent {
    /**
     * Process-wide component. It is volatile so that the unlocked first check in initialize and
     * getInstance sees a fully built component.
     */
    public static volatile RuntimeComponent instance = null;
    public final time.Clock wallClock;
    public final time.Clock uptimeClock;
    public final scheduling.SchedulerConfig scheduler;
    public final uploader.EventStore eventStore;

    @Inject
    public TransportRuntime(
            time.Clock wallClock,
            time.Clock uptimeClock,
            scheduling.SchedulerConfig scheduler,
            uploader.EventStore eventStore,
            uploader.Initializer initializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        // The initializer's work goes to its own executor, so the constructor returns without
        // waiting for it.
        Executor executor = initializer.executor;
        executor.execute(new androidx.activity.d_2(initializer, 4));
    }

    /**
     * Initializes transport runtime keeping its global state for duration of the app process.
     *
     * @param applicationContext Application context.
     */
    public static void initialize(final Context applicationContext) {
        // Double-checked locking: only the first call builds the component. Later calls do
        // nothing, even when given another context.
        if (TransportRuntime.instance == null) {
            synchronized (TransportRuntime.class) {
                if (TransportRuntime.instance == null) {
                    // The null check sits inside the lock, so a null context fails only on the
                    // call that would build the component.
                    Objects.requireNonNull(applicationContext);
                    TransportRuntime.instance = new RuntimeComponent(applicationContext);
                }
            }
        }
    }

    /**
     * Gets an instance of the transport runtime.
     * @return Instance of the transport runtime.
     */
    public static TransportRuntime getInstance() {
        // getInstance throws until initialize has run.
        final RuntimeComponent component = TransportRuntime.instance;
        if (component != null) {
            return component.transportRuntimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    /**
     * Instantiates {@link transport.TransportFactory} for the given payload.
     * @param payload The payload the factory is created for.
     */
    public final transport.TransportFactory createFactory(ProtoEvent payload) {
        // This set decides which encodings the returned factory accepts.
        final Set<transport.Encoding> encodings;

        if (payload instanceof ProtoEvent) {
            encodings = Collections.unmodifiableSet(EventPayload.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new transport.Encoding("proto"));
        }

        // At this point payload is an instance of EventPayload.
        final TransportContextImpl.Builder builder = (TransportContextImpl.Builder) TransportContext.builder();
        // Every factory from this method targets the "cct" backend and carries the payload's
        // extras.
        builder.backendName = "cct";
        builder.extras = ((EventPayload) payload).getExtras();
        final TransportContext context = builder.build();

        return new TransportFactoryImpl(
                encodings,
                context,
                this
          );
    }
}
