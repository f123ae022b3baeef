package com.brimenex.www.upscsyllabustracker.UserProfile;

import a4.d_2;
import a4.f_2;

import a6.n;

import android.accounts.Account;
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

import androidx.appcompat.widget.j2_2;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;

import databinding.ActivityMasterRegistationBinding;

import f.j_2;

import h9.e_2;

import i4.u_2;
import i4.w;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import k7.z_2;

import o3.k_2;
import o3.m_2;

import o9.k0_2;
import o9.o_2;
import o9.q_2;

import app.ui.ToastUtils;

import listeners.RegistrationCredentialListener;
import listeners.RegistrationGoogleListener;
import listeners.RegistrationSignInListener;

import app.crypto.bc_2;
import app.crypto.dc_2;
import app.crypto.ya_2;

/**
 * Registration screen offering email/password, Google and Facebook sign-up; every path ends in
 * openHomePage only when the signed-in user's H() value contains "@".
 */
public class MasterRegistation extends j_2 {
    private static final String TAG = "TAG";

    public ProgressDialog progressDialog;
    public FirebaseAuth auth;
    public d_2 callbackManager;
    public androidx.activity.result.c_2 googleSignInLauncher;
    public z5.a_2 googleSignInClient;

    public static final int ZERO = 0;
    public boolean formValid = false;
    public ActivityMasterRegistationBinding binding;

    static {
        // Runs once per class load, before any instance exists, so the flag is set for every
        // activity on these older releases.
        if (Build.VERSION.SDK_INT < 23) {
            j2_2.c = true;
        }
    }


    public MasterRegistation() {
        // The launcher must be registered in the constructor, before the activity is started;
        // registering it later in the lifecycle is rejected.
        googleSignInLauncher = this.H(
                result -> {
                    androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
                    // A cancelled or failed picker returns a code other than RESULT_OK and is
                    // ignored here, leaving any progress dialog as it was.
                    if (activityResult.s == RESULT_OK) {
                        Intent data = activityResult.t;
                        z_2 task = e.b_2.e(data);
                        try {
                            // Throws when the sign-in task failed; the catch then falls back to an
                            // account already stored on the device.
                            GoogleSignInAccount account = (GoogleSignInAccount) task.m(d6.b_2.class);
                            firebaseAuthWithGoogle(this, account);
                        } catch (d6.b_2 e) {
                            Log.w(TAG, "Google sign in failed", e);
                            n store = n.a(getApplicationContext());
                            GoogleSignInAccount account;
                            synchronized (store) {
                                account = store.b;
                            }
                            // Only a stored Google account plus an existing Firebase user opens
                            // the home page; otherwise the failure just dismisses the dialog.
                            if (account != null) {
                                if (auth.f != null) {
                                    openHomePage();
                                }
                            }
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    }
                },
                new d.c_2()
        );
    }


    /**
     * The ID token from the Google account is the only input to the credential; the second
     * argument stays null.
     */
    public static void firebaseAuthWithGoogle(MasterRegistation registation, GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.t);

        String idToken = acct.u;
        q_2 credential = new q_2(idToken, null);
        registation.auth
                .a(credential)
                .b(registation, new RegistrationGoogleListener(registation));
    }

