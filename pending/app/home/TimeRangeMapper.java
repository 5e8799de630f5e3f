package app.home;

/**
 * Two-argument paging callback that passes offset and limit unchanged to the settings presenter's
 * getGroups request.
 */
public final class TimeRangeMapper extends ha.h_2 implements ga.p_2 {
    public final SettingsPresenter $tmp0;

    public TimeRangeMapper(SettingsPresenter settingsPresenter) {
        super(2);
        this.$tmp0 = settingsPresenter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int offset = ((Number) p1).intValue();
        int limit = ((Number) p2).intValue();
        return this.$tmp0.apiInteractor.getGroups(offset, limit);
    }
}
