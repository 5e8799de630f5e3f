/*
 * Supplies the Firebase Cloud Messaging push token as an Rx Single, built from a CompositeCallback
 * that gets this wrapper.
 */
package app.messaging

import app.push.CompositeCallback
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single

/**
 * The push token from Firebase Cloud Messaging.
 */
class FirebaseMessagingWrapper(@JvmField val firebaseMessaging: FirebaseMessaging) : MessagingWrapper {
    /**
     * Single.create runs that callback anew for each subscriber.
     */
    override fun getToken(): Single<String> = Single.create(CompositeCallback(this, 0))
}
