package app.state;

import androidx.lifecycle.LifecycleObserver;

/**
 * A view model that refreshes itself while its screen is started. Implementations mark the two
 * methods with ON_START and ON_STOP, so adding one as a lifecycle observer starts and stops it.
 */
public interface ViewModelLifecycle extends LifecycleObserver {
    void startAutoRefresh();

    void stopAutoRefresh();
}
