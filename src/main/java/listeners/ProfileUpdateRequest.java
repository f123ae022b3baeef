/*
 * Volley POST request for a profile update. Its form body is built from the UserManagement
 * screen's fields when Volley asks for it, so the values sent are those held at send time, not at
 * construction.
 */
package listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile update request: posts the stored id and the edited fields, read from UserManagement when
 * the request asks for its body.
 */
public final class ProfileUpdateRequest extends StringRequest {
    public final UserManagement management;

    public ProfileUpdateRequest(UserManagement management, String serverUrl, UpdateSuccessListener responseListener, UpdateErrorListener errorListener) {
        // Volley delivers the reply to one of the two listeners: the raw body to
        // UpdateSuccessListener or the failure to UpdateErrorListener.
        super(Request.Method.POST, serverUrl, responseListener, errorListener);
        this.management = management;
    }

    @Override
    public final Map<String, String> getParams() {
        // A new map is built on each call; nothing is cached between calls.
        Map<String, String> map = new HashMap<>();
        // The keys are the server's form names; each one is read from the screen field of a
        // different name.
        map.put("id", management.Userid);
        // The Modified value is sent along with the id, not only the edited fields.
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
