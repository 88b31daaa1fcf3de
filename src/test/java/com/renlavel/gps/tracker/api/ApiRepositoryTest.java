package com.renlavel.gps.tracker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.exception.ErrorCode;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MyProfileData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The app's calls to the tracking server, through ApiRepository as the presenters make them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private ApiResponseModel response;
    private ApiException error;
    private boolean answered;

    @Before
    public void startServer() {
        TestSupport.server();
    }

    private void call(Consumer<ApiRepository> request) {
        answered = false;
        ApiRepository repository = new ApiRepository();
        repository.execute((rsp, e) -> {
            response = rsp;
            error = e;
            answered = true;
        });
        request.accept(repository);
        TestSupport.await(() -> answered);
    }

    private void signIn(String password) {
        LoginRequestData data = new LoginRequestData();
        data.setUsername(TestSupport.TRANSPORTER);
        data.setPassword(password);
        call(r -> r.signIn(data));
    }

    @Test
    public void signInChecksThePassword() {
        signIn(TestSupport.TRANSPORTER_PASSWORD);
        assertNull(error);
        assertNotNull(((LoginData) response.data).getToken());

        signIn("wrong");
        assertNull(response);
        assertEquals(ErrorCode.LOGIN_FAILED.getCode(), error.getError().getCode());
    }

    @Test
    public void routeHistoryIsFilteredByTheDateRange() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

        call(r -> r.getRouteHistory(today + " 00:00 - " + today + " 23:59", "MH12AB1001"));
        assertNull(error);
        assertFalse(response.getCoordinates().isEmpty());

        call(r -> r.getRouteHistory("01/01/2020 00:00 - 01/01/2020 23:59", "MH12AB1001"));
        assertTrue(response == null || response.getCoordinates() == null || response.getCoordinates().isEmpty());
    }

    @Test
    public void aProfileUpdateShowsInTheNextRead() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        MyProfileData profile = new MyProfileData();
        profile.setMyProfileName("Sunil J.");
        profile.setMyProfileMobileNumber("9800099999");
        profile.setMyProfileEmailId("sunil@example.org");
        profile.setMyProfileAddress("Pune");
        call(r -> r.updateProfile(profile));
        assertNull(error);

        call(ApiRepository::getMyProfile);
        assertEquals("Sunil J.", ((MyProfileData) response.data).getMyProfileName());
        assertEquals("9800099999", ((MyProfileData) response.data).getMyProfileMobileNumber());
    }

    @Test
    public void callsWithoutTheTokenAreRefused() {
        call(ApiRepository::getMyProfile);
        assertNull(response);
        assertEquals(ErrorCode.INVALID_REFRESH_TOKEN.getCode(), error.getError().getCode());
    }
}
