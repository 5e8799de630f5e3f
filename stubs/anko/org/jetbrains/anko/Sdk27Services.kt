// Stands in for Anko (org.jetbrains.anko, not served): org.jetbrains.anko.Sdk27ServicesKt, with the member the app
// calls (notificationManager), written from its callers.
package org.jetbrains.anko

import android.app.NotificationManager
import android.content.Context

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
