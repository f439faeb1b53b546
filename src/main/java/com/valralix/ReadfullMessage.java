/*
 * Shows one received message passed in through intent extras, with its date and sender. The user
 * can hear it through TextToSpeech, reply, share it, or open an attached voice note, image or
 * document. onCreate reads the extras, sends a read-marking request for unread messages, then
 * wires the buttons. The attachment button is chosen by media_status and opens a file named after
 * the last path segment of media_file, under fixed folders on external storage. The speech engine
 * is created in onCreate, replaced on each mute and shut down in onDestroy.
 */
package com.valralix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.utility.BaseActivity;
import com.utility.HitJsonWebService;
import com.utility.SingleTon;

import java.io.File;
import java.util.Locale;

public class ReadfullMessage extends BaseActivity
{
	/**
	 * Static, so it is shared by every instance; onCreate wraps it as the action bar icon when
	 * extras are present.
	 */
	static Bitmap bitmap;
	String sfile, filepath, media_status, media_file;
	String array_sender_id, st_schoolid, array_sendname, array_sendby, array_sendby_type, array_desc;
	/**
	 * Defaults to true, so no read request is sent when the activity starts without extras.
	 */
	Boolean array_read = true;
	String array_noticeid, array_noticedate, array_profilephoto;
	TextView notice_senderdesc, notice_send_date;
	ImageView speakmessage, mutemessage, replymessage, sharetext, playvoice, showimage, showdocument;
	String st_studentid;
	TextToSpeech texttospeech;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readfullmessage);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Placeholder icon, replaced by the bitmap once the extras are read.
		getSupportActionBar().setIcon(R.drawable.noprofileimage);
		notice_send_date = (TextView) findViewById(R.id.notice_send_date);
		notice_senderdesc = (TextView) findViewById(R.id.notice_senderdesc);
		replymessage = (ImageView) findViewById(R.id.replymessage);
		sharetext = (ImageView) findViewById(R.id.sharetext);
		playvoice = (ImageView) findViewById(R.id.playvoice);
		showimage = (ImageView) findViewById(R.id.showimage);
		showdocument = (ImageView) findViewById(R.id.showdocument);
		speakmessage = (ImageView) findViewById(R.id.speakmessage);
		mutemessage = (ImageView) findViewById(R.id.mutemessage);
		// Initialisation is asynchronous; the language is set only when the engine reports
		// success.
		texttospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				if (status != TextToSpeech.ERROR)
				{
					texttospeech.setLanguage(Locale.ENGLISH);
				}
			}
		});

		Linkify.addLinks(notice_senderdesc, Linkify.ALL);

		// Students cannot reply, so their reply button is hidden.
		if(SingleTon.getLoginType().equals("STU"))
			replymessage.setVisibility(View.GONE);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			array_desc = extras.getString("array_desc");
			array_noticedate = extras.getString("array_noticedate");
			array_sendname = extras.getString("array_sendname");
			array_sender_id = extras.getString("array_sender_id");
			array_sendby_type = extras.getString("array_sendby_type");
			array_sendby = extras.getString("array_sendby");
			array_profilephoto = extras.getString("array_profilephoto");
			st_schoolid = extras.getString("st_schoolid");
			array_noticeid = extras.getString("array_noticeid");
			array_read = extras.getBoolean("array_read");
			media_status = extras.getString("media_status");
			media_file = extras.getString("media_file");
			// Only parent logins carry a student id, and the reply intent forwards it under the
			// same condition.
			if(SingleTon.getLoginType().equals("P"))
			st_studentid = extras.getString("st_studentid");

			BitmapDrawable b = new BitmapDrawable(getResources(), bitmap);
			getSupportActionBar().setIcon(b);
			getSupportActionBar().setTitle(array_sendname);
		}
		// Unread messages are reported to the server. The school id from the extras wins, and when
		// it is empty the teacher's school id from SingleTon is used instead.
		if (!array_read)
		{
			if (!st_schoolid.equals(""))
			{
				new HitJsonWebService(ReadfullMessage.this, getString(R.string.tag_teacher_msgread_unread), st_schoolid, array_noticeid).execute();
			}
			else
			{
				new HitJsonWebService(ReadfullMessage.this, getString(R.string.tag_teacher_msgread_unread), SingleTon.getTeacherSchoolId(), array_noticeid).execute();
			}
		}
		notice_send_date.setText(array_noticedate);
		notice_senderdesc.setText(array_desc);

		// All attachment buttons start hidden; at most one is shown below, chosen by media_status.
		playvoice.setVisibility(View.GONE);
		showimage.setVisibility(View.GONE);
		showdocument.setVisibility(View.GONE);

		speakmessage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Html.fromHtml drops the markup so tags are not read aloud. Text of one character
				// is left as is, and longer text is lowercased.
				String tospeak = Html.fromHtml((array_desc)).toString();

				if (tospeak.length() > 1)
				{
					tospeak = tospeak.toLowerCase(Locale.ENGLISH);
				}
				System.out.println(tospeak);
				// QUEUE_FLUSH drops anything still being spoken; the buttons then swap so the user
				// can stop the speech.
				texttospeech.speak(tospeak, TextToSpeech.QUEUE_FLUSH, null);
				mutemessage.setVisibility(View.VISIBLE);
				speakmessage.setVisibility(View.GONE);
			}
		});

		mutemessage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// shutdown stops the speech and releases the engine, so a new engine is built with
				// the same setup to let the speak button work again.
				texttospeech.shutdown();
				texttospeech = new TextToSpeech(ReadfullMessage.this, new TextToSpeech.OnInitListener()
				{
					@Override
					public void onInit(int status)
					{
						if (status != TextToSpeech.ERROR)
						{
							texttospeech.setLanguage(Locale.ENGLISH);
						}
					}
				});

				mutemessage.setVisibility(View.GONE);
				speakmessage.setVisibility(View.VISIBLE);
			}
		});

		replymessage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent replyintent = new Intent(ReadfullMessage.this, MessageReplyActivty.class);
				// The reply type depends on the login: "teacherreply" for T, "ParentReply" for P,
				// and no type extra for any other login.
				if (SingleTon.getLoginType().equals("T"))
				{
					replyintent.putExtra("type", "teacherreply");
				}
				else if (SingleTon.getLoginType().equals("P"))
				{
					replyintent.putExtra("type", "ParentReply");
				}
				replyintent.putExtra("sender_name", array_sendname);
				replyintent.putExtra("sendid", array_sender_id);
				replyintent.putExtra("st_schoolid", st_schoolid);
				replyintent.putExtra("sendtotag", array_sendby_type);

				if(SingleTon.getLoginType().equals("P"))
					replyintent.putExtra("st_studentid",st_studentid);

				replyintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(replyintent);
			}
		});

		sharetext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, array_desc);
				startActivity(Intent.createChooser(share, getResources().getString(R.string.share)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});

		// "No values" marks a message with no attachment; the media buttons are set up only
		// otherwise.
		if (!media_file.equals("No values"))
		{
			if (media_status.equals("play"))
			{
				playvoice.setVisibility(View.VISIBLE);
			}
			else if (media_status.equals("Show Image"))
			{
				showimage.setVisibility(View.VISIBLE);
			}
			else if (media_status.equals("Show Doc"))
			{
				showdocument.setVisibility(View.VISIBLE);
			}

			sfile = media_file;
			// Keeps the part after the last slash, so "uploads/docs/notes.pdf" gives "notes.pdf".
			// With no slash, lastIndexOf returns -1 and the whole string is kept.
			sfile = sfile.substring(sfile.lastIndexOf("/") + 1, sfile.length());


			// base folder of the received media files
			filepath = Environment.getExternalStorageDirectory().getPath();

			playvoice.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent recordIntent = new Intent();
					recordIntent.setAction(android.content.Intent.ACTION_VIEW);
					// Voice files are looked up in the recievevoice folder and handed to any app
					// that views audio.
					recordIntent.setDataAndType(Uri.fromFile(new File(filepath + "/ValraLix/recievevoice/" + sfile)), "audio/*");
					recordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(recordIntent);
				}
			});

			// show chosen image

			showimage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(ReadfullMessage.this, ShowchoosedImage.class);
					// Images go to ShowchoosedImage as a full path under the recieveimage folder.
					i.putExtra("picturepath", filepath + "/ValraLix/recieveimage/" + sfile);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			});

			showdocument.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);

					java.io.File file = new java.io.File(filepath + "/ValraLix/recievedocs/" + sfile);
					String ext = MimeTypeMap.getFileExtensionFromUrl(filepath + "/ValraLix/recievedocs/" + sfile);
					if ("docx".equals(ext) || "doc".equals(ext))
					{
						intent.setDataAndType(Uri.fromFile(file), "application/msword");
					}
					else if ("pdf".equals(ext))
					{
						intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					}
					else
					{
						intent.setDataAndType(Uri.fromFile(file), "*/*");
					}

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		System.out.println("stop");
		// Releases the current speech engine; an engine replaced by a mute was already shut down
		// in the mute handler.
		texttospeech.shutdown();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any menu item closes the activity, which covers the up arrow enabled in onCreate.
		finish();
		return false;
	}

	public static void getReadfullmsgJsonResponse(String respon)
	{
		// Prints the raw response to standard output and does nothing else with it.
		System.out.println("res" + respon);
	}

	public static void getbitmap(Bitmap bitmap)
	{

	}
}
