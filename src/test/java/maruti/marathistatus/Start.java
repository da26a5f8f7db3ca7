/*
 * Starts the app's launcher activity under Robolectric and prints the home title and, in brackets,
 * each grid cell's text. main runs this class through JUnitCore, so the Robolectric runner still
 * sets up the application.
 */
package maruti.marathistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches the manifest's launcher activity under Robolectric, as Android does,
 * and prints what the home screen shows. Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 when the launch test passes and 1 otherwise.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher comes from the manifest's launch intent, not a fixed class; asSubclass
        // throws if it names something that is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(((TextView) home.findViewById(R.id.home_txt_title)).getText());
        GridView grid = (GridView) home.findViewById(R.id.home_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A new cell per position with a null convertView works even if the grid has not laid
            // out its children; the brackets make empty titles visible.
            View cell = grid.getAdapter().getView(i, null, grid);
            System.out.println("[" + ((TextView) cell.findViewById(R.id.griad_txt)).getText() + "]");
        }
    }
}
