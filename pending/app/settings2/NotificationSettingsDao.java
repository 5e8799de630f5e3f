package app.settings2;

import java.util.List;

import app.model.NotificationSetting;

public interface NotificationSettingsDao {

    void insert(NotificationSetting notificationSetting);

    /**
     * Emits the notification settings rows whose loginId equals the argument.
     */
    v8.g_2<List<NotificationSetting>> observeNotificationSettings(String loginId);
}
