/*
 * Turns incoming Firebase data messages about vehicles into local alerts: a system notification,
 * an optional spoken announcement, or, for parking events, a parking screen or a full-screen
 * notification. onMessageReceived reads the user's alert settings, parses the JSON under the
 * "message" key into NotificationData and hands it to showMessage. showMessage picks an icon and
 * localized text, then routes to showNotification or showParkingNotification.
 * configureNotificationEffects stores sound attributes and a vibration pattern in fields that the
 * channel built next reads, so it must run before that channel is created. Speech goes through one
 * TextToSpeech engine created in onCreate, and applyLocale runs once that engine is ready to swap
 * in a localized context and chain queued utterances.
 */
package com.renlavel.gps.tracker.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.aitracker.gps.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.NotificationType;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.model.NotificationData;
import com.renlavel.gps.tracker.view.ParkingViolationActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Created in onCreate; the engine reports readiness later through onInit, and only then does
     * applyLocale configure it.
     */
    TextToSpeech textToSpeech;
    /**
     * Texts that arrive while the engine is speaking; the utterance-completed listener installed
     * in applyLocale drains them one at a time.
     */
    Queue<String> speechQueue;
    /**
     * Passes the utterance ID "id" on every speak call; the completion listener is only notified
     * for utterances that carry an ID.
     */
    HashMap<String, String> speechParams;
    /**
     * Source of the alert strings; applyLocale replaces it with a context configured for the
     * chosen language.
     */
    Context baseContext;
    /**
     * These three are written by configureNotificationEffects and read when the next notification
     * channel is built.
     */
    AudioAttributes audioAttributes = null;
    long[] vibrationPattern = null;
    boolean vibrateEnabled = false;

    /**
     * Refreshed from AppPreferences on every received message.
     */
    boolean vibrateNotiEnabled;
    boolean soundNotiEnabled;
    boolean voiceNotiEnabled;
    /**
     * Language last applied by applyLocale; showMessage compares it with the stored preference to
     * decide whether to reapply.
     */
    String languageCode;
    Locale locale;

    /**
     * Posts one status-bar notification on a channel chosen from the panic flag and the sound and
     * vibration settings; tapping it opens the home intent once.
     */
    private void showNotification(int drawable, String message, boolean isPanic, String address, String vehicleNo, NotificationData data, CharSequence name) {

        Intent sendIntent = createHomeIntent();
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A request code of its own keeps each notification's one-shot intent apart from the others.
        PendingIntent intent = PendingIntent.getActivity(this, new Random().nextInt(),
                sendIntent, PendingIntent.FLAG_ONE_SHOT);

        // Stays null when no sound is wanted, so neither the builder nor the channel gets a sound.
        Uri soundUri = null;

        // Each effect combination has its own channel ID because a channel's sound and vibration
        // are fixed once it is created; e.g. sound on with vibration off selects "238115" with the
        // default notification tone and no pattern.
        String CHANNEL_ID;
        // A panic alert ignores the user's settings and always gets the fixed resource sound plus
        // vibration.
        if (isPanic) {
            soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/2131689492");
            configureNotificationEffects(true, true);
            CHANNEL_ID = "238119";
        } else if (soundNotiEnabled && vibrateNotiEnabled) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            configureNotificationEffects(true, true);
            CHANNEL_ID = "23811";
        } else if (soundNotiEnabled) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            configureNotificationEffects(true, false);
            CHANNEL_ID = "238115";
        } else if (vibrateNotiEnabled) {
            configureNotificationEffects(false, true);
            CHANNEL_ID = "238116";
        } else {
            configureNotificationEffects(false, false);
            CHANNEL_ID = "238114";
        }

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(message);
        bigStyle.bigText(address);

        // The content text joins message and address with no separator; the sub-text shows the
        // time string from the payload.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(drawable)
                .setContentTitle(vehicleNo)
                .setContentText(message + address)
                .setSubText(data.getNotiTime())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(intent)
                .setStyle(bigStyle);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel whose ID already exists keeps
        // its earlier sound and vibration, so the fields set above only take effect the first time
        // each ID is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(vibrateEnabled);
            mChannel.setSound(soundUri, audioAttributes);
            mChannel.setVibrationPattern(vibrationPattern);
            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }


        Notification notification = notificationBuilder.build();
        // A random ID per notification keeps a new alert from replacing earlier ones, barring a
        // collision.
        notificationManager.notify(new Random().nextInt() + 1, notification);

    }

    /**
     * Builds the icon and localized message for the payload's type, speaks or queues it when voice
     * alerts are on, and then shows it.
     */
    private void showMessage(String address, NotificationData data) {
        int drawable = R.mipmap.appicon;
        String vehicleNo = data.getVehicleNo();
        String name = getString(R.string.app_name);
        NotificationType notificationType = NotificationType.findByType(data.getType());

        Log.d("notification Type", notificationType + "");

        String message = "";
        boolean isPanic = false;
        // Reapplies the locale when the stored language differs from the one last applied, so the
        // strings below come out in the new language.
        if (!AppPreferences.getLanguage().equals(languageCode) && textToSpeech != null) {
            applyLocale();
        }

        // Strings are read from baseContext rather than from this service, so they follow the
        // language set by applyLocale.
        switch (notificationType) {
            case IGNITION_ON_NOTIFICATION:
                drawable = R.drawable.started_vehicle;
                message = baseContext.getResources().getString(R.string.ntf_vehicle_started) + " !";
                break;
            case IGNITION_OFF_NOTIFICATION:
                drawable = R.drawable.stopped_vehicle;
                message = baseContext.getResources().getString(R.string.ntf_vehicle_stop) + "!";
                break;
            case OVERSPEED_NOTIFICAION:
                drawable = R.drawable.report_overspeed;
                // E.g. an overspeed value of 85 gives the localized text followed by " 85.".
                message = baseContext.getResources().getString(R.string.ntf_vehicle_overSpeed) + " " + data.getOverSpeed() + ".";
                break;
            case IDLE_NOTIFICATION:
                drawable = R.drawable.report_idle;
                message = baseContext.getResources().getString(R.string.ntf_vehicle_idle);
                break;
            case PANIC:
                isPanic = true;
                drawable = R.drawable.panic_notiication;
                message = baseContext.getResources().getString(R.string.ntf_vehicle_panic);
                break;
            case ACCHANGE_NOTIFICATION:
                drawable = R.drawable.fan_on;
                // The check is case-sensitive: a payload message such as "AC OFF" gives the off
                // text, while "ac off" falls through to the on text.
                if (data.getMessage().contains("OFF"))
                    message = baseContext.getResources().getString(R.string.ntf_vehicle_ac_off);
                else
                    message = baseContext.getResources().getString(R.string.ntf_vehicle_ac_on);
                break;
            case BATTERY_DISCONNECTION:
                drawable = R.drawable.battery_disconnected_noti;
                message = baseContext.getResources().getString(R.string.ntf_vehicle_Btry_disCo);
                break;
            case GEO_FENCE_IN:
                drawable = R.drawable.geofence_in;
                message = baseContext.getResources().getString(R.string.ntf_geofence_in);
                break;
            case GEO_FENCE_OUT:
                drawable = R.drawable.geofence_out;
                message = baseContext.getResources().getString(R.string.ntf_geofence_out);
                break;
            // Unrecognized types show the server's own message text with the app icon.
            case UNKNOWN:
                message = data.getMessage();
                break;
            default:
                message = data.getMessage();
                break;
        }

        // An idle engine speaks at once, flushing anything pending; a busy one gets the text
        // queued for the completion listener. The vehicle number and message are joined without a
        // separator.
        if (textToSpeech != null && voiceNotiEnabled && !textToSpeech.isSpeaking()) {
            textToSpeech.speak(vehicleNo + message, TextToSpeech.QUEUE_FLUSH, speechParams);
        } else if (textToSpeech != null && voiceNotiEnabled) {
            speechQueue.add(vehicleNo + message);
        }


        // Parked events take the parking path, which uses only the vehicle number and the time.
        if (notificationType != NotificationType.PARKED) {
            showNotification(drawable, message, isPanic, address, vehicleNo, data, name);
        } else {
            showParkingNotification(vehicleNo, data);
        }


    }

    /**
     * Stores the sound attributes and vibration settings for the channel about to be built;
     * attributes are only created on Android O and up, where channels use them.
     */
    private void configureNotificationEffects(boolean isSound, boolean isVibrate) {

        if (isSound && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
        } else {
            audioAttributes = null;
        }

        if (isVibrate) {
            vibrateEnabled = true;
            // Alternating off and on durations in milliseconds, starting with a 100 ms delay.
            vibrationPattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
        } else {
            vibrateEnabled = false;
            vibrationPattern = null;
        }
    }

    /**
     * Alerts about a parking event for the given vehicle, either by opening the parking screen or
     * through a full-screen notification.
     */
    private void showParkingNotification(String vehicleNo, NotificationData data) {


        // Up to and including O the parking screen is opened directly. Above O a high-importance
        // notification on channel "7892" is posted instead, apart from this short-lived service.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            Intent parkingIntent = createParkingIntent(vehicleNo);
            startActivity(parkingIntent);
        } else {

            PendingIntent intent;

            Intent parkingIntent = createParkingIntent(vehicleNo);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every parking
            // alert and updates its extras to the latest vehicle number.
            intent = PendingIntent.getActivity(this, 0, parkingIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            // High priority together with a full-screen intent lets the parking screen appear over
            // other content.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "7892")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(vehicleNo)
                    .setSubText(data.getNotiTime())
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(Uri.parse("android.resource://" + this.getPackageName() + "/2131689492"))
                    .setFullScreenIntent(intent, true);


            builder.setChannelId("7892");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel("7892", "parkingAlert", importance);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // The audio attributes are whatever the last configureNotificationEffects call
                // left, or null if it has not run in this service instance.
                mChannel.setSound(Uri.parse("android.resource://" + this.getPackageName() + "/2131689492"),
                        audioAttributes);
                notificationManager.createNotificationChannel(mChannel);
            }


            Notification lastNotification = builder.build();
            notificationManager.notify(new Random().nextInt(), lastNotification);

        }
    }

    /**
     * Switches string lookup and speech to the stored language: it saves the code, sets the
     * default locale, builds baseContext for that locale, installs the queue-draining listener and
     * sets the engine's language. It requires textToSpeech to be non-null.
     */
    private void applyLocale() {

        languageCode = AppPreferences.getLanguage();
        locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // From API 17 on, a new configuration context is created; older versions update the shared
        // application resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            baseContext = baseContext
                    .createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
        textToSpeech.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {

            @Override
            public void onUtteranceCompleted(String utteranceId) {
                // After each finished utterance the next queued text is spoken; when voice alerts
                // are off or the queue is empty, the queue is cleared instead.
                if (speechQueue != null && speechQueue.size() > 0 && voiceNotiEnabled) {
                    textToSpeech.speak(speechQueue.poll(),
                            TextToSpeech.QUEUE_FLUSH, speechParams);
                } else {
                    speechQueue.clear();
                }
            }
        });
        textToSpeech.setLanguage(locale);
    }

    /**
     * Intent for the screen opened when a regular notification is tapped; the caller adds
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public abstract Intent createHomeIntent();

    /**
     * Intent for the parking screen; up to Android O it is started directly from the service, so
     * it needs a new-task flag.
     */
    public abstract Intent createParkingIntent(String vehicleNo);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Read anew for each message so that changed settings apply to the next alert.
        vibrateNotiEnabled = AppPreferences.isVibrateNotiEnable();
        soundNotiEnabled = AppPreferences.isSoundNotiEnable();
        voiceNotiEnabled = AppPreferences.isVoiceNotiEnable();

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        Gson gson = new Gson();
        String message = data.get("message");
        Log.d("MyFirebaseMsgService", "message: " + message);

        // Nothing is shown when the data payload lacks "message" or notifications are turned off
        // in the preferences.
        if (message != null && AppPreferences.getNotificationEnable()) {
            NotificationData notificationData = gson.fromJson(message, NotificationData.class);

            // Types below 6 show the payload's address after the message; higher types get an
            // empty address.
            if (notificationData.getType() < 6) {
                showMessage(notificationData.getAddress(), notificationData);
            } else {
                showMessage("", notificationData);
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Sets up the speech queue, the utterance parameters and the context before any message
     * arrives; the engine initializes asynchronously, and only a successful init runs applyLocale.
     */
    @Override
    public void onCreate() {
        super.onCreate();


        speechQueue = new LinkedList<String>();
        speechParams = new HashMap<String, String>();

        speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "id");

        baseContext = getBaseContext();

        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            applyLocale();

                        }
                    }
                });
    }
}
