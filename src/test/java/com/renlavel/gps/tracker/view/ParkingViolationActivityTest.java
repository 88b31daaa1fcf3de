/*
 * Tests the parking alarm screen opened for one vehicle: a looping siren with a ripple animation,
 * a speaker button that mutes and restores both, and exit and view buttons that stop the siren,
 * finish the screen and clear the vehicle's parked flag on the server. setUp signs in and hooks
 * Robolectric's MediaPlayer shadow so each player the screen creates is recorded. parkedState
 * marks the vehicle parked and returns the object the tests then wait on.
 */
package com.renlavel.gps.tracker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.aitracker.gps.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking alarm as a PARKED push opens it, signed in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingViolationActivityTest {

    /**
     * Players in order of creation; the last is taken as the screen's current siren.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // Gives every media source a duration of 1500 ms and no preparation delay, so the shadow
        // can prepare and play whatever source the screen uses.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private ActivityController<ParkingViolationActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingViolationActivity.class);
        // The screen shows the vehicle number it is given in this extra.
        intent.putExtra(AppConstants.vehicleNoKey, "MH12AB1001");
        return Robolectric.buildActivity(ParkingViolationActivity.class, intent).setup();
    }

    /**
     * Sets parked to true on MH12AB1001's terminalPacketMeta, creating it when absent. The object
     * returned is the one held in the data, not a copy, so a test sees the server clear the flag
     * through it. A missing vehicle breaks every test that uses this, so it fails at once.
     */
    private static JsonObject parkedState() {
        for (JsonElement v : TestSupport.server().data().getAsJsonArray("vehicles")) {
            if ("MH12AB1001".equals(v.getAsJsonObject().get("vehicleNo").getAsString())) {
                if (!v.getAsJsonObject().has("terminalPacketMeta")) v.getAsJsonObject().add("terminalPacketMeta", new JsonObject());
                JsonObject meta = v.getAsJsonObject().getAsJsonObject("terminalPacketMeta");
                meta.addProperty("parked", true);
                return meta;
            }
        }
        throw new AssertionError();
    }

    private MediaPlayer player() {
        // The newest player, so a player made again on resume is still the one checked.
        return players.get(players.size() - 1);
    }

    @Test
    public void sirenRipplesMuteTogglesAndExitAcknowledges() {
        ParkingViolationActivity activity = open().get();
        assertEquals("MH12AB1001", activity.vehicleNoText.getText().toString());
        assertTrue(player().isPlaying() && player().isLooping());
        assertTrue(activity.rippleBackground.isRippleAnimationRunning());

        // The first click stops the siren and the ripple together, and the second starts both
        // again, looping as before.
        activity.speakerButton.performClick();
        assertFalse(player().isPlaying() || activity.rippleBackground.isRippleAnimationRunning());
        activity.speakerButton.performClick();
        assertTrue(player().isPlaying() && player().isLooping() && activity.rippleBackground.isRippleAnimationRunning());

        // Parked is set just before exit, so only the exit's acknowledgement can clear it.
        JsonObject meta = parkedState();
        activity.exitButton.performClick();
        assertFalse(player().isPlaying());
        assertTrue(activity.isFinishing());
        // The acknowledgement reaches the server asynchronously, so the test polls the flag.
        TestSupport.await(() -> !meta.get("parked").getAsBoolean());
    }

    @Test
    public void mutedSirenStaysMutedWhenTheScreenResumes() {
        ActivityController<ParkingViolationActivity> controller = open();
        controller.get().speakerButton.performClick();
        // A device's player throws when a stopped player is started.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT set, starting the stopped player on resume fails the test. The resumed
        // screen must also leave both siren and ripple off.
        controller.pause().resume();
        assertFalse(player().isPlaying() || controller.get().rippleBackground.isRippleAnimationRunning());
    }

    @Test
    public void backReleasesTheSiren() {
        ActivityController<ParkingViolationActivity> controller = open();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // END is the state after release, so back followed by destroy must have released the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }

    @Test
    public void viewAcknowledgesAndOpensHome() {
        ParkingViolationActivity activity = open().get();
        JsonObject meta = parkedState();
        // The view button must start HomeActivity, finish the alarm and acknowledge the parking,
        // like exit does.
        activity.findViewById(R.id.btn_view).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        TestSupport.await(() -> !meta.get("parked").getAsBoolean());
        // Runs whatever the main looper still holds after the acknowledgement, so none of it is
        // left pending when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
