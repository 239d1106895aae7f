package com.quavalia.tictoctoe;

import static com.quavalia.tictoctoe.MainActivityTest.count;
import static com.quavalia.tictoctoe.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesShapeTheNextGameAndSurviveRestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Ayarlar_Sec.class.getName(), intent.getComponent().getClassName());

        Ayarlar_Sec ayarlar = Robolectric.buildActivity(Ayarlar_Sec.class, intent).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) ayarlar.getFragmentManager().findFragmentById(R.id.main);
        ((ListPreference) fragment.findPreference("satirsayisi")).setValue("4");
        ((ListPreference) fragment.findPreference("difficulty")).setValue("1");
        ((ListPreference) fragment.findPreference("baslangicoyuncu")).setValue("O");
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);

        tap(main, 3, 3);
        assertEquals('O', main.gameEngine.getElt(3, 3));
        assertEquals(1, count(main, 'X'));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(again, 3, 3);
        assertEquals('O', again.gameEngine.getElt(3, 3));
        assertEquals(1, count(again, 'X'));
        assertEquals(1, again.gameEngine.difficulty);
    }
}
