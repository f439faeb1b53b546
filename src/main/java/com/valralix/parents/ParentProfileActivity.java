/*
 * Shows the signed-in parent's profile and the selected child's details. It lets the parent switch
 * to another child, view or replace the parent profile picture, and open a child-info dialog.
 * onCreate copies the selected child's values from ParentSingleTon into fields and fills the
 * views. The child-switch dialog rereads every per-child value from SingleTon's index-parallel
 * lists at the chosen index, writes them back to ParentSingleTon and refreshes the same views.
 * Camera and gallery picks go through startActivityForResult with request codes 1 and 2, and
 * onActivityResult hands the file path to CropActivity. changeprofileimage reaches the parent
 * picture through a static view that onCreate sets and onDestroy clears, and getJsonResponse turns
 * a child-info JSON string into a two-column list dialog.
 */
package com.valralix.parents;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.CropActivity;
import com.valralix.Full_Image_Profile;
import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.valralix.Utility;
import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;
import com.utility.CircularImageView;
import com.utility.FileProvider;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentProfileActivity extends BaseActivity {
	/**
	 * Static so the static changeprofileimage can reach the live parent picture view; onDestroy
	 * nulls it only when the destroyed instance is the one recorded in context.
	 */
	static CircularImageView imageview_parent_picture_profile;
	/**
	 * Gallery query cursor, shared as a static; onActivityResult opens it and closes it in a
	 * finally block before reading the file.
	 */
	static Cursor c;
	Button btn_info_i;
	ImageView imageView_parentprofile_studentschoollogo;
	/**
	 * Camera output path, set when the camera is launched and read back in onActivityResult for
	 * request code 1, because that branch takes no path from the result intent.
	 */
	String fixedpath;
	/**
	 * These selected* fields mirror ParentSingleTon for the child shown; onCreate fills them and
	 * the child-switch dialog overwrites them and pushes them back.
	 */
	String selectedClassName,selectedSectionName,selectedStuImg,selectedSchoolImg;
	String selectedClassid,selectedSectionid,selectedStudentid,selectedSchoolid,
			selectedStudentName,parent_fees, selectedSchoolName,selectedLoginid,selectedContact,selectedhouseName,selectedEmail,selectedStuRollno;
	String  mediatype,parent_type,studenturl,schoolurl,permission;
	ParentProfileListAdapter adapter;
	Bitmap myBitmap;
	/**
	 * Boxed Boolean filled from SingleTon.get_popup for the chosen child and forwarded to
	 * ParentSingleTon.setPopUp.
	 */
	Boolean popup;
	static Context context;
	/**
	 * Index of the shown child in SingleTon's parallel per-child lists; also the preselected row
	 * of the switch dialog.
	 */
	int mSelectedValue = 0;
	/**
	 * These three maps are keyed by student id; the switch dialog looks up the chosen child's
	 * banners and department ids and names in them.
	 */
	HashMap<String, ArrayList<String>> bannerMap=new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> parent_student_staffName=new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> parent_student_staffId=new HashMap<String, ArrayList<String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		// Window features must be requested before setContentView, so this comes ahead of the
		// layout.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parentprofile);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		System.out.println("chk parent login <><><"+ SingleTon.getParentType());

		// Title uses the mother's name only for an exact "M"; the name text view further down
		// compares ignoring case, so a lowercase "m" gives a different title and name field.
		if(SingleTon.getParentType().equals("M")){
			getSupportActionBar().setTitle(SingleTon.get_parent_mothername());
		}else {
			getSupportActionBar().setTitle(SingleTon.getloginProflename());
		}

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		bannerMap= SingleTon.getBannerMap();
		parent_student_staffId=SingleTon.getStudentDepartmentId();
		parent_student_staffName=SingleTon.getStudentDepartmentName();

		selectedClassid=ParentSingleTon.getSelectedClassid();
		selectedSectionid=ParentSingleTon.getSelectedSectionid();
		selectedStudentid=ParentSingleTon.getSelectedStudentid();
		selectedSchoolid=ParentSingleTon.getSelectedSchoolid();
		selectedStudentName=ParentSingleTon.getSelectedStudentName();
		selectedStuImg=ParentSingleTon.getSelectedStuImg();
		selectedSchoolImg=ParentSingleTon.getSelectedSchoolImg();
		selectedClassName=ParentSingleTon.getSelectedClassName();
		selectedSectionName=ParentSingleTon.getSelectedSectionName();
		selectedSchoolName=ParentSingleTon.getSelectedSchoolName();
		selectedLoginid=ParentSingleTon.getSelectedLoginid();
		selectedContact=ParentSingleTon.getSelectedContact();
		selectedhouseName=ParentSingleTon.getSelectedHouseName();
		selectedEmail=ParentSingleTon.getSelectedEmail();
		selectedStuRollno=ParentSingleTon.getSelectedSturollno();
		// The stored index is a String; Integer.parseInt throws NumberFormatException if it is not
		// a plain integer, which is not caught here.
		mSelectedValue= Integer.parseInt(ParentSingleTon.getSelectedChildIndex());
		parent_type = SingleTon.getParentType();
		context=ParentProfileActivity.this;
		final TextView text_parent_parentname = (TextView) findViewById(R.id.textView_parentprofile_name);
		final TextView text_parent_parentloginid = (TextView) findViewById(R.id.textView_parentprofile_loginid);		
		final TextView text_parent_parentcontact = (TextView) findViewById(R.id.textView_parentprofile_contact);
		final TextView text_parent_parentemail = (TextView) findViewById(R.id.textView_parentprofile_email);
		
		final TextView text_parent_student_name = (TextView)findViewById(R.id.textView_parentprofile_student_name);
		final TextView text_parent_student_rollnumber = (TextView)findViewById(R.id.textView_parentprofile_student_rollnumber);
		final TextView text_parent_student_loginid = (TextView) findViewById(R.id.textView_parentprofile_student_loginid);
		final TextView text_parent_student_contact = (TextView) findViewById(R.id.textView_parentprofile_student_contact);
		final TextView text_parent_student_email = (TextView) findViewById(R.id.textView_parentprofile_student_email);
		final TextView text_parent_student_class = (TextView) findViewById(R.id.textView_parentprofile_student_class);
		final TextView text_parent_student_brochure = (TextView) findViewById(R.id.textView_brochure);
		final TextView parentprofile_studentschoolname = (TextView)findViewById(R.id.parentprofile_studentschoolname);
		btn_info_i=(Button)findViewById(R.id.btn_info_i);
		final Button button_student_dialog = (Button) findViewById(R.id.button_student_dialog);
		imageview_parent_picture_profile = (CircularImageView) findViewById(R.id.imageView_parentprofile_picture);
		final CircularImageView imageview_student_picture_profile = (CircularImageView) findViewById(R.id.imageView_parentprofile_studentimage);
		imageView_parentprofile_studentschoollogo = (ImageView) findViewById(R.id.imageView_parentprofile_studentschoollogo);

		try{
			// Picasso runs only for a non-empty URL; otherwise the view keeps the layout's own
			// image, and any exception (for example a null picture string) is caught and only
			// logged.
			if(!SingleTon.getProfilePicture().equals("")){
				Picasso.get().load(SingleTon.getProfilePicture())
						.placeholder(R.drawable.noprofileimage)
						.resize(100, 100)
						.into(imageview_parent_picture_profile);
			}		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		
		btn_info_i.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request is sent only when a connection is available; otherwise a toast is
				// shown and nothing else happens.
				if(InternetConnection.checkinternetconnection(ParentProfileActivity.this)){
					// The ids are read from ParentSingleTon at tap time, so the request follows
					// whichever child the switch dialog last selected.
					new HitJsonWebService(ParentProfileActivity.this, getString(R.string.tag_child_info), ParentSingleTon.getSelectedStudentid(),ParentSingleTon.getSelectedSchoolid()).execute();
				}else{
					Toastmessage.toastMessage(ParentProfileActivity.this, getString(R.string.internetconnection));
				}
			}
		});
		
		try{
			 // If selectedStuImg is null, the equals call below throws and the catch skips the
			 // rest of this block, so neither tap handler in it is attached.
			 studenturl=selectedStuImg;
			if(!selectedStuImg.equals("")){
				Picasso.get().load(studenturl)
						.placeholder(R.drawable.noprofileimage)
						.resize(100, 100)
						.into(imageview_student_picture_profile);
			}
				// The tap handler is attached even when the first child has no picture. It checks
				// studenturl at tap time, because switching child can change it.
				imageview_student_picture_profile.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!studenturl.equals("") )
					{
						Intent intent = new Intent(ParentProfileActivity.this, Full_Image_Profile_school.class);
						intent.putExtra("schoolurl","");
						intent.putExtra("studenturl",studenturl);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
			    }
			});

				 // schoolurl starts as the first child's logo URL and is updated or cleared by the
				 // switch dialog, which the tap check below relies on.
				 schoolurl=selectedSchoolImg;
			if(!selectedSchoolImg.equals("")){
					Picasso.get().load(schoolurl)
							.placeholder(R.drawable.noprofileimage)
							.resize(100, 100)
							.into(imageView_parentprofile_studentschoollogo);
			}
					imageView_parentprofile_studentschoollogo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!schoolurl.equals("") )
						{
							Intent intent = new Intent(ParentProfileActivity.this, Full_Image_Profile_school.class);
							// The extra reads selectedSchoolImg when tapped; the switch dialog
							// sets schoolurl from that same value, so both agree whenever the tap
							// check passes.
							intent.putExtra("schoolurl",selectedSchoolImg);
							intent.putExtra("studenturl","");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
				    }
				});

		}catch(Exception e){
			e.printStackTrace();
		}
		
		imageview_parent_picture_profile.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				try{
				// The image menu always opens; viewing the image does nothing while the profile
				// picture URL is empty, but camera and gallery stay reachable.
				{
				final String[] items;

				// Item order sets the position passed to performImgPicAction: 0 view, 1 camera, 2
				// gallery.
				items = new String[]{getResources().getString(R.string.viewimage),getResources().getString(R.string.Camera),getResources().getString(R.string.Gallery)};
				new AlertDialog.Builder(ParentProfileActivity.this)
				.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				  public void onClick(DialogInterface di, int position) {
						performImgPicAction(position, di);
				  }
				  // Branches on the tapped row; each launch happens only when the Utility
				  // permission check returns true.
				  private void performImgPicAction(final int position, DialogInterface di) {
					 	 Intent intent = new Intent();			
					 if (position == 0) 
					 {
						 if(SingleTon.getProfilePicture().equals("")){
						 	return;
						 }
						 Intent intent1 = new Intent(ParentProfileActivity.this, Full_Image_Profile.class);
						 	intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent1);					 	 
					 } 
					else if (position == 1){
						if (Utility.checkPermissionsCameraStorage(ParentProfileActivity.this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// A millisecond timestamp keeps each capture's file name distinct
							// under the fixed folder.
							fixedpath = Environment.getExternalStorageDirectory().getPath()+ File.separator+ "ValraLix/profilephoto" +File.separator+ "image_"+System.currentTimeMillis()+".jpg";
							File mainImagePath=new File(Environment.getExternalStorageDirectory().getPath()+ File.separator+ "ValraLix/profilephoto");
							// The folder is created before the camera app is handed a file inside
							// it.
							if(!mainImagePath.exists()){
								mainImagePath.mkdirs();
							}
							final File file = new File(fixedpath);
							// The file is exposed through a content URI whose authority is the
							// package name plus ".provider".
							intent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(ParentProfileActivity.this, getApplicationContext().getPackageName() + ".provider", file));
							// Request code 1 marks a camera result in onActivityResult; 2 marks a
							// gallery result.
							startActivityForResult(intent, 1);
						}
					}
					else if (position == 2) {
						if(Utility.checkPermissionsStorage(ParentProfileActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
							intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// Wrapping the pick intent in a chooser lets the user choose which
							// gallery app handles it.
							startActivityForResult(Intent.createChooser(intent, ParentProfileActivity.this.getResources().getString(R.string.selectprofilepicture)), 2);
							}
					}
					else if (position == 3) {
					 	 di.dismiss();
					}
				  }
					 })
			           .setTitle((getResources().getString(R.string.chooseimagesource)))
			           .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
						}).show();
				}}catch(Exception e){
					e.printStackTrace();
				}
			}
		});	
		
		if(parent_type.equalsIgnoreCase("M")){
			text_parent_parentname.setText(SingleTon.get_parent_mothername());
		}else{
			text_parent_parentname.setText(SingleTon.getloginProflename());
		}
		
		
		text_parent_parentloginid.setText(SingleTon.get_parent_loginid());
		// An empty contact or email shows the NA string; a null one would throw here, outside any
		// try block.
		if(!SingleTon.get_parent_contact().equals(""))
		{
			text_parent_parentcontact.setText(SingleTon.get_parent_contact());
		}
		else
		{
			text_parent_parentcontact.setText(getString(R.string.NA));
		}
		if(!SingleTon.get_parent_emailid().equals(""))
		{
			text_parent_parentemail.setText(SingleTon.get_parent_emailid());
		}
		else
		{
			text_parent_parentemail.setText(getString(R.string.NA));
		}
		// Child count captured once; it bounds the names listed each time the switch dialog opens,
		// and is final so the listener can read it.
		final int i = SingleTon.getSize_parent_student_arraylist();
			 
			 button_student_dialog.setText(selectedStudentName);
			 
			 text_parent_student_name.setText(selectedStudentName);			
			text_parent_student_rollnumber.setText(getString(R.string.rollno) + " " + selectedStuRollno);
			text_parent_student_loginid.setText(getString(R.string.loginid) + ": " + selectedLoginid);
				if(!selectedEmail.equals("")){
			
			text_parent_student_email.setText(selectedEmail);}
				else{text_parent_student_email.setText(getString(R.string.NA));}
		if(!selectedContact.equals("")){
					text_parent_student_contact.setText(selectedContact);}
					else{text_parent_student_contact.setText(getString(R.string.NA));}					
			text_parent_student_class.setText(selectedClassName + " " + selectedSectionName);
		parentprofile_studentschoolname.setText(selectedSchoolName);
		// With a single child there is nothing to switch to, so the switch button is hidden.
		if(SingleTon.get_parent_student_arraylist().size()==1){
			 button_student_dialog.setVisibility(View.GONE);
		 }
		text_parent_student_brochure.setText(selectedhouseName);
			 
			 	OnClickListener studentDialogListener;
			 	studentDialogListener = new OnClickListener() {
					
					// Rebuilds the child list on every tap, so it shows the current names from
					// SingleTon with the current child preselected.
					public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ParentProfileActivity.this);
                		                        
						// Set the dialog title
						builder.setTitle(getResources().getString(R.string.SelectOneStudent));

						final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>( ParentProfileActivity.this, android.R.layout.select_dialog_singlechoice);

						// add the elements
						List<String> list = new ArrayList<String>();
						
						// Names are added in index order, so row j in the dialog is child j in
						// every parallel list read below.
						for(int j=0;j<i;j++ ) {

							String studentName = SingleTon.get_parent_student_arraylist(j);
							arrayAdapter.add(studentName);
							list.add(studentName);
						}
						String[] picturesArr = new String[list.size()];
						picturesArr = list.toArray(picturesArr);

						builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						// Set the values list
					builder.setSingleChoiceItems(arrayAdapter, mSelectedValue, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
					  			// Now the user has selected the value
						mSelectedValue = which;
							
						 parent_fees= SingleTon.get_parent_message(mSelectedValue);
								popup= SingleTon.get_popup(mSelectedValue);
								 ArrayList<String> strclassId= SingleTon.getParentClassidArray();
								selectedClassid= strclassId.get(mSelectedValue).toString();
							 ArrayList<String> strsectionId= SingleTon.getParentSectionidArray();
							 	selectedSectionid= strsectionId.get(mSelectedValue).toString();
								selectedStudentid= SingleTon.get_parent_student_id_arraylist(mSelectedValue).toString();
								selectedSchoolid= SingleTon.get_parent_student_school_id_arraylist(mSelectedValue).toString();
								Log.d("ParentActivity<><DFD", "" + selectedSchoolid);
								Log.d("ParentActivity vvv", "" + selectedStudentid);
								ArrayList<String> strstudentname= SingleTon.get_parent_student_arraylist();
								selectedStudentName = strstudentname.get(mSelectedValue).toString();
								selectedStuImg= SingleTon.get_parent_student_image_arraylist(mSelectedValue).toString();
								selectedSchoolImg= SingleTon.get_parent_student_school_logo_arraylist(mSelectedValue).toString();
								selectedClassName= SingleTon.get_parent_student_class_arraylist(mSelectedValue).toString();	
								selectedSectionName= SingleTon.get_parent_student_section_arraylist(mSelectedValue).toString();
								selectedSchoolName= SingleTon.get_parent_student_school_name_arraylist(mSelectedValue).toString();		
								selectedLoginid= SingleTon.get_parent_student_login_id_arraylist(mSelectedValue).toString();	
								selectedContact= SingleTon.get_parent_student_contact_id_arraylist(mSelectedValue).toString();	
								selectedhouseName= SingleTon.get_parent_student_houseName_arraylist(mSelectedValue).toString();
								selectedEmail= SingleTon.get_parent_student_email_id_arraylist(mSelectedValue).toString();
									selectedStuRollno= SingleTon.get_parent_student_rollnumber_arraylist(mSelectedValue).toString();
								ArrayList<String> strStudPermission=new ArrayList<String>();
								strStudPermission=SingleTon.getParentPermission();
								permission=strStudPermission.get(mSelectedValue).toString();
								SingleTon.setpermission(permission);
								// Map lookups by student id return null for an unknown id, and
								// that null is passed on to the setters unchanged.
								ArrayList<String> bannerArrayList = bannerMap.get(selectedStudentid);
								SingleTon.setSchoolBanners(bannerArrayList);
								ArrayList<String> strStudDepartmentId=parent_student_staffId.get(selectedStudentid);
								SingleTon.setParentDepartmentid(strStudDepartmentId);
								ArrayList<String> strStudDepartmentName=parent_student_staffName.get(selectedStudentid);
								SingleTon.setParentDepartmentName(strStudDepartmentName);
								// Writing the selection to ParentSingleTon is what onCreate reads
								// on the next launch, so the chosen child persists beyond this
								// dialog.
								ParentSingleTon.setSelectedChildIndex(String.valueOf(mSelectedValue));
								
								ParentSingleTon.set_parent_message(parent_fees);
								Log.d(" hello parent>>>", "" + popup);
								ParentSingleTon.setPopUp(popup);
								ParentSingleTon.setSelectedClassid(selectedClassid);
								ParentSingleTon.setSelectedClassName(selectedClassName);
								ParentSingleTon.setSelectedContact(selectedContact);
								ParentSingleTon.setSelectedHouseName(selectedhouseName);
								ParentSingleTon.setSelectedEmail(selectedEmail);
								ParentSingleTon.setSelectedLoginid(selectedLoginid);
								Log.d("3 hello >>>", "" + selectedSchoolid);
								ParentSingleTon.setSelectedStudentid(selectedStudentid);
								ParentSingleTon.setSelectedSchoolid(selectedSchoolid);
								ParentSingleTon.setSelectedSchoolImg(selectedSchoolImg);
								ParentSingleTon.setSelectedSchoolName(selectedSchoolName);
								ParentSingleTon.setSelectedSectionid(selectedSectionid);
								ParentSingleTon.setSelectedSectionName(selectedSectionName);
								ParentSingleTon.setSelectedStudentName(selectedStudentName);
								ParentSingleTon.setSelectedStuImg(selectedStuImg);								
								ParentSingleTon.setSelectedStuRollno(selectedStuRollno);
								ParentSingleTon.setSelectedTempDeactivate(SingleTon.get_parent_student_temporary_deactivate_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedStuShowResult(SingleTon.get_parent_student_show_result_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedreplytoadmin(SingleTon.get_parent_reply_to_admin_arraylist().get(mSelectedValue));
								ParentSingleTon.setSelectedStuLiveClass(SingleTon.get_parent_student_liveclasses_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedSchoolResultPassingMarks(SingleTon.get_parent_student_result_passingmark_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedSchoolResultStartTime(SingleTon.get_parent_student_result_starttime_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedSchoolResultEndTime(SingleTon.get_parent_student_result_endtime_arraylist(mSelectedValue));
								ParentSingleTon.setSelectedPrePermissionResult(SingleTon.get_parent_student_pre_permission_arraylist(mSelectedValue));
								// Repeats the view filling from onCreate so the screen matches the
								// new child without recreating the activity.
								text_parent_student_name.setText(selectedStudentName);					
								text_parent_student_rollnumber.setText(getString(R.string.rollno) + " " + selectedStuRollno);
								text_parent_student_loginid.setText(getString(R.string.loginid) + ": " + selectedLoginid);
								text_parent_student_contact.setText(!selectedContact.equals("") ? selectedContact : getString(R.string.NA));
								text_parent_student_brochure.setText(selectedhouseName);
								text_parent_student_email.setText(!selectedEmail.equals("") ? selectedEmail : getString(R.string.NA));
								text_parent_student_class.setText(selectedClassName+ " " + selectedSectionName);
								parentprofile_studentschoolname.setText(selectedSchoolName);
								button_student_dialog.setText(selectedStudentName);
								try{
								// A non-empty URL is stored for the tap handler and loaded; an
								// empty one clears studenturl, so the tap handler does nothing,
								// and shows the placeholder.
								if(!selectedStuImg.equals("")){
									 studenturl=selectedStuImg;
										Picasso.get().load(selectedStuImg)
												.placeholder(R.drawable.noprofileimage)
												.resize(100, 100)
												.into(imageview_student_picture_profile);
										
									}
									else{
										 studenturl="";
										 imageview_student_picture_profile.setImageDrawable(getResources().getDrawable(R.drawable.noprofileimage));										
									}							
								}catch(Exception e){
									
									e.printStackTrace();
								}
								try{
									if(!selectedSchoolImg.equals("")){
										 schoolurl=selectedSchoolImg;
											Picasso.get().load(schoolurl)
													.placeholder(R.drawable.noprofileimage)
													.resize(100, 100)
													.into(imageView_parentprofile_studentschoollogo);
											
										}
										else{
											 // The school logo falls back to its own drawable,
											 // unlike the student picture's fallback.
											 schoolurl="";
									imageView_parentprofile_studentschoollogo.setImageDrawable(getResources().getDrawable(R.drawable.noschoologo));										
										}							
									}catch(Exception e){
										
										e.printStackTrace();
									}
							// The dialog closes right after the selection is applied, so one tap
							// both selects and closes.
							dialog.dismiss();
										}});

								// Create the alert dialog
								AlertDialog dialog = builder.create();
								// Show the dialog
								dialog.show();											
					}
				};
									
					button_student_dialog.setOnClickListener(studentDialogListener);
						 			 

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any menu item, including the Up button enabled in onCreate, closes this screen.
		finish();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);		 	   
	        // When an Image is picked	
	        if (requestCode == 2
	                && resultCode == -1) {
	            // Get the Image from data
	            if (data != null) {
	            	try{
	            		Uri selectedImageUri = data.getData();
	                String[] filePathColumn = { MediaStore.Images.Media.DATA };

	                // Resolves the picked content URI to a file path through the DATA column.
	                c = getContentResolver()
	                        .query(selectedImageUri,
	                               filePathColumn, null, null, null);
	                String picturePaths;
	                try {
	                // If the query returns no row, getString throws, the finally closes the cursor
	                // and the outer catch shows the error toast.
	                c.moveToFirst();

	                int columnIndex = c.getColumnIndex(filePathColumn[0]);
	                picturePaths = c.getString(columnIndex);
	                } finally {
	                // The cursor is closed once the path is read or the read fails, before any file
	                // work that could throw.
	                c.close();
	                }
	                File imageFile = new File(picturePaths);
	                // A path to a file that does not exist is dropped without any message.
	                if(imageFile.exists()){
	                	
	                	
	                	 myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
	                	 mediatype="gallery";
	        	           opencropimagefragment(imageFile.getAbsolutePath());
	                	}
	            	}catch(Exception e){
	            		e.printStackTrace();
	            		Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
	            	}
	            	// The gallery branch returns here whether or not the pick succeeded; a null
	            	// data intent skips the block without a message.
	            	return; 
	            }           	
	        }
	        else if (requestCode == 1
	                && resultCode == -1) {
	        	 // The camera result is not checked for data; the path comes from fixedpath set
	        	 // when the camera was launched.
	        	 mediatype="camera";

	           opencropimagefragment(fixedpath);
	        }
	   }
	
	/**
	 * Starts CropActivity with the image path and source; mediatype must be set before the call,
	 * as both result branches do.
	 */
	public void opencropimagefragment(String picturePaths)
	{
		Intent nv=new Intent(ParentProfileActivity.this,CropActivity.class);
        nv.putExtra("filepath", picturePaths);
        nv.putExtra("mediafrom", mediatype);
        
        startActivity(nv);
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Only the instance recorded in context clears the statics, so destroying an older
		// instance leaves a newer one's picture view in place.
		if (context == this) {
			context = null;
			imageview_parent_picture_profile = null;
		}
		super.onDestroy();
	}

	/**
	 * This reaches the picture through the static field, so nothing is loaded unless a live
	 * instance has set it. Unlike onCreate, it does not resize the image.
	 */
	public static void changeprofileimage()
	{
		if(imageview_parent_picture_profile != null && !SingleTon.getProfilePicture().equals("")){
			Picasso.get().load(SingleTon.getProfilePicture())
					.placeholder(R.drawable.noprofileimage)
					.into(imageview_parent_picture_profile);
		}
	}

	/**
	 * Parses a child-info response: only type "1" is handled, and any other type does nothing.
	 */
	public void getJsonResponse(String getJsonString)
	{
		 System.out.println("response " + getJsonString);
		JSONObject parentChildJsonResponse,getEventChildJsonRecord;
		JSONArray studentkeys,studentvalues;
		ArrayList<String> secondcolume=new ArrayList<>();
		ArrayList<String> firstcolume=new ArrayList<>();
		// Any parse error is caught before openChildInfo runs, so a malformed response shows no
		// dialog and no partial data.
		try {
			parentChildJsonResponse = new JSONObject(getJsonString);
			String type = parentChildJsonResponse.getString("type");
			if(type.equals("1")){
				JSONArray  jsonArrayrecords=parentChildJsonResponse.getJSONArray("record");
				// Keys and values from all records are appended to the same two lists, so they
				// pair up only by position across records.
				for(int counterEvent=0;counterEvent<jsonArrayrecords.length();counterEvent++)
				{
					getEventChildJsonRecord = new JSONObject(jsonArrayrecords.get(counterEvent).toString());
					studentkeys = getEventChildJsonRecord.getJSONArray("student_keys");
					for(int j=0;j<studentkeys.length();j++)
					{
						// Each array entry is an object whose label sits under the key "1". For
						// example, student_keys [{"1":"Roll"}] and student_values [{"1":"12"}]
						// give firstcolume ["Roll"] and secondcolume ["12"].
						JSONObject jj= new JSONObject(studentkeys.get(j).toString());
						firstcolume.add(jj.getString("1").toString());
					}
					studentvalues = getEventChildJsonRecord.getJSONArray("student_values");
					for(int j=0;j<studentvalues.length();j++)
					{	
						JSONObject jj= new JSONObject(studentvalues.get(j).toString());
						secondcolume.add(jj.getString("1").toString());
					}					
				}
				openChildInfo(firstcolume,secondcolume);
			}
				
		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	/**
	 * Builds the dialog around an empty FrameLayout, then inflates the child-info layout into that
	 * container after the dialog is created.
	 */
	private void openChildInfo(ArrayList<String> firstcolume, ArrayList<String> secondcolume) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ParentProfileActivity.this)
				.setTitle(ParentSingleTon.getSelectedStudentName());
		FrameLayout framelayout=new FrameLayout(this);
		builder.setView(framelayout);
		final AlertDialog alertDialog=builder.create();

		// Inflating with the FrameLayout as root attaches the layout and returns the FrameLayout,
		// so findViewById on it finds the list and close button.
		View view1=alertDialog.getLayoutInflater().inflate(R.layout.show_childinfo,framelayout);
		ListView listview_report=(ListView)view1.findViewById(R.id.childinfo_list);
		// The adapter is kept in a field and shows firstcolume and secondcolume row by row.
		adapter = new ParentProfileListAdapter(ParentProfileActivity.this, firstcolume,secondcolume);
		listview_report.setAdapter(adapter);

		Button btnclose = (Button)view1.findViewById(R.id.btn_close);
		// The close button dismisses the dialog it was built in, referenced through the final
		// alertDialog.
		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();

	}
}
