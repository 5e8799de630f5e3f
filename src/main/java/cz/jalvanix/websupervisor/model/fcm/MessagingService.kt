package cz.jalvanix.websupervisor.model.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.jalvanix.websupervisor.screens.router.RouterActivity
import cz.jalvanix.websupervisor4.R
import org.koin.android.ext.android.inject
import util.applySchedulers
import app.zenralia.Session
import app.home.UserRepository
import java.util.Random

class MessagingService : FirebaseMessagingService() {

    private val sessionManager: Lazy<Session> = inject()
    private val tokenRegistrar: Lazy<UserRepository> = inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Messages without a notification block, such as data-only ones, are dropped and nothing
        // is shown.
        val notification = remoteMessage.notification ?: return

        val clickAction = notification.clickAction
        // A missing title or body is shown as empty text.
        val title = notification.title ?: ""
        val body = notification.body ?: ""

        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_alarms_id)).apply {
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
        }

        builder.apply {
            setSmallIcon(R.drawable.ic_notification)
            // DEFAULT_ALL includes the lights, so this also sets FLAG_SHOW_LIGHTS.
            setDefaults(Notification.DEFAULT_ALL)
        }

        builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))

        // A click action from the payload is used as the intent action; otherwise RouterActivity
        // opens.
        val intent = if (!clickAction.isNullOrEmpty()) {
            Intent(clickAction)
        } else {
            Intent(this, RouterActivity::class.java)
        }

        // Forward the data payload to the opened screen as extras
        for (key in data.keys) {
            intent.putExtra(key, data[key])
        }

        // A random request code keeps each PendingIntent distinct, so one notification's extras
        // never replace another's. The random notify id likewise shows each message separately.
        // Android 12 and later refuse a PendingIntent that does not say whether it is mutable.
        builder.setContentIntent(
            PendingIntent.getActivity(
                this,
                random.nextInt(),
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(random.nextInt(), builder.build())
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(refreshedToken: String) {
        // The token is registered only while a user is logged in; the empty handlers ignore both
        // result and error.
        if (sessionManager.value.isLoggedIn()) {
            tokenRegistrar.value.registerToken(refreshedToken)
                    .applySchedulers()
                    .subscribe({}, {})
        }
    }

    companion object {
        private val random = Random()
    }
}
