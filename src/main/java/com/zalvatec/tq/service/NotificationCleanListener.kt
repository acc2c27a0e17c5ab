package com.zalvatec.tq.service

import android.service.notification.NotificationListenerService

/**
 * The app's notification listener; the main screen asks the user to enable it.
 */
class NotificationCleanListener : NotificationListenerService()
