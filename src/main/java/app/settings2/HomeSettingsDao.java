/*
 * Declares writing one home setting and watching the home settings for a login id as a stream.
 */
package app.settings2;

import io.reactivex.Flowable;

import java.util.List;

import app.model.HomeSetting;

public interface HomeSettingsDao {

    void insert(HomeSetting homeSetting);

    Flowable<List<HomeSetting>> observeHomeSettings(String loginId);
}
