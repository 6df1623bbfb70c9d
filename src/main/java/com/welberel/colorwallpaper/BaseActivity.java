/*
 * Gives every screen the same helpers: int and string values kept in the app's default shared
 * preferences, a plain ads request configuration, banner loading at the fixed banner size, and a
 * rate dialog that leads to the app's store page. Screens subclass it and call these helpers
 * directly. All the preference methods share one store, so a key written on one screen is read on
 * another.
 */
package com.welberel.colorwallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;

/**
 * Base of every screen: the default shared preferences (the store GradientColorAdapter writes
 * to), the ad request setup and the rate dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A key never written reads as 0, so a stored 0 cannot be told apart from an unset key.
     */
    public int getIntPreference(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0);
    }

    /**
     * apply() writes to disk in the background, but the next read through this store already sees
     * the new value.
     */
    public void putIntPreference(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(key, value).apply();
    }

    /**
     * A key never written reads as the empty string.
     */
    public String getStringPreference(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(key, "");
    }

    /**
     * The builder is given no settings.
     */
    public static RequestConfiguration buildRequestConfiguration() {
        return new RequestConfiguration.Builder().build();
    }

    /**
     * The ad unit id is not set here; callers put it on the view. This only fixes the size to
     * BANNER and then requests an ad.
     */
    public void loadBannerAd(AdView adView) {
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The rate button opens the app's own page in the store; the other button only closes.
     */
    public void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
