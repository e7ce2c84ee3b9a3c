/*
 * The custom font text view as the app's layouts inflate it: with the font-name attribute (login)
 * and without it (splash), each takes its typeface from its font file in the assets (loading a
 * font that is not there throws).
 */
package com.zalrelin.manager.customwidget;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalrelin.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BebaCustomTextViewTest {

    @Test
    public void inflatedWithAndWithoutTheAttributeUsesTheAssetFont() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        assertEquals(Typeface.createFromAsset(assets, "font/Title.ttf"),
                inflate(R.layout.activity_login).getTypeface());
        assertEquals(Typeface.createFromAsset(assets, "font/BEBASNEUEREGULAR.OTF"),
                inflate(R.layout.activity_splash).getTypeface());
    }

    /** The layout's first child, the title. */
    private static BebaCustomTextView inflate(int layout) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
        return (BebaCustomTextView) root.getChildAt(0);
    }
}
