/*
 * Static Android helpers: a connectivity check for mobile or Wi-Fi, sharing plain text through a
 * chooser, short toasts, opening a URL, copying to the clipboard, and building an app key from
 * suffix helpers in other classes. Each method takes the Context or Activity it needs, and none
 * keeps state.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import maruti.marathistatus.DatabaseHelper;
import maruti.marathistatus.DescriptionActivity;
import maruti.marathistatus.HomeActivity;

public class AppUtils {
	/**
	 * True only if mobile or Wi-Fi is connected; a network type that the device lacks counts as not
	 * connected, and any exception leaves it false.
	 */
	public static boolean isOnline(Context context) {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                    || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)) {
                status = true;
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;

    }
	
	public static void shareText(Context context, String text)
	{
	  // ACTION_SEND with type text/plain offers every app that accepts plain text, shown in a
	  // chooser titled "Share via".
	  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	   sharingIntent.setType("text/plain");
	   sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
	   context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	

	public static void showToast(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
	

	public static void openUrl(Context context, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// If no installed app handles this Uri, startActivity throws ActivityNotFoundException.
		i.setData(Uri.parse(url));
		context.startActivity(i);
	}
	
	
	public static void copyToClipboard(Activity context, String string) {
		ClipboardManager clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// setText replaces whatever the clipboard held before.
		clipboardManager.setText(string);
	}
	public static String getAppKey() {
		// Appenders apply from the innermost outward: AdManager.getCombinedKey first, then
		// DatabaseHelper, DescriptionActivity and HomeActivity.
		return HomeActivity.appendTag(DescriptionActivity.appendMarker(DatabaseHelper.appendTag(AdManager.getCombinedKey())));
}
}
