/*
 * Tests login, sign-up and SMS verification reached through the home appointment tile, using the
 * helpers and server inherited from AccountTestBase. Sign-up fills the form and lands on the
 * verification screen. The test then reads the SMS code back from the server for the same phone
 * number and types it one digit per field. The last test checks that a verification reply arriving
 * while the activity is paused is acted on after resume.
 */
package tr.com.cyriro.scaniaportal.scenes.authentication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.idle;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.AccountTestBase;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends AccountTestBase {

    /**
     * The phone number entered at sign-up; the server's last SMS code is looked up by it.
     */
    private static final String GSM = "5559998877";

    @Test
    public void loginKeepsTheUserAndTellsTheScreens() {
        // The count sits in an array so the anonymous receiver can increment it.
        int[] changes = new int[1];
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes[0]++;
            }
        }, new IntentFilter("tr.com.cyriro.scaniaportal.ACTION_USER_DATA_CHANGED"));

        View view = tile(R.id.home_take_appointment);
        type(view, R.id.user_email_input, "demo@example.com");
        type(view, R.id.user_password_input, "demo1234");
        click(view, R.id.login_button);

        await(() -> DataManager.getInstance(activity).isLogin());
        assertEquals("1", DataManager.getInstance(activity).getUser().getId());
        // Exactly one user-data-changed broadcast is sent for the login.
        assertEquals(1, changes[0]);
        await(this::isHome);
    }

    @Test
    public void wrongPasswordIsShownAndNobodyLogsIn() {
        View view = tile(R.id.home_take_appointment);
        type(view, R.id.user_email_input, "demo@example.com");
        type(view, R.id.user_password_input, "wrong");
        click(view, R.id.login_button);

        assertEquals("Wrong password", awaitDialog(null));
        assertFalse(DataManager.getInstance(activity).isLogin());
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void signUpThenTheSmsCodeLogsTheUserIn() {
        View verify = signUp();
        String code = server.lastSmsCode(GSM);
        // The code has five digits, typed in the order of CODES, one per field.
        for (int i = 0; i < 5; i++) {
            type(verify, CODES[i], code.substring(i, i + 1));
        }
        click(verify, R.id.verify_account);

        await(() -> DataManager.getInstance(activity).isLogin());
        assertEquals("new@example.com", DataManager.getInstance(activity).getUser().getEmail());
        assertEquals(activity.getString(R.string.signin_successful), awaitDialog(null));
        await(this::isHome);
    }

    @Test
    public void emptyCodeFieldOrWrongCodeDoesNotVerify() {
        View verify = signUp();
        String code = server.lastSmsCode(GSM);
        // The third digit left out: warned, that field focused, nothing sent.
        type(verify, R.id.code1, code.substring(0, 1));
        type(verify, R.id.code2, code.substring(1, 2));
        type(verify, R.id.code4, code.substring(3, 4));
        type(verify, R.id.code5, code.substring(4, 5));
        click(verify, R.id.verify_account);
        assertEquals(activity.getString(R.string.warning_user_activated), awaitDialog(null));
        // Besides the warning, the empty field is the one given focus.
        assertTrue(verify.findViewById(R.id.code3).isFocused());

        // A wrong code: the server's error is shown and the user stays logged out.
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.dismiss();
        // Adding one modulo 10 changes the third digit while keeping it a single digit; for
        // example 9 becomes 0.
        int wrong = (Integer.parseInt(code.substring(2, 3)) + 1) % 10;
        type(verify, R.id.code3, String.valueOf(wrong));
        click(verify, R.id.verify_account);
        // The dismissed warning is passed so that it is not taken for the new error dialog.
        assertEquals("Wrong verification code", awaitDialog(warning));
        assertFalse(DataManager.getInstance(activity).isLogin());
    }

    @Test
    public void verificationAnsweredWhilePausedIsHandledOnResume() throws Exception {
        View verify = signUp();
        String code = server.lastSmsCode(GSM);
        for (int i = 0; i < 5; i++) {
            type(verify, CODES[i], code.substring(i, i + 1));
        }
        ActivityController<?> app = host.lifecycle;
        View button = verify.findViewById(R.id.verify_account);

        // A false answer while the app is in the background: nobody logs in, the screen stays.
        AtomicInteger answered = new AtomicInteger();
        // answeringFalse comes from the base class; the counter shows when the request has reached
        // it.
        HttpServer backend = answeringFalse(answered);
        try {
            button.performClick();
            app.pause();
            // Waits for the request, then sleeps and idles so the reply is delivered while the
            // activity is still paused.
            await(() -> answered.get() == 1);
            Thread.sleep(200);
            idle();
        } finally {
            // A delay of 0 closes the server at once, even if the code above throws.
            backend.stop(0);
        }
        app.resume();
        idle();
        assertFalse(DataManager.getInstance(activity).isLogin());
        assertTrue(current() instanceof VerifyAccountFragment);

        // The right code answered in the background logs the user in; home opens on return.
        RemoteProcedureProxy.getInstance(activity).setBaseURL(server.getBaseUrl());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        app.pause();
        await(() -> DataManager.getInstance(activity).isLogin());
        app.resume();
        await(this::isHome);
    }

    /**
     * Field ids in digit order, indexed by the loops that type the code.
     */
    private static final int[] CODES = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5};

    /** Login → sign-up link → form → the verification screen. */
    private View signUp() {
        View login = tile(R.id.home_take_appointment);
        click(login, R.id.signup_button);
        // The form is whatever fragment the sign-up link made current.
        View form = current().requireView();
        type(form, R.id.user_name_input, "Ada");
        type(form, R.id.user_surname_input, "Yilmaz");
        type(form, R.id.user_email_input, "new@example.com");
        type(form, R.id.user_phone_input, GSM);
        type(form, R.id.user_password_input, "secret12");
        type(form, R.id.password_repeat_input, "secret12");
        click(form, R.id.signup_button);

        // Sign-up reaches the server asynchronously, so the method waits for the verification
        // screen before returning its view.
        await(() -> current() instanceof VerifyAccountFragment);
        return current().requireView();
    }
}
