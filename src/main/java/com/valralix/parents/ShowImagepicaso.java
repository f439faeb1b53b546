/*
 * Full-screen activity that loads the image at the URL passed as the "filepath" extra into one
 * ImageView with Picasso, under a titled, colored action bar with an up button. Any options item,
 * including up, closes the activity.
 */
package com.valralix.parents;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;

public class ShowImagepicaso extends BaseActivity {
    ImageView imshow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_show_imagepicaso);
        imshow = (ImageView) findViewById(R.id.imgpicasso);
        getSupportActionBar().setTitle(getString(R.string.SelectedIimage));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.bluestartcolor));

        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        Intent intent = getIntent();
        String imagesource = intent.getStringExtra("filepath");
        // Only the exact uppercase "HTTPS" is lowercased, so a URL with that scheme spelling loads
        // as https.
        imagesource = imagesource.replace("HTTPS", "https");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imshow.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        imshow.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        imshow.setAdjustViewBounds(false);
        // FIT_XY stretches the image to fill the screen and does not keep its aspect ratio.
        imshow.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.get()
                .load(imagesource)
                .into(imshow);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on every options item, which makes the up arrow act as back.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
