// Stand-in for the ad service's banner view (no ad network can be reached here): an empty view
// that the layout inflater creates, whose every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(() -> adListener);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
