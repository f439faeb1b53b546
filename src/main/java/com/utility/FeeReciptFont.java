/*
 * A text view that draws its text in the bold print typeface from the app's assets. Each of its
 * three constructors calls init after super, so views inflated from XML and views built in code
 * both get the font.
 */
package com.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FeeReciptFont extends AppCompatTextView {

    Typeface tt;

    private void init(Context context) {
        // Each instance loads its own Typeface from the asset file.
        tt = Typeface.createFromAsset(context.getAssets(),
                "print_bold_tt.ttf");
        setTypeface(tt);
    }

    public FeeReciptFont(Context context) {
        super(context);
        init(context);
    }

    public FeeReciptFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeeReciptFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

}
