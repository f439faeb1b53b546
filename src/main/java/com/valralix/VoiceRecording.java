/*
 * Records and plays voice notes through one set of static recorder, player and caller fields. Each
 * startRecording overload saves a tag and its calling screen in its own static field, writes
 * microphone audio to ValraLix/sendvoice/VOICE-<date>.mp3 under external storage and starts
 * recording. stopRecording stops and releases the recorder, then matches its tag against string
 * resources to hand the path and file name back to the saved screen through setplay.
 * audioPlayPlayer plays a file and, for two message tags, also reports its duration;
 * audioStopPlayer ends playback. A start must come before its stop, and the stop tag must match
 * the screen kind passed to the start.
 */
package com.valralix;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.valralix.parents.PostmessageFragment;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.teacher.EditPreviousHomeworkFragment;
import com.valralix.teacher.PosthomeworkFragment;
import com.utility.SingleTon;

import java.io.File;
import java.io.IOException;

public class VoiceRecording
{
	/**
	 * Set by the constructor and by stopRecording; audioPlayPlayer reads resources through it, so
	 * one of these must run first.
	 */
	static Context context;
	static MediaRecorder recorder;
	static MediaPlayer mp;
	/**
	 * st_path and st_filename are set together by getFilename and passed back to screens on stop
	 * and play.
	 */
	static String st_path;
	static String st_filename;
	 private static final String TAG = "SoundRecordingActivity";
	 /**
	  * One reference per calling screen kind; stopRecording chooses among them by tag, so the one
	  * for the given tag must have been set by its startRecording overload.
	  */
	 static PostmessageadminFragment postmessageadminFragment;
	 static PostmessageFragment parent_postmessageFragment;
	 static com.valralix.teacher.PostmessageFragment postmessageFragment;
	 static PosthomeworkFragment posthomeworkFragment;
	 static MessageReplyActivty messageReplyActivty;
	 static EditPreviousHomeworkFragment editprevioushomeworkFragment;
	
	
	 static File audiofile = null;
	static String tag;
	
	public VoiceRecording(Context context) {
		
		VoiceRecording.context = context;
	}
	/**
	 * Teacher message overload: stores the caller in postmessageFragment for the
	 * tag_teacher_message branch of stopRecording.
	 */
	public static void startRecording(String tag_teacher,com.valralix.teacher.PostmessageFragment postmessage_teacherFragment) throws IOException 
	{
		File sampleDir = Environment.getExternalStorageDirectory();
		try 
		{
			// If the file cannot be created the method logs and returns before creating a recorder
			// or changing tag and caller.
			audiofile = File.createTempFile("sound",".mp3", sampleDir);
		} catch (IOException e) {
			Log.e(TAG, "sdcard access error");
			return;
		}
		
		tag=tag_teacher;
		postmessageFragment = postmessage_teacherFragment;
		recorder = new MediaRecorder();
		
		// MediaRecorder needs this order: source, output format, encoder, output file, prepare,
		// start; setting the encoder before the format throws IllegalStateException.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// The container is 3GP with AMR-NB audio, whatever the .mp3 name says.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		st_path=getFilename();
		recorder.setOutputFile(st_path);
		
		// If prepare fails, prepareRecorder has released the recorder and rethrows, so start is
		// not reached.
		prepareRecorder();
		recorder.start();
	}
	/**
	 * Parent message overload, same steps; the caller goes into parent_postmessageFragment.
	 */
	public static void startRecording(String tag_parent,PostmessageFragment parent_postmessagefragment) throws IOException 
	{
		File sampleDir = Environment.getExternalStorageDirectory();
		try 
		{
			audiofile = File.createTempFile("sound",".mp3", sampleDir);
		} catch (IOException e) {
			Log.e(TAG, "sdcard access error");
			return;
		}
		
		tag=tag_parent;
		parent_postmessageFragment=parent_postmessagefragment;
		recorder = new MediaRecorder();
		
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		st_path=getFilename();
		recorder.setOutputFile(st_path);
		
		prepareRecorder();
		recorder.start();
	}
/**
 * Edit homework overload, same steps; the caller goes into editprevioushomeworkFragment.
 */
public static void startRecording(String tag_edithomeworkvoice,EditPreviousHomeworkFragment edithomeworkfragment) throws IOException 
	
