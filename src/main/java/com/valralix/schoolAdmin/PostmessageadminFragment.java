/*
 * Provides a screen where a school admin writes a message, picks recipients and attaches at most
 * one voice clip, photo or document, then posts everything through HitjsonPostfiledata. The type
 * spinner picks the recipients. "All" and the appended staff entries set sendid directly. Teaching
 * staff, non-teaching staff and students instead call HitJsonWebService, and its replies in
 * getJsonResponse or getJsonStudentResponse open a multi-select dialog whose OK button fills
 * sendid and the Send To label. setplay, imageCallBackListner and onImageSelected store the
 * attachment in st_postfilepath, st_postfilename and st_msgtag. The static hashmap_checked, sendid
 * and textview_sendto are shared by the dialogs and the response handlers, and a successful post
 * replaces the fragment with a new instance.
 */
package com.valralix.schoolAdmin;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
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
import android.widget.AbsListView.RecyclerListener;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostmessageadminFragment extends Fragment implements PermCallback, ImageUtils.ImageSelectCallback, ImageCallBack.ImageCallBackListner {

    /**
     * Class names and class ids are parallel lists, so the same index refers to the same class.
     * The search button finds the selected name with indexOf and reads the id at that position,
     * and both lists are replaced from SingleTon in onCreateView.
     */
    ArrayList<String> classarray = new ArrayList<>();
    ArrayList<String> classidarray = new ArrayList<String>();

    /**
     * Section names and ids for the currently selected class. They are swapped for the lists
     * stored under that class in the multimaps whenever the class spinner changes, so they stay
     * index-aligned with each other.
     */
    ArrayList<String> array_section_name = new ArrayList<>();
    ArrayList<String> array_section_id = new ArrayList<>();

    /**
     * Keyed by class name, with each key holding that class's sections. The class listener casts
     * each get result to ArrayList before using it as the section spinner's data.
     */
    MultiMap multiMap_section_name = new MultiValueMap();
    MultiMap multiMap_section_id = new MultiValueMap();

    Set<String> keys_section_name;
    Set<String> keys_section_id;

    /**
     * Only names are kept while the spinners change. The matching class and section ids are worked
     * out when the search button is pressed.
     */
    String selected_class_string = "";
    String selected_section_string = "";

    String classid = "";
    String sectionid = "";
    /**
     * Holds the exact text of the chosen type spinner row. The search and post handlers compare it
     * with string resources to decide which web call to make and which senttotag code to send.
     */
    String selectiontype = "";
    Spinner spinner_type;

    View rootView;
    Button button_search, button_view;
    static TextView textview_sendto;

    /**
     * Maps a row position in a recipient dialog to "true" or "false" as text. It is static, so it
     * outlives a fragment replacement, and the two dialogs, both JSON handlers and the type
     * spinner all clear or write it.
     */
    static HashMap<Integer, String> hashmap_checked = new HashMap<Integer, String>();
    ArrayList<String> array_name = new ArrayList<>();
    ArrayList<String> array_id = new ArrayList<>();
    ArrayList<String> array_rollnumber = new ArrayList<>();
    /**
     * Recipients for the post: "all", one staff id, or ids joined with a trailing comma such as
     * "12,15,". An empty value blocks posting with the select-a-user toast.
     */
    static String sendid = "";
    /**
     * Short recipient-type code sent with the post: T, S, admin, STU, all or D. It is chosen from
     * selectiontype each time the post button passes its checks.
     */
    String senttotag = null;
    String MsgType;
    LinearLayout imageView_camerafile, refreshfragment;
    public PermCallback permCallback;

    LinearLayout button_post_message, imageview_attach;

    EditText edittext_message;
    Button showchooseddocument, button_play;
    static Cursor c;
    private int reqCode;
    ImageView showimage;
    LinearLayout playvoicelayout, attachdoc;
    Button button_voicerecorder;
    Toast toast1, toast2, toast3;
    /**
     * A java.util.Timer cannot schedule new tasks once it has been cancelled, so setplay cancels
     * this timer and replaces it before scheduling the next playTimerTask.
     */
    Timer t_voiceTimerTask, t_autodefaultrunnable;
    Handler h_autodefaultrunnable;

    /**
     * Path of the last photo picked through onImageSelected. It is static, so it survives a
     * fragment reset.
     */
    static String fixedpath;

    ImageView play, pause, stop;

    /**
     * st_path is the file the in-screen player loads. The st_post* fields and st_msgtag are what
     * the post request sends, and getJsonMessageResponse empties them all after a reply.
     */
    String st_filename = "", st_path = "";
    String st_msgtag = "";
    String st_postfilepath = "", st_postfilename = "";

    /**
     * isSpeakButtonLongPressed tells the touch-up handler that a recording was started by a long
     * press. startagain blocks a second startRecording until the previous recording has been
     * stopped.
     */
    boolean isSpeakButtonLongPressed = false, startagain = true;
    /**
     * Static second counters for the timer tasks. j is shown on the play button and reset to 1
     * before each external playback and after a post.
     */
    static int j = 1, i = 1;

    public static int oneTimeOnly = 0;
    private MediaPlayer mediaPlayer;
    /**
     * pauseplay is true while audio plays, so the pause button toggles on it. searchstudent and
     * searchteacher record which dialog last confirmed, so the view button and the Send To label
     * can reopen that same dialog.
     */
    boolean pauseplay = true, searchstudent = false, searchteacher = false;

    /**
     * Playback position and total length in milliseconds, as read from MediaPlayer. They are
     * stored as doubles and cast back for the seekbar and the time labels.
     */
    private double startTime = 0;
    private double finalTime = 0;

    private Handler myHandler = new Handler();
    private SeekBar seekbar;

    static TextView starttime, totaltime;
    /**
     * TextType is "english" or "unicode" and countString is the message length. Both are set on
     * each post tap and used by openSMSAlert to count SMS parts.
     */
    String TextType;
    int countString;

    /**
     * Moves the playback seekbar and the elapsed-time label, and re-posts itself every 100 ms
     * until playback reaches its last second.
     */
    Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            // Splits the position into whole minutes and the seconds left over. For example, 75000
            // ms gives 1 minute and 75 - 60 = 15 seconds, shown as "1:15". Seconds are not
            // zero-padded, so 65000 ms shows "1:5".
            startTime = mediaPlayer.getCurrentPosition();
            starttime.setText(String.format("%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
            );
            seekbar.setProgress((int) startTime);

            // playback reached the end: reload the recording for the next play
            if (TimeUnit.MILLISECONDS.toSeconds((long) startTime) == TimeUnit.MILLISECONDS.toSeconds((long) finalTime)) {
                System.out.println("The Voice ends here");
                // This branch does not post the runnable again, so progress updates stop here. One
                // second later startplayingvoice releases the player, builds a new one and shows
                // only the play button.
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
     * Inflates the layout and finds every view before attaching listeners, because the listeners
     * capture those fields and final locals. It then loads class, section and staff data from
     * SingleTon into the spinners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_postmessage, container, false);
        setHasOptionsMenu(true);
        // Registers this fragment with ImageCallBack so that document picks started from the
        // activity reach imageCallBackListner.
        ImageCallBack.getInstance(getActivity()).setImageCallBackListener(this);

        spinner_type = (Spinner) rootView.findViewById(R.id.spinner_selectstaff);
        final Spinner spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
        final Spinner spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);

        final TextView textview_class = (TextView) rootView.findViewById(R.id.textview_class);
        final TextView textview_section = (TextView) rootView.findViewById(R.id.textview_section);

        starttime = (TextView) rootView.findViewById(R.id.startduration);
        totaltime = (TextView) rootView.findViewById(R.id.stopduration);

        // Created here so that setplay, setDurationDefault and onStop can cancel it even if no
        // recording has been made yet.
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
        // The seekbar only shows playback progress; it is disabled so the user cannot drag it.
        seekbar.setEnabled(false);

        // The Send To label becomes clickable only after a recipient dialog's OK, so tapping it
        // earlier does nothing.
        textview_sendto.setClickable(false);

        playvoicelayout = (LinearLayout) rootView.findViewById(R.id.playvoicelayout);
        h_autodefaultrunnable = new Handler();

        playvoicelayout.setVisibility(View.GONE);

        // The three recording toasts are kept as fields so that each one can cancel the others
        // that are still showing, instead of stacking them.
        toast1 = Toast.makeText(getActivity(), getString(R.string.holdtorecord), Toast.LENGTH_SHORT);
        toast2 = Toast.makeText(getActivity(), getString(R.string.recstarted), Toast.LENGTH_SHORT);
        toast3 = Toast.makeText(getActivity(), getString(R.string.recstopped), Toast.LENGTH_SHORT);

        imageview_attach.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Recording starts only if microphone and storage permissions are granted.
                // Otherwise the flag stays false, and lifting the finger shows the hold-to-record
                // hint.
                if (Utility.checkPermissionsForRecordAudioStorage(
                        getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                    isSpeakButtonLongPressed = true;

                    // Any hint or recording-stopped toast still on screen is cancelled before the
                    // recording-started toast appears.
                    if (toast1.getView().getWindowVisibility() == View.VISIBLE || toast3.getView().getWindowVisibility() == View.VISIBLE) {
                        toast1.cancel();
                        toast3.cancel();
                    }
                    try {
                        // startagain stops a second long press from calling startRecording while a
                        // recording is running. It becomes true again only after stopRecording
                        // succeeds in the delayed runnable.
                        if (startagain) {
                            toast2.setGravity(Gravity.TOP | Gravity.CENTER, 0,
                                    150);
                            toast2.show();
                            Vibrator vb = (Vibrator) getActivity()
                                    .getSystemService(Context.VIBRATOR_SERVICE);
                            vb.vibrate(100);
                            VoiceRecording.startRecording("schooladmin_message", PostmessageadminFragment.this);
                            startagain = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        imageview_attach.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Lifting the finger ends the gesture. After a long press it stops the recording;
                // after a short tap it only shows the hint toast.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isSpeakButtonLongPressed) {
                        isSpeakButtonLongPressed = false;
                        // Once a voice clip exists, the camera and document options are hidden so
                        // the message carries only that one attachment.
                        imageView_camerafile.setVisibility(View.INVISIBLE);
                        attachdoc.setVisibility(View.INVISIBLE);
                        Vibrator vb = (Vibrator) getActivity()
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        vb.vibrate(100);

                        if (toast2.getView().getWindowVisibility() == View.VISIBLE) {
                            toast2.cancel();
                        }

                        toast3.setGravity(Gravity.TOP | Gravity.CENTER, 0,
                                150);
                        toast3.show();

                        // stopRecording runs 500 ms after the finger is lifted. If it throws, the
                        // player stays hidden and the unable-to-record toast is shown.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // After stopRecording, playvoicelayout is shown and
                                    // startplayingvoice loads st_path into the player.
                                    VoiceRecording.stopRecording(getActivity(), getString(R.string.tag_schooladmin_message));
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
                        // A short tap gives a longer 500 ms vibration and a red hint toast telling
                        // the user to hold the button.
                        Vibrator vb = (Vibrator) getActivity()
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        vb.vibrate(500);
                        View view = toast1.getView();
                        view.setBackgroundResource(R.drawable.toasts);
                        TextView toastMessage = (TextView) view.findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.RED);
                        toast1.show();
                    }
                }
                // Returning false keeps the touch events flowing, so the view can still detect the
                // long click that starts recording.
                return false;
            }
        });

        imageView_camerafile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // If the camera or storage permissions are missing, nothing starts here.
                // permGranted later launches the same picker.
                if (Utility.checkPermissionsCameraStorage(
                        getActivity(),
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                    // Request code 100 is the one onImageSelected checks before it accepts the
                    // picked image.
                    new ImageUtils.ImageSelect.Builder(
                            getActivity(),
                            PostmessageadminFragment.this, 100).start();

                }

            }
        });

        attachdoc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Any MIME type can be picked here. imageCallBackListner then rejects everything
                // whose extension is not ppt, pptx, doc, docx or pdf.
                intent.setType("*/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    // Started from the activity, whose onActivityResult hands the picked
                    // document to imageCallBackListner.
                    getActivity().startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(),
                            "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mediaPlayer is only created in startplayingvoice, which runs after a recording
                // stops, so this button depends on that having happened first. Progress updates
                // start 100 ms after playback begins.
                mediaPlayer.start();
                myHandler.postDelayed(UpdateSongTime, 100);
                play.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                stop.setVisibility(View.VISIBLE);
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same button toggles between pausing and resuming, and its icon changes to
                // show the action the next tap will take.
                if (pauseplay) {
                    mediaPlayer.pause();
                    pauseplay = false;
                    pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
                } else {
                    // Seeks to the current position before start so playback resumes where it
                    // paused.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    mediaPlayer.start();
                    pauseplay = true;
                    pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
                }
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A stopped MediaPlayer cannot start again without being prepared, so
                // startplayingvoice builds a new prepared player and resets the controls.
                mediaPlayer.stop();
                startplayingvoice();
                pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
                pauseplay = true;
            }
        });

        showchooseddocument.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                try {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    File file = new File(st_postfilepath);

                    String url = MimeTypeMap.getFileExtensionFromUrl(st_postfilepath);
                    String type = "";
                    if (url.equals("docx") || url.equals("doc")) {
                        type = "application/msword";
                    } else if (url.equals("pdf")) {
                        type = "application/pdf";
                    } else {
                        type = "*/*";
                    }
                    intent.setDataAndType(Uri.fromFile(file), type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textview_sendto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each search flag is set only by its dialog's OK button, so the label reopens
                // whichever list was last confirmed, with the same arrays.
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

                if (searchteacher) {
                    listviewDialog(array_name, array_id);
                } else if (searchstudent) {
                    listviewDialogStudent(array_name, array_id, array_rollnumber);
                }
            }
        });

        button_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each web call needs a connection. Teaching and non-teaching staff are requested
                // by school id with type code T or S, and students by class and section ids.
                if (InternetConnection.checkinternetconnection(getActivity())) {

                    if (selectiontype.equals(getActivity().getResources().getString(R.string.TeachingStaff))) {
                        new HitJsonWebService(PostmessageadminFragment.this, getString(R.string.tag_schooladmin_type), SchoolAdminSingleTon.getSchoolid_Sadmin(), "T")
                                .execute();
                    } else if (selectiontype.equals(getActivity().getResources().getString(R.string.NonTeachingStaff))) {
                        new HitJsonWebService(PostmessageadminFragment.this, getString(R.string.tag_schooladmin_type), SchoolAdminSingleTon.getSchoolid_Sadmin(), "S")
                                .execute();
                    } else if (selectiontype.equals(getActivity().getResources().getString(R.string.Student))) {

                        // Turns the selected names into ids by position. For example, if the class
                        // shown third is selected, classid becomes classidarray.get(2). A name
                        // that is not found gives an empty id and the select-class or
                        // select-section toast.
                        int position = classarray.indexOf(selected_class_string);
                        if (position != -1) {
                            classid = classidarray.get(position);
                        } else {
                            classid = "";
                        }

                        position = array_section_name.indexOf(selected_section_string);
                        if (position != -1) {
                            sectionid = array_section_id.get(position);
                        } else {
                            sectionid = "";
                        }

                        // The class is checked before the section, so a missing class is reported
                        // even when the section is also missing.
                        if (!classid.equals("")) {
                            if (!sectionid.equals("")) {
                                new HitJsonWebService(PostmessageadminFragment.this, getString(R.string.tag_schooladmin_student), classid, sectionid, "").execute();
                            } else {
                                Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
                            }

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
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

                // The length is kept for the SMS part count in openSMSAlert.
                countString = edittext_message.getText().toString().length();

                // Text made only of the listed ASCII letters, digits, space, newline and
                // punctuation counts as english. Any other character, such as an accented letter,
                // makes the whole message unicode, which changes how SMS parts are counted.
                if (edittext_message.getText().toString().matches("[ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789~!@#-$%^\n&*()_+{\\[}\\]|;,./':><? ]*")) {

                    TextType = "english";

                } else {

                    TextType = "unicode";
                }

                // Checks run in a fixed order: a recipient must be chosen, then the text must not
                // be empty, then a connection must exist. Only then is the confirmation dialog
                // opened.
                if (!sendid.equals("")) {

                    if (!edittext_message.getText().toString().equals("")) {

                        if (InternetConnection.checkinternetconnection(getActivity())) {

                            // Maps the chosen type row to the recipient code sent with the post.
                            // Staff names appended to the spinner match none of the resources and
                            // fall through to "D".
                            if (selectiontype.equals(getActivity().getResources().getString(R.string.TeachingStaff))) {
                                senttotag = "T";
                            } else if (selectiontype.equals(getActivity().getResources().getString(R.string.NonTeachingStaff))) {
                                senttotag = "S";
                            } else if (selectiontype.equals(getActivity().getResources().getString(R.string.SchoolAdmin))) {
                                senttotag = "admin";
                            } else if (selectiontype.equals(getActivity().getResources().getString(R.string.Student))) {
                                senttotag = "STU";
                            } else if (selectiontype.equals(getActivity().getResources().getString(R.string.All))) {
                                senttotag = "all";
                            } else {
                                senttotag = "D";
                            }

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

            // Builds the confirmation dialog. It shows how many SMS parts the text needs and posts
            // the message only when the yes button is pressed.
            private void openSMSAlert() {


                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity()).setTitle("Post Message");


                // The dialog layout is inflated into this FrameLayout, which was already set as
                // the builder's view, so the checkboxes and buttons belong to the created dialog.
                FrameLayout linearLayout = new FrameLayout(getActivity());
                builder.setView(linearLayout);

                final AlertDialog alertDialog = builder.create();

                LayoutInflater inflater = alertDialog.getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.alert_postattendance, linearLayout);

                CheckBox chkEmail = (CheckBox) dialogLayout.findViewById(R.id.chkEMAIL);
                CheckBox chkSms = (CheckBox) dialogLayout.findViewById(R.id.chkSMS);
                // Only the SMS checkbox is offered; the email box is hidden.
                chkEmail.setVisibility(View.GONE);
                Button btn_no = (Button) dialogLayout.findViewById(R.id.notNow);
                Button btn_yes = (Button) dialogLayout.findViewById(R.id.yesdone);
                TextView smscount = (TextView) dialogLayout.findViewById(R.id.view_smscount);

                if (TextType.equals("english")) {

                    // A single English SMS holds 160 characters, and longer text is split into
                    // 153-character parts. For example, 200 characters gives 1 + 199 / 153 = 2,
                    // and 307 characters gives 1 + 306 / 153 = 3.
                    smscount.setText(countString > 160 ? 1 + (countString - 1) / 153 + "" : "1");
                    MsgType = "english";
                } else {

                    // A single unicode SMS holds 70 characters, and longer text uses 67-character
                    // parts. For example, 100 characters gives 1 + 99 / 67 = 2.
                    smscount.setText(countString > 70 ? 1 + (countString - 1) / 67 + "" : "1");
                    MsgType = "unicode";
                }

                btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        alertDialog.dismiss();
                    }
                });

                btn_yes.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The SMS flag is "Y" only when the SMS box is ticked, otherwise "N".
                        String sendSMS = "N";

                        chkEmail.isChecked();
                        if (chkSms.isChecked()) {
                            sendSMS = "Y";
                        }

                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            //start posting message here

                            alertDialog.dismiss();
                            // Hides the keyboard from the focused view before the upload starts.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Argument order: school id, recipients, recipient code, school id
                            // again, "SCH", message text, file name, file path, attachment tag,
                            // class id, section id, SMS flag and message type. Empty file fields
                            // mean the message has no attachment.
                            new HitjsonPostfiledata(PostmessageadminFragment.this, getString(R.string.tag_schooladmin_message))
                                    .execute(SchoolAdminSingleTon.getSchoolid_Sadmin(), sendid, senttotag, SchoolAdminSingleTon.getSchoolid_Sadmin(), "SCH", edittext_message.getText().toString(), st_postfilename, st_postfilepath, st_msgtag, classid, sectionid, sendSMS, MsgType);

                            System.out.println("sendSMS - " + SchoolAdminSingleTon.getSchoolid_Sadmin() + " , " + sendid + " , " + senttotag + " , " + SchoolAdminSingleTon.getSchoolid_Sadmin() + " , " + "SCH" + " , " + edittext_message.getText().toString() + " , " + st_postfilename + " , " + st_postfilepath + " , " + st_msgtag + " , " + classid + " , " + sectionid + " , " + sendSMS);

                            System.out.println("sendSMS - " + sendSMS);
                            System.out.println("filePath - " + st_postfilepath);
                            System.out.println("msgTag - " + st_msgtag);

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    }
                });
                alertDialog.show();
            }

        });

        button_play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Resets the seconds counter that playTimerTask shows on the play button.
                j = 1;

                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file = new File(st_path);
                // Hands the recorded file at st_path to an external audio player rather than the
                // in-screen MediaPlayer.
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        showimage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picked photo full screen, passing its path in the "picturepath" extra.
                Intent i = new Intent(getActivity(), ShowchoosedImage.class);
                i.putExtra("picturepath", st_postfilepath);
                startActivity(i);

            }
        });

        refreshfragment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                resetfragment();
            }
        });

        // Class and section controls stay hidden until the Student row is picked in the type
        // spinner.
        textview_class.setVisibility(View.GONE);
        textview_section.setVisibility(View.GONE);
        spinner_section.setVisibility(View.GONE);
        spinner_class.setVisibility(View.GONE);

        // Class names, class ids and the per-class section multimaps all come from SingleTon.
        // Their key sets are kept so the class listener can check whether a class has any
        // sections.
        classarray = SingleTon.getTeacherArray();
        classidarray = SingleTon.getTeacherclassidArray();

        multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
        multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

        keys_section_name = multiMap_section_name.keySet();
        keys_section_id = multiMap_section_id.keySet();

        // The order of these four rows matters: the type listener treats position 0 as All, 1 and
        // 2 as the staff searches, and 3 as Student.
        final String st[] = {getActivity().getResources().getString(R.string.All),
                getActivity().getResources().getString(R.string.TeachingStaff),
                getActivity().getResources().getString(R.string.NonTeachingStaff),
                getActivity().getResources().getString(R.string.Student)};

        ArrayList<String> list = new ArrayList<String>(Arrays.asList(st));

        // Staff entries are appended after the four fixed rows, so spinner position 4 + k matches
        // SingleTon.getstaff_id().get(k).
        ArrayList<String> staffArray = SingleTon.getstaff();

        if (staffArray.size() > 0) {
            for (int i = 0; i < staffArray.size(); i++) {
                list.add(staffArray.get(i).toString());
            }
        }
        final String bothArray[] = list.toArray(new String[list.size()]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, bothArray);
        spinner_type.setAdapter(adapter);

        ArrayAdapter<String> adapter_classarray = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_spinner_item, classarray);
        adapter_classarray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_class.setAdapter(adapter_classarray);

        spinner_class.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Loads this class's section lists from the multimaps and makes them the section
                // spinner's data. array_section_name then stays aligned with array_section_id for
                // the id lookup during search.
                selected_class_string = classarray.get(position).toString();
                if (keys_section_name.contains(selected_class_string)) {
                    array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
                    array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_section_name);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(adapter);
                } else {
                    ArrayList<String> list = new ArrayList<String>();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(adapter);
                    selected_section_string = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {

                        // Changing the type clears any previous recipients, lists, checks and the
                        // Send To label, so one type's choices can't carry over to another.
                        sendid = "";
                        selectiontype = bothArray[position].toString();

                        textview_sendto.setText(Html.fromHtml("<b>" + " Send To: " + "</b>" + " "));
                        searchteacher = false;
                        searchstudent = false;
                        button_view.setVisibility(View.GONE);
                        button_search.setVisibility(View.VISIBLE);
                        array_id.clear();
                        array_name.clear();
                        array_rollnumber.clear();
                        hashmap_checked.clear();
                        // The Student row shows the class and section pickers and the search
                        // button.
                        if (position == 3) {

                            spinner_section.setVisibility(View.VISIBLE);
                            spinner_class.setVisibility(View.VISIBLE);
                            textview_class.setVisibility(View.VISIBLE);
                            textview_section.setVisibility(View.VISIBLE);
                            button_search.setVisibility(View.VISIBLE);
                        } else if (position == 0) {
                            sendid = "all";
                            textview_sendto.setText(Html.fromHtml("<b>Send To: </b>" + selectiontype));
                            button_search.setVisibility(View.GONE);
                            textview_class.setVisibility(View.GONE);
                            textview_section.setVisibility(View.GONE);
                            spinner_section.setVisibility(View.GONE);
                            spinner_class.setVisibility(View.GONE);
                        } else if (position > 3) {
                            sendid = SingleTon.getstaff_id().get(position - 4).toString();
                            textview_sendto.setText(Html.fromHtml("<b>Send To: </b>" + selectiontype));
                            button_search.setVisibility(View.GONE);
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
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

        spinner_section.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the section name; search turns it into an id through array_section_id.
                selected_section_string = array_section_name.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edittext_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking touches while the finger is on the
                // message box, so the box can scroll its own text. Control goes back to the parent
                // when the finger lifts.
                if (v.getId() == R.id.edittext_message) {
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
     * Resets the player controls to show only play and builds a new MediaPlayer for st_path. It
     * then sets the seekbar range and the time labels from the clip's duration. Load errors are
     * only printed, and the duration is read even if preparing failed.
     */
    private void startplayingvoice() {
        play.setVisibility(View.VISIBLE);
        stop.setVisibility(View.GONE);
        pause.setVisibility(View.GONE);

        // Pending progress updates are removed before the old player is released, so
        // UpdateSongTime never reads a released player.
        myHandler.removeCallbacks(UpdateSongTime);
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
        // The total length uses the same minute/second split. For example, 125000 ms is shown as
        // "2 min, 5 sec".
        totaltime.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
                )
        );
        starttime.setText(String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
        );


        seekbar.setProgress((int) startTime);
    }

    /**
     * Rotates src by the given degrees and writes the result to path as a JPEG at quality 100. Any
     * existing file at path is deleted first, and errors are only printed.
     */
    private void rotateImage(Bitmap src, int degree, String path) {

        try {

            // create a matrix object
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);

            File myFile = new File(path);
            myFile.delete();
            // create a new bitmap from the original using the matrix to transform the result
            Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
            File f = new File(path);
            OutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a multi-select list of students. On OK it turns the rows marked true in
     * hashmap_checked into sendid and a shortened Send To label. The roll numbers passed in are
     * not used inside this method.
     */
    public void listviewDialogStudent(final ArrayList<String> array_name, final ArrayList<String> array_id, final ArrayList<String> roll_number) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // This adapter only makes the builder create a list dialog. The list view gets its own
        // adapter below once the dialog exists.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice,
                array_name);

        builder.setAdapter(adapter, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendid = "";
                String send_name = "";
                textview_sendto.setText("");
                // Walks positions 0 through size - 1 of hashmap_checked in order. A checked row
                // whose id is "ALL" replaces everything with "all" and stops the walk; otherwise
                // each checked id and name is added with a trailing comma.
                for (int index = 0; index < hashmap_checked.size(); index++) {
                    if (hashmap_checked.get(index).equals("true")) {

                        if (array_id.get(index).equals("ALL")) {
                            sendid = "all";
                            send_name = "ALL,";
                            break;
                        } else {
                            // For example, checked ids "12" and "15" give sendid "12,15,".
                            sendid = sendid + array_id.get(index) + ",";
                            send_name = send_name + array_name.get(index).toString() + ",";
                        }
                    }
                }

                // Labels up to 35 characters, trailing comma included, are shown without that
                // comma. For example, "A,B," is shown as "A,B". Longer labels are cut to 30
                // characters and followed by "..." and a green (View More).
                if (send_name.endsWith(",")) {

                    if (send_name.length() <= 35) {
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> "
                                + send_name.substring(0, send_name.length() - 1)));
                    } else {
                        String finalmessage = send_name.substring(0,
                                Math.min(send_name.length(), 30));
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> " + finalmessage
                                + "...<font color='#76b424'>" + "(View More)" + "</font>"));
                    }

                } else {
                    if (send_name.length() <= 35) {
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> "
                                + send_name));
                    } else {
                        String finalmessage = send_name.substring(0,
                                Math.min(send_name.length(), 30));
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> " + finalmessage
                                + "...<font color='#76b424'>" + "(View More)" + "</font>"));
                    }
                }
                // After OK the label and view button can reopen this dialog, and the search button
                // is hidden until the type changes.
                textview_sendto.setClickable(true);
                searchstudent = true;
                button_view.setVisibility(View.VISIBLE);
                button_search.setVisibility(View.GONE);
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = builder.create();
        final ListView listView = alert.getListView();
        ArrayAdapter<String> adapter_student = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice,
                array_name);
        listView.setAdapter(adapter_student);
        // Multiple choice lets several rows be checked, while the single-choice row layout draws
        // the check marks.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Whenever a row view is recycled, every position stored as "true" in hashmap_checked is
        // checked again, so scrolling does not lose the marks.
        listView.setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View arg0) {
                for (int i = 0; i < hashmap_checked.size(); i++) {
                    if (hashmap_checked.get(i).equals("true")) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With this layout each row is a CheckedTextView, and its isChecked value after
                // the click is the row's new state.
                CheckedTextView cl = (CheckedTextView) view;

                // Row 0 is the ALL entry. Checking it checks every row and stores "true" for each,
                // and unchecking it clears them all.
                if (position == 0 && cl.isChecked()) {

                    for (int index = 0; index < array_name.size(); index++) {
                        listView.setItemChecked(index, true);
                        hashmap_checked.put(index, cl.isChecked() + "");
                    }
                } else if (position == 0) {

                    for (int index = 0; index < array_name.size(); index++) {
                        listView.setItemChecked(index, false);
                        hashmap_checked.put(index, cl.isChecked() + "");
                    }
                } else {
                    listView.setItemChecked(0, false);
                    hashmap_checked.put(0, "false");
                }

                // Stores the clicked row's own new state. This also covers row 0, which the loop
                // above has already written.
                hashmap_checked.put(position, cl.isChecked() + "");
            }
        });
        alert.show();
    }

    /**
     * Works like listviewDialogStudent but for staff lists. It also stores the lists it is given
     * in the fields, so the Send To label and the view button reopen the same rows.
     */
    public void listviewDialog(final ArrayList<String> array_name, final ArrayList<String> array_id) {

        this.array_id = array_id;
        this.array_name = array_name;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice,
                array_name);

        builder.setAdapter(adapter, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendid = "";
                String send_name = "";

                for (int index = 0; index < hashmap_checked.size(); index++) {
                    if (hashmap_checked.get(index).equals("true")) {

                        if (array_id.get(index).equals("ALL")) {
                            sendid = "all";
                            send_name = "ALL,";
                            break;
                        } else {
                            sendid = sendid + array_id.get(index) + ",";
                            send_name = send_name + array_name.get(index).toString() + ",";
                        }
                    }
                }

                // Unlike the student dialog, this one measures the label after dropping the
                // trailing comma. Longer text shows the first 30 characters with the viewmore
                // resource text.
                if (send_name.endsWith(",")) {

                    String finalmsg = send_name.substring(0, send_name.length() - 1);

                    if (finalmsg.length() <= 35) {
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> "
                                + send_name.substring(0, send_name.length() - 1)));
                    } else {
                        finalmsg = finalmsg.substring(0,
                                Math.min(finalmsg.length(), 30));
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> " + finalmsg
                                + "...<font color='#76b424'>" + getActivity().getResources().getString(R.string.viewmore) + "</font>"));
                    }

                } else {
                    if (send_name.length() <= 35) {
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> "
                                + send_name));
                    } else {
                        String finalmsg = send_name.substring(0,
                                Math.min(send_name.length(), 30));
                        textview_sendto.setText(Html.fromHtml("<b>Send To: </b> " + finalmsg
                                + "...<font color='#76b424'>" + getActivity().getResources().getString(R.string.viewmore) + "</font>"));
                    }
                }
                textview_sendto.setClickable(true);
                searchteacher = true;
                button_view.setVisibility(View.VISIBLE);
                button_search.setVisibility(View.GONE);
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alert = builder.create();
        final ListView listView = alert.getListView();
        ArrayAdapter<String> adapter_teacher = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice,
                array_name);
        listView.setAdapter(adapter_teacher);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View arg0) {
                for (int i = 0; i < hashmap_checked.size(); i++) {
                    if (hashmap_checked.get(i).equals("true")) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckedTextView cl = (CheckedTextView) view;
                if (position == 0 && cl.isChecked()) {

                    for (int index = 0; index < array_name.size(); index++) {
                        listView.setItemChecked(index, true);
                        hashmap_checked.put(index, cl.isChecked() + "");
                    }
                } else if (position == 0) {

                    for (int index = 0; index < array_name.size(); index++) {
                        listView.setItemChecked(index, false);
                        hashmap_checked.put(index, cl.isChecked() + "");
                    }
                } else {
                    listView.setItemChecked(0, false);
                    hashmap_checked.put(0, "false");
                }

                hashmap_checked.put(position, cl.isChecked() + "");
            }
        });
        alert.show();
    }

    /**
     * Handles the staff search reply. Row 0 of the id and name lists is always "ALL", followed by
     * one row per entry in "staff", and the lists are stored in the fields for the Send To label
     * and the view button to reopen.
     */
    public void getJsonResponse(String response) {
        Log.d("Type message==> ", response);
        ArrayList<String> list_id = new ArrayList<>();
        ArrayList<String> list_name = new ArrayList<>();
        list_id.clear();
        list_name.clear();
        list_id.add("ALL");
        list_name.add("ALL");
        // Checks are cleared, then staff entry i is stored under key i as "false".
        hashmap_checked.clear();
        String foridid = null, forname = null;

        try {
            JSONObject jObject = new JSONObject(response);

            // Type "1" means the reply holds a staff list. Any other type shows the server's "msg"
            // text as a toast.
            if (jObject.get("type").toString().equals("1")) {

                JSONArray arraystaff = jObject.getJSONArray("staff");

                for (int i = 0; i < arraystaff.length(); i++) {
                    JSONObject jObject2 = new JSONObject(arraystaff.get(i).toString());

                    foridid = jObject2.get("id").toString();
                    forname = jObject2.get("name").toString();
                    list_id.add(foridid);
                    list_name.add(forname);
                    hashmap_checked.put(i, "false");
                }
                // With flag "A" no dialog opens. The label and sendid use the last staff entry
                // parsed, and if "staff" is empty both stay null.
                if (jObject.get("flag").toString().equals("A")) {
                    textview_sendto.setText(Html.fromHtml("<b>" + getActivity().getResources().getString(R.string.sendto) + "</b> " + forname));
                    sendid = foridid;
                } else {
                    listviewDialog(list_name, list_id);
                }
                // Stored after the dialog has been opened. The view button and the label use these
                // fields later.
                array_id = list_id;
                array_name = list_name;

            } else {

                Toastmessage.toastMessage(getActivity(), jObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the student search reply. Here list_id collects the student names and list_name the
     * student ids, and the call below and the field assignments at the end follow that same swap.
     */
    public void getJsonStudentResponse(String response) {
        ArrayList<String> list_id = new ArrayList<>();
        ArrayList<String> list_name = new ArrayList<>();
        ArrayList<String> rollnumber_array = new ArrayList<>();

        list_id.clear();
        list_name.clear();
        rollnumber_array.clear();
        hashmap_checked.clear();

        String foridid, forname, rollnumber;

        Log.d("Students===> ", response);

        // A blank roll number at index 0 keeps the roll-number list aligned with the ALL row added
        // to the other two lists.
        rollnumber_array.add(" ");

        // The ids list gets "ALL", which the OK handler checks for. The names list shows the
        // localized All text.
        list_name.add("ALL");
        list_id.add(getActivity().getResources().getString(R.string.All));
        try {
            JSONObject jObject = new JSONObject(response);
            JSONArray arrayjsonobject = jObject.getJSONArray("student");

            for (int i = 0; i < arrayjsonobject.length(); i++) {
                JSONObject jObject2 = new JSONObject(arrayjsonobject.get(i).toString());

                forname = jObject2.getString("studentname");
                foridid = jObject2.getString("studentid");
                rollnumber = jObject2.getString("roll_number");
                list_id.add(forname);
                list_name.add(foridid);
                rollnumber_array.add(rollnumber);
                hashmap_checked.put(i, "false");
            }
            // A reply with no students shows the no-data toast instead of an empty dialog, though
            // the lists are still stored.
            if (arrayjsonobject.length() > 0) {
                listviewDialogStudent(list_id, list_name, rollnumber_array);
            } else {
                Toastmessage.toastMessage(getActivity(), getActivity().getResources().getString(R.string.nodata));
            }

            // Swapped back, so array_id holds ids and array_name holds names, as
            // listviewDialogStudent expects when the label or view button reopens it.
            array_id = list_name;
            array_name = list_id;
            array_rollnumber = rollnumber_array;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the post reply. The attachment, counters and class or section ids are reset whether
     * or not the post succeeded. Type "1" shows the success dialog and rebuilds the fragment; any
     * other type shows the server message. A parse error shows only the generic toast.
     */
    public void getJsonMessageResponse(String response) {
        try {
            JSONObject jobject = new JSONObject(response);

            String msg = jobject.getString("msg");

            //resetting all values to default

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
            // Cancels the pending play-label reset that setplay posted, because the recording it
            // belonged to has been cleared.
            h_autodefaultrunnable.removeCallbacks(r_autodefaultrunnable);

            if (jobject.get("type").equals("1")) {


                new NoHomeWorkDialog(getActivity(), (getActivity().getResources().getString(R.string.Alert)),
                        (getActivity().getResources().getString(R.string.MessageSentSuccessfully))).show(getFragmentManager(), "");
                // On success the text, recipients and checks are cleared and the type goes back to
                // All. Clearing the statics matters because they survive the fragment replacement
                // that follows.
                edittext_message.setText("");
                sendid = "";
                hashmap_checked.clear();
                spinner_type.setSelection(0);

                // The new instance starts with all instance fields at their defaults, which
                // removes any attachment preview as well.
                resetfragment();

            } else {
                new NoHomeWorkDialog(getActivity(), (getActivity().getResources().getString(R.string.Alert)), msg).show(getFragmentManager(), "");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs every second on the Timer's thread, so it switches to the UI thread before updating the
     * play button with the elapsed seconds, for example "1s", then "2s".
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

    /**
     * Counts seconds onto button_voicerecorder on the UI thread, using the static counter i.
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
     * Posted by setplay to run shortly before the clip ends. It puts the play button back to its
     * idle label.
     */
    Runnable r_autodefaultrunnable = new Runnable() {

        @Override
        public void run() {
            setDurationDefault();
        }
    };

    /**
     * Stores a recorded clip as the voice attachment and starts the per-second play-button timer.
     * The label reset is posted for 500 ms before the clip's length, so dur 5000 resets it after
     * 4500 ms.
     */
    public void setplay(String path, String filename, long dur) {

        this.st_filename = filename;
        this.st_path = path;

        button_play.setText("Play");
        // The previous timer is cancelled and a new one created, because a cancelled Timer cannot
        // schedule the next task.
        t_autodefaultrunnable.cancel();
        t_autodefaultrunnable = new Timer();
        t_autodefaultrunnable.schedule(new playTimerTask(), 0, 1000);
        h_autodefaultrunnable.postDelayed(r_autodefaultrunnable, dur - 500);
        st_postfilename = filename;
        st_postfilepath = path;
        st_msgtag = "voice";

    }

    /**
     * Stores a clip as the voice attachment without starting the seconds timer or scheduling the
     * label reset.
     */
    public void setplay(String path, String filename) {

        this.st_filename = filename;
        this.st_path = path;

        button_play.setText("Play");
        button_play.setTag("play");

        st_postfilename = filename;
        st_postfilepath = path;
        st_msgtag = "voice";
    }

    /**
     * The new instance replaces this one in frame_container, so every instance field starts over.
     * Static fields such as sendid, hashmap_checked and fixedpath keep their values.
     */
    public void resetfragment() {
        // replace this fragment with a fresh instance
        final Fragment ft = new PostmessageadminFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, ft).commit();
    }

    /**
     * When the screen is no longer visible, the play button goes back to its idle label, the
     * seconds timer stops, and VoiceRecording is told to stop its player.
     */
    @Override
    public void onStop() {
        super.onStop();
        button_play.setText("Play");
        button_play.setTag("play");
        t_autodefaultrunnable.cancel();
        VoiceRecording.audioStopPlayer();
    }

    /**
     * Removes pending progress updates once the views are gone, so UpdateSongTime no longer writes
     * to the old seekbar and labels.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myHandler.removeCallbacks(UpdateSongTime);
    }

    /**
     * Puts the play button back to "Play" with the "play" tag and stops the seconds timer.
     */
    public void setDurationDefault() {
        button_play.setText("Play");
        button_play.setTag("play");
        t_autodefaultrunnable.cancel();
    }

    /**
     * Handles a document returned from the system picker. It resolves a file path with FilePath
     * and takes the extension from the content's MIME type rather than from the file name.
     */
    @Override
    public void imageCallBackListner(Intent data) {
        System.out.println("File request ---->" + data);

        String mpath = null;
        String filenamepath = null;
        String fpath = null;

        mpath = data.getData().getPath();
        fpath = FilePath.getPath(getActivity(), data.getData());

        Uri uri = data.getData();
        File file = new File(fpath);
        ContentResolver cR = getActivity().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // For example, a MIME type of application/pdf gives "pdf". An unknown or missing type
        // gives null, which is rejected below.
        String type = mime.getExtensionFromMimeType(cR.getType(uri));

        System.out.println("File path ---->" + mpath);
        System.out.println("File Name----->" + file.getName());
        System.out.println("File extension----->" + type);

        // only document files may be attached
        if (type != null && (type.equals("ppt") || type.equals("doc") || type.equals("pdf") || type.equals("docx") || type.equals("pptx"))) {

            // Attachments are copied into ValraLix/sendDocs under external storage, and the
            // directory is created on first use.
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");

            if (!dir.exists()) {

                dir.mkdirs();

            }
            // The name uses the current time in ms, for example Docs_<millis>.pdf, so repeated
            // attachments don't overwrite each other in ValraLix/sendDocs.
            filenamepath = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator + "Docs_" + System.currentTimeMillis() + "." + type;
            final File newFile = new File(filenamepath);
            // FileCopier is given the picked file and the new path. The post request then sends
            // that new path, not the picked one.
            FileCopier copier = new FileCopier(file, new File(filenamepath));

            System.out.println("Extension verified--->" + type);

            // Tags the message as a document attachment so the post sends "docs" with the copied
            // file's path and name.
            st_msgtag = "docs";
            st_postfilepath = filenamepath;
            st_postfilename = newFile.getName();
            System.out.println("New File path ---->" + st_postfilepath);
            System.out.println("File Name----->" + st_postfilename);

            // The view-document button appears, and the camera and voice options are hidden, so
            // only one attachment is made.
            showchooseddocument.setVisibility(View.VISIBLE);
            imageView_camerafile.setVisibility(View.INVISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);

        } else {
            Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Accepts only results for request code 100, the code both image-picker launches use. The
     * photo becomes the attachment and a compressed copy is shown as a preview.
     */
    @Override
    public void onImageSelected(String mImagePath, int requestCode) {
        if (requestCode == 100) {
            Bitmap bm = ImageUtils.imageCompress(mImagePath);
            showimage.setVisibility(View.VISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);
            attachdoc.setVisibility(View.INVISIBLE);

            st_msgtag = "image";

            System.out.println("path" + fixedpath);
            // Every photo is posted under the fixed name "Photoname"; only its path changes.
            st_postfilename = "Photoname";
            File file = new File(mImagePath);
            showimage.setImageBitmap(bm);
            st_postfilepath = file.toString();
            fixedpath = file.toString();
        }
    }

    /**
     * Whatever the request code, a granted permission opens the image picker with code 100.
     */
    @Override
    public void permGranted(int requestCode) {
        new ImageUtils.ImageSelect.Builder(
                getActivity(),
                PostmessageadminFragment.this, 100).start();

    }

    /**
     * A refusal does nothing here, so the camera option simply stays unused.
     */
    @Override
    public void permDenied(int requestCode) {

    }

    /**
     * Clears any inherited items before inflating menu_all, so only that menu's items are shown
     * for this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

    }

    /**
     * The home action opens the drawer of SchoolAdminActivity, and every item is still passed on
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {

            SchoolAdminActivity.opendrawer();
        }

        return super.onOptionsItemSelected(item);
    }
}
