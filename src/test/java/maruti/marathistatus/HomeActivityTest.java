/*
 * Tests the home screen: its grid of bundled categories with titles and Glide-loaded images, the
 * exit dialog whose store links need a connection, and the database, which opens only after
 * HomeActivity has recorded the package. The launch and goOffline helpers are shared with
 * DescriptionActivityTest. Before every test Glide's singleton is torn down, so images load
 * through that test's own application.
 */
package maruti.marathistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Each test has a new application, as a new process would; so Glide's singleton starts anew too. */
    @Before
    public void newGlide() throws Exception {
        // tearDown is not public, so it is reached by reflection; it is static, hence the null
        // target.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are laid
     * out.
     */
    static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi are both marked DISCONNECTED, so a check of either network type finds
        // no connection.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void launchListsBundledCategoriesWithDecodedTitlesAndImages() throws Exception {
        GridView grid = (GridView) launch().findViewById(R.id.home_gridview);
        // Three bundled categories appear; the adapter's items are Status objects whose image name
        // is kept as plain text.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("प्रेम", ((TextView) grid.getChildAt(0).findViewById(R.id.griad_txt)).getText().toString());
        assertEquals("prerna", ((Status) grid.getAdapter().getItem(2)).getImage());
        // The cell's image fades in over the ic_1 placeholder once Glide has loaded it.
        ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.grid_img);
        // Glide finishes off the main thread, so this polls up to 200 times 50 ms (10 s), running
        // the main looper each time to deliver the result, and stops once the cell holds the
        // fading TransitionDrawable.
        for (int i = 0; i < 200 && !(image.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Layer 0 of the transition is the ic_1 placeholder the image fades in over.
        assertEquals(R.drawable.ic_1, shadowOf(((TransitionDrawable) image.getDrawable()).getDrawable(0)).getCreatedFromResId());
    }

    @Test
    public void exitDialogOpensStoreLinksOnlineTellsOfflineAndExits() {
        HomeActivity home = launch();
        // Back opens the exit dialog instead of finishing at once.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Rate opens the app's store page and more-apps opens a publisher search, both as
        // ACTION_VIEW intents.
        dialog.findViewById(R.id.ll_rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=maruti.marathistatus", rate.getDataString());
        dialog.findViewById(R.id.ll_moreapp).performClick();
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(home).getNextStartedActivity().getDataString());

        // A Wi-Fi-only device has no mobile network info; its connected Wi-Fi is online all the same.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=maruti.marathistatus", shadowOf(home).getNextStartedActivity().getDataString());

        // Offline, both links toast no_internet; earlier getNextStartedActivity calls already took
        // the store intents, so null proves neither tap started anything.
        goOffline(home);
        dialog.findViewById(R.id.ll_rate).performClick();
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        dialog.findViewById(R.id.ll_moreapp).performClick();
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Exit from the dialog finishes the home screen.
        dialog.findViewById(R.id.txt_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void databaseOpensOnlyOnceHomeHasRecordedThePackage() throws Exception {
        // appPackage is static, so clearing it by reflection recreates the state before any home
        // screen has recorded the package.
        Field recorded = HomeActivity.class.getDeclaredField("appPackage");
        recorded.setAccessible(true);
        recorded.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper refused = new DatabaseHelper(context);
        refused.initDatabase();
        refused.openDatabase();
        // Without the recorded package, both init and open leave db null, so loadCategories then
        // throws a NullPointerException.
        assertNull(refused.db);
        try {
            refused.loadCategories();
            fail("categories loaded without the package check");
        } catch (NullPointerException expected) {
        }

        // Launching home records the package again, and a new helper then opens and loads the same
        // three categories the grid shows.
        launch();
        DatabaseHelper allowed = new DatabaseHelper(context);
        allowed.openDatabase();
        assertEquals(3, allowed.loadCategories().size());
    }
}
