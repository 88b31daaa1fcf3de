/*
 * Gives every test one shared server and a signed-in app. server() is called before anything
 * touches the app's API classes, so the two URL properties are already in place when those classes
 * read them. signIn drives LoginPresenter through its three requests by chaining each callback
 * into the next call, then blocks in await until the last step has stored its data or a step has
 * failed. await is the only place the main looper is drained, so every answer posted there is
 * delivered inside it. enableClicks resets ButterKnife's shared click gate by reflection.
 */
package com.renlavel.gps.tracker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.renlavel.gps.stub.StubServer;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.login.LoginContract;
import com.renlavel.gps.tracker.login.LoginPresenter;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.util.AppPreferences;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in server, started once and set as the app's server before the
 * app's API classes load, a sign-in as the login screen does it, and a wait for answers that
 * OkHttp fetches on its own threads and ApiClient then posts to the main looper.
 */
public final class TestSupport {

    /**
     * The account names and passwords tests pass to signIn; FilterActivityTest uses the CLIENT
     * pair to get a client's role and transporters into preferences.
     */
    public static final String TRANSPORTER = "transporter1";
    public static final String TRANSPORTER_PASSWORD = "transport123";
    public static final String CLIENT = "client1";
    public static final String CLIENT_PASSWORD = "client123";

    /**
     * Static and guarded by the synchronized server(), so every test class in the same JVM shares
     * one running server and the data it holds.
     */
    private static StubServer server;

    private TestSupport() {
    }

    /** The running stand-in server; the first call starts it and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                // Wrapped unchecked so callers such as @Before methods need not declare
                // IOException.
                throw new IllegalStateException(e);
            }
            // Set only on the first start, once the server's URLs are known; later calls return
            // the same server and leave the properties alone.
            System.setProperty("tracker.api.url", server.url());
            System.setProperty("tracker.geocode.url", server.geocodeUrl());
        }
        return server;
    }

    /**
     * Signs in as the login screen does: sign-in, then the device registration that stores the
     * user's details and role, then the client transporters.
     */
    public static void signIn(String userName, String password) {
        // Run first so the properties exist before LoginPresenter and the API code behind it are
        // loaded.
        server();
        AppPreferences.setUserName(userName);
        // The sign-in moves through "login", then "gcm", then "transporters", or to "failed" from
        // either callback; an AtomicReference lets the anonymous view change it, since captured
        // locals must be effectively final.
        final AtomicReference<String> step = new AtomicReference<>("login");
        // The view's callbacks need the presenter that is built with that view; it is filled right
        // after construction and before login is called, so the callbacks never read null.
        final AtomicReference<LoginPresenter> presenter = new AtomicReference<>();
        presenter.set(new LoginPresenter(new LoginContract.View() {
            @Override
            public void onLoginResponse(ApiResponseModel response, ApiException e) {
                if (e != null) {
                    step.set("failed");
                    return;
                }
                // Token and logged-in flag are stored before the registration request is started.
                AppPreferences.setAccessToken(((LoginData) response.data).getToken());
                AppPreferences.setLoggedIn(true);
                step.set("gcm");
                presenter.get().register(FirebaseInstanceId.getInstance().getToken(), "test-device");
            }

            @Override
            public void onGcmResponse(ApiResponseModel rsp, ApiException exception) {
                if (exception != null) {
                    step.set("failed");
                    return;
                }
                // The user DTO is kept as JSON, and its role name separately.
                AppPreferences.setClientDetail(new Gson().toJson(rsp.getRenlavelUserDTO()));
                AppPreferences.setRole(rsp.getRenlavelUserDTO().getRoleName());
                step.set("transporters");
                // This view has no callback for the transporters answer, so await detects the end
                // by getClientTransporter becoming non-null.
                presenter.get().loadClientTransporters();
            }
        }));
        LoginRequestData data = new LoginRequestData();
        data.setUsername(userName);
        data.setPassword(password);
        presenter.get().login(data);
        // && binds tighter than ||, so this reads failed OR (at the last step AND transporters
        // stored).
        await(() -> "failed".equals(step.get())
                || "transporters".equals(step.get()) && AppPreferences.getClientTransporter() != null);
        // Checked after await so the message names the user; if neither state is reached, await
        // fails first with its timeout.
        if ("failed".equals(step.get())) {
            fail("sign-in as " + userName + " failed");
        }
    }

    /**
     * ButterKnife turns clicks back on from a post on the clicked view, which never runs once that
     * click has closed the view's dialog; a test that closes a dialog by a click calls this after.
     */
    public static void enableClicks() {
        try {
            // "enabled" is static and shared by every DebouncingOnClickListener, so one write
            // reopens clicks on all debounced views; null is the instance argument reflection
            // takes for a static field.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 000 ms from now.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs every task already posted to the main looper, which is how ApiClient's
            // posted answers reach the screens; the condition is read after it so those answers
            // count.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws, which ends the loop; the deadline is checked after the condition, so a
            // condition met on the last pass still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A 20 ms pause gives OkHttp's threads time to answer, about 500 passes before the
                // deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
