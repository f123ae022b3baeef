/*
 * Holds three maps (ignored, retryable, fatal) from a code to an optional set of subcodes, plus a
 * lazily built shared instance. The default instance from getInstance has a null ignored map and
 * uses ErrorCodeMap as its fatal map, so readers must allow for null maps and null subcode sets.
 * parseErrorCodes builds such a map from JSON.
 */
package app.inappmessaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorCodeRegistry {

  public final Map<Integer, Set<Integer>> ignoredCodes;
  public final Map<Integer, Set<Integer>> fatalCodes;
  public final Map<Integer, Set<Integer>> retryableCodes;

  public static ErrorCodeRegistry instance = null;

  public static synchronized ErrorCodeRegistry getInstance() {
    if (instance == null) {
      instance =
          new ErrorCodeRegistry(null, new DefaultErrorCodes(), new ErrorCodeMap(), null, null, null);
    }
    return instance;
  }

  public ErrorCodeRegistry(
      HashMap ignoredCodes,
      HashMap retryableCodes,
      HashMap fatalCodes,
      String ignoredMessage,
      String retryableMessage,
      String fatalMessage) {
    this.ignoredCodes = ignoredCodes;
    this.retryableCodes = retryableCodes;
    this.fatalCodes = fatalCodes;
  }

  /**
   * Expects an items array; an empty one gives null. Non-object entries and entries whose code is
   * 0 or missing are skipped. Example: {items:[{code:5,subcodes:[7,0]}]} gives {5:[7]}.
   */
  public static HashMap parseErrorCodes(JSONObject jSONObject) {
    JSONArray optJSONArray = jSONObject.optJSONArray("items");
    if (optJSONArray.length() == 0) {
      return null;
    }
    HashMap map = new HashMap();
    for (int i = 0; i < optJSONArray.length(); i++) {
      JSONObject optJSONObject = optJSONArray.optJSONObject(i);
      if (optJSONObject != null) {
        int optInt = optJSONObject.optInt("code");
        if (optInt != 0) {
          JSONArray optJSONArray2 = optJSONObject.optJSONArray("subcodes");
          HashSet hashSet = null;
          // A code with no subcodes array or an empty one maps to null; if every subcode is 0, the
          // set stays empty rather than null.
          if (optJSONArray2 != null && optJSONArray2.length() > 0) {
            hashSet = new HashSet();
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
              int optInt2 = optJSONArray2.optInt(i2);
              if (optInt2 != 0) {
                hashSet.add(Integer.valueOf(optInt2));
              }
            }
          }
          map.put(Integer.valueOf(optInt), hashSet);
        }
      }
    }
    return map;
  }
}
