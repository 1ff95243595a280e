/*
 * Exercises the profile screens against the server inherited from AccountTestBase. It covers the
 * profile header and its two tabs, the info tab when logged out, account deletion, the password
 * update through SMS verification, and the profile edit reached from the add-chassis broadcast.
 * Each test clicks and types through the views and checks the result on screen. It also checks the
 * stored DataManager state and calls RemoteProcedureProxy.login directly through loginError.
 * AppHost.await is given a condition for each asynchronous step.
 */
package tr.com.cyriro.scaniaportal.scenes.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tr.com.cyriro.scaniaportal.scenes.AppHost.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.scaniaportal.datamanager.DataManager;
import tr.com.cyriro.scaniaportal.domain.requests.RequestLogin;
import tr.com.cyriro.scaniaportal.model.User;
import tr.com.cyriro.scaniaportal.network.RPPException;
import tr.com.cyriro.scaniaportal.network.RemoteProcedureProxy;
import tr.com.cyriro.scaniaportal.scenes.AccountTestBase;
import tr.com.cyriro.scaniaportal.scenes.authentication.LoginFragment;
import tr.com.cyriro.scaniaportal.scenes.authentication.VerifyAccountFragment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    @Test
    public void profileShowsTheUserAndLogsOut() {
        // The pager opens on item 1, the my-vehicles tab, yet the profile tab's fields are read as
        // well. ViewPager keeps the page next to the current one built by default, so those views
        // are still in the hierarchy.
        View view = profile();
        assertEquals("Demo", text(view, R.id.user_name_text));
        assertEquals("User", text(view, R.id.user_surname_text));
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        assertEquals(activity.getString(R.string.profile_u), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.my_vehicles_u), tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) view.findViewById(R.id.view_pager)).getCurrentItem());

        assertEquals("demo@example.com", text(view, R.id.user_email_text));
        assertEquals("Demo Lojistik", text(view, R.id.user_company_text));
        assertEquals("5551112233", text(view, R.id.user_phone_text));
        assertEquals("Fleet owner", text(view, R.id.user_type_text));
        assertEquals(activity.getString(R.string.account_logout), text(view, R.id.login_button));

        // The same button logs out: the stored login flag is cleared and the app returns to home.
        click(view, R.id.login_button);
        assertFalse(DataManager.getInstance(activity).isLogin());
        await(this::isHome);
    }

    @Test
    public void loggedOutInfoTabOffersLoginOnly() {
        // Without a login the button offers login, and the password and delete actions are hidden
        // rather than disabled.
        View view = open(ProfileInfoFragment.newInstance());
        assertEquals(activity.getString(R.string.account_login), text(view, R.id.login_button));
        assertEquals(View.GONE, view.findViewById(R.id.password_update_button).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.delete_account_button).getVisibility());

        click(view, R.id.login_button);
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void deleteAccountAsksThenDeletesAndLogsOut() {
        click(profile(), R.id.delete_account_button);
        // The confirm dialog is kept so it can be passed to awaitDialog after the deletion, where
        // the success message is expected.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.account_delete_confirm), awaitDialog(null));
        // android.R.id.button1 is the dialog's positive button, so this confirms the deletion.
        click(confirm.getWindow().getDecorView(), android.R.id.button1);

        await(() -> !DataManager.getInstance(activity).isLogin());
        assertEquals(activity.getString(R.string.account_delete_successful), awaitDialog(confirm));
        // The seeded account no longer exists on the server, so logging in with its old password
        // gives a no-account error.
        assertEquals("No account with this e-mail", loginError("demo1234").getMessage());
    }

    @Test
    public void passwordUpdateSendsACodeThenUpdates() throws Exception {
        click(profile(), R.id.password_update_button);
        View form = current().requireView();
        type(form, R.id.user_password_input, "newpass99");
        type(form, R.id.password_repeat_input, "newpass99");
        click(form, R.id.update_password_button);

        await(() -> current() instanceof VerifyAccountFragment);
        View verify = current().requireView();
        // The code sent to the user's phone is read from the server and typed one character per
        // field, so it must have at least five characters.
        String code = server.lastSmsCode("5551112233");
        int[] fields = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5};
        for (int i = 0; i < 5; i++) {
            type(verify, fields[i], code.substring(i, i + 1));
        }

        // A false answer is no success: the warning shows and the screen stays.
        HttpServer backend = answeringFalse(new AtomicInteger());
        try {
            click(verify, R.id.verify_account);
            assertEquals(activity.getString(R.string.warning_user_activated), awaitDialog(null));
        } finally {
            // Stopped in finally so the false-answering backend does not outlive a failed
            // assertion.
            backend.stop(0);
        }
        assertTrue(current() instanceof VerifyAccountFragment);

        // Points the proxy back at the seeded server before the second try at verification.
        RemoteProcedureProxy.getInstance(activity).setBaseURL(server.getBaseUrl());
        Dialog warning = ShadowDialog.getLatestDialog();
        click(verify, R.id.verify_account);
        assertEquals(activity.getString(R.string.update_password_successful), awaitDialog(warning));
        // After the update the old password is refused and the new one logs in; loginError gives
        // null when a User comes back.
        assertEquals("Wrong password", loginError("demo1234").getMessage());
        assertEquals(null, loginError("newpass99"));
    }

    @Test
    public void profileUpdateSendsTheEditsAndKeepsTheAnswer() {
        logIn();
        // sendBroadcastSync delivers to the receivers on this thread before returning, so the
        // dialog it raises is already the latest one.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("tr.com.cyriro.scaniaportal.ACTION_ADD_CHASSIS"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.button1);
        View view = current().requireView();
        assertEquals("demo@example.com", text(view, R.id.user_email_input));
        type(view, R.id.firm_name_input, "Yeni Lojistik");
        click(view, R.id.update_user);

        // The stored user changes only when the server answers, so the test waits for the new
        // company name.
        await(() -> "Yeni Lojistik".equals(DataManager.getInstance(activity).getUser().getCompany()));
        assertEquals(activity.getString(R.string.profile_update_successful), awaitDialog(null));
        // The stored user type is the raw value "1" from the answer, while the profile screen
        // shows the label "Fleet owner" for this user.
        assertEquals("1", DataManager.getInstance(activity).getUser().getUserType());
    }

    private View profile() {
        logIn();
        // The tutorial is marked seen before the tile is opened, so the profile views can be
        // reached directly.
        DataManager.getInstance(activity).saveMyVehiclesTutorialSeen();
        return tile(R.id.home_my_vehicles);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Seeded user's login error, or null. */
    private RPPException loginError(String password) {
        // A one-element array lets the lambda store the answer, since captured locals must be
        // effectively final. An error is preferred over the user when one is given.
        Object[] answer = new Object[1];
        RemoteProcedureProxy.getInstance(activity).login(new RequestLogin("demo@example.com", password),
                (user, error) -> answer[0] = error != null ? error : user);
        await(() -> answer[0] != null);
        return answer[0] instanceof User ? null : (RPPException) answer[0];
    }
}
