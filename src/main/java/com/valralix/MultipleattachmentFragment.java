/*
 * Lists the attachment URLs passed in the launching intent's "array_attachment" extra. onCreate
 * sets up the action bar with an up button and gives the list to MultipleAttachmentAdapter,
 * passing this activity as context, activity and owner.
 */
package com.valralix;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.utility.BaseActivity;

import java.util.ArrayList;

public class MultipleattachmentFragment extends BaseActivity{
	ArrayList<String> array_attachment ;
	ListView attachmentName;
	static String extension;
	static String Url,title_result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_attachment_fragment);
		  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       getSupportActionBar().setHomeButtonEnabled(true);
       getSupportActionBar().setTitle("Attachments");
       getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
       Bundle b = getIntent().getExtras();
       if (b != null) {
   		// Callers must supply this extra; without extras the list stays null.
   		array_attachment= (ArrayList<String>) b.get("array_attachment");

   	}
       
		ListView lv=(ListView) findViewById(R.id.listof_fragment_attachment);
		lv.setAdapter(new MultipleAttachmentAdapter(MultipleattachmentFragment.this,MultipleattachmentFragment.this, MultipleattachmentFragment.this,array_attachment));
		
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // Every menu item, the up button included, closes this screen.
       finish();
		return super.onOptionsItemSelected(item);
    }
	



}
