/*
 * Iterable whose iterator depends on kind: 0 returns one static iterator and every other value
 * returns another. Each call returns the same object for a given kind rather than a fresh
 * iterator.
 */
package app.crypto;

import java.util.Iterator;

public final class IterableSelector implements Iterable {
   public final int kind;

   public IterableSelector(int kind) {
      this.kind = kind;
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0:
            return androidx.lifecycle.f0_2.Q;
         default:
            return app.collect.IteratorSource.ITERATOR;
      }
   }
}
