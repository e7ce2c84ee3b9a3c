/*
 * Text view that applies a typeface loaded from the app's assets when it is inflated from XML with
 * attributes. All the constructors route into one init step, and a view built in code without
 * attributes keeps the default typeface.
 */
package com.zalrelin.manager.customwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zalrelin.manager.R;

public class BebaCustomTextView extends AppCompatTextView {

    public BebaCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BebaCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BebaCustomTextView(Context context) {
        super(context);
        init(null);

    }

    /**
     * The one-argument constructor passes null here, which skips all styling.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = typedArray.getString(R.styleable.CustomTextView_fontName);
            Typeface tf;
            if (fontName != null) {
                // The font name is appended to the font/ folder, so a value of Title.ttf loads
                // font/Title.ttf; a missing asset makes createFromAsset throw.
                tf = Typeface.createFromAsset(getContext().getAssets(), "font/" + fontName);
            } else {
                // Without the attribute, a fixed default font file under font/ is used.
                tf = Typeface.createFromAsset(getContext().getAssets(), "font/BEBASNEUEREGULAR" + ".OTF");
            }

            setTypeface(tf);
            // The TypedArray is recycled after its value has been read, since it is a shared
            // resource that must be returned.
            typedArray.recycle();
        }


    }

}
