/*
 * Volley POST request for the UserManagement profile submission. The constructor takes the
 * response and error listeners of this package. Volley calls getParams when it builds the form
 * body, so the values sent are those the page holds at send time, not at construction.
 */
package listeners;

import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public final class UserProfileParams extends StringRequest {
    public final UserManagement management;

    public UserProfileParams(UserManagement management, String serverUrl, UserProfileResponseListener responseListener, UserProfileErrorListener errorListener) {
        super(Request.Method.POST, serverUrl, responseListener, errorListener);
        this.management = management;
    }

    // Form fields posted with the profile request
    @Override
    public final Map<String, String> getParams() {
        // A new map is built on each call. Keys are the form field names; "mobile" takes RCN, and
        // "created" and "modified" take the page's timestamps as they stand.
        Map<String, String> map = new HashMap<>();
        map.put("created", management.Created);
        map.put("modified", management.Modified);
        map.put("firstname", management.RFirstName);
        map.put("lastname", management.RLastName);
        map.put("mobile", management.RCN);
        map.put("email", management.REmail);
        map.put("city", management.RCity);
        map.put("state", management.RState);
        map.put("address", management.RAddress);
        map.put("pincode", management.RPincode);
        return map;
    }
}
