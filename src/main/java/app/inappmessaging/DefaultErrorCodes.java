package app.inappmessaging;

import java.util.HashMap;
import java.util.Set;

// The transient codes, which ErrorCodeRegistry's default instance takes as retryable.
public final class DefaultErrorCodes extends HashMap<Integer, Set<Integer>> {
  public DefaultErrorCodes() {
    // Only the keys carry the codes, and every value is null.
    put(Integer.valueOf(2), null);
    put(Integer.valueOf(4), null);
    put(Integer.valueOf(9), null);
    put(Integer.valueOf(17), null);
    put(Integer.valueOf(341), null);
  }
}
