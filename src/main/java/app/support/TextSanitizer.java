package app.support;

public final class TextSanitizer {
	 /**
	  * A null str throws NullPointerException. Every word is lowercased first, so "hello WORLD"
	  * becomes "Hello World". The split is on single whitespace characters, so repeated spaces
	  * produce empty words that add nothing.
	  */
	 public static String toTitleCase(final String str) {
		    final String pStr = str.trim().toLowerCase();
		    final String[] words = pStr.split("\\s");
		    String result = "";
		    for(int i = 0; i< words.length; ++i){
		    	result += words[i].length()>0?(words[i].substring(0, 1).toUpperCase() 
		    			+ words[i].substring(1)+" "):"";
		    }
		    return result.trim();
		  }
	 /** Names typed by the user are stored and shown in title case. */
	 public static String sanitize(final String str) {
		    return toTitleCase(str);
		  }
}
