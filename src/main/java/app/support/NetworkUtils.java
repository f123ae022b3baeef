/*
 * Static helpers for connectivity, device identity, installed-app checks, screen orientation,
 * capitalization and sharing a bitmap with text. The connectivity checks read the active network
 * from ConnectivityManager, and isConnected and isOnline simply delegate to isNetworkAvailable.
 * shareImage writes the bitmap to the app cache, exposes it through a FileProvider and opens a
 * chooser limited to one target package.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import app.ui.ToastUtils;

public final class NetworkUtils {
	  /**
	   * Only checks that an active network exists, of any type. It does not check the connected
	   * state or whether the internet is reachable.
	   */
	  public static boolean isNetworkAvailable(Context yourContext) {
		    ConnectivityManager connMgr = (ConnectivityManager) yourContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		    android.net.NetworkInfo wifi = connMgr.getActiveNetworkInfo();
		    return wifi != null;
		}
	  public static boolean isConnected(Context context) {
		    return isNetworkAvailable(context);
		}
	  public static boolean isOnline(Context context) {
		    return isNetworkAvailable(context);
		}
	  /** The active network's type name ("WIFI", "MOBILE"...), or "" when there is none. */
	  public static String getConnectionType(Context context) {
		    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    android.net.NetworkInfo info = connMgr.getActiveNetworkInfo();
		    return info == null ? "" : info.getTypeName();
		}
	  /**
	   * From API 29 the ANDROID_ID setting is read directly. Older versions try the telephony
	   * device id first, which requires the READ_PHONE_STATE permission, and fall back to
	   * ANDROID_ID when it is null.
	   */
	  public static String getDeviceId(Context context) {
	        String deviceId;
	        if (Build.VERSION.SDK_INT >= 29) {
	            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
	        } else {
	            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	            if (mTelephony.getDeviceId() != null) {
	                deviceId = mTelephony.getDeviceId();
	            } else {
	                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	            }
	        }

	        return deviceId;
	    }
	  /**
	   * Returns false both when the package is not found and when it is installed but disabled.
	   */
	  public static boolean isAppInstalled(PackageManager pm,String appId){
			try {
			    return pm.getApplicationInfo(appId, 0).enabled;
		    }catch (PackageManager.NameNotFoundException e){
			    return false;
			}
		}
	  /**
	   * When the app's current configuration is landscape, rotation is limited to either landscape
	   * direction; otherwise any earlier request is cleared so the system chooses.
	   */
	  public static void allowLandscapeRotation(Activity a) {
			int currentOrientation = a.getApplicationContext().getResources().getConfiguration().orientation;
			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			    a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			else {
			    a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
	  }
		public NetworkUtils() {
			new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss/Z");
			new ArrayList<String>();
			new Date(System.currentTimeMillis()-(long)1000*60*60*24*7);
			Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
		}
		 /**
		  * An empty string comes back unchanged and null throws. Only the first character changes,
		  * so "hello world" becomes "Hello world".
		  */
		 public static String capitalize(String line)
		    {
		        if ( line.length()== 0)
		            return line;

		        char first = line.charAt(0);
		        if( Character.isUpperCase(first))
		            return line;
		        else
		            return Character.toUpperCase(first) + line.substring(1);
		    }
		 
	public static void shareImage(Context context,Bitmap bitmap,String text) {
	    //Get a reference to the application package name which is used as a unique identifier in Google Play
		    String packageName = context.getPackageName();
		    String url;
		    try {
                url = ""+ "https://play.google.com/store/apps/details?id=" + packageName;

		    }catch (android.content.ActivityNotFoundException anfe) {
		        url = ""+ "https://play.google.com/store/apps/details?id=" + packageName;
		    }
		    final String ULR = url;
		    
	    // The store link is appended after a blank line, so the shared text reads message, empty
	    // line, link.
	    text = text + " \n\n" + ULR;
	    
	    // Get access to the URI for the bitmap
	    Uri bmpUri = null;
	    // The directory and file name are fixed, so each share overwrites the image from the
	    // previous one.
	    File cachePath = new File(context.getCacheDir(), "images");
	    try {
	        cachePath.mkdirs();

	        File file = new File(cachePath, "shared_image.png");
	        FileOutputStream out = new FileOutputStream(file);
	        // PNG is lossless, so the quality value of 90 does not change the output.
	        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
	        out.flush();
	        out.close();

	        // The authority must match a FileProvider declared in the manifest that covers this
	        // cache path. If writing or the lookup fails, the error is logged, bmpUri stays null
	        // and the intent is still sent.
	        bmpUri = androidx.core.content.FileProvider.getUriForFile(context, "com.brimenex.www.upscsyllabustracker.fileprovider", file);

	    } catch (Exception e) {
	        Log.d("TAg",e.getMessage());
	    }
	    final String s = text;
	    final Intent shareIntent = new Intent();
	    shareIntent.setAction(Intent.ACTION_SEND);
	    shareIntent.setType("image/*");
	    // Setting a package limits the intent to that single app.
	    shareIntent.setPackage("com.whatsapp");
	    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME/TITLE");
	    shareIntent.putExtra(Intent.EXTRA_TITLE,s);
	    shareIntent.putExtra(Intent.EXTRA_TEXT , s);
	    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
	    // The read grant lets the receiving app open the content URI.
	    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    try {
	        context.startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
	    } catch (ActivityNotFoundException ex) {
	        // Casts context to Activity, so callers should pass an Activity.
	        ToastUtils.showToast((Activity)context, "Whatsapp have not been installed." );
	    }
	}
	 
	 
	
	}
