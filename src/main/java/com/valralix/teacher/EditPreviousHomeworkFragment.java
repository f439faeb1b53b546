/*
 * Lets a teacher edit one homework item that was posted earlier. The static data method must run
 * before the view is built: it stores the parallel e_ lists, the tag and media maps keyed by the
 * item's index, and that index, and onCreateView reads all of them. onCreateView fills the form
 * and chains the class, section and subject spinners from maps held by SingleTon. It also wires
 * the attachment controls: download and view an existing file, hold to record voice, camera or
 * gallery image, and document pick. Each attachment path ends by setting st_msgtag,
 * st_postfilepath and st_postfilename, which the submit button sends with the form through
 * HitjsonPostfiledata. The server reply is handled in getJsonPreviousResponse.
 */
package com.valralix.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.valralix.VoiceRecording;
import com.utility.DownloadFileTask;
import com.utility.FileCopier;
import com.utility.FilePath;
import com.utility.HitjsonPostfiledata;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPreviousHomeworkFragment extends Fragment {
	/**
	 * Parallel lists, all read at the same index, position. Being static, they are shared by every
	 * instance, and data() replaces them. Each list must hold at least position + 1 entries, or
	 * the reads in onCreateView and resetfragment throw IndexOutOfBoundsException.
	 */
	static ArrayList<String> e_homework_id=new ArrayList<String>();
	static ArrayList<String> e_homework=new ArrayList<String>();
	static ArrayList<String> e_date=new ArrayList<String>();
	static ArrayList<String> e_subject_name=new ArrayList<String>();
	static ArrayList<String> e_subject_id=new ArrayList<String>();
	static ArrayList<String> e_section_id=new ArrayList<String>();
	static ArrayList<String> e_section_name=new ArrayList<String>();
	static ArrayList<String> e_type = new ArrayList<String>();
	static ArrayList<String> e_attach=new ArrayList<String>();
	static ArrayList<String> e_class_name=new ArrayList<String>();
	static ArrayList<String> e_class_id=new ArrayList<String>();
	/**
	 * Keyed by String.valueOf(position). The values checked in this file are "play", "download",
	 * "download image", "download doc", "Show Image", "Show Doc" and "playing", and they decide
	 * which attachment button is shown.
	 */
	static HashMap<String, String> hashmap_playbuttontag=new HashMap<String, String>();
	/**
	 * Keyed the same way as the tag map, with the attachment URL as the value. Its last path
	 * segment becomes the local file name, and whether the key is present decides if any
	 * attachment UI appears.
	 */
	static HashMap<String, String> hashmap_media=new HashMap<String, String>();
	/**
	 * Index of the edited item in the e_ lists and key into both maps. It is set only by data().
	 */
	static int position;
	public static int oneTimeOnly;
	Spinner spinner_class,spinner_section,spinner_subject;
	EditText edit_date,edit_homework;
	TextView textview_class,textview_section,textview_subject,date_text,textview_title;
	Button showattachment,showattimage,showattdoc,showattvoice;
	ImageView play,pause,stop,showimage;
	Button edit_button;
	View rootView;
	static Activity activity;
	/**
	 * Gallery query cursor, kept in a field so the catch block in onActivityResult can close it if
	 * a later step throws.
	 */
	static Cursor c;
	Button button_voicerecorder,showdocumenthomework,button_play;
	LinearLayout imageView_camerafile, imageview_attach,refreshfragment,button_homework,attachdoc,playvoicelayout;
	ScrollView homeworkscrollview;
	/**
	 * Running second counters for the timer tasks below. Each tick adds one to them and writes
	 * them to a button.
	 */
	static int j = 1;
	static int i = 1;
	/**
	 * Index of the item's class in classarray. It stays 0 when the class is not found, so the
	 * first class is selected instead.
	 */
	int pos;
	/**
	 * t_autodefaultrunnable is created in onCreateView and cancelled in onDestroyView.
	 */
	Timer t_autodefaultrunnable, t_voiceTimerTask;
	String St_date,localfilepath1;
	/**
	 * Created once in onCreateView so later handlers can cancel whichever is on screen. toast1 is
	 * the hold-to-record hint, toast2 says recording started and toast3 says it stopped.
	 */
	Toast toast1, toast2, toast3;
	/**
	 * Key sets of the multimaps. Section keys are class names. Subject keys are a class name
	 * joined directly to a section name.
	 */
	Set<String> keys_subject_name, keys_section_name, keys_subject_id,
	keys_section_id;
	/**
	 * Replaced in onCreateView by the maps from SingleTon. A MultiValueMap returns, for one key,
	 * the collection of every value put under it, and the spinner listeners cast that collection
	 * to ArrayList.
	 */
	MultiMap multiMap_subject_name = new MultiValueMap();
	MultiMap multiMap_subject_id = new MultiValueMap();
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();

	private SeekBar seekbar;
	TextView starttime, totaltime;
	/**
	 * Player created by the download button. It is released before it is replaced and again in
	 * onDestroyView.
	 */
	MediaPlayer mp;
	/**
	 * Output path handed to the camera app. onActivityResult reads it back for request 1.
	 */
	String fixedpath;

	/**
	 * array_section_name and array_section_id stay index-aligned for the selected class, so a
	 * name's index gives its id at submit time.
	 */
	ArrayList<String> array_section_nameTemp = new ArrayList<String>();

	ArrayList<String> array_section_idTemp = new ArrayList<String>();

	ArrayList<String> array_section_name = new ArrayList<String>();

	ArrayList<String> array_section_id = new ArrayList<String>();

	/**
	 * Index-aligned subject names and ids for the selected class and section pair.
	 */
	ArrayList<String> array_subject_name = new ArrayList<String>();

	ArrayList<String> array_subject_id = new ArrayList<String>();

	ArrayList<String> array_allsubjectname = new ArrayList<String>();
	ArrayList<String> array_allsubjectid = new ArrayList<String>();
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	/**
	 * The item's original class, section and subject. They preselect the spinners and make up the
	 * collapsed title.
	 */
	String edit_class, edit_subject, edit_section;
	/**
	 * True while mediaPlayer holds a prepared voice recording. UpdateSongTime does nothing when it
	 * is false, and resetfragment stops the player only when it is true.
	 */
	Boolean isAudio = false;
	/**
	 * Current spinner choices, read by the submit button. Section and subject are cleared to ""
	 * when their list is empty.
	 */
	String selected_class_string = "", selected_section_string = "",
			selected_subject_string = "";
	Collection<String> col_allsubjectname = new ArrayList<String>();
	Collection<String> col_allsubjectid = new ArrayList<String>();
	/**
	 * Set by the long press that starts a recording and cleared by the finger lift, so a lift
	 * after a short tap is told apart from the end of a hold.
	 */
	boolean isSpeakButtonLongPressed = false;
	/**
	 * startagain stays false while a recording runs, so repeated long presses cannot start a
	 * second one. pauseplay is true while playback runs, and the pause button then shows the pause
	 * icon.
	 */
	boolean startagain = true, pauseplay = true;
	/**
	 * The values set here are "text", "voice", "image" and "docs". st_msgtag stays "" until an
	 * attachment is chosen or the form is reset. st_path is the recorded voice file used for local
	 * playback.
	 */
	String st_filename = "", st_path = "", st_msgtag = "", st_postfilepath = "", st_postfilename = "";
	int section_pos, subject_pos;
	/**
	 * Resolved on submit from the current spinner choices. A null id stops the submit with a
	 * prompt.
	 */
	String classid = null, sectionid = null, subjectid = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.edit_previous_homeworkdata,
				container, false);
		Log.e("vvvvv", "" + e_type);

		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		spinner_subject = (Spinner) rootView.findViewById(R.id.spinner_subject);

		edit_date = (EditText) rootView.findViewById(R.id.editText_date);
		// Not focusable, so tapping opens the date dialog and no keyboard appears.
		edit_date.setFocusable(false);
		edit_date.setClickable(true);

		edit_homework = (EditText) rootView
				.findViewById(R.id.editText_homework);

		textview_class = (TextView) rootView.findViewById(R.id.textview_class);
		textview_section = (TextView) rootView
				.findViewById(R.id.textview_section);
		textview_subject = (TextView) rootView
				.findViewById(R.id.textview_subject);
		date_text = (TextView) rootView.findViewById(R.id.textview_datesubmission);
		textview_title = (TextView) rootView.findViewById(R.id.textview_title);

		showattachment = (Button) rootView.findViewById(R.id.Eshowattachment);
		showattimage = (Button) rootView.findViewById(R.id.Eshowattimage);
		showattdoc = (Button) rootView.findViewById(R.id.Eshowattdoc);
		showattvoice = (Button) rootView.findViewById(R.id.Eshowattvoice);
		System.out.println(e_class_name.get(position).toString());

		// Original values of the selected item. These reads throw if data() did not supply lists
		// long enough for position.
		edit_class = e_class_name.get(position).toString();
		edit_section = e_section_name.get(position).toString();
		edit_subject = e_subject_name.get(position).toString();
		edit_date.setText(e_date.get(position).toString());
		edit_homework.setText(e_homework.get(position).toString());
		// Class names and ids, plus the section and subject multimaps, all come from SingleTon.
		// Class names and ids are index-aligned.
		classarray = SingleTon.getHwClassnameArray();
		classidarray = SingleTon.getHwClassidArray();
		multiMap_subject_name = SingleTon.getHwAllSubNameMap();
		multiMap_subject_id = SingleTon.getHwAllSubIdMap();
		col_allsubjectname = multiMap_subject_name.values();
		col_allsubjectid = multiMap_subject_id.values();
		multiMap_section_name = SingleTon.getHwAllClassSecNameMap();
		multiMap_section_id = SingleTon.getHwAllClassSecIdMap();

		keys_subject_name = multiMap_subject_name.keySet();
		keys_subject_id = multiMap_subject_id.keySet();

		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();
		// Final so the submit listener can send it as the id of the record being updated.
		final String editHomeworkId = e_homework_id.get(position).toString();
		e_type.get(position).toString();

		final String editTeacherId = SingleTon.getloginid();
		button_play = (Button) rootView.findViewById(R.id.button_audiplay);
		play = (ImageView) rootView.findViewById(R.id.Eplayvoice);
		pause = (ImageView) rootView.findViewById(R.id.Epausevoice);
		stop = (ImageView) rootView.findViewById(R.id.Estopvoice);
		starttime = (TextView) rootView.findViewById(R.id.Estartduration);
		totaltime = (TextView) rootView.findViewById(R.id.Estopduration);
		showdocumenthomework = (Button) rootView.findViewById(R.id.Eshowdocumenthomework);
		imageview_attach = (LinearLayout) rootView.findViewById(R.id.Eimageview_attach);
		refreshfragment = (LinearLayout) rootView.findViewById(R.id.Erefreshimage);
		attachdoc = (LinearLayout) rootView.findViewById(R.id.Eattachdoc);
		imageView_camerafile = (LinearLayout) rootView.findViewById(R.id.EimageView_camerafile);
		button_homework = (LinearLayout) rootView.findViewById(R.id.Ebutton_homework);
		showimage = (ImageView) rootView.findViewById(R.id.Eshowimagehomework);
		seekbar = (SeekBar) rootView.findViewById(R.id.Eseekbarmusic);
		seekbar.setEnabled(false);
		playvoicelayout =(LinearLayout)rootView.findViewById(R.id.Eplayvoicelayout);
		toast1 = Toast.makeText(getActivity(),
				getString(R.string.holdtorecord), Toast.LENGTH_SHORT );
		toast2 = Toast.makeText(getActivity(),
				getString(R.string.recstarted), Toast.LENGTH_SHORT);
		toast3 = Toast.makeText(getActivity(),
				getString(R.string.recstopped), Toast.LENGTH_SHORT);
		homeworkscrollview = (ScrollView)rootView.findViewById(R.id.edithomeworkscrollview);
		t_autodefaultrunnable = new Timer();

		// pos keeps its previous value when the class is missing.
		if (classarray.contains(edit_class)) {
			pos = classarray.indexOf(edit_class);
		}
		System.out.println(pos);


		edit_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ShowNewDatepickerDialog();
			}
		});

		// Rebuilds the attachment UI from the stored tag. For example, with "Show Image" and a
		// media value ending in "/c.jpg", the local path becomes <external
		// storage>/…/phomeworkimage/c.jpg and st_msgtag becomes "image". A submit without changes
		// then sends that same file. The download tags only show the download button, and
		// "playing" changes nothing.
		if (hashmap_media.containsKey(String.valueOf(position))) {
			showattachment.setVisibility(View.GONE);
			if (hashmap_playbuttontag.get(String.valueOf(position)).equals("play")) {
				showattvoice.setVisibility(View.VISIBLE);
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				// Takes the text after the last '/', so "a/b/c.mp3" gives "c.mp3". With no '/',
				// lastIndexOf returns -1 and the whole string is kept.
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();
				File localfilePath1 = new File(path+"/ValraLix/phomeworkvoice/"+filename);
				localfilepath1 = localfilePath1.toString();
				st_msgtag = "voice";
				st_postfilepath = localfilepath1;
				st_postfilename = localfilePath1.getName();
				// The attach control of the same kind stays visible in each branch: voice keeps
				// the record control, image keeps the camera control and docs keeps the document
				// control. The existing attachment can therefore be replaced only by one of its
				// own kind.
				attachdoc.setVisibility(View.INVISIBLE);
				imageView_camerafile.setVisibility(View.INVISIBLE);
			} else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("download")) {
				showattachment.setVisibility(View.VISIBLE);
			} else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Image")) {
				showattimage.setVisibility(View.VISIBLE);
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();
				localfilepath1 = path+"/ValraLix/phomeworkimage/"+filename;
				st_msgtag = "image";
				st_postfilepath = localfilepath1;
				st_postfilename = new File(path+"/ValraLix/phomeworkimage/"+filename).getName();
				attachdoc.setVisibility(View.INVISIBLE);
				imageview_attach.setVisibility(View.INVISIBLE);
			} else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("download image")) {
				showattachment.setVisibility(View.VISIBLE);
			} else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Doc")) {
				showattdoc.setVisibility(View.VISIBLE);
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();
				File localfilePath1 = new File(path+"/ValraLix/phomeworkdocs/"+filename);
				localfilepath1 = localfilePath1.toString();
				st_msgtag = "docs";
				st_postfilepath = localfilepath1;
				st_postfilename = localfilePath1.getName();
				imageView_camerafile.setVisibility(View.INVISIBLE);
				imageview_attach.setVisibility(View.INVISIBLE);
			}else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {
				showattachment.setVisibility(View.VISIBLE);
			}else if(hashmap_playbuttontag.get(String.valueOf(position)).equals("playing")) {

			}
		} else {
			showattachment.setVisibility(View.GONE);
		}

		// Starts a download for any of the three download tags. The task is chosen by e_type
		// rather than by the tag, so a type other than voice, image or docs starts nothing.
		showattachment.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				if (hashmap_media.containsKey(String.valueOf(position))) {
					final View parent = (View) v.getParent();
					// The previous player is released before a new one is made, so only one is
					// held.
					if (mp != null)
						mp.release();
					mp = new MediaPlayer();
					String creatorurl = hashmap_media.get(String.valueOf(position))
							.toString();
					String filename = creatorurl.substring(
							creatorurl.lastIndexOf("/") + 1, creatorurl.length());
					String path=Environment.getExternalStorageDirectory().getPath();
					if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download")
							|| hashmap_playbuttontag.get(String.valueOf(position))
							.equals("download image")
							|| hashmap_playbuttontag.get(String.valueOf(position))
							.equals("download doc")) {

						System.out.println("ac");
						if(e_type.get(position).toString().equals("voice")){
							System.out.println("url "+hashmap_media.get(String.valueOf(position)).toString());
							String tag = getString(R.string.tag_ehomework_download_voice);
							String URL = hashmap_media.get(String.valueOf(position)).toString();
							String type = e_type.get(position).toString();
							// The task gets this fragment, the clicked button, the index and the
							// type. setdownloadresponse takes the same values in the same order.
							DownloadFileTask downloadfiletask=new DownloadFileTask(EditPreviousHomeworkFragment.this,tag,v,position,type);
							downloadfiletask.execute(URL);
						}else if(e_type.get(position).toString().equals("image")){
							System.out.println("url "+hashmap_media.get(String.valueOf(position)).toString());
							String tag = getString(R.string.tag_ehomework_download_img);
							String URL = hashmap_media.get(String.valueOf(position)).toString();
							String type = e_type.get(position).toString();
							new DownloadFileTask(EditPreviousHomeworkFragment.this,tag,v,position,type).execute(URL);
						}else if(e_type.get(position).toString().equals("docs")){
							System.out.println("url "+hashmap_media.get(String.valueOf(position)).toString());
							String tag = getString(R.string.tag_ehomework_download_doc);
							String URL = hashmap_media.get(String.valueOf(position)).toString();
							String type = e_type.get(position).toString();
							new DownloadFileTask(EditPreviousHomeworkFragment.this,tag,v,position,type).execute(URL);
						}
					}

					// Both branches set the tag back to "play".
					mp.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							if (hashmap_playbuttontag.get(String.valueOf(position)).equals("playing")) {
								hashmap_playbuttontag.put(String.valueOf(position),"play");

							} else {
								hashmap_playbuttontag.put(String.valueOf(position),
										"play");
							}
						}
					});

				}


			}
		});

		showattvoice.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Storing "play" means a rebuilt view shows this button again for the same item.
				hashmap_playbuttontag.put(String.valueOf(position),"play");
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();
				Intent i = new Intent();   
				i.setAction(android.content.Intent.ACTION_VIEW);
				File localfilePath1 = new File(path+"/ValraLix/phomeworkvoice/"+filename);
				localfilepath1 = localfilePath1.toString();
				st_msgtag = "voice";
				st_postfilepath = localfilepath1;
				st_postfilename = localfilePath1.getName();
				System.out.println("Voice "+localfilepath1);
				i.setDataAndType(Uri.fromFile(localfilePath1),"audio/*");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(i);

			}
		});

		// Shows the downloaded image in ShowchoosedImage through the "picturepath" extra. It also
		// makes that image the attachment to submit.
		showattimage.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();
				Intent i = new Intent(getActivity(), ShowchoosedImage.class);
				i.putExtra("picturepath",path+"/ValraLix/phomeworkimage/"+filename);
				localfilepath1 = path+"/ValraLix/phomeworkimage/"+filename;
				st_msgtag = "image";
				st_postfilepath = localfilepath1;
				File downloadedfilePath = new File(path+"/ValraLix/phomeworkimage/"+filename);
				st_postfilename = downloadedfilePath.getName();
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(i);

			}
		});

		// Opens the downloaded document in an external app and makes it the attachment to submit.
		showattdoc.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				String creatorurl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url"+hashmap_media.get(String.valueOf(position)).toString());
				String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
				String path=Environment.getExternalStorageDirectory().getPath();				
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW); 				
				File localfilePath1 = new File(path+"/ValraLix/phomeworkdocs/"+filename);
				localfilepath1 = localfilePath1.toString();
				st_msgtag = "docs";
				st_postfilepath = localfilepath1;
				st_postfilename = localfilePath1.getName();
				System.out.println("Docs path "+localfilepath1);
				String fileextension=MimeTypeMap.getFileExtensionFromUrl(path+"/ValraLix/phomeworkdocs/"+filename);
				System.out.println("Docs Mime type "+fileextension);				
				if("docx".equals(fileextension)||"doc".equals(fileextension)){
					intent.setDataAndType(Uri.fromFile(localfilePath1), "application/msword");
				}
				else if("pdf".equals(fileextension)){
					intent.setDataAndType(Uri.fromFile(localfilePath1), "application/pdf");
				} else{
					intent.setDataAndType(Uri.fromFile(localfilePath1), "*/*");
				}					 
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getActivity().startActivity(intent);
			}
		});

		// A long press hides the existing voice buttons and cancels the hint or stop toast. If no
		// recording is running, it shows the started toast, vibrates for 100 ms and starts
		// recording under the name "teacher_message".
		imageview_attach.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				isSpeakButtonLongPressed = true;
				showattvoice.setVisibility(View.GONE);
				showattachment.setVisibility(View.GONE);
				if (toast1.getView().getWindowVisibility() == View.VISIBLE
						|| toast3.getView().getWindowVisibility() == View.VISIBLE) {
					toast1.cancel();
					toast3.cancel();
				} 
				try {

					if (startagain) {
						toast2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast2.show();
						((Vibrator) getActivity().getSystemService(
								Context.VIBRATOR_SERVICE)).vibrate(100);
						VoiceRecording.startRecording("teacher_message", EditPreviousHomeworkFragment.this);
						// Cleared here and set again only after stopRecording succeeds in the lift
						// handler below.
						startagain = false;


					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				return false;
			}
		});

		// While the homework field is touched, the ScrollView parent is asked not to intercept, so
		// scrolling inside the field does not scroll the page.
		edit_homework.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.editText_homework:
					v.getParent()
					.requestDisallowInterceptTouchEvent(true);
					// Masking drops the pointer-index bits, so ACTION_UP matches even when other
					// fingers are down.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {

					case MotionEvent.ACTION_UP:
						// On lift, the header fields collapse into one title line, such as "5-A :
						// Maths". The title is built from the original values, not the current
						// spinner choices. Returning false lets the EditText still take focus and
						// place the cursor.
						edit_date.setVisibility(View.GONE);
						date_text.setVisibility(View.GONE);
						textview_class.setVisibility(View.GONE);
						textview_section.setVisibility(View.GONE);
						textview_subject.setVisibility(View.GONE);
						spinner_section.setVisibility(View.GONE);
						spinner_subject.setVisibility(View.GONE);
						spinner_class.setVisibility(View.GONE);
						textview_title.setText(edit_class+"-"+edit_section+" : "+edit_subject);
						textview_title.setVisibility(View.VISIBLE);
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
					break;
				}
				return false;
			}
		});

		// Tapping the collapsed title hides the keyboard and brings back every header field.
		textview_title.setOnTouchListener(new OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), 0x00000002);
				edit_date.setVisibility(View.VISIBLE);
				date_text.setVisibility(View.VISIBLE);
				textview_class.setVisibility(View.VISIBLE);
				textview_section.setVisibility(View.VISIBLE);
				textview_subject.setVisibility(View.VISIBLE);
				spinner_section.setVisibility(View.VISIBLE);
				spinner_subject.setVisibility(View.VISIBLE);
				spinner_class.setVisibility(View.VISIBLE);
				textview_title.setVisibility(View.GONE);
				return false;
			}
		});

		// The finger lift ends a hold. If a long press started a recording, the other attach
		// options are hidden and the recording is stopped after 500 ms. If not, this was a short
		// tap, and the red hold-to-record hint is shown with a 500 ms vibration.
		imageview_attach.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (isSpeakButtonLongPressed) {
						showattvoice.setVisibility(View.GONE);
						showattachment.setVisibility(View.GONE);
						isSpeakButtonLongPressed = false;
						imageView_camerafile.setVisibility(View.INVISIBLE);
						attachdoc.setVisibility(View.INVISIBLE);
						((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).
						vibrate(100);
						if (toast2.getView().getWindowVisibility() == View.VISIBLE) {
							toast2.cancel();
						}
						toast3.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast3.show();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								try {

									// Stops the recording first. Then startagain allows a new one,
									// and the playback layout is shown and prepared from st_path.
									// Any exception shows the unable-to-record toast.
									VoiceRecording.stopRecording(getActivity(), getString(R.string.tag_teacher_edithomeworkvoice));
									startagain = true;
									playvoicelayout.setVisibility(View.VISIBLE);
									startplayingvoice();

								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getActivity(),
											getString(R.string.unabletorecsound),
											Toast.LENGTH_SHORT).show();
								}
							}
						}, 500);							

					} else {


						((Vibrator) getActivity().getSystemService(
								Context.VIBRATOR_SERVICE)).vibrate(500);
						View toastView = toast1.getView();
						toastView.setBackgroundResource(R.drawable.toasts);
						TextView toastMessage = (TextView) toastView
								.findViewById(android.R.id.message);
						toastMessage.setTextColor(Color.RED);
						toast1.show();

					}

				}

				return false;
			}
		});

		// Lets the user pick Camera (item 0, request code 1) or Gallery (item 1, request code 2).
		// onActivityResult tells the two results apart by those codes.
		imageView_camerafile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String items[] = new String[] {
						getResources().getString(R.string.Camera),
						getResources().getString(R.string.Gallery) };

				new AlertDialog.Builder(getActivity())
				.setItems(items,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int item) {

						performImgPicAction(item, dialog);
					}

					private void performImgPicAction(int item,
							DialogInterface dialog) {
						Intent intent = new Intent();
						if (item == 0) {
							intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// Kept in a field because the camera app writes to the EXTRA_OUTPUT
							// Uri, and its result Intent may carry no path.
							fixedpath = Environment
									.getExternalStorageDirectory()
									.getPath()
									+ File.separator
									+ "ValraLix/sendimage"
									+ File.separator
									+ "IMG-"
									+ SingleTon.currentDate()
									+ ".jpg";
							File file = new File(Environment
									.getExternalStorageDirectory()
									.getPath()
									+ File.separator
									+ "ValraLix/sendimage");
							// The folder is created first so the camera app can write the file
							// into it.
							if (!file.exists()) {
								file.mkdirs();
							}
							File file1 = new File(
									fixedpath);
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(file1));

							startActivityForResult(
									intent, 1);
						} else if (item == 1) {
							intent = new Intent(
									Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(
									Intent.createChooser(
											intent,
											getResources()
											.getString(
													R.string.selectprofilepicture)),
													2);
						}
					}
				})
				.setTitle(
						getString(R.string.chooseimagesource))
						.setPositiveButton(
								getString(R.string.cancel),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								}).show();

			}
		});

		// Lets the user pick any openable file with request code 3. The extension is checked only
		// in onActivityResult. If no app can handle the chooser, a toast is shown instead.
		attachdoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_document = new Intent(Intent.ACTION_GET_CONTENT);
				intent_document.setType("*/*");
				intent_document.addCategory(Intent.CATEGORY_OPENABLE);
				System.out.println("pic doc");
				try {
					startActivityForResult(Intent.createChooser(intent_document,"Select a File to Upload"), 3);
					System.out.println("go to pic doc");
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getActivity(), "Please install a File Manager.",Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Callbacks are removed before posting, so only one 100 ms progress loop runs after
		// repeated taps.
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mediaPlayer.start();
				myHandler.removeCallbacks(UpdateSongTime);
				myHandler.postDelayed(UpdateSongTime,100);
				play.setVisibility(View.INVISIBLE);
				pause.setVisibility(View.VISIBLE);
				stop.setVisibility(View.VISIBLE);
			}
		});

		// Toggles between pause and resume and swaps the icon to match. Resume seeks to the
		// current position and then starts.
		pause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pauseplay) {
					mediaPlayer.pause();
					pauseplay = false;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
				} else {
					mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
					mediaPlayer.start();
					pauseplay = true;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				}
			}
		});

		// A stopped MediaPlayer cannot start again without a new prepare, so startplayingvoice
		// builds a fresh player at position 0 and shows only the play button.
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayer.stop();
				startplayingvoice();
				pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				pauseplay = true;
			}
		});

		// Opens the chosen image full size, but only once an attachment path has been set.
		showimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent im = new Intent(getActivity(), ShowchoosedImage.class);
				if(!st_postfilepath.equals("")){
					im.putExtra("picturepath",st_postfilepath);
					startActivity(im);
				}
			}
		});
		
		// Opens the picked document with the same extension-to-MIME rule as the
		// downloaded-document button. It does nothing while no path is set.
		showdocumenthomework.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(); 
				intent.setAction(android.content.Intent.ACTION_VIEW); 
				System.out.println("File to open"+st_postfilepath);
				if(!st_postfilepath.equals("")){
					File localfilepath1 = new File(st_postfilepath);				
					String fileextension=MimeTypeMap.getFileExtensionFromUrl(st_postfilepath);				
					if("docx".equals(fileextension)||"doc".equals(fileextension)){
						intent.setDataAndType(Uri.fromFile(localfilepath1), "application/msword");
					}
					else if("pdf".equals(fileextension)){
						intent.setDataAndType(Uri.fromFile(localfilepath1), "application/pdf");
					} else{
						intent.setDataAndType(Uri.fromFile(localfilepath1), "*/*");
					}								 
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().startActivity(intent);
				}
			}
		});

		refreshfragment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetfragment();

			}
		});

		// Once laid out, the spinner reports the selection at pos to its listener. That runs the
		// cascade: sections, then the original section, then subjects, then the original subject.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, classarray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(adapter);
		spinner_class.setSelection(pos);
		spinner_class
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// The position parameter here shadows the static index field.
				selected_class_string = classarray.get(position)
						.toString();

				// With sections for the class, the section spinner is filled and the item's
				// original section is preselected when present. Otherwise the list is emptied and
				// the section choice is cleared.
				if (keys_section_name
						.contains(selected_class_string)) {
					array_section_name = (ArrayList<String>) multiMap_section_name
							.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id
							.get(selected_class_string);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.simple_spinner_item,
							array_section_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter);
					if(array_section_name.contains(edit_section)){
						section_pos = array_section_name.indexOf(edit_section);
						spinner_section.setSelection(section_pos);
					}

				} else {
					ArrayList<String> empty = new ArrayList<String>();
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.simple_spinner_item, empty);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter);
					selected_section_string = "";

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinner_section
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// Subject lists are keyed by class name joined to section name, so class "5" with
				// section "A" looks up "5A".
				selected_section_string = array_section_name.get(
						position).toString();

				if (keys_subject_name
						.contains(selected_class_string
								+ selected_section_string)) {

					array_subject_name = (ArrayList<String>) multiMap_subject_name
							.get(selected_class_string
									+ selected_section_string);
					array_subject_id = (ArrayList<String>) multiMap_subject_id
							.get(selected_class_string
									+ selected_section_string);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.simple_spinner_item,
							array_subject_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_subject.setAdapter(adapter);
					if(array_subject_name.contains(edit_subject)){
						subject_pos = array_subject_name.indexOf(edit_subject);
						spinner_subject.setSelection(subject_pos);
					}

				} else {
					ArrayList<String> empty = new ArrayList<String>();
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							getActivity(),
							android.R.layout.simple_spinner_item, empty);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_subject.setAdapter(adapter);
					selected_subject_string = "";
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spinner_subject
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// Both branches store the subject name at the chosen index.
				if (selected_section_string.equals("ALL")) {
					selected_subject_string = array_subject_name.get(
							position).toString();
				} else {
					selected_subject_string = array_subject_name.get(
							position).toString();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Submit turns the selected names into ids by index in the aligned lists. The checks run
		// in order: class, section, subject, non-empty text, then connectivity, and the first
		// failure shows its prompt. A section named "ALL" is sent as "all" instead of an id.
		button_homework.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, if the selected class sits at index 2 of classarray, its id is
				// classidarray.get(2).
				int pos_class = classarray.indexOf(selected_class_string);
				if (pos_class != -1)
					classid = classidarray.get(pos_class);
				else
					classid = null;

				int pos_section = array_section_name.indexOf(selected_section_string);
				if (pos_section != -1) {
					if (array_section_name.get(pos_section).equals("ALL"))
						sectionid = "all";
					else
						sectionid = array_section_id.get(pos_section);
				} else
					sectionid = null;

				int pos_subject = array_subject_name
						.indexOf(selected_subject_string);
				if (pos_subject != -1)
					subjectid = array_subject_id.get(pos_subject);
				else
					subjectid = null;

				// Read at submit time, so it holds the original date or the last one picked in the
				// dialog.
				St_date = edit_date.getText().toString();
				if (classid != null) {
					if (sectionid != null) {
						if (subjectid != null) {
							if (!edit_homework.getText().toString().equals("")) {
								if (InternetConnection
										.checkinternetconnection(getActivity())) {
									String st_homework = edit_homework
											.getText().toString();
									System.out.println("tag "+st_msgtag+" fileanem "+st_postfilename+" path "+st_postfilepath);
									String url = getString(R.string.tag_teacher_postEditPreviousHomework);
									HitjsonPostfiledata async = new HitjsonPostfiledata(
											EditPreviousHomeworkFragment.this,
											url);
									// The arguments go in this order: homework id, tag, text,
									// teacher id, file name, file path, "update", tag again,
									// class, section, subject id and date.
									async.execute(editHomeworkId,st_msgtag ,st_homework,editTeacherId,st_postfilename,st_postfilepath,"update",st_msgtag,classid,sectionid,subjectid,St_date);

								} else {
									Toastmessage
									.toastMessage(
											getActivity(),
											getString(R.string.internetconnection));
								}
							} else {
								Toastmessage.toastMessage(getActivity(),
										getString(R.string.pleasewritehomework));
							}
						} else {
							Toastmessage.toastMessage(getActivity(),
									getString(R.string.pleaseselectsubject));
						}
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.pleaseselectsection));
					}
				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.pleaseselectclass));
				}

			}
		});
		return rootView;
	}

	/**
	 * Shows a title-less dialog with a spinner-style DatePicker. OK writes the date into the date
	 * field. Cancel only dismisses.
	 */
	@SuppressLint("NewApi")
	private void ShowNewDatepickerDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_date_teacher);
		Button buttonOk, buttonCancel;

		buttonOk=(Button)dialog.findViewById(R.id.button_Ok1);
		buttonCancel=(Button)dialog.findViewById(R.id.button_cancel1);
		final DatePicker selectdate=(DatePicker)dialog.findViewById(R.id.datepicker_dialog_homework); 
		selectdate.setCalendarViewShown(false);
		// The minimum is now less one second, so today is the earliest day that can be picked.
		selectdate.setMinDate(System.currentTimeMillis() - 1000);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		buttonOk.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// getMonth is zero-based. Day 5 with getMonth() 2 in year Y gives "5-3-Y", with no
				// zero padding.
				int month = selectdate.getMonth() + 1;
				String formattedMonth = "" + month;

				String StartDate = selectdate.getDayOfMonth() + "-"
						+ formattedMonth + "-" + selectdate.getYear();
				dialog.dismiss();
				St_date = StartDate;
				edit_date.setText(St_date);

			}
		});

		dialog.show();
	}

	/**
	 * Handles the three pick results by request code: 1 for camera, 2 for gallery and 3 for
	 * document. Each success sets the attachment fields and hides the attach options that do not
	 * match.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode===>"+requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {

			String filePath = null;

			try {
				Uri fileUri = data.getData();

				// Asks the content resolver for the MediaStore DATA column of the picked Uri and
				// uses its first row as the file path.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Get the cursor
				c = getActivity().getContentResolver().query(fileUri,
						filePathColumn, null, null, null);
				// Move to first row
				c.moveToFirst();

				int columnIndex = c.getColumnIndex(filePathColumn[0]);
				filePath = c.getString(columnIndex);
				c.close();
				st_msgtag = "image";
				st_postfilepath = filePath;
				// Images always post under the fixed name "Photoname".
				st_postfilename = "Photoname";
				showattimage.setVisibility(View.GONE);
				showattachment.setVisibility(View.GONE);
				imageview_attach.setVisibility(View.INVISIBLE);
				attachdoc.setVisibility(View.INVISIBLE);
				// The attachment fields are set even when the file is missing; only the preview
				// needs the file to exist.
				File file=new File(filePath);
				if (file.exists()){
					showimage.setVisibility(View.VISIBLE);
					Bitmap bitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
					showimage.setImageBitmap(bitmap);
					homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);
				}

			} catch (Exception e) {
				if (c != null && !c.isClosed())
					c.close();
				Toast.makeText(getActivity(),
						"Some Thing Went Wrong", Toast.LENGTH_LONG)
						.show();
			}

		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// Camera result. An inSampleSize of 8 decodes at 1/8 width and height, so 4000x3000
			// becomes 500x375, with 1/64 of the pixels. Only the EXIF values for 90, 180 and
			// 270 degrees lead to a rotation. Any other orientation leaves the file as the camera
			// wrote it.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			options.inScaled = true;
			ExifInterface ei = null;
			try {
				// If EXIF cannot be read, ei stays null and the orientation is treated as normal.
				ei = new ExifInterface(fixedpath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
					: ExifInterface.ORIENTATION_NORMAL;
			switch(orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				// rotateImage overwrites fixedpath before the sampled decode below, so the preview
				// and the posted file both show the upright image.
				rotateImage(BitmapFactory.decodeFile(fixedpath), 90, fixedpath);
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotateImage(BitmapFactory.decodeFile(fixedpath), 180, fixedpath);
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotateImage(BitmapFactory.decodeFile(fixedpath), 270, fixedpath);
				break;
			}
			Bitmap photo =BitmapFactory.decodeFile(fixedpath,options);				
			showattimage.setVisibility(View.GONE);
			showattachment.setVisibility(View.GONE);
			showimage.setVisibility(View.VISIBLE);
			imageview_attach.setVisibility(View.INVISIBLE);
			attachdoc.setVisibility(View.INVISIBLE);
			showimage.setImageBitmap(photo);
			st_msgtag = "image";
			System.out.println("path"+fixedpath);
			// The posted path is the camera file, which may already have been rewritten rotated.
			st_postfilepath = fixedpath;
			st_postfilename = "Photoname"; 
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null){

				Uri uri = data.getData();
				// FilePath gives a readable file for a file or content Uri, which is the copy source.
				String path = FilePath.getPath(getActivity(), uri);
				if (path == null) {
					Toast.makeText(getActivity(), "Some Thing Went Wrong", Toast.LENGTH_LONG).show();
					return;
				}
				File originalfile=new File(path);
				System.out.println("get doc1 "+path);

				// Spaces are removed before the extension lookup. Only ppt, pptx, doc, docx and
				// pdf are accepted. The file is copied to ValraLix/sendDocs as
				// "Docs_<millis>.<ext>", and that copy is what gets posted.
				String fileextension=MimeTypeMap.getFileExtensionFromUrl(path.replace(" ", ""));
				// For content Uris, the extension of the provider's MIME type replaces the path
				// guess, so application/pdf gives "pdf". When no extension maps to the type, the
				// path-based one stays.
				if ("content".equals(uri.getScheme())) {
					String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getActivity().getContentResolver().getType(uri));
					if (ext != null)
						fileextension = ext;
				}
				if(fileextension.equals("ppt")||fileextension.equals("doc")||fileextension.equals("pdf")||fileextension.equals("docx")||fileextension.equals("pptx")){
					File dir=new File(Environment.getExternalStorageDirectory().getPath()+File.separator+"ValraLix/sendDocs");
					if(!dir.exists())
					   {
					    dir.mkdirs();
					   }
					 
					path=Environment.getExternalStorageDirectory().getPath()+File.separator+"ValraLix/sendDocs"+File.separator+"Docs_"+System.currentTimeMillis()+"."+fileextension;
					File destinationfile=new File(path);
					// FileCopier is given the picked file as source and the new sendDocs path as
					// destination. The object itself is not kept.
					new FileCopier(originalfile,destinationfile);
					st_msgtag = "docs";
					st_postfilepath = path;
					st_postfilename =destinationfile.getName();
					System.out.println("get doc2 "+st_postfilepath);
					showattdoc.setVisibility(View.GONE);
					showattachment.setVisibility(View.GONE);
					// The document control stays visible, so another document can still be picked
					// over this one.
					showdocumenthomework.setVisibility(View.VISIBLE);
					imageView_camerafile.setVisibility(View.INVISIBLE);
					imageview_attach.setVisibility(View.INVISIBLE);
					homeworkscrollview.fullScroll(ScrollView.FOCUS_DOWN);
				}else {
						Toast.makeText(getActivity(),getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
				}
		}

	}

	/**
	 * Player for previewing the newly recorded voice. It is separate from mp.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Shows only the play button, replaces any old player and prepares st_path synchronously. It
	 * then sets the seekbar range and both time labels from the duration. If preparing fails,
	 * voiceNotPrepared cleans up and nothing else runs. Because stop and end of playback both call
	 * this, it also works as the rewind.
	 */
	private void startplayingvoice() {

		isAudio = true;
		play.setVisibility(View.VISIBLE);
		stop.setVisibility(View.GONE);
		pause.setVisibility(View.GONE);

		if (mediaPlayer != null)
			mediaPlayer.release();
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

		// For a duration of 75,500 ms this gives "1 min, 15 sec": whole minutes, then the seconds
		// left after those minutes.
		String hms4 = String.format(
				"%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
				TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
				- TimeUnit.MINUTES
				.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes((long) finalTime)));
		totaltime.setText(hms4);

		// The current position is shown as m:s with no padding, so 65,000 ms gives "1:5".
		String hms3 = String.format(
				"%d:%d",
				TimeUnit.MILLISECONDS.toMinutes((long) startTime),
				TimeUnit.MILLISECONDS.toSeconds((long) startTime)
				- TimeUnit.MINUTES
				.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes((long) startTime)));
		starttime.setText(hms3);

		seekbar.setProgress((int) startTime);
	}

	/**
	 * Both values are in milliseconds.
	 */
	private double startTime = 0;
	private double finalTime = 0;

	private Handler myHandler = new Handler();

	/**
	 * Refreshes the elapsed label and seekbar every 100 ms while isAudio is true. When the whole
	 * seconds of the position equal those of the duration, the loop stops. For example, with a
	 * duration of 4,800 ms, any position from 4,000 to 4,800 ms stops it. One second later the
	 * player is reset.
	 */
	Runnable UpdateSongTime = new Runnable() {
		@SuppressLint("DefaultLocale") 
		public void run() {
			if (isAudio) {
				startTime = mediaPlayer.getCurrentPosition();
				String hms = String.format(
						"%d:%d" ,
						TimeUnit.MILLISECONDS.toMinutes((long) startTime),
						TimeUnit.MILLISECONDS.toSeconds((long) startTime)
						- TimeUnit.MINUTES
						.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes((long) startTime)));

				starttime.setText(hms);

				seekbar.setProgress((int) startTime);
				// The next tick is posted before the end check, so the removeCallbacks below has
				// to cancel that pending post.
				myHandler.postDelayed(this, 100);

								if (TimeUnit.MILLISECONDS.toSeconds((long) startTime) 
										== TimeUnit.MILLISECONDS.toSeconds((long) finalTime)) {

									System.out.println("The Voice ends here");
									myHandler.removeCallbacks(this);
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											startplayingvoice();
										}
									},1000);
								}
			}
		}

	};

	/**
	 * Each tick switches to the UI thread, shows the static counter j in seconds on button_play,
	 * then adds one to it.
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
	};

	/**
	 * Does the same as playTimerTask, but with counter i on the voice recorder button.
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
	};

	/**
	 * Drops any new attachment (the tag becomes "text") and restores the original text and date.
	 * It stops the recorded-voice player if one is prepared, hides every preview and show button,
	 * and re-enables all three attach options and the header. The spinners and the shared tag and
	 * media maps are left as they are.
	 */
	public void resetfragment() {
		st_postfilepath = "";
		st_postfilename = "";
		st_msgtag = "text";
		edit_date.setText(e_date.get(position).toString());
		edit_homework.setText(e_homework.get(position).toString());
		if (isAudio) {
			isAudio = false;
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		showattdoc.setVisibility(View.GONE);
		showattimage.setVisibility(View.GONE);
		showattvoice.setVisibility(View.GONE);
		showattachment.setVisibility(View.GONE);
		playvoicelayout.setVisibility(View.GONE);
		showdocumenthomework.setVisibility(View.GONE);
		showimage.setVisibility(View.GONE);
		imageview_attach.setVisibility(View.VISIBLE);
		imageView_camerafile.setVisibility(View.VISIBLE);
		attachdoc.setVisibility(View.VISIBLE);
		edit_date.setVisibility(View.VISIBLE);
		date_text.setVisibility(View.VISIBLE);
		textview_class.setVisibility(View.VISIBLE);
		textview_section.setVisibility(View.VISIBLE);
		textview_subject.setVisibility(View.VISIBLE);
		spinner_section.setVisibility(View.VISIBLE);
		spinner_subject.setVisibility(View.VISIBLE);
		spinner_class.setVisibility(View.VISIBLE);
		textview_title.setVisibility(View.GONE);
	}

	/**
	 * Stores the given references in the static fields; the lists and maps are not copied. It must
	 * run before this fragment's view is created, because onCreateView reads every one of them at
	 * the given position.
	 */
	public static void data(Activity activity,ArrayList<String> e_homework_id,
			ArrayList<String> e_homework, ArrayList<String> e_date,
			ArrayList<String> e_subject_name,
			ArrayList<String> e_subject_id,
			ArrayList<String> e_class_name,
			ArrayList<String> e_class_id,
			ArrayList<String> e_section_name,
			ArrayList<String> e_section_id,
			ArrayList<String> e_type,
			ArrayList<String> e_attach,
			HashMap<String, String> hashmap_media, HashMap<String, String> hashmap_playbuttontag,int position) {
		EditPreviousHomeworkFragment.activity = activity;
		EditPreviousHomeworkFragment.e_homework_id = e_homework_id;
		EditPreviousHomeworkFragment.e_homework = e_homework;
		EditPreviousHomeworkFragment.e_date = e_date;
		EditPreviousHomeworkFragment.e_subject_name = e_subject_name;
		EditPreviousHomeworkFragment.e_subject_id = e_subject_id;
		EditPreviousHomeworkFragment.e_class_name = e_class_name;
		EditPreviousHomeworkFragment.e_class_id = e_class_id;
		EditPreviousHomeworkFragment.e_section_name = e_section_name;
		EditPreviousHomeworkFragment.e_section_id = e_section_id;
		EditPreviousHomeworkFragment.e_type = e_type;
		EditPreviousHomeworkFragment.e_attach=e_attach;
		EditPreviousHomeworkFragment.hashmap_media = hashmap_media;
		EditPreviousHomeworkFragment.hashmap_playbuttontag = hashmap_playbuttontag;
		EditPreviousHomeworkFragment.position=position;

	}

	/**
	 * Records the voice file as both the playback source read by startplayingvoice and the
	 * attachment to submit, tagged "voice".
	 */
	public void setplay(String path_file, String filename) {
		st_filename = filename ;
		st_path = path_file;
		st_postfilename = filename;
		st_postfilepath = path_file;
		st_msgtag = "voice";
	}

	/**
	 * A "type" of "1" means the update succeeded. Pressing OK reloads the previous-homework list
	 * and pops this fragment off the back stack. Any other value shows the not-posted dialog. A
	 * reply without "type" throws JSONException, which shows the not-posted message.
	 */
	public void getJsonPreviousResponse(String data) {
		Log.d("Post Homework => ", data);
		try {
			JSONObject objectfromjson = new JSONObject(data);

			if (objectfromjson.getString("type").equals("1")) {

				new AlertDialog.Builder(getActivity())
						.setMessage("Homework Updated")
						.setTitle("Homework")
						.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									@SuppressLint("NewApi")
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Hides the keyboard before leaving, using the activity's
										// focused view.
										InputMethodManager imm = (InputMethodManager) getActivity()
												.getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(getActivity()
												.getCurrentFocus()
												.getWindowToken(),
												0x00000002);
										String id = SingleTon.getloginid();
										String tid = SingleTon.getTeacherSchoolId();
										// The list fragment gets its arguments before this
										// fragment is popped, so it is ready when it returns to
										// view.
										ViewPreviousDataFragment.data(1,id, tid);
										getActivity().getFragmentManager().popBackStack();

									}
								}).create().show();
			} else {

				// The context argument comes from the private getApplicationContext below.
				NoHomeWorkDialog nhwd = new NoHomeWorkDialog(
						getApplicationContext(),
						getString(R.string.Alert),
						getString(R.string.homeworknotposted));
				nhwd.show(getFragmentManager(), "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toastmessage.toastMessage(getActivity(), getString(R.string.homeworknotposted));
		}
	}

	/**
	 * Existing items are cleared first, so only the entries from menu_all appear while this
	 * fragment is shown.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
		Activity activity = getActivity();
		MenuInflater mi = activity.getMenuInflater();
		mi.inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item opens the activity's drawer. The event is still passed to super.
		if (item.getItemId() == R.id.action_home) {
			TechersActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Writes the rotated bitmap back over the same path as a JPEG at quality 100. Any exception is
	 * printed and otherwise ignored.
	 */
	private void rotateImage(Bitmap bm, int i, String fixedpath2) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(i);
			// Builds a new bitmap through the rotation matrix, so a 4000x3000 image turned 90
			// degrees comes out 3000x4000.
			Bitmap	bmOut = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
			File fileOut=new File(fixedpath2);					
			// Opens the same path again, replacing the camera's file.
			OutputStream fOut = new FileOutputStream(fileOut);
			bmOut.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch(Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Runs once an attachment has been downloaded. It swaps the download button for the type's
	 * show button and hides the other attach options. It also points st_postfilepath at the local
	 * copy under ValraLix. Image and doc record "Show Image" or "Show Doc" in the shared tag map.
	 * The voice branch leaves the tag as it is.
	 */
	public void setdownloadresponse(String result, View parentview, int position2, String type) {
		View parent = (View) parentview.getParent();
		if(type.equals("voice")){
			showattachment.setVisibility(View.GONE);
			showattvoice.setVisibility(View.VISIBLE);
			attachdoc.setVisibility(View.INVISIBLE);
			imageView_camerafile.setVisibility(View.INVISIBLE);
			// position2 is the index the download task received. It picks the media URL that names
			// the local file.
			String creatorurl = hashmap_media.get(String.valueOf(position2)).toString();
			System.out.println("medaia url"+hashmap_media.get(String.valueOf(position2)).toString());
			String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
			String path=Environment.getExternalStorageDirectory().getPath();
			File localfilePath1 = new File(path+"/ValraLix/phomeworkvoice/"+filename);
			localfilepath1 = localfilePath1.toString();
			st_msgtag = "voice";
			st_postfilepath = localfilepath1;
			st_postfilename = localfilePath1.getName();
		} else if(type.equals("image")){
			hashmap_playbuttontag.put(String.valueOf(position2), "Show Image");
			showattachment.setVisibility(View.GONE);
			showattimage.setVisibility(View.VISIBLE);
			imageview_attach.setVisibility(View.INVISIBLE);
			attachdoc.setVisibility(View.INVISIBLE);
			String creatorurl = hashmap_media.get(String.valueOf(position2)).toString();
			System.out.println("medaia url"+hashmap_media.get(String.valueOf(position2)).toString());
			String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
			String path=Environment.getExternalStorageDirectory().getPath();
			localfilepath1 = path+"/ValraLix/phomeworkimage/"+filename;
			st_msgtag = "image";
			st_postfilepath = localfilepath1;
			st_postfilename = new File(path+"/ValraLix/phomeworkimage/"+filename).getName();
		} else if(type.equals("docs")){
			hashmap_playbuttontag.put(String.valueOf(position2), "Show Doc");
			showattachment.setVisibility(View.GONE);
			showattdoc.setVisibility(View.VISIBLE);
			imageview_attach.setVisibility(View.INVISIBLE);
			imageView_camerafile.setVisibility(View.INVISIBLE);
			String creatorurl = hashmap_media.get(String.valueOf(position2)).toString();
			System.out.println("medaia url"+hashmap_media.get(String.valueOf(position2)).toString());
			String filename = creatorurl.substring(creatorurl.lastIndexOf("/") + 1,creatorurl.length());
			String path=Environment.getExternalStorageDirectory().getPath();
			File localfilePath1 = new File(path+"/ValraLix/phomeworkdocs/"+filename);
			localfilepath1 = localfilePath1.toString();
			st_msgtag = "docs";
			st_postfilepath = localfilepath1;
			st_postfilename = localfilePath1.getName();
		}
	}

	/**
	 * android.app.Fragment has no method of this name, so unqualified calls in this class resolve
	 * to this one, which returns null.
	 */
	private static Context getApplicationContext() {
		return null;
	}

	/**
	 * Releases the player that failed to prepare and clears isAudio, so resetfragment and
	 * UpdateSongTime skip it. It also hides the playback controls and shows the unable-to-record
	 * toast.
	 */
	private void voiceNotPrepared(Exception e) {
		e.printStackTrace();
		isAudio = false;
		mediaPlayer.release();
		mediaPlayer = null;
		playvoicelayout.setVisibility(View.GONE);
		Toast.makeText(getActivity(), getString(R.string.unabletorecsound), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Cancels the timer made in onCreateView and releases the download-button player.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		t_autodefaultrunnable.cancel();
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

}
