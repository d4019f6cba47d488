/*
 * Drives RestClient directly against the test backend. A password login either stores a token in
 * shared preferences or does not, and a following token login shows whether the backend accepts
 * what was stored.
 */
package me.quaralin.wawa;

import org.junit.Test;

import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.service.domain.LoginRequest;
import me.quaralin.wawa.service.domain.envelope.UserEnvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A password login keeps the session cookie as the token; user calls are accepted with it only. */
public class RestClientLoginTest extends AppTestBase {

    private static UserEnvelope login(String password) {
        AndroidComponent component = component();
        LoginRequest request = new LoginRequest();
        request.setType("general");
        request.setMobileNumber("13800000001");
        request.setPassword(password);
        // The component's device id and city code are the same values tokenLogin sends, so both
        // calls describe one device.
        request.setDeviceId(component.getDeviceId());
        request.setCityId(component.getCityCode());
        return await(component.getRestClient().login(request));
    }

    private static int tokenLogin() {
        AndroidComponent component = component();
        // Only the status code is returned; the third argument is passed as null.
        return await(component.getRestClient().loginWithToken(component.getDeviceId(), component.getCityCode(), null))
                .getMeta().getStatusCode();
    }

    @Test
    public void passwordLoginKeepsTokenForUserCalls() {
        assertEquals(200, login("123456").getMeta().getStatusCode());
        String token = component().getSharedPreferences().getString("Token", null);
        // The stored token must be a bare name=value pair. Starting with the cookie's name and
        // containing no ';' shows that the cookie attributes were stripped.
        assertTrue(token, token.startsWith("wawa_token=") && !token.contains(";"));

        assertEquals(200, tokenLogin());
    }

    @Test
    public void wrongPasswordKeepsNoTokenAndUserCallsAreRefused() {
        assertEquals(11001, login("wrong").getMeta().getStatusCode());
        // Each test gets a fresh application and empty preferences, so a null here means the
        // failed login wrote no token.
        assertNull(component().getSharedPreferences().getString("Token", null));

        assertEquals(10000, tokenLogin());
    }
}
