/*
 * Runs the user profile screen. On creation it reads stored key/value records from
 * UserZoneDatabase, fills empty values from the signed-in Firebase user, and puts them into eight
 * text fields. Whether the profile counts as complete decides the button's label and visibility.
 * After that, refreshSaveState runs on every edit and shows the button only while a field differs
 * from the loaded values. The button validates the fields, copies them into the R-prefixed fields
 * and queues a Volley register or update request whose listeners receive this activity. A refresh
 * menu item marks stored preferences, sends a broadcast and shows a progress dialog that onPause
 * dismisses.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.brimenex.www.upscsyllabustracker.R;

import androidx.appcompat.app.ActionBar;
import compat.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.NoteRecord;
import model.SavedItem;

import listeners.UserProfileErrorListener;
import listeners.UserProfileParams;
import listeners.UserProfileResponseListener;
import listeners.UpdateErrorListener;
import listeners.UpdateSuccessListener;
import listeners.ProfileUpdateRequest;

import com.android.volley.toolbox.Volley;

import app.support.ApiConfig;
import util.ColorUtils;
import util.LetterAvatarDrawable;
import app.support.NetworkUtils;

import app.userzone.UserZoneDatabase;

public class UserManagement extends BaseActivity {

    public int count;
    public Uri photoUri;
    /**
     * Created in onCreate, shown by the refresh menu item and dismissed in onPause; in this class
     * nothing else dismisses it.
     */
    public ProgressDialog ProgressDialog;
    /**
     * A new dialog is made on each valid button press, replacing the previous one, and is shown
     * only once a network connection is found.
     */
    public ProgressDialog loadingDialog;
    /**
     * SimpleDateFormat copies non-letter characters literally, so the "+0530" ending is fixed
     * text. It is not derived from the time zone; the other fields use the default zone.
     */
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    public TextView txtFirstName,txtLastName, txtCN, txtEmail, txtCity,txtState,txtAddress,txtPincode,DisplayData;
    public Button buttonUpdateUser;
    public ImageView imageProfile;
    /**
     * Overwritten with "-1" in onCreate. It keeps that value unless a stored "Userid" record
     * exists, and "-1" forces the Add Details mode.
     */
    public String Userid = "0";
    /**
     * Values as loaded at start-up (storage first, then Firebase). refreshSaveState compares the
     * text fields against these to decide whether anything changed.
     */
    public String StringFirstName = "",StringLastName = "",StringCN = "",StringEmail = "",StringCity = "",StringState = "" ,StringAddress = "",StringPincode = "";
    /**
     * Copy of the text fields taken just before a register or update request is queued. The
     * request objects are given this activity rather than the values themselves.
     */
    public String RFirstName = "",RLastName = "",RCN = "",REmail = "",RCity = "",RState = "", RAddress = "", RPincode = "";
    /**
     * Both are set from the same Date object in one click, so they always hold equal strings.
     */
    public String Created="",Modified="";
    public Toolbar toolbar;
    public FirebaseAuth mAuth = FirebaseAuth.getInstance();
    /**
     * Meaningful only while fullProfile is true; refreshSaveState recomputes it on every edit.
     */
    public boolean DataChanged =false;
    /**
     * Set once in onCreate. When true, edits toggle the button's visibility; when false, the
     * button stays visible.
     */
    public boolean fullProfile = false;
    public ArrayList<SavedItem> listNew = new ArrayList<>();
    public ArrayList<String> stringList = new ArrayList<>();
    /**
     * Supplies the base URL to which the register and update script paths are appended.
     */
    public ApiConfig apiConfig = ApiConfig.create(new byte[16]);
    public String requestUrl;
    public UserZoneDatabase localStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);
        // Built here so the refresh menu item and onPause can use it at any point in the screen's
        // life.
        ProgressDialog = new ProgressDialog(UserManagement.this);
        ProgressDialog.setMessage("Checking your Order");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBAr = getSupportActionBar();
        if (actionBAr != null) {
            actionBAr.setDisplayHomeAsUpEnabled(true);
            actionBAr.setTitle("User Profile");
        }
        // Calls the superclass back handling directly through super instead of dispatching to this
        // class.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserManagement.super.onBackPressed();
            }
        });

        // Must exist before loadProfiles is called below.
        localStorage  = new UserZoneDatabase(getApplicationContext());

        txtFirstName = (findViewById(R.id.fn));
        txtLastName = (findViewById(R.id.ln));
        txtCN = (findViewById(R.id.cn));
        txtEmail = (findViewById(R.id.email));
        txtCity = (findViewById(R.id.ci));
        txtState = (findViewById(R.id.st));
        txtAddress = (findViewById(R.id.ad));
        txtPincode = (findViewById(R.id.pc));
        buttonUpdateUser = findViewById(R.id.UpdateUser);
        imageProfile = findViewById(R.id.ImageBassA);
        DisplayData = findViewById(R.id.DisplayData);

        // Each of the eight watchers runs refreshSaveState after every change. That includes the
        // setText calls further down; at that point fullProfile is still false, so those calls
        // only clear errors and do not touch the button.
        txtFirstName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               refreshSaveState();
            }
        });

        txtLastName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSaveState();
            }
        });

        txtCN.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSaveState();
            }
        });

        txtEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSaveState();
            }
        });

        txtCity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

              refreshSaveState();
            }
        });

        txtState.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshSaveState();
            }
        });

        txtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

               refreshSaveState();
            }
        });

        txtPincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
               refreshSaveState();
            }
        });


        // Sentinel for "no stored id". A later "Userid" record replaces it.
        Userid = "-1";
        // Each record fills the field that matches its key. Matching is case-sensitive, a repeated
        // key keeps its last value, and "created", "device" and "modified" are matched on purpose
        // and ignored, as are unknown keys.
        ArrayList<NoteRecord> UserProfile = localStorage.loadProfiles(localStorage, "Ignore");
        for (NoteRecord noteRecord : UserProfile) {
            if (noteRecord.key.equals("firstname")) {
                StringFirstName = noteRecord.value;
            } else if (noteRecord.key.equals("lastname")) {
                StringLastName = noteRecord.value;
            } else if (noteRecord.key.equals("mobile")) {
                StringCN = noteRecord.value;
            } else if (noteRecord.key.equals("email")) {
                StringEmail = noteRecord.value;
            } else if (noteRecord.key.equals("city")) {
                StringCity = noteRecord.value;
            } else if (noteRecord.key.equals("state")) {
                StringState = noteRecord.value;
            } else if (noteRecord.key.equals("address")) {
                StringAddress = noteRecord.value;
            } else if (noteRecord.key.equals("pincode")) {
                StringPincode = noteRecord.value;
            } else if (noteRecord.key.equals("created") || noteRecord.key.equals("device")) {

            } else if (noteRecord.key.equals("modified")) {

            } else if (noteRecord.key.equals("Userid")) {
                Userid = noteRecord.value;
            }
        }

        // Firebase data only fills fields that storage left empty, so stored values win. If no
        // user is signed in, user is null and the first call throws; the catch then leaves the
        // names, email and photoUri unchanged.
        if (mAuth != null) {
            FirebaseUser user = mAuth.getCurrentUser();
            try {
                if(StringEmail.isEmpty() && user.getEmail() != null){
                    StringEmail = user.getEmail();
                }

                if(StringFirstName.isEmpty() && user.getDisplayName() != null){
                    // A trailing space is appended so the split always yields at least one
                    // element. For example, "Asha Rao" becomes ["Asha", "Rao"]; a null display
                    // name prefills nothing. Only the first two words are used.
                    String[] Name= (user.getDisplayName()+" ").split("\\s");
                    if(Name.length>0){
                        StringFirstName = Name[0].trim();
                    }
                    if(Name.length>1){
                        StringLastName = Name[1].trim();
                    }
                }

                // The only source of the profile photo; storage never sets photoUri.
                if (user.getPhotoUrl() != null) {
                    photoUri = user.getPhotoUrl();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }





        txtFirstName.setText(StringFirstName);
        txtLastName.setText(StringLastName);
        txtCN.setText(StringCN);

        // A second attempt at the email, made after the text fields were filled. When the email is
        // still empty, it logs which link in the auth, current user, email chain is null.
        if(StringEmail.isEmpty()){
            if(mAuth!=null){
                if(mAuth.getCurrentUser()!=null){
                    if(mAuth.getCurrentUser().getEmail()!=null){
                        StringEmail = mAuth.getCurrentUser().getEmail();
                    }else{
                        Log.d("TAG", "My Error ........"+mAuth.getCurrentUser().getEmail());
                    }
                }else{
                    Log.d("TAG", "My Error ........"+mAuth.getCurrentUser());
                }
            }else {
                Log.d("TAG", "My Error ..................");
            }
        }
        txtEmail.setText(StringEmail);
        txtCity.setText(StringCity);
        txtState.setText(StringState);
        txtAddress.setText(StringAddress);
        txtPincode.setText(StringPincode);

        // Only first name, last name, mobile, city and a stored Userid decide completeness; email,
        // state, address and pincode are not checked. For example, all four names filled but no
        // "Userid" record leaves Userid at "-1", which gives Add Details.
        if(StringFirstName.isEmpty()||StringLastName.isEmpty()||StringCN.isEmpty()||StringCity.isEmpty()||Userid.equals("-1")){
            fullProfile = false;
            // The click handler compares the label with exactly this text to pick the register
            // path.
            buttonUpdateUser.setText("Add Details");
            buttonUpdateUser.setVisibility(View.VISIBLE);
            DisplayData.setVisibility(View.GONE);
        }else{
            fullProfile = true;
            // Hidden until an edit makes a field differ from the loaded values; this label selects
            // the update path.
            buttonUpdateUser.setText("Update Data");
            buttonUpdateUser.setVisibility(View.GONE);
            DisplayData.setVisibility(View.VISIBLE);
        }


        // Letter shown in the avatar: the first character of the first name, otherwise "S". For
        // example, "Asha" gives "A".
        String nameChar = "S";

        if(StringFirstName.length()>0){
            nameChar = StringFirstName.substring(0,1);
        }

        // One colour is shared by the status bar, the toolbar and the avatar, so they match.
        final int color = ColorUtils.generator.nextColor();

        // Assign color to toolbar if device is lollipop or greater
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Without this flag the window does not draw the status bar background, and
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

            toolbar.setBackground(null);
            toolbar.setBackgroundColor(color);
        }

        // The letter avatar is set first as a placeholder; Glide replaces it if a photo URI is
        // available and loads.
        LetterAvatarDrawable rvDrawable = new LetterAvatarDrawable.LetterDrawableBuilder().build(nameChar, color);
        imageProfile.setImageDrawable(rvDrawable);

        // Rejects both a null URI and one whose string form is empty.
        if(photoUri != null && !photoUri.toString().isEmpty()){
            Glide.with(getApplicationContext()).load(photoUri).centerCrop().into(imageProfile);
        }

        DataChanged = false;
        // Clears old errors, then checks the fields in order and marks only the first empty one.
        // For example, a filled first name with an empty last name flags only the last name, and
        // nothing is sent. With all fields filled, the current button label picks between
        // registering and updating.
        buttonUpdateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtFirstName.setError(null);
                txtLastName.setError(null);
                txtCN.setError(null);
                txtEmail.setError(null);
                txtCity.setError(null);
                txtState.setError(null);
                txtAddress.setError(null);
                txtPincode.setError(null);

                if(txtFirstName.getText().toString().isEmpty()){
                    txtFirstName.setError("Required...");
                }else if(txtLastName.getText().toString().isEmpty()){
                    txtLastName.setError("Required...");
                }else if(txtCN.getText().toString().isEmpty()){
                    txtCN.setError("Required...");
                }else if(txtEmail.getText().toString().isEmpty()){
                    txtEmail.setError("Required...");
                }else if(txtCity.getText().toString().isEmpty()){
                    txtCity.setError("Required...");
                }else if(txtState.getText().toString().isEmpty()){
                    txtState.setError("Required...");
                }else if(txtAddress.getText().toString().isEmpty()){
                    txtAddress.setError("Required...");
                }else if(txtPincode.getText().toString().isEmpty()){
                    txtPincode.setError("Required...");
                }else{
                    // Clears focus from the main layout before the request starts.
                    findViewById(R.id.MasterLL).clearFocus();
                    // The mode depends on the label text, so the labels set in onCreate must match
                    // these strings exactly. "Refresh" is also accepted as an update.
                    if(buttonUpdateUser.getText().toString().trim().equals("Add Details")){

                        loadingDialog = new ProgressDialog(UserManagement.this);
                        loadingDialog.setMessage("Registering your Profile please Wait..");

                        if(txtFirstName.getText().toString().isEmpty()||txtLastName.getText().toString().isEmpty()||txtCN.getText().toString().isEmpty()||txtEmail.getText().toString().isEmpty()||txtCity.getText().toString().isEmpty()||txtState.getText().toString().isEmpty()||txtAddress.getText().toString().isEmpty()||txtPincode.getText().toString().isEmpty()){
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            Log.d("TAG", "Error Detected...........");
                        }else{

                            // A request is only sent when the connection type is non-empty.
                            // Otherwise nothing is sent and the newly built dialog is never shown.
                            String network = NetworkUtils.getConnectionType(getApplicationContext());
                            if ((!network.isEmpty())) {

                                Date today = new Date();
                                Created = simpleDateFormat.format(today);
                                Modified = simpleDateFormat.format(today);

                                loadingDialog.show();

                                // Copy of the current field values, taken after validation.
                                RFirstName = txtFirstName.getText().toString();
                                RLastName = txtLastName.getText().toString();
                                RCN = txtCN.getText().toString();
                                REmail = txtEmail.getText().toString();
                                RCity = txtCity.getText().toString();
                                RState = txtState.getText().toString();
                                RAddress = txtAddress.getText().toString();
                                RPincode = txtPincode.getText().toString();




                                 // Register script path appended to the configured base URL.
                                 requestUrl =apiConfig.baseUrl()+"BrimeNex/UserProfile/UserProfileRegister.php";

                                loadingDialog.show();
                                // The request and both listeners receive this activity; a new
                                // Volley queue is created for each request.
                                UserProfileParams stringRequest = new UserProfileParams(UserManagement.this,requestUrl,
                                        new UserProfileResponseListener(UserManagement.this),  new UserProfileErrorListener(UserManagement.this));
                                Volley.newRequestQueue(UserManagement.this).add(stringRequest);

                            }

                        }

                    }else if(buttonUpdateUser.getText().toString().trim().equals("Update Data")||buttonUpdateUser.getText().toString().trim().equals("Refresh")){

                        loadingDialog = new ProgressDialog(UserManagement.this);
                        loadingDialog.setMessage("Updating your Profile please Wait..");

                        if(txtFirstName.getText().toString().isEmpty()||txtLastName.getText().toString().isEmpty()||txtCN.getText().toString().isEmpty()||txtEmail.getText().toString().isEmpty()||txtCity.getText().toString().isEmpty()||txtState.getText().toString().isEmpty()||txtAddress.getText().toString().isEmpty()||txtPincode.getText().toString().isEmpty()){
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                            Log.d("TAG", "Error Updating Detected...........");
                        }else{
                            // Here the URL is set before the network check, so it is updated even
                            // when no request is sent.
                            requestUrl =apiConfig.baseUrl()+"BrimeNex/UserProfile/UserProfileUpdate.php";
                            String network = NetworkUtils.getConnectionType(getApplicationContext());
                            if ((!network.isEmpty())) {

                                Date today = new Date();
                                Created = simpleDateFormat.format(today);
                                Modified = simpleDateFormat.format(today);

                                loadingDialog.show();

                                RFirstName = txtFirstName.getText().toString();
                                RLastName = txtLastName.getText().toString();
                                RCN = txtCN.getText().toString();
                                REmail = txtEmail.getText().toString();
                                RCity = txtCity.getText().toString();
                                RState = txtState.getText().toString();
                                RAddress = txtAddress.getText().toString();
                                RPincode = txtPincode.getText().toString();
                                // Same pattern as registration: the activity is passed to the
                                // request and to both listeners, and a new queue is used.
                                ProfileUpdateRequest updateProfileRequest = new ProfileUpdateRequest(UserManagement.this,requestUrl,new UpdateSuccessListener(UserManagement.this),  new UpdateErrorListener(UserManagement.this));
                                Volley.newRequestQueue(UserManagement.this).add(updateProfileRequest);
                            }

                        }
                    }
                }

            }
        });

    }
    /**
     * In full-profile mode it compares each field with its loaded value. Any difference shows the
     * button and hides DisplayData, and undoing the edit reverses that. For example, stored city
     * "Pune" edited to "Pun" shows the button; typing "e" again hides it. In every mode it then
     * clears all field errors, so a "Required..." mark disappears as soon as any field changes.
     */
    public void refreshSaveState() {
        if(fullProfile){
            // Reset on each call so the flag reflects only the current comparison, not earlier
            // edits.
            DataChanged = false;

            if(!txtFirstName.getText().toString().equals(StringFirstName)||
                    !txtLastName.getText().toString().equals(StringLastName)||
                    !txtCN.getText().toString().equals(StringCN)||
                    !txtEmail.getText().toString().equals(StringEmail)||
                    !txtCity.getText().toString().equals(StringCity)||
                    !txtState.getText().toString().equals(StringState)||
                    !txtAddress.getText().toString().equals(StringAddress)||
                    !txtPincode.getText().toString().equals(StringPincode)
            ){
                // At least one field differs from the stored value
                DataChanged = true;
            }

            if(DataChanged){
                buttonUpdateUser.setVisibility(View.VISIBLE);
                DisplayData.setVisibility(View.GONE);
            }else{
                buttonUpdateUser.setVisibility(View.GONE);
                DisplayData.setVisibility(View.VISIBLE);
            }

        }

        txtFirstName.setError(null);
        txtLastName.setError(null);
        txtCN.setError(null);
        txtEmail.setError(null);
        txtCity.setError(null);
        txtState.setError(null);
        txtAddress.setError(null);
        txtPincode.setError(null);
    }
    /**
     * Adds the refresh item that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Marks both the profile and ads keys in the "AdsDataHere" preferences as "Refresh". It
        // then sends an "OrderProfile" broadcast with TrackerStop "false" and shows the progress
        // dialog. apply() writes the preferences asynchronously.
        if(id == R.id.refresh) {
            item.collapseActionView();

            SharedPreferences.Editor ed2 = getSharedPreferences("AdsDataHere", MODE_PRIVATE).edit();
            ed2.putString("UserProfileData","Refresh");
            ed2.putString("UserAdsData","Refresh");
            ed2.apply();

            Intent intent = new Intent();
            intent.setAction("OrderProfile");
            intent.putExtra("TrackerStop", "false");
            sendBroadcast(intent);
            ProgressDialog.show();
            return true;
        } else {
            // Other items, such as any not defined by the refresh menu, fall back to the
            // superclass.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public  void onPause(){
        super.onPause();
        // The dialog is dismissed when the screen pauses so it does not remain showing after the
        // activity leaves the foreground.
        if (ProgressDialog != null) {
            ProgressDialog.dismiss();
        }
    }
}
