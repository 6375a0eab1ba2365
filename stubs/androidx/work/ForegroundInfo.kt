// Stand-in for androidx.work's ForegroundInfo: the notification a running worker shows.
package androidx.work

import android.app.Notification

/**
 * No foregroundServiceType here.
 */
class ForegroundInfo(val notificationId: Int, val notification: Notification)
