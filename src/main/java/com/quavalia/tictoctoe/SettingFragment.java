package com.quavalia.tictoctoe;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Difficulty, first player and board size, saved in the default shared preferences that
 * MainActivity reads for each new game.
 */
public class SettingFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ayarlar);
    }
}
