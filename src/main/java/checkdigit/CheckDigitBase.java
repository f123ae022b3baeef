package checkdigit;

public abstract class CheckDigitBase extends android.support.v4.media.a_2 {

	/**
	 * Fixed at 9 and final, so no subclass can return another value.
	 */
	@Override
	public final int B() { return 9; }
}
