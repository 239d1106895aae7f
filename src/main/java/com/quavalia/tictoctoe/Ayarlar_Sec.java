/*
 * Shows the activity_ayarlar__sec layout and puts a SettingFragment into its R.id.main container,
 * replacing any fragment already there.
 */
package com.quavalia.tictoctoe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ayarlar_Sec extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar__sec);
        getFragmentManager().beginTransaction().replace(R.id.main,new SettingFragment()).commit();
    }
}
