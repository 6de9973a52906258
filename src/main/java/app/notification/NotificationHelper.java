/*
 * Turns a ModelNotifications message into a high-priority notification, a popup dialog activity,
 * or both. showNotification is the entry point: it skips empty messages, wraps the caller's intent
 * in a PendingIntent and picks a style. With no image URL it shows a big-text notification; with
 * one, it waits on BitmapDownloadTask and shows a big-picture notification if the image decodes,
 * or big-text if not. Both display methods register the "admin_channel" channel on Android O and
 * above, post when push is "true", and open DialogMessageActivity with the model as JSON when
 * popup is "true".
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.dream.tv.pro.R;
import com.google.gson.Gson;
import com.purpleplayer.iptv.android.activities.DialogMessageActivity;
import com.purpleplayer.iptv.android.models.ModelNotifications;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

/**
 * Every method reads the held context for resources, the notification service and starting
 * activities.
 */
public class NotificationHelper {
    private static String TAG = "v";
    /**
     * Because the popup is started with FLAG_ACTIVITY_NEW_TASK, this context does not have to be
     * an activity.
     */
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Removes every notification this app has posted, including ids 100 and 101 used below; being
     * static, it needs no helper instance.
     */
    public static void cancelAll2(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * The summary line shows the message with its HTML rendered to plain text, while
     * setContentText below receives the raw message string.
     */
    private void showBigPictureNotification(Bitmap bitmap, NotificationCompat.Builder notificationCompat, int largeIconId, String title, String message, String str3, PendingIntent pendingIntent, Uri uri, NotificationManager notificationManager, String str4, ModelNotifications modelNotifications) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        // Both channel creation and posting go through this manager, taken from the context.
        NotificationManager notificationManager2 = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // setAutoCancel dismisses the notification on tap, and the large icon is decoded from the
        // given resource id each time.
        notificationCompat.setTicker(title).setWhen(0).setAutoCancel(true).setColor(context.getResources().getColor(R.color.black)).setContentTitle(title).setContentIntent(pendingIntent).setSound(uri).setStyle(bigPictureStyle).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_MESSAGE).setSmallIcon(R.drawable.ic_notifications_black_24dp).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), largeIconId)).setContentText(message);
        // Notification channels are required from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationCompat.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            // On O and above the channel's sound and these alarm-usage attributes govern playback,
            // in place of the builder's setSound.
            AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            String string = this.context.getString(R.string.notifications_channel_name);
            String string2 = this.context.getString(R.string.notifications_channel_description);
            // The id must match the "admin_channel" id given to the builder in showNotification;
            // creating a channel that already exists does not reset settings the user changed.
            NotificationChannel notificationChannel = new NotificationChannel("admin_channel", string, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(uri, build);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setDescription(string2);
            notificationChannel.enableVibration(true);
            notificationManager2.createNotificationChannel(notificationChannel);
        }
        // Only the exact, case-sensitive string "true" posts the notification.
        if (modelNotifications.getPush().equals("true")) {
            // The picture style uses id 101 and the text style uses 100, so a new notification of
            // the same style replaces the one already shown.
            notificationManager2.notify(101, notificationCompat.build());
        }
        // Push and popup are checked independently, so a message can post, pop up, do both or do
        // neither.
        if (modelNotifications.getPopup().equals("true")) {
            Intent intent = new Intent(context, DialogMessageActivity.class);
            // The whole model is serialized with Gson under the "noti" extra for the dialog
            // activity to read.
            intent.putExtra("noti",new Gson().toJson(modelNotifications));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Follows the same steps as the picture variant, but inside a try block, so any failure here
     * is printed and the caller continues. The vibrate pattern {100, 100} waits 100 ms and then
     * vibrates for 100 ms.
     */
    private void showBigTextNotification(NotificationCompat.Builder notificationCompat, int largeIconId, String title, String message, String str3, PendingIntent pendingIntent, Uri uri, NotificationManager notificationManager, String str4, ModelNotifications modelNotifications) {
        try {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // The expanded view shows the message as given, without rendering its HTML.
            bigTextStyle.bigText(message);
            NotificationManager notificationManager2 = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationCompat.setTicker(title).setWhen(0).setAutoCancel(true).setContentTitle(title).setContentText(message).setVibrate(new long[]{100, 100}).setContentIntent(pendingIntent).setSound(uri).setStyle(bigTextStyle).setPriority(NotificationCompat.PRIORITY_HIGH).setColor(context.getResources().getColor(R.color.black)).setSmallIcon(R.drawable.ic_notifications_black_24dp).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), largeIconId)).setContentText(message);
            // Notification channels are required from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationCompat.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                AudioAttributes build = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                String string = this.context.getString(R.string.notifications_channel_name);
                String string2 = this.context.getString(R.string.notifications_channel_description);
                NotificationChannel notificationChannel = new NotificationChannel("admin_channel", string, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(uri, build);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setDescription(string2);
                notificationChannel.enableVibration(true);
                notificationManager2.createNotificationChannel(notificationChannel);
            }
            if (modelNotifications.getPush().equals("true")) {
                // Id 100 is reserved for text-style notifications.
                notificationManager2.notify(100, notificationCompat.build());
            }
            if (modelNotifications.getPopup().equals("true")) {
                Intent intent = new Intent(context, DialogMessageActivity.class);
                intent.putExtra("noti",new Gson().toJson(modelNotifications));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plays the raw resource "notification1", which differs from the "notification" resource set
     * as the notification sound. Failures, including getRingtone returning null, are caught and
     * printed.
     */
    public void playSound() {
        try {
            Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "notification1");
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"WrongConstant"})
    public void showNotification(String title, String message, String str3, Intent intent, String str4, NotificationManager notificationManager, String str5, String imageUrl, ModelNotifications modelNotifications) {
        // A null or empty message produces no notification, no popup and no sound.
        if (!TextUtils.isEmpty(message)) {
            Bitmap bitmap = null;
            // If the target activity is already on top, it receives the new intent instead of a
            // second instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags;
            // From Android S a mutability flag must be given explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Log.e(TAG, "newNotification if....: ");
                // FLAG_MUTABLE with FLAG_CANCEL_CURRENT, so each notification gets its own extras
                flags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            // Every call uses request code 0, so FLAG_CANCEL_CURRENT cancels the PendingIntent
            // held by an earlier notification.
            PendingIntent activity = PendingIntent.getActivity(this.context, 0, intent, flags);
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this.context, "admin_channel");
            // The same sound URI goes to the builder and, on O and above, to the channel.
            Uri parse = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/notification");
            // Only this no-image path also calls playSound; the image path relies on the
            // notification's own sound.
            if (TextUtils.isEmpty(imageUrl)) {
                showBigTextNotification(notificationCompat, R.mipmap.ic_launcher, title, message, str3, activity, parse, notificationManager, str5, modelNotifications);
                playSound();
            } else if (imageUrl != null) {
                // Downloads the image synchronously; falls back to a text notification without it
                try {
                    // get() blocks the calling thread until the background download finishes or
                    // fails.
                    bitmap = new BitmapDownloadTask().execute(imageUrl).get();
                } catch (ExecutionException ex2) {
                    ex2.printStackTrace();
                    bitmap = null;
                } catch (InterruptedException ex2) {
                    ex2.printStackTrace();
                    bitmap = null;
                }
                // decodeStream returns null for data it cannot decode, which leads to the text
                // fallback; for example, a URL serving HTML gives a big-text notification.
                if (bitmap != null) {
                    showBigPictureNotification(bitmap, notificationCompat, R.mipmap.ic_launcher, title, message, str3, activity, parse, notificationManager, str5, modelNotifications);
                } else {
                    showBigTextNotification(notificationCompat, R.mipmap.ic_launcher, title, message, str3, activity, parse, notificationManager, str5, modelNotifications);
                }
            }
        }
    }

    /**
     * As an inner class, each task holds a reference to its enclosing helper.
     */
    public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
        public BitmapDownloadTask() {
        }

        @Override
        public Bitmap doInBackground(String... strArr) {
            try {
                // Only the first URL argument is fetched.
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                // try-with-resources closes the stream first, and the finally block then
                // disconnects.
                try (InputStream inputStream = httpURLConnection.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                // A malformed URL or a network failure yields null, which showNotification treats
                // like an undecodable image.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

}