    /**
     * A null user leaves the screen as is apart from the dismissed dialog.
     */
    public static void handleSignedInUser(MasterRegistation registation, o_2 user) {
        Dialog dialog = registation.progressDialog;
        if (dialog != null)
            dialog.dismiss();
        if (user != null) {
            // No null check here, unlike onStart and checkSignedInUser, so a null H() throws on
            // contains.
            String MyPhoneNumber = user.H();
            if (MyPhoneNumber.contains("@")) {
                registation.openHomePage();
            } else {
                registation.showSnackbar(registation.getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    public void onLoginClick(View view) {
        startActivity(new Intent(this, MasterLoginPage.class));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Duration -1 is Snackbar's short length.
     */
    public final void showSnackbar(String MsgData) {
        Snackbar snackbar = Snackbar.i(binding.rootLayout, MsgData, -1);
        View sbView = snackbar.c;
        sbView.setBackgroundColor(getResources().getColor(R.color.themeColor));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        // At least five lines are kept; longer messages get one line more than their line count,
        // e.g. seven lines give eight.
        textView.setMinLines(5);
        // Splits on CRLF, CR or LF so text from any platform counts the same.
        if (MsgData.split("\r\n|\r|\n").length > 5) {
            textView.setMinLines(MsgData.split("\r\n|\r|\n").length+1);
        }
        snackbar.k();
        Log.d(TAG, "countLines(MyData)\t" + MsgData.split("\r\n|\r|\n").length);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMasterRegistationBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.register_bk_color));
        }
        // An already signed-in user with an "@" in H() skips registration at once; otherwise an
        // error is shown and the form stays usable.
        auth = FirebaseAuth.getInstance();
        o_2 currentUser = auth.f;
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.H();
            if (MyPhoneNumber != null && MyPhoneNumber.contains("@")) {
                startActivity(new Intent(getApplicationContext(), HomePage.class));
                // Uses the superclass back handling to close this screen so it is not left under
                // the home page.
                super.onBackPressed();

            } else {
                showSnackbar(getResources().getString(R.string.something_went_wrong));
            }
        }
        progressDialog = new ProgressDialog(this);
        binding.register.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(final View v) {
                                             // Every sign-in button first checks connectivity and
                                             // shows the same message when offline.
                                             if (ToastUtils.isNetworkAvailable(v.getContext())) {
                                                 String Email = binding.email.getText().toString();
                                                 String Password = binding.password.getText().toString();
                                                 formValid = true;
                                                 // Only emptiness is checked; the email format and
                                                 // password strength are left to the auth backend.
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
                                                         // The dialog stays up until a listener or the result
                                                         // handler dismisses it.
                                                         progressDialog.setMessage("Creating Account");
                                                         progressDialog.show();
                                                         // Sends the account creation request for the entered email and password
                                                         f6.o_2.e(Email);
                                                         f6.o_2.e(Password);
                                                         dc_2 authApi = auth.e;
                                                         e_2 firebaseApp = auth.a;
                                                         String authId = auth.i;
                                                         k0_2 authCallback = new k0_2(auth);
                                                         // The request carries the auth instance's id value
                                                         // and is bound to this app and callback before being
                                                         // sent.
                                                         bc_2 createRequest = new ya_2(Email, Password, authId);
                                                         createRequest.e(firebaseApp);
                                                         createRequest.d(authCallback);
                                                         authApi
                                                                 .a(createRequest)
                                                                 .b(MasterRegistation.this, new RegistrationSignInListener(MasterRegistation.this));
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
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        // The defaults are copied field by field so the builder below can change scopes and client
        // id without altering the shared default.
        f6.o_2.h(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.t);
        boolean serverAuthRequested = defaultOptions.w;
        boolean forceCodeForRefresh = defaultOptions.x;
        String serverClientId = defaultOptions.y;
        Account account = defaultOptions.u;
        String hostedDomain = defaultOptions.z;
        HashMap extensions = GoogleSignInOptions.G(defaultOptions.A);
        String logSessionId = defaultOptions.B;
        String clientId = getString(R.string.default_web_client_id);
        f6.o_2.e(clientId);
        // Fails when the defaults already name a different server client id, since only one can be
        // requested.
        f6.o_2.a("two different server client ids provided",
                serverClientId == null || serverClientId.equals(clientId));
        scopes.add(GoogleSignInOptions.D);
        // When the G scope is present the F scope is dropped as redundant.
        if (scopes.contains(GoogleSignInOptions.G)) {
            Scope scope = GoogleSignInOptions.F;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // The E scope is added whenever an account is absent or any scope is set; since D was just
        // added, that is always.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.E);
        }
        // The fourth argument true requests an ID token, which firebaseAuthWithGoogle requires.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true,
                serverAuthRequested, forceCodeForRefresh, clientId, hostedDomain, extensions, logSessionId);
        googleSignInClient = new z5.a_2(this, gso);


        binding.Firebasegooglelogin.setOnClickListener(v -> {
            if (ToastUtils.isNetworkAvailable(v.getContext())) {
                Intent signInIntent = googleSignInClient.d();
                googleSignInLauncher.Z(signInIntent);
            } else {
                showSnackbar("No internet Connection");
            }
        });


        // This manager must receive activity results, which onActivityResult forwards to it.
        callbackManager = new d_2();
        final LoginButton facebookLoginButton = findViewById(R.id.buttonFacebookLogin);
        facebookLoginButton.setReadPermissions("email", "public_profile");
        facebookLoginButton.d(callbackManager, new k_2<w>() {
            @Override
            public void b(w loginResult) {
                Log.d(TAG, "facebook:onSuccess:" + loginResult + "\t\t\t" + loginResult.a);
                handleFacebookAccessToken(loginResult.a);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "facebook:onCancel");
            }

            @Override
            public void a(m_2 error) {
                Log.d(TAG, "facebook:onError", error);
            }
        });
        binding.Firebasefblogin.setOnClickListener(v -> {
            if (ToastUtils.isNetworkAvailable(v.getContext())) {
                // The custom button only triggers the hidden Facebook login button so its callback
                // and permissions apply.
                facebookLoginButton.callOnClick();
            } else {
                showSnackbar("No internet Connection");
            }
        });

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Initialised on every start, ahead of the Firebase check below, so the Facebook flow is
        // ready before any login.
        o3.q_2.i(getApplicationContext());
        p3.m_2.a(this.getApplication(), null);
        o_2 currentUser = auth.f;
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.H();
            if (MyPhoneNumber != null) {
                if (MyPhoneNumber.contains("@")) {
                    startActivity(new Intent(getApplicationContext(), HomePage.class));
                } else {
                    // A user without "@" in H() is deleted and the other session is closed, so the
                    // next attempt starts fresh.
                    currentUser.F()
                            .s(new AccountDeleteListener());
                    u_2.b().d();
                    showSnackbar(getResources().getString(R.string.something_went_wrong));
                }
            } else {
                // A null H() is treated like a missing "@": the account is deleted and the session
                // closed.
                showSnackbar(getResources().getString(R.string.something_went_wrong));
                currentUser.F()
                        .s(new AccountDeleteFallbackListener());
                u_2.b().d();
            }
        }
    }

