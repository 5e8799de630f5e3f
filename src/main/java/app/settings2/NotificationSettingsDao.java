/*
 * Declares writing one notification setting and watching the notification settings for a login id
 * as a stream.
 */
package app.settings2;

import io.reactivex.Flowable;

import java.util.List;

import app.model.NotificationSetting;

public interface NotificationSettingsDao {

    void insert(NotificationSetting notificationSetting);

    Flowable<List<NotificationSetting>> observeNotificationSettings(String loginId);
}
