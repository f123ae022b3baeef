/*
 * Runs the login screen: it sends a user already signed in to Firebase with an email containing
 * "@" to HomePage, and otherwise sets up Google, Facebook and email login controls. Google results
 * return through signInLauncher to loginWith, and Facebook results through the LoginButton
 * callback to handleFacebookAccessToken; both exchange a provider token for a Firebase credential.
 * onCreate must run first, because later callbacks rely on the firebaseAuth, prefs,
 * progressDialog, binding and callbackManager it sets. Every route home writes HomePage's class
 * name under "SplashGo" in the "MainDatas" preferences before starting HomePage.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import com.google.android.gms.auth.api.signin.internal.Storage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.appevents.AppEventsLogger;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import com.facebook.CallbackManager;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;

import compat.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import databinding.MasterLoginBinding;

import com.google.android.gms.common.api.ApiException;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import handlers.FacebookLoginClickListener;
import handlers.LoginClickListener;

import listeners.GoogleLoginClickListener;
import listeners.ForgotPasswordClickListener;
import listeners.LoginCredentialListener;
import listeners.LoginGoogleSignInListener;
import listeners.RegisterButtonListener;
import listeners.RegisterClickListener;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.ToastUtils;

/**
 * The static helpers below take the activity as an argument, so code holding only a
 * MasterLoginPage reference can finish a sign-in through its public fields.
 */
public class MasterLoginPage extends BaseActivity {

    public CallbackManager callbackManager;
    /**
     * Tag passed to every Log call in this activity.
     */
    public String logTag = "TAG";
    //Firebase Login
    public FirebaseAuth firebaseAuth;
    /**
     * Opened in onCreate on the "MainDatas" file, which stores the "SplashGo" entry.
     */
    public SharedPreferences prefs;
    /**
     * Created in onCreate; the static sign-in helpers dismiss it only when it is non-null.
     */
    public ProgressDialog progressDialog;

    //Google Login
    public GoogleSignInClient googleSignInClient;
    public static final int defaultIndex = 0;

