package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

public final class FederatedCredentialCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = app.parcel.ParcelReader.readHeader(parcel);
      String name = null;
      FederatedCredential credential = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if(fieldId != '\u0001') {
            if(fieldId != '\u0002') {
               app.parcel.ParcelReader.skipUnknownField(parcel, header);
               continue;
            }
            credential = app.parcel.ParcelReader.readParcelable(parcel, header, FederatedCredential.CREATOR);
            continue;
         }
         name = app.parcel.ParcelReader.readString(parcel, header);
      }

      app.parcel.ParcelReader.finishHeader(parcel, end);
      return new FederatedCredentialParcel(name, credential);
   }

   @Override
   public final Object[] newArray(int size) {
      return new FederatedCredentialParcel[size];
   }
}
