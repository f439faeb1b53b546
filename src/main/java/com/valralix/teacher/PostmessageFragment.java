/*
 * Builds the teacher's compose-message screen: a recipient type spinner (school admin, teaching
 * staff, non-teaching staff, or students by class and section), a text field and at most one
 * attachment, which is a photo, a picked document or a recording made by holding the attach
 * button. Staff and student searches return JSON lists that getJsonResponse and
 * getJsonStudentResponse parse. Those lists feed a multi-select dialog whose checks live in the
 * static hashmap_checked and are folded into the static sendid when the user confirms. Every
 * attachment handler writes the same three fields, st_msgtag, st_postfilepath and st_postfilename,
 * so they describe one attachment at a time. Posting goes through an SMS-count confirmation dialog
 * and HitjsonPostfiledata, and getJsonMessageResponse clears the state and, on success, replaces
 * the fragment with a fresh instance.
 */
package com.valralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.valralix.Utility;
import com.valralix.VoiceRecording;
import com.utility.FileCopier;
import com.utility.FilePath;
import com.utility.HitJsonWebService;
import com.utility.HitjsonPostfiledata;
import com.utility.ImageCallBack;
import com.utility.ImageUtils;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.PermCallback;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostmessageFragment extends Fragment implements PermCallback, ImageUtils.ImageSelectCallback, ImageCallBack.ImageCallBackListner {
    /**
     * Static seconds counter shown by playTimerTask; the play button and a finished post reset it
     * to 1.
     */
    static int j = 1;
    /**
     * Static seconds counter shown by voiceTimerTask; a finished post resets it to 1.
     */
    static int i = 1;
    /**
     * Holds the gallery query cursor only while onActivityResult reads the picked image path for
     * request code 2.
     */
    static Cursor c;
    public static int oneTimeOnly = 0;
    Context context;
    View rootView;
    Spinner spinner_type;
    /**
     * classarray and classidarray are parallel: the class name at index n has its id at index n,
     * and button_search relies on this to turn the selected class name into classid.
     */
    ArrayList<String> classarray = new ArrayList<String>();
    ArrayList<String> classidarray = new ArrayList<String>();
    /**
     * Sections of the currently selected class, refilled from the multimaps each time the class
     * spinner changes; the name and id lists are parallel in the same way as the class lists.
     */
    ArrayList<String> array_section_name = new ArrayList<String>();

    ArrayList<String> array_section_id = new ArrayList<String>();
    /**
     * Both maps are keyed by class name, each key holding that class's section names or section
     * ids in matching order.
     */
    MultiMap multiMap_section_name = new MultiValueMap();
    MultiMap multiMap_section_id = new MultiValueMap();
    Set<String> keys_section_name;
    Set<String> keys_section_id;
    /**
     * The chosen class and section names become classid and sectionid only when Search is pressed
     * for students.
     */
    String selected_class_string = "";
    String selected_section_string = "";
    String classid = "";
    String sectionid = "";
    /**
     * Label of the chosen recipient type; the search and post handlers compare it with the exact
     * spinner strings.
     */
    String selectiontype = "";
    String st_filename = "";
    String st_path = "";
    /**
     * Tag of the single attachment sent with the post: "image", "docs" or "voice", or empty for a
     * text-only message.
     */
    String st_msgtag = "";
    String st_postfilepath = "";

    String st_postfilename = "";
    Timer t_voiceTimerTask;
    Timer t_autodefaultrunnable;

    /**
     * Created once in onCreateView so the long-press and release handlers can cancel each other's
     * toast before showing their own.
     */
    Toast toast1;
    Toast toast2;
    Toast toast3;
    /**
     * Static, so each onCreateView rebinds it to the newest view and the dialog handlers write to
     * that one.
     */
    static TextView textview_sendto;
    Button button_voicerecorder;
    LinearLayout button_post_message;
    EditText edittext_message;
    Button button_search;
    Button button_view;
    Button button_play;
    Button showchooseddocument;
    /**
     * Set by the long press and cleared on release, which lets the touch handler tell a hold from
     * a short tap.
     */
    boolean isSpeakButtonLongPressed = false;
    /**
     * Blocks a second startRecording while one is running; cleared when recording starts and set
     * again after stopRecording succeeds.
     */
    boolean startagain = true;
    /**
     * True while playback runs; the pause button flips it to choose between pausing and resuming.
     */
    boolean pauseplay = true;

    /**
     * Static path of the photo; the request-code-1 branch of onActivityResult reads it, and
     * onImageSelected writes it.
     */
    static String fixedpath;
    Handler h_autodefaultrunnable;
    /**
     * These flags decide which dialog the View button and the recipient label reopen. The OK
     * button of each dialog sets its flag, and a change of recipient type clears both.
     */
    boolean searchstudent = false;
    boolean searchteacher = false;
    /**
     * Recipient type code sent with the post: "T", "S", "admin" or "STU".
     */
    String senttotag = null;

    /**
     * Comma-separated recipient ids with a trailing comma, "all", or the school id for School
     * Admin; when empty, posting is refused. Being static, it outlives a fragment replaced by
     * resetfragment until the new instance's type spinner clears it.
     */
    static String sendid = "";
    private MediaPlayer mediaPlayer;
    /**
     * Playback position and duration in milliseconds, read by UpdateSongTime and
     * startplayingvoice.
     */
    private double startTime = 0;
    private double finalTime = 0;
    private Handler myHandler = new Handler();
    /**
     * Static labels for elapsed and total playback time, rebound in each onCreateView.
     */
    static TextView starttime, totaltime;
    private SeekBar seekbar;
    /**
     * Maps a list position to "true" or "false" for the recipient dialogs. It is static and shared
     * by both dialogs, and it is cleared whenever a new list loads or the recipient type changes.
     */
    static HashMap<Integer, String> hashmap_checked = new HashMap<Integer, String>();
    /**
     * Current recipient lists with "ALL" at index 0; array_rollnumber is filled only for students.
     */
    ArrayList<String> array_name = new ArrayList<String>();
    ArrayList<String> array_id = new ArrayList<String>();
    ArrayList<String> array_rollnumber = new ArrayList<String>();
    LinearLayout imageview_attach;
    LinearLayout imageView_camerafile;
    LinearLayout refreshfragment;
    LinearLayout attachdoc;
    ImageView showimage;
    ImageView play, pause, stop;
    LinearLayout playvoicelayout;
    Intent intent;
    String msgPermission;
    int CAMERA = 77;
    public PermCallback permCallback;
    private int reqCode;
    /**
     * Message length in characters, taken when Post is pressed and used for the SMS part count.
     */
    int countString;
    /**
     * Copied from TextType when the confirmation dialog opens; this is the value sent with the
     * post.
     */
    String MsgType;
    String TextType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_postmessage, container, false);
        setHasOptionsMenu(true);
        // Registers this fragment with the ImageCallBack singleton as its listener, the interface
        // whose callback is imageCallBackListner.
        ImageCallBack.getInstance(getActivity()).setImageCallBackListener(this);
        // Installs a fresh VmPolicy with no checks, which drops the file-URI exposure check that
        // newer Android releases enable by default. Without this, the Uri.fromFile intents below
        // would throw FileUriExposedException.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        context = getActivity();
        spinner_type = (Spinner) rootView.findViewById(R.id.spinner_selectstaff);
        Spinner spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
        Spinner spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);

        TextView textview_class = (TextView) rootView.findViewById(R.id.textview_class);
        TextView textview_section = (TextView) rootView.findViewById(R.id.textview_section);
        starttime = (TextView) rootView.findViewById(R.id.startduration);
        totaltime = (TextView) rootView.findViewById(R.id.stopduration);
        // Created here so onStop can cancel it even when setplay never replaced it.
        t_autodefaultrunnable = new Timer();
        button_post_message = (LinearLayout) rootView.findViewById(R.id.button_message1);
        button_play = (Button) rootView.findViewById(R.id.button_audiplay);
        showchooseddocument = (Button) rootView.findViewById(R.id.showdocumentmessage);
        edittext_message = (EditText) rootView.findViewById(R.id.edittext_message);
        button_search = (Button) rootView.findViewById(R.id.button_search);
        button_view = (Button) rootView.findViewById(R.id.button_view);
        textview_sendto = (TextView) rootView.findViewById(R.id.textview_sendto);
        imageview_attach = (LinearLayout) rootView.findViewById(R.id.imageview_attach);
        imageView_camerafile = (LinearLayout) rootView.findViewById(R.id.imageView_camerafile);
        refreshfragment = (LinearLayout) rootView.findViewById(R.id.refreshimage);
        attachdoc = (LinearLayout) rootView.findViewById(R.id.attachdoc);
        showimage = (ImageView) rootView.findViewById(R.id.showimage);
        play = (ImageView) rootView.findViewById(R.id.playvoice);
        pause = (ImageView) rootView.findViewById(R.id.pausevoice);
        stop = (ImageView) rootView.findViewById(R.id.stopvoice);
        seekbar = (SeekBar) rootView.findViewById(R.id.seekbarmusic);
        // The seek bar only displays progress; the user cannot drag it.
        seekbar.setEnabled(false);
        // The recipient label becomes clickable only after a recipient dialog has been confirmed.
        textview_sendto.setClickable(false);


        playvoicelayout = (LinearLayout) rootView.findViewById(R.id.playvoicelayout);
        h_autodefaultrunnable = new Handler();

        // Playback controls stay hidden until a recording has been stopped and loaded.
        playvoicelayout.setVisibility(View.GONE);
        toast1 = Toast.makeText(getActivity(), getString(R.string.holdtorecord), Toast.LENGTH_SHORT);
        toast2 = Toast.makeText(getActivity(), getString(R.string.recstarted), Toast.LENGTH_SHORT);
        toast3 = Toast.makeText(getActivity(), getString(R.string.recstopped), Toast.LENGTH_SHORT);

        // Long press on the attach button starts a voice recording
        imageview_attach.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Needs microphone and storage permission; if the check fails, this press starts
                // nothing.
                if (Utility.checkPermissionsForRecordAudioStorage(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    isSpeakButtonLongPressed = true;

                    // Cancels a hint or stop toast still on screen so the start toast is not
                    // queued behind it.
                    if (toast1.getView().getWindowVisibility() == View.VISIBLE || toast3.getView().getWindowVisibility() == View.VISIBLE) {
                        toast1.cancel();
                        toast3.cancel();
                    }
                    try {
                        if (startagain) {
                            toast2.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
                            toast2.show();
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                            // Because startagain goes false here and only the release path resets
                            // it, repeated long presses while holding do not start a second
                            // recording.
                            VoiceRecording.startRecording("teacher_message", PostmessageFragment.this);
                            startagain = false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Releasing the attach button stops the recording, a short tap shows a hint
        imageview_attach.setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_UP is handled. Returning false leaves the view's own touch handling
            // running, which the long-press detection above depends on.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isSpeakButtonLongPressed) {
                        // Cleared first so the next release without a hold counts as a tap.
                        isSpeakButtonLongPressed = false;

                        // The camera and document buttons are hidden so the recording stays the
                        // only attachment.
                        imageView_camerafile.setVisibility(View.INVISIBLE);
                        attachdoc.setVisibility(View.INVISIBLE);
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        if (toast2.getView().getWindowVisibility() == View.VISIBLE) {
                            toast2.cancel();
                        }
                        toast3.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
                        toast3.show();
                        // Stops recording 500 ms after release, then shows the controls and loads
                        // the file at st_path into a new player. A failure shows the
                        // unable-to-record toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    VoiceRecording.stopRecording(getActivity(), getString(R.string.tag_teacher_message));
                                    startagain = true;
                                    playvoicelayout.setVisibility(View.VISIBLE);
                                    startplayingvoice();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), getString(R.string.unabletorecsound), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 500);
                    } else {
                        // A tap without a hold shows the hint toast in red with a longer
                        // vibration.
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                        View toastview = toast1.getView();
                        toastview.setBackgroundResource(R.drawable.toasts);
                        TextView toastmessage = (TextView) toastview.findViewById(android.R.id.message);
                        toastmessage.setTextColor(Color.RED);
                        toast1.show();
                    }
                }
                return false;
            }
        });

        imageView_camerafile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Code 100 is both the permission request code and the ImageSelect code that
                // onImageSelected checks for.
                if (checkPermissions(new String[]{Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100, PostmessageFragment.this)) {
                    new ImageUtils.ImageSelect.Builder(getActivity(), PostmessageFragment.this, 100).start();
                }
            }
        });


        attachdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 routes the pick to onActivityResult, which accepts only ppt,
                // pptx, doc, docx and pdf.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(),
                            getString(R.string.pleaseinstallafilemanager),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes the prepared player and starts the 100 ms position refresh.
                // removeCallbacks first keeps only one refresh loop queued.
                mediaPlayer.start();
                myHandler.removeCallbacks(UpdateSongTime);
                myHandler.postDelayed(UpdateSongTime, 100);
                play.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                stop.setVisibility(View.VISIBLE);

            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button both pauses and resumes; its icon shows the action the next tap will
                // take.
                if (pauseplay) {
                    mediaPlayer.pause();
                    pauseplay = false;
                    pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));


                } else {
                    // Resuming restarts from the position where the pause left the player.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    mediaPlayer.start();
                    pauseplay = true;
                    pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
                }


            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stopped MediaPlayer cannot start again without being prepared, so stop
                // rebuilds the player through startplayingvoice. That resets the position to zero
                // and shows only the play button.
                myHandler.removeCallbacks(UpdateSongTime);
                mediaPlayer.stop();
                startplayingvoice();
                pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
                pauseplay = true;

            }
        });


        showchooseddocument.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                File temp = new File(st_postfilepath);
                String ext = MimeTypeMap.getFileExtensionFromUrl(st_postfilepath);
                if (ext.equals("docx") || ext.equals("doc")) {
                    sendIntent.setDataAndType(Uri.fromFile(temp), "application/msword");
                } else if (ext.equals("pdf")) {
                    sendIntent.setDataAndType(Uri.fromFile(temp), "application/pdf");
                } else {
                    sendIntent.setDataAndType(Uri.fromFile(temp), "*/*");
                }
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);

            }
        });
        textview_sendto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reopens whichever recipient dialog was confirmed last, using the stored lists
                // and checks; before any confirmation both flags are false and the tap does
                // nothing.
                if (searchteacher) {
                    listviewDialog(array_name, array_id);
                } else if (searchstudent) {
                    listviewDialogStudent(array_name, array_id, array_rollnumber);
                }
            }
        });

        button_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Behaves exactly like tapping the recipient label.
                if (searchteacher) {
                    listviewDialog(array_name, array_id);
                } else if (searchstudent) {
                    listviewDialogStudent(array_name, array_id, array_rollnumber);
                }
            }
        });

        button_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    // Branches on the exact spinner labels. Staff searches send the school id with
                    // "T" or "S" as the staff kind, and School Admin needs no search because its
                    // id is set when selected.
                    if (selectiontype.equals("Teaching Staff")) {

                        new HitJsonWebService(PostmessageFragment.this, getString(R.string.tag_teacher_type), SingleTon.getTeacherSchoolId(), "T").execute();
                    } else if (selectiontype.equals("Non Teaching Staff")) {

                        new HitJsonWebService(PostmessageFragment.this, getString(R.string.tag_teacher_type), SingleTon.getTeacherSchoolId(), "S").execute();
                    } else if (selectiontype.equals("Student")) {
                        // Class and section names map to ids through the parallel lists: with
                        // classarray ["5", "6"] and classidarray ["12", "13"], choosing "6" gives
                        // classid "13".
                        int position = classarray.indexOf(selected_class_string);
                        if (position != -1) {
                            classid = classidarray.get(position);
                        } else {
                            classid = "";
                        }
                        int position1 = array_section_name.indexOf(selected_section_string);
                        if (position1 != -1) {
                            sectionid = array_section_id.get(position1);
                        } else {
                            sectionid = "";
                        }
                        // A missing class and a missing section both give the same select-section
                        // toast.
                        if (!classid.equals("")) {
                            if (!sectionid.equals("")) {
                                new HitJsonWebService(PostmessageFragment.this, getString(R.string.tag_teacher_student), classid, sectionid, "").execute();
                            } else {
                                Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
                            }
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
                        }
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        });

        button_post_message.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // Counted before validation; this count feeds the SMS part count in openSMSAlert.
                countString = edittext_message.getText().toString().length();

                // Text made only of ASCII letters, digits, spaces, newlines and the listed
                // punctuation counts as "english". Any other character, such as an accented
                // letter, makes it "unicode". An empty message matches too but is rejected just
                // below.
                if (edittext_message.getText().toString().matches("[ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789~!@#-$%^\n&*()_+{\\[}\\]|;,./':><? ]*")) {
                    TextType = "english";
                } else {
                    TextType = "unicode";
                }
                // Checks run in order (a recipient, then text, then a connection), and each
                // failure shows its own toast and stops.
                if (!sendid.equals("")) {
                    if (!edittext_message.getText().toString().equals("")) {
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            // Maps the recipient type label to the code sent with the post; a
                            // label matching none of the four leaves senttotag as it was.
                            if (selectiontype.equals("Teaching Staff")) {
                                senttotag = "T";
                            } else if (selectiontype.equals("Non Teaching Staff")) {
                                senttotag = "S";

                            } else if (selectiontype.equals("School Admin")) {
                                senttotag = "admin";

                            } else if (selectiontype.equals("Student")) {
                                senttotag = "STU";
                            }

                            System.out.println("tag " + senttotag + " id " + sendid + "sender id " + SingleTon.getloginid());
                            openSMSAlert();

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterallfield));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectatleastoneuser));
                }
            }

            // Shows the confirmation dialog with the SMS part count and an SMS checkbox. The email
            // checkbox is hidden and its state is not sent.
            private void openSMSAlert() {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity()).setTitle("Post Message");
                FrameLayout container = new FrameLayout(getActivity());
                alertDialogBuilder.setView(container);
                final AlertDialog dialog = alertDialogBuilder.create();
                View alertDialogView = dialog.getLayoutInflater().inflate(R.layout.alert_postattendance, container);
                final CheckBox chkEmail = (CheckBox) alertDialogView.findViewById(R.id.chkEMAIL);
                final CheckBox chkSms = (CheckBox) alertDialogView.findViewById(R.id.chkSMS);
                chkEmail.setVisibility(View.GONE);
                Button notnow = (Button) alertDialogView.findViewById(R.id.notNow);
                Button yesdone = (Button) alertDialogView.findViewById(R.id.yesdone);
                TextView viewSMSCount = (TextView) alertDialogView.findViewById(R.id.view_smscount);

                // Number of SMS parts the message will need
                if (TextType.equals("english")) {
                    // A plain message fits 160 characters in one part and 153 per part once split:
                    // 160 gives 1, 161 gives 1 + 160 / 153 = 2, and 307 gives 1 + 306 / 153 = 3.
                    int smsCount = 1;
                    if (countString > 160) {
                        smsCount = smsCount + (countString - 1) / 153;
                    }
                    viewSMSCount.setText(String.valueOf(smsCount));
                    MsgType = "english";

                } else {
                    // A unicode message fits 70 characters alone or 67 per part once split: 70
                    // gives 1, 71 gives 1 + 70 / 67 = 2, and 135 gives 1 + 134 / 67 = 3.
                    int smsCount = 1;
                    if (countString > 70) {
                        smsCount = smsCount + (countString - 1) / 67;
                    }
                    viewSMSCount.setText(String.valueOf(smsCount));
                    MsgType = "unicode";
                }


                notnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                yesdone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        chkEmail.isChecked();
                        String sendSMS = "Y";

                        // sendSMS is "Y" when the SMS box is checked and "N" otherwise.
                        if (chkSms.isChecked()) {
                            sendSMS = "Y";
                        } else {
                            sendSMS = "N";

                        }
                        // Checks the connection again, since time can pass while the dialog is
                        // open.
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            dialog.dismiss();
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            // Hides the keyboard through the window token of whichever view
                            // currently has focus in the activity.
                            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Sends thirteen values in this order: school id, recipient ids,
                            // recipient type, sender id, "T", text, attachment name, attachment
                            // path, attachment tag, class id, section id, SMS flag and text type.
                            // A text-only post sends the three attachment fields empty.
                            new HitjsonPostfiledata(PostmessageFragment.this, getString(R.string.tag_teacher_message)).execute(SingleTon.getTeacherSchoolId(), sendid, senttotag, SingleTon.getloginid(), "T", edittext_message.getText().toString(), st_postfilename, st_postfilepath, st_msgtag, classid, sectionid, sendSMS, MsgType);
                            System.out.println("sendSMS - " + sendSMS);
                            System.out.println("filePath - " + st_postfilepath);
                            System.out.println("msgTag - " + st_msgtag);

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    }
                });
                dialog.show();
            }
        });

        button_play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the counter that playTimerTask shows, then hands the recorded file to an
                // external audio player.
                j = 1;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                File temp = new File(st_path);
                sendIntent.setDataAndType(Uri.fromFile(temp), "audio/*");
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
            }
        });


        showimage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // Opens the attached photo in ShowchoosedImage, passing its path as "picturepath".
                Intent intent = new Intent(getActivity(), ShowchoosedImage.class);
                intent.putExtra("picturepath", st_postfilepath);
                startActivity(intent);
            }
        });


        refreshfragment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetfragment();

            }
        });


        // The class and section pickers start hidden; only the Student type shows them.
        textview_class.setVisibility(View.GONE);
        textview_section.setVisibility(View.GONE);
        spinner_section.setVisibility(View.GONE);
        spinner_class.setVisibility(View.GONE);
        msgPermission = SingleTon.getMsgPermission();
        // "A" loads every class and section, and "0" only the teacher's assigned ones. Any other
        // value keeps the empty lists, so the class spinner has no entries and a student search
        // cannot find a class.
        if (msgPermission.equals("A")) {
            classarray = SingleTon.getTeacherArray();
            classidarray = SingleTon.getTeacherclassidArray();
            multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
            multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
        } else if (msgPermission.equals("0")) {
            classarray = SingleTon.getAssignedClassArray();
            classidarray = SingleTon.getAssignedClassidArray();
            multiMap_section_name = SingleTon.getAssignedSectionNameMultiMap();
            multiMap_section_id = SingleTon.getAssignedSectionIdMultiMap();
        }

        // The key sets are taken once here and later used to test whether a class has any
        // sections.
        keys_section_name = multiMap_section_name.keySet();
        keys_section_id = multiMap_section_id.keySet();

        // Positions matter: the type listener treats 0 as School Admin and 3 as Student.
        final String[] array_type = {"School Admin", "Teaching Staff", "Non Teaching Staff", "Student"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, array_type);
        spinner_type.setAdapter(adapter1);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, classarray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_class.setAdapter(adapter);

        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each class choice rebuilds the section spinner from the multimaps. A class
                // without sections gets an empty spinner and clears selected_section_string, so a
                // student search then fails with the select-section toast.
                selected_class_string = classarray.get(position).toString();
                if (keys_section_name.contains(selected_class_string)) {
                    array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
                    array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            getActivity(), android.R.layout.simple_spinner_item, array_section_name);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(adapter);
                } else {
                    ArrayList<String> array_section = new ArrayList<String>();
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                            getActivity(), android.R.layout.simple_spinner_item, array_section);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(adapter1);
                    selected_section_string = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any type change drops the chosen recipients, the loaded lists and the checks.
                // Spinners report their first selection during layout, so a new fragment starts on
                // School Admin with sendid already set to the school id.
                sendid = "";
                selectiontype = array_type[i].toString();
                textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> "));
                searchteacher = false;
                searchstudent = false;
                button_view.setVisibility(View.GONE);
                button_search.setVisibility(View.VISIBLE);
                array_id.clear();

                array_name.clear();
                array_rollnumber.clear();
                hashmap_checked.clear();
                if (i == 3) {
                    spinner_section.setVisibility(View.VISIBLE);
                    spinner_class.setVisibility(View.VISIBLE);
                    textview_class.setVisibility(View.VISIBLE);
                    textview_section.setVisibility(View.VISIBLE);
                    button_search.setVisibility(View.VISIBLE);
                } else if (i == 0) {
                    button_search.setVisibility(View.GONE);
                    textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b>School Admin"));
                    sendid = SingleTon.getTeacherSchoolId();
                    textview_class.setVisibility(View.GONE);
                    textview_section.setVisibility(View.GONE);
                    spinner_section.setVisibility(View.GONE);
                    spinner_class.setVisibility(View.GONE);
                } else {
                    textview_class.setVisibility(View.GONE);
                    textview_section.setVisibility(View.GONE);
                    spinner_section.setVisibility(View.GONE);
                    spinner_class.setVisibility(View.GONE);
                    button_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the section name; button_search turns it into sectionid through
                // array_section_id.
                selected_section_string = array_section_name.get(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Lets the message field scroll inside the scrolling parent
        edittext_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edittext_message) {
                    // Stops the parent from taking the gesture while the finger is down; releasing
                    // on ACTION_UP gives it back.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests
     * just the missing ones under request code 99 and returns false, so the caller's action does
     * not run now. The callback and the code passed in are kept in permCallback and reqCode.
     */
    public boolean checkPermissions(String[] permissions, int reqCode, PermCallback permCallback) {
        this.permCallback = permCallback;
        this.reqCode = reqCode;

        //permission check
        List<String> permsNeededList = new ArrayList();
        boolean granted = true;

        for (String perm : permissions) {
            int permCheck = ContextCompat.checkSelfPermission(getActivity(), perm);
            if (permCheck != PackageManager.PERMISSION_GRANTED) {
                permsNeededList.add(perm);
                granted = false;
            }
        }

        if (!granted) {
            //we need to ask for permissions
            String[] permReqList = new String[permsNeededList.size()];
            // Copies the missing permissions into the array form that requestPermissions takes.
            for (int i = 0; i < permsNeededList.size(); i++) {
                permReqList[i] = permsNeededList.get(i);
            }
            ActivityCompat.requestPermissions(getActivity(), permReqList, 99);
            return false;
        }
        return true;
    }

    /**
     * Reposts itself every 100 ms on the main thread while playing, updating the elapsed label and
     * the seek bar.
     */
    Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            startTime = mediaPlayer.getCurrentPosition();
            // Formats the position as minutes:seconds: 75000 ms gives 1 minute and 75 - 60 = 15
            // seconds, "1:15". Seconds are not zero padded, so 65000 ms shows "1:5".
            starttime.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
            seekbar.setProgress((int) startTime);
            // Compares whole seconds. Once the position reaches the duration's second, the loop
            // stops reposting and startplayingvoice resets the player one second later.
            if (TimeUnit.MILLISECONDS.toSeconds((long) startTime) == (TimeUnit.MILLISECONDS.toSeconds((long) finalTime))) {
                System.out.println("The Voice ends here");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startplayingvoice();
                    }
                }, 1000);
            } else {
                myHandler.postDelayed(this, 100);
            }
        }
    };


    /**
     * Releases any previous player and prepares a new one on st_path synchronously, then shows
     * only the play button. Errors while preparing are only printed, and the duration and position
     * are read afterwards either way.
     */
    private void startplayingvoice() {
        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        pause.setVisibility(View.GONE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(st_path);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();

        seekbar.setMax((int) finalTime);
        // Total time reads "1 min, 15 sec" for 75000 ms; the elapsed label and seek bar restart at
        // the new player's position.
        totaltime.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
        ));

        starttime.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
        seekbar.setProgress((int) startTime);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode===>" + requestCode);
        System.out.println("request data===>" + data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            try {
                Uri selectedImage = data.getData();
                // Reads the file path from the MediaStore DATA column of the returned URI.
                String[] filePath = {MediaStore.Images.Media.DATA};
                c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                // Every photo gets the fixed attachment name "Photoname".
                st_msgtag = "image";
                st_postfilepath = picturePath;
                st_postfilename = "Photoname";
                imageview_attach.setVisibility(View.INVISIBLE);
                attachdoc.setVisibility(View.INVISIBLE);
                File temp = new File(picturePath);
                // The preview shows only if the file exists, but the tag and path are set either
                // way.
                if (temp.exists()) {
                    showimage.requestFocus();
                    showimage.setVisibility(View.VISIBLE);
                    Bitmap myBitmap = BitmapFactory.decodeFile(temp.getAbsolutePath());
                    showimage.setImageBitmap(myBitmap);

                }
            } catch (Exception e) {
                // Any failure while resolving or decoding shows a generic toast and leaves the
                // attachment fields as they were at the point of failure.
                Toast.makeText(getActivity(), getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        } else if ((requestCode == 1) && resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes at one eighth of each side, so a 4000 by 3000 photo becomes
            // 500 by 375.
            options.inSampleSize = 8;
            options.inScaled = true;
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(fixedpath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only EXIF 90, 180 and 270 rewrite the file. Every other orientation value leaves it
            // as captured.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // rotateImage writes this sampled bitmap back to fixedpath, so a rotated photo is
            // stored at the reduced size and as JPEG.
            Bitmap bmp = BitmapFactory.decodeFile(fixedpath, options);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImage(bmp, 90, fixedpath);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImage(bmp, 180, fixedpath);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImage(bmp, 270, fixedpath);
                    break;
            }
            // Decodes the preview again from the file, which the rotation may have just rewritten.
            Bitmap myBitmap1 = BitmapFactory.decodeFile(fixedpath, options);
            showimage.setVisibility(View.VISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);
            attachdoc.setVisibility(View.INVISIBLE);
            showimage.setImageBitmap(myBitmap1);
            st_msgtag = "image";
            System.out.println("path" + fixedpath);
            st_postfilepath = fixedpath;
            st_postfilename = "Photoname";
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            System.out.println("File request ---->" + data);
            String path = data.getData().getPath();
            // FilePath.getPath resolves the content URI to the path used as the copy source; the
            // extension comes from the MIME type that the resolver reports.
            String uriString = FilePath.getPath(getActivity(), data.getData());
            Uri uri = data.getData();
            File myFile = new File(uriString);
            ContentResolver cR = getActivity().getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getExtensionFromMimeType(cR.getType(uri));
            System.out.println("File path ---->" + path);
            System.out.println("File Name----->" + myFile.getName());
            System.out.println("File extension----->" + type);
            // Accepts only these five extensions. A null MIME type or any other extension shows
            // the documents-only toast and keeps the current attachment.
            if (type != null && (type.equals("ppt") || type.equals("doc") || type.equals("pdf") || type.equals("docx") || type.equals("pptx"))) {
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Names the copy by the current time, for example Docs_<millis>.pdf under
                // ValraLix/sendDocs, so repeated picks of one file do not collide.
                String newName = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator + "Docs_" + System.currentTimeMillis() + "." + type;
                File file1 = new File(newName);
                new FileCopier(myFile, file1);
                System.out.println("Extension verified" + type);
                // The copy, not the original file, becomes the attachment.
                st_msgtag = "docs";
                st_postfilepath = newName;
                st_postfilename = file1.getName();
                showchooseddocument.setVisibility(View.VISIBLE);
                imageView_camerafile.setVisibility(View.INVISIBLE);
                imageview_attach.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Deletes the file at path, rotates the bitmap by the given degrees and writes it back to the
     * same path as JPEG at quality 100. Any exception is only printed.
     */
    private void rotateImage(Bitmap bmp, int degrees, String path) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            File file2 = new File(path);
            file2.delete();
            // For 90 and 270 degrees the rotated bitmap has width and height swapped, e.g. 500 by
            // 375 becomes 375 by 500.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
            File file = new File(path);
            OutputStream os = new FileOutputStream(file);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a multi-choice dialog over array_name; the OK button turns the checked positions in
     * hashmap_checked into sendid and the recipient label. The lists are read by index, so names
     * and ids must be parallel with "ALL" at index 0; roll numbers are not shown.
     */
    public void listviewDialogStudent(final ArrayList<String> array_name, final ArrayList<String> array_id, final ArrayList<String> array_roll) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice, array_name);
        dialogBuilder.setAdapter(modeAdapter, null).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String name = "";
                        sendid = "";
                        textview_sendto.setText("");
                        // Walks the map's positions. A checked "ALL" replaces any ids gathered so
                        // far with "all" and ends the loop; otherwise each checked id and name is
                        // appended with a comma, so ids 12 and 15 give "12,15,".
                        for (int i = 0; i < hashmap_checked.size(); i++) {
                            if (hashmap_checked.get(i).equals("true")) {
                                if (array_id.get(i).equals("ALL")) {
                                    sendid = "all";
                                    name = "ALL,";
                                    break;
                                } else {
                                    sendid = sendid + array_id.get(i) + ",";
                                    name = name + array_name.get(i).toString() + ",";
                                }
                            }
                        }
                        // The label drops the trailing comma and shows up to 35 characters. A
                        // longer list shows its first 30 characters, "..." and a green "(View
                        // More)". With nothing checked, only the heading shows and sendid stays
                        // empty.
                        if (name.endsWith(",")) {
                            String nameset = name.substring(0, name.length() - 1);
                            if (nameset.length() <= 35) {
                                textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> " + name.substring(0, name.length() - 1)));
                            } else {
                                String tempName = nameset;
                                tempName = tempName.substring(0, Math.min(tempName.length(), 30));
                                textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto)+ " </b> " + tempName + "..."
                                        + "<font color='#76b424'>" + "(View More)" + "</font>"));
                            }
                        } else {
                            textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> " + name));

                        }
                        // After confirming, the View button and the label reopen this dialog
                        // instead of searching again.
                        textview_sendto.setClickable(true);
                        searchstudent = true;
                        button_view.setVisibility(View.VISIBLE);
                        button_search.setVisibility(View.GONE);

                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = dialogBuilder.create();
        final ListView listView = alert11.getListView();
        final ArrayAdapter array = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_singlechoice, array_name);
        listView.setAdapter(array);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Whenever a row scrolls out of view, every position the map marks "true" is checked again
        // on the list, keeping the list's check state in line with the map.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                for (int i = 0; i < hashmap_checked.size(); i++) {
                    if (hashmap_checked.get(i).equals("true")) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });
        // Item 0 is "ALL" and toggles every entry
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView ctv = (CheckedTextView) view;

                // Tapping ALL sets every row and map entry to ALL's new state.
                if (position == 0) {
                    if (ctv.isChecked()) {
                        for (int i = 0; i < array_name.size(); i++) {
                            listView.setItemChecked(i, true);
                            hashmap_checked.put(i, ctv.isChecked() + "");
                        }
                    } else {
                        for (int i = 0; i < array_name.size(); i++) {
                            listView.setItemChecked(i, false);
                            hashmap_checked.put(i, ctv.isChecked() + "");
                        }
                    }
                } else {
                    // Picking any single entry unchecks ALL, so the OK loop will not collapse the
                    // choice to "all".
                    listView.setItemChecked(0, false);
                    hashmap_checked.put(0, "false");
                }
                // Written after both branches so the map keeps the clicked row's own state.
                hashmap_checked.put(position, ctv.isChecked() + "");
            }
        });


        alert11.show();
    }

    /**
     * Works like listviewDialogStudent for staff, but first stores the lists passed in as the
     * current lists and marks searchteacher on OK.
     */
    public void listviewDialog(final ArrayList<String> array_name, final ArrayList<String> array_id) {
        this.array_id = array_id;
        this.array_name = array_name;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice, array_name);
        dialogBuilder.setAdapter(modeAdapter, null).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String name = "";
                        sendid = "";
                        for (int i = 0; i < hashmap_checked.size(); i++) {
                            if (hashmap_checked.get(i).equals("true")) {
                                if (array_id.get(i).equals("ALL")) {
                                    sendid = "all";
                                    name = "ALL,";
                                    break;
                                } else {
                                    sendid = sendid + array_id.get(i) + ",";
                                    name = name + array_name.get(i).toString() + ",";
                                }
                            }
                        }
                        // Uses the same 35-character limit and 30-character truncation with "(View
                        // More)" as the student dialog.
                        if (name.endsWith(",")) {
                            String nameset = name.substring(0, name.length() - 1);
                            if (nameset.length() <= 35) {
                                textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> " + name.substring(0, name.length() - 1)));
                            } else {
                                String tempName = nameset;
                                tempName = tempName.substring(0, Math.min(tempName.length(), 30));
                                textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> " + tempName + "..."
                                        + "<font color='#76b424'>" + "(View More)" + "</font>"));
                            }
                        } else {
                            textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + " </b> " + name));

                        }
                        textview_sendto.setClickable(true);
                        searchteacher = true;
                        button_view.setVisibility(View.VISIBLE);
                        button_search.setVisibility(View.GONE);

                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = dialogBuilder.create();
        final ListView listView = alert11.getListView();
        final ArrayAdapter array = new ArrayAdapter(getActivity(),
                android.R.layout.select_dialog_singlechoice, array_name);
        listView.setAdapter(array);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Re-applies the map's checks when a row leaves the screen, as in the student dialog.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                for (int i = 0; i < hashmap_checked.size(); i++) {
                    if (hashmap_checked.get(i).equals("true")) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });
        // Item 0 is "ALL" and toggles every entry
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView ctv = (CheckedTextView) view;

                if (position == 0) {
                    if (ctv.isChecked()) {
                        for (int i = 0; i < array_name.size(); i++) {
                            listView.setItemChecked(i, true);
                            hashmap_checked.put(i, ctv.isChecked() + "");
                        }
                    } else {
                        for (int i = 0; i < array_name.size(); i++) {
                            listView.setItemChecked(i, false);
                            hashmap_checked.put(i, ctv.isChecked() + "");
                        }
                    }
                } else {
                    // Picking one staff member unchecks ALL, so the OK loop collects individual
                    // ids.
                    listView.setItemChecked(0, false);
                    hashmap_checked.put(0, "false");
                }
                hashmap_checked.put(position, ctv.isChecked() + "");
            }
        });


        alert11.show();
    }

    /**
     * Parses a staff list reply. The lists start with "ALL" and gain one id and name per staff
     * entry. On type "1" with flag "A" the last entry becomes the single recipient without a
     * dialog; otherwise the dialog opens. Any other type shows the server's msg.
     */
    public void getJsonResponse(String res) {
        Log.d("Type message==> ", res);

        ArrayList<String> array_id = new ArrayList<String>();
        ArrayList<String> array_name = new ArrayList<String>();
        array_id.clear();
        array_name.clear();
        array_id.add("ALL");
        array_name.add("ALL");
        hashmap_checked.clear();
        try {
            JSONObject jsonobject = new JSONObject(res);
            // Compares type through toString, so both the string "1" and the number 1 pass.
            if (jsonobject.get("type").toString().equals("1")) {
                JSONArray array = jsonobject.getJSONArray("staff");
                String id_str = null;
                String name_str = null;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonobject_teacher = new JSONObject(array.get(i).toString());
                    id_str = jsonobject_teacher.get("id").toString();
                    name_str = jsonobject_teacher.get("name").toString();
                    array_id.add(id_str);
                    array_name.add(name_str);

                    // Map keys start at 0 for the first staff entry, while the lists hold that
                    // entry at index 1 behind "ALL".
                    hashmap_checked.put(i, "false");
                }
                // name_str and id_str keep the values from the last loop pass, so flag "A" picks
                // the last staff entry as the recipient.
                if (jsonobject.get("flag").toString().equals("A")) {

                    textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getString(R.string.sendto) + "  </b> " + name_str));
                    sendid = id_str;
                } else {

                    listviewDialog(array_name, array_id);
                }
                // Stored so the View button and recipient label can reopen the dialog later.
                this.array_id = array_id;
                this.array_name = array_name;
            } else {
                Toastmessage.toastMessage(getActivity(), jsonobject.getString("msg"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the student list reply into names, ids and roll numbers behind an "ALL" entry whose
     * roll is " ". It opens the dialog when at least one student came back and toasts "No Data"
     * otherwise.
     */
    public void getJsonStudentResponse(String res) {
        ArrayList<String> array_id = new ArrayList<String>();
        ArrayList<String> array_name = new ArrayList<String>();
        ArrayList<String> array_roll = new ArrayList<String>();
        array_id.clear();
        array_name.clear();
        array_roll.clear();
        hashmap_checked.clear();
        Log.d("Students===> ", res);
        array_roll.add(" ");
        array_name.add("ALL");
        array_id.add("ALL");
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray array = jsonObject.getJSONArray("student");
            for (int j = 0; j < array.length(); j++) {
                JSONObject object = new JSONObject(array.get(j).toString());
                // The local lists are filled crosswise, with names in array_id and ids in
                // array_name, and are passed and stored swapped. The dialog therefore shows names,
                // and the fields end up with ids in array_id and names in array_name.
                array_id.add(object.getString("studentname"));
                array_name.add(object.getString("studentid"));
                array_roll.add(object.getString("roll_number"));
                // As in getJsonResponse, map keys start at 0 for the first student, who sits at
                // list index 1.
                hashmap_checked.put(j, "false");
            }
            if (array.length() > 0) {
                listviewDialogStudent(array_id, array_name, array_roll);
            } else {
                Toastmessage.toastMessage(getActivity(), "No Data");
            }
            this.array_id = array_name;
            this.array_name = array_id;
            array_rollnumber = array_roll;
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the post result. Any parse or view exception shows a generic error toast instead
     * of a dialog. The attachment fields and class/section ids are cleared before the result is
     * checked, so a failed post also loses the attachment.
     */
    public void getJsonMessageResponse(String res) {
        System.out.println("msf " + res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            String msg = jsonObject.getString("msg");
            st_filename = "";
            st_path = "";
            st_msgtag = "";
            st_postfilepath = "";
            st_postfilename = "";
            j = 1;
            i = 1;
            classid = "";
            sectionid = "";
            button_play.setVisibility(View.INVISIBLE);
            // Removes a pending play-button reset posted by setplay.
            h_autodefaultrunnable.removeCallbacks(r_autodefaultrunnable);
            // type must be the JSON string "1". get returns the stored object, so a numeric 1 is
            // an Integer that does not equal "1", and the server message is shown instead.
            if (jsonObject.get("type").equals("1")) {
                NoHomeWorkDialog dialog1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.MessageSentSuccessfully));
                dialog1.show(getFragmentManager(), "");
                edittext_message.setText("");
                // sendid and hashmap_checked are static, so they are cleared here; otherwise they
                // would carry into the instance that resetfragment installs.
                sendid = "";
                hashmap_checked.clear();
                spinner_type.setSelection(0);
                resetfragment();
            } else {
                NoHomeWorkDialog dialog1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), msg);
                dialog1.show(getFragmentManager(), "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.something), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Timer threads cannot touch views, so each tick posts to the UI thread to show i seconds on
     * button_voicerecorder and then count up.
     */
    class voiceTimerTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button_voicerecorder.setText(String.valueOf(i) + "s");
                    i++;
                }
            });
        }
    }

    /**
     * Same as voiceTimerTask for the play button and j; with a 1000 ms period, the tick at 0 ms
     * shows "1s" when j starts at 1.
     */
    class playTimerTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button_play.setText(String.valueOf(j) + "s");
                    j++;
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        button_play.setText("Play");
        button_play.setTag("play");
        t_autodefaultrunnable.cancel();
        VoiceRecording.audioStopPlayer();

    }

    /**
     * Makes the file the voice attachment and starts a seconds counter on the play button, which
     * r_autodefaultrunnable stops playtime - 500 ms later. For playtime 3000 with j at 1, ticks at
     * 0, 1000 and 2000 ms show 1s, 2s and 3s, and the reset comes at 2500 ms.
     */
    public void setplay(String path, String filename, long playtime) {
        st_filename = filename;
        st_path = path;
        button_play.setText("Play");
        // A cancelled Timer cannot schedule again, so each call creates a new one.
        t_autodefaultrunnable = new Timer();
        t_autodefaultrunnable.schedule(new playTimerTask(), 0, 1000);
        h_autodefaultrunnable.postDelayed(r_autodefaultrunnable, playtime - 500);
        st_postfilename = filename;
        st_postfilepath = path;
        st_msgtag = "voice";

    }

    /**
     * Makes the file the voice attachment without a counter, leaving the play button in its "play"
     * state.
     */
    public void setplay(String path, String filename) {
        st_filename = filename;
        st_path = path;
        button_play.setText("Play");
        button_play.setTag("play");
        st_postfilename = filename;
        st_postfilepath = path;
        st_msgtag = "voice";
    }

    /**
     * Replaces this fragment in frame_container with a new instance, discarding all instance
     * fields and the attachment; the static fields carry over.
     */
    public void resetfragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new PostmessageFragment())
                .commit();

    }

    /**
     * Posted by the timed setplay; a finished post removes it.
     */
    Runnable r_autodefaultrunnable = new Runnable() {
        @Override
        public void run() {
            setDurationDefault();
        }
    };

    /**
     * Ends the seconds count started by setplay and restores the play label and tag.
     */
    public void setDurationDefault() {
        button_play.setText("Play");
        button_play.setTag("play");
        t_autodefaultrunnable.cancel();
    }

    @Override
    public void imageCallBackListner(Intent data) {
        System.out.println("File request ----> dddd fffffffffff" + data);
        String path = data.getData().getPath();
        String uriString = FilePath.getPath(getActivity(), data.getData());
        Uri uri = data.getData();
        File myFile = new File(uriString);
        ContentResolver cR = getActivity().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getExtensionFromMimeType(cR.getType(uri));
        System.out.println("File path ---->" + path);
        System.out.println("File Name----->" + myFile.getName());
        System.out.println("File extension----->" + type);
        if (type != null && (type.equals("ppt") || type.equals("doc") || type.equals("pdf") || type.equals("docx") || type.equals("pptx"))) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String newName = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator + "Docs_" + System.currentTimeMillis() + "." + type;
            File file1 = new File(newName);
            new FileCopier(myFile, new File(newName));
            System.out.println("Extension verified--->" + type);
            st_msgtag = "docs";
            st_postfilepath = newName;
            st_postfilename = file1.getName();
            System.out.println("New File path ---->" + st_postfilepath);
            System.out.println("File Name----->" + st_postfilename);
            showchooseddocument.setVisibility(View.VISIBLE);
            imageView_camerafile.setVisibility(View.INVISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onImageSelected(String path, int reqCode) {
        if (reqCode == 100) {
            Bitmap bitmap1 = ImageUtils.imageCompress(path);
            showimage.setVisibility(View.VISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);
            attachdoc.setVisibility(View.INVISIBLE);
            st_msgtag = "image";
            System.out.println("path" + fixedpath);
            st_postfilename = "Photoname";
            File temp = new File(path);
            showimage.setImageBitmap(bitmap1);
            st_postfilepath = temp.toString();
            fixedpath = temp.toString();
        }
    }

    @Override
    public void permGranted(int reqCode) {
        new ImageUtils.ImageSelect.Builder(getActivity(), this, 100).start();
    }

    @Override
    public void permDenied(int reqCode) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home: {
                TechersActivity.opendrawer();
                break;
            }

        }

        return super.onOptionsItemSelected(item);
    }
}
