/*
 * Map preset with three codes, each mapped to null instead of a set of subcodes.
 */
package app.inappmessaging;

import java.util.HashMap;
import java.util.Set;

public final class ErrorCodeMap extends HashMap<Integer, Set<Integer>> {
  public ErrorCodeMap() {
    put(Integer.valueOf(102), null);
    put(Integer.valueOf(190), null);
    put(Integer.valueOf(412), null);
  }
}
