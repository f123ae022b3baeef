/*
 * Gives ZXing one-dimensional readers a table of digit patterns, a mirrored copy of it, and a
 * mod-10 check digit routine with a validity test. computeCheckDigit weights digits from the right
 * alternately by three and one, and isValid compares the result with the final character.
 */
package checkdigit;

import com.google.zxing.FormatException;

/**
 * Shared mod-10 check digit logic and digit pattern tables.
 */
public abstract class CheckDigits extends com.google.zxing.oned.OneDReader {
  public static final int[] weightsThree = {1, 1, 1};
  public static final int[] weightsFive = {1, 1, 1, 1, 1};
  public static final int[] weightsSix = {1, 1, 1, 1, 1, 1};
  public static final int[][] table = {
    			   {3, 2, 1, 1}, /* 0 */
                {2, 2, 2, 1}, /* 1 */
                {2, 1, 2, 2}, /* 2 */
                {1, 4, 1, 1}, /* 3 */
                {1, 1, 3, 2}, /* 4 */
                {1, 2, 3, 1}, /* 5 */
                {1, 1, 1, 4}, /* 6 */
                {1, 3, 1, 2}, /* 7 */
                {1, 2, 1, 3}, /* 8 */
                {3, 1, 1, 2}, /* 9 */
            };
/**
 * Has 20 rows. Indexes 0..9 hold the same row arrays as table rather than copies, so changing one
 * changes both.
 */
public static final int[][] mirroredTable;
  
  // Entries 10..19 are the entries of the table above in reverse order
  static {
      mirroredTable = new int[20][];
      System.arraycopy(table, 0, mirroredTable, 0, 10);
      for(int i = 10; i < 20; ++i){
      	int[] oldEntry = table[i-10];
      	int[] newEntry = new int[oldEntry.length];
      	for(int j = 0; j< oldEntry.length ; ++j){
      		newEntry[j] = oldEntry[oldEntry.length-j-1];
      	}
      	mirroredTable[i] = newEntry;
      }
  }

 /**
  * Example for "12345": (5+3+1)*3 + (4+2) = 33, so the result is (1000-33)%10 = 7. Any non-digit
  * throws FormatException. Subtracting from 1000 keeps the result between 0 and 9 as long as the
  * weighted sum does not exceed 1000.
  */
 public static int computeCheckDigit(CharSequence contents) throws FormatException {
    int sum = 0;
    int len = contents.length();int z = len - 2;
    for (int i = len - 1; i >= 0; i -= 2) {
		char c = contents.charAt(i);
		int d = c - '0';
		if (d < 0 || d > 9) {
			throw FormatException.getFormatInstance();
		}
		sum += d;
    }
    // digits at odd positions counted from the right weigh three
    sum *= 3;
    while (z >= 0) {
      char c = contents.charAt(z);
      int d = c - '0';
      if (d < 0 || d > 9) {
			throw FormatException.getFormatInstance();
		}
      sum += d;
		z -= 2;
    }
    return (1000 - sum) % 10;
  }

  /**
   * Empty input returns false. A non-digit final character gives -1 from Character.digit instead
   * of throwing, while a non-digit earlier in the input throws from computeCheckDigit.
   */
  public static boolean isValid(CharSequence contents) throws FormatException { // the last character is the check digit
    int rawContentsLen = contents.length();
    if (rawContentsLen == 0) {
      return false;
    }
    int idx_1 = rawContentsLen - 1;
    int checkDigit = Character.digit(contents.charAt(idx_1), 10);
    return computeCheckDigit(contents.subSequence(0, idx_1)) == checkDigit;
  }

}