    private void handleFacebookAccessToken(o3.a_2 token) {
        Log.d(TAG, "handleFacebookAccessToken:" + token);

        // Only the token's w value is used to build the Firebase credential.
        o9.e_2 credential = new o9.e_2(token.w);
        auth.a(credential)
                .b(this, new RegistrationCredentialListener(this));
    }

    /**
     * Unlike onStart, this also dismisses the progress dialog on each failing path, since it runs
     * after a login attempt.
     */
    public static void checkSignedInUser(MasterRegistation registration, o_2 currentUser) {
        if (currentUser != null) {
            String MyPhoneNumber = currentUser.H();
            if (MyPhoneNumber != null) {
                if (MyPhoneNumber.contains("@")) {
                    registration.openHomePage();
                } else {
                    currentUser.F()
                            .s(new f_2());
                    u_2.b().d();
                    if (registration.progressDialog != null)
                        registration.progressDialog.dismiss();
                    registration.showSnackbar(registration.getResources().getString(R.string.something_went_wrong));
                }
            } else {
                registration.showSnackbar(registration.getResources().getString(R.string.something_went_wrong));
                currentUser.F()
                        .s(new androidx.activity.k_2());
                if (registration.progressDialog != null)
                    registration.progressDialog.dismiss();
                u_2.b().d();
            }
        }
    }

    public final void openHomePage() {
        // Records the home page under "SplashGo" so later launches can go straight there.
        SharedPreferences prefs = getSharedPreferences("MainDatas", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SplashGo", "com.brimenex.www.upscsyllabustracker.homepages.HomePage");
        // apply writes asynchronously; the value may not be on disk when the next activity starts.
        editor.apply();
        startActivity(new Intent(getApplicationContext(), HomePage.class));
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the Facebook login callback above is invoked.
        callbackManager.a(requestCode, resultCode, data);

    }
}
