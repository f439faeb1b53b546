/*
 * Reply screen that lets the user type a message, attach one recorded voice clip, image or
 * document, and post it with HitjsonPostfiledata. onCreate reads the recipient from the intent
 * extras and wires every button. The attachment flows are long-press recording with setplay and
 * startplayingvoice, camera or gallery selection through ImageUtils into onImageSelected, and
 * document picking through onActivityResult and ImageCallBack into imageCallBackListner. All three
 * write the shared fields st_postfilepath, st_postfilename and st_msgtag, so the last attachment
 * chosen is the one sent. getJsonMessageResponse parses the server reply, clears that state and
 * shows either a success dialog or an error dialog.
 */
package com.valralix;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.FileCopier;
import com.utility.FilePath;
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
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements its own permission callback so that checkPermissions and onRequestPermissionsResult
 * can route results back to this activity. It also receives image picks through onImageSelected
 * and picked documents through imageCallBackListner.
 */
public class MessageReplyActivty extends AppCompatActivity implements PermCallback, ImageUtils.ImageSelectCallback, ImageCallBack.ImageCallBackListner {
	
	LinearLayout imageView_camerafile;
	LinearLayout button_post_message;
	EditText edittext_message;
	TextView textview_sendto;
	/**
	 * Filled from the intent only when the login type is "P"; the parent send path uses it as the
	 * sender id.
	 */
	String st_studentid;
	String selected_class_string = "", selected_section_string = "";
	LinearLayout imageview_attach;
	LinearLayout refreshfragment;
	String st_schoolid;
	/**
	 * Sent as the class and section arguments on the teacher send path and reset to "" after every
	 * parsed response.
	 */
	String classid = "", sectionid = "";
	String sendid="";
	String selectiontype="";
	static Cursor c;
	static String fixedpath;
	String sender_name;
	/**
	 * st_path is the file the voice player loads. The st_post* fields and st_msgtag ("voice",
	 * "image" or "docs") describe the attachment passed to the send call.
	 */
	String st_filename="", st_path="", st_msgtag="", sendtotag="";
	String st_postfilepath="", st_postfilename="";
	String admin_loginid ="";
	Button button_voicerecorder,button_search;
	Timer t_voiceTimerTask;
	/**
	 * Static, so the values are shared by every instance of the activity; both are reset to 1
	 * after a response, and j is incremented once a second by playTimerTask.
	 */
	static int i=1, j=1;
	Handler h_autodefaultrunnable;
	Timer t_autodefaultrunnable;
	public static int oneTimeOnly=0;
	LinearLayout attachdoc;
	ImageView showimage;
	Button showchooseddocument;
	String TextType;
	/**
	 * isSpeakButtonLongPressed tells a release after a long press apart from a plain tap.
	 * startagain blocks a second startRecording until the 500 ms stop callback runs. pauseplay is
	 * true while audio is playing.
	 */
	boolean isSpeakButtonLongPressed = false , startagain = true ,pauseplay=true;
	Toast toast1, toast2,toast3;
	private MediaPlayer mediaPlayer;
	/**
	 * Playback positions in milliseconds; finalTime is the clip length read after prepare.
	 */
	private double startTime = 0;
	private double finalTime = 0;
	private Handler myHandler = new Handler();
	// updates the elapsed time and seek bar while the voice plays
	Runnable UpdateSongTime = new Runnable() {
		public void run() {
			startTime = mediaPlayer.getCurrentPosition();
			// Formats minutes and leftover seconds without zero padding: 75300 ms gives 1 minute
			// and 75 - 60 = 15 seconds, shown as "1:15", while 65000 ms shows as "1:5".
			starttime.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
			seekbar.setProgress((int) startTime);
			// The runnable reposts itself every 100 ms until the end is reached.
			// Whole seconds are compared, so a 4300 ms clip matches once the position reaches 4000
			// ms. One second later the player is rebuilt and the controls reset.
			if (TimeUnit.MILLISECONDS.toSeconds((long) startTime) == TimeUnit.MILLISECONDS.toSeconds((long) finalTime)) {
				System.out.println("The Voice ends here");
				myHandler.postDelayed(new Runnable() {
					public void run() {
						startplayingvoice();
					}
				}, 1000);
			} else {
				myHandler.postDelayed(this, 100);
			}
		}
	};
	private SeekBar seekbar;
	ImageView play,pause,stop;
	TextView starttime,totaltime;
	LinearLayout playvoicelayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagereply);
		getSupportActionBar().setTitle(getResources().getString(R.string.reply));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.bluestartcolor)));
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// set the callback for the image
		ImageCallBack.getInstance(MessageReplyActivty.this)
				.setImageCallBackListener(this);
		// get the values passed in the intent
		Intent chk_senderid_inmain2 = getIntent();
		if (chk_senderid_inmain2.getExtras() != null) {
			sender_name=chk_senderid_inmain2.getStringExtra("sender_name");
			st_schoolid=chk_senderid_inmain2.getStringExtra("st_schoolid");
			sendid=chk_senderid_inmain2.getStringExtra("sendid");
			sendtotag=chk_senderid_inmain2.getStringExtra("sendtotag");
			// A parent login takes the student id from the intent, and a school-admin login takes
			// its id from SchoolAdminSingleTon; any other login type reads neither.
			if(SingleTon.getLoginType().equals("P")){
				st_studentid=chk_senderid_inmain2.getStringExtra("st_studentid");
			}else if(SingleTon.getLoginType().equals("SCH")){
				admin_loginid= SchoolAdminSingleTon.getSchoolid_Sadmin();
				System.out.println("admin_loginid "+admin_loginid);
				System.out.println("sender_name "+sender_name);
				System.out.println("sendid "+sendid);
				System.out.println("sendtotag "+sendtotag);
			}
		}
		t_autodefaultrunnable = new Timer();
		button_post_message = (LinearLayout) findViewById(R.id.button_message1);
		edittext_message = (EditText) findViewById(R.id.edittext_message);
		textview_sendto = (TextView) findViewById(R.id.textview_sendto);
		imageview_attach = (LinearLayout) findViewById(R.id.imageview_attach);
		imageView_camerafile = (LinearLayout) findViewById(R.id.imageView_camerafile);
		starttime=(TextView)findViewById(R.id.startduration);
		totaltime=(TextView)findViewById(R.id.stopduration);
		t_autodefaultrunnable = new Timer();
		refreshfragment=(LinearLayout)findViewById(R.id.refreshimage);
		attachdoc=(LinearLayout)findViewById(R.id.attachdoc);
		showimage=(ImageView)findViewById(R.id.showimage);
		play=(ImageView)findViewById(R.id.playvoice);
		pause=(ImageView)findViewById(R.id.pausevoice);
		stop=(ImageView)findViewById(R.id.stopvoice);
		seekbar = (SeekBar)findViewById(R.id.seekbarmusic);
		// Disabled so the bar only reports progress; the user cannot drag it to seek.
		seekbar.setEnabled(false);
		showchooseddocument=(Button)findViewById(R.id.showdocumentrplymsg);
		playvoicelayout=(LinearLayout)findViewById(R.id.playvoicelayout);
		h_autodefaultrunnable = new Handler();
		playvoicelayout.setVisibility(View.GONE);
		// Built once so that the touch handlers can check and cancel the very same toast instances
		// instead of stacking new ones.
		toast1 = Toast.makeText(MessageReplyActivty.this, getString(R.string.holdtorecord),Toast.LENGTH_SHORT);
		toast2 = Toast.makeText(MessageReplyActivty.this, getString(R.string.recstarted),Toast.LENGTH_SHORT);
		toast3 = Toast.makeText(MessageReplyActivty.this, getString(R.string.recstopped),Toast.LENGTH_SHORT);
		textview_sendto.setText(getString(R.string.sendto)+" "+sender_name);
		// Holding the voice button starts a recording; releasing it is handled in the touch
		// listener below, which sees the same gesture.
		imageview_attach.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				isSpeakButtonLongPressed = true;
				// Dismisses a showing hint or "stopped" toast so that the "started" toast appears
				// at once.
				if (toast1.getView().getWindowVisibility() == View.VISIBLE
						|| toast3.getView().getWindowVisibility() == View.VISIBLE) {
					toast1.cancel();
					toast3.cancel();
				}
				try {

					if (startagain) {
						toast2.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
						toast2.show();
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
								.vibrate(100);
						VoiceRecording.startRecording(
								"teacher_message", MessageReplyActivty.this);
						startagain = false;
					}

				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// Returning false leaves the event unconsumed.
				return false;
			}

		});

		// Returning false from onTouch lets the view keep its own touch handling, which is what
		// produces the long-click above.
		imageview_attach.setOnTouchListener(new OnTouchListener() {


			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release after a long press ends the recording; a release without one means
					// a short tap, which gets a long vibration and a red hold-to-record hint.
					if (isSpeakButtonLongPressed) {
						isSpeakButtonLongPressed = false;
						// While a recording is present, the camera and document buttons are
						// hidden, so no second attachment type can be chosen.
						imageView_camerafile.setVisibility(View.INVISIBLE);
						attachdoc.setVisibility(View.INVISIBLE);
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
								.vibrate(100);
						if (toast2.getView().getWindowVisibility() == View.VISIBLE) {
							toast2.cancel();
						}
						toast3.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
						toast3.show();
						Handler handler = new Handler();
						// Recording is stopped 500 ms after release, then the player is shown and
						// loaded from st_path. If loading fails, startplayingvoice hides the
						// player layout again.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								VoiceRecording
										.stopRecording(MessageReplyActivty.this,getString(R.string.tag_teacher_message_reply));
								startagain = true;
								playvoicelayout.setVisibility(View.VISIBLE);
								startplayingvoice();
							}
						}, 500);
					} else {
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE))
								.vibrate(500);
						View view = toast1.getView();
						toast1.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
						view.setBackgroundResource(R.drawable.toasts);
						TextView text = (TextView) view
								.findViewById(android.R.id.message);
						text.setTextColor(Color.RED);
						toast1.show();
					}
				}
				return false;
			}
		});
		imageView_camerafile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("enter in this section ");
				// Returns true only when camera and both storage permissions are already granted;
				// otherwise a request is made and permGranted opens the same picker with request
				// code 100.
				if (checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100,MessageReplyActivty.this)) {
					new ImageUtils.ImageSelect.Builder(MessageReplyActivty.this,MessageReplyActivty.this, 100).start();
				}
			}
		});
		attachdoc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("ch click here is not");
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);

				try {
					// Request code 3 is not one of the codes that onActivityResult passes to
					// ImageUtils, so the result goes down its document branch.
					startActivityForResult(intent, 3);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MessageReplyActivty.this, getString(R.string.pleaseinstallafilemanager),Toast.LENGTH_SHORT).show();
				}
			}
		});

		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on startplayingvoice having built and prepared mediaPlayer; polling of
				// the position starts 100 ms later.
				mediaPlayer.start();
				myHandler.postDelayed(UpdateSongTime, 100);
				play.setVisibility(View.INVISIBLE);
				pause.setVisibility(View.VISIBLE);
				stop.setVisibility(View.VISIBLE);
			}
		});

		pause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pauseplay==true){
					mediaPlayer.pause();
					pauseplay=false;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_play));
				}else{
					// Resumes from the position where playback was paused.
					mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
					mediaPlayer.start();
					pauseplay=true;
					pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				}

			}
		});
		stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A stopped MediaPlayer cannot start again without a new prepare, so
				// startplayingvoice builds a fresh one and resets the controls to the play state.
				mediaPlayer.stop();
				startplayingvoice();
				pause.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_pause));
				pauseplay=true;
			}
		});
		showchooseddocument.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent();
				i.setAction(android.content.Intent.ACTION_VIEW);
				File file = new File(st_postfilepath);
				String extension = MimeTypeMap.getFileExtensionFromUrl(st_postfilepath);
				if(extension.equals("docx") || extension.equals("doc")){
					i.setDataAndType(Uri.fromFile(file), "application/msword");
				}else if(extension.equals("pdf")){
					i.setDataAndType(Uri.fromFile(file), "application/pdf");
				}else{
					i.setDataAndType(Uri.fromFile(file), "*/*");
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});

		showimage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i=new Intent(MessageReplyActivty.this,ShowchoosedImage.class);
				i.putExtra("picturepath",st_postfilepath);
				startActivity(i);
			}
		});
		refreshfragment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restarts the screen with the same intent, which discards any typed text and
				// chosen attachment.
				Intent reply=getIntent(); 
				finish();
				startActivity(reply);
				
			}
		});

		button_post_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The whole text must consist of ASCII letters, digits, space, newline and the
				// listed punctuation: "Hello 123" becomes "english", while any other character,
				// such as an accented letter, makes it "unicode".
				if(edittext_message.getText().toString().matches("[ abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789~!@#-$%^\n&*()_+{\\[}\\]|;,./':><? ]*")){
					TextType="english";
				}else{
					TextType="unicode";
				}
				// Checks run in order: recipient present, text not empty, network available. Each
				// failure shows its own toast and sends nothing.
				if (!sendid.equals("")) {
					if (!edittext_message.getText().toString().equals("") ) {

						if (InternetConnection.checkinternetconnection(MessageReplyActivty.this)) {
							String tag = "N";
							// Only "SCH" is rewritten, to "admin"; "T" and "S" pass through
							// unchanged.
							if (sendtotag.equals("T")) {
								sendtotag = "T";
							} else if (sendtotag.equals("S")) {
								sendtotag = "S";
							} else if (sendtotag.equals("SCH")) {
								sendtotag = "admin";
							} else if (selectiontype.equals("STU")) {
								sendtotag = "STU";
							}

							System.out.println("Login Type--->"+SingleTon.getshareprefrence(MessageReplyActivty.this, "logintype"));
							System.out.println("Login Type---2--->"+SingleTon.getLoginType());
							System.out.println("Login Type---2--->"+admin_loginid);
							System.out.println(" value "+SingleTon.getshareprefrence(MessageReplyActivty.this, "logintype"));
							
							// Teachers send only when staff_type is "T" or "S". The argument order
							// is school, recipient, recipient type, sender, sender type, text,
							// file name, file path, message tag, class, section, tag and text
							// type.
							if(SingleTon.getshareprefrence(MessageReplyActivty.this, "logintype").equals("T")){
								if(SingleTon.getshareprefrence(MessageReplyActivty.this, "staff_type").equals("T") || SingleTon.getshareprefrence(MessageReplyActivty.this, "staff_type").equals("S")){
								new HitjsonPostfiledata(MessageReplyActivty.this,getString(R.string.tag_teacher_message_reply)).execute(SingleTon.getTeacherSchoolId(),sendid,sendtotag,SingleTon.getloginid(),SingleTon.getshareprefrence(MessageReplyActivty.this, "staff_type"),edittext_message.getText().toString(),st_postfilename,st_postfilepath,st_msgtag,classid,sectionid,tag,TextType);
								}
							}else if(SingleTon.getLoginType().equals("P")){
								System.out.println("Parent Module");
									// A parent sends as the student, with sender type "STU" and
									// empty class and section.
									new HitjsonPostfiledata(MessageReplyActivty.this,getString(R.string.tag_teacher_message_reply)).execute(st_schoolid,sendid,sendtotag,st_studentid,"STU",edittext_message.getText().toString(),st_postfilename,st_postfilepath,st_msgtag,"","",tag,TextType);
							}
							else if(SingleTon.getLoginType().equals("SCH")){
								System.out.println("School Module");
								// A school admin passes admin_loginid as both the school id and
								// the sender id, with sender type "SCH".
								new HitjsonPostfiledata(MessageReplyActivty.this,getString(R.string.tag_teacher_message_reply)).execute(admin_loginid,sendid,sendtotag,admin_loginid,"SCH",edittext_message.getText().toString(),st_postfilename,st_postfilepath,st_msgtag,"","",tag,TextType);
							}
						

						} else {
							Toastmessage.toastMessage(MessageReplyActivty.this,getString(R.string.internetconnection));

						}
					}else {
						Toastmessage.toastMessage(MessageReplyActivty.this,getString(R.string.pleaseenterallfield));
					}
				} else {
					Toastmessage.toastMessage(MessageReplyActivty.this,getString(R.string.pleaseselecttheusertosendthemessage));
				}
			}
		});

	}

	/**
	 * A new MediaPlayer is built on every call. If the data source or prepare fails, the player is
	 * released and the playback controls are hidden.
	 */
	private void startplayingvoice() {
		play.setVisibility(View.VISIBLE);
		stop.setVisibility(View.GONE);
		pause.setVisibility(View.GONE);
		// Polling is stopped before the old player is released, so UpdateSongTime never reads the
		// position of a released player.
		myHandler.removeCallbacks(UpdateSongTime);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(st_path);
			mediaPlayer.prepare();
		} catch (IllegalArgumentException
				| SecurityException
				| IllegalStateException | IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			playvoicelayout.setVisibility(View.GONE);
			return;
		}
		// The total length is shown with units: 125000 ms gives "2 min, 5 sec".
		finalTime = mediaPlayer.getDuration();
		startTime = mediaPlayer.getCurrentPosition();
		seekbar.setMax((int) finalTime);
		totaltime.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
		starttime.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
		seekbar.setProgress((int) startTime);
	}

	/**
	 * Expects JSON with "msg" and "type". If "msg" is missing, the exception is swallowed before
	 * anything is cleared, so the attachment state survives and no dialog is shown.
	 */
	public void getJsonMessageResponse(String result) {
		Log.d("Message response===> ", result);
		try {
			JSONObject job = new JSONObject(result);
			String msg = job.getString("msg");
			st_filename="";
			st_path="";
			st_msgtag="";
			st_postfilepath="";
			st_postfilename="";
			j=1;
			i=1;
			classid="";
			sectionid="";
			// The attachment and counters above are cleared on failure as well as on success, so a
			// failed send needs the attachment chosen again.
			h_autodefaultrunnable.removeCallbacks(r_autodefaultrunnable);
			// Compares the raw value with the string "1", so a numeric 1 in the JSON is not equal
			// and takes the error-dialog branch.
			if (job.get("type").equals("1")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.MessageSentSuccessfully))
						.setTitle(getString(R.string.Alert));
				builder.setNegativeButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.create().show();
			} else {
				NoHomeWorkDialog alert = new NoHomeWorkDialog(this,getString(R.string.Alert), msg);
				alert.show(this.getFragmentManager(), "");
			}
		} catch (Exception e) {

		}

	}
	@Override
	public void onStop() {
		super.onStop();
		// A cancelled Timer cannot schedule again, which is why setplay creates a new Timer before
		// scheduling.
		t_autodefaultrunnable.cancel();
		VoiceRecording.audioStopPlayer();

	}
	@Override
	protected void onDestroy() {
		// Drops UpdateSongTime and any pending one-second restart before the player is released.
		myHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	// keeps the recorded voice file as the attachment
	public void setplay(String path, String fileName, long duration) {
		st_filename = fileName;
		st_path = path;
		t_autodefaultrunnable = new Timer();
		// Ticks start at once and repeat every second, and the cancel runs at duration - 500 ms:
		// for a 3000 ms clip, ticks at 0, 1000 and 2000 ms raise j from 1 to 4 before the cancel
		// at 2500 ms.
		t_autodefaultrunnable.schedule(new playTimerTask(), 0, 1000);
		// stop the timer task after the duration
		h_autodefaultrunnable.postDelayed(r_autodefaultrunnable, duration-500);
		st_postfilename=fileName;
		st_postfilepath=path;
		st_msgtag="voice";
	}

	/**
	 * Same attachment bookkeeping as the overload above, without starting the tick timer.
	 */
	public void setplay(String path, String fileName) {
		st_filename = fileName;
		st_path = path;
		st_postfilename=fileName;
		st_postfilepath=path;
		st_msgtag="voice";
	}

	class voiceTimerTask extends TimerTask {
		@Override
		public void run() {
			// Timer tasks run on a background thread, so the label update is posted to the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					button_voicerecorder.setText(String.valueOf(i) + "s");
					i++;

				}
			});
		}
	}
	class playTimerTask extends TimerTask {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Incremented on the UI thread, like the counter in voiceTimerTask.
					j++;
					
				}
			});
		}
	}
	Runnable r_autodefaultrunnable = new Runnable() {
        public void run() {
        	 setDurationDefault();
        }
    };
    public  void setDurationDefault(){
    	// Posted by setplay so that the tick timer stops shortly before the clip length elapses.
    	t_autodefaultrunnable.cancel();
    }
    @Override
	public void imageCallBackListner(Intent requestFile) {
		System.out.println("File request ----> enter here or not " + requestFile);
		// Resolves a filesystem path for the picked Uri and derives the extension from the content
		// resolver's MIME type. If the resolver reports no type, the extension is null and the
		// file is rejected with the toast.
		String genaratedImagePath = requestFile.getData().getPath();
		String newFilePath = FilePath.getPath(MessageReplyActivty.this, requestFile.getData());
		Uri returnUri = requestFile.getData();
		File filData = new File(newFilePath);
		ContentResolver cR = MessageReplyActivty.this.getContentResolver();
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = mime.getExtensionFromMimeType(cR.getType(returnUri));
		System.out.println("File path ---->"+ genaratedImagePath);
		System.out.println("File Name----->" + filData.getName());
		System.out.println("File extension----->" + type);
		// Accepts ppt, pptx, doc, docx and pdf; the attachment then points at a new file under
		// ValraLix/sendDocs named Docs_ followed by the current milliseconds and the extension,
		// and FileCopier receives the picked file as source and that path as target.
		if(type != null && (type.equals("ppt") || type.equals("doc") || type.equals("pdf") || type.equals("docx") || type.equals("pptx")) ){
		File root1 = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
		if (!root1.exists()) {
		root1.mkdirs();
		}
		String path1 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs"+File.separator+"Docs_" + System.currentTimeMillis() + "."+ type;
		File localFile = new File(path1);
		FileCopier localFileCopier = new FileCopier(filData,new File(path1));
		System.out.println("Extension verified--->" + type);
		st_msgtag = "docs";
		st_postfilepath=path1;
		st_postfilename=localFile.getName();
		System.out.println("New File path ---->" + st_postfilepath);
		System.out.println("File Name----->" + st_postfilename);
		// Shows the document button and hides the camera and voice buttons, so no other attachment
		// can be added after a document.
		showchooseddocument.setVisibility(View.VISIBLE);
		imageView_camerafile.setVisibility(View.INVISIBLE);
		imageview_attach.setVisibility(View.INVISIBLE);
		}else{
			Toast.makeText(MessageReplyActivty.this, getString(R.string.docfilecanbeattached), 1).show();
		}
	}
	@Override
	public void onImageSelected(String imagePath, int requestCode) {
		System.out.println("chk ger e <>< tttttt");
		// Request code 100 matches the one given to the ImageSelect builder. The compressed bitmap
		// is used only for the preview, while the attachment path stays the original image file.
		if (requestCode == 100) {
			Bitmap imagebitmap = ImageUtils.imageCompress(imagePath);
			showimage.setVisibility(View.VISIBLE);
			imageview_attach.setVisibility(View.INVISIBLE);
			attachdoc.setVisibility(View.INVISIBLE);
			st_msgtag = "image";
			System.out.println("path" + fixedpath);
			st_postfilename="Photoname";
			File photograph = new File(imagePath);
			showimage.setImageBitmap(imagebitmap);
			st_postfilepath=photograph.toString();
			fixedpath=photograph.toString();
			
		}
	}

	@Override
	public void permGranted(int requestCode) {
		// Ignores requestCode, because 100 is the only code this activity passes to
		// checkPermissions.
		new ImageUtils.ImageSelect.Builder(MessageReplyActivty.this,this, 100).start();
	}

	/**
	 * Rotates the bitmap by i degrees and writes it back to the same path as a JPEG at quality
	 * 100, after deleting the old file.
	 */
	private void rotateImage(Bitmap bitmap, int i, String imagepath) {
		try {
			Matrix rotationMaxtrix = new Matrix();
			rotationMaxtrix.postRotate(i);
			File preeditedImageFile = new File(imagepath);
			preeditedImageFile.delete(); // Delete the image
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMaxtrix, false);
			File finaleditedImage = new File(imagepath);
			FileOutputStream out = new FileOutputStream(finaleditedImage);
			rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the home-up arrow, closes the screen.
		finish();
		return false;
	}
	/**
	 * Stores the callback and caller's code, then requests only the missing permissions under the
	 * fixed code 99. For example, with camera granted and storage missing, it requests the two
	 * storage permissions and returns false.
	 */
	public boolean checkPermissions(String[] perStrings, int requestCode, PermCallback callback) {
		this.permCallback = callback;
		this.reqCode = requestCode;
		boolean isGranted = true;
		ArrayList<String> notGranted = new ArrayList<>();
		for (String per : perStrings) {
			if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
				notGranted.add(per);
				isGranted = false;
			}
		}
		if (!isGranted) {
			String[] deniedPers = new String[notGranted.size()];
			for (int i = 0; i < notGranted.size(); i++) {
				deniedPers[i] = notGranted.get(i);
			}
			ActivityCompat.requestPermissions(this, deniedPers, 99);
			return false;
		} else {
			return true;
		}
	}
	@Override
	public void permDenied(int requestCode) {

	}
	public PermCallback permCallback;
	private int reqCode;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 99 && permCallback != null) {
			// An empty result array, as when the request is interrupted, counts as denied.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
				}
			}
			if (granted) {
				permCallback.permGranted(reqCode);
			} else {
				permCallback.permDenied(reqCode);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 2, 203 and 1 belong to ImageUtils' camera and gallery flow. Every other code,
		// including the document pick's 3, is treated as a picked file. A result with no Intent
		// throws inside the try and is only logged.
		if (requestCode == 2
				|| requestCode == 203
				|| requestCode == 1) {
			ImageUtils.activityResult(requestCode, resultCode, data);
		}
		// picked document
		 else {
			try {
				if(data.getData() != null) {
					String PathHolder = data.getData().getPath();
					File f = new File(PathHolder);
					System.out.println("File request ---->" + f.getAbsolutePath());
					ImageCallBack.getInstance(MessageReplyActivty.this).onImageCallBack(data);
				}
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
