/*
 * Exercises RemoteProcedureProxy against a BackendServer over loopback: successful calls, server
 * error codes and HTTP errors turned into RPPException, cancellation, sign-up and password change
 * gated by an SMS code, and paged notifications with deletion. Each test starts a new server on a
 * free port and points the proxy returned by getInstance at it. Answer records one callback, and
 * its ok() or code() helper idles the main looper until that callback has arrived.
 */
package tr.com.cyriro.scaniaportal.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import retrofit2.Call;
import tr.com.cyriro.scaniaportal.common.NetworkConstants;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.domain.requests.RequestMemberVerification;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotificationDelete;
import tr.com.cyriro.scaniaportal.domain.requests.RequestNotifications;
import tr.com.cyriro.scaniaportal.domain.requests.RequestSignUp;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePassword;
import tr.com.cyriro.scaniaportal.domain.requests.RequestUpdatePasswordVerification;
import tr.com.cyriro.scaniaportal.model.Stopover;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.stubs.backend.BackendServer;

/** The client's rules against the stand-in backend over loopback, and the backend's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteProcedureProxyTest {

    private BackendServer server;
    private RemoteProcedureProxy proxy;

    /** Records the callback; ok() and code() wait for it, idling the main looper. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class Answer implements RPPCallback {
        Object result;
        RPPException error;
        boolean done;
        boolean onMain;

        @Override
        public void onComplete(Object result, RPPException error) {
            this.result = result;
            this.error = error;
            done = true;
            // Recorded so a test can check that the callback ran on the main looper.
            onMain = Looper.myLooper() == getMainLooper();
        }

        // Waits up to 500 rounds of idling plus a 10 ms sleep (about five seconds), then fails
        // with "no answer".
        private void await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
        }

        <T> T ok() throws InterruptedException {
            await();
            // A success must carry no error. The unchecked cast accepts whatever T the caller
            // names, so a wrong T fails only where the value is used.
            assertNull(error);
            return (T) result;
        }

        int code() throws InterruptedException {
            await();
            // A failure must carry no result. The error code is returned so it can be compared
            // with a NetworkConstants value or an HTTP status.
            assertNull(result);
            return error.getErrorCode();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(0);
        server.start();
        proxy = RemoteProcedureProxy.getInstance(RuntimeEnvironment.getApplication());
        // The URL is set before every test because each new server gets a different port.
        proxy.setBaseURL(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void successDeliversDataOnMainThread() throws Exception {
        Answer login = new Answer();
        proxy.login(new RequestLogin("demo@example.com", "demo1234"), login);
        User user = login.ok();
        // onMain confirms that the result was handed back on the main looper.
        assertTrue(login.onMain);
        assertEquals("1", user.getId());
        assertEquals("5551112233", user.getGsm());
        // the stopover list comes without the code envelope
        Answer stopovers = new Answer();
        proxy.getStopoversList(stopovers);
        // The server's stopover list has five entries.
        assertEquals(5, stopovers.<List<Stopover>>ok().size());
    }

    @Test
    public void serverCodeAndHttpErrorBecomeExceptions() throws Exception {
        Answer wrong = new Answer();
        proxy.login(new RequestLogin("demo@example.com", "nope"), wrong);
        // A reply with a failure code becomes a TYPE_SERVER error that carries the server's own
        // message.
        assertEquals(NetworkConstants.CUSTOMER_PASSWORD_FAILED, wrong.code());
        assertEquals(RPPException.TYPE_SERVER, wrong.error.getErrorType());
        assertEquals("Wrong password", wrong.error.getMessage());

        // Adding a path segment the backend does not serve turns every call into a 404, which
        // exercises the HTTP branch.
        proxy.setBaseURL(server.getBaseUrl() + "missing/");
        Answer http = new Answer();
        proxy.getNewsList(http);
        assertEquals(404, http.code());
        assertEquals(RPPException.TYPE_HTTP, http.error.getErrorType());
        // If the prefix check fails, the message itself is shown as the failure description.
        assertTrue(http.error.getMessage(), http.error.getMessage().startsWith("HTTP 404"));
    }

    @Test
    public void cancelledCallNeverCallsBack() throws Exception {
        Answer answer = new Answer();
        Call<?> call = proxy.getAccessoryList(answer);
        // wait until the reply is queued on the main looper, then cancel before it runs
        for (int i = 0; i < 500 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // The looper is no longer idle, which means the reply is queued but has not run, so the
        // cancel falls between delivery and callback.
        assertFalse(shadowOf(getMainLooper()).isIdle());
        // Cancelling at this point must suppress the queued callback, so done is still false after
        // idling.
        call.cancel();
        shadowOf(getMainLooper()).idle();
        assertFalse(answer.done);
    }

    @Test
    public void signUpNeedsTheSmsCode() throws Exception {
        Answer signUp = new Answer();
        proxy.signUp(new RequestSignUp("Ali", "Veli", "ali@example.com", "5550001122",
                "secret1", "Ali Nakliyat", "1", true), signUp);
        User user = signUp.ok();
        RequestLogin login = new RequestLogin("ali@example.com", "secret1");
        Answer early = new Answer();
        proxy.login(login, early);
        // Until the SMS code is verified, the new member cannot log in and gets
        // CUSTOMER_NOT_FOUND.
        assertEquals(NetworkConstants.CUSTOMER_NOT_FOUND, early.code());

        // lastSmsCode reads the code the server recorded for this phone number.
        String code = server.lastSmsCode(user.getGsm());
        Answer wrong = new Answer();
        // Picks a code that is sure to differ from the real one: 22222 if the real code is 11111,
        // otherwise 11111.
        proxy.memberVerification(new RequestMemberVerification(user.getGsm(), code.equals("11111") ? "22222" : "11111"), wrong);
        assertEquals(NetworkConstants.CUSTOMER_SMS_VERIFY_CODE_TYPE_ERROR, wrong.code());
        Answer right = new Answer();
        proxy.memberVerification(new RequestMemberVerification(user.getGsm(), code), right);
        assertEquals(Boolean.TRUE, right.ok());
        Answer later = new Answer();
        proxy.login(login, later);
        // Once verified, the same credentials log in as the id returned by sign-up.
        assertEquals(user.getId(), later.<User>ok().getId());
    }

    @Test
    public void passwordChangeNeedsTheSmsCode() throws Exception {
        Answer change = new Answer();
        proxy.updatePassword(new RequestUpdatePassword("1", "changed1"), change);
        // updatePassword only starts the change; TRUE here does not mean the stored password has
        // changed yet.
        assertEquals(Boolean.TRUE, change.ok());
        // The code is parsed to an int because this verification request takes a number, while
        // member verification takes a string.
        int code = Integer.parseInt(server.lastSmsCode("5551112233"));
        Answer wrong = new Answer();
        proxy.updatePasswordWithSMSVerification(new RequestUpdatePasswordVerification("1", code == 11111 ? 22222 : 11111), wrong);
        assertEquals(NetworkConstants.CUSTOMER_SMS_VERIFY_CODE_TYPE_ERROR, wrong.code());
        Answer before = new Answer();
        proxy.login(new RequestLogin("demo@example.com", "changed1"), before);
        // Until the correct code is confirmed, the new password is rejected.
        assertEquals(NetworkConstants.CUSTOMER_PASSWORD_FAILED, before.code());

        Answer right = new Answer();
        proxy.updatePasswordWithSMSVerification(new RequestUpdatePasswordVerification("1", code), right);
        assertEquals(Boolean.TRUE, right.ok());
        Answer after = new Answer();
        proxy.login(new RequestLogin("demo@example.com", "changed1"), after);
        assertEquals("1", after.<User>ok().getId());
    }

    /**
     * Fetches the given page of notifications of the given type for user "1" and returns how many
     * came back.
     */
    private int notifications(int type, int page) throws InterruptedException {
        Answer answer = new Answer();
        proxy.getNotifications(new RequestNotifications("1", type, page), answer);
        return answer.<List<?>>ok().size();
    }

    @Test
    public void notificationsArePagedAndDeletable() throws Exception {
        // Type 2 has 13 entries in pages of 10, so the pages hold 10, then 3, then 0 past the end;
        // type 1 has 3 entries.
        assertEquals(10, notifications(2, 1));
        assertEquals(3, notifications(2, 2));
        assertEquals(0, notifications(2, 3));
        assertEquals(3, notifications(1, 1));

        Answer delete = new Answer();
        proxy.deleteNotification(new RequestNotificationDelete("1", 101), delete);
        assertEquals(Boolean.TRUE, delete.ok());
        // After one deletion 12 entries remain, so page two now holds 2.
        assertEquals(2, notifications(2, 2));
        Answer again = new Answer();
        proxy.deleteNotification(new RequestNotificationDelete("1", 101), again);
        // Deleting the same id a second time fails with NO_NOTIFICATIONS instead of succeeding.
        assertEquals(NetworkConstants.NO_NOTIFICATIONS, again.code());
    }
}
