/*
 * Byte string over a backing array held by the base class, exposing only its first length bytes.
 * The length is checked against the array size when the slice is built. After that, byteAt checks
 * each index while internalByteAt and copyTo index the array directly.
 */
package app.crypto;

public final class ByteArraySlice extends ByteStringBase {
   public final int length;

   @Override
   public final byte byteAt(int index) {
      int length = this.length;
      // Negative when index is below zero or not below length.
      if((length - (index + 1) | index) < 0) {
         if(index < 0) {
            throw new ArrayIndexOutOfBoundsException(app.core.AppUtils.concatWithIndex("Index < 0: ", index));
         } else {
            throw new ArrayIndexOutOfBoundsException(androidx.appcompat.widget.s1_2.e("Index > length: ", index, ", ", length));
         }
      } else {
         return this.bytes[index];
      }
   }

   public ByteArraySlice(byte[] bytes, int length) {
      super(bytes);
      // Checks the range 0 to length against the array size before the length is stored.
      ByteSequence.checkRange(0, length, bytes.length);
      this.length = length;
   }

   /**
    * Does nothing here, since the slice has no state to seal.
    */
   @Override
   public final void freeze() {
   }

   /**
    * No bounds check, so callers must keep index within 0 to size() - 1.
    */
   @Override
   public final byte internalByteAt(int index) {
      return this.bytes[index];
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final void copyTo(int count, byte[] target) {
      System.arraycopy(this.bytes, 0, target, 0, count);
   }
}
