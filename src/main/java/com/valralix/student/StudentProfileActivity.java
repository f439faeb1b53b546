/*
 * Shows the logged-in student's profile from values held in SingleTon, loads the profile picture
 * and school logo with Picasso, and opens full-screen image views when either is tapped. onCreate
 * fills every view once. onActivityResult turns a gallery pick (request code 2) or a camera result
 * (request code 1) into a file path and a media type, and opencropimagefragment hands both to
 * CropActivity. The static context and imageview_profile are shared with the static
 * changeprofileimage, and onDestroy clears them only when the instance being destroyed is the one
 * they point to.
 */
package com.valralix.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.CropActivity;
import com.valralix.Full_Image_Profile;
import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;
import com.utility.CircularImageView;
import com.utility.SingleTon;

import java.io.File;

public class StudentProfileActivity extends BaseActivity {
    /**
     * Path passed to the crop screen when a camera result (request code 1) arrives.
     */
    String fixedpath;
    /**
     * Static so the static changeprofileimage() can reach it without an instance; it holds the
     * view from the most recently created instance while that instance is alive.
     */
    static CircularImageView imageview_profile;
    /**
     * Decoded from the picked gallery file just before the crop screen is opened.
     */
    Bitmap myBitmap;
    /**
     * Either "gallery" or "camera"; it must be set before opencropimagefragment runs, because that
     * method reads it into the intent.
     */
    String mediatype;
    /**
     * Closed on the normal path right after the path is read, and again in the catch block if an
     * exception left it open.
     */
    static Cursor cursor;
    static Context context;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(SingleTon.getloginProflename());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));

        // Overwritten on every onCreate, so it refers to the latest instance until that instance is destroyed.
        context = this;

        TextView textView_roll = (TextView) findViewById(R.id.textView_studentproilerollnumber);
        TextView textView_name = (TextView) findViewById(R.id.textView_studentprofile_name);
        TextView textView_loginid = (TextView) findViewById(R.id.textView_studentprofile_loginid);
        imageview_profile = (CircularImageView) findViewById(R.id.imageView_studentprofile_profile);
        ImageView imageview_altprofil = (ImageView) findViewById(R.id.imageView_studentprofile_schoollogo);
        TextView textView_Dob = (TextView) findViewById(R.id.textView_studentrprofile_dateofbirth);
        TextView textView_fathername = (TextView) findViewById(R.id.textView_studentprofile_fathername);
        TextView textView_mothername = (TextView) findViewById(R.id.textView_studentprofile_mothername);
        TextView textView_contact = (TextView) findViewById(R.id.textView_studentprofile_contact);
        TextView textView_email = (TextView) findViewById(R.id.textView_studentprofile_email);
        TextView textView_address = (TextView) findViewById(R.id.textView_studentprofile_address);
        TextView textView_Caddress = (TextView) findViewById(R.id.textView_studentprofile_Caddress);
        TextView textView_class = (TextView) findViewById(R.id.textView_studentprofile_class);
        TextView textView_studentrschoolname = (TextView) findViewById(R.id.textView_studentprofile_schoolname);

        try {
            // An empty URL skips loading, so the view keeps whatever the layout shows; any
            // exception in this block is printed and the text fields below are still filled.
            if (!SingleTon.getProfilePicture().equals("")) {
                Picasso.get().load(SingleTon.getProfilePicture()).placeholder(R.drawable.noprofileimage).resize(100, 100).into(imageview_profile);
            }

            if (!SingleTon.getSchoolImgThumbnail().equals("")) {
                Picasso.get().load(SingleTon.getSchoolImgThumbnail()).placeholder(R.drawable.noprofileimage).resize(100, 100).into(imageview_altprofil);
                // The tap listener is attached only when a thumbnail exists, and it passes the
                // full logo URL rather than the thumbnail, with an empty student URL.
                imageview_altprofil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentProfileActivity.this, Full_Image_Profile_school.class);
                        intent.putExtra("schoolurl", SingleTon.getStschoollogo());
                        intent.putExtra("studenturl", "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        imageview_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StudentProfileActivity.this, Full_Image_Profile.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        textView_fathername.setText(SingleTon.getStudentfathername());
        textView_mothername.setText(SingleTon.getStudentmothername());
        textView_contact.setText(SingleTon.getStudentcontact());
        textView_email.setText(SingleTon.getStudentemail());
        // The resource text and the roll number are joined with no separator, unlike the address
        // lines below, which add a space.
        textView_roll.setText(getResources().getString(R.string.rollno) + SingleTon.getStudentrollnumber());
        textView_class.setText(SingleTon.getclassname() + " " + SingleTon.getsectionname());
        textView_studentrschoolname.setText(SingleTon.getStudentschoolname());
        textView_address.setText(getString(R.string.permanentaddress)+" " + SingleTon.getStudentaddressl());
        textView_Caddress.setText(getString(R.string.Corrsaddress)+" " + SingleTon.getStStudentCaddress());
        textView_loginid.setText(SingleTon.getStudentloinid());
        textView_name.setText(SingleTon.getloginProflename());
        // With no date of birth the view is made INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (!SingleTon.getDob().equals("")) {
            textView_Dob.setText(getResources().getString(R.string.dob) + SingleTon.getDob());
        } else {
            textView_Dob.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home/up arrow enabled in onCreate, closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Without this check, destroying an older instance after a newer one was created would
        // null the newer instance's view and context, and changeprofileimage would stop updating
        // it.
        if (context == this) {
            context = null;
            imageview_profile = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the gallery pick; a null intent skips this branch, and it falls
        // through the camera check too because the codes differ.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();
                // Asks the content resolver for the file-system path column of the picked image
                // and reads it from the first row.
                String[] filePath = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(selectedImage, filePath, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                File targetLocation = new File(picturePath);
                // If the path does not point to an existing file, nothing further happens and no
                // message is shown.
                if (targetLocation.exists()) {
                    myBitmap = BitmapFactory.decodeFile(targetLocation.getAbsolutePath());
                    mediatype = "gallery";
                    opencropimagefragment(targetLocation.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            mediatype = "camera";
            opencropimagefragment(fixedpath);
        }
    }


    /**
     * Starts CropActivity with the path under "filepath" and the current mediatype under
     * "mediafrom", so the caller must set mediatype first.
     */
    public void opencropimagefragment(String path) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("filepath", path);
        intent.putExtra("mediafrom", mediatype);
        startActivity(intent);
    }

    /**
     * Reloads the stored picture into the latest instance's view, without the 100x100 resize used
     * in onCreate; it does nothing when the URL is empty or no instance is alive.
     */
    public static void changeprofileimage() {
        if (imageview_profile != null && !SingleTon.getProfilePicture().equals("")) {
            Picasso.get().load(SingleTon.getProfilePicture()).placeholder(R.drawable.noprofileimage).into(imageview_profile);
        }
    }

}
