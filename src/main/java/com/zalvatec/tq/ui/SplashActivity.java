/*
 * Shows a splash ad through GlobalAdsControl, or closes at once when the launching intent sets a
 * boolean flag. The activity passes itself to the ad control as a NextActivityProvider that names
 * MainActivity. onStart lets the layout run under a transparent status bar.
 */
package com.zalvatec.tq.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.shouhuclean.adsstatecommonshop.listener.NextActivityProvider;
import com.shouhuclean.shohu.adstate.GlobalAdsControl;
import com.zalvatec.tq.R;
import com.zalvatec.tq.StringDecoder;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity implements NextActivityProvider {

    /**
     * Read from the intent in onCreate before showAd runs, so showAd always sees the launch value.
     */
    boolean skipAd = false;

    private void showAd() {
        if (!skipAd) {
            GlobalAdsControl.instance.showSplash(this);
        } else {
            finish();
        }
    }

    @Override
    public Class<? extends Activity> getNextActivity() {
        return MainActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The extra defaults to false, so a plain launch shows the ad.
        skipAd = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        showAd();
    }

    @Override
    protected void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-status-bar flag exists only from API 23, hence the inner check, while
                // setStatusBarColor needs API 21.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }
}
