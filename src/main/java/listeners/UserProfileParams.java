package listeners;

import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import java.util.HashMap;
import java.util.Map;

import m2.k_2;

/**
 * Profile request whose form body is built from UserManagement's fields at the moment the request
 * asks for it, not at construction.
 */
public final class UserProfileParams extends k_2 {
    public final UserManagement management;

    public UserProfileParams(UserManagement management, String serverUrl, UserProfileResponseListener responseListener, UserProfileErrorListener errorListener) {
        super(serverUrl, responseListener, errorListener);
        this.management = management;
    }

    // Form fields posted with the profile request
    @Override
    public final Map<String, String> p() {
        // Values are read from management when this is called, so fields must be set before the
        // request is sent.
        Map<String, String> map = new HashMap<>();
        map.put("created", management.createdDate);
        map.put("modified", management.modifiedDate);
        map.put("firstname", management.submittedFirstName);
        map.put("lastname", management.submittedLastName);
        map.put("mobile", management.submittedMobile);
        map.put("email", management.submittedEmail);
        map.put("city", management.submittedCity);
        map.put("state", management.submittedState);
        map.put("address", management.submittedAddress);
        map.put("pincode", management.submittedPincode);
        return map;
    }
}
