/*
 * Shows the logged-in teacher's profile. Each field is filled from a value held in SingleTon, and
 * most fields fall back to a "not available" string when their value is empty. The avatar and
 * school logo load through Picasso, and tapping either image opens a full-screen viewer. A gallery
 * pick (request 2) or camera capture (request 1) comes back through onActivityResult and is passed
 * on to CropActivity as a file path plus a source label. A static reference to the avatar view
 * lets changeprofileimage reload it from outside while an instance is alive. onDestroy clears that
 * reference only when it belongs to the instance being destroyed.
 */
package com.valralix.teacher;

import android.app.Activity;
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
import java.net.URL;

public class TeacherProfileActivity extends BaseActivity {
    /**
     * These static fields are shared by all instances. context records which instance set
     * imageview_profile, so onDestroy can tell whether the static view is its own.
     */
    static Context context;
    static CircularImageView imageview_profile;
    Bitmap myBitmap;
    static Cursor cursor;
    URL url;
    /**
     * mediatype and fixedpath must be set before opencropimagefragment runs, because they become
     * the source label and, for camera results, the file path sent to the crop screen.
     */
    String surl, sfile, mediatype, fixedpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherprofile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(SingleTon.getloginProflename());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
        // This must run before the static view is assigned, so that the ownership check in
        // onDestroy matches this instance.
        context = this;
        imageview_profile = (CircularImageView) findViewById(R.id.imageView_teacherprofile_profile);
        ImageView imageview_Schoollogo = (ImageView) findViewById(R.id.imageView_teacherprofile_schoollogo);
        TextView textview_Teachername = (TextView) findViewById(R.id.textView_teacherprofile_name);
        TextView textview_Schoolname = (TextView) findViewById(R.id.textView_teacherprofile_schoolname);
        TextView textview_dob = (TextView) findViewById(R.id.textView_teacherprofile_dateofbirth);
        TextView empid = findViewById(R.id.empid);
        TextView staffcategory = findViewById(R.id.staffcategory);
        TextView teacherType = findViewById(R.id.TeacherType);
        TextView designation = findViewById(R.id.Designation);
        TextView qualfication = findViewById(R.id.Qualitfication);
        TextView experience = findViewById(R.id.Experience);
        TextView joiningDate = findViewById(R.id.Joiningdate);
        TextView basicSalary = findViewById(R.id.BasicSalary);
        TextView relations = findViewById(R.id.Relations);
        TextView contact = findViewById(R.id.Contactno);
        TextView email = findViewById(R.id.emailId);
        TextView address = findViewById(R.id.address);
        // Calling equals on a null getter result throws a NullPointerException. The catch logs it
        // and skips the rest of the image setup, while the text fields below still fill.
        try {
            if (!SingleTon.getProfilePicture().equals("")) {
                final String studenturl = SingleTon.getProfilePicture();
                Picasso.get().load(studenturl).placeholder(R.drawable.noprofileimage).into(imageview_profile);
            }
            if (!SingleTon.getSchoolImgThumbnail().equals("")) {
                final String schoolurl = SingleTon.getSchoolImgThumbnail();
                Picasso.get().load(schoolurl).placeholder(R.drawable.noprofileimage).into(imageview_Schoollogo);

                imageview_Schoollogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent iimg = new Intent(TeacherProfileActivity.this, Full_Image_Profile_school.class);
                        // The viewer receives the URL from getStschoollogo, not the thumbnail URL
                        // loaded above, along with an empty studenturl extra.
                        iimg.putExtra("schoolurl", SingleTon.getStschoollogo());
                        iimg.putExtra("studenturl", "");
                        iimg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(iimg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This listener is set outside the try, so the avatar stays tappable even if image loading
        // threw. It clears SingleTon's change-image flag before opening the viewer.
        imageview_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleTon.setChangeStudentImage(false);
                Intent iimg = new Intent(TeacherProfileActivity.this, Full_Image_Profile.class);
                iimg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iimg);
            }
        });
        textview_Teachername.setText(SingleTon.getloginProflename());
        textview_Schoolname.setText(SingleTon.getTecherchoolname());
        // Unlike the other fields, an empty date of birth hides its view completely instead of
        // showing the NA text.
        if (!SingleTon.getDob().equals("")) {
            textview_dob.setText(SingleTon.getDob());
        } else {
            textview_dob.setVisibility(View.GONE);
        }

        if (!SingleTon.getStTeacher_emp_id().equals(""))
            empid.setText(SingleTon.getStTeacher_emp_id());
        else
            empid.setText(getString(R.string.NA));

        // The staff type "T" in any case maps to teaching staff, and any other non-empty code maps
        // to non-teaching. For example, "t" gives TeachingStaff and "N" gives NonTeachingStaff.
        if (!SingleTon.getStTeacher_staff_type().equals("")) {
            if (SingleTon.getStTeacher_staff_type().equalsIgnoreCase("T"))
                staffcategory.setText(getResources().getString(R.string.TeachingStaff));
            else
                staffcategory.setText(getResources().getString(R.string.NonTeachingStaff));
        } else
            staffcategory.setText(getString(R.string.NA));
        if (!SingleTon.getStTeacher_ttype().equals(""))
            teacherType.setText(SingleTon.getStTeacher_ttype());
        else
            teacherType.setText(getString(R.string.NA));
        if (!SingleTon.getStTeacher_designation().equals(""))
            designation.setText(SingleTon.getStTeacher_designation());
        else
            designation.setText(getString(R.string.NA));

        if (!SingleTon.getStTeacher_qualification().equals(""))
            qualfication.setText(SingleTon.getStTeacher_qualification());
        else
            qualfication.setText(getString(R.string.NA));

        if (!SingleTon.getStTeacher_experience().equals(""))
            experience.setText(SingleTon.getStTeacher_experience());
        else
            experience.setText(getString(R.string.NA));

        if (!SingleTon.getStTeacher_doj().equals(""))
            joiningDate.setText(SingleTon.getStTeacher_doj());
        else
            joiningDate.setText(getString(R.string.NA));

        if (!SingleTon.getStTeacher_salary().equals(""))
            basicSalary.setText(SingleTon.getStTeacher_salary());
        else
            basicSalary.setText(getString(R.string.NA));

        // This line is shown when either value is non-empty. The relative code S, W or D becomes
        // S/O, W/O or D/O, and any other code gives no prefix. Two spaces then follow, then the
        // relation or NA. For example, code "W" with an empty relation gives "W/O  " followed by
        // the NA string.
        if (!SingleTon.getStTeacher_relation().equals("") || !SingleTon.getStTeacher_relative().equals("")) {
            relations.setText((SingleTon.getStTeacher_relative().equalsIgnoreCase("S") ? "S/O" : SingleTon.getStTeacher_relative().equalsIgnoreCase("W") ? "W/O" : SingleTon.getStTeacher_relative().equalsIgnoreCase("D") ? "D/O" : "") +
                    "  " + (SingleTon.getStTeacher_relation().equalsIgnoreCase("") ? ((getString(R.string.NA))) : SingleTon.getStTeacher_relation()));
        } else
            relations.setText(getString(R.string.NA));
        if (!SingleTon.getTechercontact().equals(""))
            contact.setText(SingleTon.getTechercontact());
        else
            contact.setText(getString(R.string.NA));
        if (!SingleTon.getTecheremail().equals(""))
            email.setText(SingleTon.getTecheremail());
        else
            email.setText(getString(R.string.NA));
        if (!SingleTon.getTecheraddress().equals(""))
            address.setText(SingleTon.getTecheraddress());
        else
            address.setText(getString(R.string.NA));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item finishes the screen, not only the home/up button.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static fields. Clearing them only when
        // they point at this instance avoids nulling the newer view while still dropping
        // references to this one.
        if (context == this) {
            context = null;
            imageview_profile = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A gallery result also needs a non-null intent, because its data URI is the only way to
        // find the file.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != intent) {
            try {

                Uri selectedImage = intent.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // This asks the content resolver for the DATA column, which holds the file path.
                // If the query returns null, moveToFirst throws, and the catch below shows the
                // error toast.
                cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                cursor.moveToFirst();

                // getColumnIndex returns -1 when the column is absent. getString then throws, and
                // the failure ends in the same toast.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);
                cursor.close();

                File file = new File(imagePath);

                // If the path does not exist on disk, the result is dropped silently: no crop
                // screen opens and no toast appears.
                if (file.exists()) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 8 decodes at one eighth of the width and height, so a
                    // 4000x3000 image becomes 500x375, or 1/64 of the pixels.
                    options.inSampleSize = 8;

                    myBitmap = BitmapFactory.decodeFile(file
                            .getAbsolutePath(), options);

                    mediatype = "gallery";


                    // The crop screen receives the absolute path, not the decoded bitmap.
                    opencropimagefragment(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();


            } finally {
                // This closes the cursor when an exception skipped the close call above. An
                // already closed cursor is left alone.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }


        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // A camera result carries no intent check and no existence check. The crop screen is
            // handed whatever fixedpath currently holds.
            mediatype = "camera";

            opencropimagefragment(fixedpath);

        }

    }

    /**
     * Starts CropActivity without waiting for a result, passing the path as "filepath" and the
     * current mediatype as "mediafrom". mediatype must therefore be assigned before this call, as
     * both branches of onActivityResult do.
     */
    public void opencropimagefragment(String imagepath) {
        Intent icrop = new Intent(TeacherProfileActivity.this, CropActivity.class);
        icrop.putExtra("filepath", imagepath);
        icrop.putExtra("mediafrom", mediatype);
        startActivity(icrop);


    }

    /**
     * Reloads the avatar from SingleTon's current URL. An empty URL leaves the current image as it
     * is. Nothing is loaded unless a live instance has set imageview_profile.
     */
    public static void changeprofileimage() {

        if (imageview_profile != null && !SingleTon.getProfilePicture().equals("")) {
            final String studenturl = SingleTon.getProfilePicture();
            Picasso.get().load(studenturl).placeholder(R.drawable.noprofileimage).into(imageview_profile);
        }

    }


}
