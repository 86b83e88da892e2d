package com.mivorio.dev691939.app735508;

import android.content.Intent;
import android.view.View;

/**
 * The app's start: one entry opens the photo screen through the interstitial helper, the other
 * opens the store page.
 */
public class Activity000 extends MivorioActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_000);
    }

    /**
     * The photo screen starts only inside the interstitial's callback, so when it starts depends
     * on the helper's state.
     */
    public void openGallery(View view) {
        AdLoader.interstitial.showWithCallback(() -> startActivity(new Intent(this, Gallery125382_Content.class)));
    }

    public void openMarket(View view) {
        new Market210944().runIntent(this);
    }
}
