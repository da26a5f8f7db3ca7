package maruti.marathistatus;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launchListsBundledCategoriesWithDecodedTitles() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.home_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("प्रेम", ((Status) grid.getAdapter().getItem(0)).getTitle());
        assertEquals("prerna", ((Status) grid.getAdapter().getItem(2)).getImage());
    }
}
