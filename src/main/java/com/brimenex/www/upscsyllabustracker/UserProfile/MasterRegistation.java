/*
 * Runs the sign-up screen: email/password sign-up, Google sign-in and Facebook login each become a
 * Firebase request whose completion goes to a listener object built with this activity. The Google
 * result launcher is registered in the constructor, and onCreate sets the auth, progressDialog,
 * binding and callbackManager fields that every later callback reads. The public static helpers
 * take the activity as an argument, so code outside it can dismiss the shared progress dialog,
 * show the snackbar or open the home page. A signed-in user whose email contains "@" is sent to
 * HomePage; otherwise an error snackbar is shown, and in onStart and checkSignedInUser the
 * Firebase user is also deleted and the Facebook session logged out.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;

import databinding.ActivityMasterRegistationBinding;


import app.ui.ToastUtils;

import listeners.RegistrationCredentialListener;
import listeners.RegistrationGoogleListener;
import listeners.RegistrationSignInListener;

/**
 * Registration screen offering email/password, Google and Facebook sign-up; every path ends in
 * openHomePage only when the signed-in user's email contains "@".
 */
public class MasterRegistation extends AppCompatActivity {
    private static final String TAG = "TAG";

    /**
     * Created in onCreate and shown only while an email account is being created; every dismissal
     * elsewhere checks it for null first.
     */
    public ProgressDialog progressDialog;
    public FirebaseAuth auth;
    public CallbackManager callbackManager;
    public ActivityResultLauncher<Intent> googleSignInLauncher;
    public GoogleSignInClient googleSignInClient;

    public static final int ZERO = 0;
    /**
     * Rebuilt on each register click, first from the email check and then from the password check.
     */
    public boolean formValid = false;
    /**
     * Set in onCreate; showSnackbar anchors to its rootLayout, so no snackbar can be shown before
     * onCreate has inflated it.
     */
    public ActivityMasterRegistationBinding binding;

    static {
        // Enables vector drawables loaded from resources on API levels below 23.
        if (Build.VERSION.SDK_INT < 23) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }


    public MasterRegistation() {
        // Registered in the constructor because activity-result launchers must be registered
        // before the activity reaches STARTED; registering later in a click handler would throw.
        googleSignInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    ActivityResult activityResult = (ActivityResult) result;
                    // Cancelled or failed sign-in activities fall through with nothing done.
                    if (activityResult.getResultCode() == RESULT_OK) {
                        Intent data = activityResult.getData();
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        try {
                            // getResult rethrows a failed sign-in as ApiException, which sends
                            // control to the fallback below.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            firebaseAuthWithGoogle(this, account);
                        } catch (ApiException e) {
                            Log.w(TAG, "Google sign in failed", e);
                            // Fallback: the default Google account saved on the device is read
                            // while holding the store's lock, and HomePage opens only if that
                            // account exists and Firebase already has a current user.
                            Storage store = Storage.getInstance(getApplicationContext());
                            GoogleSignInAccount account;
                            synchronized (store) {
                                account = store.getSavedDefaultGoogleSignInAccount();
                            }
                            if (account != null) {
                                if (auth.getCurrentUser() != null) {
                                    openHomePage();
                                }
                            }
                            // The dialog is dismissed only on this failure branch; on success it
                            // is left for the completion listener.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    }
                }
        );
    }


    /**
     * Static and taking the activity explicitly, so it can be called from the launcher lambda and
     * from other classes.
     */
    public static void firebaseAuthWithGoogle(MasterRegistation registation, GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // The ID token exists only because the sign-in options request it with the web client ID
        // in onCreate; no access token is passed.
        String idToken = acct.getIdToken();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        registation.auth
                .signInWithCredential(credential)
                .addOnCompleteListener(registation, new RegistrationGoogleListener(registation));
    }

