/*
 * Adds an ENCODINGS table and expandCode, which rebuilds a full-length code from a short one by
 * inserting zeros at a position chosen by the seventh character.
 */
package checkdigit;

public abstract class CodeExpander extends CheckDigits {
	
	public static final int[][] ENCODINGS = {
				{
								56, 		
								52, 		
								50, 		
								49, 		
								44, 		
								38, 		
								35, 		
								42, 		
								41, 		
								37}, 	
				{
								7, 		
								11, 		
								13, 		
								14, 		
								19, 		
								25, 		
								28, 		
								21, 		
								22, 		
								26}, 	
			};
	
	// Expands a short code to its full form; the character at index 6 selects the layout
	public static String expandCode(final String s){
		// The input needs at least 7 characters, since characters 1..6 are copied into code; a
		// shorter string throws IndexOutOfBoundsException.
		char[] code = new char[6];
		s.getChars(1, 7, code, 0);
		final StringBuilder sb = new StringBuilder(12);
		sb.append(s.charAt(0));
		// Example: "01234565" has code "123456", and '6' falls to default, giving "0" + "12345" +
		// "0000" + "6", and then the trailing "5", which makes "012345000065".
		switch (code[5]) {
		case '0':
		case '1':
		case '2':
			sb.append(code, 0, 2);
			sb.append(code[5]);
			sb.append("0000");
			sb.append(code, 2, 3);
			break;
		case '3':
			sb.append(code, 0, 3);
			sb.append("00000");
			sb.append(code, 3, 2);
			break;
		case '4':
			sb.append(code, 0, 4);
			sb.append("00000");
			sb.append(code[4]);
			break;
		default:
			sb.append(code, 0, 5);
			sb.append("0000");
			sb.append(code[5]);
			break;
		}
		// Every branch produces 11 characters, and the character at index 7 is appended only when
		// present, so the result has 11 or 12 characters.
		if(s.length() >= 8){
			sb.append(s.charAt(7));
		}
		return sb.toString();
	}
}
