/*
 * Contract for an observable stream of built DashboardData snapshots.
 */
package app.dashboard;

import io.reactivex.Observable;

public interface DashboardDataSource {

    Observable<DashboardData> invoke();
}
