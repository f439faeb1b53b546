package com.valralix.teacher;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;

public class ViewFullImage extends BaseActivity {
	
	String imageurl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; requesting one afterwards
		// throws.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_viewfull_image);
		
		ImageView img=(ImageView) findViewById(R.id.imageview_picture);
		
		Bundle extras = getIntent().getExtras();
		
		if(extras !=null) {
		imageurl= extras.getString("imageurl");
		}
		// The image is scaled to fit inside the view, and the placeholder shows until it loads.
		Picasso.get().load(imageurl).placeholder(R.drawable.noprofileimage).fit().centerInside().into(img);
	}

}
