/*
 * Runs plugin discovery: DefaultInitializer finds every InitPlugin provider through ServiceLoader,
 * using the class loader that loaded InitPlugin, and hands each one to InitPlugin.register in the
 * order the loader yields them.
 */
package app.functions;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ServiceInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicReference<ServiceInitializer> instance = new AtomicReference<>();

    public abstract void init();

    public static final class DefaultInitializer extends ServiceInitializer {

        @Override
        public final void init() {
            ClassLoader loader = InitPlugin.class.getClassLoader();
            ServiceLoader<InitPlugin> plugins = ServiceLoader.load(InitPlugin.class, loader);
            Iterator<InitPlugin> iterator = plugins.iterator();
            while (iterator.hasNext()) {
                try {
                    // A ServiceConfigurationError caused by a SecurityException is dropped and the
                    // loop goes on asking hasNext; any other cause is rethrown and ends the loop.
                    InitPlugin.register(iterator.next());
                } catch (ServiceConfigurationError error) {
                    if (!(error.getCause() instanceof SecurityException)) throw error;
                }
            }
        }
    }
}