    static {
        // Below API 23, vector drawables referenced from resources need this flag to load; on
        // newer versions nothing is changed.
        if (Build.VERSION.SDK_INT < 23)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //UI Bindings
    public MasterLoginBinding binding;
    /**
     * Raw-typed launcher registered in the constructor; its callback receives the result of a
     * Google sign-in intent.
     */
    public ActivityResultLauncher signInLauncher;

    public boolean signingIn = false;

    /**
     * registerForActivityResult must be called before the activity reaches the STARTED state, so
     * registering in the constructor meets that rule.
     */
    public MasterLoginPage() {
        //Google Signin Callback
        signInLauncher = registerForActivityResult(
                new StartActivityForResult(),
                result -> {
                    // Any result other than RESULT_OK, such as the user backing out, is dropped
                    // without logging or UI feedback.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        try {
                            // getResult throws ApiException when the sign-in intent carries a
                            // failure status rather than an account.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            loginWith(account);
                        } catch (ApiException e) {
                            Log.w(logTag, "Google sign in failed", e);
                            // Failure is not always final: onGoogleSignInFailed still goes home
                            // when a saved Google account and a Firebase user both exist.
                            onGoogleSignInFailed(this);
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The following steps follow onCreate's order, and later lifecycle methods and callbacks
        // depend on the fields they set.
        super.onCreate(savedInstanceState);

        //This code makes the status bar icons black
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //UI Init
        binding = MasterLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //SharedPreference
        prefs = getSharedPreferences("MainDatas", MODE_PRIVATE);
        //Progressbar
        progressDialog = new ProgressDialog(MasterLoginPage.this);

        //Internet Check
        if (!(ToastUtils.hasInternet(getApplicationContext()))) {
            // Only warns; setup continues without a connection.
            showSnackbar("No internet Connection");
        }
        //Firebase Authentication Initializing
        firebaseAuth = FirebaseAuth.getInstance();
        //checking user already logged in or not
        FirebaseUser currentUser1 = firebaseAuth.getCurrentUser();
        // If the user is not logged in currentUser1 = null
        if (currentUser1 != null) {
            // The home page is started and this activity finishes; the rest of onCreate still
            // sets up the listeners and login buttons.
            if (currentUser1.getEmail() != null && currentUser1.getEmail().contains("@")) {
                prefs.edit().putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage").apply();
                Intent homepage = new Intent(getApplicationContext(), HomePage.class);
                startActivity(homepage);
                finish();
            }
        }
        //Google Login
        //Init Google Sign In / configure sign in to request the user's ID, email address, and basic profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        //Google Go
        binding.firebasegooglelogin.setOnClickListener(new FacebookLoginClickListener(1, this));

        //FacebookInit///////////////////////////////////////////////////////////////////////////////

        callbackManager = CallbackManager.Factory.create();
        // Looked up by id rather than through binding; the same button is passed to the listener
        // on firebasefblogin below.
        LoginButton loginButton = findViewById(R.id.buttonFacebookLogin);
        loginButton.setReadPermissions("email", "public_profile");
        // Success only when callbackManager receives the activity result, which onActivityResult
        // forwards.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook token is exchanged for a Firebase sign-in; cancel and error are
                // only logged.
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.d(logTag, "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(logTag, "facebook:onError", error);
            }
        });
        //FacebookInitEnds///////////////////////////////////////////////////////////////////////////
        //Listeners
        //Register Listeners
        binding.registerNow.setOnClickListener(new RegisterClickListener(this));
        // registerNow and registerNows get different listener classes.
        binding.registerNows.setOnClickListener(new RegisterButtonListener(this));

        //Login Listeners
        binding.cirLoginButton.setOnClickListener(new LoginClickListener(1, this));
        //Facebook Image Listener
        binding.firebasefblogin.setOnClickListener(new GoogleLoginClickListener(this, loginButton));
        //Forgot Password Listeners
        binding.forgotPassword.setOnClickListener(new ForgotPasswordClickListener(MasterLoginPage.this));
    }

    @Override
    public final void onResume() {
        // onResume runs after onStart and on every return to the foreground, so the redirect check
        // is repeated here, for example after an external sign-in screen closes.
        super.onResume();
        //checking user already logged in or not
        firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser1 = firebaseAuth.getCurrentUser();
        // If the user is not logged in currentUser1 = null
        if (currentUser1 != null) {
            if (currentUser1.getEmail() != null && currentUser1.getEmail().contains("@")) {
                prefs.edit().putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage").apply();
                Intent homepage = new Intent(getApplicationContext(), HomePage.class);
                startActivity(homepage);
                finish();
            }
        }
    }

    @Override
    public final void onStart() {
        // Runs after onCreate, so firebaseAuth and prefs are already set.
        super.onStart();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication(), null);
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // A signed-in user is either sent home, when the email contains "@", or removed.
        if (currentUser != null) {
            if (currentUser.getEmail() != null) {
                if (currentUser.getEmail().contains("@")) {
                    prefs.edit().putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage").apply();
                    Intent homepage = new Intent(getApplicationContext(), HomePage.class);
                    startActivity(homepage);
                    finish();
                } else {
                    // With a non-"@" email, the Firebase account is deleted asynchronously; logOut
                    // and the snackbar run right away without waiting for the deletion.
                    currentUser.delete()
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Log.d(logTag, "User account deleted.");
                                    }
                                }
                            });
                    LoginManager.getInstance().logOut();
                    showSnackbar(getResources().getString(R.string.something_went_wrong));
                }
            } else {
                // A null email takes the same removal path, with the snackbar shown before the
                // delete starts.
                showSnackbar(getResources().getString(R.string.something_went_wrong));
                currentUser.delete()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.d(logTag, "User account deleted.");
                                }
                            }
                        });
                LoginManager.getInstance().logOut();
            }
        }
    }

    /**
     * Shared success path used by the static sign-in helpers.
     */
    public final void goToHomePage() {
        prefs.edit().putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage").apply();
        Intent homepage = new Intent(getApplicationContext(), HomePage.class);
        startActivity(homepage);
        // Calls the superclass method, which finishes only this activity; the overridden
        // onBackPressed would call finishAffinity and could also close the HomePage just started.
        super.onBackPressed();
    }

    private void loginWith(GoogleSignInAccount googleSignin) {
        // The ID token is present because onCreate requested it with requestIdToken; the Firebase
        // credential is built from it with a null access token.
        String idToken = googleSignin.getIdToken();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // Passing the activity scopes the listener to it, so Play services stops delivering the
        // result once the activity stops.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new LoginGoogleSignInListener(MasterLoginPage.this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for the Facebook LoginButton: without this forwarding its FacebookCallback never
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handleFacebookAccessToken(AccessToken token) {
        // Only the token string is used; Firebase checks it with Facebook during
        // signInWithCredential.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new LoginCredentialListener(MasterLoginPage.this));
    }

    //google failed
    public static void onGoogleSignInFailed(MasterLoginPage activity) {
        // Storage is the Google sign-in library's store for the last saved account.
        Context context = activity.getApplicationContext();
        Storage validGmail = Storage.getInstance(context);
        GoogleSignInAccount savedAccount;
        // The stored account is read under the store's lock
        synchronized (validGmail) {
            savedAccount = validGmail.getSavedDefaultGoogleSignInAccount();
        }
        // Both checks must pass to go home; with either missing the user stays on this screen.
        if (savedAccount != null && activity.firebaseAuth.getCurrentUser() != null) {
            activity.goToHomePage();
        }
        // Runs whether or not the user was sent home, so the dialog never stays up after a
        // failure.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    //Firebase Login(Facebook,Google,Email&password)
    public static void onFirebaseSignIn(MasterLoginPage activity, FirebaseUser columnValue) {
        // A null user, meaning sign-in produced no account, leaves the user on the login screen.
        if (columnValue != null) {
            activity.goToHomePage();
        }
        // Dismissed after goToHomePage too, because that call only finishes the activity and does
        // not release the dialog.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }

    /**
     * This method is used to show snackbar .It take 1 argumnet .The maessage you want to show
     *
     * @param message
     */
    public final void showSnackbar(String message) {

        // binding must be set, so this can only be called after onCreate has inflated the layout.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        // getColor(int) on Resources is deprecated on newer APIs but still returns the resource
        // color.
        snackbarView.setBackgroundColor(getResources().getColor(R.color.color18));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        // The regex counts lines split on CRLF, CR or LF, and trailing empty pieces are dropped by
        // split. For example "a\nb" gives 2, so minLines becomes 3, while "a\nb\nc\nd" gives 4, so
        // minLines becomes 4.
        if (message.split("\r\n|\r|\n").length > 3) {
            textView.setMinLines(message.split("\r\n|\r|\n").length);
        } else {
            textView.setMinLines(3);
        }
        snackbar.show();
    }

}
