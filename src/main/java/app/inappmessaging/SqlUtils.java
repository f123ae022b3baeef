/*
 * Static lookups that turn small one-based int codes into constant names. In the int-to-name
 * lookups, codes outside the known range return the literal string "null" in some methods and
 * throw in others. The class also holds small string and arithmetic helpers. It also serves as
 * several callbacks: a version extractor that reads the installer package, a consumer that logs
 * impression store write failures, a runnable that sets AppState.completed, and a request handler
 * that answers 403.
 */
package app.inappmessaging;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import db.SharedState;
import functions.SafeRunnable;
import functions.ThrowableConsumer;
import app.libversion.LibraryVersionComponents;
import requests.RequestContext;
import requests.RequestHandler;
import state.AppState;

public final class SqlUtils
    implements LibraryVersionComponents.VersionExtractor, ThrowableConsumer, RequestHandler, SafeRunnable {
  public static String getActionName(int i) {
    if (i == 1) {
      return "INITIALIZE";
    } else if (i == 2) {
      return "SWITCH_TO_SOURCE_SERVICE";
    } else if (i == 3) {
      return "DECODE_DATA";
    } else {
      return "null";
    }
  }

  public static String getMigrationStatusName(int i) {
    if (i == 1) {
      return "ATTEMPT_MIGRATION";
    } else if (i == 2) {
      return "NOT_GENERATED";
    } else if (i == 3) {
      return "UNREGISTERED";
    } else if (i == 4) {
      return "REGISTERED";
    } else if (i == 5) {
      return "REGISTER_ERROR";
    } else {
      return "null";
    }
  }

  /**
   * Inverse of getResultConstant: "SUCCESS" gives 1, "CANCEL" 2, "ERROR" 3. Null throws
   * NullPointerException; any other string throws IllegalArgumentException with that string
   * appended to the message.
   */
  public static int parseResultCode(String str) {
    if (str == null) {
      throw new NullPointerException("Name is null");
    } else if (str.equals("SUCCESS")) {
      return 1;
    } else if (str.equals("CANCEL")) {
      return 2;
    } else if (str.equals("ERROR")) {
      return 3;
    } else {
      throw new IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(String.valueOf(str)));
    }
  }

  public static String getWorkRequestActionName(int i) {
    if (i == 1) {
      return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
    } else if (i == 2) {
      return "DROP_WORK_REQUEST";
    } else {
      return "null";
    }
  }

  /**
   * 1 gives NONE, 2 ADDING, 3 REMOVING, anything else "null".
   */
  public static String getStateName(int i) {
    if (i != 1) {
      return i != 2 ? i != 3 ? "null" : "REMOVING" : "ADDING";
    }
    return "NONE";
  }

  /**
   * Codes 1 to 28 map to standard Java system property keys; any other code reaches throw null and
   * raises NullPointerException.
   */
  public static String getSystemPropertyName(int i) {
    switch (i) {
      case 1:
        return "java.version";
      case 2:
        return "java.vendor";
      case 3:
        return "java.vendor.url";
      case 4:
        return "java.home";
      case 5:
        return "java.vm.specification.version";
      case 6:
        return "java.vm.specification.vendor";
      case 7:
        return "java.vm.specification.name";
      case 8:
        return "java.vm.version";
      case 9:
        return "java.vm.vendor";
      case 10:
        return "java.vm.name";
      case 11:
        return "java.specification.version";
      case 12:
        return "java.specification.vendor";
      case 13:
        return "java.specification.name";
      case 14:
        return "java.class.version";
      case 15:
        return "java.class.path";
      case 16:
        return "java.library.path";
      case 17:
        return "java.io.tmpdir";
      case 18:
        return "java.compiler";
      case 19:
        return "java.ext.dirs";
      case 20:
        return "os.name";
      case 21:
        return "os.arch";
      case 22:
        return "os.version";
      case 23:
        return "file.separator";
      case 24:
        return "path.separator";
      case 25:
        return "line.separator";
      case 26:
        return "user.name";
      case 27:
        return "user.home";
      case 28:
        return "user.dir";
      default:
        throw null;
    }
  }

  /**
   * Zero is the null case here: checkArgNotNull(0, "x") throws with "Argument 'x' cannot be null",
   * and any nonzero value passes.
   */
  public static void checkArgNotNull(int i, String str) {
    if (i == 0) {
      throw new NullPointerException(concatThree("Argument '", str, "' cannot be null"));
    }
  }

  /**
   * Example: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
   */
  public static float scaleAndOffset(float f, float f2, float f3, float f4) {
    return ((f - f2) * f3) + f4;
  }

  @Override
  public String provideVersion(Context context) {
    // The package manager returns null when no installer is recorded for this package, and that
    // case yields an empty string.
    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    String packageName = installerPackageName;
    if (packageName == null) {
      return "";
    }
    return FirebaseCommonRegistrar.b(packageName);
  }

  @Override
  public void accept(Object value) {
    // A value that is not a Throwable fails this cast with ClassCastException. Only the fixed
    // message is logged, not the error.
    Throwable error = (Throwable) value;
    Log.e("FIAM.Headless", "Impression store write failure");
  }

  @Override
  public void run() {
    // Repeated runs leave the flag true.
    AppState.completed = true;
  }

  @Override
  public Object handle(RequestContext context) {
    // This read of the shared state does not affect the result.
    Object shared = SharedState.instance;
    // Every context gets the boxed value 403.
    return 403;
  }

  /**
   * Int arithmetic wraps on overflow. Example: "a" has hashCode 97, so ("a", 1, 31) gives 98 * 31
   * = 3038. A null str throws NullPointerException.
   */
  public static int combineHash(String str, int i, int i2) {
    return (str.hashCode() + i) * i2;
  }

  /**
   * Lower-case form of the result codes; any code other than 1 to 3 throws NullPointerException.
   */
  public static String getResultName(int i) {
    if (i == 1) {
      return "success";
    } else if (i == 2) {
      return "cancel";
    } else if (i == 3) {
      return "error";
    } else {
      throw null;
    }
  }

  /**
   * Upper-case names that parseResultCode maps back to the same codes.
   */
  public static String getResultConstant(int i) {
    if (i == 1) {
      return "SUCCESS";
    } else if (i == 2) {
      return "CANCEL";
    } else if (i == 3) {
      return "ERROR";
    } else {
      throw null;
    }
  }

  /**
   * String concatenation turns null parts into the text "null".
   */
  public static String concatThree(String str, String str2, String str3) {
    return str + str2 + str3;
  }

  /**
   * Mutates the caller's builder and returns all of its contents, including earlier text: a
   * builder holding "x" with ("a", "b", "c") returns "xabc".
   */
  public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
    sb.append(str);
    sb.append(str2);
    sb.append(str3);
    return sb.toString();
  }
}
