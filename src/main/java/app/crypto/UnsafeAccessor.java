/*
 * Abstract access to list fields inside messages, located by a memory offset. Two shared instances
 * are created when the class loads, one for arrays and one for lists.
 */
package app.crypto;

import java.util.List;

public abstract class UnsafeAccessor {
   public static final ArrayAccessor ARRAY_ACCESSOR = new ArrayAccessor();
   public static final UnsafeListAccessor LIST_ACCESSOR = new UnsafeListAccessor();

   /**
    * Returns the list stored at offset in message.
    */
   public abstract List getList(long offset, Object message);

   public abstract void makeImmutable(long offset, Object message);

   public abstract void mergeLists(long offset, Object message, Object otherMessage);
}
