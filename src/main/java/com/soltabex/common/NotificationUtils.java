/*
 * Builds and posts one app notification from a NotificationModel and a target Intent, and
 * separately plays a sound from the app's raw resources. displayNotification wraps the intent in a
 * PendingIntent, builds an inbox-style notification, creates the channel on Android O and newer,
 * then posts it under a fixed ID, so each call replaces the one already shown. The Context given
 * at construction supplies resources, the notification service and the package name to both
 * methods. playNotificationSound does not depend on displayNotification and can run before or
 * after it.
 */
package com.soltabex.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.soltabex.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtils {
    private static final String URL ="url" ;
    private static final String ACTIVITY ="activity" ;
    private  static final String  PUSH_NOTIFICATION = "pushNotification";
    /**
     * The builder and the O-and-newer channel both use this ID; on those versions a notification
     * whose channel does not exist is not shown.
     */
    private static final String CHANNEL_ID ="myChannel" ;
    private static final String CHANNEL_NAME ="myChannelName" ;
    /**
     * Every call posts under this one ID, so a new notification replaces the previous one instead
     * of stacking.
     */
    private static final int NOTIFICATION_ID =200;

    private Context mContext;

    Map<String,Class> activityMap = new HashMap<>();

    public NotificationUtils(Context mContext){
        this.mContext=mContext;
    }


    public void displayNotification(NotificationModel model, Intent intent) {
        String message =model.getMessage();
        String title =model.getTitle();


        // If the target activity is already on top, it is reused and any activities above it are
        // cleared, instead of a new copy being pushed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent built here, so
        // only the newest intent's extras are delivered.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder  myBuilder =new  NotificationCompat.Builder(mContext,CHANNEL_ID);
        NotificationCompat.InboxStyle inboxStyle =new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        // The second setSmallIcon call overrides the first, so the logo drawable is the icon
        // shown; setWhen(0) sets the timestamp to epoch zero.
        Notification  myNotification = myBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0).setAutoCancel(true).setContentTitle(title).setContentIntent(resultPendingIntent).setStyle(inboxStyle)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher)).setContentText(message)
                .build();
        NotificationManager systemService = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; calling createNotificationChannel again with the same
        // ID keeps the existing channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            systemService.createNotificationChannel(channel);
        }
        systemService.notify(NOTIFICATION_ID,myNotification);
    }



public void playNotificationSound(){
    try {
        // The URI points at the raw resource named notification inside this app's own package.
        Uri alarmSound = Uri.parse("android.resource://"
                + mContext.getPackageName() + "/raw/notification");
        Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
        r.play();
    } catch (Exception e) {
        e.printStackTrace();
    }
 }



private Bitmap getBitmapFromURL(String strURL) {
    return null;
}
}
