/*
 * Records a visitor at the school. A form collects name, contact, email, address, purpose, time in
 * and an optional photo, and a switch sets the visit as either to a staff member ("E") or to a
 * student ("S"). Class, section and staff choices come from lists held in SingleTon. Picking a
 * section sends a web request, and getJsonStuResponse fills the student spinner from a JSON reply.
 * Submit maps each chosen name to its id by list position, checks the fields in order and posts
 * everything through HitjsonPostfiledata; getJsonResponse shows the outcome, getJsonResult turns a
 * visitor-list reply into static arrays for ViewPRMDetailsFragment, and reset() swaps in a fresh
 * fragment.
 */
package com.valralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.Utility;
import com.utility.FileProvider;
import com.utility.HitJsonWebService;
import com.utility.HitjsonPostfiledata;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRMFragment extends Fragment {

    View rootView;

    EditText vname, vcontact, vemail, vaddress, vpurporse, vtimein;
    ImageView vimage;
    Button submit, clear;
    Switch visit_whom;
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    String currentTime, amPm;
    int currentHour, currentMinute;

    /**
     * These are static, so every PRMFragment shares them and they outlive reset(). fixedpath holds
     * the camera output path from the moment the camera is launched until onActivityResult reads
     * it back.
     */
    static String action, schoolid, userid, visit_id, classid, sectionid, st_msgtag,
            st_postfilename, fixedpath;
    static int start;
    /**
     * Cursor for the gallery lookup in onActivityResult, closed there once the file path has been
     * read.
     */
    static Cursor c;

    /**
     * Parallel lists filled by getJsonResult, where index i in each list describes the same
     * visitor record. All five are cleared together before each parse, so they keep the same
     * length.
     */
    static ArrayList<String> visitorIdArray = new ArrayList<String>();
    static ArrayList<String> visitorNameArray = new ArrayList<String>();
    static ArrayList<String> visitorContactArray = new ArrayList<String>();
    static ArrayList<String> visitorTimeInArray = new ArrayList<String>();
    static ArrayList<String> visitorImageArray = new ArrayList<String>();

    /**
     * Empty until a photo is picked or taken. It is sent as-is with the upload, and reset() clears
     * it back to empty.
     */
    static String st_postfilepath = "";

    String string_vname, string_vcontact, string_vemail, string_vaddress, string_vpurporse, string_vtimein,
            string_visitWhom;

    LinearLayout staffLayout, studentLayout;
    Spinner staffSpinner, classSpinner, sectionSpinner, studentSpinner;
    /**
     * Each name list pairs with the id list below it, and a name's position gives its matching id
     * at submit. The staff and class pairs are replaced in onCreateView by lists from SingleTon,
     * the section pair by lists from the multimaps, and getJsonStuResponse refills the student
     * pair in place.
     */
    ArrayList<String> staffNameArrayList = new ArrayList<String>();
    ArrayList<String> staffIdArrayList = new ArrayList<String>();
    ArrayList<String> classNameArrayList = new ArrayList<String>();
    ArrayList<String> classIdArrayList = new ArrayList<String>();
    ArrayList<String> sectionNameArrayList = new ArrayList<String>();
    ArrayList<String> sectionIdArrayList = new ArrayList<String>();
    ArrayList<String> studentNameArrayList = new ArrayList<String>();
    ArrayList<String> studentIdArrayList = new ArrayList<String>();
    /**
     * Keyed by class name, each key maps to that class's section names or section ids in matching
     * order, so one position picks the same section in both maps.
     */
    MultiMap multiMap_section_name = new MultiValueMap();
    MultiMap multiMap_section_id = new MultiValueMap();
    Set<String> keys_sectionName;
    Set<String> keys_sectionId;
    Set<String> keys_studentName;
    Set<String> keys_studentId;
    /**
     * Spinner callbacks keep only the names; the id fields are worked out from those names when
     * submit is pressed.
     */
    static String selectedStaffName = null;
    static String selectedStaffId = null;
    static String selectedClassName = null;
    static String selectedClassId = null;
    static String selectedSectionName = null;
    static String selectedSectionId = null;
    static String selectedStudentName = null;
    static String selectedStudentId = null;
    /**
     * Holds the last JSON array parsed, either the visitor "data" array or the "student" array;
     * each parse overwrites it.
     */
    JSONArray dataJsonArray;
    String usertype;

    public PRMFragment() {
        // The login type is read when the fragment object is built, not when its view is created.
        usertype = SingleTon.getLoginType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_prm, container, false);
        // This is needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        // references ...
        vname = (EditText) rootView.findViewById(R.id.visitor_name);
        vcontact = (EditText) rootView.findViewById(R.id.visitor_contact);
        vemail = (EditText) rootView.findViewById(R.id.visitor_email);
        vaddress = (EditText) rootView.findViewById(R.id.visitor_address);
        vpurporse = (EditText) rootView.findViewById(R.id.visitor_purpose);
        vtimein = (EditText) rootView.findViewById(R.id.visitor_timein);

        vimage = (ImageView) rootView.findViewById(R.id.visitor_img);

        submit = (Button) rootView.findViewById(R.id.submit_visitor);
        clear = (Button) rootView.findViewById(R.id.clear_visitor);
        visit_whom = (Switch) rootView.findViewById(R.id.visit_whom);

        staffLayout = (LinearLayout) rootView.findViewById(R.id.staff_layout);
        studentLayout = (LinearLayout) rootView.findViewById(R.id.stu_layout);

        staffSpinner = (Spinner) rootView.findViewById(R.id.visitor_spinnerstaff);
        classSpinner = (Spinner) rootView.findViewById(R.id.visitor_spinnerclass);
        sectionSpinner = (Spinner) rootView.findViewById(R.id.visitor_spinnersection);
        studentSpinner = (Spinner) rootView.findViewById(R.id.visitor_spinnerstudent);

        // us this to display or hide layouts ...
        // idea: switch to choose between staff and student
        visit_whom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    string_visitWhom = "E";
                    staffLayout.setVisibility(View.VISIBLE);
                    studentLayout.setVisibility(View.GONE);
                } else {
                    string_visitWhom = "S";
                    staffLayout.setVisibility(View.GONE);
                    studentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        action = "newVisitor";

        // if switch is checked
        if (visit_whom.isChecked()) {
            string_visitWhom = "E";
            staffLayout.setVisibility(View.VISIBLE);
            studentLayout.setVisibility(View.GONE);
        } else {
            string_visitWhom = "S";
            staffLayout.setVisibility(View.GONE);
            studentLayout.setVisibility(View.VISIBLE);
        }

        if (string_visitWhom.equals("E")) {
            staffLayout.setVisibility(View.VISIBLE);
            studentLayout.setVisibility(View.GONE);
        } else if (string_visitWhom.equals("S")) {
            staffLayout.setVisibility(View.GONE);
            studentLayout.setVisibility(View.VISIBLE);
        }

        // fetch stored login, class and staff data ...
        schoolid = SingleTon.getTeacherSchoolId();
        userid = SingleTon.getloginid();
        classNameArrayList = SingleTon.getTeacherArray();
        classIdArrayList = SingleTon.getTeacherclassidArray();
        staffNameArrayList = SingleTon.getStaffName_arraylist();
        staffIdArrayList = SingleTon.getStaffId_arraylist();

        System.out.println("chhchchc <><> " + staffIdArrayList);

        multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
        multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

        keys_sectionName = multiMap_section_name.keySet();
        keys_sectionId = multiMap_section_id.keySet();

        // The time-in box starts at the current time from SingleTon. It cannot take focus, so a
        // tap opens the time picker instead of typing, and the picker parses this text.
        currentTime = SingleTon.currentTime();
        vtimein.setText(currentTime);
        vtimein.setClickable(true);
        vtimein.setFocusable(false);
        vtimein.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    ShowTimePickerFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // staff names ...
        if (!(staffIdArrayList.size() == 0)) {

            // create an array adapter for the spinner ...
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, staffNameArrayList);

            // assigning the array adapter to spinner ...
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            staffSpinner.setAdapter(adapter);
        } else
            staffSpinner.setVisibility(View.GONE);

        // define a listener to get the selected item ...
        staffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes staffNameArrayList, the list the adapter was built from.
                selectedStaffName = staffNameArrayList.get(position).toString();
                Log.i(selectedStaffName, "selected staff");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // class names ...
        if (!(classIdArrayList.size() == 0)) {

            // create an array adapter for the spinner ...
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, classNameArrayList);

            // assigning the array adapter to spinner ...
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // With no class ids the class spinner is hidden, so no class callback runs and no
            // sections or students are loaded.
            classSpinner.setAdapter(adapter);
        } else
            classSpinner.setVisibility(View.GONE);

        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Both lists are read at the same position, so classIdArrayList must be at least
                // as long as classNameArrayList.
                selectedClassName = classNameArrayList.get(position).toString();
                classid = classIdArrayList.get(position).toString();

                Log.i(selectedClassName, "selected class");

                // Sections are looked up by class name. For example, if "5" maps to names [A, B]
                // and ids [11, 12], the section spinner shows A and B, and picking B sets
                // sectionid to 12.
                if (keys_sectionName.contains(selectedClassName)) {

                    // The cast assumes the multimap stores each class's values in an ArrayList.
                    // These references replace the section lists that submit uses for its lookups.
                    sectionNameArrayList = (ArrayList<String>) multiMap_section_name.get(selectedClassName);
                    sectionIdArrayList = (ArrayList<String>) multiMap_section_id.get(selectedClassName);

                    if (!(sectionNameArrayList.size() == 0)) {
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sectionNameArrayList);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sectionSpinner.setAdapter(adapter1);
                    } else
                        sectionSpinner.setVisibility(View.GONE);
                    // A new section listener is set on each class change. It reads the fragment's
                    // section list fields, so it always uses the lists loaded by the latest class
                    // selection.
                    sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectedSectionName = sectionNameArrayList.get(position).toString();
                            sectionid = sectionIdArrayList.get(position).toString();

                            System.out.println("sectionid " + sectionid + "classid " + classid);

                            // Each section selection asks for that class and section's students.
                            // The request carries classid from the latest class pick and sectionid
                            // from this one. With no connection only a toast is shown, and the
                            // student list keeps its old contents.
                            if (InternetConnection.checkinternetconnection(getActivity())) {

                                new HitJsonWebService(PRMFragment.this, getActivity().getString(R.string.tag_list_prm_stu), classid, sectionid).execute();
                            } else {
                                Toast.makeText(getActivity(), "Check Internet Connection!", Toast.LENGTH_SHORT).show();

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // A class with no sections gets empty section and student spinners. The
                    // section name is set to "" and the student name to null, so the earlier
                    // section and student choices are dropped.
                    ArrayList<String> emptyStringArrayList = new ArrayList<String>();

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, emptyStringArrayList);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter1);

                    selectedSectionName = "";
                    studentSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, emptyStringArrayList));
                    selectedStudentName = null;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // seting an alert dialog box on pressing image view ...
        vimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Item 0 is the camera and item 1 is the gallery; performImgPicAction branches on
                // that position.
                final String[] listItems = {
                        getResources().getString(R.string.Camera),
                        getResources().getString(R.string.Gallery)};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setItems(listItems, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performImgPicAction(which, dialog);
                    }

                    private void performImgPicAction(int which, DialogInterface dialog) {

                        Intent intent = new Intent();
                        if (which == 0) {
                            // The camera starts only when the permission check returns true. The
                            // photo goes to a new file under ValraLix/profilephoto, named image_
                            // followed by the millisecond clock and .jpg, and the directory is
                            // created first if needed.
                            if (Utility.checkPermissionsCameraStorage(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                File photoStorageDir = new File(
                                        Environment
                                                .getExternalStorageDirectory().getPath()
                                                + File.separator
                                                + "ValraLix/profilephoto");
                                // Create directory if it does not exist.

                                if (!photoStorageDir.exists()) {
                                    photoStorageDir.mkdirs();
                                }
                                intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);

                                // The path is stored in the static fixedpath because the camera
                                // hands back no path. onActivityResult reads the photo from here
                                // for request 1.
                                fixedpath = Environment
                                        .getExternalStorageDirectory()
                                        .getPath()
                                        + File.separator
                                        + "ValraLix/profilephoto"
                                        + File.separator + "image_"
                                        + System.currentTimeMillis() + ".jpg";

                                File file = new File(fixedpath);
                                // The camera app gets a content URI from the app's provider, whose
                                // authority is the package name plus ".provider", rather than a
                                // raw file path.
                                Uri outputFileUri = FileProvider.getUriForFile(
                                        getActivity(),
                                        getActivity().getApplicationContext().getPackageName() + ".provider",
                                        file);

                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        outputFileUri);
                                // Request code 1 marks a camera result in onActivityResult.
                                startActivityForResult(intent, 1);
                            }

                        } else if (which == 1) {
                            // Request code 2 marks a gallery pick. The chooser lets the user
                            // decide which app supplies the image, and it only opens when the
                            // storage check returns true.
                            if (Utility.checkPermissionsStorage(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(
                                        Intent.createChooser(
                                                intent,
                                                getResources()
                                                        .getString(
                                                                R.string.selectprofilepicture)),
                                        2);
                            }

                        } else if (which == 2) {

                            dialog.dismiss();
                        }
                    }
                }).setTitle(getResources().getString(R.string.chooseimagesource))
                        .setPositiveButton(
                                getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reset();
            }
        });

        // handle clicking the submit button !!
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each submit reads the fields afresh, so edits made after a failed check are
                // picked up.
                string_vname = vname.getText().toString();
                string_vcontact = vcontact.getText().toString();
                string_vemail = vemail.getText().toString();
                string_vaddress = vaddress.getText().toString();
                string_vpurporse = vpurporse.getText().toString();
                string_vtimein = vtimein.getText().toString();

                System.out.println("time " + string_vtimein);

                action = "newVisitor";

                // find the index and its corresponding  key ...
                int index = classNameArrayList.indexOf(selectedClassName);
                if (index != -1)
                    selectedClassId = classIdArrayList.get(index);
                else
                    selectedClassId = null;

                index = sectionNameArrayList.indexOf(selectedSectionName);
                if (index != -1)
                    selectedSectionId = sectionIdArrayList.get(index);
                else
                    selectedSectionId = null;

                index = studentNameArrayList.indexOf(selectedStudentName);
                if (index != -1)
                    selectedStudentId = studentIdArrayList.get(index);
                else
                    selectedStudentId = null;

                index = staffNameArrayList.indexOf(selectedStaffName);
                if (index != -1)
                    selectedStaffId = staffIdArrayList.get(index);
                else
                    selectedStaffId = null;

                // The type is read again from the switch so that the posted type matches what is
                // on screen.
                if (visit_whom.isChecked()) {
                    string_visitWhom = "E";
                } else {
                    string_visitWhom = "S";
                }


                // A staff visit sends the staff id with "0" for class and section. A student visit
                // sends the student id with the class and section ids found above.
                if (string_visitWhom.equals("E")) {
                    visit_id = selectedStaffId;
                    selectedSectionId = "0";
                    selectedClassId = "0";
                } else if (string_visitWhom.equals("S")) {
                    visit_id = selectedStudentId;
                }

                // The checks run in this order, and only the first failing field gets an error, so
                // nothing is posted until all pass. The contact must be exactly 10 characters,
                // such as "9876543210", and the email must match the platform email pattern, so an
                // empty email is rejected.
                if (string_vname.equals("")) {
                    vname.setError(getString(R.string.Entername));
                } else if (string_vcontact.equals("") || string_vcontact.length() != 10) {
                    vcontact.setError(getString(R.string.Entervalidnumber));
                } else if (!(isValidEmail(string_vemail))) {
                    vemail.setError(getString(R.string.Entervalidemail));
                } else if (string_vaddress.equals("")) {
                    vaddress.setError(getString(R.string.Enteraddress));
                } else if (string_vpurporse.equals("")) {
                    vpurporse.setError(getString(R.string.Enterpurpose));
                } else {

                    // The upload arguments are positional, so their order must match what
                    // HitjsonPostfiledata reads for the upload tag. st_postfilepath is "" when no
                    // photo has been chosen.
                    System.out.println("name " + string_vname +
                            " string_vcontact " + string_vcontact +
                            " string_vemail " + string_vemail +
                            " string_vaddress " + string_vaddress +
                            " string_vpurporse" + string_vpurporse +
                            " time " + string_vtimein +
                            " whom " + string_visitWhom +
                            " visit_id" + visit_id +
                            " selectedClassId " + selectedClassId +
                            " selectedSectionId " + selectedSectionId +
                            " st_postfilepath" + st_postfilepath +
                            " userid " + userid +
                            " action " + action);


                    // post the visitor record ...
                    new HitjsonPostfiledata(PRMFragment.this, getString(R.string.tag_upload_prm)).execute(
                            schoolid,
                            string_vname,
                            string_vcontact,
                            string_vaddress,
                            string_vemail,
                            string_visitWhom,
                            visit_id,
                            selectedClassId,
                            selectedSectionId,
                            string_vtimein,
                            string_vpurporse,
                            userid,
                            st_postfilepath,
                            action);
                }

            }

            // method to validate email!
            private Boolean isValidEmail(String email) {

                // A null email fails; any other string must match the whole platform email
                // pattern.
                if (email == null)
                    return false;
                else {
                    Pattern pattern = Patterns.EMAIL_ADDRESS;
                    return pattern.matcher(email).matches();
                }
            }
        });


        return rootView;

    }

    /**
     * Seeds the picker with the time already in the box: the "hh:mm a" pattern turns "2:05 PM"
     * into hour 14 and minute 5. If the text does not parse, the calendar keeps the current time.
     * The last dialog argument, false, asks for a 12-hour picker.
     */
    private void ShowTimePickerFragment() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        try {
            System.out.println("timeee" + vtimein.getText().toString());
            c.setTime(df.parse(vtimein.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int hr = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minutes) {

                        // Converts the picker's 24-hour value to 12-hour text: 0 becomes 12 AM, 12
                        // stays 12 with PM, and 13 to 23 drop by 12 with PM, so 14:05 becomes
                        // "2:05 PM". Minutes get a leading zero below 10, which keeps the text
                        // readable by the "hh:mm a" parse above.
                        DecimalFormat formatter = new DecimalFormat("00");
                        String aTime = "AM";
                        if (hour > 12) {
                            hour -= 12;
                            aTime = "PM";
                        } else if (hour == 0) {
                            hour += 12;
                        } else if (hour == 12)
                            aTime = "PM";
                        String hr;
                        if (minutes < 10)
                            hr = "0" + minutes;
                        else
                            hr = String.valueOf(minutes);


                        aTime = hour + ":" + hr + " " + aTime;
                        System.out.println("aTime " + aTime);

                        // setting time text view
                        vtimein.setText(aTime);

                    }
                }, hr, min, false);
        timePickerDialog.show();
    }

    /**
     * Called by the Clear button and by the OK buttons of the result alerts below.
     */
    protected void reset() {
        // Swapping in a new instance clears every view and instance field. Static fields keep
        // their values, except the photo path, which is cleared here.
        st_postfilepath = "";
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new PRMFragment()).commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so that only menu_all's items appear while this fragment is
        // shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home item opens the activity's drawer; every item still goes on to the
            // superclass handler.
            case R.id.action_home:
                TechersActivity.opendrawer();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is a gallery pick. The content URI is turned into a file path through its DATA
        // column, taken from the first row. Any exception here, such as an empty result, shows a
        // generic error toast instead.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK
                && data != null) {
            try {
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                c = getActivity().getContentResolver().query(selectedImageUri,
                        projection, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(projection[0]);
                String selectedImagePath = c.getString(columnIndex);
                c.close();

                st_msgtag = "image";
                st_postfilepath = selectedImagePath;
                st_postfilename = "Photoname";

                // The preview is shown only if the path names an existing file, but the path is
                // kept for the upload either way.
                File sFile = new File(st_postfilepath);
                if (sFile.exists()) {
                    vimage.requestFocus();
                    vimage.setVisibility(View.VISIBLE);
                    Bitmap myBitmap = BitmapFactory.decodeFile(sFile.getAbsolutePath());
                    vimage.setImageBitmap(myBitmap);


                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.something),
                        Toast.LENGTH_LONG).show();
            } finally {
                if (c != null)
                    c.close();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes a reduced copy for the on-screen preview only; the upload still sends the
            // full file at fixedpath.
            options.inSampleSize = 12;
            options.inScaled = true;
            Bitmap preview_bitmap = BitmapFactory.decodeFile(fixedpath, options);
            vimage.setVisibility(View.VISIBLE);
            vimage.setImageBitmap(preview_bitmap);
            st_msgtag = "image";
            System.out.println("path" + fixedpath);
            st_postfilepath = fixedpath;
            st_postfilename = "Photoname";

        }
    }

    // get the upload response -- PRM
    public void getJsonResponse(String result) {

        // Handles the reply to the visitor post. Text that is not JSON is ignored. A "type" of "1"
        // shows a success alert whose OK button resets the form, while any other type, or a
        // missing "type", leaves the form as it is.
        System.out.println("prm upload" + result);
        JSONObject json_main = null;
        try {
            json_main = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            if (json_main.getString("type").toString().equals("1")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog
                        .setMessage(getString(R.string.RecordPosted))
                        .setTitle(getString(R.string.Alert))
                        .setNegativeButton(getString(R.string.ok),
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            reset();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });
                alertDialog.create().show();

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // response for getting visitor records
    public void getJsonResult(String result) {

        System.out.println("res " + result);

        // The static lists are cleared before parsing, so a reply that cannot be read leaves them
        // empty.
        visitorIdArray.clear();
        visitorNameArray.clear();
        visitorContactArray.clear();
        visitorImageArray.clear();
        visitorTimeInArray.clear();


        JSONObject json_main = null;
        try {
            json_main = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Only a "type" of "1" reads the "data" array. Each entry must have all five keys;
            // otherwise the JSONException skips the rest of this block, the display step below
            // included.
            if (json_main.getString("type").toString().equals("1")) {

                // search and post to array list

                dataJsonArray = json_main.getJSONArray("data");
                for (int i = 0; i < dataJsonArray.length(); i++) {

                    JSONObject json_result = new JSONObject(dataJsonArray.get(i).toString());

                    String id = json_result.getString("visitors_id").toString();
                    String name = json_result.getString("name").toString();
                    String contact = json_result.getString("contact").toString();
                    String timein = json_result.getString("time_in").toString();
                    String image = json_result.getString("image").toString();


                    visitorIdArray.add(id);
                    visitorNameArray.add(name);
                    visitorContactArray.add(contact);
                    visitorTimeInArray.add(timein);
                    visitorImageArray.add(image);

                }

            }

            // With records, the lists are handed to ViewPRMDetailsFragment and that fragment is
            // added in front of this one, which is hidden and comes back on Back. The tag check
            // stops a second copy being added while one already exists.
            if (visitorIdArray.size() > 0) {
                // if not empty then open the visitor records fragment...

                ViewPRMDetailsFragment.data(visitorIdArray, visitorNameArray, visitorContactArray, visitorImageArray, visitorTimeInArray);

                if (getActivity().getFragmentManager().findFragmentByTag(ViewPRMDetailsFragment.class.getName()) == null) {

                    getActivity().getFragmentManager().beginTransaction()
                            .add(R.id.frame_container, new ViewPRMDetailsFragment(), ViewPRMDetailsFragment.class.getName())
                            .hide(PRMFragment.this)
                            .addToBackStack(null)
                            .commit();
                }
            } else {

                // if empty then show no records available ...
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                // No records, including any reply whose type is not "1", leads to an alert whose
                // OK button resets this form.
                alertDialog
                        .setMessage("No Visitor Record Available")
                        .setTitle("Alert")
                        .setNegativeButton("OK",
                                new android.content.DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            reset();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                });
                alertDialog.create().show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // response for getting students
    public void getJsonStuResponse(String result) {

        System.out.println("result " + result);

        // The id and name lists are emptied before parsing, so they hold only what the latest
        // reply supplied.
        studentIdArrayList.clear();
        studentNameArrayList.clear();

        JSONObject json_main = null;
        try {
            json_main = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Only a "type" of "1" reads the "student" array, putting "studentid" and
            // "studentname" from each entry into the two parallel lists.
            if (json_main.getString("type").toString().equals("1")) {

                // search and post to array list

                dataJsonArray = json_main.getJSONArray("student");
                for (int i = 0; i < dataJsonArray.length(); i++) {

                    JSONObject json_result = new JSONObject(dataJsonArray.get(i).toString());

                    String id = json_result.getString("studentid").toString();
                    String name = json_result.getString("studentname").toString();

                    studentIdArrayList.add(id);
                    studentNameArrayList.add(name);


                }

            }


            // A new adapter and listener are set on each reply. The listener records only the
            // name, and submit maps it back to an id by position.
            if (studentIdArrayList.size() > 0) {
                // if not empty then fill the student spinner else show toast

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, studentNameArrayList);

                // assigning the array adapter to spinner ...
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                studentSpinner.setAdapter(adapter);

                // define a listener to get the selected item ...
                studentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        selectedStudentName = studentNameArrayList.get(position).toString();


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {

                // toast of no records
                Toast.makeText(getActivity(), "No Students Available, choose another class or section!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
