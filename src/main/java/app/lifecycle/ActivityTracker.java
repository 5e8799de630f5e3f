/*
 * Logs activity and fragment lifecycle transitions to Firebase Crashlytics as breadcrumbs. When an
 * AppCompatActivity resumes, a fresh fragment callback is created, stored in fragmentCallbacks
 * under that activity and registered with its support FragmentManager. When the same activity
 * pauses, that instance is looked up and unregistered, and the map entry is dropped. The
 * resume-then-pause order keeps registrations paired, so fragment events are logged only while
 * their activity is in the foreground. The other activity callbacks only validate their arguments.
 */
package app.lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.UiHelpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /** Map of activity to callback. */
    public final LinkedHashMap fragmentCallbacks = new LinkedHashMap();

    /**
     * Fetched once when the tracker is built; every message passed to log goes to this instance.
     */
    public final FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    /**
     * Created, started, stopped, save-state and destroyed events do no tracking work beyond their
     * null checks.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        UiHelpers.requireNonNullParam(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        UiHelpers.requireNonNullParam(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        UiHelpers.requireNonNullParam(activity, "activity");
        log("onActivityResumed: " + activity.getClass().getSimpleName());
        final FragmentActivity fragmentActivity;
        // Only AppCompatActivity instances get fragment tracking; a plain FragmentActivity also
        // has a support manager but takes the null path and logs just the activity line.
        if (activity instanceof AppCompatActivity) {
            fragmentActivity = (AppCompatActivity)activity;
        } else {
            fragmentActivity = null;
        }

        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentManager.FragmentLifecycleCallbacks callbacks;
                // The same callback instance goes into the map and into the manager below, so
                // onActivityPaused can unregister it by reference.
                this.fragmentCallbacks.put(
                    activity,
                    callbacks = (FragmentManager.FragmentLifecycleCallbacks)(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                            UiHelpers.requireNonNullParam(fm, "fm");
                            UiHelpers.requireNonNullParam(fragment, "f");
                            // For a fragment class named HomeFragment this logs
                            // "onFragmentResumed: HomeFragment " with a trailing space from the
                            // appended char.
                            ActivityTracker.this.log("onFragmentResumed: " + fragment.getClass().getSimpleName() + ' ');
                        }

                        @Override
                        public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
                            UiHelpers.requireNonNullParam(fm, "fm");
                            UiHelpers.requireNonNullParam(fragment, "f");
                            ActivityTracker.this.log("onFragmentPaused: " + fragment.getClass().getSimpleName() + ' ');
                        }
                    })
                );
                // The callback is registered for this manager only (not recursively).
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        UiHelpers.requireNonNullParam(activity, "activity");
        log("onActivityPaused: " + activity.getClass().getSimpleName());
        // A miss here, for example an activity that is not an AppCompatActivity and so was never
        // stored, skips unregistering entirely.
        FragmentManager.FragmentLifecycleCallbacks callbacks = (FragmentManager.FragmentLifecycleCallbacks)this.fragmentCallbacks.get(activity);
        if (callbacks != null) {
            AppCompatActivity compatActivity;
            if (activity instanceof AppCompatActivity) {
                compatActivity = (AppCompatActivity)activity;
            } else {
                compatActivity = null;
            }

            if (compatActivity != null) {
                FragmentManager fragmentManager = ((FragmentActivity)compatActivity).getSupportFragmentManager();
                if (fragmentManager != null) {
                    // Removes the registration of this exact callback instance.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
                }
            }
        }

        // Runs whether or not a callback was found, so the map stops referencing the activity once
        // it pauses.
        this.fragmentCallbacks.remove(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        UiHelpers.requireNonNullParam(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        UiHelpers.requireNonNullParam(activity, "activity");
        UiHelpers.requireNonNullParam(bundle, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        UiHelpers.requireNonNullParam(activity, "activity");
    }

    /**
     * Shared by the activity callbacks and the anonymous fragment callbacks through
     * ActivityTracker.this; a null message fails the check before anything reaches Crashlytics.
     */
    public final void log(String message) {
        UiHelpers.requireNonNullParam(message, "message");
        logger.log(message);
    }
}
