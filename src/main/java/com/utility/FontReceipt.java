/*
 * A text view that sets the Calibri typeface from the app's assets through the same init call in
 * each of its three constructors.
 */
package com.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontReceipt extends TextView {

    Typeface tt;

    private void init(Context context) {
        // Each instance loads the font file again when it is created.
        tt = Typeface.createFromAsset(context.getAssets(),
                "Calibri.ttf");
        setTypeface(tt);
    }

    public FontReceipt(Context context) {
        super(context);
        init(context);
    }

    public FontReceipt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontReceipt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
