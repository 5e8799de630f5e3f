package app.settings2;

import java.util.List;

import app.model.HomeSetting;

public interface HomeSettingsDao {

    void insert(HomeSetting homeSetting);

    /**
     * Emits the home settings rows whose loginId equals the argument.
     */
    v8.g_2<List<HomeSetting>> observeHomeSettings(String loginId);
}
