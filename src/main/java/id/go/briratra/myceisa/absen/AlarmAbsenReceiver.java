/*
 * Shows the attendance reminder when an alarm broadcast arrives, but only if the reminder
 * preference is on. A tap on it opens the attendance map.
 */
package id.go.briratra.myceisa.absen;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import id.go.briratra.myceisa.R;

/**
 * Fired by the attendance alarms that MainActivity schedules: while the alarm setting
 * (R.string.key_alarm_absen) is on, it shows a reminder whose tap opens AbsenMapActivity.
 */
public class AlarmAbsenReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "alarm_absen";
    static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean alarmAbsen = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.key_alarm_absen), false);
        if (!alarmAbsen) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). Creating one whose id is
        // already registered does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Pengingat Presensi",
                    NotificationManager.IMPORTANCE_HIGH));
        }

        Intent absen = new Intent(context, AbsenMapActivity.class);
        // Needed because the activity is started from a broadcast context, not from an activity.
        absen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, absen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_absen_pemeriksa)
                .setContentTitle("Pengingat Presensi")
                .setContentText("Jangan lupa melakukan presensi")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id makes a new reminder replace one still showing rather than stacking.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
