/*
 * Orders Integer objects from largest to smallest by subtracting the first from the second. For
 * example, compare(3, 5) returns 2, so 5 sorts ahead of 3.
 */
package app.listeners;

import java.util.Comparator;

public final class DescendingIntegerComparator implements Comparator {
   public static final DescendingIntegerComparator INSTANCE = new DescendingIntegerComparator();

   @Override
   public final int compare(Object first, Object second) {
      return ((Integer)second).intValue() - ((Integer)first).intValue();
   }
}
