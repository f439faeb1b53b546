/*
 * Lets a teacher compose one homework post, with an optional image, voice recording or document,
 * for a chosen class, section and subject, and send it. onCreateView requests the teacher's class
 * list. getJsonResponseAllSections parses the reply into name and id lists and multimaps that
 * drive three linked spinners. The attach controls fill the shared st_msgtag, st_postfilepath and
 * st_postfilename fields through onActivityResult, onImageSelected, imageCallBackListner and
 * setplay. The post button turns the selected names back into ids, confirms in a dialog and calls
 * HitjsonPostfiledata. getJsonResponse reports the outcome and, on success, replaces this fragment
 * with a fresh instance.
 */
package com.valralix.teacher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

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
import java.util.Collection;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosthomeworkFragment extends Fragment implements PermCallback, ImageUtils.ImageSelectCallback,ImageCallBack.ImageCallBackListner {
	/**
	 * c holds the cursor used by the camera branch of onActivityResult. i and j are static, so
	 * they outlive a single fragment instance, and getJsonResponse must reset both to 1 after a
	 * successful post.
	 */
	static Cursor c;
	static int i = 1;
	static int j = 1;
	Intent myFileIntent;
	View rootView;
	/**
	 * st_msgtag names the attachment kind ("image", "docs" or "voice"), and st_postfilename and
	 * st_postfilepath travel with the post; all three stay empty when nothing is attached. st_path
	 * is the audio source that startplayingvoice opens.
	 */
	String st_filename = "", st_path = "", st_msgtag = "", st_postfilepath = "", st_postfilename = "";
	EditText datesubmission;
	/**
	 * Set by the long press that starts a recording and cleared on the next ACTION_UP, so the
	 * touch listener can tell a finished recording from a short tap.
	 */
	boolean isSpeakButtonLongPressed = false;
	String TextType;
	/**
	 * Length of the whole "Homework for >..." text built by the post button, which openAlertDialog
	 * turns into an SMS count.
	 */
	int countString;
	String MsgType;
	LinearLayout button_homework, imageView_camerafile, imageview_attach, attachdoc, refreshfragment,playvoicelayout;
	Button button_voicerecorder, button_play, showdocumenthomework, viewpreviousdata;
	/**
	 * Codes matched in onActivityResult; the document picker is started with the literal 10, which
	 * equals FILESEL_REQUEST.
	 */
	private static final int CAMERA_REQUEST = 2, FILESEL_REQUEST = 10, MEDIA_REQUEST = 1;
	private static Uri inputUri;
	/**
	 * St_fromdate starts at today and is replaced by the date picker; it is the date sent with the
	 * post.
	 */
	String St_fromdate = SingleTon.currentDate();
	String St_todate = SingleTon.currentDate();
	/**
	 * Filled from SingleTon in onCreateView; SMShomework equal to "Y" makes the SMS checkbox and
	 * count visible in the confirmation dialog.
	 */
	String hwPermission, teacherid, schoolid, SMShomework;
	EditText edittext_homework;
	private MediaPlayer mediaPlayer;
	ImageView showimage, pause, play, stop;

	ScrollView homeworkscrollview;
	AlertDialog alertDialog = null;
	Spinner spinner_class, spinner_section, spinner_subject;
	MultiMap multiMap_subject_name = new MultiValueMap(), multiMap_subject_id = new MultiValueMap(), multiMap_section_name = new MultiValueMap(),
			multiMap_section_id = new MultiValueMap();
	Collection<String> col_allsubjectname = new ArrayList<String>(), col_allsubjectid = new ArrayList<String>();
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	ArrayList<String> array_section_nameTemp = new ArrayList<String>();
	ArrayList<String> array_section_idTemp = new ArrayList<String>();
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	ArrayList<String> array_subject_name = new ArrayList<String>();
	ArrayList<String> array_subject_id = new ArrayList<String>();
	ArrayList<String> array_allsubjectname = new ArrayList<String>();
	ArrayList<String> array_allsubjectid = new ArrayList<String>();
	String selected_class_string = "", selected_section_string = "", selected_subject_string = "";
	String classid = null, sectionid = null, subjectid = null;

	Timer t_voiceTimerTask, t_autodefaultrunnable;
	Toast toast1, toast2, toast3;
	/**
	 * startagain is true while no recording runs and blocks a second startRecording until the
	 * delayed stop sets it back. pauseplay is true while audio plays and drives the pause button's
	 * toggle.
	 */
	boolean startagain = true;
	boolean pauseplay = true;

	/**
	 * Playback position and duration in milliseconds, read from mediaPlayer and formatted by
	 * startplayingvoice and UpdateSongTime.
	 */
	private double startTime = 0;
	private double finalTime = 0;
	private Handler myHandler = new Handler();
	public static int oneTimeOnly;
	TextView starttime, totaltime;
	private SeekBar seekbar;
	/**
	 * Parallel name and id lists: index k of a name list matches index k of its id list. The class
	 * pair is filled once per parsed class; the section and subject pairs are replaced by the
	 * lists for the current spinner selection.
	 */
	ArrayList<String> classidArray = new ArrayList<>();
	ArrayList<String> classnameArray = new ArrayList<>();
	ArrayList<String> sectionidArray = new ArrayList<>();
	ArrayList<String> sectionnameArray = new ArrayList<>();
	ArrayList<String> subjectidArray = new ArrayList<>();
	ArrayList<String> subjectnameArray = new ArrayList<>();

	/**
	 * Section maps are keyed by class name; subject maps are keyed by class name and section name
	 * joined with no separator, so class "5" and section "A" give key "5A".
	 */
	MultiMap map_Classname_Sectionid = new MultiValueMap();
	MultiMap map_Classname_Sectionname = new MultiValueMap();
	MultiMap map_ClassSection_Subjectid = new MultiValueMap();
	MultiMap map_ClassSection_SubjectName = new MultiValueMap();
	Set<String> keys_section_name, keys_section_id, keys_subject_name, keys_subject_id;
	/**
	 * Set by onImageSelected and read by the MEDIA_REQUEST branch of onActivityResult.
	 */
	String fixedpath;
	/**
	 * Both are stored by checkPermissions for the permission result that follows.
	 */
	private int reqCode;
	public PermCallback permCallback;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_posthomework, container, false);
		setHasOptionsMenu(true);
		// Registers this fragment with the ImageCallBack singleton so its imageCallBackListner
		// method can receive picked documents.
		ImageCallBack.getInstance(getActivity()).setImageCallBackListener(this);
		// An empty VM policy turns off the file-URI exposure check, which the Uri.fromFile intent
		// of showdocumenthomework depends on when the platform enforces it.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		spinner_subject = (Spinner) rootView.findViewById(R.id.spinner_subject);
		viewpreviousdata = (Button) rootView.findViewById(R.id.viewpreviousdata);

		hwPermission = SingleTon.getHwPermission();
		teacherid = SingleTon.getloginid();
		schoolid = SingleTon.getTeacherSchoolId();
		SMShomework = SingleTon.getsmsHomeworkPermission();
		// The class list is requested only when online; otherwise the spinners stay empty and the
		// post button reports that no class is selected.
		if (InternetConnection.checkinternetconnection(getActivity()))
			new HitJsonWebService(this, getActivity().getString(R.string.tag_hw_all), teacherid, schoolid, hwPermission).execute();
		else
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

		button_homework = (LinearLayout) rootView.findViewById(R.id.button_homework);
		edittext_homework = (EditText) rootView.findViewById(R.id.editText_homework);
		datesubmission = (EditText) rootView.findViewById(R.id.editText_date);
		// Not focusable but clickable, so a tap opens the date dialog instead of the keyboard.
		datesubmission.setFocusable(false);
		datesubmission.setClickable(true);
		imageview_attach = (LinearLayout) rootView.findViewById(R.id.imageview_attach);
		button_play = (Button) rootView.findViewById(R.id.button_audiplay);
		imageView_camerafile = (LinearLayout) rootView.findViewById(R.id.imageView_camerafile);

		// Shows today's date, matching the initial value of St_fromdate.
		datesubmission.setText(SingleTon.currentDate());
		starttime = (TextView) rootView.findViewById(R.id.startduration);
		totaltime = (TextView) rootView.findViewById(R.id.stopduration);
		showdocumenthomework = (Button) rootView.findViewById(R.id.showdocumenthomework);
		refreshfragment = (LinearLayout) rootView.findViewById(R.id.refreshimage);
		attachdoc = (LinearLayout) rootView. findViewById(R.id.attachdoc);
		showimage = (ImageView) rootView.findViewById(R.id.showimagehomework);
		play = (ImageView) rootView.findViewById(R.id.playvoice);
		pause = (ImageView) rootView.findViewById(R.id.pausevoice);
		stop = (ImageView) rootView.findViewById(R.id.stopvoice);
		seekbar = (SeekBar) rootView.findViewById(R.id.seekbarmusic);
		// Disabled so the seek bar only shows the position and cannot be dragged.
		seekbar.setEnabled(false);
		playvoicelayout = (LinearLayout) rootView.findViewById(R.id.playvoicelayout);
		// The three toasts are created once so later handlers can cancel one that is showing
		// before showing another.
		toast1 = Toast.makeText(getActivity(), getString(R.string.holdtorecord), Toast.LENGTH_SHORT);
		toast2 = Toast.makeText(getActivity(), getString(R.string.recstarted), Toast.LENGTH_SHORT);
		toast3 = Toast.makeText(getActivity(), getString(R.string.recstopped), Toast.LENGTH_SHORT);
		homeworkscrollview = (ScrollView) rootView.findViewById(R.id.homeworkscrollview);
		viewpreviousdata.setOnClickListener(new View.OnClickListener() {
			// ViewPreviousDataAdapter.value is set before opening. The fragment is added only if
			// none with its tag exists, this one is hidden, and the back stack entry lets Back
			// return here.
			@Override
			public void onClick(View v) {
				ViewPreviousDataAdapter.value = 1;
				if (getActivity().getFragmentManager().findFragmentByTag(ViewPreviousDataFragment.class.getName()) == null) {

					getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container, new ViewPreviousDataFragment(),
							ViewPreviousDataFragment.class.getName()).hide(PosthomeworkFragment.this).addToBackStack(null).commit();
				}
			}
		});

		// *****************************************DatepickerSettings***************************************//

		datesubmission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShwowFromDatePicker();
			}
		});
		button_homework.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Counts the full text the SMS would carry. Class "5", section "A", subject
				// "Maths" and text "Read" give "Homework for >5 (A) >Maths >Read", 32 characters.
				String StName = "Homework for >" + selected_class_string + " (" + selected_section_string + ") >" + selected_subject_string + " >";
				StName = StName + edittext_homework.getText().toString();
				countString = StName.length();
				// Only the typed text is tested. Any character outside the listed set, such as an
				// accented letter, makes TextType "unicode".
				if (edittext_homework.getText().toString().matches("[ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789~!@#-$%^\n" +
						"&*()_+{\\[}\\]|;,./':><? ]*")) {
					TextType = "english";
				} else {
					TextType = "unicode";
				}

					viewpreviousdata.setVisibility(View.GONE);
				// Ids are found by the position of the selected name. indexOf returns the first
				// match, so a duplicate name maps to the first id. A name that is not found gives
				// null, which blocks posting below.
				int myClassIndex = classnameArray.indexOf(selected_class_string);
				if (myClassIndex != -1) {
					classid = classidArray.get(myClassIndex);
				} else

				{
					classid = null;
				}
				int myClassIndex1 = sectionnameArray.indexOf(selected_section_string);
				if (myClassIndex1 != -1) {
					sectionid = sectionidArray.get(myClassIndex1);
				} else {
					sectionid = null;
				}
				int myClassIndex2 = subjectnameArray.indexOf(selected_subject_string);

				if (myClassIndex2 != -1) {
					subjectid = subjectidArray.get(myClassIndex2);
				} else {
					subjectid = null;
				}
				// Checks run in the order class, section, subject, text; the first missing item is
				// reported and the dialog opens only when all are present.
				if (classid != null) {
					if (sectionid != null) {
						if (subjectid != null) {
							if (!edittext_homework.getText().toString().equals("")) {
								openAlertDialog();

							} else {
								Toastmessage.toastMessage(getActivity(), getString(R.string.pleasewritehomework));

							}

						} else {
							Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsubject));

						}

					} else {
						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));

					}
				} else {
					Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
				}
			}

			private void openAlertDialog() {

				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.d_posthw));

				// The empty FrameLayout is given to the builder before create(), and the layout is
				// inflated into it, so the inflated view ends up inside the dialog.
				FrameLayout container = new FrameLayout(getActivity());
				builder.setView(container);
				final AlertDialog builderd = builder.create();
				View alertView = builderd.getLayoutInflater().inflate(R.layout.alert_postattendance, container);
				final CheckBox chkEmail = (CheckBox) alertView.findViewById(R.id.chkEMAIL);
				final CheckBox chkSms = (CheckBox) alertView.findViewById(R.id.chkSMS);
				chkEmail.setVisibility(View.GONE);
				Button notNow = (Button) alertView.findViewById(R.id.notNow);
				Button yesDone = (Button) alertView.findViewById(R.id.yesdone);
				TextView alert_msg = (TextView) alertView.findViewById(R.id.alert_msg);
				TextView view_smscount = (TextView) alertView.findViewById(R.id.view_smscount);
				TextView areyousure = (TextView) alertView.findViewById(R.id.text_sms);
				TextView viewcharcount = (TextView) alertView.findViewById(R.id.view_smscount);

				if (TextType.equals("english")) {
					// English text over 160 characters is split into 153-character parts: 320
					// gives 1 + 319/153 = 3, and 160 gives 1. The unicode branch uses 70 and 67:
					// 140 gives 1 + 139/67 = 3.
					int smsIteration = countString > 160 ? 1 + (countString - 1) / 153 : 1;
					view_smscount.setText(String.valueOf(smsIteration));
					MsgType = "english";
				} else {
					int smsIteration = countString > 70 ? 1 + (countString - 1) / 67 : 1;
					view_smscount.setText(String.valueOf(smsIteration));
					MsgType = "unicode";
				}

				// Without SMS permission only the plain message shows, and the hidden checkbox
				// keeps sSMS at "N" unless it was checked already.
				if (SMShomework.equals("Y")) {
					alert_msg.setVisibility(View.GONE);
					chkSms.setVisibility(View.VISIBLE);
					areyousure.setVisibility(View.VISIBLE);
					viewcharcount.setVisibility(View.VISIBLE);
				} else {
					alert_msg.setVisibility(View.VISIBLE);
					chkSms.setVisibility(View.GONE);
					areyousure.setVisibility(View.GONE);
					viewcharcount.setVisibility(View.GONE);
				}
				notNow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						builderd.dismiss();
					}
				});
				yesDone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String sEmail, sSMS;
						if (chkEmail.isChecked()) {
							sEmail = "Y";
						} else {
							sEmail = "N";
						}
						if (chkSms.isChecked()) {
							sSMS = "Y";
						} else {
							sSMS = "N";
						}
						// The dialog is dismissed only when online, so offline it stays open for
						// another try.
						if (InternetConnection.checkinternetconnection(getActivity())) {
							builderd.dismiss();

							((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity()
									.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

							// Arguments go in the order school id, login id, "T", text, file name,
							// file path, message tag, class, section, subject, date, SMS flag and
							// message type; the three file values are empty strings when nothing
							// is attached.
							new HitjsonPostfiledata(PosthomeworkFragment.this, getString(R.string.tag_teacher_posthomework)).execute(SingleTon
									.getTeacherSchoolId(), SingleTon.getloginid(), "T", edittext_homework.getText().toString(),
									st_postfilename, st_postfilepath, st_msgtag, classid, sectionid, subjectid
									, St_fromdate, sSMS, MsgType);
							System.out.println("fileName" + " - " + st_postfilename);
							System.out.println("filePath" + " - " + st_postfilepath);
							System.out.println("msgTag" + " - " + st_msgtag);
						} else {
							Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

						}
					}
				});

				builderd.show();

			}

		});

		t_autodefaultrunnable = new Timer();

		// *****************************************RecordMsgProcess***************************************//
		imageview_attach.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// When the permission check returns false the long press does nothing here.
				if (!Utility.checkPermissionsForRecordAudioStorage(getActivity(), new String[]{
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

				} else {
					viewpreviousdata.setVisibility(View.GONE);
					isSpeakButtonLongPressed = true;

					// A showing "hold to record" or "stopped" toast is cancelled first, so the
					// "started" toast is not queued behind it.
					if (toast1.getView().getWindowVisibility() == View.VISIBLE || (toast3.getView().getWindowVisibility() == View.VISIBLE)) {
						toast1.cancel();
						toast3.cancel();
					}
					try {
						// startagain keeps a second long press from starting another recording
						// before the first one is stopped.
						if (startagain) {
							toast2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
							toast2.show();
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(100);
							VoiceRecording.startRecording("teacher_message", PosthomeworkFragment.this);
							startagain = false;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				return false;
			}
		});

		// While a finger is down, the scroll view is told not to intercept, so the multiline field
		// scrolls its own text; ACTION_UP hands scrolling back. Returning false leaves the
		// EditText to handle the touch itself.
		edittext_homework.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				viewpreviousdata.setVisibility(View.GONE);
				int action = event.getAction();
				if (v.getId() == R.id.editText_homework) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (action & event.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		imageview_attach.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				viewpreviousdata.setVisibility(View.GONE);
					// On release after a long press the recording is stopped; on release after a
					// short tap a red "hold to record" toast explains the gesture.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (isSpeakButtonLongPressed) {
							isSpeakButtonLongPressed = false;
							// The camera and document buttons are hidden so only one attachment
							// kind can be chosen.
							imageView_camerafile.setVisibility(View.INVISIBLE);
							attachdoc.setVisibility(View.INVISIBLE);
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(100);
							if (toast2.getView().getWindowVisibility() == View.VISIBLE) {
								toast2.cancel();
							}
							toast3.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
							toast3.show();
							Handler handler = new Handler();
							// The stop runs 500 ms after release. On success it re-enables
							// recording and prepares playback from st_path; any exception shows
							// the "unable to record" toast.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										VoiceRecording.stopRecording(getActivity(), (getString(R.string.tag_teacher_posthomeworkvoice)));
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
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(500);
							View view = toast1.getView();
							view.setBackgroundResource(R.drawable.toasts);
							TextView text = (TextView) view.findViewById(android.R.id.message);
							text.setTextColor(Color.RED);
							toast1.show();
						}
					}
				return false;
			}
		});

		// *****************************************iamge pick from Camera && Gallery***************************************//
		imageView_camerafile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpreviousdata.setVisibility(View.GONE);
				// checkPermissions returns true only when all three permissions are already
				// granted. Otherwise it requests the missing ones and the picker starts later from
				// permGranted.
				boolean k=checkPermissions(new String[]{Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},100,PosthomeworkFragment.this);
				if(k){
					new ImageUtils.ImageSelect.Builder(getActivity(),PosthomeworkFragment.this,100).start();
				}
			}
		});
		attachdoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("check onclick here");
				viewpreviousdata.setVisibility(View.GONE);
				myFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
				myFileIntent.setType("*/*");
				myFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
				try {
					startActivityForResult(myFileIntent, 10);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), getString(R.string.pleaseinstallafilemanager), Toast.LENGTH_SHORT).show();
				}
			}
		});
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// removeCallbacks before postDelayed keeps exactly one UpdateSongTime loop running
				// even after repeated taps.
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
				// One button both pauses and resumes, and pauseplay records which action comes
				// next and which icon to show.
				if (pauseplay) {
					mediaPlayer.pause();
					pauseplay = false;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
				} else {
					mediaPlayer.seekTo((int) mediaPlayer.getCurrentPosition());
					mediaPlayer.start();
					pauseplay = true;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				}
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stopped MediaPlayer cannot start again without being prepared, so
				// startplayingvoice releases it and builds a prepared one, resetting the display
				// to the start.
				mediaPlayer.stop();
				startplayingvoice();
				pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				pauseplay = true;
			}
		});

		showimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ab = new Intent(getActivity(), ShowchoosedImage.class);
				ab.putExtra("picturepath", st_postfilepath);
				startActivity(ab);
			}
		});

		showdocumenthomework.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				System.out.println("File to open" + st_postfilepath);
				File file = new File(st_postfilepath);
				String url = st_postfilepath;
				String mimetype = MimeTypeMap.getFileExtensionFromUrl(url);
				System.out.println("File fffff mimetype" + mimetype);
				if(mimetype.equals("docx")||mimetype.equals("doc")){
					intent.setDataAndType(Uri.fromFile(file),"application/msword");
				}else if(mimetype.equals("pdf")){
					System.out.println("chk extension <><" + mimetype);
					intent.setDataAndType(Uri.fromFile(file),"application/pdf");
				}else{
					intent.setDataAndType(Uri.fromFile(file),"*/*");
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		refreshfragment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpreviousdata.setVisibility(View.GONE);
				resetfragment();
			}
		});
		return rootView;
	}

	/**
	 * Stores the callback and request code, then collects every permission not yet granted. It
	 * returns true at once when none are missing; otherwise it asks for the missing ones with
	 * request code 99 through the activity and returns false.
	 */
	public boolean checkPermissions(String[] permission,int reqcode,final PermCallback mPermCallback) {
		permCallback = mPermCallback;
		reqCode = reqcode;

		boolean a = true;
		final ArrayList<String> per = new ArrayList<>();
		for (String s : permission) {
			int result = ContextCompat.checkSelfPermission(getActivity(), s);
			if (result != PackageManager.PERMISSION_GRANTED) {
				per.add(s);
				a = false;
			}
		}
		if (a) {
			return true;
		}
		String[] ss = new String[per.size()];
		for (int i = 0; i < per.size(); i++) {
			ss[i] = per.get(i);
		}
		ActivityCompat.requestPermissions(getActivity(), ss, 99);
		return false;
	}


	/**
	 * Builds a title-less dialog around a DatePicker and writes the chosen date into St_fromdate
	 * and the date field; Cancel leaves both unchanged.
	 */
	private void ShwowFromDatePicker() {

		final Dialog dialog = new Dialog(getActivity());

		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_date_teacher);

		Button dilogButtonOk = (Button) dialog.findViewById(R.id.button_Ok1);

		Button dilogButtonCancel = (Button) dialog.findViewById(R.id.button_cancel1);

		final DatePicker datePickerDialog = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
		datePickerDialog.setCalendarViewShown(false);
		// A minimum of one second before now keeps today selectable and blocks earlier days.
		datePickerDialog.setMinDate(System.currentTimeMillis() - 1000);


		dilogButtonCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.dismiss();

					}

				}

		);

		dilogButtonOk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// getMonth is zero-based, so one is added, and nothing is zero-padded: day
						// 5 of month index 2 gives "5-3-" followed by the year.
						int month = datePickerDialog.getMonth() + 1;
						String day = datePickerDialog.getDayOfMonth() + "-" + month + "-" + datePickerDialog.getYear();

						dialog.dismiss();


						St_fromdate = day;
						datesubmission.setText(St_fromdate);


					}

				}

		);

		dialog.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode===>" + requestCode);
		System.out.println("request data===>" + data);
		super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the file path is read from the DATA column of the first row of the
        // returned URI. Any exception, such as a null cursor, ends in the generic "something"
        // toast.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK && null != data) {
				System.out.println("enter in the image");
				try {
					Uri uri = data.getData();
					String[] projection = {MediaStore.Audio.Media.DATA};
					c = getActivity().getContentResolver().query(uri, projection, null, null, null);
					c.moveToFirst();
					int column_index = c.getColumnIndex(projection[0]);
					String picturePath = c.getString(column_index);
					c.close();
					st_msgtag = "image";
					st_postfilepath = picturePath;

					st_postfilename = "Photoname";
					// The recorder and document buttons are hidden so the image stays the only
					// attachment.
					imageview_attach.setVisibility(View.INVISIBLE);
					attachdoc.setVisibility(View.INVISIBLE);
					File imgFile = new File(picturePath);
					if (imgFile.exists()) {
						showimage.setVisibility(View.VISIBLE);
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						showimage.setImageBitmap(myBitmap);
						homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);

					}

				} catch (Exception e) {
					Toast.makeText(getActivity(), getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
				}

        } else if (requestCode == MEDIA_REQUEST && resultCode == Activity.RESULT_OK) {
			// inSampleSize 8 decodes at one eighth of each side, so a 4000x3000 file becomes a
			// 500x375 preview.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			options.inScaled = true;
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(fixedpath);

			} catch (IOException e) {
				e.printStackTrace();
			}
			// If the EXIF data cannot be read, the orientation counts as normal and the file is
			// left as it is.
			int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
					: ExifInterface.ORIENTATION_NORMAL;
			// The full-size decode happens only when a rotation will rewrite the file.
			Bitmap bitmap = (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_180
					|| orientation == ExifInterface.ORIENTATION_ROTATE_270)
					? BitmapFactory.decodeFile(fixedpath) : null;
			// Only the 90, 180 and 270 EXIF orientations cause a rewrite. Every other orientation
			// value leaves the file unchanged.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotateImage(bitmap, 90,fixedpath);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotateImage(bitmap, 180,fixedpath);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotateImage(bitmap, 270,fixedpath);
					break;
			}
			// Decoded after any rotation, so the preview matches the rewritten file that will be
			// posted.
			Bitmap callbackBit= BitmapFactory.decodeFile(fixedpath, options);
			showimage.setVisibility(View.VISIBLE);
			imageview_attach. setVisibility(View.INVISIBLE);
			attachdoc.setVisibility(View.INVISIBLE);
			showimage.setImageBitmap(callbackBit);
			st_msgtag = "image";
			System.out.println("path" + fixedpath);
			st_postfilepath = fixedpath;
			st_postfilename = "Photoname";

        } else if (requestCode == FILESEL_REQUEST && resultCode == Activity.RESULT_OK && null != data) {
            System.out.println("enter in the pdf section");
            System.out.println("File request ---->" + data);

			// Document result: FilePath.getPath resolves a file path, and the MIME type reported
			// by the ContentResolver is mapped to an extension. Only ppt, doc, pdf, docx and pptx
			// pass.
			String filePath = data.getData().getPath();
			System.out.println("File FilePath--->" + filePath);
			String path=FilePath.getPath(getActivity(), data.getData());
			Uri uri = data.getData();
			File f = new File(path);
			ContentResolver cR = getActivity().getContentResolver();
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			String mimeType= cR.getType(uri);
			String extensionFile = mime.getExtensionFromMimeType(mimeType);
			System.out.println("File path ---->" + filePath);
			System.out.println("File Name----->" + f.getName());
			System.out.println("File extension----->" + extensionFile);

			if ("ppt".equals(extensionFile) || "doc".equals(extensionFile)||"pdf".equals(extensionFile) || "docx".equals(extensionFile)||"pptx".equals(extensionFile)) {
				// The target folder on external storage is created on first use.
				File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
				if (!file.exists()) {
					file.mkdirs();
				}
				// A millisecond timestamp gives each copy a distinct name, e.g. Docs_<millis>.pdf
				// under ValraLix/sendDocs, so repeated picks do not overwrite each other.
				String newpath = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator
						+ "Docs_" + System.currentTimeMillis() + "." + extensionFile;
				File file2 = new File(newpath);
				// The posted path and name are those of the new file, not the picked one.
				FileCopier fileCopier = new FileCopier(f, file2);
				System.out.println("Extension verified--->"+extensionFile);
				st_msgtag = "docs";
				st_postfilepath = newpath;
				st_postfilename = file2.getName();
				System.out.println("New File path ---->" + st_postfilepath);
				System.out.println("File Name----->" + st_postfilename);
				// Showing the document button and hiding the camera and recorder buttons limits
				// the post to this one attachment.
				showdocumenthomework.setVisibility(View.VISIBLE);
				imageView_camerafile.setVisibility(View.INVISIBLE);
				imageview_attach.setVisibility(View.INVISIBLE);

				homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);
			} else {
				Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
			}
        }
    }

	/**
	 * Releases any previous player, prepares a new one from st_path and resets the play controls
	 * and time labels. A prepare failure hands off to voiceNotPrepared and returns before any
	 * field is read.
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
		} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
			voiceNotPrepared(e);
			return;
		}
		homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		seekbar.setMax((int) finalTime);
		// Duration 75300 ms gives toMinutes 1 and toSeconds 75 - 60 = 15, shown as "1 min, 15
		// sec".
		totaltime.setText(String.format("%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
				TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
		// The position is not zero-padded: 65000 ms shows as "1:5".
		starttime.setText(String.format("%d:%d",
				TimeUnit.MILLISECONDS.toMinutes((long) startTime),
				TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
		seekbar.setProgress((int) startTime);

	}

	/**
	 * Stops the progress loop, releases and drops the player and hides the playback controls, then
	 * shows the "unable to record" toast.
	 */
	private void voiceNotPrepared(Exception e) {
		e.printStackTrace();
		myHandler.removeCallbacks(UpdateSongTime);
		mediaPlayer.release();
		mediaPlayer = null;
		playvoicelayout.setVisibility(View.GONE);
		Toast.makeText(getActivity(), getString(R.string.unabletorecsound), Toast.LENGTH_SHORT).show();
	}

	// Timer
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
	 * Same pattern as voiceTimerTask, using the static counter j and button_play.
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
	 * Replacing the container with a new instance clears every instance field and view; the static
	 * i, j and c are not reset by this.
	 */
	public void resetfragment() {
		getFragmentManager().beginTransaction().replace(R.id.frame_container, new PosthomeworkFragment()).commit();
	}

	// ******************************JSON PARSING***************************************//
	public void getJsonResponse(String response) {

		// A "type" of "1" means the post succeeded; any other value shows the "not posted" dialog.
		Log.d("Postkjkl Homework===> ", response);
		String status = "";
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "type" throws JSONException, which is only printed, so no dialog is shown.
			status = jsonObject.getString("type");

			if (status.equals("1")) {


				NoHomeWorkDialog fragment = new NoHomeWorkDialog(
						getApplicationContext(), getString(R.string.Alert), getString(R.string.homeworkpostedsuccesfully));
				fragment.show(getFragmentManager(), "");

				// The fields are cleared and the static counters reset before resetfragment, since
				// the new instance does not reset static state.
				edittext_homework.setText("");
				st_filename = "";
				st_path = "";
				st_msgtag = "";
				st_postfilepath = "";
				st_postfilename = "";
				j = 1;
				i = 1;
				resetfragment();


			} else {
				NoHomeWorkDialog fragment = new NoHomeWorkDialog(
						getApplicationContext(), getString(R.string.Alert), getString(R.string.homeworknotposted));
				fragment.show(getFragmentManager(), "");

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records a voice file as the attachment. The same path feeds playback through st_path and the
	 * post through st_postfilepath.
	 */
	public void setplay(String stringpath, String stringfilename) {
		st_filename = stringfilename;
		st_path = stringpath;
		st_postfilename = stringfilename;
		st_postfilepath = stringpath;
		st_msgtag = "voice";

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first leaves only the menu_all items, whatever other fragments added.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The home item opens the activity's drawer; the super call still runs for every item.
			case R.id.action_home:
				TechersActivity.opendrawer();
				break;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * This re-posts itself every 100 ms until the whole-second position reaches the whole-second
	 * duration; then it stops and the player is rebuilt after 1 s so it can be played again.
	 */
	Runnable UpdateSongTime = new Runnable() {
		public void run() {
			startTime = mediaPlayer.getCurrentPosition();
			starttime.setText(String.format("%d:%d",
					TimeUnit.MILLISECONDS.toMinutes((long) startTime),
					TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
			seekbar.setProgress((int) startTime);
			// Re-posting before the end check lets removeCallbacks below cancel this very post.
			myHandler.postDelayed(this, 100);
			// Whole seconds are compared: a duration of 4900 ms is 4 s, so the loop ends on the
			// first tick with a position from 4000 to 4999 ms.
			if (TimeUnit.MILLISECONDS.toSeconds((long) startTime) == TimeUnit.MILLISECONDS.toSeconds((long) finalTime)) {
				System.out.println("The Voice ends here");
				myHandler.removeCallbacks(this);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						startplayingvoice();
					}
				}, 1000);
			}

		}
	};


	/**
	 * The given bitmap is written as a quality-100 JPEG to a temporary file, which then replaces
	 * the source file at the same path. Any exception is only printed.
	 */
	private void rotateImage(Bitmap bitmap, int orientation,String Newpath) {
		try {
			Matrix matrix = new Matrix();
			// postRotate turns the image clockwise by the given degrees, and createBitmap applies
			// it without filtering.
			matrix.postRotate(orientation);
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
			File tmp = new File(Newpath + ".tmp");
			OutputStream fOut = new FileOutputStream(tmp);
			boolean written = false;
			try {
				written = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
				// When compress reports failure the partial temp file is removed and the original
				// stays untouched.
				if (!written) {
					tmp.delete();
				}
			}
			// The original is deleted and replaced only after a complete write.
			if (written) {
				new File(Newpath).delete();
				tmp.renameTo(new File(Newpath));
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Expects a "data" array of classes, each with classid, classname and a "Sections" array. Each
	 * section has Sectionid, Sectionname and a "Subjects" array of Subjectid and Subjectname. It
	 * fills the parallel class lists and the four multimaps, then wires the cascading spinners.
	 */
	public void getJsonResponseAllSections(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("type").toString().equals("1")) {
				JSONArray classJsonArray = jsonObject.getJSONArray("data");
				for (int x = 0; x < classJsonArray.length(); x++) {
					JSONObject classObject = new JSONObject(classJsonArray.get(x).toString());
					String classId = classObject.getString("classid").toString();
					String className = classObject.getString("classname").toString();
					classidArray.add(classId);
					classnameArray.add(className);
					JSONArray sectionJsonArray = classObject.getJSONArray("Sections");
					for (int y = 0; y < sectionJsonArray.length(); y++) {
						JSONObject sectionObject = new JSONObject(sectionJsonArray.get(y).toString());
						String sectionId = sectionObject.getString("Sectionid").toString();
						String sectionName = sectionObject.getString("Sectionname").toString();
						// Each section id and name is added under its class name, so a class's
						// sections keep the order of the response.
						map_Classname_Sectionid.put("" + className, sectionId);
						map_Classname_Sectionname.put("" + className, sectionName);
						JSONArray subjectJsonArray = sectionObject.getJSONArray("Subjects");
						for (int z = 0; z < subjectJsonArray.length(); z++) {
							JSONObject subjectObject = new JSONObject(subjectJsonArray.get(z).toString());
							String subjectId = subjectObject.getString("Subjectid").toString();
							String subjectName = subjectObject.getString("Subjectname").toString();
							map_ClassSection_Subjectid.put(className + sectionName, subjectId);
							map_ClassSection_SubjectName.put(className + sectionName, subjectName);
						}
					}
					System.out.println("map sec " + map_Classname_Sectionname);
					System.out.println("map sub " + map_ClassSection_SubjectName);
					// This block sits inside the class loop, so it runs once per class and each
					// pass sees everything parsed so far; after the last pass the key sets,
					// adapter and listeners cover all classes.
					keys_subject_name = map_ClassSection_SubjectName.keySet();
					keys_subject_id = map_ClassSection_Subjectid.keySet();
					col_allsubjectname = map_ClassSection_SubjectName.values();
					col_allsubjectid = map_ClassSection_Subjectid.values();
					keys_section_name = map_Classname_Sectionname.keySet();
					keys_section_id = map_Classname_Sectionid.keySet();
					ArrayAdapter classAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, classnameArray);
					classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_class.setAdapter(classAdapter);
					// Selecting a class loads its section name and id lists. A class with no
					// sections gets an empty spinner and an empty section name, which the post
					// button then reports as missing.
					spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							selected_class_string = classnameArray.get(position).toString();
							if (keys_section_name.contains(selected_class_string)) {
								sectionnameArray = (ArrayList) map_Classname_Sectionname.get(selected_class_string);
								sectionidArray = (ArrayList) map_Classname_Sectionid.get(selected_class_string);
								ArrayAdapter sectionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sectionnameArray);
								sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_section.setAdapter(sectionAdapter);
							} else {
								ArrayList emptyList = new ArrayList<>();
								ArrayAdapter sectionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, emptyList);
								sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_section.setAdapter(sectionAdapter);
								selected_section_string = "";
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					// Selecting a section looks up subjects under class name plus section name.
					// With none found the subject spinner empties and the subject name is cleared.
					spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							selected_section_string = sectionnameArray.get(position).toString();
							if (keys_subject_name.contains(selected_class_string + selected_section_string)) {
								subjectnameArray = (ArrayList) map_ClassSection_SubjectName.get(selected_class_string + selected_section_string);
								subjectidArray = (ArrayList) map_ClassSection_Subjectid.get(selected_class_string + selected_section_string);
								ArrayAdapter subjectAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, subjectnameArray);
								subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_subject.setAdapter(subjectAdapter);
							} else {
								ArrayList emptyList = new ArrayList<>();
								ArrayAdapter subjectAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, emptyList);
								subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_subject.setAdapter(subjectAdapter);
								selected_subject_string = "";
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
					spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							selected_subject_string = subjectnameArray.get(position).toString();
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
				}
				// After the loop the full lists and maps are also stored in SingleTon.
				SingleTon.setHwClassidArray(classidArray);
				SingleTon.setHwClassnameArray(classnameArray);
				SingleTon.setHwAllClassSecIdMap(map_Classname_Sectionid);
				SingleTon.setHwAllClassSecNameMap(map_Classname_Sectionname);
				SingleTon.setHwAllSubIdMap(map_ClassSection_Subjectid);
				SingleTon.setHwAllSubNameMap(map_ClassSection_SubjectName);
			} else {
				// Any "type" other than "1" shows the "no record" toast and leaves the spinners
				// empty.
				Toast.makeText(getActivity(), getResources().getString(R.string.norecord), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

@Override
public void onImageSelected(String path, int reqCode) {
	System.out.println("chk ger e <>< "  );
	// Only request code 100, the code used to start the image picker, is handled. The compressed
	// bitmap is shown, and the path is stored both as the post attachment and in fixedpath.
	if(reqCode==100){

		Bitmap bm = ImageUtils.imageCompress(path);
		showimage.setVisibility(View.VISIBLE);
		imageview_attach.setVisibility(View.INVISIBLE);
		attachdoc.setVisibility(View.INVISIBLE);
		st_msgtag = "image";
		System.out.println("path" + fixedpath);
		st_postfilename = "Photoname";
		File f = new File(path);
		showimage.setImageBitmap(bm);
		st_postfilepath = f.toString();
		fixedpath = f.toString();
	}
}

	/**
	 * Ignores reqCode and always starts image selection with request code 100.
	 */
	@Override
	public void permGranted(int reqCode) {
		new ImageUtils.ImageSelect.Builder(getActivity(),this,100).start();
	}

	@Override
	public void permDenied(int reqCode) {

	}

	/**
	 * Handles a picked document with the same extension check, copy target and view changes as the
	 * FILESEL_REQUEST branch of onActivityResult.
	 */
	@Override
	public void imageCallBackListner(Intent data) {
		System.out.println("File request callback  ---->" + data.getData());
		data.getData().getPath();
		String path=FilePath.getPath(getActivity(), data.getData());
		System.out.println("File path path path "+path);
		Uri uri = data.getData();

		File f = new File(path);
		ContentResolver cR = getActivity().getContentResolver();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String mimeType= cR.getType(uri);
		String extensionFile = mime.getExtensionFromMimeType(mimeType);
		System.out.println("File path ---->" + path);
		System.out.println("File Name----->" + f.getName());
		System.out.println("File extension----->" + extensionFile);

		if ("ppt".equals(extensionFile) || "doc".equals(extensionFile)||"pdf".equals(extensionFile) || "docx".equals(extensionFile)||"pptx".equals(extensionFile)) {
			File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
			if (!file.exists()) {
				file.mkdirs();
			}
			String newpath = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator
					+ "Docs_" + System.currentTimeMillis() + "." + extensionFile;
			File file2 = new File(newpath);
			System.out.println("from from from->"+f);
			System.out.println("from from from- newpath newpath>"+newpath);
			System.out.println("from from from->"+file2);
			FileCopier fileCopier = new FileCopier(f,file2);
			System.out.println("Extension verified--->"+extensionFile);
			st_msgtag = "docs";
			st_postfilepath = newpath;
			st_postfilename = file2.getName();
			System.out.println("New File path ---->" + st_postfilepath);
			System.out.println("File Name----->" + st_postfilename);
			showdocumenthomework.setVisibility(View.VISIBLE);
			imageView_camerafile.setVisibility(View.INVISIBLE);
			imageview_attach.setVisibility(View.INVISIBLE);
			homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);
		} else {
			Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
		}

	}

	private Context getApplicationContext() {
		return null;
	}

	/**
	 * A non-static inner dialog, so its OK button writes St_fromdate and the date field of the
	 * enclosing fragment, with the same layout and minimum date as ShwowFromDatePicker.
	 */
	public class FromDatePickerDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);
			Button dilogButtonOk = (Button) dialog.findViewById(R.id.button_Ok1);
			Button dilogButtonCancel = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker datePickerDialog = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
			datePickerDialog.setCalendarViewShown(false);
			datePickerDialog.setMinDate(System.currentTimeMillis() - 1000);

			dilogButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dilogButtonOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int month = datePickerDialog.getMonth() + 1;
					String day = datePickerDialog.getDayOfMonth() + "-" + month + "-" + datePickerDialog.getYear();
					dialog.dismiss();
					St_fromdate = day;
					datesubmission.setText(St_fromdate);
				}
			});

			dialog.show();
			return dialog;
		}
	}

}
