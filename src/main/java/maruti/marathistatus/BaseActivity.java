/*
 * Common base for the app's activities: getActivity returns the activity itself, and
 * isAccessAllowed passes on AppVerifier's verdict, which DatabaseHelper checks before it opens its
 * database.
 */
package maruti.marathistatus;

import android.app.Activity;
import android.os.Bundle;

import utils.AppVerifier;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }

    public static boolean isAccessAllowed() {
        return AppVerifier.isVerified();
    }
}
