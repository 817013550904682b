/*
 * Relaunches MuteService after it is destroyed mid-job. MuteService.onDestroy broadcasts here with
 * the job's extras, and the service is started again with them, only while UserPreferences still
 * reports a process active. On Android O and later it is started as a foreground service.
 */
package com.example.mutevideo.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import prefs.UserPreferences

class Restarter : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Toast.makeText(context, "Service restarted", Toast.LENGTH_SHORT).show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UserPreferences.instance.isProcessActive()) {
            // putExtras copies the broadcast's extras, including "extra.process.info", so
            // onStartCommand reads the same job again.
            context.startForegroundService(Intent(context, MuteService::class.java).putExtras(intent!!))
        } else {
            if (UserPreferences.instance.isProcessActive()){
                context.startService(Intent(context, MuteService::class.java).putExtras(intent!!))
            }
        }
    }
}
