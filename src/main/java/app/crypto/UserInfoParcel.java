/*
 * Parcelable holding seven string fields of user information: id, email, display name, photo URL,
 * given and family names, and locale. It writes them as fields 2 to 8 inside one object header,
 * and UserInfoParcelCreator serves as its creator. The fields are public and mutable, and the
 * no-argument constructor leaves all of them null.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserInfoParcel extends app.parcel.ParcelableBase {
   public static final Parcelable.Creator<UserInfoParcel> CREATOR = new UserInfoParcelCreator();
   public String id;
   public String email;
   public String displayName;
   public String photoUrl;
   public String givenName;
   public String familyName;
   public String locale;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header position is passed to finishObjectHeader after the last field is written.
      int headerPosition = app.util.ToastUtils.beginObjectHeader(parcel, 20293);
      // Field ids start at 2, and 1 is never written here; readers must use the same numbers for
      // each field.
      app.util.ToastUtils.writeString(parcel, 2, id);
      app.util.ToastUtils.writeString(parcel, 3, email);
      app.util.ToastUtils.writeString(parcel, 4, displayName);
      app.util.ToastUtils.writeString(parcel, 5, photoUrl);
      app.util.ToastUtils.writeString(parcel, 6, givenName);
      app.util.ToastUtils.writeString(parcel, 7, familyName);
      app.util.ToastUtils.writeString(parcel, 8, locale);
      app.util.ToastUtils.finishObjectHeader(parcel, headerPosition);
   }

   public UserInfoParcel() {
   }

   /**
    * Stores each argument as given, including nulls.
    */
   public UserInfoParcel(String id, String email, String displayName, String photoUrl, String givenName, String familyName, String locale) {
      this.id = id;
      this.email = email;
      this.displayName = displayName;
      this.photoUrl = photoUrl;
      this.givenName = givenName;
      this.familyName = familyName;
      this.locale = locale;
   }
}
