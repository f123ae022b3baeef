/*
 * Base for ZXing one-dimensional writers that fixes the default margin at 9 for every subclass.
 */
package checkdigit;

public abstract class CheckDigitBase extends com.google.zxing.oned.OneDimensionalCodeWriter {

	@Override
	public final int getDefaultMargin() { return 9; }
}
