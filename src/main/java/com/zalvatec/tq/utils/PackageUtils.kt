package com.zalvatec.tq.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object PackageUtils {

    fun isNotificationListenerEnabled(context: Context) =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** Disables and enables the listener's component, so that the system binds it again. */
    fun toggleNotificationListenerService(context: Context, service: Class<*>) {
        val component = ComponentName(context, service)
        context.packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        context.packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    /** Sends the user to the listener settings while the app's listener is not enabled. */
    fun checkNotificationListener(context: Context) {
        if (!isNotificationListenerEnabled(context))
            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }
}
