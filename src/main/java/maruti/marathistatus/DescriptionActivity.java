/*
 * Shows the statuses of one category one at a time, with controls to step back and forth, jump to
 * a serial number, resize the text, share and copy. The category id, title and image name arrive
 * as Intent extras from HomeActivity. onCreate loads that category's statuses into
 * statusArrayList, and the index id picks the one showStatus puts on screen. The text size lives
 * in the static Settings.textSize; it is restored from preferences at start and saved on every
 * change. An AdManager is called from each lifecycle callback, and Back passes an Intent for
 * HomeActivity to it.
 */
package maruti.marathistatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdManager;
import utils.AppUtils;
import utils.PrefsHelper;
import utils.Settings;

public class DescriptionActivity extends BaseActivity {


    Status status;
    TextView title, description, srNumber;
    EditText gotoStatus;
    ImageView titleImage, prev, next, zoomin, zoomout, share, copy;
    DatabaseHelper db;
    /**
     * id is the 0-based index into statusArrayList of the status on screen. catId is the category
     * being shown.
     */
    int id = 0, catId;
    ArrayList<Status> statusArrayList;
    AdView adView;
    LinearLayout linearLayout;
    AdManager adManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);
        db = new DatabaseHelper(getActivity());
        // Must run before getData: initDatabase makes sure the file exists, and openDatabase sets
        // db.db.
        db.initDatabase();
        db.openDatabase();

        statusArrayList = new ArrayList<Status>();
        status = new Status();
        title = (TextView) findViewById(R.id.desc_txt_title);
        description = (TextView) findViewById(R.id.desc_txt_text);
        srNumber = (TextView) findViewById(R.id.desc_txt_no);
        gotoStatus = (EditText) findViewById(R.id.desc_et_goto);
        titleImage = (ImageView) findViewById(R.id.desc_img_title);
        prev = (ImageView) findViewById(R.id.prev);
        next = (ImageView) findViewById(R.id.next);
        zoomin = (ImageView) findViewById(R.id.zoomin);
        zoomout = (ImageView) findViewById(R.id.zoomout);
        share = (ImageView) findViewById(R.id.share);
        copy = (ImageView) findViewById(R.id.copy);


        // Falls back to category 1 when the Intent carries no cat_id.
        catId = getIntent().getIntExtra("cat_id", 1);
        title.setText(getIntent().getStringExtra("title"));

        // The img extra is a drawable name. If no drawable has that name, getIdentifier returns 0
        // and getDrawable throws Resources.NotFoundException.
        titleImage.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(getIntent().getStringExtra("img"), "drawable", getPackageName())));

        // If loading fails, the empty list created above is kept. showStatus below needs at least
        // one entry, because it reads index id, which starts at 0.
        try {
            statusArrayList = db.getData(catId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Defaults to 21 when nothing is saved. Zoom steps of 2 then give sizes 19, 21, 23 and so
        // on up to 31. A saved even value, such as 20, would instead range from 18 to 32.
        Settings.textSize = PrefsHelper.getPref(getActivity(), Settings.textSizeKey, 21);
        applyTextSize();
        showStatus();

        // Each control gets its own listener instance. Every click listener switches on the
        // clicked view's id.
        gotoStatus.setOnEditorActionListener(createEditorActionListener());
        prev.setOnClickListener(createClickListener());
        next.setOnClickListener(createClickListener());
        zoomin.setOnClickListener(createClickListener());
        zoomout.setOnClickListener(createClickListener());
        share.setOnClickListener(createClickListener());
        copy.setOnClickListener(createClickListener());

        initAds();
    }

    /**
     * Only when online are the banner shown and loaded and the interstitial prepared; offline, the
     * manager's listeners are cleared instead. adManager is created in both cases, and the
     * lifecycle methods call it without a null check.
     */
    void initAds(){
        adView = (AdView) findViewById(R.id.adsbar);
        linearLayout = (LinearLayout)findViewById(R.id.ll_divider_bottom);
        adManager = new AdManager(DescriptionActivity.this, adView, linearLayout);
        if (AppUtils.isOnline(getActivity())){
            adManager.showBanner();
            adManager.loadBanner();
            adManager.prepareInterstitialClose();
        } else {
            adManager.clearListeners();
        }

    }

    /**
     * Precondition: 0 <= id < size. For id 2 in a list of 40, the counter reads "3 / 40". Both
     * arrow icons are reset to their enabled look each time.
     */
    void showStatus() {
        status = statusArrayList.get(id);
        srNumber.setText((id + 1) + " / " + statusArrayList.size());
        description.setText(status.getText());
        setNextIcon();
        setPrevIcon();
    }

    OnEditorActionListener createEditorActionListener() {
        OnEditorActionListener action = new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Handles Done and Next from the keyboard, and an Enter key, once, as it goes down;
                // other actions, and the key's release, return false and keep their default handling.
                if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        && (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        || actionId == EditorInfo.IME_ACTION_NEXT)) {
                    // Jump to the entered serial number if it is in range
                    if (gotoStatus.getText().toString().trim().length() > 0) {

                        // Input is 1-based, so entering "5" selects id 4. The valid range is 1 to
                        // size; input that is no int, e.g. too many digits, counts as 0.
                        int serialNo = 0;
                        try {
                            serialNo = Integer.parseInt(gotoStatus.getText().toString().trim());
                        } catch (NumberFormatException e) {
                        }
                        // With 40 statuses, "40" gives id 39 and is accepted, while "41" gives 40
                        // and "0" gives -1, and both are rejected.
                        if ((serialNo - 1) >= 0 && (serialNo - 1) < statusArrayList.size()) {
                            id = serialNo - 1;
                            showStatus();
                            // After a valid jump, the keyboard is hidden and the field is emptied
                            // so its hint shows again.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(gotoStatus.getWindowToken(), 0);
                            gotoStatus.clearFocus();
                            gotoStatus.setText("");
                            gotoStatus.setHint(getResources().getString(R.string.kramank_chune));
                        } else {
                            gotoStatus.setHint(getResources().getString(R.string.kramank_chune));
                            AppUtils.showToast(getActivity(), getResources().getString(R.string.sahi_kramank_chune));
                        }

                    } else {
                        gotoStatus.setHint(getResources().getString(R.string.kramank_chune));
                        AppUtils.showToast(getActivity(), getResources().getString(R.string.sahi_kramank_chune));
                    }
                    // Valid and invalid input are both reported as handled, so the keyboard's own
                    // action for Done or Next does not run afterwards.
                    handled = true;
                }
                return handled;
            }
        };
        return action;
    }

    View.OnClickListener createClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.prev:
                        // On the first status, prev leaves id at 0, greys its icon and shows a
                        // toast.
                        if (id > 0) {
                            --id;
                            showStatus();
                            setNextIcon();
                        } else {
                            setPrevDisabledIcon();
                            AppUtils.showToast(getActivity(), getResources().getString(R.string.pahla_status));
                        }
                        break;
                    case R.id.next:
                        // The check keeps id at or below the last index, size - 1.
                        if (id + 1 < statusArrayList.size()) {
                            ++id;
                            showStatus();
                            setPrevIcon();
                        } else {
                            setNextDisabledIcon();
                            AppUtils.showToast(getActivity(), getResources().getString(R.string.akhari_status));
                        }
                        break;
                    case R.id.zoomin:
                        // The limits of 31 and 19 stop growth and shrinking. At a limit, the
                        // button's icon is greyed and the size stays unchanged.
                        if (Settings.textSize < 31) {
                            Settings.textSize += 2;
                            applyTextSize();
                            setZoomOutIcon();
                        } else {
                            setZoomInDisabledIcon();
                        }
                        break;
                    case R.id.zoomout:
                        if (Settings.textSize > 19) {
                            Settings.textSize -= 2;
                            applyTextSize();
                            setZoomInIcon();
                        } else {
                            setZoomOutDisabledIcon();
                        }
                        break;
                    // Share and copy both act on the text currently on screen, which is the status
                    // at id.
                    case R.id.share:
                        AppUtils.shareText(getActivity(), description.getText().toString());
                        break;
                    case R.id.copy:
                        AppUtils.copyToClipboard(getActivity(), description.getText().toString());
                        AppUtils.showToast(getActivity(), getResources().getString(R.string.copy_done));
                        break;
                }
            }
        };
        return listener;
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity through the ad manager rather than simply finishing, because
        // HomeActivity finished itself when it opened this screen.
        Intent intent = new Intent(getActivity(), HomeActivity.class);

        adManager.showInterstitialThenLaunch(intent);
    }

    /**
     * setTextSize(float) reads the value in sp. Saving right away means the next time this screen
     * opens, it starts at this size.
     */
    void applyTextSize() {
        description.setTextSize(Settings.textSize);
        PrefsHelper.putPref(getActivity(), Settings.textSizeKey, Settings.textSize);
    }

    void setPrevIcon() {
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    /**
     * Drawables ending in 0 give the greyed, at-the-limit look. The zoom and arrow helpers below
     * follow the same pairing.
     */
    void setPrevDisabledIcon() {
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    }

    void setNextIcon() {
        next.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    void setNextDisabledIcon() {
        next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    }

    void setZoomInIcon() {
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    void setZoomInDisabledIcon() {
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }

    void setZoomOutIcon() {
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void setZoomOutDisabledIcon() {
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }


    /**
     * Resumes the banner and checks the interstitial listener before the framework's own resume.
     */
    @Override
    protected void onResume() {
        adManager.resumeBanner();
        adManager.checkInterstitialListener();
        super.onResume();
    }


    @Override
    protected void onPause() {
        adManager.pauseBanner();
        adManager.checkInterstitialListenerAgain();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        adManager.destroyBanner();
        adManager.detachInterstitialListener();
        // db.db is the database opened by openDatabase; it is set only when that call opened it.
        db.db.close();
        super.onDestroy();
    }


    @Override
    public void onDetachedFromWindow() {
        adManager.detachBannerListener();
        adManager.resetInterstitialListener();
        super.onDetachedFromWindow();
    }

    /**
     * Returns s with a fixed piece of text appended.
     */
    public static String appendMarker(String s){
        return s.concat("hist");
    }
}
