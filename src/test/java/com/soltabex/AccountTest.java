/*
 * Robolectric tests that drive the account screens as a user would, against the local server
 * replacement that Host starts. Each test clears the stored prefs, so it begins signed out. The
 * small helpers type, read and click views by id. A test acts on a screen, waits for the requests
 * it started with Host.await or awaitDialog, and then opens the started screen with Host.next.
 * Failures are produced by stopping the gateway or by making it answer one path with a 502.
 */
package com.soltabex;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltabex.Pref.PrefsManager;
import com.soltabex.RetroNetWorks.RetrofitInstance;
import com.soltabex.activities.ChangePassword;
import com.soltabex.activities.ForgetPassActivity;
import com.soltabex.activities.LoginActivity;
import com.soltabex.activities.MainActivity;
import com.soltabex.activities.ProfileActivity;
import com.soltabex.activities.RegisterationActivity;
import com.soltabex.activities.VerifyPhoneAct;
import com.soltabex.common.Utilss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.soltabex.Host.await;
import static com.soltabex.Host.awaitDialog;
import static com.soltabex.Host.dialog;
import static com.soltabex.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgot password, profile, change password, sign out and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Host.setUp starts the server and gateway only on its first call. Clearing the prefs
        // after it removes whatever session the previous test stored.
        Host.setUp();
        Utilss.ClearAllDB();
    }

    /**
     * Builds the login screen through create, start and resume, as the launcher would open it.
     */
    private static LoginActivity launcher() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Casting to TextView lets the same helper set any text view, including edit fields.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the click listener at once on the test thread, but any request it starts
     * still has to be awaited.
     */
    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void logInStoresTheSessionAndOpensHomeWithTheMembersNameInTheDrawer() throws Exception {
        LoginActivity login = launcher();
        String email = Host.newMember();
        type(login, R.id.etemail, email);
        type(login, R.id.etpass, Host.PASSWORD);
        click(login, R.id.btnlogin);
        // Waiting for the login screen to finish gives its requests time to return before the
        // stored session is checked.
        await(login::isFinishing);

        // The stored token carries the lowercase "bearer " prefix, which is the form later passed
        // straight to GetProfile.
        assertTrue(PrefsManager.read(PrefsManager.token, "").startsWith("bearer "));
        assertTrue(PrefsManager.read(PrefsManager.isLogin, false));
        // Fetches the profile directly with the stored token to learn the server's id for this
        // member, which the app must have saved as userId.
        int id = RetrofitInstance.GsonInstance().GetProfile(PrefsManager.read(PrefsManager.token, "")).execute().body().maininfo.iD;
        assertEquals(id, (int) PrefsManager.read(PrefsManager.userId, 0));
        MainActivity home = next(login, MainActivity.class);
        // Host.newMember always registers the name Asha Khan, so the drawer header shows it.
        assertEquals("Asha Khan", text(home, R.id.left_nav_name));
        assertEquals(email, text(home, R.id.left_nav_email));
    }

    @Test
    public void logInChecksItsFieldsThenShowsTheServersErrorOrTheSorryDialog() {
        LoginActivity login = launcher();
        // Empty fields are caught before any request: each dialog is read at once, with no await,
        // and pd never shows.
        click(login, R.id.btnlogin);
        assertEquals("Enter email", dialog());
        type(login, R.id.etemail, Host.newMember());
        click(login, R.id.btnlogin);
        assertEquals("Enter password", dialog());
        assertFalse(login.pd.isShowing());

        type(login, R.id.etpass, "wrong-password");
        click(login, R.id.btnlogin);
        // A wrong password does reach the server, and the server's own error text is expected in
        // the dialog.
        awaitDialog("The user name or password is incorrect.");

        type(login, R.id.etpass, Host.PASSWORD);
        // With the gateway stopped the connection itself fails, which must still end in the sorry
        // dialog.
        Host.withServerDown(() -> {
            click(login, R.id.btnlogin);
            awaitDialog(login.getString(R.string.sorry_error));
        });
        // The token request gets an HTML 502 page instead of JSON, and the screen must show the
        // sorry dialog, not fail on the body.
        Host.awaitSorryWhileGatewayFails("/token", Host.GATEWAY_PAGE, () -> click(login, R.id.btnlogin));
        // Here the token passes but the profile request gets a 502 with an empty body, which must
        // also end in the sorry dialog.
        Host.awaitSorryWhileGatewayFails("/api/members/getprofile", "", () -> click(login, R.id.btnlogin));
        // None of the failed attempts may have opened another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Opens the registration form the way a user does, through the sign-up link on the login
     * screen.
     */
    private static RegisterationActivity registration() {
        LoginActivity login = launcher();
        click(login, R.id.signup);
        return next(login, RegisterationActivity.class);
    }

    @Test
    public void registrationChecksEachFieldInOrderAndSendsNothing() {
        RegisterationActivity form = registration();
        // Each row holds the expected dialog, then the id name of a field to fill before the
        // click, and its text. Fields stay filled, so each click fails at the next check in order.
        // For example, row four sets the email to asha@ and gets the invalid-email message, and
        // row five corrects it and moves on to the address.
        String[][] steps = {
                {"Please enter your name", null, null},
                {"Please enter username", "etfirstname", "Asha Khan"},
                {"Please enter your email address", "etusername", "asha"},
                {"Please enter a valid email address", "etemail", "asha@"},
                {"Please enter your address", "etemail", "asha@mail.test"},
                {"Please enter password", "etaddress", "12 Mall Road"},
                {"Password should be minmum 8 character", "etpass", "short"},
                {"Please accept terms and condition", "etpass", "long enough"},
        };
        for (String[] step : steps) {
            if (step[1] != null) {
                // getIdentifier turns the id name from the table into its R.id value at run time.
                type(form, form.getResources().getIdentifier(step[1], "id", form.getPackageName()), step[2]);
            }
            click(form, R.id.btnsignup);
            assertEquals(step[0], dialog());
            // No row may start a request, so the progress dialog stays hidden throughout.
            assertFalse(form.pd.isShowing());
        }
    }

    @Test
    public void registrationPicksTheBirthDateAndShowsTheGenderHint() {
        RegisterationActivity form = registration();
        click(form, R.id.etdob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field must read 2001/03/05.
        picker.updateDate(2001, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that anything the click posted has run before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2001/03/05", text(form, R.id.etdob));

        Spinner gender = form.findViewById(R.id.spinner_relation);
        // The hint at position 0 plus two choices.
        assertEquals(3, gender.getCount());
        assertEquals("Select gender", gender.getItemAtPosition(0));
        TextView hint = (TextView) gender.getSelectedView();
        // The hint, selected at start, is drawn in the light gray colour.
        assertEquals(form.getResources().getColor(R.color.gray_holo_light), hint.getCurrentTextColor());
    }

    /**
     * Fills every field so that the form passes each check in the ordered table. The gender
     * spinner is left to the caller.
     */
    private static RegisterationActivity filledRegistration(String uid, String email) {
        RegisterationActivity form = registration();
        type(form, R.id.etfirstname, "Asha Khan");
        type(form, R.id.etusername, uid);
        type(form, R.id.etemail, email);
        type(form, R.id.etaddress, "12 Mall Road");
        type(form, R.id.etpass, Host.PASSWORD);
        ((android.widget.CheckBox) form.findViewById(R.id.checkb)).setChecked(true);
        return form;
    }

    @Test
    public void registrationPostsTheMemberThenATakenUsernameGetsTheServersMessage() throws Exception {
        // nanoTime keeps the username unique between runs against the same server.
        String uid = "member" + System.nanoTime();
        RegisterationActivity form = filledRegistration(uid, uid + "@mail.test");
        ((Spinner) form.findViewById(R.id.spinner_relation)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.btnsignup);
        await(form::isFinishing);
        assertEquals("Registration successful. You can now log in.", ShadowToast.getTextOfLatestToast());

        // Uses the same username with a different email, so only the username clash can make it
        // fail.
        RegisterationActivity again = filledRegistration(uid, uid + "1@mail.test");
        click(again, R.id.btnsignup);
        awaitDialog("The username " + uid + " is already taken.");
        assertFalse(again.isFinishing());
        // A 502 HTML page on the member post must give the sorry dialog.
        Host.awaitSorryWhileGatewayFails("/api/members", Host.GATEWAY_PAGE, () -> click(again, R.id.btnsignup));

        // Logs in as the new member with the password grant, which proves the account was stored,
        // then reads the gender it was saved with.
        String token = RetrofitInstance.GsonInstance().Login(uid, Host.PASSWORD, "password").execute().body().access_token;
        assertEquals("female", RetrofitInstance.GsonInstance().GetProfile("bearer " + token).execute().body().maininfo.gender);
    }

    @Test
    public void forgotPasswordChecksTheEmailBeforeItsLastBranch() {
        LoginActivity login = launcher();
        click(login, R.id.forgetpassword);
        ForgetPassActivity screen = next(login, ForgetPassActivity.class);
        // Checks an empty email, then a malformed one, then a well-formed one. Each result is read
        // from a dialog with no await.
        click(screen, R.id.btn_submit);
        assertEquals("Email required", dialog());
        type(screen, R.id.edt_email, "asha@");
        click(screen, R.id.btn_submit);
        assertEquals("Please enter a valid email address", dialog());
        type(screen, R.id.edt_email, "asha@mail.test");
        click(screen, R.id.btn_submit);
        assertEquals("Api Will Call here", dialog());
    }

    /**
     * Opens the profile from home's drawer entry and waits until the profile screen's progress
     * dialog closes.
     */
    private static ProfileActivity profile(MainActivity home) {
        click(home, R.id.nav_profile);
        return next(home, ProfileActivity.class);
    }

    @Test
    public void profileShowsTheMemberMarksWhatIsUnverifiedAndOpensPhoneVerification() {
        MainActivity home = Host.logIn();
        ProfileActivity profile = profile(home);
        assertEquals("Asha Khan", text(profile, R.id.mainname));
        // The stored email gets the (UnVerified) suffix. The phone shown is the number newMember
        // registers.
        assertEquals(PrefsManager.read(PrefsManager.email, "") + "(UnVerified)", text(profile, R.id.txt_email));
        assertEquals("0300111222(UnVerified)", text(profile, R.id.txt_mob_no));
        assertEquals("12 Mall Road", text(profile, R.id.txt_main_address));
        assertEquals("female", text(profile, R.id.txt_gender));
        click(profile, R.id.btnVerifyNo);
        next(profile, VerifyPhoneAct.class);
        // A freshly opened profile screen whose profile fetch fails with a 502 page must show the
        // sorry dialog.
        Host.awaitSorryWhileGatewayFails("/api/members/getprofile", Host.GATEWAY_PAGE, () -> profile(home));
    }

    @Test
    public void anUnknownTokenEndsTheSessionAndReturnsToLogIn() {
        // A stored session whose token the server does not know. The profile screen's request is
        // refused, and the screen must clear the prefs and go back to login, as sessionExpired
        // does.
        PrefsManager.write(PrefsManager.token, "bearer unknown");
        PrefsManager.write(PrefsManager.isLogin, true);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(profile::isFinishing);
        assertEquals("", PrefsManager.read(PrefsManager.token, ""));
        assertFalse(PrefsManager.read(PrefsManager.isLogin, false));
        next(profile, LoginActivity.class);
    }

    @Test
    public void changePasswordChecksItsFieldsAndAWrongOldPassword() {
        ChangePassword screen = changePasswordScreen();
        // Each row holds the expected dialog, the old password and the new password. seven77 has
        // seven characters, one short of the eight that are accepted.
        String[][] steps = {
                {"Old Password required", "", ""},
                {"New Password required", "anything", ""},
                {" Password should be greater then 7 character", "anything", "seven77"},
        };
        for (String[] step : steps) {
            type(screen, R.id.etoldpass, step[1]);
            type(screen, R.id.etnewpass, step[2]);
            click(screen, R.id.btnchangepass);
            assertEquals(step[0], dialog());
            assertFalse(screen.pd.isShowing());
        }
        type(screen, R.id.etoldpass, "not-the-password");
        type(screen, R.id.etnewpass, "brand-new-pass");
        click(screen, R.id.btnchangepass);
        // A wrong old password passes the local checks, so the message comes back from the server.
        awaitDialog("Something went wrong.");
    }

    private static ChangePassword changePasswordScreen() {
        // Logs in a fresh member, so each test changes a password that no other test uses.
        ProfileActivity profile = profile(Host.logIn());
        click(profile, R.id.changepassword);
        return next(profile, ChangePassword.class);
    }

    @Test
    public void changePasswordChangesItOnTheServerAndReturnsToLogIn() throws Exception {
        ChangePassword screen = changePasswordScreen();
        String email = PrefsManager.read(PrefsManager.email, "");
        type(screen, R.id.etoldpass, Host.PASSWORD);
        type(screen, R.id.etnewpass, "brand-new-pass");
        click(screen, R.id.btnchangepass);
        await(screen::isFinishing);
        assertEquals("", PrefsManager.read(PrefsManager.token, ""));
        next(screen, LoginActivity.class);
        // Host.requests holds only paths and queries, so neither password may have been put into a
        // URL.
        assertTrue(Host.requests.stream().noneMatch(target -> target.contains("brand-new-pass") || target.contains(Host.PASSWORD)));
        // The server now refuses the old password with 400 and accepts the new one.
        assertEquals(400, RetrofitInstance.GsonInstance().Login(email, Host.PASSWORD, "password").execute().code());
        assertEquals(200, RetrofitInstance.GsonInstance().Login(email, "brand-new-pass", "password").execute().code());
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToLogIn() {
        MainActivity home = Host.logIn();
        // The left button opens the drawer. Host.animate lets the slide finish, so isDrawerOpen
        // reports the settled state.
        click(home, R.id.left);
        Host.animate(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        click(home, R.id.nav_signout);
        // Sign-out needs no request, so the screen is finishing right after the click, with no
        // await.
        assertTrue(home.isFinishing());
        assertEquals("", PrefsManager.read(PrefsManager.token, ""));
        next(home, LoginActivity.class);
    }
}
