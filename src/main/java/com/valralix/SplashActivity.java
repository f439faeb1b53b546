/*
 * Runs the entry screen: after a storage-permission check it fires a version check and, 3000 ms
 * later, either resends credentials saved in shared preferences or slides in a login form.
 * Sign-in, demo and teacher-registration requests go out through HitJsonWebService with this
 * activity as caller, and the public methods that take a response string parse the server's JSON
 * answers. A successful login's flag (STU, SCH, P, T or A) selects a branch that copies the
 * payload into SingleTon, SchoolAdminSingleTon and ParentSingleTon, then starts that role's
 * activity and finishes this one. Views and animations are bound only in afterPermissionFlow, so
 * anything touching them must run after it.
 */
package com.valralix;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gcm.GCMRegistrar;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.GPSTracker;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.utility.WakeLocker;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as listener of both slide animations, but its three animation
 * callbacks are empty, so no step waits for an animation to end; the form becomes visible at once
 * and the animations are only visual.
 */
public class SplashActivity extends FragmentActivity implements Animation.AnimationListener {
	/**
	 * Background image that slides up with animSlideUp each time the login form is revealed, both
	 * from signinrunnable and from the failure and error paths of getJsonResponse.
	 */
	ImageView spalcshbackground;

	/**
	 * Container of the login form; signinrunnable and getJsonResponse set it to VISIBLE and start
	 * animSlideUp2 on it whenever no automatic sign-in goes ahead or the automatic one fails.
	 */
	RelativeLayout layout2;
	/**
	 * Credentials of the latest sign-in attempt; the typed form, the demo confirmation, the demo
	 * answer and the teacher-registration answer each set them just before sending a request, and
	 * getLoginJsonResponse writes them to preferences on success.
	 */
	String emailidString, passwordString;
	Animation animSlideUp, animSlideUp2;
	TextView textView1, registerNow, demo, register_teacher_account,forgot_pwd;
	Button button_signin;
	/**
	 * Static, so the references outlive this instance; afterPermissionFlow rebinds them to the
	 * current layout, and getLoginJsonResponse empties the password field after every answer it
	 * parses.
	 */
	static EditText edittext_username, edittext_password;
	/**
	 * fcmHandler is used only to repost gcmrunnable, while handler carries the delayed
	 * signinrunnable, which getJsonVersionCodeResponse cancels with removeCallbacks when an update
	 * is forced.
	 */
	Handler fcmHandler = new Handler();
	Handler handler = new Handler();
	/**
	 * Push token attached to the sign-in and demo requests; onCreate loads it from the
	 * TokenSavedInstalledTime preferences under refreshedToken, and it remains the empty string
	 * when nothing was stored there.
	 */
	String st_deviceId = "";
	/**
	 * Polls the push registrar: with an id it saves it under deviceid and schedules signinrunnable
	 * after 3000 ms; with none it asks to register and reposts itself right away on fcmHandler, so
	 * it keeps running on the main looper until an id is returned.
	 */
	Runnable gcmrunnable = new Runnable() {
		public void run() {
			st_deviceId = GCMRegistrar.getRegistrationId(SplashActivity.this);
			Log.d("Device id==> ", st_deviceId);
			// An empty string from getRegistrationId means the registrar holds no id yet, which
			// sends control to the register-and-repost branch.
			if (!st_deviceId.equals("")) {
				SingleTon.saveshareprefrence(
						SplashActivity.this.getApplicationContext(), "deviceid",
						st_deviceId);
				handler.postDelayed(signinrunnable, 3000);
			} else {
				GCMRegistrar.register(SplashActivity.this,
						SingleTon.GCM_SENDER_ID);
				st_deviceId = GCMRegistrar.getRegistrationId(SplashActivity.this);
				fcmHandler.post(gcmrunnable);
			}
		}
	};
	/**
	 * Chooses between restoring a session and showing the form: an empty stored loginid reveals
	 * the form, otherwise the saved email and password are sent again together with the push
	 * token, a login type and the demo_flag preference.
	 */
	Runnable signinrunnable = new Runnable() {
		public void run() {
			System.out.print("HERE>>305");
			String loginid = SingleTon.getshareprefrence(getApplicationContext(), "loginid");
			// loginid is written by the student, parent and teacher branches of getJsonResponse
			// and by every branch of getLoginJsonResponse, and cleared on a failed answer in
			// getJsonResponse, so empty means there is no session to restore.
			if (loginid.equals("")) {
				// Both animations start together so the background slides up while the form slides
				// in; textView1 is hidden first so it does not overlap the form.
				spalcshbackground.startAnimation(animSlideUp);
				textView1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				layout2.startAnimation(animSlideUp2);
			} else {
				System.out.print("HERE>>317");
				// When a session exists but the device is offline, only a toast appears; neither
				// the form nor a later retry is scheduled from here.
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					String type = "";
					// charAt(0) throws StringIndexOutOfBoundsException when the saved email is
					// empty; the empty catch then leaves type as the empty string so the request
					// is still sent.
					try {
						String firstemailchar = SingleTon.getshareprefrence(getApplicationContext(),"email").charAt(0) + "";
						// A saved email beginning with a or A is sent as a group-admin login, e.g.
						// one starting "Ab" gives type schoolgroupadmin while one starting "b"
						// leaves type empty.
						if (firstemailchar.equals("a")|| firstemailchar.equals("A")) {
							type = "schoolgroupadmin";
						}
					} catch (Exception e) {
					}
					// Argument order is tag, email, password, token, type and demo_flag, so a
					// session first opened through the demo path is resent with the flag it was
					// stored with.
					new HitJsonWebService(SplashActivity.this,getString(R.string.tag_splash),SingleTon.getshareprefrence(getApplicationContext(),"email"),
							SingleTon.getshareprefrence(getApplicationContext(),"password"),st_deviceId,type,SingleTon.getshareprefrence(SplashActivity.this, "demo_flag")).execute();
				} else {
                    Toastmessage.toastMessage(getApplicationContext(),getString(R.string.nointernetconnection));
				}
			}
		}
	};
	/**
	 * Reacts to the com.valralix.DISPLAY_MESSAGE broadcast only by taking and releasing a wake
	 * lock through WakeLocker; afterPermissionFlow registers it when online and onDestroy
	 * unregisters it.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			WakeLocker.acquire(getApplicationContext());
			WakeLocker.release();
		}
	};
	/**
	 * Notification extras copied from the launching intent; they are static, normalised to empty
	 * strings in afterPermissionFlow, and getJsonResponse forwards the non-empty ones to the
	 * student or parent screen.
	 */
	static String notifcationfiontype = "", student_id = "", section_id = "",
			Schoolid = "", class_id = "";
	/**
	 * Demo type picked in the demo-details dialog; getJsonPostResponseDemologin reads it to decide
	 * whether the follow-up sign-in is sent as a group-admin login.
	 */
	static String demousertype = "";
	/**
	 * Raw force_download value from the version check; only the exact string "1" forces the update
	 * dialog.
	 */
	String ForceDownload;
	/**
	 * Server version as a string, parsed with Integer.parseInt and compared against
	 * ProjectCurrentversionCode.
	 */
	String WebVersionCode;
	/**
	 * Installed versionCode filled by readInstalledVersionCode; it stays 0 if the package lookup
	 * fails, so any positive server version then counts as newer.
	 */
	int ProjectCurrentversionCode;
	/**
	 * Replaced with a new GPSTracker each time the demo-details form is submitted, so coordinates
	 * are read fresh for each request.
	 */
	GPSTracker gps;
	/**
	 * Guards onRequestPermissionsResult so afterPermissionFlow runs once per instance even though
	 * the rationale re-requests can deliver further results with request code 101.
	 */
	boolean permissionFlowStarted = false;
	/**
	 * Kept as a field so getJsonresponseTeacherAccount can dismiss the dialog once registration
	 * succeeds; showteacherregisterdialog replaces it with a new dialog on every call.
	 */
	Dialog teacherregisterdilog;
	/**
	 * Inputs of the registration dialog, rebound each time showteacherregisterdialog builds a
	 * dialog; RegiterTeacheraccount sets focus and errors on them.
	 */
	EditText edittext_fname, edittext_lname, edittext_schoolid,
			edittext_contact, edittext_email;

	/**
	 * Loads the stored push token before the permission check because the sign-in requests built
	 * later read st_deviceId; the rest of the setup waits for the permission step.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		SharedPreferences preferences = getSharedPreferences("TokenSavedInstalledTime", MODE_PRIVATE);
		st_deviceId = preferences.getString("refreshedToken","");
		Log.d("refreshedToken?????", st_deviceId);
		getperms();
	}
	/**
	 * Continues straight to afterPermissionFlow only when both storage permissions are already
	 * granted; otherwise the system dialog's answer arrives in onRequestPermissionsResult with
	 * code 101, which is the only other path that finishes the screen setup.
	 */
	private void getperms() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			afterPermissionFlow();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
		}
	}
	/**
	 * Continues the setup once whether the permissions were granted or denied; an empty
	 * grantResults, which the platform sends when the request is interrupted, leaves the screen
	 * without views bound or sign-in scheduled.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case 101: {

				// The flag is set before the re-requests below so that the results they produce
				// come back here and fall through without repeating the setup.
				if (grantResults.length > 0 && !permissionFlowStarted) {
					permissionFlowStarted = true;
					// ask again for any permission the user may still be persuaded to grant
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// shouldShowRequestPermissionRationale is true after a plain earlier
						// denial, so this asks once more just in that case; the answer is not
						// awaited, because afterPermissionFlow runs right after these checks.
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
					}
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
					}
					afterPermissionFlow();
				}
				return;
			}
		}
	}
	/**
	 * Performs the real screen setup in order: reads notification extras, starts the version
	 * check, colours the status bar, binds views and animations, schedules the automatic sign-in
	 * and wires the buttons. The runnables and response handlers use fields bound here.
	 */
	void afterPermissionFlow(){
		Intent intent = getIntent();
		// Extras are read only when the launching intent carries some; a missing key gives null,
		// and each check below turns it into an empty string so later equals calls on these
		// statics cannot throw.
		if (intent.getExtras() != null) {
			notifcationfiontype = intent.getStringExtra("notifcationfiontype");
			student_id = intent.getStringExtra("student_id");
			Schoolid = intent.getStringExtra("Schoolid");
			class_id = intent.getStringExtra("class_id");
			section_id = intent.getStringExtra("section_id");
			if (notifcationfiontype == null) {
				notifcationfiontype = "";
			}
			if (student_id == null) {
				student_id = "";
			}
			if (Schoolid == null) {
				Schoolid = "";
			}
			if (class_id == null) {
				class_id = "";
			}
			if (section_id == null) {
				section_id = "";
			}
		}

		// The version check is started independently of the sign-in; its answer may cancel the
		// pending signinrunnable and show an update dialog instead.
		if (InternetConnection.checkinternetconnection(getApplicationContext())) {
			new HitJsonWebService(SplashActivity.this, getString(R.string.tag_splash_getversioncode), "1").execute();
		} else {
			Toastmessage.toastMessage(getApplicationContext(),getString(R.string.nointernetconnection));
		}

		// setStatusBarColor exists from API 21; drawing the system bar backgrounds and clearing
		// translucency are both needed for the chosen colour to show.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int colour = getResources().getColor(R.color.statusbarcolor);
			window.setStatusBarColor(colour);
		}
		String SDCARD = Environment.getExternalStorageDirectory().getPath();
		spalcshbackground = (ImageView) findViewById(R.id.spalcshbackground);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		// animSlideUp moves the background and animSlideUp2 the form; both report to this
		// activity's listener callbacks, which do nothing.
		animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		animSlideUp2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up2);
		animSlideUp.setAnimationListener(this);
		animSlideUp2.setAnimationListener(this);
		textView1 = (TextView) findViewById(R.id.textView1);
		registerNow = (TextView) findViewById(R.id.textview_signin_register);
		demo = (TextView) findViewById(R.id.textview_demo);
		forgot_pwd = (TextView) findViewById(R.id.textview_forgotpwd);
		register_teacher_account = (TextView) findViewById(R.id.textview_create_demo_teacher);
		// The receiver and the automatic sign-in are set up only when a connection exists;
		// offline, a toast is shown and signinrunnable is not scheduled, so neither a restore
		// attempt nor the login form follows from here.
		if (InternetConnection.checkinternetconnection(getApplicationContext())) {
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"com.valralix.DISPLAY_MESSAGE"));
			// Both branches post the same 3000 ms delay, so whether a push token was loaded does
			// not change the timing of the sign-in decision.
			if (st_deviceId.equals("")) {
				handler.postDelayed(signinrunnable, 3000);
				System.out.print("HERE>>175");
			} else {
				System.out.print("HERE>>175");
				handler.postDelayed(signinrunnable, 3000);
			}
		} else {
			Toastmessage.toastMessage(getApplicationContext(),getString(R.string.nointernetconnection));
		}
		String coloredtitleSpanned = "<font color='white'>"
				+ getString(R.string.login) + "</font>";
		@SuppressWarnings("deprecation")
		Drawable background = getResources().getDrawable(R.drawable.header_background);
		button_signin = (Button) findViewById(R.id.button_signin_signin);
		edittext_username = (EditText) findViewById(R.id.editText_signin_emailid);
		edittext_password = (EditText) findViewById(R.id.editText_signin_password);
		// Opens RegisterActivity without finishing, so back returns to this screen.
		registerNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(SplashActivity.this,RegisterActivity.class);
				startActivity(intent1);
			}
		});
		// Validates the typed credentials, email before password, and sends a login with platform
		// "android", the push token, a type derived from the first character, and "0".
		button_signin.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Copied into the fields rather than locals because the login answer handler saves
				// exactly these values to preferences on success.
				emailidString = edittext_username.getText().toString();
				passwordString = edittext_password.getText().toString();
				Log.d("deviceIDSTT 455", "<><><><><>>><" + emailidString);
				System.out.println("chk here  device id print here or not <><>< "+st_deviceId);
				// Offline, an alert dialog is shown and nothing is sent; the typed values stay in
				// the fields.
				if (!InternetConnection.checkinternetconnection(getApplicationContext())) {
					new NoHomeWorkDialog(SplashActivity.this.getApplicationContext(),
							getString(R.string.Alert),
							getString(R.string.nointernetconnection))
							.show(getFragmentManager(), "");
				} else {
					// A typed login resets demo_flag to "0" before sending, so a session restored
					// later by signinrunnable is not flagged as demo.
					SingleTon.saveshareprefrence(SplashActivity.this, "demo_flag", "0");
					if (!emailidString.equals("")) {
						if (!passwordString.equals("")) {
							String type = "";
							// The non-empty check above guarantees a first character; e.g.
							// "Admin1" becomes schoolgroupadmin, "teacher1" leaves type empty.
							String firstemailchar = emailidString.charAt(0) + "";
							if (firstemailchar.equals("a") || firstemailchar.equals("A")) {
								type = "schoolgroupadmin";
							}
							// The typed email is also kept under emailid in the
							// TokenSavedInstalledTime preferences, separate from the email key
							// that SingleTon.saveshareprefrence writes after a successful login.
							SharedPreferences prefs = getSharedPreferences("TokenSavedInstalledTime",MODE_PRIVATE);
							SharedPreferences.Editor editor;
							editor = prefs.edit();
							editor.putString("emailid", emailidString);
							editor.apply();
							// This request has eight arguments including the literal "android" and
							// "0", a different shape from the seven-argument call in
							// signinrunnable that passes the stored demo_flag instead.
							new HitJsonWebService(SplashActivity.this,getString(R.string.tag_signinfromslash),emailidString,passwordString,"android",st_deviceId,type,"0").execute();
						} else {
							// An empty password gets focus and an inline error; nothing is sent
							// until both fields hold text.
							edittext_password.requestFocus();
							edittext_password.setError(getString(R.string.error_password));
						}
					} else {
						edittext_username.requestFocus();
						edittext_username.setError(getString(R.string.error_username));
					}
				}
			}
		});
		// Opens the demo confirmation dialog; the demo sign-in itself is sent from that dialog's
		// OK button.
		demo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowDemoModuleAlertDialog();
			}
		});
		// Opens ForgotPassword without finishing this activity.
		forgot_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SplashActivity.this,ForgotPassword.class);
				startActivity(intent);
			}
		});
		// Opens the teacher registration dialog, whose answer leads to an immediate sign-in with
		// the returned credentials.
		register_teacher_account.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showteacherregisterdialog();
			}
		});
	}
	/**
	 * Parses a login answer without storing typed credentials: type "1" fills the holders for the
	 * flag's role and starts that activity; any other type shows msg, clears the saved logintype,
	 * email, password and loginid, and reveals the form. A JSONException or
	 * IndexOutOfBoundsException also reveals the form.
	 */
	public void getJsonResponse(String response) {
		Log.e("Login response====>", response);
		try {
			JSONObject json = new JSONObject(response);
			// json.get returns an Object, so equals("1") is true only when the server sends type
			// as a JSON string; a numeric 1 would fall to the failure branch.
			if (json.get("type").equals("1")) {
				// The flag is kept both in SingleTon and in preferences under logintype, before
				// any branch-specific parsing, so it is stored even if parsing later fails.
				SingleTon.setLogintype(json.get("flag").toString());
				SingleTon.saveshareprefrence(
						SplashActivity.this.getApplicationContext(), "logintype",
						json.get("flag").toString());
				// Student answer: the nested student value is read as a string and reparsed, its
				// scalar fields go to SingleTon, and banners and subjects fill lists.
				if (json.get("flag").equals("STU")) {
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> SubjectNameArray = new ArrayList<String>();
					ArrayList<String> Subjectidarray = new ArrayList<String>();
					String from = json.getString("student");
					JSONObject c = new JSONObject(from);
					String name = c.getString("name");
					String classname = c.getString("class");
					String classid = c.getString("class-id");
					String groupname = c.getString("group");
					String groupid = c.getString("group-id");
					String resultPassingMarks = c.getString("resultPassingMarks");
					String resultStarttime = c.getString("resultStarttime");
					String resultEndTime = c.getString("resultEndTime");
					String loginids = c.getString("id");
					String pro_pic_image = c.getString("image");
					String school_logo = c.getString("school_logo");
					String dob = c.getString("dob");
					String stsch_id = c.getString("schoolid");
					String studentloginid = c.getString("loginid");
					String rollnumber = c.getString("rollnumber");
					String con = c.getString("contact");
					String ste = c.getString("email");
					String school = c.getString("schoolname");
					String permission = c.getString("permission");
					SingleTon.setpermission(permission);
					ArrayList<String> schoolBanners = new ArrayList<String>();
					// Each banner entry is an object whose value under the key "1" is kept; other
					// keys are ignored.
					JSONArray schoolbannerarray = c.getJSONArray("schoolBanners");
					for (int j = 0; j < schoolbannerarray.length(); j++) {
						String values = schoolbannerarray.get(j).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					SingleTon.setSchoolIdSession(stsch_id);
					SingleTon.setSchoolBanners(schoolBanners);
					String addres = c.getString("address");
					String caddres = c.getString("c_address");
					String mothername = c.getString("mothername");
					String fathername = c.getString("fathername");
					SingleTon.set_student_school_id(stsch_id);
					SingleTon.set_login_type("student");
					JSONArray jsonArray_subject = c.getJSONArray("subjects");
					// Looping to length-1 inclusive is the same as i < length; subject names and
					// ids are added in step, so index i of both lists describes one subject.
					for (int t = 0; t <= jsonArray_subject.length() - 1; t++) {
						String subject_obj = jsonArray_subject.get(t).toString();
						JSONObject object1 = new JSONObject(subject_obj);
						SubjectNameArray.add(object1.getString("subject_name"));
						Subjectidarray.add(object1.getString("subject_id"));
					}
					SingleTon.setloginid(loginids);
					SingleTon.setloginProfileName(name);
					SingleTon.setProfilePicture(pro_pic_image);
					SingleTon.setDob(dob);
					SingleTon.setStschoollogo(school_logo);
					SingleTon.setStudentClassName(classname);
					SingleTon.setStudentClassId(classid);
					SingleTon.setStudentSectionName(groupname);
					SingleTon.setStudentSectionId(groupid);
					SingleTon.setStudentResultPassingMark(resultPassingMarks);
					SingleTon.setStudentResultStartTime(resultStarttime);
					SingleTon.setStudentResultEndTime(resultEndTime);
					SingleTon.setStudentSubjectNameArray(SubjectNameArray);
					SingleTon.setStudentSubjectidArray(Subjectidarray);
					SingleTon.setStudentfathername(fathername);
					SingleTon.setStudentmothername(mothername);
					SingleTon.setStudentemail(ste);
					SingleTon.setStudentcontact(con);
					SingleTon.setStudentloinid(studentloginid);
					SingleTon.setStudentaddress(addres);
					SingleTon.setStStudentCaddress(caddres);
					SingleTon.setStudentschoolname(school);
					SingleTon.setStudentrollnumber(rollnumber);
					// Only loginid is written here; the email and password already in preferences
					// are left as they were.
					SingleTon.saveshareprefrence(getApplicationContext(),"loginid", loginids);
					Intent i = new Intent(SplashActivity.this,StudentActivity.class);
					// A notification type from the launching intent is forwarded to
					// StudentActivity only when it is non-empty.
					if (!notifcationfiontype.equals("")) {
						i.putExtra("notifcationfiontype", notifcationfiontype);
					}
					startActivity(i);
					// finish removes this activity so back from the role screen does not return to
					// the splash.
					finish();
				} else if (json.get("flag").equals("SCH")) {
					SingleTon.setSchoolImgThumbnail(json.get("icologo").toString());
					String schoolid = json.get("Schoolid").toString();
					SingleTon.setSchoolIdSession(schoolid);
					String schoolname = json.get("Schoolname").toString();
					String email_sadmin = json.get("Email").toString();
					String firstname = json.get("Firstname").toString();
					String lastname = json.get("Lastname").toString();
					String contactno = json.get("ContactNo").toString();
					String address = json.get("Address").toString();
					String city = json.get("City").toString();
					String zipcode = json.get("zipcode").toString();
					String logo = json.get("icologo").toString();
					String logo_big = json.get("logo").toString();
					String schoolcode = json.get("schoolCode").toString();
					// Passing marks and result times are kept as strings exactly as sent; nothing
					// here parses or checks them.
					String passingmark = json.get("resultPassingMarks").toString();
					String resultstart = json.get("resultStarttime").toString();
					String resultend = json.get("resultEndTime").toString();
					String totalstudent = json.get("TotalStudent").toString();
					String totalboys = json.get("TotalStudentMale").toString();
					String totalgirls = json.get("TotalStudentFemale").toString();
					String totalstaff = json.get("TotalStaff").toString();
					String teachingstaff = json.get("TotalTeachingStaff").toString();
					String nonteachingstaff = json.get("TotalNonTeachingStaff").toString();
					String totalstudentActive = json.get("totalStudentActive").toString();
					String totalTeacherActive = json.get("totalTeacherActive").toString();
					String totalNonTeacherActive = json.get("totalNonTeacherActive").toString();
					String totalStudentDeactive = json.get("totalStudentDeactive").toString();
					String totalTeacherDeactive = json.get("totalTeacherDeactive").toString();
					String totalNonTeacherDeactive = json.get("totalNonTeacherDeactive").toString();
					String permission =json.getString("permission");
					SingleTon.setpermission(permission);
					// Active and deactivated counts for students, teachers and non-teaching staff
					// are stored as the raw strings from the answer.
					SchoolAdminSingleTon.setTotalStudentActive(totalstudentActive);
					SchoolAdminSingleTon.setTotalTeacherActive(totalTeacherActive);
					SchoolAdminSingleTon.setTotalNonTeacherActive(totalNonTeacherActive);
					SchoolAdminSingleTon.setTotalStudentDeactive(totalStudentDeactive);
					SchoolAdminSingleTon.setTotalTeacherDeactive(totalTeacherDeactive);
					SchoolAdminSingleTon.setTotalNonTeacherDeactive(totalNonTeacherDeactive);
					String country = json.get("country").toString();
					String state = json.get("state").toString();
					// The three month lists are filled in step, so index i of month, month_id and
					// year describes the same entry.
					ArrayList<String> month = new ArrayList<String>();
					ArrayList<String> month_id = new ArrayList<String>();
					ArrayList<String> year = new ArrayList<String>();
					JSONArray jsonArraymonths = json.getJSONArray("month");
					for (int e = 0; e < jsonArraymonths.length(); e++) {
						String values = jsonArraymonths.get(e).toString();
						JSONObject object = new JSONObject(values);
						month.add(object.getString("monthName").toString());
						month_id.add(object.getString("month_id").toString());
						year.add(object.getString("year").toString());
					}
					SingleTon.setMonths(month);
					SingleTon.setMonthId(month_id);
					SingleTon.setYear(year);

					ArrayList<String> Department = new ArrayList<String>();
					ArrayList<String> Department_id = new ArrayList<String>();
					// Department names and ids are stored as aligned lists through the staff
					// setters.
					JSONArray jsonArray65 = json.getJSONArray("Departments");
					for (int j = 0; j < jsonArray65.length(); j++) {
						String obj65 = jsonArray65.get(j).toString();
						JSONObject object = new JSONObject(obj65);
						Department.add(object.getString("name").toString());
						Department_id.add(object.getString("department_id").toString());
					}

					String unread_messages = json.getString("unread_messages");

					SingleTon.setUnReadmsg(unread_messages);
					SingleTon.setstaff(Department);
					SingleTon.setstaff_id(Department_id);

					// fees data
					JSONArray jsonarrayfeeSlots = json.getJSONArray("feeSlots");
					// Fee slot lists stay index-aligned; these are the same teacher-named setters
					// that the teacher branch uses.
					ArrayList<String> feeSlotName = new ArrayList<String>();
					ArrayList<String> feeSlotId = new ArrayList<String>();
					ArrayList<String> slotId = new ArrayList<String>();
					for (int j = 0; j < jsonarrayfeeSlots.length(); j++) {

						String jsonobjfeesSlots = jsonarrayfeeSlots.get(j)
								.toString();
						JSONObject object = new JSONObject(jsonobjfeesSlots);
						String _feeSlotId = object.get("feeSlotId").toString();
						String _slotId = object.get("slotId").toString();
						String _slotName = object.get("slotName").toString();
						feeSlotName.add(_slotName);
						feeSlotId.add(_feeSlotId);
						slotId.add(_slotId);

					}
					SingleTon.setTeacherFeeSlotNameArray(feeSlotName);
					SingleTon.setTeacherFeeSlotIdArray(feeSlotId);
					SingleTon.setTeacherSlotIdArray(slotId);

					ArrayList<String> schoolBanners = new ArrayList<String>();
					// Banner parsing matches the student branch, keeping each entry's value under
					// the key "1".
					JSONArray schoolbannerarray = json.getJSONArray("schoolBanners");
					for (int i = 0; i < schoolbannerarray.length(); i++) {
						String values = schoolbannerarray.get(i).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					SingleTon.setSchoolBanners(schoolBanners);

					ArrayList<String> schoolYearId = new ArrayList<String>();
					ArrayList<String> fromMonth = new ArrayList<String>();
					ArrayList<String> toMonth = new ArrayList<String>();
					ArrayList<String> year1 = new ArrayList<String>();
					ArrayList<String> status = new ArrayList<String>();
					JSONArray schoolyears = json.getJSONArray("schoolYears");
					for (int i = 0; i < schoolyears.length(); i++) {
						String values = schoolyears.get(i).toString();
						JSONObject object = new JSONObject(values);
						schoolYearId.add(object.getString("school_year_id").toString());
						fromMonth.add(object.getString("from_month").toString());
						toMonth.add(object.getString("to_month").toString());
						year1.add(object.getString("year").toString());
						status.add(object.getString("status").toString());
					}

					// The login type and loginid set here identify the session for the screens
					// that read SingleTon.
					SingleTon.set_login_type("schooladmin");
					SingleTon.setloginid(schoolid);
					SchoolAdminSingleTon.setSchoolid_Sadmin(schoolid);
					SchoolAdminSingleTon.setSchoolname_Sadmin(schoolname);
					SchoolAdminSingleTon.setEmail_Sadmin(email_sadmin);
					SchoolAdminSingleTon.setFirstname_Sadmin(firstname);
					SchoolAdminSingleTon.setLastname_Sadmin(lastname);
					SchoolAdminSingleTon.setContactNo_Sadmin(contactno);
					SchoolAdminSingleTon.setAddress_Sadmin(address);
					SchoolAdminSingleTon.setCity_Sadmin(city);
					SchoolAdminSingleTon.setZipcode_Sadmin(zipcode);
					SchoolAdminSingleTon.setLogo_Sadmin(logo);
					SchoolAdminSingleTon.setLogoBig_Sadmin(logo_big);
					SchoolAdminSingleTon.setSchoolCode_Sadmin(schoolcode);
					SchoolAdminSingleTon.setPassingMarks_Sadmin(passingmark);
					SchoolAdminSingleTon.setResultStartTime_Sadmin(resultstart);
					SchoolAdminSingleTon.setResultEndTime_Sadmin(resultend);
					SchoolAdminSingleTon.setTotalstudent_Samdin(totalstudent);
					SchoolAdminSingleTon.setTotalboys_Samdin(totalboys);
					SchoolAdminSingleTon.setTotalgirls_Samdin(totalgirls);
					SchoolAdminSingleTon.setTotalstaff_Samdin(totalstaff);
					SchoolAdminSingleTon.setTeachingstaff_Samdin(teachingstaff);
					SchoolAdminSingleTon.setNonteaching_Samdin(nonteachingstaff);
					SchoolAdminSingleTon.setCountry_Sadmin(country);
					SchoolAdminSingleTon.setState_Sadmin(state);
					// class section subject
					JSONArray jsonArray = json.getJSONArray("Class");

					// Class tree: names and ids in parallel lists, sections keyed by class name,
					// subjects keyed by class name and section name joined with no separator, e.g.
					// class "5" section "B" gives key "5B". MultiValueMap collects every value put
					// under a key, so repeated keys accumulate.
					ArrayList<String> mArraylist = new ArrayList<String>();
					ArrayList<String> mArray_Id = new ArrayList<String>();
					MultiMap multiMap = new MultiValueMap();// Subjectname
					MultiMap multiMap1 = new MultiValueMap();// SubjectId
					MultiMap multiMap2 = new MultiValueMap();// section
					MultiMap multiMap3 = new MultiValueMap();// sectionid
					for (int k = 0; k < jsonArray.length(); k++) {
						String jsonobj = jsonArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String classname = object.get("classname").toString();
						String classid = object.get("classid").toString();
						mArraylist.add(classname);
						mArray_Id.add(classid);

						// section
						JSONArray Sessionmarray = object.getJSONArray("Sections");
						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String sessionnam = object1.get("Sectionname").toString();
							String sessionid = object1.get("Sectionid").toString();
							// Section names and ids are put under the same class-name key in the
							// same order, so position j in both collections refers to one section.
							multiMap2.put("" + classname, "" + sessionnam);
							multiMap3.put("" + classname, "" + sessionid);
							// Subjects
							JSONArray Subjects = object1.getJSONArray("Subjects");
							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(Subjectobj);
								String Subjectname = object2.get("Subjectname")
										.toString();
								String Subjectid = object2.get("Subjectid")
										.toString();

								// Subject name and id for a section share the concatenated key and
								// are added together, keeping the two collections aligned.
								multiMap.put("" + classname + sessionnam,
										"" + Subjectname); // subjectname
								multiMap1.put("" + classname + sessionnam,
										"" + Subjectid); // subjectId
							}
						}
					}

					SingleTon.setTeacherArray(mArraylist);
					SingleTon.setTeacherclassidArray(mArray_Id);
					SingleTon.setTeacherSectionNameMultiMap(multiMap2);
					SingleTon.setTeacherSectionIdMultiMap(multiMap3);
					SingleTon.setTeacherSubjectNameMultiMap(multiMap);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap1);
					// This branch stores no loginid and forwards no notification extras before
					// opening SchoolAdminActivity.
					Intent intent = new Intent(SplashActivity.this,SchoolAdminActivity.class);
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("P")) {
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> Student_Name = new ArrayList<String>();
					ArrayList<String> Student_email_id = new ArrayList<String>();
					ArrayList<String> Student_contact_id = new ArrayList<String>();
					ArrayList<String> Student_resultendtime = new ArrayList<String>();
					ArrayList<String> Student_resultstarttime = new ArrayList<String>();
					ArrayList<String> Student_houseName = new ArrayList<String>();
					ArrayList<String> Student_rollnumber = new ArrayList<String>();
					ArrayList<String> Student_school_name = new ArrayList<String>();
					ArrayList<String> Student_id = new ArrayList<String>();
					ArrayList<String> Student_school_id = new ArrayList<String>();
					ArrayList<String> Student_temporary_deactivate = new ArrayList<String>();
					ArrayList<Boolean> popup = new ArrayList<Boolean>();
					ArrayList<String> Title = new ArrayList<String>();
					ArrayList<String> Message = new ArrayList<String>();
					ArrayList<String> Login_ids = new ArrayList<String>();
					ArrayList<String> Pre_permission = new ArrayList<String>();
					ArrayList<String> Class_ids = new ArrayList<String>();
					ArrayList<String> Section_ids = new ArrayList<String>();
					ArrayList<String> Permission = new ArrayList<String>();
					ArrayList<String> School_logo = new ArrayList<>();
					ArrayList<String> Student_resultPassingMark = new ArrayList<>();
					ArrayList<String> Student_Image = new ArrayList<>();
					ArrayList<String> Student_Dob = new ArrayList<>();
					ArrayList<String> Unread_msg = new ArrayList<>();
					ArrayList<String> Student_result = new ArrayList<>();
					ArrayList<Boolean> Reply = new ArrayList<>();
					ArrayList<String> Student_ShowResult = new ArrayList<>();
					ArrayList<String> Student_class = new ArrayList<>();
					ArrayList<String> Student_Section = new ArrayList<>();
					HashMap<String, String> Student_class_id = new HashMap<>();
					HashMap<String, String> Student_section_id = new HashMap<>();
					HashMap<String, String> Student_subject_name = new HashMap<>();
					HashMap<String, String> Student_subject_id = new HashMap<>();
					HashMap<String, ArrayList<String>> bannerhashmap = new HashMap<>();
					HashMap<String, ArrayList<String>> departmentHashmap_name = new HashMap<>();
					HashMap<String, ArrayList<String>> departmentHashmap_Id = new HashMap<>();

					// The parent value is read as a string and reparsed; its fields describe the
					// account, and its students and popup arrays are read from this same object.
					String c = json.getString("parent");
					JSONObject jsonobject = new JSONObject(c);
					String fathername = jsonobject.getString("fathername");
					String mothername = jsonobject.getString("mothername");
					String logintype = jsonobject.getString("logintype");
					String email = jsonobject.getString("email");
					String contact = jsonobject.getString("contact");
					String loginid = jsonobject.getString("loginid");
					String image = jsonobject.getString("image");
					String parentid = jsonobject.getString("parent_id");
					SingleTon.set_login_type("parent");
					SingleTon.setloginid(parentid);
					SingleTon.setloginProfileName(fathername);
					SingleTon.setProfilePicture(image);
					SingleTon.set_parent_mothername(mothername);
					SingleTon.set_parent_contact(contact);
					SingleTon.set_parent_loginid(loginid);
					SingleTon.set_parent_emailid(email);
					SingleTon.setParentType(logintype);
					// loginid is stored as the parent_id, so the next launch finds a session to
					// restore.
					SingleTon.saveshareprefrence(getApplicationContext(),"loginid", parentid);

					JSONArray jsonArray = jsonobject.getJSONArray("students");
					// Each pass adds exactly one value to every per-child list, so index i across
					// all of them describes the same child.
					for (int i = 0; i <= jsonArray.length() - 1; i++) {
						String from1 = jsonArray.get(i).toString();
						JSONObject c1 = new JSONObject(from1);
						String schoolid = c1.getString("school_id");
						String temporary_deactivate = c1.getString("temporary_deactivate");
						String Studentname = c1.getString("student_name");
						String student_id = c1.getString("student_id");
						String class_id = c1.getString("class_id");
						String section_id = c1.getString("section_id");
						String Student_loginid = c1.getString("loginid");
						String Student_email_id1 = c1.getString("email");
						String Student_rollnumber1 = c1.getString("rollnumber");
						String Student_con_id = c1.getString("contact");
						String Student_houseName1 = c1.getString("houseName");
						String Student_school_name1 = c1.getString("school");
						String Student_resultPassingMarks = c1.getString("resultPassingMarks");
						String Student_resultStarttime = c1.getString("resultStarttime");
						String Student_resultEndTime = c1.getString("resultEndTime");
						String Student_Classname = c1.getString("class");
						String Student_Sectionname = c1.getString("section");
						String Student_preresult = c1.getString("pre_permissions");
						String Student_Image1 = c1.getString("image");
						String Student_result1 = c1.getString("output_stream");
						Boolean Student_parentreplay = c1.getBoolean("parent_can_reply_to_admin");
						String Student_Dob_2 = c1.getString("dob");
						String School_logo1 = c1.getString("school_logo");
						String Permission1 = c1.getString("permission");
						String Student_showresult = c1.getString("show_result");
						ArrayList<String> departmentName = new ArrayList<String>();
						ArrayList<String> departmentid = new ArrayList<String>();
						JSONArray jsonArray65 = c1.getJSONArray("departments");
						for (int j = 0; j < jsonArray65.length(); j++) {
							String jsonArray35 = jsonArray65.get(j).toString();
							JSONObject schoolbannerobj = new JSONObject(jsonArray35);
							departmentName.add(schoolbannerobj.getString("name").toString());
							departmentid.add(schoolbannerobj.getString("department_id").toString());
						}
						// The map named departmentHashmap_name receives the id list and
						// departmentHashmap_Id the name list; the setters below are paired to
						// match, so names still reach the name setters.
						departmentHashmap_name.put(student_id, departmentid);
						departmentHashmap_Id.put(student_id, departmentName);

						// popmesgge
						JSONArray jsonarraypopup = jsonobject.getJSONArray("popup");
						// popup belongs to the parent object but is read inside the child loop, so
						// its entries are appended once per child: 2 children and 3 popups give 6
						// entries in popup, Title and Message, and only index 0 is used below.
						for (int g = 0; g < jsonarraypopup.length(); g++) {
							String popupobj = jsonarraypopup.get(g).toString();
							JSONObject object2 = new JSONObject(popupobj);
							popup.add(object2.getBoolean("popup"));
							Title.add(object2.getString("Title").toString());
							Message.add(object2.getString("Msg").toString());
						}

						// Each child's banners go into bannerhashmap under its student_id, so the
						// selected child's banners can be looked up later.
						ArrayList<String> schoolBanners_mulitmap = new ArrayList<String>();
						JSONArray schoolbannerarray = c1.getJSONArray("schoolBanners");
						for (int j = 0; j < schoolbannerarray.length(); j++) {
							String jsonArray3 = schoolbannerarray.get(j).toString();
							JSONObject schoolbannerobj = new JSONObject(jsonArray3);
							schoolBanners_mulitmap.add(schoolbannerobj.getString("1").toString());
						}
						String Unread_msg_2 = c1.getString("unread_messages");
						bannerhashmap.put(student_id, schoolBanners_mulitmap);
						Student_Name.add(Studentname);
						Login_ids.add(Student_loginid);
						Student_email_id.add(Student_email_id1);
						Student_contact_id.add(Student_con_id);
						Student_houseName.add(Student_houseName1);
						Student_rollnumber.add(Student_rollnumber1);
						Student_school_name.add(Student_school_name1);
						Student_resultPassingMark.add(Student_resultPassingMarks);
						Student_resultstarttime.add(Student_resultStarttime);
						Student_resultendtime.add(Student_resultEndTime);
						Student_Image.add(Student_Image1);
						Student_result.add(Student_result1);
						Student_ShowResult.add(Student_showresult);
						Reply.add(Student_parentreplay);
						Student_Dob.add(Student_Dob_2);
						School_logo.add(School_logo1);
						Unread_msg.add(Unread_msg_2);
						Student_class.add(Student_Classname);
						Student_Section.add(Student_Sectionname);
						Class_ids.add(class_id);
						Section_ids.add(section_id);
						Permission.add(Permission1);
						Student_id.add(student_id);
						Student_school_id.add(schoolid);
						Student_temporary_deactivate.add(temporary_deactivate);
						Pre_permission.add(Student_preresult);
						// These two maps are keyed by child index as a string, e.g. the second
						// child is "1", unlike the department and banner maps keyed by student_id.
						Student_class_id.put("" + i, class_id);
						Student_section_id.put("" + i, section_id);

						// subject
						JSONArray Subjectjsonarray = c1.getJSONArray("subjects");
						// Every subject of a child is put under the same index key, so each put
						// replaces the last and the maps end with the child's final readable
						// subject; a malformed entry is skipped by the empty catch.
						for (int y = 0; y <= Subjectjsonarray.length() - 1; y++) {
							try {
								String subject_obj = Subjectjsonarray.get(y).toString();
								JSONObject object1 = new JSONObject(subject_obj);
								String Subjectname = object1.getString("subject_name");
								String subjectid = object1.getString("subject_id");
								Student_subject_name.put("" + i, Subjectname);
								Student_subject_id.put("" + i, subjectid);
							} catch (Exception e) {
							}
						}
					}
					// allsavedata in a singlton

					SingleTon.setBannerMap(bannerhashmap);
					// Names map goes to the name setter and ids map to the id setter, as arranged
					// in the loop.
					SingleTon.setStudentDepartmentName(departmentHashmap_Id);
					SingleTon.setStudentDepartmentId(departmentHashmap_name);
					SingleTon.set_parent_student_class_id_Hashmap(Student_class_id);
					SingleTon.set_parent_student_section_id_Hashmap(Student_section_id);
					SingleTon.set_parent_student_arraylist(Student_Name);
					SingleTon.set_parent_student_id_arraylist(Student_id);
					SingleTon.set_parent_student_subject_name_hashmap(Student_subject_name);
					SingleTon.set_parent_student_subject_id_hashmap(Student_subject_id);
					SingleTon.set_parent_student_school_id_arraylist(Student_school_id);
					SingleTon.set_parent_student_temporary_deactivate_arraylist(Student_temporary_deactivate);
					SingleTon.set_parent_student_login_id_arraylist(Login_ids);
					SingleTon.set_popup(popup);
					SingleTon.set_parent_title(Title);
					SingleTon.set_parent_message(Message);
					SingleTon.set_parent_student_email_id_arraylist(Student_email_id);
					SingleTon.set_parent_student_contact_id_arraylist(Student_contact_id);
					SingleTon.set_parent_student_houseName_arraylist(Student_houseName);
					SingleTon.set_parent_student_rollnumber_arraylist(Student_rollnumber);
					SingleTon.set_parent_student_school_name_arraylist(Student_school_name);
					SingleTon.set_parent_student_result_passingmark_arraylist(Student_resultPassingMark);
					SingleTon.set_parent_student_result_starttime_arraylist(Student_resultstarttime);
					SingleTon.set_parent_student_result_endtime_arraylist(Student_resultendtime);
					SingleTon.set_parent_student_image_arraylist(Student_Image);
					SingleTon.set_parent_student_liveclasses_arraylist(Student_result);
					SingleTon.set_parent_student_show_result_arraylist(Student_ShowResult);
					SingleTon.set_parent_reply_to_admin_arraylist(Reply);
					SingleTon.set_parent_student_dob_arraylist(Student_Dob);
					SingleTon.set_parent_student_school_logo_arraylist(School_logo);
					SingleTon.set_parent_student_unread_msg_arraylist(Unread_msg);
					SingleTon.set_parent_student_class_arraylist(Student_class);
					SingleTon.set_parent_student_section_arraylist(Student_Section);
					SingleTon.setParentClassidArray(Class_ids);
					SingleTon.setParentSectionidArray(Section_ids);
					SingleTon.setParentPermissionArray(Permission);
					SingleTon.set_parent_student_pre_permission_arraylist(Pre_permission);

					// Child 0 becomes the selected child; an empty students list makes get(0)
					// throw IndexOutOfBoundsException, which this method's catch turns into
					// showing the login form.
					String parent_class_id = Class_ids.get(0).toString();
					String parent_section_id = Section_ids.get(0).toString();
					String parent_student_id = Student_id.get(0).toString();
					String parent_school_id = Student_school_id.get(0).toString();
					String parent_student_name = Student_Name.get(0).toString();
					String parent_student_img = Student_Image.get(0).toString();
					String parent_student_livecalss = Student_result.get(0)
							.toString();
					Boolean parent_student_replaytoadmin = Reply.get(0);
					String parent_student_School_logo = School_logo.get(0)
							.toString();
					String parent_student_Class = Student_class.get(0).toString();
					String parent_student_ClassSecton = Student_Section.get(0)
							.toString();
					String parent_student_School_ = Student_school_name.get(0)
							.toString();
					String parent_student_result_passingmarks = Student_resultPassingMark
							.get(0).toString();
					String parent_student_result_starttime = Student_resultstarttime
							.get(0).toString();
					String parent_student_result_endtime = Student_resultendtime
							.get(0).toString();
					String parent_student_loginid = Login_ids.get(0).toString();
					// Popup values fall back to false and empty strings when the parent has no
					// popups, since those lists can be empty even when children exist.
					Boolean popup_pa = popup.isEmpty() ? Boolean.FALSE : popup.get(0);
					String Title_pa = Title.isEmpty() ? "" : Title.get(0).toString();
					String Message_pa = Message.isEmpty() ? "" : Message.get(0).toString();

					String parent_student_show_result_arraylist = Student_ShowResult
							.get(0).toString();
					String parent_student_contact = Student_contact_id.get(0)
							.toString();
					String parent_student_houseName = Student_houseName.get(0)
							.toString();
					String parent_student_Email = Student_email_id.get(0)
							.toString();
					String parent_student_temporaray_deactivate = Student_temporary_deactivate
							.get(0).toString();
					String parent_preresult = Pre_permission.get(0).toString();
					String parent_student_rollnumber = Student_rollnumber.get(0)
							.toString();
					String parent_permission = Permission.get(0).toString();

					// The school and student session ids point at child 0, so screens opened next
					// work on that child.
					SingleTon.setSchoolIdSession(parent_school_id);
					SingleTon.setStudentIdSession(parent_student_id);
					// Banners and departments for the selected child are looked up by its
					// student_id in the per-child maps built above.
					SingleTon.setSchoolBanners(bannerhashmap.get(parent_student_id));
					SingleTon.setParentDepartmentid(departmentHashmap_name.get(parent_student_id));
					SingleTon.setParentDepartmentName(departmentHashmap_Id.get(parent_student_id));
					SingleTon.setStudentDepartmentName(departmentHashmap_Id);
					SingleTon.setStudentDepartmentId(departmentHashmap_name);
					// The selected index is the string "0", matching the child whose values were
					// taken above.
					ParentSingleTon.setSelectedChildIndex("0");
					ParentSingleTon.setSelectedClassid(parent_class_id);
					ParentSingleTon.setSelectedClassName(parent_student_Class);
					ParentSingleTon.setSelectedContact(parent_student_contact);
					ParentSingleTon.setSelectedHouseName(parent_student_houseName);
					ParentSingleTon.setSelectedEmail(parent_student_Email);
					ParentSingleTon.setSelectedTempDeactivate(parent_student_temporaray_deactivate);
					ParentSingleTon.setSelectedPrePermissionResult(parent_preresult);
					ParentSingleTon.setSelectedLoginid(parent_student_loginid);
					ParentSingleTon.setPopUp(popup_pa);
					ParentSingleTon.set_parent_title(Title_pa);
					ParentSingleTon.set_parent_message(Message_pa);

					ParentSingleTon.setSelectedSchoolid(parent_school_id);
					ParentSingleTon.setSelectedStudentid(parent_student_id);
					ParentSingleTon.setSelectedSchoolImg(parent_student_School_logo);
					ParentSingleTon.setSelectedSchoolName(parent_student_School_);
					ParentSingleTon
							.setSelectedSchoolResultPassingMarks(parent_student_result_passingmarks);
					ParentSingleTon
							.setSelectedSchoolResultStartTime(parent_student_result_starttime);
					ParentSingleTon
							.setSelectedSchoolResultEndTime(parent_student_result_endtime);
					ParentSingleTon.setSelectedSectionid(parent_section_id);
					ParentSingleTon.setSelectedSectionName(parent_student_ClassSecton);
					ParentSingleTon.setSelectedStudentName(parent_student_name);
					ParentSingleTon.setSelectedStuImg(parent_student_img);
					ParentSingleTon.setSelectedStuLiveClass(parent_student_livecalss);
					ParentSingleTon.setSelectedStuShowResult(parent_student_show_result_arraylist);
					ParentSingleTon.setSelectedreplytoadmin(parent_student_replaytoadmin);
					ParentSingleTon.setSelectedStuRollno(parent_student_rollnumber);
					SingleTon.setpermission(parent_permission);
					Intent intent = new Intent(SplashActivity.this,ParentsActivity.class);
					// Extras are forwarded only when non-empty; student_id brings Schoolid along
					// and section_id brings class_id, so ParentsActivity receives them in pairs.
					if (!notifcationfiontype.equals("")) {
						intent.putExtra("notifcationfiontype", notifcationfiontype);
					}
					if (!student_id.equals("")) {
						intent.putExtra("student_id", student_id);
						intent.putExtra("Schoolid", Schoolid);
					}
					if (!section_id.equals("")) {
						intent.putExtra("section_id", section_id);
						intent.putExtra("class_id", class_id);
					}
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("T")) {
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> mPaperid = new ArrayList<String>();
					ArrayList<String> mPaperName = new ArrayList<String>();
					ArrayList<String> mResult = new ArrayList<String>();
					ArrayList<String> teacher_staff_type = new ArrayList<String>();
					ArrayList<String> staffName = new ArrayList<String>();
					ArrayList<String> staffId = new ArrayList<String>();

					ArrayList<String> studentSummaryClassArray=new ArrayList<>();
					ArrayList<String> studentSummaryClassIdArray=new ArrayList<>();
					mPaperid.clear();
					mPaperName.clear();
					mResult.clear();
					teacher_staff_type.clear();
					// staff_type is also persisted to preferences, so it is available outside this
					// session's static holders.
					SingleTon.saveshareprefrence(
							SplashActivity.this.getApplicationContext(),"staff_type", json.get("staff_type").toString());
					String teacher_staff_id1 = json.getString("staff_type");
					String staff_id = json.getString("id");
					String tech_full_name = json.getString("name");
					String Teacher_img = json.getString("image");
					String teacher_school_logo = json.getString("school_logo");
					String tech_dob = json.getString("dob");
					String tech_schoolschool = json.getString("school");
					String tech_email1 = json.getString("email");
					String Teacher_contact = json.getString("contact");
					String Teacher_loginid = json.getString("loginid");
					String tech_address1 = json.getString("address");
					String techaddress = json.getString("school_address");
					String techcontact = json.getString("school_contact");
					String teacherschoolid = json.getString("schoolid");
					String tech_permission = json.getString("permission");
					String tech_self_attendance_permission = json.getString("self_attendance_permission");
					System.out.println("persmiv <>< splash one  "+tech_self_attendance_permission);
					SingleTon.setSelfAttendancePersmission(tech_self_attendance_permission);

					// The teacher's permission string is written into the TokenSavedInstalledTime
					// preferences as well as into SingleTon.
					SharedPreferences prefs = getSharedPreferences("TokenSavedInstalledTime",MODE_PRIVATE);
					SharedPreferences.Editor editor;
					editor = prefs.edit();
					editor.putString("permission", tech_permission);
					editor.apply();
					ArrayList<String> workingdate = new ArrayList<>();
					// workingDates holds plain values, each stored with toString in server order.
					JSONArray jsonArray_listofTimetable = json.getJSONArray("workingDates");
					for (int j = 0; j < jsonArray_listofTimetable.length(); j++) {
						workingdate.add(jsonArray_listofTimetable.get(j).toString());
					}
					// school unreadmessage
					String Unread_msg = json.getString("unread_messages");
					String result_permission = json.getString("result_permission");
					String homework_permission = json.getString("homework_permission");
					String sms_from_homework = json.getString("sms_from_homework");
					String attendance_permission = json
							.getString("attendance_permission");
					String notification_permission = json
							.getString("notification_permission");
					String student_summary_permission = json.getString("student_summary_permission");
					// Result, homework, SMS-from-homework, attendance, notification and
					// student-summary permissions are stored as the raw strings sent by the
					// server.
					SingleTon.setResultPermission(result_permission);
					SingleTon.setHwPermission(homework_permission);
					SingleTon.setsmsHomeworkPermission(sms_from_homework);
					SingleTon.setAttendancePermission(attendance_permission);
					SingleTon.setMsgPermission(notification_permission);
					SingleTon.setStudentSummaryPermission(student_summary_permission);
					String designationtech = json.getString("designation");
					String emp_idtech = json.getString("emp_id");
					String exp_tech = json.getString("experience");
					String salary_tech = json.getString("salary");
					String teacher_relative = json.getString("relative");
					String telef_teach = json.getString("relation");
					String techquialication = json.getString("qualification");
					String dojoftech = json.getString("doj");
					String teach_ttype = json.getString("ttype");
					String tech_result_passmark = json.getString("resultPassingMarks");
					String tech_result_startTime = json.getString("resultStarttime");
					String tech_result_endTime = json.getString("resultEndTime");
					/*************************************************************************
					| Login type
					*************************************************************************/
					SingleTon.set_login_type("teacher");
					SingleTon.setStTeacher_staff_type(teacher_staff_id1);
					SingleTon.setTeacherSchoolId(teacherschoolid);
					SingleTon.setSchoolIdSession(teacherschoolid);
					SingleTon.setloginid(staff_id);
					SingleTon.setloginProfileName(tech_full_name);
					SingleTon.setProfilePicture(Teacher_img);
					SingleTon.setDob(tech_dob);
					SingleTon.setStschoollogo(teacher_school_logo);
					/*************************************************************************
					| Teacher  Info
					*************************************************************************/
					SingleTon.setTecherloginid(Teacher_loginid);
					SingleTon.setTecheremail(tech_email1);
					SingleTon.setTechercontact(Teacher_contact);
					SingleTon.setTecheraddress(tech_address1);
					SingleTon.setTecherschoolname(tech_schoolschool);
					SingleTon.setTeacherSchoolAddress(techaddress);
					SingleTon.setTeacherSchoolContact(techcontact);
					SingleTon.setpermission(tech_permission);
					SingleTon.setworkingdates(workingdate);
					SingleTon.setUnReadmsg(Unread_msg);
					SingleTon.setStTeacher_designation(designationtech);
					SingleTon.setStTeacher_emp_id(emp_idtech);
					SingleTon.setStTeacher_experience(exp_tech);
					SingleTon.setStTeacher_salary(salary_tech);
					SingleTon.setStTeacher_relation(telef_teach);
					SingleTon.setStTeacher_relative(teacher_relative);
					SingleTon.setStTeacher_qualification(techquialication);
					SingleTon.setStTeacher_doj(dojoftech);
					SingleTon.setStTeacher_ttype(teach_ttype);
					SingleTon.setStTeacher_resultpassingmarks(tech_result_passmark);
					SingleTon.setStTeacher_resultstarttime(tech_result_startTime);
					SingleTon.setStTeacher_resultendtime(tech_result_endTime);
					// loginid is the staff id, so the next launch treats the session as present.
					SingleTon.saveshareprefrence(getApplicationContext(),"loginid", staff_id);

					// virtual classes data

					ArrayList<String> virtualclassnamearray = new ArrayList<String>();
					// Virtual classes fill three aligned lists: display name, virtual class id and
					// the actual class id it belongs to.
					ArrayList<String> virtualclassidarray = new ArrayList<String>();
					ArrayList<String> actualclassidarray = new ArrayList<String>();

					JSONArray jsonarraymonths = json.getJSONArray("virtual_class");
					for (int x = 0; x < jsonarraymonths.length(); x++) {
						String values = jsonarraymonths.get(x).toString();
						JSONObject object = new JSONObject(values);
						virtualclassnamearray.add(object.getString("class_name").toString());
						virtualclassidarray.add(object.getString("class_id").toString());
						actualclassidarray.add(object.getString("actual_class_id").toString());
					}

					SingleTon.setVirtualClassNameArray(virtualclassnamearray);
					SingleTon.setVirtualClassIdArray(virtualclassidarray);
					SingleTon.setVirtualActualClassIdArray(actualclassidarray);

					ArrayList<String> schoolBanners = new ArrayList<String>();
					JSONArray schoolbannerarray = json.getJSONArray("schoolBanners");
					for (int i = 0; i < schoolbannerarray.length(); i++) {
						String values = schoolbannerarray.get(i).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					// Banner parsing matches the other branches, keeping each entry's value under
					// the key "1".
					SingleTon.setSchoolBanners(schoolBanners);

					ArrayList<String> month = new ArrayList<String>();
					ArrayList<String> month_id = new ArrayList<String>();
					ArrayList<String> year = new ArrayList<String>();
					JSONArray jsonArraymonths = json.getJSONArray("month");
					for (int e = 0; e < jsonArraymonths.length(); e++) {
						String values = jsonArraymonths.get(e).toString();
						JSONObject object = new JSONObject(values);
						month.add(object.getString("monthName").toString());
						month_id.add(object.getString("month_id").toString());
						year.add(object.getString("year").toString());
					}

					SingleTon.setMonths(month);
					SingleTon.setMonthId(month_id);
					SingleTon.setYear(year);
					// transport fees data
					JSONArray jsonarrayfeeslotsTransportFees = json.getJSONArray("transportFeeSlots");
					// Transport fee slots keep id and name aligned by index.
					ArrayList<String> feeslotName = new ArrayList<String>();
					ArrayList<String> feeslotId = new ArrayList<String>();
					for (int j = 0; j < jsonarrayfeeslotsTransportFees.length(); j++) {
						String jsonOBJ = jsonarrayfeeslotsTransportFees.get(j).toString();
						JSONObject object = new JSONObject(jsonOBJ);
						String feesId1 = object.get("transportFeeSlotId").toString();
						String feesName1 = object.get("transportFeeSlotName").toString();
						feeslotId.add(feesId1);
						feeslotName.add(feesName1);
					}
					SingleTon.setTeacherTransportSlotIDArray(feeslotId);
					SingleTon.setTeacherTransportSlotNameArray(feeslotName);
					// fees data
					JSONArray jsonarrayfeeSlots = json.getJSONArray("feeSlots");
					// Regular fee slots fill three aligned lists, the same shape as in the
					// school-admin branch.
					ArrayList<String> FeeSlotName = new ArrayList<String>();
					ArrayList<String> FeeSlotId = new ArrayList<String>();
					ArrayList<String> slotId = new ArrayList<String>();
					for (int j = 0; j < jsonarrayfeeSlots.length(); j++) {
						String obj = jsonarrayfeeSlots.get(j).toString();
						JSONObject object = new JSONObject(obj);
						String feesId = object.get("feeSlotId").toString();
						String slotid = object.get("slotId").toString();
						String feesName = object.get("slotName").toString();
						FeeSlotName.add(feesName);
						FeeSlotId.add(feesId);
						slotId.add(slotid);
					}
					SingleTon.setTeacherFeeSlotNameArray(FeeSlotName);
					SingleTon.setTeacherFeeSlotIdArray(FeeSlotId);
					SingleTon.setTeacherSlotIdArray(slotId);

					// teachers class
					JSONArray teacherclassArray = json.getJSONArray("class");

					// Teaching class tree with the same keying as the school-admin tree: sections
					// under the class name, subjects under class name plus section name, e.g.
					// "5B".
					ArrayList<String> classid = new ArrayList<String>();
					ArrayList<String> classname = new ArrayList<String>();

					MultiMap multiMap_Subname_teacher = new MultiValueMap();// Subjectname
					MultiMap multiMap_Subid_teacher = new MultiValueMap();// SubjectId
					MultiMap multiMap_section_name = new MultiValueMap();// section
					MultiMap multiMap_section_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassArray.length(); k++) {

						String jsonobj = teacherclassArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classname.add(class_name);
						classid.add(class_id);

						// section
						JSONArray Sessionmarray = object
								.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l)
									.toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname")
									.toString();
							String section_id = object1.get("Sectionid")
									.toString();
							multiMap_section_name.put("" + class_name,
									"" + section_name);
							multiMap_section_id.put("" + class_name, ""
									+ section_id);

							// Subjects
							JSONArray Subjects = object1
									.getJSONArray("Subjects");

							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(
										Subjectobj);
								String subObj_name = object2.get(
										"Subjectname").toString();
								String subObj_id = object2.get("Subjectid")
										.toString();

								multiMap_Subname_teacher.put("" + class_name
										+ section_name, "" + subObj_name); // subjectname
								multiMap_Subid_teacher.put(
										"" + class_name + section_name, ""
												+ subObj_id); // subjectId
							}
						}
					}
					// teachers class fee
					JSONArray teacherclassfeeArray = json.getJSONArray("classFee");

					// In the fee tree the name maps use class name (plus section name) while the
					// id maps use class id (plus section id); e.g. class "5" id "12" with section
					// "B" id "3" puts names under "5" and "5B" but ids under "12" and "123".
					ArrayList<String> classidfee = new ArrayList<String>();
					ArrayList<String> classnamefee = new ArrayList<String>();

					MultiMap multiMap_Subnamefee_teacher = new MultiValueMap();// Subjectname
					MultiMap multiMap_Subidfee_teacher = new MultiValueMap();// SubjectId
					MultiMap multiMap_sectionfee_name = new MultiValueMap();// section
					MultiMap multiMap_sectionfee_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassfeeArray.length(); k++) {

						String jsonobj = teacherclassfeeArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classnamefee.add(class_name);
						classidfee.add(class_id);

						// section
						JSONArray Sessionmarray = object
								.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l)
									.toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname")
									.toString();
							String section_id = object1.get("Sectionid")
									.toString();
							multiMap_sectionfee_name.put("" + class_name,
									"" + section_name);
							multiMap_sectionfee_id.put("" + class_id, ""
									+ section_id);

							// Subjects
							JSONArray Subjects = object1
									.getJSONArray("Subjects");

							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(
										Subjectobj);
								String subObj_name = object2.get(
										"Subjectname").toString();
								String subObj_id = object2.get("Subjectid")
										.toString();

								multiMap_Subnamefee_teacher.put("" + class_name
										+ section_name, "" + subObj_name); // subjectname
								multiMap_Subidfee_teacher.put(
										"" + class_id + section_id, ""
												+ subObj_id); // subjectId
							}
						}
					}
					// The fee class name and id lists are handed over before the fee multimaps, in
					// the same parse order.
					SingleTon.setTeacherClassFeeNameArray(classnamefee);
					SingleTon.setTeacherClassFeeIdArray(classidfee);
					System.out.println("multiMap <><class_name==> 11"+classnamefee);
					System.out.println("multiMap <><class_id ==> 11"+ classidfee);
					System.out.println("multiMap <><section_name==> 11"+multiMap_sectionfee_name);
					System.out.println("multiMap <><section_id ==> 11"+ multiMap_sectionfee_id);
					SingleTon.setClassFeeSectionNameMultiMap(multiMap_sectionfee_name);
					SingleTon.setClassFeeSectionIdMultiMap(multiMap_sectionfee_id);
					SingleTon.setTeacherSubjectFeeNameMultiMap(multiMap_Subnamefee_teacher);
					SingleTon.setTeacherSubjectFeeIdMultiMap(multiMap_Subidfee_teacher);

					// Pending fees
					JSONArray teacherclassPendingfeeArray = json.getJSONArray("classSectionPendFee");

					// The pending-fee tree has no subjects; section names are keyed by class name
					// and section ids by class id, as in the fee tree.
					ArrayList<String> classidPendingfee = new ArrayList<String>();
					ArrayList<String> classnamePendingfee = new ArrayList<String>();

					MultiMap multiMap_PendingFeesection_name = new MultiValueMap();// section
					MultiMap multiMap_PendingFeesection_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassPendingfeeArray.length(); k++) {

						String jsonobj = teacherclassPendingfeeArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classnamePendingfee.add(class_name);
						classidPendingfee.add(class_id);

						// section
						JSONArray Sessionmarray = object.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_PendingFeesection_name.put("" + class_name, "" + section_name);
							multiMap_PendingFeesection_id.put("" + class_id, "" + section_id);
						}
					}
					SingleTon.setTeacherPendingFeeClassNameArray(classnamePendingfee);
					SingleTon.setTeacherPendingFeeIdArray(classidPendingfee);
					System.out.println("multiMap_section_name==>"+multiMap_PendingFeesection_name);
					System.out.println("multiMap_section_id ==>"+multiMap_PendingFeesection_id);
					SingleTon.setPendingFeeSectionNameMultiMap(multiMap_PendingFeesection_name);
					SingleTon.setPendingFeeSectionIdMultiMap(multiMap_PendingFeesection_id);

					// allocated classes

					JSONArray allocatedClassArray = json.getJSONArray("allocatedClass");
					// Allocated classes are keyed by class name for sections and by class name
					// plus section name for subjects, matching the teaching tree.
					ArrayList<String> assignedclass = new ArrayList<String>();
					ArrayList<String> assignedclassid = new ArrayList<String>();
					MultiMap multiMap_Sub_Assign_name = new MultiValueMap();// Subjectname
					MultiMap multiMap_Sub_Assign_id = new MultiValueMap();// SubjectId
					MultiMap multiMap_section_Assign_name = new MultiValueMap();// section
					MultiMap multiMap_section_Assign_id = new MultiValueMap();// sectionid
					for (int k = 0; k < allocatedClassArray.length(); k++) {
						String jsonobj = allocatedClassArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						assignedclass.add(class_name);
						assignedclassid.add(class_id);
						JSONArray sectionarray = object.getJSONArray("Sections");
						for (int l = 0; l < sectionarray.length(); l++) {
							String seesionobj = sectionarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_section_Assign_name.put("" + class_name, "" + section_name);
							multiMap_section_Assign_id.put("" + class_name, "" + section_id);
							// Subjects
							JSONArray Subjects = object1.getJSONArray("Subjects");
							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(Subjectobj);
								String subObj_name = object2.get("Subjectname").toString();
								String subObj_id = object2.get("Subjectid").toString();
								multiMap_Sub_Assign_name.put("" + class_name+section_name,"" + subObj_name);
								multiMap_Sub_Assign_id.put("" + class_name+section_name,"" + subObj_id);
							}
						}
					}
					// The allocated and teaching trees are handed over together after all trees
					// are parsed, so a JSONException in a later tree leaves the holders with the
					// earlier sets only.
					SingleTon.setAssignedClassArray(assignedclass);
					SingleTon.setAssignedClassidArray(assignedclassid);
					SingleTon.setAssignedSectionNameMultiMap(multiMap_section_Assign_name);
					SingleTon.setAssignedSectionIdMultiMap(multiMap_section_Assign_id);
					SingleTon.setAssignedSubjectNameMultiMap(multiMap_Sub_Assign_name);
					SingleTon.setAssignedSubjectIdMultiMap(multiMap_Sub_Assign_id);
					SingleTon.setTeacherArray(classname);
					SingleTon.setTeacherclassidArray(classid);
					SingleTon.setTeacherSectionNameMultiMap(multiMap_section_name);
					SingleTon.setTeacherSectionIdMultiMap(multiMap_section_id);
					SingleTon.setTeacherSubjectNameMultiMap(multiMap_Subname_teacher);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap_Subid_teacher);

					//student summary classes

					JSONArray studentSummaryClasses=json.getJSONArray("studentSummaryClasses");
					// Summary classes carry sections only; both section maps are keyed by class
					// name, and the class lists were created at the start of this branch.
					MultiMap multiMap_section_Summary_name = new MultiValueMap();// section
					MultiMap multiMap_section_Summary_id = new MultiValueMap();// sectionid

					for (int k = 0; k < studentSummaryClasses.length(); k++) {
						String jsonobj = studentSummaryClasses.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
				        String class_id = object.get("classid").toString();
						studentSummaryClassArray.add(class_name);
						studentSummaryClassIdArray.add(class_id);
						JSONArray sectionarray = object.getJSONArray("Sections");
						for (int l = 0; l < sectionarray.length(); l++) {
							String seesionobj = sectionarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_section_Summary_name.put("" + class_name, "" + section_name);
							multiMap_section_Summary_id.put("" + class_name, "" + section_id);
						}
					}
					SingleTon.setStudentSummaryClassArray(studentSummaryClassArray);
					SingleTon.setstudent_summaryClassidArray(studentSummaryClassIdArray);
					SingleTon.setStudentSummaryNameMultiMap(multiMap_section_Summary_name);
					SingleTon.setStudentSummaryIdMultiMap(multiMap_section_Summary_id);

					// staff data
					JSONArray staffArray = json.getJSONArray("staff");
					// Staff names and teacher ids are aligned by index.
					for (int k = 0; k < staffArray.length(); k++) {
						String subObj = staffArray.get(k).toString();
						JSONObject object = new JSONObject(subObj);
						String staffname = object.get("name").toString();
						String teacher_id = object.get("teacher_id").toString();
						staffName.add(staffname);
						staffId.add(teacher_id);
					}
					SingleTon.setStaffNameArray(staffName);
					SingleTon.setStaffIdArray(staffId);

					JSONArray jsonArray25 = json.getJSONArray("papers");
					// mResult gets two entries per paper, marks then passing marks, so for n
					// papers it holds 2n values alongside n ids and n names.
					for (int i = 0; i <= jsonArray25.length() - 1; i++) {
						String from2 = jsonArray25.get(i).toString();
						JSONObject c2 = new JSONObject(from2);
						String paper_id = c2.get("paper_id").toString();
						String paper_name = c2.get("name").toString();
						String paper_marks = c2.get("marks").toString();
						String paper_passingmarks = c2.get("passing_marks").toString();
						mPaperid.add(paper_id);
						mPaperName.add(paper_name);
						mResult.add(paper_marks);
						mResult.add(paper_passingmarks);
					}
					// No notification extras are forwarded to TechersActivity.
					Intent it = new Intent(SplashActivity.this,TechersActivity.class);
					startActivity(it);
					finish();
				} else if (json.get("flag").equals("A")) {
					ArrayList<String> SCHOOLID = new ArrayList<String>();
					ArrayList<String> SCHOOLNAME = new ArrayList<String>();
					ArrayList<String> SCHOOL_LOGO = new ArrayList<String>();
					ArrayList<String> SCHOOL_EMAIL = new ArrayList<String>();
					ArrayList<String> SCHOOL_CONTACT = new ArrayList<String>();
					ArrayList<String> SCHOOL_PRINCIPAL = new ArrayList<String>();

					String GROUPID = json.getString("SCHOOL_GROUP_ID");
					String GROUPNAME = json.getString("GROUP_NAME");
					String ADMIN_NAME = json.getString("ADMIN_NAME");
					String ADMIN_EMAIL = json.getString("ADMIN_EMAIL");

					String ADMIN_CONTACT = json.getString("ADMIN_CONTACT");
					SingleTon.set_login_type("schoolgroupadmin");

					JSONArray from = json.getJSONArray("groupData");
					for (int e = 0; e <= from.length() - 1; e++) {
						String jsonobj = from.get(e).toString();
						JSONObject object = new JSONObject(jsonobj);
						SCHOOLID.add(object.getString("SCHOOL_ID"));
						SCHOOLNAME.add(object.getString("SCHOOL_NAME"));
						SCHOOL_LOGO.add(object.getString("SCHOOL_LOGO"));
						SCHOOL_EMAIL.add(object.getString("SCHOOL_EMAIL"));
						SCHOOL_CONTACT.add(object.getString("SCHOOL_CONTACT"));
						SCHOOL_PRINCIPAL.add(object.getString("SCHOOL_PRINCIPAL"));
					}

					SingleTon.setSchool_group_id(GROUPID);
					SingleTon.setGroup_name(GROUPNAME);
					SingleTon.setAdmin_contact(ADMIN_CONTACT);
					SingleTon.setAdmin_email(ADMIN_EMAIL);
					SingleTon.setAdmin_name(ADMIN_NAME);
					SingleTon.setSchoolid_arraylist(SCHOOLID);
					SingleTon.setSchoolname_arraylist(SCHOOLNAME);
					SingleTon.setSchool_logo_arraylist(SCHOOL_LOGO);
					SingleTon.setSchool_email_arraylist(SCHOOL_EMAIL);
					SingleTon.setSchool_contact_arraylist(SCHOOL_CONTACT);
					SingleTon.setSchool_principal_arraylist(SCHOOL_PRINCIPAL);
					Intent intent = new Intent(SplashActivity.this, GroupAdminActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				// A non-"1" type shows the server message and erases the saved session, so the
				// next launch shows the form instead of resending.
				Toast.makeText(SplashActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
				SingleTon.saveshareprefrence(getApplicationContext(), "logintype", "");
				SingleTon.saveshareprefrence(getApplicationContext(), "email", "");
				SingleTon.saveshareprefrence(getApplicationContext(), "password", "");
				SingleTon.saveshareprefrence(getApplicationContext(), "loginid", "");
				spalcshbackground.startAnimation(animSlideUp);
				textView1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				layout2.startAnimation(animSlideUp2);
			}
		} catch (JSONException | IndexOutOfBoundsException e) {
			// A parse error reveals the form but leaves the saved credentials in place, so the
			// next launch tries them again.
			e.printStackTrace();
			spalcshbackground.startAnimation(animSlideUp);
			textView1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			layout2.startAnimation(animSlideUp2);
		}
	}
	/**
	 * The receiver is registered only when online during setup; unregistering one that was never
	 * registered throws IllegalArgumentException, which the catch logs instead of crashing.
	 */
	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(mHandleMessageReceiver);
		} catch (Exception e) {
			Log.e("UnRegister Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Required by AnimationListener; nothing depends on the animation start.
	 */
	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Required by AnimationListener; the form is already visible when this would fire.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	/**
	 * Required by AnimationListener; the slide animations are not set to repeat here.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Parses a login answer for the credentials held in emailidString and passwordString: branches
	 * run in the order STU, A, SCH, P, T, filling the same holders as getJsonResponse and also
	 * writing those two fields with loginid to preferences for signinrunnable. Non-"1" answers
	 * only show the server message.
	 */
	public void getLoginJsonResponse(String response) {
		Log.e("Login response====>", response);
		try {
			JSONObject json = new JSONObject(response);
			System.out.println("hello hi bye bye !!!!!!!!");
			if (json.get("type").equals("1")) {
				SingleTon.setLogintype(json.get("flag").toString());
				SingleTon.saveshareprefrence(
						SplashActivity.this.getApplicationContext(), "logintype",
						json.get("flag").toString());
				// Same parse as the student branch of getJsonResponse; the difference is the three
				// preference writes at the end and that no notification extras are forwarded.
				if (json.get("flag").equals("STU")) {
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> SubjectNameArray = new ArrayList<String>();
					ArrayList<String> Subjectidarray = new ArrayList<String>();
					String from = json.getString("student");
					JSONObject c = new JSONObject(from);
					String name = c.getString("name");
					String classname = c.getString("class");
					String classid = c.getString("class-id");
					String groupname = c.getString("group");
					String groupid = c.getString("group-id");
					String resultPassingMarks = c.getString("resultPassingMarks");
					String resultStarttime = c.getString("resultStarttime");
					String resultEndTime = c.getString("resultEndTime");
					String loginids = c.getString("id");
					String pro_pic_image = c.getString("image");
					String school_logo = c.getString("school_logo");
					String dob = c.getString("dob");
					String stsch_id = c.getString("schoolid");
					SingleTon.setSchoolIdSession(stsch_id);
					String studentloginid = c.getString("loginid");
					String rollnumber = c.getString("rollnumber");

					String con = c.getString("contact");
					String ste = c.getString("email");
					String school = c.getString("schoolname");
					String permission = c.getString("permission");
					SingleTon.setpermission(permission);
					ArrayList<String> schoolBanners = new ArrayList<String>();
					JSONArray schoolbannerarray = c.getJSONArray("schoolBanners");
					for (int j = 0; j < schoolbannerarray.length(); j++) {
						String values = schoolbannerarray.get(j).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					SingleTon.setSchoolBanners(schoolBanners);
					String addres = c.getString("address");
					String caddres = c.getString("c_address");
					String mothername = c.getString("mothername");
					String fathername = c.getString("fathername");

					JSONArray jsonArray_subject = c.getJSONArray("subjects");
					for (int t = 0; t <= jsonArray_subject.length() - 1; t++) {
						String subject_name = jsonArray_subject.get(t)
								.toString();
						JSONObject object = new JSONObject(subject_name);
						SubjectNameArray.add(object.getString("subject_name"));
						Subjectidarray.add(object.getString("subject_id"));
					}
					SingleTon.set_student_school_id(stsch_id);
					SingleTon.set_login_type("student");
					SingleTon.setloginid(loginids);
					SingleTon.setloginProfileName(name);
					SingleTon.setProfilePicture(pro_pic_image);
					SingleTon.setDob(dob);
					SingleTon.setStschoollogo(school_logo);
					SingleTon.setStudentClassName(classname);
					SingleTon.setStudentClassId(classid);
					SingleTon.setStudentSectionName(groupname);
					SingleTon.setStudentSectionId(groupid);
					SingleTon.setStudentResultPassingMark(resultPassingMarks);
					SingleTon.setStudentResultStartTime(resultStarttime);
					SingleTon.setStudentResultEndTime(resultEndTime);
					SingleTon.setStudentSubjectNameArray(SubjectNameArray);
					SingleTon.setStudentSubjectidArray(Subjectidarray);
					SingleTon.setStudentfathername(fathername);
					SingleTon.setStudentmothername(mothername);
					SingleTon.setStudentemail(ste);
					SingleTon.setStudentcontact(con);
					SingleTon.setStudentloinid(studentloginid);
					SingleTon.setStudentaddress(addres);
					SingleTon.setStStudentCaddress(caddres);
					SingleTon.setStudentschoolname(school);
					SingleTon.setStudentrollnumber(rollnumber);
                    // The stored email and password are what signinrunnable resends on the next
                    // launch, and the non-empty loginid is what triggers that resend.
                    SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
                    SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
                    SingleTon.saveshareprefrence(getApplicationContext(), "loginid", loginids);
					Intent intent = new Intent(SplashActivity.this,StudentActivity.class);
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("A")) {
					ArrayList<String> SCHOOLID = new ArrayList<String>();
					ArrayList<String> SCHOOLNAME = new ArrayList<String>();
					ArrayList<String> SCHOOL_LOGO = new ArrayList<String>();
					ArrayList<String> SCHOOL_EMAIL = new ArrayList<String>();
					ArrayList<String> SCHOOL_CONTACT = new ArrayList<String>();
					ArrayList<String> SCHOOL_PRINCIPAL = new ArrayList<String>();

					String GROUPID = json.getString("SCHOOL_GROUP_ID");
					String GROUPNAME = json.getString("GROUP_NAME");
					String ADMIN_NAME = json.getString("ADMIN_NAME");
					String ADMIN_EMAIL = json.getString("ADMIN_EMAIL");

					String ADMIN_CONTACT = json.getString("ADMIN_CONTACT");
					SingleTon.set_login_type("schoolgroupadmin");

					JSONArray from = json.getJSONArray("groupData");
					for (int e = 0; e <= from.length() - 1; e++) {
						String jsonobj = from.get(e).toString();
						JSONObject object = new JSONObject(jsonobj);
						SCHOOLID.add(object.getString("SCHOOL_ID"));
						SCHOOLNAME.add(object.getString("SCHOOL_NAME"));
						SCHOOL_LOGO.add(object.getString("SCHOOL_LOGO"));
						SCHOOL_EMAIL.add(object.getString("SCHOOL_EMAIL"));
						SCHOOL_CONTACT.add(object.getString("SCHOOL_CONTACT"));
						SCHOOL_PRINCIPAL.add(object.getString("SCHOOL_PRINCIPAL"));
					}

					SingleTon.setSchool_group_id(GROUPID);
					SingleTon.setGroup_name(GROUPNAME);
					SingleTon.setAdmin_contact(ADMIN_CONTACT);
					SingleTon.setAdmin_email(ADMIN_EMAIL);
					SingleTon.setAdmin_name(ADMIN_NAME);
					SingleTon.setSchoolid_arraylist(SCHOOLID);
					SingleTon.setSchoolname_arraylist(SCHOOLNAME);
					SingleTon.setSchool_logo_arraylist(SCHOOL_LOGO);
					SingleTon.setSchool_email_arraylist(SCHOOL_EMAIL);
					SingleTon.setSchool_contact_arraylist(SCHOOL_CONTACT);
					SingleTon.setSchool_principal_arraylist(SCHOOL_PRINCIPAL);
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
					SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(), "loginid", GROUPID);
					Intent intent = new Intent(SplashActivity.this, GroupAdminActivity.class);
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("SCH")) {
					ArrayList<String> mArraylist = new ArrayList<String>();
					ArrayList<String> mArray_Id = new ArrayList<String>();

					MultiMap multiMap = new MultiValueMap();// Subjectname
					MultiMap multiMap1 = new MultiValueMap();// SubjectId
					MultiMap multiMap2 = new MultiValueMap();// section
					MultiMap multiMap3 = new MultiValueMap();// sectionid

					SingleTon.setSchoolImgThumbnail(json.get("icologo").toString());
					String schoolid = json.get("Schoolid").toString();
					SingleTon.setSchoolIdSession(schoolid);
					String schoolname = json.get("Schoolname").toString();
					String email_sadmin = json.get("Email").toString();
					String firstname = json.get("Firstname").toString();
					String lastname = json.get("Lastname").toString();
					String contactno = json.get("ContactNo").toString();
					String address = json.get("Address").toString();
					String city = json.get("City").toString();
					String zipcode = json.get("zipcode").toString();
					String logo = json.get("icologo").toString();
					String logo_big = json.get("logo").toString();
					String schoolcode = json.get("schoolCode").toString();
					String passingmark = json.get("resultPassingMarks").toString();
					String resultstart = json.get("resultStarttime").toString();
					String resultend = json.get("resultEndTime").toString();
					String totalstudent = json.get("TotalStudent").toString();
					String totalboys = json.get("TotalStudentMale").toString();
					String totalgirls = json.get("TotalStudentFemale").toString();
					String totalstaff = json.get("TotalStaff").toString();
					String teachingstaff = json.get("TotalTeachingStaff").toString();
					String nonteachingstaff = json.get("TotalNonTeachingStaff").toString();

					String totalstudentActive = json.get("totalStudentActive").toString();
					String totalTeacherActive = json.get("totalTeacherActive").toString();
					String totalNonTeacherActive = json.get("totalNonTeacherActive").toString();
					String totalStudentDeactive = json.get("totalStudentDeactive").toString();
					String totalTeacherDeactive = json.get("totalTeacherDeactive").toString();
					String totalNonTeacherDeactive = json.get("totalNonTeacherDeactive").toString();
					String permission =json.getString("permission");
					SingleTon.setpermission(permission);
					SchoolAdminSingleTon.setTotalStudentActive(totalstudentActive);
					SchoolAdminSingleTon.setTotalTeacherActive(totalTeacherActive);
					SchoolAdminSingleTon.setTotalNonTeacherActive(totalNonTeacherActive);
					SchoolAdminSingleTon.setTotalStudentDeactive(totalStudentDeactive);
					SchoolAdminSingleTon.setTotalTeacherDeactive(totalTeacherDeactive);
					SchoolAdminSingleTon.setTotalNonTeacherDeactive(totalNonTeacherDeactive);

					String country = json.get("country").toString();
					String state = json.get("state").toString();
					// Department
					ArrayList<String> Department = new ArrayList<String>();
					// Department names and ids are stored as aligned lists through the staff
					// setters.
					ArrayList<String> Department_id = new ArrayList<String>();
					JSONArray jsonArray65 = json.getJSONArray("Departments");
					for (int j = 0; j < jsonArray65.length(); j++) {
						String obj65 = jsonArray65.get(j).toString();
						JSONObject object = new JSONObject(obj65);
						Department.add(object.getString("name").toString());
						Department_id.add(object.getString("department_id").toString());
					}
					SingleTon.setstaff(Department);
					SingleTon.setstaff_id(Department_id);
					SingleTon.setUnReadmsg(json.getString("unread_messages"));
					// fees data
					JSONArray jsonarrayfeeSlots = json.getJSONArray("feeSlots");
					ArrayList<String> feeSlotName = new ArrayList<String>();
					ArrayList<String> feeSlotId = new ArrayList<String>();
					ArrayList<String> slotId = new ArrayList<String>();
					// Fee slot lists stay aligned by index, as in the other branches.
					for (int j = 0; j < jsonarrayfeeSlots.length(); j++) {

						String jsonobjfeesSlots = jsonarrayfeeSlots.get(j)
								.toString();
						JSONObject object = new JSONObject(jsonobjfeesSlots);
						String _feeSlotId = object.get("feeSlotId").toString();
						String _slotId = object.get("slotId").toString();
						String _slotName = object.get("slotName").toString();
						feeSlotName.add(_slotName);
						feeSlotId.add(_feeSlotId);
						slotId.add(_slotId);

					}
					SingleTon.setTeacherFeeSlotNameArray(feeSlotName);
					SingleTon.setTeacherFeeSlotIdArray(feeSlotId);
					SingleTon.setTeacherSlotIdArray(slotId);

					ArrayList<String> month = new ArrayList<String>();
					ArrayList<String> month_id = new ArrayList<String>();
					ArrayList<String> year = new ArrayList<String>();
					JSONArray jsonArraymonths = json.getJSONArray("month");
					for (int e = 0; e < jsonArraymonths.length(); e++) {
						String values = jsonArraymonths.get(e).toString();
						JSONObject object = new JSONObject(values);
						month.add(object.getString("monthName").toString());
						month_id.add(object.getString("month_id").toString());
						year.add(object.getString("year").toString());
					}
					SingleTon.setMonths(month);
					SingleTon.setMonthId(month_id);
					SingleTon.setYear(year);
					ArrayList<String> schoolBanners = new ArrayList<String>();
					JSONArray schoolbannerarray = json.getJSONArray("schoolBanners");
					for (int i = 0; i < schoolbannerarray.length(); i++) {
						String values = schoolbannerarray.get(i).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					SingleTon.setSchoolBanners(schoolBanners);

					SingleTon.set_login_type("schooladmin");
					SingleTon.setloginid(schoolid);
					SchoolAdminSingleTon.setSchoolid_Sadmin(schoolid);
					SchoolAdminSingleTon.setSchoolname_Sadmin(schoolname);
					SchoolAdminSingleTon.setEmail_Sadmin(email_sadmin);
					SchoolAdminSingleTon.setFirstname_Sadmin(firstname);
					SchoolAdminSingleTon.setLastname_Sadmin(lastname);
					SchoolAdminSingleTon.setContactNo_Sadmin(contactno);
					SchoolAdminSingleTon.setAddress_Sadmin(address);
					SchoolAdminSingleTon.setCity_Sadmin(city);
					SchoolAdminSingleTon.setZipcode_Sadmin(zipcode);
					SchoolAdminSingleTon.setLogo_Sadmin(logo);
					SchoolAdminSingleTon.setLogoBig_Sadmin(logo_big);
					SchoolAdminSingleTon.setSchoolCode_Sadmin(schoolcode);
					SchoolAdminSingleTon.setPassingMarks_Sadmin(passingmark);
					SchoolAdminSingleTon.setResultStartTime_Sadmin(resultstart);
					SchoolAdminSingleTon.setResultEndTime_Sadmin(resultend);
					SchoolAdminSingleTon.setTotalstudent_Samdin(totalstudent);
					SchoolAdminSingleTon.setTotalboys_Samdin(totalboys);
					SchoolAdminSingleTon.setTotalgirls_Samdin(totalgirls);
					SchoolAdminSingleTon.setTotalstaff_Samdin(totalstaff);
					SchoolAdminSingleTon.setTeachingstaff_Samdin(teachingstaff);
					SchoolAdminSingleTon.setNonteaching_Samdin(nonteachingstaff);
					SchoolAdminSingleTon.setCountry_Sadmin(country);
					SchoolAdminSingleTon.setState_Sadmin(state);
					// teacher Array//

					JSONArray jsonArray = json.getJSONArray("Class");

					// Students per class and section are keyed like subjects, e.g. class "5"
					// section "B" collects every student name and id under "5B".
					MultiMap multistudentmap = new MultiValueMap();// studentname
					MultiMap multistudentmap_Id = new MultiValueMap();// studentid

					JSONArray jsonarray_student;
					for (int k = 0; k < jsonArray.length(); k++) {

						String jsonobj = jsonArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String classname = object.get("classname").toString();
						String classid = object.get("classid").toString();
						mArraylist.add(classname);
						mArray_Id.add(classid);

						// section
						JSONArray Sessionmarray = object.getJSONArray("Sections");
						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String sessionnam = object1.get("Sectionname").toString();
							String sessionid = object1.get("Sectionid").toString();
							multiMap2.put("" + classname, "" + sessionnam);
							multiMap3.put("" + classname, "" + sessionid);

							// studentArray
							jsonarray_student = object1.getJSONArray("students");
							// Each student's name and id are put together, so their positions
							// under a key stay aligned.
							for (int studentarrays = 0; studentarrays < jsonarray_student.length(); studentarrays++) {
								String studentsarrayobj = jsonarray_student.get(studentarrays).toString();
								JSONObject object1_students = new JSONObject(studentsarrayobj);
								String student_name = object1_students.get(
										"name").toString();
								String student_id = object1_students.get("student_id").toString();
								multistudentmap.put("" + classname + sessionnam, "" + student_name);// studentname
								multistudentmap_Id.put("" + classname + sessionnam, "" + student_id);// studentid
							}

							// Subjects
							JSONArray Subjects = object1.getJSONArray("Subjects");
							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(Subjectobj);
								String Subjectname = object2.get("Subjectname").toString();
								String Subjectid = object2.get("Subjectid").toString();
								multiMap.put("" + classname + sessionnam, "" + Subjectname); // subjectname
								multiMap1.put("" + classname + sessionnam, "" + Subjectid); // subjectId
							}
						}
					}

					SingleTon.setTeacherArray(mArraylist);
					SingleTon.setTeacherclassidArray(mArray_Id);
					SingleTon.setTeacherSectionNameMultiMap(multiMap2);
					SingleTon.setTeacherSectionIdMultiMap(multiMap3);
					SingleTon.setTeacherSubjectNameMultiMap(multiMap);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap1);
					SingleTon.setTeacherStudentNameMultiMap(multistudentmap);
					SingleTon.setTeacherStudentIdMultiMap(multistudentmap_Id);
					// The saved loginid is the school id, so a non-empty value restores the
					// session on the next launch.
					SingleTon.saveshareprefrence(
							SplashActivity.this.getApplicationContext(), "email",
							emailidString);
                    SingleTon.saveshareprefrence(
                            SplashActivity.this.getApplicationContext(), "password",
                            passwordString);
					SingleTon.saveshareprefrence(
							SplashActivity.this.getApplicationContext(),
							"loginid", schoolid);
					Intent intent = new Intent(SplashActivity.this,
							SchoolAdminActivity.class);
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("P")) {
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> Student_Name = new ArrayList<String>();
					ArrayList<String> Student_email_id = new ArrayList<String>();
					ArrayList<String> Student_contact_id = new ArrayList<String>();
					ArrayList<String> Student_houseName = new ArrayList<String>();
					ArrayList<String> Student_rollnumber = new ArrayList<String>();
					ArrayList<String> Student_school_name = new ArrayList<String>();
					ArrayList<String> Student_resultPassingMark = new ArrayList<String>();
					ArrayList<String> Student_resultstarttime = new ArrayList<String>();
					ArrayList<String> Student_resultendtime = new ArrayList<String>();
					ArrayList<String> login_ids = new ArrayList<String>();
					ArrayList<String> Student_Image = new ArrayList<String>();
					ArrayList<String> Student_ShowResult = new ArrayList<String>();
					ArrayList<String> Student_result = new ArrayList<String>();
					ArrayList<String> Unread_msg = new ArrayList<String>();
					ArrayList<String> Student_Dob = new ArrayList<String>();
					ArrayList<Boolean> Reply = new ArrayList<Boolean>();
					ArrayList<String> School_logo = new ArrayList<String>();

					ArrayList<String> Student_class = new ArrayList<String>();
					ArrayList<String> Student_section = new ArrayList<String>();
					ArrayList<String> Class_ids = new ArrayList<String>();
					ArrayList<String> Section_ids = new ArrayList<String>();
					ArrayList<String> Permission = new ArrayList<String>();
					ArrayList<String> Pre_permission = new ArrayList<String>();
					HashMap<String, String> Student_class_id = new HashMap<String, String>();
					HashMap<String, String> Student_section_id = new HashMap<String, String>();
					HashMap<String, String> Student_subject_name = new HashMap<String, String>();
					HashMap<String, String> Student_subject_id = new HashMap<String, String>();
					ArrayList<String> popmsg = new ArrayList<String>();
					ArrayList<String> mesg_id = new ArrayList<String>();
					ArrayList<Boolean> Pop = new ArrayList<Boolean>();
					ArrayList<String> Student_id = new ArrayList<String>();
					ArrayList<String> Student_school_id = new ArrayList<String>();
					ArrayList<String> Student_temporary_deactivate = new ArrayList<String>();
					HashMap<String, ArrayList<String>> bannerhashmap = new HashMap<String, ArrayList<String>>();
					HashMap<String, ArrayList<String>> departmentHashmap_Id = new HashMap<String, ArrayList<String>>();
					HashMap<String, ArrayList<String>> departmentHashmap_name = new HashMap<String, ArrayList<String>>();
					String c = json.getString("parent");
					JSONObject jsonobject_parent = new JSONObject(c);
					String fathername = jsonobject_parent
							.getString("fathername");
					String mothername = jsonobject_parent
							.getString("mothername");
					String logintype = jsonobject_parent
							.getString("logintype");
					String email = jsonobject_parent.getString("email");
					String contact = jsonobject_parent.getString("contact");
					String loginid = jsonobject_parent.getString("loginid");
					String image = jsonobject_parent.getString("image");
					// parent_id becomes the session loginid below, stored together with the typed
					// email and password.
					String parentid = jsonobject_parent.getString("parent_id");
					SingleTon.set_login_type("parent");
					SingleTon.setloginid(parentid);
					SingleTon.setloginProfileName(fathername);
					SingleTon.setProfilePicture(image);
					SingleTon.set_parent_mothername(mothername);
					SingleTon.set_parent_contact(contact);
					SingleTon.set_parent_loginid(loginid);
					SingleTon.set_parent_emailid(email);
					SingleTon.setParentType(logintype);
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
                    SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(),"loginid", parentid);
					JSONArray jsonArray = jsonobject_parent
							.getJSONArray("students");
					// Each pass adds one value to every per-child list, keeping index i aligned
					// across them.
					for (int i = 0; i <= jsonArray.length() - 1; i++) {
						String from1 = jsonArray.get(i).toString();
						JSONObject c1 = new JSONObject(from1);
						String schoolid = c1.getString("school_id");
						String temporary_deactivate = c1.getString("temporary_deactivate");
						String Studentname = c1.getString("student_name");
						String student_id = c1.getString("student_id");
						String class_id = c1.getString("class_id");
						String section_id = c1.getString("section_id");
						String Student_loginid = c1.getString("loginid");
						String Student_email_id1 = c1.getString("email");
						String Student_rollnumber1 = c1.getString("rollnumber");
						String Student_con_id = c1.getString("contact");
						String Student_houseName1 = c1.getString("houseName");
						String Student_school_name1 = c1.getString("school");
						String Student_resultPassingMark1 = c1.getString("resultPassingMarks");
						String Student_resultstarttime1 = c1.getString("resultStarttime");
						String Student_resultendtime1 = c1.getString("resultEndTime");
						String Student_Classname = c1.getString("class");
						String Student_Sectionname = c1.getString("section");
						String Student_preresult = c1.getString("pre_permissions");
						String Student_Image1 = c1.getString("image");
						String Student_result1 = c1.getString("output_stream");
						String Student_showresult = c1.getString("show_result");
						Boolean Student_parentreplay = c1
								.getBoolean("parent_can_reply_to_admin");
						String Student_Dob1 = c1.getString("dob");
						String School_logo1 = c1.getString("school_logo");
						String Permission1 = c1.getString("permission");

						// Department data
						ArrayList<String> departmentName = new ArrayList<String>();
						ArrayList<String> departmentid = new ArrayList<String>();
						JSONArray jsonArray65 = c1.getJSONArray("departments");
						for (int j = 0; j < jsonArray65.length(); j++) {
							String obj65 = jsonArray65.get(j).toString();
							JSONObject object = new JSONObject(obj65);
							departmentName.add(object.getString("name").toString());
							departmentid.add(object.getString("department_id").toString());
						}
						// update hashmap in each student
						departmentHashmap_Id.put(student_id, departmentName);
						// As in the other parent branch, departmentHashmap_Id receives the names
						// and departmentHashmap_name the ids.
						departmentHashmap_name.put(student_id, departmentid);

						ArrayList<String> schoolBanners_ArrayList = new ArrayList<String>();
						JSONArray schoolbannerarray = c1.getJSONArray("schoolBanners");
						for (int j = 0; j < schoolbannerarray.length(); j++) {
							String jsonArray3 = schoolbannerarray.get(j).toString();
							JSONObject schoolbannerobj = new JSONObject(jsonArray3);
							schoolBanners_ArrayList.add(schoolbannerobj.getString("1").toString());
						}
						String Student_Unread_msg = c1.getString("unread_messages");
						bannerhashmap.put(student_id, schoolBanners_ArrayList);

						// popmesgge
						JSONArray jsonarraypopup = jsonobject_parent.getJSONArray("popup");
						// These lists grow by the popup count once per child, because popup is
						// read from the parent object inside the child loop; only index 0 is used
						// below.
						for (int g = 0; g < jsonarraypopup.length(); g++) {
							String popupobj = jsonarraypopup.get(g).toString();
							JSONObject object2 = new JSONObject(popupobj);
							Pop.add(object2.getBoolean("popup"));
							popmsg.add(object2.getString("Title").toString());
							mesg_id.add(object2.getString("Msg").toString());
						}
						Student_Name.add(Studentname);
						login_ids.add(Student_loginid);
						Student_email_id.add(Student_email_id1);
						Student_contact_id.add(Student_con_id);
						Student_houseName.add(Student_houseName1);
						Student_rollnumber.add(Student_rollnumber1);
						Student_school_name.add(Student_school_name1);
						Student_resultPassingMark.add(Student_resultPassingMark1);
						Student_resultstarttime.add(Student_resultstarttime1);
						Student_resultendtime.add(Student_resultendtime1);
						Student_Image.add(Student_Image1);
						Student_result.add(Student_result1);
						Student_ShowResult.add(Student_showresult);
						Reply.add(Student_parentreplay);
						Student_Dob.add(Student_Dob1);
						School_logo.add(School_logo1);
						Unread_msg.add(Student_Unread_msg);
						Student_class.add(Student_Classname);
						Student_section.add(Student_Sectionname);
						Pre_permission.add(Student_preresult);
						Class_ids.add(class_id);
						Section_ids.add(section_id);
						Permission.add(Permission1);
						Student_id.add(student_id);
						Student_school_id.add(schoolid);
						Student_temporary_deactivate.add(temporary_deactivate);
						// Class and section ids are keyed by child index as a string, e.g. "0" for
						// the first child.
						Student_class_id.put("" + i, class_id);
						Student_section_id.put("" + i, section_id);

						// subject
						JSONArray Subjectjsonarray = c1.getJSONArray("subjects");
						// Subjects of one child share the index key, so each put replaces the
						// previous one; a malformed entry is skipped silently.
						for (int y = 0; y <= Subjectjsonarray.length() - 1; y++) {

							try {
								String subject_name = Subjectjsonarray.get(y).toString();
								JSONObject object1 = new JSONObject(subject_name);
								String Subjectname = object1.getString("subject_name");
								String subjectid = object1.getString("subject_id");
								Student_subject_name.put("" + i, Subjectname);
								Student_subject_id.put("" + i, subjectid);
							} catch (Exception e) {
							}
						}
					}
					// allsavedata in a singlton
					SingleTon.setBannerMap(bannerhashmap);
					// Names map goes to the name setter and ids map to the id setter.
					SingleTon.setStudentDepartmentName(departmentHashmap_Id);
					SingleTon.setStudentDepartmentId(departmentHashmap_name);
					SingleTon.set_parent_student_class_id_Hashmap(Student_class_id);
					SingleTon.set_parent_student_section_id_Hashmap(Student_section_id);
					SingleTon.set_parent_student_arraylist(Student_Name);
					SingleTon.set_parent_student_id_arraylist(Student_id);
					SingleTon.set_parent_student_subject_name_hashmap(Student_subject_name);
					SingleTon.set_parent_student_subject_id_hashmap(Student_subject_id);
					SingleTon.set_parent_student_school_id_arraylist(Student_school_id);
					SingleTon.set_parent_student_temporary_deactivate_arraylist(Student_temporary_deactivate);
					SingleTon.set_parent_student_login_id_arraylist(login_ids);
					SingleTon.set_popup(Pop);
					SingleTon.set_parent_title(popmsg);
					SingleTon.set_parent_message(mesg_id);
					SingleTon.set_parent_student_email_id_arraylist(Student_email_id);
					SingleTon.set_parent_student_contact_id_arraylist(Student_contact_id);
					SingleTon.set_parent_student_houseName_arraylist(Student_houseName);
					SingleTon.set_parent_student_rollnumber_arraylist(Student_rollnumber);
					SingleTon.set_parent_student_school_name_arraylist(Student_school_name);
					SingleTon.set_parent_student_result_passingmark_arraylist(Student_resultPassingMark);
					SingleTon.set_parent_student_result_starttime_arraylist(Student_resultstarttime);
					SingleTon.set_parent_student_result_endtime_arraylist(Student_resultendtime);
					SingleTon.set_parent_student_image_arraylist(Student_Image);
					SingleTon.set_parent_student_liveclasses_arraylist(Student_result);
					SingleTon.set_parent_student_show_result_arraylist(Student_ShowResult);
					SingleTon.set_parent_reply_to_admin_arraylist(Reply);
					SingleTon.set_parent_student_dob_arraylist(Student_Dob);
					SingleTon.set_parent_student_school_logo_arraylist(School_logo);
					SingleTon.set_parent_student_unread_msg_arraylist(Unread_msg);
					SingleTon.set_parent_student_class_arraylist(Student_class);
					SingleTon.set_parent_student_section_arraylist(Student_section);
					SingleTon.setParentClassidArray(Class_ids);
					SingleTon.setParentSectionidArray(Section_ids);
					SingleTon.setParentPermissionArray(Permission);
					SingleTon.set_parent_student_pre_permission_arraylist(Pre_permission);
					// intent data save in selected data
					String parent_class_id = Class_ids.get(0).toString();
					// Child 0 becomes the selected child, as in getJsonResponse.
					String parent_section_id = Section_ids.get(0).toString();
					String parent_student_id = Student_id.get(0).toString();
					String parent_school_id = Student_school_id.get(0).toString();
					String parent_student_name = Student_Name.get(0).toString();
					String parent_student_img = Student_Image.get(0).toString();
					String parent_student_livecalss = Student_result.get(0).toString();
					Boolean parent_student_replaytoadmin = Reply.get(0);
					String parent_student_School_logo = School_logo.get(0).toString();
					String parent_student_Class = Student_class.get(0).toString();
					String parent_student_ClassSecton = Student_section.get(0).toString();
					String parent_student_School_ = Student_school_name.get(0).toString();
					String parent_student_result_passingmarks = Student_resultPassingMark.get(0).toString();
					String parent_student_result_starttime = Student_resultstarttime.get(0).toString();
					String parent_student_result_endtime = Student_resultendtime.get(0).toString();
					String parent_student_loginid = login_ids.get(0).toString();
					String parent_student_show_result_arraylist = Student_ShowResult.get(0).toString();
					String parent_student_contact = Student_contact_id.get(0).toString();
					String parent_student_houseName = Student_houseName.get(0).toString();
					String parent_student_Email = Student_email_id.get(0).toString();
					String parent_student_temporaray_deactivate = Student_temporary_deactivate.get(0).toString();
					String parent_preresult = Pre_permission.get(0).toString();
					String parent_student_rollnumber = Student_rollnumber.get(0).toString();
					String parent_permission = Permission.get(0).toString();
					/*************************************************************************
					| Popup Data
					*************************************************************************/

					Boolean popmessage = Pop.isEmpty() ? Boolean.FALSE : Pop.get(0);
					// Popup title and message fall back to empty strings when the parent has no
					// popups.
					String popmessage_title = popmsg.isEmpty() ? "" : popmsg.get(0).toString();
					String popmessage_msg = mesg_id.isEmpty() ? "" : mesg_id.get(0).toString();

					SingleTon.setSchoolBanners(bannerhashmap.get(parent_student_id));
					SingleTon.setParentDepartmentid(departmentHashmap_name.get(parent_student_id));
					SingleTon.setParentDepartmentName(departmentHashmap_Id.get(parent_student_id));
					SingleTon.setSchoolIdSession(parent_school_id);
					SingleTon.setStudentIdSession(parent_student_id);
					ParentSingleTon.setSelectedChildIndex("0");
					ParentSingleTon.setSelectedClassid(parent_class_id);
					ParentSingleTon.setSelectedClassName(parent_student_Class);
					ParentSingleTon.setSelectedContact(parent_student_contact);
					ParentSingleTon.setSelectedHouseName(parent_student_houseName);
					ParentSingleTon.setSelectedEmail(parent_student_Email);
					ParentSingleTon.setSelectedTempDeactivate(parent_student_temporaray_deactivate);
					ParentSingleTon.setSelectedPrePermissionResult(parent_preresult);
					ParentSingleTon.setSelectedLoginid(parent_student_loginid);
					ParentSingleTon.setPopUp(popmessage);
					ParentSingleTon.set_parent_title(popmessage_title);
					ParentSingleTon.set_parent_message(popmessage_msg);
					ParentSingleTon.setSelectedSchoolid(parent_school_id);
					ParentSingleTon.setSelectedStudentid(parent_student_id);
					ParentSingleTon.setSelectedSchoolImg(parent_student_School_logo);
					// Only this branch also sets the selected child's unread-message count, taken
					// from child 0.
					ParentSingleTon.setSelectedUnreadMsg(Unread_msg.get(0));
					ParentSingleTon.setSelectedSchoolName(parent_student_School_);
					ParentSingleTon.setSelectedSchoolResultPassingMarks(parent_student_result_passingmarks);
					ParentSingleTon.setSelectedSchoolResultStartTime(parent_student_result_starttime);
					ParentSingleTon.setSelectedSchoolResultEndTime(parent_student_result_endtime);
					ParentSingleTon.setSelectedSectionid(parent_section_id);
					ParentSingleTon.setSelectedSectionName(parent_student_ClassSecton);
					ParentSingleTon.setSelectedStudentName(parent_student_name);
					ParentSingleTon.setSelectedStuImg(parent_student_img);
					ParentSingleTon.setSelectedStuLiveClass(parent_student_livecalss);
					ParentSingleTon.setSelectedStuShowResult(parent_student_show_result_arraylist);
					ParentSingleTon.setSelectedreplytoadmin(parent_student_replaytoadmin);
					ParentSingleTon.setSelectedStuRollno(parent_student_rollnumber);
					SingleTon.setpermission(parent_permission);
					Intent intent = new Intent(SplashActivity.this,ParentsActivity.class);
					startActivity(intent);
					finish();
				} else if (json.get("flag").equals("T")) {
					System.out.println("chk <><>   teacher login enter ");
					SingleTon.setSchoolImgThumbnail(json.get("icon_img").toString());
					ArrayList<String> mPaperid = new ArrayList<String>();
					ArrayList<String> mPaperName = new ArrayList<String>();
					ArrayList<String> teacher_staff_type = new ArrayList<String>();
					ArrayList<String> mResult = new ArrayList<String>();
					mPaperid.clear();
					mPaperName.clear();
					teacher_staff_type.clear();
					mResult.clear();
					ArrayList<String> staffName = new ArrayList<String>();
					ArrayList<String> staffId = new ArrayList<String>();

					// staff_type is also persisted to preferences before the other teacher fields
					// are read.
					SingleTon.saveshareprefrence(
							SplashActivity.this.getApplicationContext(),
							"staff_type", json.get("staff_type").toString());
					String teacher_staff_id = json.getString("staff_type");
					String staff_id = json.getString("id");
					String tech_full_name = json.getString("name");
					String Teacher_img = json.getString("image");
					String teacher_school_logo = json.getString("school_logo");
					String tech_dob = json.getString("dob");
					String tech_email = json.getString("email");
					String Teacher_contact = json.getString("contact");
					String Teacher_loginid = json.getString("loginid");
					String tech_address = json.getString("address");
					String designationtech = json.getString("designation");
					String emp_idtech = json.getString("emp_id");
					String exp_tech = json.getString("experience");
					String salary_tech = json.getString("salary");
					String teacher_relative = json.getString("relative");
					String telef_teach = json.getString("relation");
					String techquialication = json.getString("qualification");
					String dojoftech = json.getString("doj");
					String teach_ttype = json.getString("ttype");
					String tech_result_passmark = json.getString("resultPassingMarks");
					String tech_result_startTime = json.getString("resultStarttime");
					String tech_result_endTime = json.getString("resultEndTime");
					String tech_schoolschool = json.getString("school");
					String techaddress = json.getString("school_address");
					String techcontact = json.getString("school_contact");
					String teacherschoolid = json.getString("schoolid");
					String tech_permission = json.getString("permission");
					String tech_self_attendance_permission = json.getString("self_attendance_permission");
					System.out.println("persmiv <>< splash second  "+tech_self_attendance_permission);
					SingleTon.setSelfAttendancePersmission(tech_self_attendance_permission);
					/*************************************************************************
					| Login type
					*************************************************************************/
					SingleTon.set_login_type("teacher");
					SingleTon.setTeacherSchoolId(teacherschoolid);
					SingleTon.setSchoolIdSession(teacherschoolid);
					SingleTon.setStTeacher_staff_type(teacher_staff_id);
					SingleTon.setloginid(staff_id);
					SingleTon.setloginProfileName(tech_full_name);
					SingleTon.setProfilePicture(Teacher_img);
					SingleTon.setDob(tech_dob);
					SingleTon.setStschoollogo(teacher_school_logo);

					// Permission strings are stored raw; the screens that read SingleTon interpret
					// them.
					String result_permission = json.getString("result_permission");
					String homework_permission = json.getString("homework_permission");
					String sms_from_homework = json.getString("sms_from_homework");
					String attendance_permission = json.getString("attendance_permission");
					String notification_permission = json.getString("notification_permission");
					String student_summary_permission = json.getString("student_summary_permission");
					SingleTon.setResultPermission(result_permission);
					SingleTon.setHwPermission(homework_permission);
					SingleTon.setsmsHomeworkPermission(sms_from_homework);
					SingleTon.setAttendancePermission(attendance_permission);
					SingleTon.setMsgPermission(notification_permission);
					SingleTon.setStudentSummaryPermission(student_summary_permission);
					SingleTon.setUnReadmsg(json.getString("unread_messages"));
					/*************************************************************************
					| Teacher  Info
					*************************************************************************/
					SingleTon.setTecherloginid(Teacher_loginid);
					SingleTon.setTecheremail(tech_email);
					SingleTon.setTechercontact(Teacher_contact);
					SingleTon.setTecheraddress(tech_address);
					SingleTon.setTeacherSchoolAddress(techaddress);
					SingleTon.setTeacherSchoolContact(techcontact);
					SingleTon.setpermission(tech_permission);
					SingleTon.setStTeacher_designation(designationtech);
					SingleTon.setStTeacher_emp_id(emp_idtech);
					SingleTon.setStTeacher_experience(exp_tech);
					SingleTon.setStTeacher_salary(salary_tech);
					SingleTon.setStTeacher_relative(teacher_relative);
					SingleTon.setStTeacher_relation(telef_teach);
					SingleTon.setStTeacher_qualification(techquialication);
					SingleTon.setStTeacher_doj(dojoftech);
					SingleTon.setStTeacher_ttype(teach_ttype);
					SingleTon.setStTeacher_resultpassingmarks(tech_result_passmark);
					SingleTon.setStTeacher_resultstarttime(tech_result_startTime);
					SingleTon.setStTeacher_resultendtime(tech_result_endTime);
					// Credentials and the staff id are saved here, before the class trees are
					// parsed, so a later JSONException still leaves a session that signinrunnable
					// will resend.
					SingleTon.saveshareprefrence(getApplicationContext(), "email",emailidString);
                    SingleTon.saveshareprefrence(getApplicationContext(), "password",passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(),"loginid", staff_id);
					// virtual classes data

					ArrayList<String> virtualclassnamearray = new ArrayList<String>();
					// Virtual classes fill three aligned lists, as in the other teacher branch.
					ArrayList<String> virtualclassidarray = new ArrayList<String>();
					ArrayList<String> actualclassidarray = new ArrayList<String>();

					JSONArray jsonarraymonths = json.getJSONArray("virtual_class");
					for (int x = 0; x < jsonarraymonths.length(); x++) {
						String values = jsonarraymonths.get(x).toString();
						JSONObject object = new JSONObject(values);
						virtualclassnamearray.add(object.getString("class_name").toString());
						virtualclassidarray.add(object.getString("class_id").toString());
						actualclassidarray.add(object.getString("actual_class_id").toString());
					}

					SingleTon.setVirtualClassNameArray(virtualclassnamearray);
					SingleTon.setVirtualClassIdArray(virtualclassidarray);
					SingleTon.setVirtualActualClassIdArray(actualclassidarray);

					ArrayList<String> schoolBanners = new ArrayList<String>();
					JSONArray schoolbannerarray = json.getJSONArray("schoolBanners");
					for (int i = 0; i < schoolbannerarray.length(); i++) {
						String values = schoolbannerarray.get(i).toString();
						JSONObject object = new JSONObject(values);
						schoolBanners.add(object.getString("1").toString());
					}
					// Banner parsing matches the other branches, keeping each entry's value under
					// the key "1".
					SingleTon.setSchoolBanners(schoolBanners);

					ArrayList<String> month = new ArrayList<String>();
					ArrayList<String> month_id = new ArrayList<String>();
					ArrayList<String> year = new ArrayList<String>();
					JSONArray jsonArraymonths = json.getJSONArray("month");
					for (int e = 0; e < jsonArraymonths.length(); e++) {
						String values = jsonArraymonths.get(e).toString();
						JSONObject object = new JSONObject(values);
						month.add(object.getString("monthName").toString());
						month_id.add(object.getString("month_id").toString());
						year.add(object.getString("year").toString());
					}

					SingleTon.setMonths(month);
					SingleTon.setMonthId(month_id);
					SingleTon.setYear(year);

					// staff data
					JSONArray staffArray = json.getJSONArray("staff");
					// Staff names and teacher ids are aligned by index.
					for (int k = 0; k < staffArray.length(); k++) {
						String subObj = staffArray.get(k).toString();
						JSONObject object = new JSONObject(subObj);
						String staffname = object.get("name").toString();
						String teacher_id = object.get("teacher_id").toString();
						staffName.add(staffname);
						staffId.add(teacher_id);
					}
					SingleTon.setStaffNameArray(staffName);
					SingleTon.setStaffIdArray(staffId);

					// transport fees data
					JSONArray jsonarrayfeeslotsTransportFees = json.getJSONArray("transportFeeSlots");
					// Transport fee slots keep id and name aligned by index.
					ArrayList<String> feeslotName = new ArrayList<String>();
					ArrayList<String> feeslotId = new ArrayList<String>();
					for (int j = 0; j < jsonarrayfeeslotsTransportFees.length(); j++) {
						String jsonOBJ = jsonarrayfeeslotsTransportFees.get(j).toString();
						JSONObject object = new JSONObject(jsonOBJ);
						String feesId1 = object.get("transportFeeSlotId").toString();
						String feesName1 = object.get("transportFeeSlotName").toString();
						feeslotId.add(feesId1);
						feeslotName.add(feesName1);
					}
					SingleTon.setTeacherTransportSlotIDArray(feeslotId);
					SingleTon.setTeacherTransportSlotNameArray(feeslotName);
					// fees data
					JSONArray jsonarrayfeeSlots = json.getJSONArray("feeSlots");
					// Regular fee slots fill three aligned lists.
					ArrayList<String> FeeSlotName = new ArrayList<String>();
					ArrayList<String> FeeSlotId = new ArrayList<String>();
					ArrayList<String> slotId = new ArrayList<String>();
					for (int j = 0; j < jsonarrayfeeSlots.length(); j++) {
						String obj = jsonarrayfeeSlots.get(j).toString();
						JSONObject object = new JSONObject(obj);
						String feesId = object.get("feeSlotId").toString();
						String slotid = object.get("slotId").toString();
						String feesName = object.get("slotName").toString();
						FeeSlotName.add(feesName);
						FeeSlotId.add(feesId);
						slotId.add(slotid);
					}
					SingleTon.setTeacherFeeSlotNameArray(FeeSlotName);
					SingleTon.setTeacherFeeSlotIdArray(FeeSlotId);
					SingleTon.setTeacherSlotIdArray(slotId);
					// teachers class
					JSONArray teacherclassArray = json.getJSONArray("class");

					// Teaching class tree keyed like the other branches, e.g. subjects of class
					// "5" section "B" under "5B".
					ArrayList<String> classid = new ArrayList<String>();
					ArrayList<String> classname = new ArrayList<String>();

					MultiMap multiMap_Subname_teacher = new MultiValueMap();// Subjectname
					MultiMap multiMap_Subid_teacher = new MultiValueMap();// SubjectId
					MultiMap multiMap_section_name = new MultiValueMap();// section
					MultiMap multiMap_section_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassArray.length(); k++) {

						String jsonobj = teacherclassArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classname.add(class_name);
						classid.add(class_id);

						// section
						JSONArray Sessionmarray = object
								.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l)
									.toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname")
									.toString();
							String section_id = object1.get("Sectionid")
									.toString();
							multiMap_section_name.put("" + class_name,
									"" + section_name);
							multiMap_section_id.put("" + class_name, ""
									+ section_id);

							// Subjects
							JSONArray Subjects = object1
									.getJSONArray("Subjects");

							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(
										Subjectobj);
								String subObj_name = object2.get(
										"Subjectname").toString();
								String subObj_id = object2.get("Subjectid")
										.toString();

								multiMap_Subname_teacher.put("" + class_name
										+ section_name, "" + subObj_name); // subjectname
								multiMap_Subid_teacher.put(
										"" + class_name + section_name, ""
												+ subObj_id); // subjectId
							}
						}
					}
					// teachers class fee
					JSONArray teacherclassfeeArray = json.getJSONArray("classFee");

					// The fee tree keys names by class name and ids by class id, e.g. section ids
					// of class id "12" under "12" and subject ids under "12" plus the section id.
					ArrayList<String> classidfee = new ArrayList<String>();
					ArrayList<String> classnamefee = new ArrayList<String>();

					MultiMap multiMap_Subnamefee_teacher = new MultiValueMap();// Subjectname
					MultiMap multiMap_Subidfee_teacher = new MultiValueMap();// SubjectId
					MultiMap multiMap_sectionfee_name = new MultiValueMap();// section
					MultiMap multiMap_sectionfee_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassfeeArray.length(); k++) {

						String jsonobj = teacherclassfeeArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classnamefee.add(class_name);
						classidfee.add(class_id);

						// section
						JSONArray Sessionmarray = object
								.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l)
									.toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname")
									.toString();
							String section_id = object1.get("Sectionid")
									.toString();
							multiMap_sectionfee_name.put("" + class_name,
									"" + section_name);
							multiMap_sectionfee_id.put("" + class_id, ""
									+ section_id);

							// Subjects
							JSONArray Subjects = object1
									.getJSONArray("Subjects");

							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(
										Subjectobj);
								String subObj_name = object2.get(
										"Subjectname").toString();
								String subObj_id = object2.get("Subjectid")
										.toString();

								multiMap_Subnamefee_teacher.put("" + class_name
										+ section_name, "" + subObj_name); // subjectname
								multiMap_Subidfee_teacher.put(
										"" + class_id + section_id, ""
												+ subObj_id); // subjectId
							}
						}
					}

					// Pending fees
					JSONArray teacherclassPendingfeeArray = json.getJSONArray("classSectionPendFee");

					// Pending-fee tree: section names by class name, section ids by class id, no
					// subjects.
					ArrayList<String> classidPendingfee = new ArrayList<String>();
					ArrayList<String> classnamePendingfee = new ArrayList<String>();

					MultiMap multiMap_PendingFeesection_name = new MultiValueMap();// section
					MultiMap multiMap_PendingFeesection_id = new MultiValueMap();// sectionid

					for (int k = 0; k < teacherclassPendingfeeArray.length(); k++) {

						String jsonobj = teacherclassPendingfeeArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						classnamePendingfee.add(class_name);
						classidPendingfee.add(class_id);

						// section
						JSONArray Sessionmarray = object.getJSONArray("Sections");

						for (int l = 0; l < Sessionmarray.length(); l++) {
							String seesionobj = Sessionmarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_PendingFeesection_name.put("" + class_name, "" + section_name);
							multiMap_PendingFeesection_id.put("" + class_id, "" + section_id);
						}
					}
					SingleTon.setTeacherPendingFeeClassNameArray(classnamePendingfee);
					SingleTon.setTeacherPendingFeeIdArray(classidPendingfee);
					System.out.println("multiMap_section_name==>"+multiMap_PendingFeesection_name);
					System.out.println("multiMap_section_id ==>"+multiMap_PendingFeesection_id);
					SingleTon.setPendingFeeSectionNameMultiMap(multiMap_PendingFeesection_name);
					SingleTon.setPendingFeeSectionIdMultiMap(multiMap_PendingFeesection_id);



					// allocated classes
					JSONArray allocatedClassArray = json.getJSONArray("allocatedClass");
					// Allocated classes keyed by class name and by class name plus section name.
					ArrayList<String> assignedclass = new ArrayList<String>();
					ArrayList<String> assignedclassid = new ArrayList<String>();
					MultiMap multiMap_Sub_Assign_name = new MultiValueMap();// Subjectname
					MultiMap multiMap_Sub_Assign_id = new MultiValueMap();// SubjectId
					MultiMap multiMap_section_Assign_name = new MultiValueMap();// section
					MultiMap multiMap_section_Assign_id = new MultiValueMap();// sectionid
					for (int k = 0; k < allocatedClassArray.length(); k++) {
						String jsonobj = allocatedClassArray.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						assignedclass.add(class_name);
						assignedclassid.add(class_id);
						JSONArray sectionarray = object.getJSONArray("Sections");
						for (int l = 0; l < sectionarray.length(); l++) {
							String seesionobj = sectionarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_section_Assign_name.put("" + class_name, "" + section_name);
							multiMap_section_Assign_id.put("" + class_name, "" + section_id);
							// Subjects
							JSONArray Subjects = object1.getJSONArray("Subjects");
							for (int m = 0; m < Subjects.length(); m++) {
								String Subjectobj = Subjects.get(m).toString();
								JSONObject object2 = new JSONObject(Subjectobj);
								String subObj_name = object2.get("Subjectname").toString();
								String subObj_id = object2.get("Subjectid").toString();
								multiMap_Sub_Assign_name.put("" + class_name+section_name,"" + subObj_name);
								multiMap_Sub_Assign_id.put("" + class_name+section_name,"" + subObj_id);
							}
						}
					}

					//student summary classes
					JSONArray studentSummaryClasses=json.getJSONArray("studentSummaryClasses");
					// Summary class lists are local here, unlike the other teacher branch where
					// they are created at its start.
					ArrayList<String> studentSummaryClassArray=new ArrayList<>();
					ArrayList<String> studentSummaryClassIdArray=new ArrayList<>();
					MultiMap multiMap_section_Summary_name = new MultiValueMap();// section
					MultiMap multiMap_section_Summary_id = new MultiValueMap();// sectionid
					for (int k = 0; k < studentSummaryClasses.length(); k++) {
						String jsonobj = studentSummaryClasses.get(k).toString();
						JSONObject object = new JSONObject(jsonobj);
						String class_name = object.get("classname").toString();
						String class_id = object.get("classid").toString();
						studentSummaryClassArray.add(class_name);
						studentSummaryClassIdArray.add(class_id);
						JSONArray sectionarray = object.getJSONArray("Sections");
						for (int l = 0; l < sectionarray.length(); l++) {
							String seesionobj = sectionarray.get(l).toString();
							JSONObject object1 = new JSONObject(seesionobj);
							String section_name = object1.get("Sectionname").toString();
							String section_id = object1.get("Sectionid").toString();
							multiMap_section_Summary_name.put("" + class_name, "" + section_name);
							multiMap_section_Summary_id.put("" + class_name, "" + section_id);
						}
					}
					SingleTon.setStudentSummaryClassArray(studentSummaryClassArray);
					SingleTon.setstudent_summaryClassidArray(studentSummaryClassIdArray);
					SingleTon.setStudentSummaryNameMultiMap(multiMap_section_Summary_name);
					SingleTon.setStudentSummaryIdMultiMap(multiMap_section_Summary_id);

					// working days
					ArrayList<String> teacherworkingdays = new ArrayList<>();
					// Working dates are parsed last and handed over with the other teacher sets
					// below.
					JSONArray jsonArray_listofTimetable = json.getJSONArray("workingDates");
					for (int j = 0; j < jsonArray_listofTimetable.length(); j++) {
						teacherworkingdays.add(jsonArray_listofTimetable.get(j).toString());
					}
					// All tree results are handed over after parsing finishes, so a JSONException
					// midway leaves the holders with only the values set earlier.
					SingleTon.setAssignedClassArray(assignedclass);
					SingleTon.setAssignedClassidArray(assignedclassid);
					SingleTon.setAssignedSectionNameMultiMap(multiMap_section_Assign_name);
					SingleTon.setAssignedSectionIdMultiMap(multiMap_section_Assign_id);
					SingleTon.setAssignedSubjectNameMultiMap(multiMap_Sub_Assign_name);
					SingleTon.setAssignedSubjectIdMultiMap(multiMap_Sub_Assign_id);

					SingleTon.setTeacherArray(classname);
					SingleTon.setTeacherclassidArray(classid);
					SingleTon.setworkingdates(teacherworkingdays);
					SingleTon.setTeacherSectionNameMultiMap(multiMap_section_name);
					SingleTon.setTeacherSectionIdMultiMap(multiMap_section_id);
					SingleTon.setTeacherSubjectNameMultiMap(multiMap_Subname_teacher);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap_Subid_teacher);
					SingleTon.setTeacherClassFeeNameArray(classnamefee);
					SingleTon.setTeacherClassFeeIdArray(classidfee);
					System.out.println("multiMap_section_name==> 22"+multiMap_sectionfee_name);
					System.out.println("multiMap_section_id ==>222"+ multiMap_sectionfee_id);
					SingleTon.setClassFeeSectionNameMultiMap(multiMap_sectionfee_name);
					SingleTon.setClassFeeSectionIdMultiMap(multiMap_sectionfee_id);
					SingleTon.setTeacherSubjectFeeNameMultiMap(multiMap_Subnamefee_teacher);
					SingleTon.setTeacherSubjectFeeIdMultiMap(multiMap_Subidfee_teacher);
					SingleTon.setTecherschoolname(tech_schoolschool);

					JSONArray jsonArray25 = json.getJSONArray("papers");
					// mResult receives marks then passing marks for each paper, 2n entries for n
					// papers.
					for (int i = 0; i <= jsonArray25.length() - 1; i++) {
						String from2 = jsonArray25.get(i).toString();
						JSONObject c2 = new JSONObject(from2);
						String paper_id = c2.get("paper_id").toString();
						String paper_name = c2.get("name").toString();
						String paper_marks = c2.get("marks").toString();
						String paper_passingmarks = c2.get("passing_marks").toString();
						mPaperid.add(paper_id);
						mPaperName.add(paper_name);
						mResult.add(paper_marks);
						mResult.add(paper_passingmarks);
					}
					Intent intent = new Intent(SplashActivity.this,TechersActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				// A failed login only shows the server message; the saved session in preferences
				// is left untouched.
				Toast.makeText(SplashActivity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
			}
			// Runs after every parsed answer, success or failure, so the password never stays in
			// the field.
			edittext_password.setText("");
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse error shows the generic login error and also clears the password field.
			Toastmessage.toastMessage(getApplicationContext(),getString(R.string.LoginError));
			edittext_password.setText("");
		}
	}

	/**
	 * Non-cancelable confirmation dialog; OK sends the fixed demo credentials as a regular sign-in
	 * with empty type and "0".
	 */
	protected void ShowDemoModuleAlertDialog() {
		final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.setContentView(R.layout.dialog_trydemomodule);
		dialog.setCancelable(false);
		Button button_Ok1 = (Button) dialog.findViewById(R.id.button_Ok1);
		dialog.setTitle(getResources().getString(R.string.alertmsg));
		button_Ok1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Offline, the dialog stays open and an alert is shown, so the user can retry with
				// the same dialog.
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					dialog.dismiss();
					// The fields are set to the same pair sent in the request, keeping them
					// consistent with it if the answer is later persisted.
					emailidString = "DEMO_USERNAME";
					passwordString = "DEMO_PASSWORD";
					new HitJsonWebService(SplashActivity.this,getString(R.string.tag_signinfromslash),"DEMO_USERNAME","DEMO_PASSWORD","android",st_deviceId,"","0").execute();
				} else {
					new NoHomeWorkDialog(SplashActivity.this.getApplicationContext(), getString(R.string.Alert), getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
                }
			}
		});
		dialog.show();
	}

	/**
	 * Shows a fixed teacher-module message in the registration layout; OK only dismisses.
	 */
	protected void TeacherModuleAlertDialog() {
		final Dialog dialog = new Dialog(SplashActivity.this);
		// requestFeature must be called before setContentView, otherwise the window throws an
		// AndroidRuntimeException.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_registration);
		dialog.setCancelable(false);
		dialog.setTitle(getString(R.string.Registrationsuccessful));
		TextView textView = (TextView) dialog.findViewById(R.id.messesge);
		textView.setText(getResources().getString(R.string.teachermoduledemoalert));
		Button button_Ok1 = (Button) dialog.findViewById(R.id.button_Ok1);

		button_Ok1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Validates the optional email and phone from the demo dialog, picks the first Google account
	 * on the device, and sends a demo sign-in with location when GPSTracker can supply one;
	 * invalid input keeps the dialog open with an error on the field.
	 */
	private void getTemoDemoDetails(final EditText emailid, EditText phoneno, final Dialog dialog, final String demotype) {
		String str_email = emailid.getText().toString();
		String str_phone = phoneno.getText().toString();
		String gmail = "";
		AccountManager am = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
		// Only accounts visible to this app are returned; gmail stays empty when none has type
		// com.google, and the loop stops at the first match.
		Account[] accounts = am.getAccounts();
		for (Account ac : accounts) {
			if (ac.type.equalsIgnoreCase("com.google")) {
				gmail = ac.name;
				break;
			}
		}
		boolean emailvalidate = true, phonevalidate = true;
		// The email may be left empty; only a non-empty value must match Patterns.EMAIL_ADDRESS.
		if (!str_email.equals("") && !Patterns.EMAIL_ADDRESS.matcher(str_email).matches()) {
			emailvalidate = false;
			emailid.requestFocus();
			emailid.setError(getResources().getString(R.string.error_valid_email));
		}
		// check phone number length
		if (!str_phone.equals("")) {
			// The phone is optional too; a non-empty one must be 6 to 13 characters, e.g. "12345"
			// fails and "9876543210" passes. Only the length is checked.
			if (str_phone.length() < 6 || str_phone.length() > 13) {
				phonevalidate = false;
				phoneno.requestFocus();
				phoneno.setError(getResources().getString(R.string.error_valid_phone));
			}
		}
		// A new tracker is created on every submit, so each request uses a fresh location check.
		gps = new GPSTracker(SplashActivity.this);
		if (gps.canGetLocation()) {
			// Coordinates are turned into strings by concatenation; without a location the same
			// request is sent with two empty strings instead.
			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			if (emailvalidate && phonevalidate) {
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					// The dialog is dismissed only when both fields are valid and a connection
					// exists, just before the request is sent.
					dialog.dismiss();
					new HitJsonWebService(SplashActivity.this,getString(R.string.tag_demosignin),st_deviceId,str_email,gmail,str_phone,demotype,latitude+"",longitude+"").execute();
				} else {
					new NoHomeWorkDialog(getApplicationContext(), getString(R.string.Alert), getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
				}
			}
		} else {
			if (emailvalidate && phonevalidate) {
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					dialog.dismiss();
					new HitJsonWebService(SplashActivity.this,getString(R.string.tag_demosignin),st_deviceId,str_email,gmail,str_phone,demotype,"","").execute();
				} else {
					new NoHomeWorkDialog(getApplicationContext(), getString(R.string.Alert), getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
				}
			}
		}

	}
	/**
	 * Both OK and Skip run the same validation and request with whatever was typed, so Skip still
	 * sends entered values; the dialog can be cancelled with back.
	 */
	private void EnterDetailAlertDialog(final String demotype) {
		final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_demo_details);
		dialog.setCancelable(true);
		final EditText emailid = (EditText) dialog.findViewById(R.id.emailid);
		final EditText phoneno = (EditText) dialog.findViewById(R.id.phoneno);
		final Button button_Ok1 = (Button) dialog.findViewById(R.id.button_Ok1);
		final Button button_skip = (Button) dialog.findViewById(R.id.button_skip);
		final DatePicker date_picker = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
		button_Ok1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// demousertype must be set before the request because the demo answer handler
				// reads it to choose the login type.
				demousertype = demotype;
				getTemoDemoDetails(emailid, phoneno, dialog, demotype);
			}
		});

		button_skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				demousertype = demotype;
				getTemoDemoDetails(emailid, phoneno, dialog, demotype);
			}
		});
		dialog.show();
	}

	/**
	 * On type "1" it marks the session as demo in preferences and immediately signs in with the
	 * username and password the server returned; any other type shows the session-expired dialog,
	 * and a parse error is only printed.
	 */
	public void getJsonPostResponseDemologin(String response) {
		System.out.println("Demo Login-->");
		try {
			JSONObject json = new JSONObject(response);
			if (json.get("type").equals("1")) {
				SingleTon.saveshareprefrence(SplashActivity.this, "demo_flag", "1");
				String type = "";
				// E.g. demo type "A" or "a" gives schoolgroupadmin; anything else sends an empty
				// type.
				if (demousertype.equalsIgnoreCase("a")) {
					type = "schoolgroupadmin";
				}
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					emailidString = json.get("username").toString();
					passwordString = json.get("password").toString();
					// Uses the same argument order as signinrunnable but with the typed-login tag;
					// demo_flag is read back right after being set to "1", so the request carries
					// "1".
					new HitJsonWebService(SplashActivity.this, getString(R.string.tag_signinfromslash), emailidString, passwordString, st_deviceId, type, SingleTon.getshareprefrence(getApplicationContext(), "demo_flag")).execute();
				} else {
					Toastmessage.toastMessage(getApplicationContext(), getString(R.string.nointernetconnection));
				}
			} else {
				SessionexpireDialog();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    /**
     * Reuses the registration layout with the session-expired text; the dialog is non-cancelable
     * and OK only dismisses it.
     */
    private void SessionexpireDialog() {
    	final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.dialog_registration);
		dialog.setCancelable(false);
		TextView textView = (TextView) dialog.findViewById(R.id.messesge);
		textView.setText(getResources().getString(R.string.sessionexpiremessage));
		Button button_Ok1 = (Button) dialog.findViewById(R.id.button_Ok1);

		button_Ok1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss(); 
			}
		});
		dialog.show();
	}

	/**
	 * Builds a new dialog each call and rebinds the five fields, replacing the previous
	 * references; Register reads them and hands validation to RegiterTeacheraccount.
	 */
	private void showteacherregisterdialog() {
		teacherregisterdilog = new Dialog(SplashActivity.this);
		teacherregisterdilog.setContentView(R.layout.activity_demoaccount);
		teacherregisterdilog.setCancelable(false);
		teacherregisterdilog.setTitle(getResources().getString(R.string.enterdetails));

		edittext_fname = (EditText) teacherregisterdilog.findViewById(R.id.editText_register_fname);
		edittext_lname = (EditText) teacherregisterdilog.findViewById(R.id.editText_register_lname);
		edittext_schoolid = (EditText) teacherregisterdilog.findViewById(R.id.editText_register_schoolid);
		edittext_contact = (EditText) teacherregisterdilog.findViewById(R.id.editText_register_contact);
		edittext_email = (EditText) teacherregisterdilog.findViewById(R.id.editText_register_email);
		Button button = (Button) teacherregisterdilog.findViewById(R.id.button_register_register);
		Button cancelbtn = (Button) teacherregisterdilog.findViewById(R.id.button_register_cancel);
		cancelbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel only dismisses; the field references keep pointing at this dialog's views
				// until the next call.
				teacherregisterdilog.dismiss();
			}
		});
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String fname=edittext_fname.getText().toString();
				String lname=edittext_lname.getText().toString();
				String schoolid=edittext_schoolid.getText().toString();
				String contact=edittext_contact.getText().toString();
				String email=edittext_email.getText().toString();
				RegiterTeacheraccount(fname,lname,schoolid,email,contact,teacherregisterdilog);
			}
		});
		teacherregisterdilog.show();
	}

	/**
	 * Checks fields in order first name, last name, school id, contact, email, stopping at the
	 * first empty one with focus and an error; the email must contain "@" and "." and then match
	 * Patterns.EMAIL_ADDRESS. Offline, only an alert is shown.
	 */
	private void RegiterTeacheraccount(String fname, String lname, String schoolid, String email, String contact,Dialog teacherregisterdilog) {
		if (InternetConnection.checkinternetconnection(getApplicationContext())) {
			if (!fname.equals("")) {
				if (!lname.equals("")) {
					if (!schoolid.equals("")) {
						if (!contact.equals("")) {
							// E.g. "name@host" fails here for lacking a dot, before the stricter
							// pattern check below.
							if (!email.equals("") && email.contains("@") && email.contains(".")) {
								if (isValidEmail(email)) {
									new HitJsonWebService(SplashActivity.this, getString(R.string.tag_registerTeacherAccount), fname, lname, schoolid, email, contact,1).execute();
								} else {
									// The invalid-email error is set without requestFocus, unlike
									// the other fields.
									edittext_email.setError(getString(R.string.entervalidemailid));
								}
							} else {
								edittext_email.requestFocus();
								edittext_email.setError(getString(R.string.error_email));
							}
						} else {
							edittext_contact.requestFocus();
							edittext_contact.setError(getString(R.string.error_contact));
						}
					} else {
						edittext_schoolid.requestFocus();
						edittext_schoolid.setError(getString(R.string.PleaseenterschoolIDnamenew));
					}
				} else {
					edittext_lname.requestFocus();
					edittext_lname.setError(getString(R.string.Pleaseenterlastnamenew));
				}
			} else {
				edittext_fname.requestFocus();
				edittext_fname.setError(getString(R.string.Pleaseenterfirstnamenew));
			}
		} else {
			new NoHomeWorkDialog(getApplicationContext(), getString(R.string.Alert), getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
		}


	}

	/**
	 * Null returns false; otherwise the whole string must match Patterns.EMAIL_ADDRESS, not just
	 * contain an address.
	 */
	private boolean isValidEmail(String email) {
		if (email == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
	}

	/**
	 * On type "1" it dismisses the registration dialog, resets demo_flag to "0" and signs in at
	 * once with the loginid and password from the answer and an empty type; otherwise it toasts
	 * msg. teacherregisterdilog must still reference the dialog that sent the request.
	 */
	public void getJsonresponseTeacherAccount(String response) {
		System.out.println("result register");
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("type").toString().equals("1")) {
				teacherregisterdilog.dismiss();
				SingleTon.saveshareprefrence(SplashActivity.this, "demo_flag", "0");
				if (InternetConnection.checkinternetconnection(getApplicationContext())) {
					emailidString = json.getString("loginid");
					passwordString = json.getString("password");
					new HitJsonWebService(SplashActivity.this, getString(R.string.tag_signinfromslash), emailidString, passwordString, st_deviceId, "", SingleTon.getshareprefrence(getApplicationContext(), "demo_flag")).execute();
				} else {
					Toastmessage.toastMessage(getApplicationContext(), getString(R.string.nointernetconnection));
				}
			} else {
				Toastmessage.toastMessage(getApplicationContext(), json.getString("msg").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Compares server and installed versions: e.g. server "42" against installed 40 shows the
	 * update prompt, forced when force_download is "1", optional otherwise; an equal or lower
	 * version does nothing. A non-numeric version makes parseInt throw, which the generic catch
	 * absorbs, so no dialog appears.
	 */
	public void getJsonVersionCodeResponse(String response) {
		Log.e(" response====>", response);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("type").toString().equals("1")) {
				WebVersionCode = json.getString("version");
				ForceDownload = json.getString("force_download");
				// The installed version is read only now, right before the comparison, so
				// ProjectCurrentversionCode is current when compared.
				readInstalledVersionCode();
				if (Integer.parseInt(WebVersionCode) > ProjectCurrentversionCode) {
					if (ForceDownload.equals("1")) {
						// Removing the callback keeps the automatic sign-in from running behind
						// the forced dialog; if it has already run, this call has no effect.
						handler.removeCallbacks(signinrunnable);
						ShowVersionCodeAlertDialog();
					} else {
						ShowVersionCodeNorDownloadReqDialog();
					}
				}
			} else {
				// A non-"1" type only toasts the server message; the scheduled sign-in still runs.
				Toastmessage.toastMessage(getApplicationContext(), json.getString("msg").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * If the package lookup fails, ProjectCurrentversionCode keeps its previous value, 0 at first,
	 * and the comparison proceeds with it.
	 */
	private void readInstalledVersionCode() {
		try {
			ProjectCurrentversionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Optional update: the cancel button is made visible and dismisses, while OK opens the store
	 * listing through a view intent without dismissing.
	 */
	private void ShowVersionCodeNorDownloadReqDialog() {
		final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.setContentView(R.layout.dialog_checkversioncode);
		dialog.setCancelable(false);
		Button button_Ok2 = (Button) dialog.findViewById(R.id.button_Ok2);
		Button button_cancel2 = (Button) dialog.findViewById(R.id.button_cancel2);
		TextView version_code_title = (TextView) dialog.findViewById(R.id.string_date_picker);
		// The title text is set only in this optional dialog; the forced one keeps the layout's
		// own text.
		version_code_title.setText("New update is available");
		button_cancel2.setVisibility(View.VISIBLE);
		dialog.setTitle(getResources().getString(R.string.alertmsg));
		button_Ok2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				String url = "https://play.google.com/store/apps/details?id=com.valralix";
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		button_cancel2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Forced update: no cancel button is wired and the dialog is non-cancelable, so OK, which
	 * opens the store listing, is the only action and the dialog stays after returning.
	 */
	protected void ShowVersionCodeAlertDialog() {
		final Dialog dialog = new Dialog(SplashActivity.this);
		dialog.setContentView(R.layout.dialog_checkversioncode);
		dialog.setCancelable(false);
		Button button_Ok2 = (Button) dialog.findViewById(R.id.button_Ok2);
		dialog.setTitle(getResources().getString(R.string.alertmsg));
		button_Ok2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				String url = "https://play.google.com/store/apps/details?id=com.valralix";
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		dialog.show();
	}

}
