/*
 * Runs the paid-plan purchase screen. onCreate binds the layout and, when online, calls loadPlans,
 * which shows the plans cached in the local PlanName table and then fetches fresh ones through
 * PlanRequest; the listeners for that request may rebuild the screen. setupViews reads the
 * profile, wires the four plan buttons to selectPlan, which prices the plan, and wires Proceed to
 * open Razorpay Checkout. Payment outcomes arrive at onPaymentSuccess, onPaymentError or the
 * activity-result callback, and registerOrder posts them to the server. State lives in public
 * fields shared with the listener classes.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.brimenex.www.upscsyllabustracker.HomePage;
import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.simpleloader.supporter.SimpleArcLoader;

import app.ui.ToastUtils;

import databinding.PayAmountInfoBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import listeners.RazorDismissClickListener;

import model.AdRecord;
import model.NoteRecord;

import org.json.JSONObject;

import app.userzone.UserZoneDatabase;

import app.support.ApiConfig;
import app.support.NetworkUtils;

public class Razor_advance extends AppCompatActivity implements PaymentResultListener {
    /**
     * handlePaymentResult and registerOrder each create a new dialog and overwrite this reference
     * with it.
     */
    public ProgressDialog progressDialog;
    /**
     * Plans shown on screen, where index i matches plan button i, so selectPlan reads
     * plans.get(index); loadPlans fills it with local rows and PlanFetchListener with fetched
     * ones.
     */
    public ArrayList<AdRecord> plans = new ArrayList<>();
    public UserZoneDatabase database;
    public BottomSheetDialog bottomSheet;
    public SimpleArcLoader loader;

    /**
     * Filled by PlanFetchListener from the server reply.
     */
    public ArrayList<AdRecord> fetchedPlans = new ArrayList<>();
    /**
     * Raised when no valid local rows exist, when a new plan is inserted, or when isPlanChanged
     * finds a difference; nothing here sets it back to false.
     */
    public boolean refreshNeeded = false;
    /**
     * Index last passed to selectPlan; setupViews selects it again.
     */
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * These fields are filled at different steps (profile, plan selection, Proceed, payment
     * callbacks) and sent together by registerOrder's getParams.
     */
    public String paymentMode, deviceId, userId, deviceName, createdText, email, orderId, planType, gstText, paidAmount, startedText, endedText, promoCode, paymentStatus, adsFree, userName, transactionId, mobile;
    public Date startDate, endDate;
    public static final int DEFAULT_INDEX = 0;
    /**
     * True when the profile has no Userid; setupViews then dims the plan list and offers the
     * sign-up card.
     */
    public boolean userIdMissing = false;
    public String finalAmount, originalAmount, message = "";
    public Date currentDate, planStartDate, planEndDate;
    public PayAmountInfoBinding binding;
    /**
     * Computed in selectPlan; totalAmount must be above zero for Proceed to open Checkout.
     */
    public double gstAmount = 0.0, totalAmount = 0.0;
    /**
     * Pattern used only for the "valid till" text shown to the user.
     */
    public SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
    /**
     * handlePaymentResult sets this to the parsed reference, "Cancelled" or "Failed" and then
     * copies it into transactionId.
     */
    public String transactionRef = "N";
    public ApiConfig serverConfig = ApiConfig.create(new byte[16]);
    /**
     * Lets registerOrder retry once per activity instance; nothing sets it back to true.
     */
    public boolean firstAttempt=true;
    /**
     * The "+0530" in the pattern is literal text, not a zone: format appends it to the
     * device-local time unchanged, and parse accepts only strings that end with it. Every date
     * sent to or read from the server uses this layout.
     */
    public SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/+0530");
    /**
     * Set before opening UserManagement so that onResume relaunches this screen once the user
     * comes back.
     */
    public boolean resumePending = false;

    /**
     * Compares the values list built by PlanFetchListener (plan name at index 3, the other fields
     * at 4 to 8) with each cached plan whose orderId is "200000" and whose name matches. The first
     * differing field ends the scan, raises refreshNeeded and returns true. Example: a cached
     * finalAmount "400" against "350" at index 5 gives true; when no cached plan matches, the
     * result is false.
     */
    public static boolean isPlanChanged(Razor_advance activity, ArrayList list) {
        boolean changed = false;

        for (AdRecord record : activity.plans) {
            if (changed) {
                break;
            }
            if (record.orderId.equals("200000")) {
                if (record.planName.equals(list.get(3))) {
                    if (!record.originalAmount.equals(list.get(4)) || !record.finalAmount.equals(list.get(5)) || !record.started.equals(list.get(6)) || !record.ended.equals(list.get(7)) || !record.promoName.equals(list.get(8))) {
                        changed = true;
                    }
                }
            }
        }

        if (changed) {
            activity.refreshNeeded = true;
        }

        return changed;
    }

    /**
     * Shows the loader and builds plans from the local PlanName table. It renders those plans at
     * once if there are any, then fetches from the server; PlanFetchListener stops the loader.
     * ReloadRunnable calls this again after each fetch failure.
     */
    public final void loadPlans() {
        loader.setVisibility(View.VISIBLE);
        loader.start();
        UserZoneDatabase database = Razor_advance.this.database;
        ArrayList<String> temp;
        // The finally block closes the cursor and the database even if reading a row throws.
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.query("PlanName", null, null, null, null, null, null, null);
        database.records = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                temp = new ArrayList<>();
                // Columns 1 to 7 are read in the same order PlanFetchListener passes fields to
                // AdRecord; column 0 is not read.
                temp.add(cursor.getString(1));
                temp.add(cursor.getString(2));
                temp.add(cursor.getString(3));
                temp.add(cursor.getString(4));
                temp.add(cursor.getString(5));
                temp.add(cursor.getString(6));
                temp.add(cursor.getString(7));
                database.currentRow = temp;
                boolean rowvalid = true;
                Iterator rowIterator = database.currentRow.iterator();
                while (rowIterator.hasNext()) {
                    String current = (String) rowIterator.next();
                    // A row with any empty or single-space column is dropped, so a partly written
                    // plan never reaches the screen.
                    if (current.isEmpty() || current.equals(" ")) {
                        rowvalid = false;
                        break;
                    }
                }
                database.rowValid = rowvalid;
                if (database.rowValid) {
                    database.records.add(new AdRecord((String) database.currentRow.get(0), (String) database.currentRow.get(1), (String) database.currentRow.get(2), (String) database.currentRow.get(3), (String) database.currentRow.get(4), (String) database.currentRow.get(5), (String) database.currentRow.get(6)));
                }
            }
        } finally {
            cursor.close();
            db.close();
        }
        // plans now shares its list object with database.records; the next loadPlans call gives
        // records a new list, leaving this one unchanged.
        Razor_advance.this.plans = database.records;
        if (Razor_advance.this.plans.size() > 0) {
            Razor_advance.this.setupViews();
            binding.Proceed.setVisibility(View.VISIBLE);
        } else {
            // With no usable cached rows, Proceed stays hidden and refreshNeeded is raised, so
            // fetched plans are displayed even when their names already exist in rejected rows and
            // are therefore only checked for changes, not inserted.
            binding.Proceed.setVisibility(View.GONE);
            Razor_advance.this.refreshNeeded = true;
        }
        String url = serverConfig.getBaseUrl() + "BrimeNex/Tracker/Plan_retire.php";
        // The request goes out after the cached plans are already on screen, and its listeners may
        // replace them.
        PlanRequest request = new PlanRequest(url, new PlanFetchListener(this), new PlanErrorListener(this));
        // A new request queue is created on every call.
        Volley.newRequestQueue(Razor_advance.this).add(request);
    }

    /**
     * Prepares the purchase screen for the current plans. It selects the remembered plan, reads
     * the profile into fields, checks for an active plan, sets the device name, and wires the plan
     * buttons, the sign-up card and Proceed. It runs again whenever the plan list is replaced, so
     * each call registers every listener again.
     */
    public final void setupViews() {
        // Replaces the database helper created in onCreate with a new one.
        database = new UserZoneDatabase(this);
        if (getIntent() != null) {
            // Default promo name; selectPlan overwrites it from the chosen plan when the index is
            // in range.
            promoCode="NoPromo";
             selectPlan(selectedIndex);
        }
        else {
            onBackPressed();
        }
        Date date = new Date();
        startDate = date;
        createdText = serverDateFormat.format(date);
        String firstname = "";
        String lastname = "";
        // Only the six keys below are read from these key/value records. A missing key leaves its
        // field at its earlier value, and a missing first or last name leaves an empty part in
        // userName.
        ArrayList<NoteRecord> profiles = database.loadProfiles(database, "Ignore");
        Iterator profileIterator = profiles.iterator();
        while (profileIterator.hasNext()) {
            NoteRecord record = (NoteRecord) profileIterator.next();
            if (record.key.equals("Userid")) {
                userId = record.value;
            } else if (record.key.equals("firstname")) {
                firstname = record.value;
            } else if (record.key.equals("lastname")) {
                lastname = record.value;
            } else if (record.key.equals("mobile")) {
                mobile = record.value;
            } else if (record.key.equals("email")) {
                email = record.value;
            } else if (record.key.equals("AdsFree")) {
                adsFree = record.value;
            }
        }
        userName = firstname + " " + lastname;
        // This flag is only ever set to true; a sign-in is picked up only by the new copy of the
        // screen that onResume starts.
        if (userId == null || userId.isEmpty()) {
            userIdMissing = true;
        }
        // Must come after AdsFree is read, because that value decides whether an active plan
        // blocks the purchase.
        checkExistingPlan();
        // Every order uses this fixed order id, the same value the plan fetch posts.
        orderId = "200000";
        deviceId = NetworkUtils.getDeviceId(this);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model string already begins with it, comparing
        // case-insensitively.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            deviceName = NetworkUtils.capitalize(model);
        } else {
            deviceName = NetworkUtils.capitalize(manufacturer) + " " + model;
        }
        // Each plan button checks itself, unchecks the other three and selects plan index 0 to 3,
        // so exactly one button stays checked.
        binding.OneMonth.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binding.OneMonth.setChecked(true);
                binding.ThreeMonths.setChecked(false);
                binding.SixMonth.setChecked(false);
                binding.TweleMonth.setChecked(false);
                selectPlan(0);
            }
        });
        binding.ThreeMonths.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binding.OneMonth.setChecked(false);
                binding.ThreeMonths.setChecked(true);
                binding.SixMonth.setChecked(false);
                binding.TweleMonth.setChecked(false);
                selectPlan(1);
            }
        });
        binding.SixMonth.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binding.ThreeMonths.setChecked(false);
                binding.OneMonth.setChecked(false);
                binding.SixMonth.setChecked(true);
                binding.TweleMonth.setChecked(false);
                selectPlan(2);
            }
        });
        binding.TweleMonth.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                binding.ThreeMonths.setChecked(false);
                binding.SixMonth.setChecked(false);
                binding.TweleMonth.setChecked(true);
                binding.OneMonth.setChecked(false);
                selectPlan(3);
            }
        });
        // This simulated click selects and prices the first plan each time the views are set up,
        // whatever selectedIndex held.
        binding.OneMonth.callOnClick();
          // With no user id, the list is dimmed and the card is shown; the card's button opens
          // UserManagement and raises resumePending.
          if (userIdMissing) {
            binding.SS.setAlpha(0.5F);
            binding.Cardview.setVisibility(View.VISIBLE);
            binding.starts.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    resumePending = true;
                    startActivity(new Intent(Razor_advance.this, UserManagement.class));
                }
            });
        } else {
            binding.SS.setAlpha(1.0F);
            binding.Cardview.setVisibility(View.GONE);
            // Proceed is enabled only here; the missing-user branch leaves it as it was.
            binding.Proceed.setEnabled(true);
        }
        binding.Proceed.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                 // Connectivity is checked again at tap time, because the tap can come long after
                 // onCreate's check.
                 if(ToastUtils.isNetworkAvailable(v.getContext())){
                     final String plan = Razor_advance.this.planType;
                     Razor_advance.this.startDate = new Date();
                     Calendar ended = Calendar.getInstance();
                     int planIndex;
                     // The plan name set by selectPlan picks a period; an unrecognised name leaves
                     // planIndex at -1, so the end date falls one day before today.
                     switch (plan) {
                         case "HalfYearlyPlan":
                             planIndex = 0;
                             break;
                         case "MonthlyPlan":
                             planIndex = 1;
                             break;
                         case "QuartelyPlan":
                             planIndex = 2;
                             break;
                         case "YearlyPlan":
                             planIndex = 3;
                             break;
                         default:
                             planIndex = -1;
                             break;
                     }
                     // Calendar field 2 is MONTH and field 5 is DAY_OF_MONTH, so half-yearly adds
                     // 6 months, monthly 30 days, quarterly 3 months and yearly 12 months.
                     switch (planIndex) {
                         case 0:
                             ended.add(2, 6);
                             break;
                         case 1:
                             ended.add(5, 30);
                             break;
                         case 2:
                             ended.add(2, 3);
                             break;
                         case 3:
                             ended.add(2, 12);
                             break;
                         default:
                             break;
                     }
                     // Subtracting one day makes the end date the last covered day: a monthly plan
                     // bought on the 1st of a 31-day month ends on the 30th.
                     ended.add(5, -1);
                     endDate = ended.getTime();
                     // Both dates are written in serverDateFormat for registerOrder.
                     startedText = serverDateFormat.format(startDate);
                     endedText = serverDateFormat.format(endDate);
                     // Run again so a plan that became active after the screen opened is reported;
                     // it does not stop the steps below.
                     checkExistingPlan();
                     paymentMode = "Razorpay";
                     // When the total is zero, no checkout opens and the user gets no feedback.
                     if (totalAmount > 0) {
                         Checkout co = new Checkout();
                         try {
                             JSONObject options = new JSONObject();
                             options.put("name", userName);
                             options.put("description", planType);
                             options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
                             options.put("currency", "INR");
                             options.put("receipt", "recipt_0123456789");
                             // amount in paise
                             options.put("amount", (double) (int) (totalAmount * 100.0));
                             JSONObject preFill = new JSONObject();
                             preFill.put("email", email);
                             preFill.put("contact", mobile);
                             options.put("prefill", preFill);
                             // Checkout reports back through onPaymentSuccess or onPaymentError on
                             // this activity.
                             co.open(Razor_advance.this, options);
                         } catch (Exception exc) {
                             Toast.makeText(Razor_advance.this, "Error in payment: " + exc.getMessage(), Toast.LENGTH_SHORT).show();
                             exc.printStackTrace();
                         }
                     }
                 }else{
                     // Offline, Proceed is hidden and a non-cancelable sheet offers Retry, which
                     // relaunches this screen from its own intent and closes the current copy.
                     binding.Proceed.setVisibility(View.GONE);
                     if (Razor_advance.this.bottomSheet != null) {
                         Razor_advance.this.bottomSheet.dismiss();
                     }
                     Razor_advance.this.bottomSheet = new BottomSheetDialog(Razor_advance.this);
                     Razor_advance.this.bottomSheet.setContentView(com.brimenex.www.upscsyllabustracker.R.layout.pay_bottom_sheets);
                     Razor_advance.this.bottomSheet.setCancelable(false);
                     TextView textMessege = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.TextBottoms);
                     Button dismiss = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Goback);
                     dismiss.setText("Retry");
                     textMessege.setText("Please check your internet connection and Please Turn on internet connection and retry");
                     dismiss.setOnClickListener(new OnClickListener() {
                         public void onClick(View v) {
                             if (Razor_advance.this.bottomSheet != null) {
                                 Razor_advance.this.bottomSheet.dismiss();
                             }
                             Razor_advance.this.startActivity(Razor_advance.this.getIntent());
                             Razor_advance.super.onBackPressed();
                         }
                     });
                     Razor_advance.this.bottomSheet.show();
                 }
            }
        });
    }

    /**
     * Loads plan index into the price fields and the on-screen breakdown. The discounted
     * finalAmount is kept only when both plan dates parse and the current time lies between them;
     * otherwise the original price is charged. Example: original 500 and final 400 inside the
     * window give discount 100, GST 72.0 and total 472.0; outside it, final 500, discount 0, GST
     * 90.0 and total 590.0. Amounts must be integer strings, or Integer.parseInt throws
     * NumberFormatException.
     */
    public final void selectPlan(final int index) {
        // Taken fresh on each call, so the promo window is judged when the plan is selected, not
        // when it is paid for.
        currentDate = new Date();
        selectedIndex = index;
        if (index < plans.size()) {
            originalAmount = plans.get(index).originalAmount;
            finalAmount = plans.get(index).finalAmount;
            planType = plans.get(index).planName;
            promoCode = plans.get(index).promoName;
            try {
                // A start date that fails to parse cancels the discount, so the window check below
                // is skipped.
                planStartDate = serverDateFormat.parse(plans.get(index).started);
            } catch (ParseException exc) {
                exc.printStackTrace();
                finalAmount = originalAmount;
            }
            // The end date is parsed only when a discount is still in play.
            if (!finalAmount.equals(originalAmount)) {
                try {
                    planEndDate = serverDateFormat.parse(plans.get(index).ended);
                } catch (ParseException exc) {
                    exc.printStackTrace();
                    finalAmount = originalAmount;
                }
            }
            if (!finalAmount.equals(originalAmount)) {
                // Both bounds are inclusive: a selection exactly at the start or end instant keeps
                // the discount.
                if (currentDate.before(planStartDate) || currentDate.after(planEndDate)) {
                    finalAmount = originalAmount;
                }
            }
            binding.Price.setText(" : " + originalAmount + " " + "Rs");
            binding.PriceA.setText(" : " + String.valueOf(Integer.parseInt(originalAmount) - Integer.parseInt(finalAmount)) + " " + "Rs");
            binding.PriceB.setText(" : " + finalAmount + " " + "Rs");
            // GST is 18% of the price after discount, computed as a double, so 400 gives 72.0.
            gstAmount = Integer.parseInt(finalAmount) * 0.18;
            gstText = String.valueOf(gstAmount);
            binding.PriceC.setText(" : " + gstAmount + " " + "Rs");
            totalAmount = (double) Integer.parseInt(finalAmount) + gstAmount;
            // paidAmount and gstText hold the double's text form, such as "472.0", for
            // registerOrder.
            paidAmount = String.valueOf(totalAmount);
            binding.PriceD.setText(" : " + totalAmount + " " + "Rs");
        } else {
            // An index past the end of the list falls back to plan 0 when more than one plan
            // exists; otherwise the user only sees a toast.
            if (plans.size() > 1) {
                binding.OneMonth.callOnClick();
            } else {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Binds the purchase layout by looking up each required view in a fixed order. id always holds
     * the view being sought, so when one is absent the nested checks fall through and the
     * exception below names that view's resource. With every view present, it sets the content
     * view, hides Proceed and the loader, and then either shows the offline retry sheet or starts
     * loadPlans.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = this.getLayoutInflater().inflate(com.brimenex.www.upscsyllabustracker.R.layout.pay_amount_info, (ViewGroup)null, false);
        int id = com.brimenex.www.upscsyllabustracker.R.id.Cardview;
        CardView Cardview = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Cardview);
        if (Cardview != null) {
            id = com.brimenex.www.upscsyllabustracker.R.id.Notifu;
            TextView Notifu = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Notifu);
            if (Notifu != null) {
                id = com.brimenex.www.upscsyllabustracker.R.id.OneMonth;
                CheckedTextView OneMonth = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.OneMonth);
                if (OneMonth != null) {
                    id = com.brimenex.www.upscsyllabustracker.R.id.PlanStatus;
                    CardView PlanStatus = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.PlanStatus);
                    if (PlanStatus != null) {
                        id = com.brimenex.www.upscsyllabustracker.R.id.Price;
                        TextView Cost = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Price);
                        if (Cost != null) {
                            id = com.brimenex.www.upscsyllabustracker.R.id.PriceA;
                            TextView PriceA = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.PriceA);
                            if (PriceA != null) {
                                id = com.brimenex.www.upscsyllabustracker.R.id.PriceB;
                                TextView PriceB = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.PriceB);
                                if (PriceB != null) {
                                    id = com.brimenex.www.upscsyllabustracker.R.id.PriceC;
                                    TextView PriceC = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.PriceC);
                                    if (PriceC != null) {
                                        id = com.brimenex.www.upscsyllabustracker.R.id.PriceD;
                                        TextView PriceD = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.PriceD);
                                        if (PriceD != null) {
                                            id = com.brimenex.www.upscsyllabustracker.R.id.Proceed;
                                            Button proceedBtn = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Proceed);
                                            if (proceedBtn != null) {
                                                RelativeLayout returnView = (RelativeLayout)inflate;
                                                id = com.brimenex.www.upscsyllabustracker.R.id.SS;
                                                ScrollView SS = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.SS);
                                                if (SS != null) {
                                                    id = com.brimenex.www.upscsyllabustracker.R.id.SixMonth;
                                                    CheckedTextView six = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.SixMonth);
                                                    if (six != null) {
                                                        id = com.brimenex.www.upscsyllabustracker.R.id.ThreeMonths;
                                                        CheckedTextView ThreeMonths = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.ThreeMonths);
                                                        if (ThreeMonths != null) {
                                                            id = com.brimenex.www.upscsyllabustracker.R.id.TweleMonth;
                                                            CheckedTextView TweleMonth = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.TweleMonth);
                                                            if (TweleMonth != null) {
                                                                id = com.brimenex.www.upscsyllabustracker.R.id.ifos;
                                                                TextView ifos = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.ifos);
                                                                if (ifos != null) {
                                                                    id = com.brimenex.www.upscsyllabustracker.R.id.loader;
                                                                    SimpleArcLoader loader = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.loader);
                                                                    if (loader != null) {
                                                                        id = com.brimenex.www.upscsyllabustracker.R.id.relativeLayout0;
                                                                        RelativeLayout relativeLayout0 = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.relativeLayout0);
                                                                        if (relativeLayout0 != null) {
                                                                            id = com.brimenex.www.upscsyllabustracker.R.id.starts;
                                                                            Button starts = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.starts);
                                                                            if (starts != null) {
                                                                                id = com.brimenex.www.upscsyllabustracker.R.id.title;
                                                                                TextView title = inflate.findViewById(com.brimenex.www.upscsyllabustracker.R.id.title);
                                                                                if (title != null) {
                                                                                    binding = new PayAmountInfoBinding(returnView, Cardview, OneMonth, Cost, PriceA, PriceB, PriceC, PriceD, proceedBtn, SS, six, ThreeMonths, TweleMonth, loader, starts);
                                                                                    setContentView(returnView);
                                                                                    // loadPlans reads this helper; setupViews later
                                                                                    // replaces it.
                                                                                    database=new UserZoneDatabase(this);
                                                                                    this.loader = binding.loader;
                                                                                       // Proceed stays hidden until loadPlans or the fetch
                                                                                       // listener has plans to show.
                                                                                       binding.Proceed.setVisibility(View.GONE);
                                                                                       loader.setVisibility(View.GONE);
                                                                                       loader.stop();
                                                                                        // Offline at start, no plans are loaded; the Retry
                                                                                        // button on the non-cancelable sheet relaunches this
                                                                                        // activity from its intent and closes this copy.
                                                                                        if(!ToastUtils.isNetworkAvailable(getApplicationContext())){
                                                                                            binding.Proceed.setVisibility(View.GONE);
                                                                                            if (Razor_advance.this.bottomSheet != null) {
                                                                                                Razor_advance.this.bottomSheet.dismiss();
                                                                                            }
                                                                                            Razor_advance.this.bottomSheet = new BottomSheetDialog(Razor_advance.this);
                                                                                            Razor_advance.this.bottomSheet.setContentView(com.brimenex.www.upscsyllabustracker.R.layout.pay_bottom_sheets);
                                                                                            Razor_advance.this.bottomSheet.setCancelable(false);
                                                                                            TextView textMessege = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.TextBottoms);
                                                                                            Button dismiss = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Goback);
                                                                                            dismiss.setText("Retry");
                                                                                            textMessege.setText("Please check your internet connection and Please Turn on internet connection and retry");
                                                                                            dismiss.setOnClickListener(new OnClickListener() {
                                                                                                public void onClick(View v) {
                                                                                                    if (Razor_advance.this.bottomSheet != null) {
                                                                                                        Razor_advance.this.bottomSheet.dismiss();
                                                                                                    }

                                                                                                    Razor_advance.this.startActivity(Razor_advance.this.getIntent());
                                                                                                    Razor_advance.super.onBackPressed();
                                                                                                }
                                                                                            });
                                                                                            Razor_advance.this.bottomSheet.show();
                                                                                        }else{
                                                                                            // Cleared before loading so no stale list is shown.
                                                                                            plans = new ArrayList();
                                                                                            loadPlans();
                                                                                        }
                                                                                    return;

                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                            }
                                                        }

                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        String name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));


    }

    /**
     * Registers an activity-result callback during construction, as AndroidX requires before the
     * activity starts. A result with code -1 or 11 and an Intent passes that Intent's "response"
     * extra to handlePaymentResult. Any other outcome passes "nothing", which handlePaymentResult
     * reads as a cancellation.
     */
    public Razor_advance() {
        new ArrayList<>();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(contract, new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                ActivityResult result = (ActivityResult) o;
                Intent data = result.getData();
                ArrayList<String> list;
                // -1 is RESULT_OK
                if (-1 == result.getResultCode() || 11 == result.getResultCode()) {
                    if (data != null) {
                        String response= data.getStringExtra("response");
                        list = new ArrayList<>();
                        list.add(response);
                        Razor_advance.handlePaymentResult(Razor_advance.this, list);
                    } else {
                        list = new ArrayList<>();
                        list.add("nothing");
                        Razor_advance.handlePaymentResult(Razor_advance.this, list);
                    }
                } else {
                    list = new ArrayList<>();
                    list.add("nothing");
                    Razor_advance.handlePaymentResult(Razor_advance.this, list);
                }
            }
        });
    }
    /**
     * Reads a payment response of the form key=value&key=value, comparing keys case-insensitively:
     * Status gives the outcome, and ApprovalRefNo or txnRef gives the reference. Example:
     * "Status=SUCCESS&txnRef=T1" gives success with reference T1. "nothing", or a null response
     * read as "discard", has a part with no '=', which counts as cancelled. registerOrder is then
     * called; offline, nothing is posted.
     */
    public static void handlePaymentResult(Razor_advance activity, ArrayList list) {
        activity.progressDialog = new ProgressDialog(activity);
          activity.progressDialog.setMessage("Registering your Order please Wait..");
          activity.progressDialog.show();
        // The dialog is shown before the connectivity check, and the offline, cancelled and failed
        // branches all dismiss it.
        if (ToastUtils.isNetworkAvailable(activity)) {
            String payResult = (String) list.get(0);
            String[] separte_= (payResult == null ? "discard" : payResult).split("&");
            String txnStatusPart = "";
            String txnRefPart = "";
            String invalid = "";
            for (int i = 0; i < separte_.length; i++) {
                String[] fianlresult = separte_[i].split("=");
                // A value that itself contains '=' is cut at that point, because only index 1 of
                // the split is kept.
                if (fianlresult.length >= 2) {
                    if (fianlresult[0].toLowerCase().equals("Status".toLowerCase())) {
                        // The status is lower-cased so that SUCCESS and Success both match
                        // "success" below.
                        txnStatusPart = fianlresult[1].toLowerCase();
                    } else if (fianlresult[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || fianlresult[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        txnRefPart = fianlresult[1];
                    }
                } else {
                    invalid = "Payment cancelled by user.";
                }
            }
            // Success is checked first, so a stray part without '=' does not turn a successful
            // status into a cancellation.
            if (txnStatusPart.equals("success")) {
                activity.transactionRef=txnRefPart;
                Toast.makeText(activity, "Transaction successful.", Toast.LENGTH_SHORT).show();
            }
            else if ("Payment cancelled by user.".equals(invalid)) {
                Toast.makeText(activity, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                activity.transactionRef="Cancelled";
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
            }
            else {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                activity.transactionRef="Failed";
                Toast.makeText(activity, "Transaction failed.  Please try again", Toast.LENGTH_SHORT).show();
            }
            // transactionId receives the reference, "Cancelled" or "Failed", and registerOrder
            // runs in all three cases.
            activity.transactionId=activity.transactionRef;
            activity.registerOrder();

        } else {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Razorpay calls this with its payment id after a completed checkout; the id becomes
     * transactionId, the status becomes Success, and the order is posted, which later shows the
     * success sheet.
     */
    @Override
    public final void onPaymentSuccess(String i) {
        transactionId=i;
        paymentStatus="Success";
         registerOrder();


    }
    /**
     * Posts every order field to the server and reports the reply. A reply that is not purely
     * letters counts as accepted: an OrderProfile broadcast carrying TrackerStop=true is sent and,
     * for a Success status, a non-cancelable sheet says the plan will activate. A purely
     * alphabetic or empty reply shows a generic error toast. A network error retries once after
     * 100 ms; any later error shows a toast with the transaction id.
     */
    public final void registerOrder() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Plz wait working with server");
        this.progressDialog.show();
        String url = serverConfig.getBaseUrl() + "BrimeNex/Tracker/Tracker_adding.php";
        // Each call creates a new dialog, and the handlers below dismiss whichever dialog the
        // field holds at that moment.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String string = (String) response;
                if (Razor_advance.this.progressDialog != null) {
                    Razor_advance.this.progressDialog.dismiss();
                }
                // An empty reply also matches this pattern, so it counts as a failure.
                if (!string.matches("^[a-zA-Z]*$")) {
                    Intent send = new Intent();
                    send.setAction("OrderProfile");
                    int homeCode = HomePage.defaultCode;
                    send.putExtra("TrackerStop", "true");
                    Razor_advance.this.sendBroadcast(send);
                    if (Razor_advance.this.paymentStatus.equals("Success")) {
                        Razor_advance.this.message = "Your Payment is Success and after fews seconds your plan will be Activated and Plz Dismiss ";
                        if (Razor_advance.this.bottomSheet != null) {
                            Razor_advance.this.bottomSheet.dismiss();
                        }

                        Razor_advance.this.bottomSheet = new BottomSheetDialog(Razor_advance.this);
                        Razor_advance.this.bottomSheet.setContentView(com.brimenex.www.upscsyllabustracker.R.layout.pay_bottom_sheets);
                        Razor_advance.this.bottomSheet.setCancelable(false);
                        TextView textMessege = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.TextBottoms);
                        Button dismiss = Razor_advance.this.bottomSheet.findViewById(com.brimenex.www.upscsyllabustracker.R.id.Goback);
                        dismiss.setText("Dismiss");
                        textMessege.setText(Razor_advance.this.message);
                        dismiss.setOnClickListener(new DismissAndBackListener(Razor_advance.this));
                        Razor_advance.this.bottomSheet.show();
                    }
                } else {
                    Toast.makeText(Razor_advance.this, Razor_advance.this.getResources().getString(com.brimenex.www.upscsyllabustracker.R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                // After any reply, the creation time is reset to the current time for the next
                // order.
                Razor_advance.this.startDate = new Date();
                Razor_advance.this.createdText = Razor_advance.this.serverDateFormat.format(Razor_advance.this.startDate);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // retry once
                if (firstAttempt) {
                    // Cleared before the retry is scheduled, so if the retried call also fails it
                    // goes to the toast branch.
                    firstAttempt = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The delay runs through a Handler on the UI thread; registerOrder
                            // then shows a new dialog and sends a fresh request.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerOrder();
                                }
                            }, 100);
                        }
                    });
                } else {
                    Toast.makeText(Razor_advance.this, "Could not register your order. Please keep your transaction id: " + transactionId, Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("orderid", orderId);
                map.put("device", deviceId);
                map.put("devicename", deviceName);
                map.put("created", createdText);
                map.put("userid", userId);
                map.put("email", email);
                map.put("plantype", planType);
                map.put("transactionid", transactionId);
                map.put("originalamount", originalAmount);
                map.put("finalamount", finalAmount);
                map.put("gst", gstText);
                map.put("discount", String.valueOf(0.0));
                map.put("paidamount", paidAmount);
                map.put("started", startedText);
                map.put("ended", endedText);
                map.put("promocode", promoCode);
                map.put("modeofpayment", paymentMode);
                map.put("status", paymentStatus);
                return map;
            }
        };
        // A new request queue is created for each call, as in loadPlans.
        Volley.newRequestQueue(Razor_advance.this).add(request);

    }
    /**
     * Checks the profile's AdsFree value for a plan that has not yet ended. A future end date
     * hides Proceed and shows a non-cancelable sheet giving that date in displayFormat, and the
     * sheet's button closes it and leaves the screen. A past date, or one that fails to parse,
     * shows Proceed and clears message.
     */
    public final void checkExistingPlan() {
        if (adsFree == null || adsFree.isEmpty()) {
            adsFree = "N";
        }

        // a purely alphabetic value means no plan end date is stored
        String final1 = adsFree;
        if (final1.matches("^[a-zA-Z]*$")) {
            // Replaced with a fixed timestamp in serverDateFormat's layout, so the same
            // parse-and-compare path below handles it.
            final1 = "2018/06/17/23/45/35/+0530";
        }

        Date d = null;
        try {
            // A string in any other layout throws ParseException and leaves d null, which counts
            // as no active plan.
            d = serverDateFormat.parse(final1);
        } catch (ParseException exc) {
            exc.printStackTrace();
        }

        if ((d != null) && d.after(new Date())) {
            binding.Proceed.setVisibility(View.INVISIBLE);
            message = "You have Existing Plan running on your device And \n Your plan valid till .. \n " + displayFormat.format(d) + " \n Go Back No need Payment";
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
            bottomSheet = new BottomSheetDialog(this);
            bottomSheet.setContentView(R.layout.pay_bottom_sheets);
            bottomSheet.setCancelable(false);
            TextView textMessege = bottomSheet.findViewById(R.id.TextBottoms);
            Button dismiss = bottomSheet.findViewById(R.id.Goback);
            textMessege.setText(message);
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    onBackPressed();
                }
            });
            bottomSheet.show();
        } else {
            binding.Proceed.setVisibility(View.VISIBLE);
            message = "";
        }

    }

    /**
     * Razorpay calls this when checkout fails or is closed. Code 0 is recorded as UserCancelled
     * with status Cancelled. Otherwise, when offline, only transactionId becomes InternetIssue and
     * paymentStatus keeps its earlier value; any other code records Failed for both. A
     * non-cancelable Retry sheet follows, and nothing is posted to the server.
     */
    @Override
    public final void onPaymentError(int i, String response) {
        try {
            Toast.makeText(Razor_advance.this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

        if (i == 0) {
            transactionId = "UserCancelled";
            paymentStatus = "Cancelled";
        }
        else if(!NetworkUtils.isConnected(this)){
            transactionId="InternetIssue";
        }else{
            transactionId = "Failed";
            paymentStatus = "Failed";
        }
        message = "Your Payment is Failed and please retry to Start again";
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.pay_bottom_sheets);
        bottomSheet.setCancelable(false);
        TextView textMessege = bottomSheet.findViewById(R.id.TextBottoms);
        Button dismiss = bottomSheet.findViewById(R.id.Goback);
        dismiss.setText("Retry");
        textMessege.setText(message);
        dismiss.setOnClickListener(new RazorDismissClickListener(this));
        bottomSheet.show();

    }

    /**
     * Paired with resumePending from setupViews: when the user returns from UserManagement, this
     * starts a new copy of the screen from its own intent, so the profile is read again; the flag
     * is cleared first so this happens only once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            startActivity(getIntent());
        }
    }
}
