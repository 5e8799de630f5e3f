package app.home;

/**
 * Two-argument paging callback that passes offset and limit unchanged to the settings presenter's
 * fetchUnits request.
 */
public final class TimeRangeAdapter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SettingsPresenter $tmp0;

    public TimeRangeAdapter(SettingsPresenter settingsPresenter) {
        super(2);
        this.$tmp0 = settingsPresenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int offset = ((Number) p1).intValue();
        int limit = ((Number) p2).intValue();
        return this.$tmp0.api.fetchUnits(offset, limit);
    }
}
