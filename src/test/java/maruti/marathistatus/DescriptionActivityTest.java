/*
 * Drives the statuses screen under Robolectric the way a user reaches it: open launches a new home
 * screen, taps one grid cell and builds DescriptionActivity from the intent that tap started. The
 * helpers read back what the screen shows: a TextView's text, the resource id an ImageView's
 * drawable was created from, and the latest toast. Tests cover the first view, paging and its end
 * stops, jumping to a typed number, text zoom and how the size carries over to the next screen,
 * share and copy, back navigation, and the ad bar with and without a network.
 */
package maruti.marathistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest {

    /** Taps the home grid's cell at position and opens the statuses screen it starts. */
    static DescriptionActivity open(int position) {
        // Each call builds a new home screen; the assertion below checks that home finishes itself
        // once a cell is tapped.
        HomeActivity home = HomeActivityTest.launch();
        GridView grid = (GridView) home.findViewById(R.id.home_gridview);
        // getView with a null convertView makes a new cell for that position, so the click does
        // not depend on the grid having laid out its children.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        assertTrue(home.isFinishing());
        // The intent home started is replayed as is, so the screen gets whatever extras the tap
        // put on it.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DescriptionActivity.class, started).setup().get();
    }

    static String text(DescriptionActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int icon(DescriptionActivity screen, int id) {
        // Comparing creation resource ids tells enabled icons such as prev apart from their
        // disabled forms such as prev0.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void assertToast(DescriptionActivity screen, int message) {
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means a later assertToast fails when no new toast appears,
        // instead of matching this one again.
        ShadowToast.reset();
    }

    @Test
    public void openShowsTitleImageFirstStatusAndCount() {
        // Position 1 holds four statuses, so the counter reads "current / total" as 1 / 4.
        DescriptionActivity screen = open(1);
        assertEquals("मैत्री", text(screen, R.id.desc_txt_title));
        assertEquals(R.drawable.maitri, icon(screen, R.id.desc_img_title));
        assertEquals("खरा मित्र तोच जो संकटात सोबत उभा राहतो.", text(screen, R.id.desc_txt_text));
        assertEquals("1 / 4", text(screen, R.id.desc_txt_no));
    }

    @Test
    public void pagingStopsAtBothEndsWithDisabledIconAndToast() {
        // Position 0 holds three statuses. Prev on the first one stays put, swaps to prev0 and
        // toasts; two nexts reach 3 / 3 and restore prev; a third next stays at 3 / 3 with next0
        // and a toast; prev then steps back to 2 / 3 and restores next.
        DescriptionActivity screen = open(0);
        View next = screen.findViewById(R.id.next), prev = screen.findViewById(R.id.prev);
        prev.performClick();
        assertEquals(R.drawable.prev0, icon(screen, R.id.prev));
        assertToast(screen, R.string.pahla_status);
        next.performClick();
        next.performClick();
        assertEquals("3 / 3", text(screen, R.id.desc_txt_no));
        assertEquals(R.drawable.prev, icon(screen, R.id.prev));
        next.performClick();
        assertEquals("3 / 3", text(screen, R.id.desc_txt_no));
        assertEquals(R.drawable.next0, icon(screen, R.id.next));
        assertToast(screen, R.string.akhari_status);
        prev.performClick();
        assertEquals("2 / 3", text(screen, R.id.desc_txt_no));
        assertEquals("प्रेम म्हणजे शब्दांशिवाय एकमेकांना समजून घेणं.", text(screen, R.id.desc_txt_text));
        assertEquals(R.drawable.next, icon(screen, R.id.next));
    }

    @Test
    public void jumpShowsTheTypedNumberAndRefusesEmptyOrOutOfRange() {
        DescriptionActivity screen = open(1);
        EditText gotoStatus = (EditText) screen.findViewById(R.id.desc_et_goto);
        gotoStatus.setText("3");
        // Pressing Done on the field jumps to the typed number and empties the field.
        gotoStatus.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3 / 4", text(screen, R.id.desc_txt_no));
        assertEquals("", gotoStatus.getText().toString());
        // Empty text, 0 and 5 (one past the four statuses) each raise the same toast and leave the
        // screen on status 3.
        for (String wrong : new String[] {"", "0", "5"}) {
            gotoStatus.setText(wrong);
            gotoStatus.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertToast(screen, R.string.sahi_kramank_chune);
            assertEquals("3 / 4", text(screen, R.id.desc_txt_no));
        }
    }

    @Test
    public void zoomStepsTwoSpToTheLimitsAndTheNextScreenKeepsTheSize() {
        DescriptionActivity screen = open(0);
        TextView status = (TextView) screen.findViewById(R.id.desc_txt_text);
        // The text starts at 21 sp, so this is the size of one sp in pixels; at 42 px it is 2, and
        // one zoom step should then give 46 px.
        float sp = status.getTextSize() / 21;
        screen.findViewById(R.id.zoomin).performClick();
        assertEquals(23 * sp, status.getTextSize(), 0.01);
        // Five more steps of 2 sp take 23 to 31, the top, where zoomin turns to zoomin0.
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.zoomin).performClick();
        }
        assertEquals(31 * sp, status.getTextSize(), 0.01);
        assertEquals(R.drawable.zoomin0, icon(screen, R.id.zoomin));
        // Six steps take 31 down to 19, the bottom; the seventh is held there, zoomout shows
        // zoomout0 and zoomin is enabled again.
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.zoomout).performClick();
        }
        assertEquals(19 * sp, status.getTextSize(), 0.01);
        assertEquals(R.drawable.zoomout0, icon(screen, R.id.zoomout));
        assertEquals(R.drawable.zoomin, icon(screen, R.id.zoomin));

        // A new screen from a new home starts at 19 sp, not 21, so the chosen size outlives the
        // screen that set it.
        TextView reopened = (TextView) open(2).findViewById(R.id.desc_txt_text);
        assertEquals(19 * sp, reopened.getTextSize(), 0.01);
    }

    @Test
    public void shareAndCopyTakeTheShownStatus() {
        DescriptionActivity screen = open(2);
        String shown = text(screen, R.id.desc_txt_text);
        // Share starts a chooser that wraps an ACTION_SEND intent carrying the shown status as its
        // text.
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));

        // Copy puts the same text in the clipboard's first clip item and toasts.
        screen.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(screen, R.string.copy_done);
    }

    @Test
    public void backWithoutLoadedInterstitialStartsANewHome() {
        DescriptionActivity screen = open(0);
        // InterstitialAd.isLoaded always returns false, so back takes the path that starts a new
        // HomeActivity and finishes this screen.
        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerThatFindsNoAdHidesAndOfflineNoneLoads() {
        DescriptionActivity screen = open(0);
        // AdView.loadAd posts its onAdFailedToLoad call to the main looper, so the looper must run
        // before the bar can react.
        ShadowLooper.idleMainLooper();
        View divider = screen.findViewById(R.id.ll_divider_bottom);
        assertEquals(View.GONE, screen.findViewById(R.id.adsbar).getVisibility());
        assertEquals(0, divider.getLayoutParams().height);
        // With the bar gone, the divider drops to zero height and is pinned to the parent's
        // bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) divider.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        HomeActivity home = HomeActivityTest.launch();
        // goOffline acts on the shared connectivity service, so the screen built next sees both
        // networks disconnected.
        HomeActivityTest.goOffline(home);
        // The screen is built directly with the category extras instead of through a grid tap.
        Intent intent = new Intent(home, DescriptionActivity.class).putExtra("cat_id", 1).putExtra("img", "prem");
        DescriptionActivity offline = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Offline, the bar stays visible and the divider keeps its height after the looper runs,
        // unlike the online case above.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.adsbar).getVisibility());
        assertTrue(offline.findViewById(R.id.ll_divider_bottom).getLayoutParams().height > 0);
    }
}
