package app.dashboard;

import app.stream.DataStream;

/**
 * Single-method source of DashboardData snapshots, obtained by calling invoke.
 */
public interface DashboardDataSource {

    DataStream<DashboardData> invoke();
}
