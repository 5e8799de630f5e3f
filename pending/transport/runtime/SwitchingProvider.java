/*
 * One Provider class that builds either a TransportRuntime or a DefaultScheduler, chosen by id,
 * and feeds each constructor from the five wrapped providers in order.
 */
package transport.runtime;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final int id;

    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;

    public SwitchingProvider(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, final int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object get() {
        // Id 0 builds a TransportRuntime and every other id builds a DefaultScheduler; each call
        // creates a new object and nothing is cached.
        switch (this.id) {
            case 0: {
                // Here the providers must yield two Clocks, a SchedulerConfig, an EventStore and
                // an Initializer, in that order, or a cast throws.
                return new TransportRuntime(
                        (time.Clock) this.first.get(),
                        (time.Clock) this.second.get(),
                        (scheduling.SchedulerConfig) this.third.get(),
                        (uploader.EventStore) this.fourth.get(),
                        (uploader.Initializer) this.fifth.get());
            }
            default: {
                // Here they must yield an Executor, a Destination, a Synchronizer, a SqlStore and
                // a SynchronizationGuard, in that order.
                return new scheduling.DefaultScheduler(
                        (Executor) this.first.get(),
                        (backends.Destination) this.second.get(),
                        (uploader.Synchronizer) this.third.get(),
                        (persistence.SqlStore) this.fourth.get(),
                        (synchronization.SynchronizationGuard) this.fifth.get());
            }
        }
    }
}
