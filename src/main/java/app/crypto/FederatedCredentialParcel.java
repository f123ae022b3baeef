/*
 * Parcelable holding a name and a federated credential. It writes them as fields 1 and 2 inside
 * one object header, and FederatedCredentialCreator reads them back by those same ids.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class FederatedCredentialParcel extends app.parcel.ParcelableBase {
   public static final Parcelable.Creator<FederatedCredentialParcel> CREATOR = new FederatedCredentialCreator();
   public final String name;
   public final FederatedCredential credential;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned position is passed to finishObjectHeader once every field has been written.
      int headerPosition = app.util.ToastUtils.beginObjectHeader(parcel, 20293);
      app.util.ToastUtils.writeString(parcel, 1, name);
      // Field ids 1 and 2 must stay in step with the ids FederatedCredentialCreator switches on.
      app.util.ToastUtils.writeParcelable(parcel, 2, credential, flags);
      app.util.ToastUtils.finishObjectHeader(parcel, headerPosition);
   }

   public FederatedCredentialParcel(String name, FederatedCredential credential) {
      this.name = name;
      this.credential = credential;
   }
}
