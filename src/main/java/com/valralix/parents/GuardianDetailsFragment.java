/*
 * Collects a guardian's name, contact, relation, reason, an optional photo and a date for one of
 * the parent's students, and posts them to the server. onCreateView wires the views, derives the
 * display and submission dates from today, and calls showStudentlist to fill the student fields.
 * Photos come back through onActivityResult, which sets postfilepath and postfilename, and the
 * nested date dialog rewrites selctedDate and the date text. Submit validates the fields in order
 * and passes ten strings to HitjsonPostfiledata, and getJsonMessageResponse handles the reply and
 * clears the form on success.
 */
package com.valralix.parents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitjsonPostfiledata;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardianDetailsFragment extends Fragment {
    View rootView;
    Button submit, cancel;
    /**
     * Date sent with the request, in yyyy-MM-dd form; set in onCreateView and replaced when OK is
     * pressed in the date dialog.
     */
    String selctedDate;
    TextView stuname, stuclass, sturoll, s_title, date;
    EditText gname, gnumber, grelation, greason;
    ImageView img;
    /**
     * Date shown in the date view, in dd MMM, yyyy form; showStudentlist writes it into the view.
     */
    String st_date;
    /**
     * fixedpath is where the camera is told to write its picture; postfilepath and postfilename
     * stay empty until a photo is picked and are sent as they are, so a submit without a photo
     * posts empty strings.
     */
    String fixedpath, postfilepath = "", postfilename = "", userid;
    Cursor c;
    /**
     * Filled from SingleTon by showStudentlist for the chosen index; studentid is the first thing
     * submit checks.
     */
    String studentid, studentname, classid, sectionid, rollnumber, schoolid, classname, sectionname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guardiandetails, container, false);

        img = rootView.findViewById(R.id.guardian_img);
        gname = rootView.findViewById(R.id.guardian_name);
        gnumber = rootView.findViewById(R.id.guardian_contact);
        grelation = rootView.findViewById(R.id.guardian_relation);
        greason = rootView.findViewById(R.id.reason);
        stuname = rootView.findViewById(R.id.stu_name);
        stuclass = rootView.findViewById(R.id.stu_class);
        sturoll = rootView.findViewById(R.id.stu_roll);
        date = rootView.findViewById(R.id.stu_date);
        s_title = rootView.findViewById(R.id.s_title);
        submit = rootView.findViewById(R.id.submit);
        cancel = rootView.findViewById(R.id.cancel);
        // Parsed below as dd-MM-yyyy, so SingleTon.currentDate is expected to return that form; if
        // parsing fails, st_date keeps the raw value and selctedDate stays null.
        st_date = SingleTon.currentDate();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM, yyyy");
        SimpleDateFormat dateformat2 = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Two steps: the dd-MM-yyyy string becomes dd MMM, yyyy for display, and that display
            // string is parsed back to give yyyy-MM-dd for the server, so both fields describe the
            // same day.
            st_date = dateformat.format(dateformat2.parse(st_date));
            selctedDate = dateformat3.format(dateformat.parse(st_date));
            System.out.println("date " + selctedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // the student views and the display date must be ready before filling them
        showStudentlist();

        // Tapping the title or the student name runs the student choice again, or refills the
        // fields directly when there is only one student.
        s_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStudentlist();
            }
        });

        stuname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStudentlist();
            }
        });
        // Needed so onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);

        userid = SingleTon.getloginid();

        // Not focusable, so a tap opens the date dialog rather than a keyboard; the dialog is
        // shown in the child manager, where getParentFragment leads back here.
        date.setFocusable(false);
        date.setClickable(true);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FromDatePickerDialog().show(getChildFragmentManager(), "");
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item index 0 is Camera and 1 is Gallery, and performImgPicAction branches on
                // that index.
                String options[] = {"Camera", "Gallery"};
                new AlertDialog.Builder(getActivity()).setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        performImgPicAction(whichButton, dialog);
                    }

                    private void performImgPicAction(int whichButton, DialogInterface dialog) {
                        Intent intent = new Intent();
                        if (whichButton == 0) {
                            // The path is kept in fixedpath because the request code 1 branch of
                            // onActivityResult reads the photo back from it; the folder is created
                            // first so the target directory exists.
                            fixedpath = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/" + "sendimage" + File.separator + "IMG-" + SingleTon.currentDate() + ".jpg";
                            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/" + "sendimage");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(fixedpath);
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the picture to this file, which
                            // is why the request 1 result handling reads the file and never looks
                            // at the returned Intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            startActivityForResult(intent, 1);
                        } else if (whichButton == 1) {


                            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 2 matches the gallery branch of onActivityResult.
                            startActivityForResult(Intent.createChooser(intent, "Select picture"), 2);

                        }
                    }
                }).setTitle(getString(R.string.chooseimagesource)).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the photo and all text fields; clearing postfilepath and postfilename
                // means a later submit posts no photo. The chosen student and date are kept.
                img.setImageDrawable(getActivity().getDrawable(R.drawable.noprofileimage));
                fixedpath = "";
                postfilename = "";
                postfilepath = "";
                gname.setText("");
                gnumber.setText("");
                grelation.setText("");
                greason.setText("");

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String st_gname = gname.getText().toString();
                String st_gcontact = gnumber.getText().toString();
                String st_relation = grelation.getText().toString();
                String st_reason = greason.getText().toString();

                // The checks run in this order and stop at the first failure, so only one error
                // shows per tap. studentid is empty while a multi-student choice is pending (see
                // showStudentlist).
                if (!studentid.equals("")) {
                    if (!st_gname.equals("")) {
                        // The contact must be non-empty and exactly 10 characters long; 9 or 11
                        // characters give the contact error.
                        if (!st_gcontact.equals("") && st_gcontact.length() == 10) {
                            if (!st_relation.equals("")) {
                                if (!st_reason.equals("")) {
                                    if (InternetConnection.checkinternetconnection(getActivity())) {
                                        System.out.println(" name " + st_gname + " cntact " + st_gcontact + " relatn " + st_relation);
                                        // The receiver depends on this order: student, school,
                                        // name, contact, relation, reason, selected date, photo
                                        // path, photo name, user id. The reply comes back through
                                        // getJsonMessageResponse.
                                        new HitjsonPostfiledata(GuardianDetailsFragment.this, getString(R.string.tag_guardian)).execute(new String[]{studentid, schoolid, st_gname,
                                                st_gcontact, st_relation, st_reason, selctedDate, postfilepath, postfilename, userid});
                                    } else {
                                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                                    }
                                } else {
                                    greason.setError("Enter Reason!");
                                }
                            } else {
                                grelation.setError("Enter Relation with Student!");
                            }
                        } else {
                            gnumber.setError("Enter Guardian Contact!");
                        }
                    } else {
                        gname.setError("Enter Guardian Name!");
                    }
                } else {
                    Toast.makeText(getActivity(), "Select Student First!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity or other fragments so only menu_all is shown.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            // The home action opens the drawer, and the call still falls through to the
            // superclass.
            ParentsActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the content Uri is resolved to a file path through the MediaStore DATA
        // column, and that path is what gets uploaded.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            Bitmap bitmap;
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                c = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath;
                try {
                    // The cursor is closed in finally even if reading the column throws; any
                    // exception in this branch ends in the toast and leaves the earlier photo
                    // fields unchanged.
                    c.moveToFirst();

                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    picturePath = c.getString(columnIndex);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                // The path is stored even when the file does not exist; only the preview depends
                // on exists().
                postfilepath = picturePath;
                postfilename = "Photoname";
                File imgFile = new File(picturePath);
                if (imgFile.exists()) {
                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    img.setImageBitmap(bitmap);

                }

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Camera result: inSampleSize 8 decodes at one eighth of each side, so a 4000x3000
            // picture becomes 500x375, which keeps memory use low.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            options.inScaled = true;

            ExifInterface exif = null;
            try {
                exif = new ExifInterface(fixedpath);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // If the EXIF data cannot be read, orientation falls back to normal and no rotation is
            // applied.
            int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    : ExifInterface.ORIENTATION_NORMAL;

            Bitmap bitmap1 = BitmapFactory.decodeFile(fixedpath, options);
            // Only 90, 180 and 270 degrees are rotated. Other orientation values leave the file as
            // it is.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImage(bitmap1, 90, fixedpath);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImage(bitmap1, 180, fixedpath);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImage(bitmap1, 270, fixedpath);
                    break;
            }
            // Decoded again from the file so the preview shows any rotation that rotateImage
            // wrote, and that same file path then becomes the upload path.
            bitmap1 = BitmapFactory.decodeFile(fixedpath, options);
            img.setImageBitmap(bitmap1);
            postfilepath = fixedpath;
            postfilename = "Photoname";

        }
    }

    /**
     * Rotates the given bitmap by ang degrees and overwrites fixedpath2 with it as a JPEG at
     * quality 100. The written file has the size of the bitmap passed in, so with the subsampled
     * decode from onActivityResult the upload is the reduced image; for example, 500x375 rotated
     * by 90 becomes 375x500. Any error is only printed.
     */
    private void rotateImage(Bitmap bitmap, int ang, String fixedpath2) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(ang);

            File file = new File(fixedpath2);
            // The old file is removed before the rotated bitmap is built, and the stream is closed
            // in finally even if compressing fails.
            file.delete();
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            file = new File(fixedpath2);
            OutputStream out = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown in the fragment's child manager, so that OK can update its selctedDate and date view.
     */
    public static class FromDatePickerDialog extends DialogFragment {
        /**
         * Builds a title-less Dialog around a DatePicker with its calendar view hidden. The cast
         * throws ClassCastException if the parent fragment is some other type. Cancel only
         * dismisses the dialog and changes nothing.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final GuardianDetailsFragment f = (GuardianDetailsFragment) getParentFragment();
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);
            Button ok = (Button) dialog.findViewById(R.id.button_Ok1);
            Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            selectdate.setCalendarViewShown(false);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String tvFromDate = "";
                    // getMonth is zero-based, so 1 is added; despite its name, day holds the
                    // month. For example, month index 2 on day 5 gives 5-3-year, which dd-MM-yyyy
                    // still parses.
                    int day = (selectdate.getMonth()) + 1;
                    tvFromDate = selectdate.getDayOfMonth() + "-" + day + "-" + selectdate.getYear();
                    dialog.dismiss();
                    try {
                        SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM, yyyy");
                        SimpleDateFormat dateformat2 = new SimpleDateFormat("dd-MM-yyyy");
                        SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy-MM-dd");
                        // Same two-step conversion as in onCreateView; if parsing fails, the date
                        // view shows the unpadded d-M-yyyy string and selctedDate keeps its
                        // earlier value.
                        tvFromDate = dateformat.format(dateformat2.parse(tvFromDate));
                        f.selctedDate = dateformat3.format(dateformat.parse(tvFromDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    f.date.setText(tvFromDate);
                }
            });


            dialog.show();
            return dialog;
        }
    }

    private void showStudentlist() {
        // Exactly one student is filled in directly; any other count, including zero, shows a
        // chooser dialog.
        int lenstu = SingleTon.getSize_parent_student_arraylist();

        if (lenstu == 1) {
            schoolid = SingleTon.get_parent_student_school_id_arraylist(0);
            studentid = SingleTon.get_parent_student_id_arraylist(0);
            studentname = SingleTon.get_parent_student_arraylist(0);
            // Class and section ids come from maps keyed by the index as a string, while the other
            // values come from lists by int index.
            classid = SingleTon.get_parent_student_class_id_Hashmap("0");
            sectionid = SingleTon.get_parent_student_section_id_Hashmap("0");
            classname = SingleTon.get_parent_student_class_arraylist(0);
            sectionname = SingleTon.get_parent_student_section_arraylist(0);
            rollnumber = SingleTon.get_parent_student_rollnumber_arraylist(0);
            stuname.setText(studentname);
            stuclass.setText(classname + " - " + sectionname);
            sturoll.setText("Roll No. " + rollnumber);
            date.setVisibility(View.VISIBLE);
            date.setText(st_date);

        } else {


            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setTitle(getString(R.string.SelectOneStudent));
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < lenstu; i++) {
                String st_student = SingleTon.get_parent_student_arraylist(i);
                studentid = SingleTon.get_parent_student_id_arraylist(i);
                arrayAdapter.add(st_student);
            }
            // Cleared after the loop so submit reports "Select Student First!" until a name is
            // picked from the dialog; the ids read inside the loop are not kept.
            studentid = "";

            builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling hides the date and opens the drawer; studentid stays empty, so
                    // submit stays blocked.
                    dialog.dismiss();
                    date.setVisibility(View.GONE);
                    ParentsActivity.opendrawer();
                }
            });

            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row, and rows were added in SingleTon order, so the same
                    // index reads the matching student.
                    schoolid = SingleTon.get_parent_student_school_id_arraylist(which);
                    studentid = SingleTon.get_parent_student_id_arraylist(which);
                    studentname = SingleTon.get_parent_student_arraylist(which);
                    classid = SingleTon.get_parent_student_class_id_Hashmap(which + "");
                    sectionid = SingleTon.get_parent_student_section_id_Hashmap(which + "");
                    classname = SingleTon.get_parent_student_class_arraylist(which);
                    sectionname = SingleTon.get_parent_student_section_arraylist(which);
                    rollnumber = SingleTon.get_parent_student_rollnumber_arraylist(which);
                    stuname.setText(studentname);
                    stuclass.setText(classname + " - " + sectionname);
                    sturoll.setText("Roll No. " + rollnumber);
                    date.setVisibility(View.VISIBLE);
                    date.setText(st_date);
                }
            });
            builderSingle.show();
        }
    }

    /**
     * Handles the server reply to the submit. For type "1", it shows the reply's msg and clears
     * the photo and text fields as Cancel does. Any other type shows a fixed failure alert and
     * keeps the input for another try. Malformed JSON, or a missing type or msg key, is only
     * printed.
     */
    public void getJsonMessageResponse(String string) {

        try {
            JSONObject jsonObject = new JSONObject(string);
            String st_type = jsonObject.getString("type");
            if (st_type.equals("1")) {
                String message = jsonObject.getString("msg").toString();
                NoHomeWorkDialog dialog = new NoHomeWorkDialog(getActivity(), "Alert", message);
                dialog.show(getChildFragmentManager(), "");
                img.setImageDrawable(getResources().getDrawable(R.drawable.noprofileimage));
                fixedpath = "";
                postfilename = "";
                postfilepath = "";
                gname.setText("");
                gnumber.setText("");
                grelation.setText("");
                greason.setText("");
            } else {
                NoHomeWorkDialog dialog = new NoHomeWorkDialog(getActivity(), "Alert", "Record Not Inserted!");
                dialog.show(getFragmentManager(), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