    public static void handleSignedInUser(MasterRegistation registation, FirebaseUser user) {
        Dialog dialog = registation.progressDialog;
        // The dialog is dismissed first so it closes whether or not a user is present.
        if (dialog != null)
            dialog.dismiss();
        // A null user only dismisses the dialog; no message is shown.
        if (user != null) {
            // No null check here, unlike onStart and checkSignedInUser, so a null email throws on
            // contains.
            String MyPhoneNumber = user.getEmail();
            if (MyPhoneNumber.contains("@")) {
                registation.openHomePage();
            } else {
                registation.showSnackbar(registation.getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    public void onLoginClick(View view) {
        // Opens the login screen without finishing this one, so back returns here.
        startActivity(new Intent(this, MasterLoginPage.class));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public final void showSnackbar(String MsgData) {
        // A duration of -1 is Snackbar.LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make(binding.rootLayout, MsgData, -1);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(getResources().getColor(R.color.themeColor));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        // At least five lines are reserved; a longer message gets its line count plus one, so a
        // 7-line message gives 8 minimum lines.
        textView.setMinLines(5);
        // The pattern tries "\r\n" before the single characters, so a Windows line break counts
        // once; split also drops trailing empty pieces, so "a\n" counts as one line.
        if (MsgData.split("\r\n|\r|\n").length > 5) {
            textView.setMinLines(MsgData.split("\r\n|\r|\n").length+1);
        }
        snackbar.show();
        Log.d(TAG, "countLines(MyData)\t" + MsgData.split("\r\n|\r|\n").length);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before anything else here because showSnackbar below
        // depends on binding.rootLayout.
        binding = ActivityMasterRegistationBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);


        // Status bar colouring needs Lollipop; the system-bar flag must be set for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.register_bk_color));
        }
        // An already signed-in user with an "@" in the email skips registration at once; otherwise an
        // error is shown and the form stays usable.
        auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.getEmail();
            if (MyPhoneNumber != null && MyPhoneNumber.contains("@")) {
                startActivity(new Intent(getApplicationContext(), HomePage.class));
                // Runs the default back handling after starting HomePage, which closes this screen
                // so back from HomePage does not return to registration.
                super.onBackPressed();

            } else {
                showSnackbar(getResources().getString(R.string.something_went_wrong));
            }
        }
        // Created after the signed-in check, so the early redirect above never touches the dialog.
        progressDialog = new ProgressDialog(this);
        binding.register.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(final View v) {
                                             // The connectivity check comes first; offline,
                                             // neither field is validated and only the snackbar
                                             // appears.
                                             if (ToastUtils.isConnected(v.getContext())) {
                                                 String Email = binding.email.getText().toString();
                                                 String Password = binding.password.getText().toString();
                                                 formValid = true;
                                                 if (TextUtils.isEmpty(Email)) {
                                                     formValid = false;
                                                 }
                                                 formValid = formValid;
                                                 Log.d(TAG, "Poll......" + formValid);
                                                 if (formValid) {
                                                     binding.email.setError(null);
                                                     formValid = true;
                                                     if (TextUtils.isEmpty(Password)) {
                                                         formValid = false;
                                                     }
                                                     formValid = formValid;
                                                     if (formValid) {
                                                         binding.password.setError(null);
                                                         // Only this path shows the dialog; the Google and
                                                         // Facebook paths never show it.
                                                         progressDialog.setMessage("Creating Account");
                                                         progressDialog.show();
                                                         // Sends the account creation request for the entered email and password
                                                         auth.createUserWithEmailAndPassword(Email, Password)
                                                                 .addOnCompleteListener(MasterRegistation.this, new RegistrationSignInListener(MasterRegistation.this));
                                                     } else {
                                                         binding.password.setError("Required...");
                                                     }
                                                 } else {
                                                     binding.email.setError("Required...");
                                                 }
                                             } else {
                                          showSnackbar("No internet Connection");
                                             }
                                         }
                                     }
        );

        // Default sign-in options with an ID token for the web client and the email scope
        String clientId = getString(R.string.default_web_client_id);
        // DEFAULT_SIGN_IN plus requestEmail is what makes an email available later for the "@"
        // check.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);


        // Offline taps show the snackbar instead of launching the Google picker; the result
        // arrives through the launcher registered in the constructor.
        binding.Firebasegooglelogin.setOnClickListener(v -> {
            if (ToastUtils.isConnected(v.getContext())) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                googleSignInLauncher.launch(signInIntent);
            } else {
                showSnackbar("No internet Connection");
            }
        });


