package utils;

/**
 * The app's package check: true only when the key that AppUtils assembles equals the running
 * package that HomeActivity recorded.
 */
public class AppVerifier {
	public static boolean isVerified() {
		return AppUtils.getAppKey().equals(PrefsHelper.getAppKey());
	}
}
