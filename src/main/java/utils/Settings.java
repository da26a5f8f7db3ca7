/*
 * Holds static text-size state, an enabled flag and the text-size preference key.
 */
package utils;

public class Settings {
	public static String getBlankSuffix() {
		return "";
	}
	public static int textSize;
	public static boolean enabled =false;
	public static String textSizeKey ="textsize";
	
}
