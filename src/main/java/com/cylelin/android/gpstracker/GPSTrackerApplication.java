/*
 * Application that sets up process-wide services before any screen runs. onCreate installs a
 * Calligraphy font interceptor with a default Roboto Slab font and builds the dependency component
 * that activities fetch through getComponent. It then copies the stored server URL into
 * AppConstants, configures a fetch2 instance and registers the notification channels. The
 * component exists only once onCreate has reached initComponent.
 */
package com.cylelin.android.gpstracker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.tonyodev.fetch2.d_2;
import com.tonyodev.fetch2.i_2;
import com.tonyodev.fetch2core.c_2;
import com.tpgpstrack.bossgps.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.utils.SessionStorage;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.AppComponentFactory;
import com.cylelin.android.gpstracker.di.module.ContextModule2;
import com.cylelin.android.gpstracker.di.module.NetworkModule4;

import i.b.a.a.f_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

/**
 * Container application class for GPSTracker.
 */
public class GPSTrackerApplication extends Application {

    /**
     * Holds the graph built by initComponent; FuelCalculationActivity casts its application to
     * this class and reads it to inject itself.
     */
    private AppComponent component;
    @Override
    public void onCreate() {
        super.onCreate();
        f_2.a interceptorBuilder = f_2.c();
        // The Calligraphy config sets the font used where a view names none, and reads a per-view
        // font from the fontPath attribute.
        interceptorBuilder.a(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/RobotoSlab-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        f_2.e(interceptorBuilder.b());

        e.h.a.a.a.a_2 builder = new e.h.a.a.a.a_2();
        builder.b(this);
        builder.c(0);
        builder.d(getPackageName());
        builder.e(true);
        builder.a();

        // Application.onCreate finishes before any activity is created, so the component already
        // exists when an activity asks for it.
        initComponent();
        n.a.a.a.a.a(this);
        initServerUrl();


        // The fetch2 configuration is built from this context, with the PARALLEL setting among its
        // options, and the resulting instance is passed to a static call on the fetch2 class.
        d_2.a fetchConfiguration = new d_2.a(this);
        fetchConfiguration.c(true);
        fetchConfiguration.d(1);
        fetchConfiguration.e(new i_2(c_2.a.PARALLEL));
        d_2 fetch = fetchConfiguration.a();
        com.tonyodev.fetch2.c_2.a_4.c(fetch);

        // Runs on every launch; Android accepts creating a channel whose id already exists.
        createNotificationChannels();
    }

    private void createNotificationChannels() {
        // Twelve channels are created, one per alert type, by reusing the same three local
        // variables for id, name and description before each createChannel call.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id of the channel.
        String id = "tracker";
        // The user-visible name of the channel.
        String name = "General";
        // The user-visible description of the channel.
        String description = "General Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "deviceoverspeed";
        name = "Device Overspeed";
        description = "Device Overspeed Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "geofenceenter";
        name = "Geofence Enter";
        description = "Geofence Enter Notification";
        createChannel(mNotificationManager, id,
                name, description);


        id = "geofenceexit";
        name = "Geofence Exit";
        description = "Geofence Exit Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "ignitionoff";
        name = "Switch Off";
        description = "Switch Off Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "ignitionon";
        name = "Switch On";
        description = "Switch On Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "sos";
        name = "Alarm";
        description = "SOS Alarm Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "powercut";
        name = "Alarm Power Cut";
        description = "Power Cut Alarm Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "acoff";
        name = "AC Off";
        description = "AC Off Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "acon";
        name = "AC On";
        description = "AC On Notification";
        createChannel(mNotificationManager, id,
                name, description);

        id = "dooropen";
        name = "Door Open";
        description = "Door Open Notification";
        createChannel(mNotificationManager, id,
                name, description);


        id = "doorclose";
        name = "Door Closed";
        description = "Door Closed Notification";
        createChannel(mNotificationManager, id,
                name, description);
    }

    private void createChannel(NotificationManager mNotificationManager, String id,
                               String name, String description) {
        // Every channel uses high importance, so its notifications can make sound and appear as
        // heads-up alerts.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Channels exist only from Android O on; on older versions this method does nothing and
        // none of these settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel plays the raw sound resource named after its id.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + id);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Once a channel with this id exists, Android keeps its importance, sound, lights and
            // vibration and only updates name and description. Changed values here therefore reach
            // a device only where the channel does not exist yet.
            NotificationChannel mChannel =
                    new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setSound(uri, audioAttributes);
            // Timings alternate off and on in milliseconds: wait 100, vibrate 200, pause 300,
            // vibrate 400, pause 500.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initServerUrl() {
        // Copies the URL held by SessionStorage into AppConstants at startup, after the component
        // has been built.
        AppConstants.setServerUrl(SessionStorage.getServerUrl());


    }

    private void initComponent() {
        // The component gets this application through ContextModule2 and its network bindings
        // through NetworkModule4. It is stored, not rebuilt, so every caller of getComponent
        // shares one graph.
        AppComponentFactory.Builder builder = AppComponentFactory.builder();
        builder.applicationModule(new ContextModule2(GPSTrackerApplication.this));
        builder.networkModule(new NetworkModule4());
        component = builder.build();
    }

    public AppComponent getComponent() {
        // Null until onCreate has run initComponent.
        return component;
    }
}