        // The callback manager links the login button's callback to results delivered in
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        final LoginButton facebookLoginButton = findViewById(R.id.buttonFacebookLogin);
        // Requests the "email" permission because Firebase users without an email are rejected by
        // the "@" checks.
        facebookLoginButton.setReadPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "facebook:onSuccess:" + loginResult + "\t\t\t" + loginResult.getAccessToken());
                // Only the access token is passed on; the Firebase exchange happens in
                // handleFacebookAccessToken.
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; the user gets no message and the dialog is
                // untouched.
                Log.d(TAG, "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "facebook:onError", error);
            }
        });
        binding.Firebasefblogin.setOnClickListener(v -> {
            if (ToastUtils.isConnected(v.getContext())) {
                // The visible Firebasefblogin button forwards to the Facebook LoginButton, so the
                // SDK button handles the login flow and the permissions set above.
                facebookLoginButton.callOnClick();
            } else {
                showSnackbar("No internet Connection");
            }
        });

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The Facebook SDK is initialised and app activation logged on every start, before the
        // current user is checked.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this.getApplication(), null);
        // auth is set in onCreate, which always runs before onStart.
        FirebaseUser currentUser = auth.getCurrentUser();
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.getEmail();
            if (MyPhoneNumber != null) {
                if (MyPhoneNumber.contains("@")) {
                    // Unlike onCreate and openHomePage, this starts HomePage without closing this
                    // screen or saving the preference.
                    startActivity(new Intent(getApplicationContext(), HomePage.class));
                } else {
                    // A user without "@" in the email is deleted and the other session is closed, so the
                    // next attempt starts fresh.
                    currentUser.delete()
                            .addOnCompleteListener(new AccountDeleteListener());
                    LoginManager.getInstance().logOut();
                    showSnackbar(getResources().getString(R.string.something_went_wrong));
                }
            } else {
                // A null email is treated like a missing "@": the account is deleted and the session
                // closed.
                showSnackbar(getResources().getString(R.string.something_went_wrong));
                currentUser.delete()
                        .addOnCompleteListener(new AccountDeleteFallbackListener());
                LoginManager.getInstance().logOut();
            }
        }
    }

    private void handleFacebookAccessToken(AccessToken token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        // The result goes to a listener scoped to this activity, which receives the activity so it
        // can call the static helpers.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new RegistrationCredentialListener(this));
    }

    /**
     * Does the same email checks as onStart, but opens the home page through openHomePage and
     * dismisses the progress dialog in both error branches.
     */
    public static void checkSignedInUser(MasterRegistation registration, FirebaseUser currentUser) {
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.getEmail();
            if (MyPhoneNumber != null) {
                if (MyPhoneNumber.contains("@")) {
                    registration.openHomePage();
                } else {
                    // The deletion is started without waiting; logout and the error message follow
                    // at once, whatever the deletion result.
                    currentUser.delete()
                            .addOnCompleteListener(new AccountDeleteListener());
                    LoginManager.getInstance().logOut();
                    if (registration.progressDialog != null)
                        registration.progressDialog.dismiss();
                    registration.showSnackbar(registration.getResources().getString(R.string.something_went_wrong));
                }
            } else {
                // With a null email the snackbar is shown before the deletion starts, the reverse
                // of the branch above.
                registration.showSnackbar(registration.getResources().getString(R.string.something_went_wrong));
                currentUser.delete()
                        .addOnCompleteListener(new AccountDeleteFallbackListener());
                if (registration.progressDialog != null)
                    registration.progressDialog.dismiss();
                LoginManager.getInstance().logOut();
            }
        }
    }

    public final void openHomePage() {
        // Stores the HomePage class name under "SplashGo" in the private "MainDatas" preferences
        // before leaving this screen.
        SharedPreferences prefs = getSharedPreferences("MainDatas", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SplashGo", "com.brimenex.www.upscsyllabustracker.HomePage");
        // apply writes in the background, so the preference may not be on disk yet when HomePage
        // starts.
        editor.apply();
        startActivity(new Intent(getApplicationContext(), HomePage.class));
        // Closes this screen after starting HomePage so back does not return to registration.
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook login result never reaches the callback registered
        // in onCreate; Google results use the launcher instead.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
}
