/*
 * Screen where a user enters an email and asks Firebase Authentication to send a password reset
 * message. onCreate inflates the layout and checks each required view in turn. Only when all are
 * found does it build a ForgotPasswordBinding, set mAuth and wire the two click handlers, so the
 * handlers and showSnackbar can rely on binding being set. The submit handler checks connectivity,
 * then a non-blank email, then sends the reset, and reports the outcome through snackbars or
 * toasts. The back arrow and the system back action both start MasterLoginPage.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.brimenex.www.upscsyllabustracker.R;

import binding.ForgotPasswordBinding;

import app.ui.ToastUtils;

public class Forgot_Password extends AppCompatActivity {

	public ForgotPasswordBinding binding;
	public FirebaseAuth mAuth;

	/**
	 * Needs binding from onCreate. The text keeps at least three lines and grows to the message's
	 * line count; for example, a five-line message gets five minimum lines. The regex counts CRLF,
	 * CR or LF as one break each.
	 */
	public static void showSnackbar(Forgot_Password activity, String message) {
		Snackbar snackbar = Snackbar.make(
						(RelativeLayout) activity.binding.rootView,
						message,
						Snackbar.LENGTH_SHORT);
		View snackView = snackbar.getView();
		snackView.setBackgroundColor(activity.getResources().getColor(R.color.themeColor));

		TextView tv = snackView.findViewById(R.id.snackbar_text);
		tv.setTextColor(activity.getResources().getColor(R.color.white));
		tv.setMinLines(3);
		if (message.split("\r\n|\r|\n").length > 3) {
			tv.setMinLines(message.split("\r\n|\r|\n").length);
		}
		snackbar.show();
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = getLayoutInflater().inflate(R.layout.activity_forgot_passwords, null, false);
		RelativeLayout rootView = (RelativeLayout) view;
		// Look up the required views; a missing one is reported by its resource name
		int id = R.id.RegisterNow;
		// id is set before each lookup, so when a lookup returns null the code after these checks
		// reports that view's resource name.
		ImageView backButton = view.findViewById(R.id.RegisterNow);
		if (backButton != null) {
			id = R.id.cirRegisterButton;
			Button registerButton = view.findViewById(R.id.cirRegisterButton);
			if (registerButton != null) {
				id = R.id.editTextEmail;
				EditText editTextEmail = view.findViewById(R.id.editTextEmail);
				if (editTextEmail != null) {
					id = R.id.textInputEmail;
					TextInputLayout textInputEmail = view.findViewById(R.id.textInputEmail);
					if (textInputEmail != null) {
						binding = new ForgotPasswordBinding(rootView, rootView, backButton, registerButton, editTextEmail, textInputEmail);
						setContentView(rootView);
						mAuth=FirebaseAuth.getInstance();
						((Button) binding.cirRegisterButton).setOnClickListener(v -> {
							if(ToastUtils.isConnected(v.getContext())){
								String email = ((EditText) binding.editTextEmail).getText().toString().trim();
								// The email is trimmed first, so input made only of spaces counts
								// as empty.
								if(!email.equals("")){
									// Runs when the Firebase task completes. On success it opens
									// MasterLoginPage and then calls the base back handling
									// directly, which skips the overridden onBackPressed and so
									// does not start a second MasterLoginPage.
									mAuth.sendPasswordResetEmail(email).addOnCompleteListener(task->{
										if(task.isSuccessful()){
											showSnackbar(Forgot_Password.this,"Password reset Sucessfully sent to email address");
											Toast.makeText(this,"Password reset Sucessfully sent to email address",Toast.LENGTH_SHORT).show();
											startActivity(new Intent(this,MasterLoginPage.class));
											Forgot_Password.super.onBackPressed();
										}
										else Toast.makeText(Forgot_Password.this,"Error in Password reset Email sent",Toast.LENGTH_SHORT).show();
									});
								}
								else showSnackbar(Forgot_Password.this,"Please enter your register email ID");

							}
							else showSnackbar(Forgot_Password.this,"No internet Connection");

						});
						((ImageView) binding.backButton).setOnClickListener(backView -> {
							startActivity(new Intent(Forgot_Password.this,MasterLoginPage.class));

							// This screen is not finished here, so it stays in the back stack
							// behind MasterLoginPage.
							overridePendingTransition(R.anim.slide_in_right, R.anim.stay);

						});
						return;
					}
				}
			}
		}
		// Reached only when a lookup returned null.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onBackPressed(){
		// MasterLoginPage is started before the default back handling closes this screen.
		startActivity(new Intent(Forgot_Password.this, MasterLoginPage.class));
		super.onBackPressed();


	}






}
