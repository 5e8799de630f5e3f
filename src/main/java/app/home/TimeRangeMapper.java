package app.home;

/**
 * Two-argument paging callback that passes offset and limit unchanged to the settings presenter's
 * fetchGroups request.
 */
public final class TimeRangeMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SettingsPresenter $tmp0;

    public TimeRangeMapper(SettingsPresenter settingsPresenter) {
        super(2);
        this.$tmp0 = settingsPresenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int offset = ((Number) p1).intValue();
        int limit = ((Number) p2).intValue();
        return this.$tmp0.api.fetchGroups(offset, limit);
    }
}
