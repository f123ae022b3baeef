/*
 * Reads and writes ProtoList fields through UnsafeMemory at a given offset. getList writes a
 * mutable copy back into the message when the stored list is frozen. makeImmutable freezes a list
 * in place, and mergeLists appends one message's list into another's.
 */
package app.crypto;

import java.util.List;

public final class UnsafeListAccessor extends UnsafeAccessor {
   @Override
   public final List getList(long offset, Object message) {
      // A frozen list is replaced by a mutable copy with room for 10 elements when empty, or twice
      // its size otherwise. For example, 4 elements give capacity 8.
      ProtoList list = (ProtoList)UnsafeMemory.getObject(offset, message);
      if(!list.isMutable()) {
         int size = list.size();
         int capacity;
         if(size == 0) {
            capacity = 10;
         } else {
            capacity = size + size;
         }

         list = list.mutableCopyWithCapacity(capacity);
         // Storing the copy back means later calls return this same mutable list.
         UnsafeMemory.putObject(offset, message, list);
         return list;
      } else {
         return list;
      }
   }

   @Override
   public final void makeImmutable(long offset, Object message) {
      ((ProtoList)UnsafeMemory.getObject(offset, message)).makeImmutable();
   }

   @Override
   public final void mergeLists(long offset, Object message, Object otherMessage) {
      // When both lists hold elements, the other list is appended, after the target is copied with
      // capacity for both if it was frozen. For example, sizes 3 and 2 give capacity 5.
      ProtoList target = (ProtoList)UnsafeMemory.getObject(offset, message);
      List other = (ProtoList)UnsafeMemory.getObject(offset, otherMessage);
      int size = target.size();
      int otherSize = other.size();
      if(size > 0 && otherSize > 0) {
         if(!target.isMutable()) {
            target = target.mutableCopyWithCapacity(otherSize + size);
         }

         target.addAll(other);
      }

      // An empty target is replaced by the other message's list object itself, so both messages
      // then refer to one list. An empty other list leaves the target in place.
      UnsafeMemory.putObject(offset, message, size > 0 ? target : other);
   }
}