	{
		File sampleDir = Environment.getExternalStorageDirectory();
		try 
		{
			audiofile = File.createTempFile("sound",".mp3", sampleDir);
		} catch (IOException e) {
			Log.e(TAG, "sdcard access error");
			return;
		}
		
		tag=tag_edithomeworkvoice;
		editprevioushomeworkFragment=edithomeworkfragment;
		recorder = new MediaRecorder();
		
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		st_path=getFilename();
		recorder.setOutputFile(st_path);
		
		prepareRecorder();
		recorder.start();
	}
/**
 * Post homework overload, same steps; the caller goes into posthomeworkFragment.
 */
public static void startRecording(String tag_posthomework,PosthomeworkFragment posthomeworkFragment2) throws IOException 
{
	File sampleDir = Environment.getExternalStorageDirectory();
	try 
	{
		audiofile = File.createTempFile("sound",".mp3", sampleDir);
	} catch (IOException e) {
		Log.e(TAG, "sdcard access error");
		return;
	}
	
	tag=tag_posthomework;
	posthomeworkFragment=posthomeworkFragment2;
	recorder = new MediaRecorder();
	
	recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	st_path=getFilename();
	recorder.setOutputFile(st_path);
	
	prepareRecorder();
	recorder.start();
}
/**
 * Message reply overload, same steps; the caller goes into messageReplyActivty.
 */
public static void startRecording(String tag_reply,MessageReplyActivty messagereplyactivty) throws IOException 
{
	File sampleDir = Environment.getExternalStorageDirectory();
	try 
	{
		audiofile = File.createTempFile("sound",".mp3", sampleDir);
	} catch (IOException e) {
		Log.e(TAG, "sdcard access error");
		return;
	}
	
	tag=tag_reply;
	messageReplyActivty=messagereplyactivty;
	recorder = new MediaRecorder();
	
	recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	st_path=getFilename();
	recorder.setOutputFile(st_path);
	
	prepareRecorder();
	recorder.start();
}
	/**
	 * Prepares the recorder. One that fails to prepare is released before the error is passed on.
	 */
	private static void prepareRecorder() throws IOException
	{
		try
		{
			recorder.prepare();
		}
		catch (IOException e)
		{
			recorder.release();
			throw e;
		}
	}

/**
 * release() runs in finally so the recorder is freed even when stop() throws, which MediaRecorder
 * does if no valid audio was captured; the exception then skips the setplay callbacks.
 */
public static void stopRecording(Context context, String tag_recording)
{
	VoiceRecording.context= context;
	try
	{
		recorder.stop();
	}
	finally
	{
		recorder.release();
	}
	
	// Tags are compared with string resources; a tag matching none of them releases the recorder
	// and notifies nobody.
	if(tag_recording.equals(context.getResources().getString(R.string.tag_teacher_message)))
	{
		postmessageFragment.setplay(st_path,st_filename);
	}
	else if(tag_recording.equals(context.getResources().getString(R.string.tag_parent_message)))
	{
		parent_postmessageFragment.setplay(st_path,st_filename);
	}
	else if(tag_recording.equals(context.getResources().getString(R.string.tag_teacher_posthomeworkvoice)))
	{
		posthomeworkFragment.setplay(st_path,st_filename);
	}
	else if(tag_recording.equals(context.getResources().getString(R.string.tag_teacher_message_reply)))
	{
		messageReplyActivty.setplay(st_path,st_filename);
	}
	else if(tag_recording.equals(context.getResources().getString(R.string.tag_schooladmin_message)))
	{
		postmessageadminFragment.setplay(st_path,st_filename);
	}
	
	else if(tag_recording.equals(context.getResources().getString(R.string.tag_teacher_edithomeworkvoice)))
	{
		editprevioushomeworkFragment.setplay(st_path,st_filename);
	}

   
}

/**
 * Creates ValraLix/sendvoice if needed and sets st_filename as a side effect, so st_path and
 * st_filename always describe the same file. Two recordings with the same currentDate() string get
 * the same path.
 */
private static String getFilename(){
    String filepath = Environment.getExternalStorageDirectory().getPath();
    File file = new File(filepath,"ValraLix/sendvoice");
    if(!file.exists()){
        file.mkdirs();
    }
    st_filename = "VOICE-"+SingleTon.currentDate()+".mp3";
	return (file.getAbsolutePath() + "/" + st_filename);
}

/**
 * Any previous player is released first so only one plays at a time; prepare() is synchronous and
 * getDuration() gives milliseconds.
 */
public static void audioPlayPlayer(String path, String tag_recording) 
{
	
	if (mp != null)
	{
		mp.release();
	}
	mp = new MediaPlayer();
    try 
    {
	    mp.setDataSource(path);
	    mp.prepare();
	    mp.start();
	    long duration = mp.getDuration();
	    // The callbacks get the last recorded st_path and st_filename, not the path just played,
	    // and only the two message tags receive the duration.
	    if(tag_recording.equals(context.getResources().getString(R.string.tag_teacher_message)))
		{
			postmessageFragment.setplay(st_path,st_filename,duration);
		}
		else if(tag_recording.equals(context.getResources().getString(R.string.tag_parent_message)))
		{
			parent_postmessageFragment.setplay(st_path,st_filename,duration);
		}
    }
    catch (Exception e) 
    {
		// On failure mp still refers to the new player, which the next play or audioStopPlayer
		// releases.
		e.printStackTrace();
	}
}


	/**
	 * Does nothing when no player exists; release and the reset to null run even if stop() throws,
	 * and that exception is then printed by the outer catch.
	 */
	public static void audioStopPlayer() 
	{
		try
		{
			if (mp != null)
			{
				try
				{
					mp.stop();
				}
				finally
				{
					mp.release();
					mp = null;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
/**
 * School admin overload with the same setup; the caller goes into postmessageadminFragment, and it
 * handles prepare errors itself instead of using prepareRecorder, so it declares no IOException.
 */
public static void startRecording(String tag_schooladmin_message, PostmessageadminFragment postmessage_schooladminFragment) 
	{
		File sampleDir = Environment.getExternalStorageDirectory();
		try 
		{
			audiofile = File.createTempFile("sound",".mp3", sampleDir);
		} catch (IOException e) {
			Log.e(TAG, "sdcard access error");
			return;
		}
		
		tag=tag_schooladmin_message;
		postmessageadminFragment = postmessage_schooladminFragment;
		recorder = new MediaRecorder();
		
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		st_path=getFilename();
		recorder.setOutputFile(st_path);
		try 
		{
			recorder.prepare();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			recorder.release();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			recorder.release();
		}
		recorder.start();
	
	}
	
}
