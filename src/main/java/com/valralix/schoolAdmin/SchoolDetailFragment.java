/*
 * Shows the school admin's dashboard: school profile text and student and staff counts read from
 * SchoolAdminSingleTon into views bound in onCreateView. When its URL is non-empty, the logo is
 * loaded with Picasso. Tapping it offers the full-size logo or a gallery pick, and the picked
 * image's file path is resolved through the media store in onActivityResult and sent to
 * CropActivity. onResume reloads the logo from the singleton, while the static refreshfragment
 * rewrites the profile text into the static TextViews, so it depends on onCreateView having run
 * first. The options menu opens the drawer or, for non-demo accounts, adds
 * UpdateSchoolDetailFragment over this one.
 */
package com.valralix.schoolAdmin;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valralix.CropActivity;
import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.valralix.Utility;
import com.squareup.picasso.Picasso;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SchoolDetailFragment extends Fragment {
    /**
     * mediatype is set to "gallery" in onActivityResult just before opencropimagefragment copies
     * it into the "mediafrom" extra.
     */
    String fixedpath,mediatype;
    /**
     * Holds the picked image decoded at one eighth of its width and height in onActivityResult.
     */
    Bitmap myBitmap;
    /**
     * Kept as a field so the catch block in onActivityResult can close the media-store cursor
     * opened in the try block.
     */
    static Cursor cursor;
    /**
     * Address parts are cached here by both onCreateView and refreshfragment, and they are static
     * because refreshfragment is static.
     */
    static String schoolcity, schoolpin, schoolstate, schoolcountry;
    /**
     * Static so refreshfragment can write to them without an instance; each onCreateView
     * overwrites them with the widgets of the newest inflated layout.
     */
    static TextView schoolname, Schoolusername,schoolphoneno, schooladdress, schoolemail, schoolemailm, totalstudent, totalteacher, boys, girl, teachingstaff, nonteachingstaff, schoolcode, active_nonteachingstaff, deactive_nonteachingstaff, active_teachingstaff, deactive_teachingstaff, active_student, deactive_student;
    ImageView schoollogo;
    LinearLayout studentlayout, stafflayout;
    /**
     * school_Logo is the URL shown in schoollogo and schoolBig_Logo the one handed to the
     * full-size viewer; an empty school_Logo hides the logo view.
     */
    String school_Logo,schoolBig_Logo;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_schooladmindashboard, container, false);
        // Without this call the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        schoolname = (TextView) rootView.findViewById(R.id.textView_Schoolname);
        Schoolusername = (TextView) rootView.findViewById(R.id.textView_Schoolusername);
        schoolphoneno = (TextView) rootView.findViewById(R.id.textView_contact);
        schoolemail = (TextView) rootView.findViewById(R.id.textView_email);
        schooladdress = (TextView) rootView.findViewById(R.id.textView_address);
        boys = (TextView) rootView.findViewById(R.id.boys);
        girl = (TextView) rootView.findViewById(R.id.girl);
        totalstudent = (TextView) rootView.findViewById(R.id.totalstudent);
        teachingstaff = (TextView) rootView.findViewById(R.id.teachingstaff);
        nonteachingstaff = (TextView) rootView.findViewById(R.id.nonteachingstaff);
        totalteacher = (TextView) rootView.findViewById(R.id.totalteacher);
        schoolcode = (TextView) rootView.findViewById(R.id.textView_schoolcode);
        active_nonteachingstaff = (TextView) rootView.findViewById(R.id.nonteachingstafftextview_active);
        active_student = (TextView) rootView.findViewById(R.id.studenttextview_active);
        active_teachingstaff = (TextView) rootView.findViewById(R.id.teachingstafftextview_active);
        deactive_nonteachingstaff = (TextView) rootView.findViewById(R.id.nonteachingstafftextview_deactive);
        deactive_student = (TextView) rootView.findViewById(R.id.studenttextview_deactive);
        deactive_teachingstaff = (TextView) rootView.findViewById(R.id.teachingstafftextview_deactive);
        schoollogo = (ImageView) rootView.findViewById(R.id.imageView_school_profile);
        stafflayout = (LinearLayout) rootView.findViewById(R.id.stafflayout);
        studentlayout = (LinearLayout) rootView.findViewById(R.id.studentlayout);



        // Read first so the address line below can join them.
        schoolcity = SchoolAdminSingleTon.getCity_Sadmin();
        schoolpin = SchoolAdminSingleTon.getZipcode_Sadmin();
        schoolstate = SchoolAdminSingleTon.getState_Sadmin();
        schoolcountry = SchoolAdminSingleTon.getCountry_Sadmin();


        //Set data to TextView
        schoolname.setText(SchoolAdminSingleTon.getSchoolname_Sadmin());
        Schoolusername.setText(SchoolAdminSingleTon.getFirstname_Sadmin() +" "+SchoolAdminSingleTon.getLastname_Sadmin());
        schoolphoneno.setText(SchoolAdminSingleTon.getContactNo_Sadmin());
        schoolemail.setText(SchoolAdminSingleTon.getEmail_Sadmin());
        // Joins address, city, state and country with ", " and the pin with "-", e.g. "Street 1",
        // "City", "State", "Country", "12345" gives "Street 1, City, State, Country-12345".
        schooladdress.setText(SchoolAdminSingleTon.getAddress_Sadmin() + ", " + schoolcity + ", " + schoolstate + ", " + schoolcountry + "-" + schoolpin);
        schoolcode.setText(SchoolAdminSingleTon.getSchoolCode_Sadmin());
        // Each count line is a localized label, one space, then the singleton's count.
        boys.setText(getString(R.string.boys) + " " + SchoolAdminSingleTon.getTotalboys_Samdin());
        girl.setText(getString(R.string.girls) + " " + SchoolAdminSingleTon.getTotalgirls_Samdin());
        // Header text takes the form "<studentdetail> (<total> N)", with N the singleton's total
        // student count.
        totalstudent.setText(getActivity().getResources().getString(R.string.studentdetail) + " (" + getResources().getString(R.string.total) + " " + SchoolAdminSingleTon.getTotalstudent_Samdin() + ")");
        teachingstaff.setText(getString(R.string.teaching) + " " + SchoolAdminSingleTon.getTeachingstaff_Samdin());
        nonteachingstaff.setText(getString(R.string.nonteaching) + " " + SchoolAdminSingleTon.getNonteaching_Samdin());
        totalteacher.setText(getActivity().getResources().getString(R.string.staffdetail) + " (" + getResources().getString(R.string.total) + " " + SchoolAdminSingleTon.getTotalstaff_Samdin() + ")");
        active_nonteachingstaff.setText( getString(R.string.nonteaching) + " " + SchoolAdminSingleTon.getTotalNonTeacherActive());
        active_teachingstaff.setText(getString(R.string.teaching) + " " + SchoolAdminSingleTon.getTotalTeacherActive());
        active_student.setText(getString(R.string.student) + " " + SchoolAdminSingleTon.getTotalStudentActive());
        deactive_nonteachingstaff.setText(getString(R.string.nonteaching) + " " + SchoolAdminSingleTon.getTotalNonTeacherDeactive());
        deactive_teachingstaff.setText(getString(R.string.teaching) + " " + SchoolAdminSingleTon.getTotalTeacherDeactive());
        deactive_student.setText(getString(R.string.student) + " " + SchoolAdminSingleTon.getTotalStudentDeactive());
        school_Logo = SchoolAdminSingleTon.getLogo_Sadmin();
        schoolBig_Logo = SchoolAdminSingleTon.getLogoBig_Sadmin();
        System.out.println("schoolLogo " + school_Logo);

        // A non-empty URL is loaded scaled to 100 by 100 pixels; an empty one removes the view
        // from layout with GONE.
        if (!school_Logo.equals("")) {
            Picasso.get().load(school_Logo).resize(100, 100).into(schoollogo);
        } else {

            schoollogo.setVisibility(View.GONE);
        }
        schoollogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resets the student-image flag in SingleTon before any choice is made, so the
                // value is false whatever the user picks.
                SingleTon.setChangeStudentImage(false);
                // Item order sets the "which" value: 0 opens the full-size logo, 1 opens the
                // gallery.
                String[] items = {getResources().getString(R.string.viewimage),
                        getResources().getString(R.string.Gallery)};
                new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                performImgPicAction(which, dialog);

                            }

                            private void performImgPicAction(int which,
                                                             DialogInterface dialog) {

                                Intent in1 = new Intent();
                                // A fresh Intent replaces the empty one created above, so in1 only
                                // carries data in this branch.
                                if (which == 0)// view full-size logo
                                {
                                    in1 = new Intent(getActivity(), Full_Image_Profile_school.class);
                                    // The viewer receives the big logo URL and an empty student
                                    // URL.
                                    in1.putExtra("schoolurl",schoolBig_Logo);
                                    in1.putExtra("studenturl","");
                                    in1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in1);
                                } else if (which == 1) { //gallery

                                    String[] requestStoragePermission = new String[]{permission.WRITE_EXTERNAL_STORAGE};

                                    // The picker opens only when Utility.checkPermissionsStorage
                                    // returns true; otherwise this tap ends without opening
                                    // anything.
                                    if (Utility.checkPermissionsStorage(getActivity(), requestStoragePermission)
                                    )
                                    {
                                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // Request code 1 is the value onActivityResult checks to
                                        // recognize this pick.
                                        startActivityForResult(Intent.createChooser(i,getResources().getString(R.string.selectlogo)), 1);
                                    }

                                } else if (which == 2) {
                                    dialog.dismiss();
                                }
                            }

                        }).setTitle(getString(R.string.chooseimagesource))
                        .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // menu.clear removes items added earlier, so only the schooldetail menu shows while this
        // fragment is active.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear();
        menuInflater.inflate(R.menu.schooldetail, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_home:
                // Opens the drawer through a static call on SchoolAdminActivity, with no reference
                // to the host activity.
                SchoolAdminActivity.opendrawer();
                break;

            case R.id.update_cheque:
                // The stored "demo_flag" value "1" marks a demo account, which gets a toast
                // instead of the edit screen.
                if(!SingleTon.getshareprefrence(getActivity(),"demo_flag").equals("1")) {
                    // The tag lookup stops a second update fragment being added on repeated taps.
                    // add plus hide keeps this fragment alive, and the back stack entry shows it
                    // again when the user presses back.
                    if (getFragmentManager().findFragmentByTag(UpdateSchoolDetailFragment.class.getName())==null) {
                        getActivity().getFragmentManager().beginTransaction()
                                .add(R.id.frame_container, new UpdateSchoolDetailFragment(), UpdateSchoolDetailFragment.class.getName()).hide(this).addToBackStack(null)
                                .commit();
                    }
                }else {
                    Toastmessage.toastMessage(getActivity(),getString(R.string.cantupdatethisisademoaccount));
                }
                break;

        }
        // Every item, handled or not, also goes to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so it can be called without an instance; it writes to the static views from the most
     * recent onCreateView, which must already have run. Only name, admin name, phone, email and
     * address are refreshed; counts and logo keep their old values.
     */
    public static void refreshfragment() {

        schoolcity = SchoolAdminSingleTon.getCity_Sadmin();
        schoolpin = SchoolAdminSingleTon.getZipcode_Sadmin();
        schoolstate = SchoolAdminSingleTon.getState_Sadmin();
        schoolcountry = SchoolAdminSingleTon.getCountry_Sadmin();
        //Set data to TextView
        schoolname.setText(SchoolAdminSingleTon.getSchoolname_Sadmin());
        Schoolusername.setText(SchoolAdminSingleTon.getFirstname_Sadmin() +" "+SchoolAdminSingleTon.getLastname_Sadmin());
        schoolphoneno.setText(SchoolAdminSingleTon.getContactNo_Sadmin());
        schoolemail.setText(SchoolAdminSingleTon.getEmail_Sadmin());
        schooladdress.setText(SchoolAdminSingleTon.getAddress_Sadmin() + ", " + schoolcity + ", " + schoolstate + ", " + schoolcountry + "-" + schoolpin);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only for the gallery request (code 1) with RESULT_OK and non-null data; a cancelled
        // pick does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();
                // The DATA column holds the image's file-system path, which CropActivity receives
                // as a plain path string.
                String[] filePath = {MediaStore.Images.Media.DATA};
                cursor = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                cursor.moveToFirst();

                // If the column is missing, getColumnIndex returns -1 and getString throws, which
                // lands in the catch block with a toast.
                int cs = cursor.getColumnIndex(filePath[0]);

                String fictPath = cursor.getString(cs);


                cursor.close();
                // A null path makes the File constructor throw NullPointerException, which is also
                // handled by the catch block.
                File file = new File(fictPath);

                // If the path points to no existing file, the method ends silently with no toast.
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // inSampleSize 8 divides each dimension by 8, so a 4000x3000 image decodes as
                    // 500x375, one sixty-fourth of the pixels.
                    options.inSampleSize = 8;

                    myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    mediatype = "gallery";

                    // CropActivity is given the full path, not myBitmap, so it reads the file
                    // itself.
                    opencropimagefragment(file.getAbsolutePath());

                }

            } catch (Exception e) {
                // Closes the cursor if the failure came after the query, then reports the generic
                // error string.
                if (cursor != null) cursor.close();
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts CropActivity with three extras: the file path, the media source from mediatype, and
     * the login type "schoolAdmin". mediatype must already be set before this runs.
     */
    private void opencropimagefragment(String fictPath) {
        Intent in1 = new Intent(getActivity(), CropActivity.class);
        in1.putExtra("filepath", fictPath);
        in1.putExtra("mediafrom", mediatype);
        in1.putExtra("login","schoolAdmin");
        startActivity(in1);
    }

    /**
     * Re-reads both logo URLs each time the fragment resumes, for example when returning from
     * CropActivity or the viewer. Unlike onCreateView, it also sets the view back to VISIBLE when
     * a URL is present.
     */
    @Override
    public void onResume() {
        super.onResume();
        school_Logo = SchoolAdminSingleTon.getLogo_Sadmin();
        schoolBig_Logo = SchoolAdminSingleTon.getLogoBig_Sadmin();
        System.out.println("schoolLogo " + school_Logo);
        if (!school_Logo.equals("")) {
            schoollogo.setVisibility(View.VISIBLE);
            Picasso.get().load(school_Logo).resize(100, 100).into(schoollogo);
        } else {

            schoollogo.setVisibility(View.GONE);
        }

    }

    /**
     * Collects every permission in the array that is not granted and returns true only if none are
     * missing. When any are missing, it always returns false, even after requesting them, because
     * the grant arrives later through the activity's result callback with request code 99.
     */
    public boolean checkPermissions(String[] permissions, int permsRequestCode) {

        int result;

        boolean ischeck = true;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getActivity(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
                ischeck = false;
            }
        }

        if (!ischeck) {
            // Copies the missing permissions into an array in their original order for
            // requestPermissions.
            String[] ds =new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                ds[i]=listPermissionsNeeded.get(i);
            }
            // The rationale checks always test storage and camera, whatever array is passed in.
            // Storage and camera both true requests the missing set, storage true but camera false
            // reports "Camera" as declined, and storage false reports "Storage".
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    permission.WRITE_EXTERNAL_STORAGE)) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        permission.CAMERA))
                {
                    ActivityCompat.requestPermissions(getActivity(), ds, 99);
                }else
                {
                    String permisionverify="Camera";
                    Utility.permissionPermanentlyDeclined(getActivity(),permisionverify);
                }

            } else {

                String permisionverify="Storage";
                Utility.permissionPermanentlyDeclined(getActivity(),permisionverify);
            }
            return false;
        } else {

            return true;
        }
    }

}
