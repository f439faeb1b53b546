/*
 * Uploads form data, optionally with one attached file, to the school server as a multipart POST
 * and hands the server's reply back to the screen that started it. Each constructor takes one
 * caller screen, records its context and tag, and picks the endpoint URL. onPreExecute shows a
 * progress dialog, doInBackground uses the tag to choose one upload method and spreads the string
 * parameters into its parts, and that method stores the trimmed response body in st_result.
 * onPostExecute then routes st_result to the caller's response method chosen by the same tag, so
 * the tag must match the constructor that was used.
 */
package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.valralix.CropActivity;
import com.valralix.MessageReplyActivty;
import com.valralix.R;
import com.valralix.parents.GuardianDetailsFragment;
import com.valralix.parents.PostmessageFragment;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.teacher.EditPreviousHomeworkFragment;
import com.valralix.teacher.PRMFragment;
import com.valralix.teacher.PosthomeworkFragment;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HitjsonPostfiledata extends AsyncTask<String, Void, String> {

	/**
	 * Response body shared between the background upload and onPostExecute; it stays null when the
	 * request throws or the response has no entity, and that null is what the caller then
	 * receives.
	 */
	String st_result;
	ProgressDialog dialog;
	Context context;
	/**
	 * tag selects both the upload method in doInBackground and the callback in onPostExecute; url
	 * is fixed by the constructor before the task runs.
	 */
	String tag,url;
	/**
	 * Each constructor sets just one of these caller fields and the rest stay null, so
	 * onPostExecute works only when the tag leads to the field that was set.
	 */
	PostmessageFragment postmessageFragment2;
	PostmessageadminFragment postmessageadminFragment;
	GuardianDetailsFragment guardianDetailsFragment;
	com.valralix.teacher.PostmessageFragment postmessageFragment;
	PosthomeworkFragment posthomeworkFragment;
	MessageReplyActivty messageReplyActivty;
	CropActivity cropActivity;
	PRMFragment prMfragment;
	EditPreviousHomeworkFragment editPreviousHomeworkFragment;
	/**
	 * Every constructor keeps the caller's activity as context for strings, resources and the
	 * dialog; for a fragment, getActivity() must be non-null, so the task has to be built while
	 * the fragment is attached.
	 */
	public HitjsonPostfiledata(PRMFragment prMfragment, String tag) {
		this.context=prMfragment.getActivity();
		this.prMfragment = prMfragment;
		this.tag=tag;
		url=SingleTon.HttpLink()+"/school-visitors.php";
	}

	public HitjsonPostfiledata(PostmessageFragment postmessageFragment2,
			String tag) {

		context=postmessageFragment2.getActivity();
		this.tag=tag;
		this.postmessageFragment2 = postmessageFragment2;
		// Four constructors point to this same notice script.
		url=SingleTon.HttpLink()+"/sendNotice.php";

	}
	public HitjsonPostfiledata(com.valralix.teacher.PostmessageFragment postmessageFragment, String tag) {
		context=postmessageFragment.getActivity();
		this.tag=tag;
		this.postmessageFragment = postmessageFragment;
		url=SingleTon.HttpLink()+"/sendNotice.php";
	}
	public HitjsonPostfiledata(PosthomeworkFragment posthomeworkFragment,String tag) {
		context=posthomeworkFragment.getActivity();
		this.tag=tag;
		this.posthomeworkFragment = posthomeworkFragment;
		url=SingleTon.HttpLink()+"/postHomeWork.php";
	}

	public HitjsonPostfiledata(MessageReplyActivty messageReplyActivty, String tag) {
		this.context=messageReplyActivty;
		this.tag=tag;
		this.messageReplyActivty=messageReplyActivty;
		url=SingleTon.HttpLink()+"/sendNotice.php";

	}
	public HitjsonPostfiledata(EditPreviousHomeworkFragment editPreviousHomeworkFragment,String tag) {

		context=editPreviousHomeworkFragment.getActivity();
		this.tag=tag;
		this.editPreviousHomeworkFragment = editPreviousHomeworkFragment;
		url=SingleTon.HttpLink()+"/teacher_homework.php";

	}

	/**
	 * The endpoint depends on the tag: the school logo and student photo tags get their own
	 * scripts, and any other tag, including tag_change_profilePhoto, which onPostExecute also
	 * routes to this activity, posts to the bare base link.
	 */
	public HitjsonPostfiledata(CropActivity cropActivity, String tag) {
		this.context=cropActivity;
		this.tag=tag;
		this.cropActivity=cropActivity;
		if(tag.equals(cropActivity.getString(R.string.tag_change_schoolprofilePhoto))){
			System.out.println("dsfddfg <>1");
			url=SingleTon.HttpLink()+"/updateSchoolLogo.php";
		}else if(tag.equals((context.getString(R.string.tag_change_studentprofilePhoto)))){
			System.out.println("dsfddfg <>2");
			url=SingleTon.HttpLink()+"/studentProfilePic.php";
		} else {
			System.out.println("dsfddfg <>3");
			url=SingleTon.HttpLink();

		}
	}

	public HitjsonPostfiledata(PostmessageadminFragment postmessageadminFragment,String tag) {

		context=postmessageadminFragment.getActivity();
		this.tag=tag;
		this.postmessageadminFragment = postmessageadminFragment;
		url=SingleTon.HttpLink()+"/sendNotice.php";

	}
	public HitjsonPostfiledata(GuardianDetailsFragment guardianDetailsFragment,String tag){
		context=guardianDetailsFragment.getActivity();
		this.tag=tag;
		this.guardianDetailsFragment=guardianDetailsFragment;
		url=SingleTon.HttpLink()+"/student-pickup.php";
	}

	/**
	 * Runs on the UI thread before the upload; the dialog is non-cancelable, so the default back
	 * handling and outside touches do not close it, and the key listener below takes over the back
	 * key.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.show();
		// Back closes only the dialog: the upload keeps running and onPostExecute still delivers
		// the result. Returning true consumes the key so nothing else handles that back press.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {                   
			
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					arg0.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Runs off the UI thread. The tag picks the upload method, and params must hold at least as
	 * many values as that method reads, in its parameter order: 13 for homework, 7 for either
	 * photo, 10 for pickup, 12 for edited homework, 3 for the logo, 14 for visitors and 12 for
	 * everything else; fewer makes the indexing throw.
	 */
	@Override
	protected String doInBackground(String... params) {
		if (tag.equals(context.getString(R.string.tag_teacher_posthomework))) {
			// Homework values in order: school id, user id, user type, text, file name, file path,
			// media kind, class, section, subject, date, sms, sms type.
			uploadFilehomework(params[0],params[1],params[2],params[3],params[4],params[5],params[6],params[7],params[8],params[9],params[10],params[11],params[12]);
		} 
		else if(tag.equals(context.getString(R.string.tag_change_profilePhoto)))
		{
			// Both photo tags read seven values, but the student one goes to a method that sends
			// different part names.
			uploadProfilephoto(params[0],params[1],params[2],params[3],params[4],params[5],params[6]);
		}else if(tag.equals(context.getString(R.string.tag_change_studentprofilePhoto))){
			uploadStudentProfilephoto(params[0],params[1],params[2],params[3],params[4],params[5],params[6]);
		}else if(tag.equals(context.getString(R.string.tag_guardian))){
			addPickUpDetails(params[0],params[1],params[2],params[3],params[4],params[5],params[6],params[7],params[8],params[9]);
		}else if(tag.equals(context.getString(R.string.tag_teacher_postEditPreviousHomework))){
			uploadEditPreviousHomework(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11]);
		}else if(tag.equals(context.getString(R.string.tag_change_schoolprofilePhoto))) {
			// The logo takes only three values: type, school id and file path.
			uploadLogo(params[0], params[1], params[2]);
		}else if (tag.equals(context.getString(R.string.tag_upload_prm))){
			uploadPRM(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9]
					, params[10], params[11], params[12],params[13]);
		}
		else {
			// Any tag not matched above, including the notice tags that onPostExecute routes to
			// the message screens, falls through to the general notice upload.
			uploadFile(params[0], params[1], params[2], params[3], params[4],
					params[5], params[6], params[7], params[8], params[9], params[10],
					params[11]);
		}
		// The return value is unused; results travel through st_result instead, and onPostExecute
		// ignores its argument.
		return null;
	}

	/**
	 * Sends a visitor record with an optional attachment; filepath must be non-null, since a null
	 * makes the equals call throw, the catch swallows it and st_result stays null.
	 */
	private void uploadPRM(String schoolid, String name, String contact, String address,String email, String meet, String user_id, String classid, String groupid, String timein, String purpose, String staffId, String filepath, String filename) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// An empty path still sends a file part, as an empty string, so the server receives
			// the same set of parts with or without an attachment.
			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
			} else {
				reqEntity.addPart("file", new StringBody(""));
			}
			// The action part is filled from the filename argument, the fourteenth value.
			reqEntity.addPart("action", new StringBody(filename));
			reqEntity.addPart("schoolid", new StringBody(schoolid));
			reqEntity.addPart("name", new StringBody(name));
			reqEntity.addPart("contact", new StringBody(contact));
			reqEntity.addPart("address", new StringBody(address));
			reqEntity.addPart("email",new StringBody(email));
			reqEntity.addPart("meet", new StringBody(meet));
			reqEntity.addPart("user_id", new StringBody(user_id));
			reqEntity.addPart("class_id",new StringBody(classid));
			reqEntity.addPart("group_id", new StringBody(groupid));
			reqEntity.addPart("time_in", new StringBody(timein));
			reqEntity.addPart("purpose", new StringBody(purpose));
			reqEntity.addPart("staff_id", new StringBody(staffId));

			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);

			HttpEntity resEntity = response.getEntity();
			// The dialog closes once the response arrives, before its body is read.
			dialog.dismiss();
			if (resEntity != null) {

				// Trimming drops surrounding whitespace before the reply is stored for
				// onPostExecute.
				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a school logo; all parts, including type and schoolId, are added only when filepath is
	 * non-empty.
	 */
	private void uploadLogo(String type, String schoolid, String filepath){

		Log.v("TAG", "postURL: " + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("file", new StringBody(filepath));
				reqEntity.addPart("type", new StringBody(type));
				reqEntity.addPart("schoolId", new StringBody(schoolid));
			} else {
				Toast.makeText(context, "Some Thing Went Wrong", Toast.LENGTH_LONG).show();
			}

			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends an edit of an existing homework identified by hwid; the school id comes from the
	 * session in SingleTon rather than from params, and the tag parameter, which shadows the
	 * field, is only printed.
	 */
	private void uploadEditPreviousHomework(String hwid,String type, String homework, String teacherid, String filename, String filepath,String method, String tag, String classid, String sectionid, String subjectid, String date) {

		Log.v("TAG", "postURL: " + url);
		System.out.println("hw id "+hwid+"hw type "+type+"hw"+homework+"tId "+teacherid+ "fname "+filename+"fpath "+filepath +"tag "+tag);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
				// A type part is added here only for image, voice or docs; the type argument
				// itself is also added again further down.
				if(type.equals("image")){
					reqEntity.addPart("type", new StringBody("image"));
				}
				else if(type.equals("voice")){
					reqEntity.addPart("type", new StringBody("voice"));
				}
				else if(type.equals("docs")){
					reqEntity.addPart("type", new StringBody("docs"));
				}
			} else {
				// Without a file the edit is text-only: empty file and filename parts and type
				// text.
				reqEntity.addPart("file", new StringBody(""));
				reqEntity.addPart("filename", new StringBody(""));
				reqEntity.addPart("type", new StringBody("text"));
			}
			String schoolid = SingleTon.getSchoolIdSession();
			reqEntity.addPart("schoolid", new StringBody(schoolid));
			reqEntity.addPart("method", new StringBody(method));
			reqEntity.addPart("hw_id", new StringBody(hwid));
			reqEntity.addPart("type", new StringBody(type));
			reqEntity.addPart("class_id", new StringBody(classid));
			reqEntity.addPart("section_id", new StringBody(sectionid));
			reqEntity.addPart("subject_id", new StringBody(subjectid));
			reqEntity.addPart("date", new StringBody(date));
			reqEntity.addPart("teacherid", new StringBody(teacherid));
			// Only the homework text is sent as UTF-8 text/plain, so free text keeps its
			// characters; the other parts use StringBody's default charset.
			reqEntity.addPart("hw", new StringBody(homework,"text/plain", Charset.forName("UTF-8")));


			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a guardian pickup record for one student, with an optional attachment; the ten params
	 * arrive in the declared order, student id first and parent id last.
	 */
	private void addPickUpDetails(String studentid, String schoolid, String guardianName, String guardianConatct, String guardianRelation, String guardianReason, String pickupdate, String filepath, String filename, String parentId) {

		Log.v("TAG", "postURL: " + url);
		System.out.println(" name "+guardianName+" cntact "+guardianConatct+" relatn "+guardianRelation);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
			} else {
				reqEntity.addPart("file", new StringBody(""));
				reqEntity.addPart("filename", new StringBody(""));
			}
			reqEntity.addPart("studentid", new StringBody(studentid));
			reqEntity.addPart("schoolid", new StringBody(schoolid));
			reqEntity.addPart("guardianName", new StringBody(guardianName));
			reqEntity.addPart("guardianContact", new StringBody(guardianConatct));
			reqEntity.addPart("guardianRelation", new StringBody(guardianRelation));
			reqEntity.addPart("reason", new StringBody(guardianReason));
			reqEntity.addPart("pickupDate", new StringBody(pickupdate));
			reqEntity.addPart("parentid", new StringBody(parentId));

			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a user's new profile picture with method changeProfilePic; the URL is whatever the
	 * chosen constructor set, which for the CropActivity constructor with this tag is the bare
	 * base link.
	 */
	private void uploadProfilephoto(String usertype, String userid, String schoolid, String stuid, String relation, String filename, String filepath) {

		Log.v("TAG", "postURL: " + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			// Every part, method included, is added only for a non-empty path.
			if (!filepath.equals("")) {
				reqEntity.addPart("method", new StringBody("changeProfilePic"));
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
				reqEntity.addPart("userType", new StringBody(usertype));
				reqEntity.addPart("userId", new StringBody(userid));
				reqEntity.addPart("schoolid", new StringBody(schoolid));
				reqEntity.addPart("stuid", new StringBody(stuid));
				reqEntity.addPart("relation", new StringBody(relation));
			} else {
				Toast.makeText(context, "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
			}

			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as uploadProfilephoto but with method updateProfilePic and the user fields named
	 * teacherType and teacherId; relation is received but not sent.
	 */
	private void uploadStudentProfilephoto(String usertype, String userid, String schoolid, String stuid, String relation,String filename, String filepath) {

		Log.v("TAG", "postURL: " + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			if (!filepath.equals("")) {
				reqEntity.addPart("method", new StringBody("updateProfilePic"));
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
				reqEntity.addPart("teacherType", new StringBody(usertype));
				reqEntity.addPart("teacherId", new StringBody(userid));
				reqEntity.addPart("schoolid", new StringBody(schoolid));
				reqEntity.addPart("stuid", new StringBody(stuid));
			} else {
				Toast.makeText(context, "Some Thing Went Wrong", Toast.LENGTH_SHORT).show();
			}

			httpPost.setEntity(reqEntity);
			HttpResponse response = null;
			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts new homework; tag here is the parameter, which shadows the field, and holds the
	 * attachment's media kind. userid is sent both as teacherid and as userId, and sms and
	 * sms_type pass through unchanged.
	 */
	private void uploadFilehomework(String schoolid, String userid, String usertype, String homework, String filename, String filepath,String tag, String classid, String sectionid, String subjectid, String date, String sms, String sms_type) {

		Log.v("TAG", "postURL: " + url + "sendbytype " + usertype + "loginid" + userid + "schoolid" + schoolid + "homwork" + homework + "filename" + filename+"filepath"+filepath+"msgtag"+tag+"classid"+classid+"sectionid"+sectionid+"subjectid"+subjectid+"currentdate"+date+"SMS"+sms+"sms_type"+sms_type);
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
				// With a file, only image, voice or docs produce a type part; any other kind sends
				// the file without one.
				if(tag.equals("image")){
					reqEntity.addPart("type", new StringBody("image"));
				}
				else if(tag.equals("voice")){
					reqEntity.addPart("type", new StringBody("voice"));
				}
				else if(tag.equals("docs")){
					reqEntity.addPart("type", new StringBody("docs"));
				}
			} else {
				reqEntity.addPart("file", new StringBody(""));
				reqEntity.addPart("filename", new StringBody(""));
				reqEntity.addPart("type", new StringBody("text"));
			}
			reqEntity.addPart("method", new StringBody("postHomeWork"));
			reqEntity.addPart("schoolid", new StringBody(schoolid));
			reqEntity.addPart("classid", new StringBody(classid));
			reqEntity.addPart("sectionid", new StringBody(sectionid));
			reqEntity.addPart("subjectid",new StringBody(subjectid));
			reqEntity.addPart("teacherid" , new StringBody(userid));
			reqEntity.addPart("userId", new StringBody(userid));
			reqEntity.addPart("userType",new StringBody(usertype));
			reqEntity.addPart("homework", new StringBody(homework,"text/plain",Charset.forName("UTF-8")));
			reqEntity.addPart("date", new StringBody(date));
			reqEntity.addPart("sms",new StringBody(sms));
			reqEntity.addPart("sms_type",new StringBody(sms_type));


			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs on the UI thread after doInBackground and hands st_result, possibly null, to the
	 * caller's response method chosen by tag; a tag with no branch here delivers nothing.
	 */
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// An upload that failed before its answer arrived has not closed the dialog yet.
		dialog.dismiss();
		if (tag.equals(context.getResources().getString(R.string.tag_teacher_message))) {
			postmessageFragment.getJsonMessageResponse(st_result);
		}
		else if (tag.equals(context.getResources().getString(R.string.tag_parent_message))) {
			postmessageFragment2.getJsonMessageResponse(st_result);
		}
		else if (tag.equals(context.getResources().getString(R.string.tag_teacher_posthomework))) {
			posthomeworkFragment.getJsonResponse(st_result);
		}
		else if(tag.equals(context.getResources().getString(R.string.tag_teacher_message_reply))){
			messageReplyActivty.getJsonMessageResponse(st_result);
		}
		else if(tag.equals(context.getResources().getString(R.string.tag_change_profilePhoto))){
			// All three photo tags return to cropActivity, so they need the CropActivity
			// constructor.
			cropActivity.getJsonResponse(st_result);
		}
		else if (tag.equals(context.getResources().getString(R.string.tag_schooladmin_message))) {
			postmessageadminFragment.getJsonMessageResponse(st_result);
		}
		else if (tag.equals(context.getResources().getString(R.string.tag_guardian))) {
			guardianDetailsFragment.getJsonMessageResponse(st_result);
		}
		else if (tag.equals(context.getResources().getString(R.string.tag_teacher_postEditPreviousHomework))) {
			editPreviousHomeworkFragment.getJsonPreviousResponse(st_result);
		}
		else if(tag.equals(context.getResources().getString(R.string.tag_change_schoolprofilePhoto))){
			cropActivity.getJsonResponse(st_result);
		}
		else if(tag.equals(context.getResources().getString(R.string.tag_change_studentprofilePhoto))){
			cropActivity.getJsonResponse(st_result);
		}else if (tag.equals(context.getResources().getString(R.string.tag_upload_prm))){
			prMfragment.getJsonResponse(st_result);
		}
	}

	/**
	 * Sends a notice to one or more recipients with an optional attachment whose kind is given by
	 * the tag parameter, which shadows the field. It reads the dialog created in onPreExecute;
	 * without it the dismiss call throws, the catch swallows it and st_result stays unset.
	 */
	public void uploadFile(String schoolid,
						   String sendtoid, String sendtotype, String sendbyid,
						   String sendbytype, String notice, String filename,
						   String filepath,String tag, String classid, String sectionid, String send_sms) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			if (!filepath.equals("")) {
				File file = new File(filepath);
				reqEntity.addPart("file", new FileBody(file));
				reqEntity.addPart("filename", new StringBody(filename));
				if(tag.equals("image")){
					reqEntity.addPart("type", new StringBody("image"));
				}
				else if(tag.equals("voice")){
					reqEntity.addPart("type", new StringBody("voice"));
				}
				else if(tag.equals("docs")){
					reqEntity.addPart("type", new StringBody("docs"));
				}
			} else {
				reqEntity.addPart("file", new StringBody(""));
				reqEntity.addPart("filename", new StringBody(""));
				reqEntity.addPart("type", new StringBody("text"));
			}

			// drop the trailing separator of the recipient id list
			if(sendtoid.endsWith(",")){
				// For "12,15," the length is 6, so substring(0,5) yields "12,15"; only one
				// trailing comma is removed.
				sendtoid = sendtoid.substring(0,sendtoid.length()-1);
			}
			reqEntity.addPart("method", new StringBody("sendNotice"));
			reqEntity.addPart("schoolid", new StringBody(schoolid));
			reqEntity.addPart("sendtotype", new StringBody(sendtotype));
			reqEntity.addPart("sendtoid",new StringBody(sendtoid));
			reqEntity.addPart("sendbyid" , new StringBody(sendbyid));
			reqEntity.addPart("sendbytype", new StringBody(sendbytype));
			// The sender type decides SMS and relation: P never sends SMS and takes its relation
			// from SingleTon.getParentType(), STU never sends SMS and reports B, and any other
			// type reports B and passes send_sms through, so T with Y sends user_relation B and
			// send_sms Y.
			if(sendbytype.equals("P")){
				reqEntity.addPart("send_sms", new StringBody("N"));
				reqEntity.addPart("user_relation", new StringBody(SingleTon.getParentType()));

			}else if(sendbytype.equals("STU")){
				reqEntity.addPart("user_relation", new StringBody("B"));
				reqEntity.addPart("send_sms", new StringBody("N"));
			}else {
				reqEntity.addPart("user_relation", new StringBody("B"));
				reqEntity.addPart("send_sms", new StringBody(send_sms));
			}
			Log.e("TAG","method: sendNoticeschoolid: "+schoolid+"sendtotype: "+sendtotype+"sendtoid:"+sendtoid+"sendbyid:"+sendbyid+"sendbytype:"+sendbytype);
			// Like the homework text, the notice is sent as UTF-8 text/plain.
			reqEntity.addPart("notice", new StringBody(notice,
					"text/plain" , Charset.forName("UTF-8")));
			reqEntity.addPart("classid", new StringBody(classid));
			reqEntity.addPart("sectionid", new StringBody(sectionid));

			httpPost.setEntity(reqEntity);

			HttpResponse response = null;

			response = httpClient.execute(httpPost);

			HttpEntity resEntity = response.getEntity();
			dialog.dismiss();
			if (resEntity != null) {

				String result = EntityUtils.toString(resEntity).trim();
				Log.v("", "Response: " + result);
				st_result = result;
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
