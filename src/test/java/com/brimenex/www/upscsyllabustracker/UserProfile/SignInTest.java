/*
 * Tests sign-in through FirebaseAuth under Robolectric. It covers the first-run choices followed
 * by registration and login, a signed-in user sent to the login page, the message for a wrong
 * password, and the password-reset screen. The @Before method signs out so that each test starts
 * with no current user. open builds whatever activity an intent names, and follow does this for
 * the intent started last. click and snackbar run the main looper first, so that auth callbacks
 * and UI updates land before the next step.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.StartTest;
import com.google.firebase.auth.FirebaseAuth;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity named by the intent that {@code from} started last. */
    private static Activity follow(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent next) throws Exception {
        // Class.forName with asSubclass fails at once if the named class is not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String snackbar(Activity a) {
        idle();
        return ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static void pickFirstRow(Activity a) {
        // The idle lets the list fill before its first child is clicked.
        idle();
        ((RecyclerView) a.findViewById(R.id.Suryy)).getChildAt(0).performClick();
    }

    @Test
    public void firstRunChoicesThenRegisterAndSignInReachHome() throws Exception {
        Activity choices = open(StartTest.nextAfterSplash());
        // Takes the first row of each list. The picks are checked below as Agriculture for the
        // optional subject and ASSAMESE for literature.
        pickFirstRow(choices);
        click(choices, R.id.Nexts);
        pickFirstRow(choices);
        click(choices, R.id.Nexts);
        click(choices, R.id.EnglishLr);
        click(choices, R.id.Nexts);
        click(choices, R.id.Nexts);
        SharedPreferences syllabus = choices.getSharedPreferences("Syllabus", 0);
        assertEquals("Agriculture", syllabus.getString("OptionalSubject", null));
        assertEquals("ASSAMESE", syllabus.getString("LiteratureSubject", null));
        assertEquals("MicroSyllabusEnglish", syllabus.getString("MicroLanguage", null));

        // After the last Nexts, the choices screen starts MasterLoginPage.
        Activity login = follow(choices);
        assertEquals(MasterLoginPage.class, login.getClass());
        click(login, R.id.registerNow);
        Activity register = follow(login);
        type(register, R.id.email, "asha@example.com");
        type(register, R.id.password, "secret1");
        click(register, R.id.register);
        assertEquals("com.brimenex.www.upscsyllabustracker.HomePage",
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // Signs out so that the second login goes through the email and password fields.
        FirebaseAuth.getInstance().signOut();
        login = Robolectric.buildActivity(MasterLoginPage.class).setup().get();
        type(login, R.id.editTextEmail, "asha@example.com");
        type(login, R.id.editTextPassword, "secret1");
        click(login, R.id.cirLoginButton);
        assertEquals("com.brimenex.www.upscsyllabustracker.HomePage",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Once the choices are stored and a user is signed in, the launch path ends at HomePage.
        assertEquals(HomePage.class, open(StartTest.nextAfterSplash()).getClass());
    }

    @Test
    public void aSignedInUserSentToTheLoginPageGoesHomeAndLeavesIt() throws Exception {
        // Creating the user also signs it in. The stored choices take the launch path past the
        // first-run screens.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lata@example.com", "pass12");
        RuntimeEnvironment.getApplication().getSharedPreferences("Syllabus", 0).edit()
                .putString("OptionalSubject", "Agriculture").putString("LiteratureSubject", "ASSAMESE").commit();
        Activity login = follow(open(StartTest.nextAfterSplash()));
        assertEquals(MasterLoginPage.class, login.getClass());
        assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login page passes a signed-in user straight to HomePage and finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheLoginPagesMessage() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "right1");
        FirebaseAuth.getInstance().signOut();
        Activity login = Robolectric.buildActivity(MasterLoginPage.class).setup().get();
        type(login, R.id.editTextEmail, "ravi@example.com");
        type(login, R.id.editTextPassword, "wrong1");
        click(login, R.id.cirLoginButton);
        assertEquals("Account password is wrong or the user does not have a password. \n Use Gmail Login instead of email login",
                snackbar(login));
        // A failed login starts no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetIsAskedForTheTypedAddressAndAnEmptyFieldIsRefused() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("mina@example.com", "pass12");
        FirebaseAuth.getInstance().signOut();
        Activity login = Robolectric.buildActivity(MasterLoginPage.class).setup().get();
        click(login, R.id.forgotPassword);
        Activity reset = follow(login);
        click(reset, R.id.cirRegisterButton);
        // An empty field is refused with a snackbar before any reset request is sent.
        assertEquals("Please enter your register email ID", snackbar(reset));

        type(reset, R.id.editTextEmail, "nobody@example.com");
        click(reset, R.id.cirRegisterButton);
        // An address with no account gives the error toast.
        assertEquals("Error in Password reset Email sent", ShadowToast.getTextOfLatestToast());
        // The address padded with spaces still succeeds. After the success toast, the reset screen
        // returns to MasterLoginPage.
        type(reset, R.id.editTextEmail, " mina@example.com ");
        click(reset, R.id.cirRegisterButton);
        assertEquals("Password reset Sucessfully sent to email address", ShadowToast.getTextOfLatestToast());
        assertEquals(MasterLoginPage.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
