/*
 * Shows one list row per attachment URL, with the file's name and one action icon chosen by
 * whether the file is already saved on external storage. On each bind, getView has checkfileexit
 * classify the file by extension and look in that kind's folder; this stores a tag per row in
 * playbuttontag and a kind in array_type, and the tag then decides which icon is visible. The
 * download icon hands the URL, kind, row position and clicked view to DownloadFileTask, and
 * setdownloadresponse takes a clicked view back to switch that row to its open icon. The open
 * icons start viewers on the saved file, and tapping the name shows the URL in WebViewAllActivity.
 */
package com.valralix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.utility.DownloadFileTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MultipleAttachmentAdapter extends BaseAdapter {
	/**
	 * One player is held by the adapter across all rows; each download-icon click releases the
	 * previous player before creating a new one.
	 */
	MediaPlayer mp;
	String tag;
	/**
	 * Attachment URLs in row order. The constructor swaps in the caller's list by reference, so
	 * later changes by the caller show on the next bind.
	 */
	ArrayList<String> array_attachment=new ArrayList<String>();
	/**
	 * Row tags keyed by the position as a decimal string, such as "0" or "12". They are written by
	 * checkfileexit, the download click and setdownloadresponse, and read by getView and the
	 * download click.
	 */
	HashMap<String,String> playbuttontag=new HashMap<String, String>();
	HashMap<String,String> media=new HashMap<String, String>();
	/**
	 * Media kind for each row (voice, image, docs, video or Unknown). checkfileexit sets the row's
	 * entry on each bind, and the download click reads it back by position.
	 */
	ArrayList<String> array_type=new ArrayList<String>();
	Context context;
	Activity activity;
	MultipleattachmentFragment multipleattachmentFragment;
	ImageView replymessage;
	ImageView readfullbutton, reducefullread, document,sender_image;
	ImageView downloadedimage;
	/**
	 * These fields are reassigned to the icons of whichever row is being bound, so after getView
	 * returns they point at the last bound row. Each row's listeners are attached through them
	 * during that row's own bind.
	 */
	ImageView click_to_download, Playvoice, viewimage, play_video;
	/**
	 * Path of the file most recently opened from a voice, video, image or document icon.
	 */
	String localfilepath;
	/**
	 * Context is used for starting viewers, and activity is used for inflating rows, reading
	 * resources and building dialogs.
	 */
	public MultipleAttachmentAdapter(Context context, Activity activity, MultipleattachmentFragment multipleattachmentFragment,ArrayList<String> array_attachment) {
		this.activity = activity;
		this.context = context;
		this.multipleattachmentFragment = multipleattachmentFragment;
		this.array_attachment=array_attachment;
	
	}

	@Override
	public int getCount() {
		// The list must be non-null, and each URL is one row.
		return array_attachment.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Item and id are both the position, because rows fetch their URL from array_attachment by
		// position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A recycled row keeps the icon visibility from its last bind. That is why every icon is
		// hidden again below before the tag picks one.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.multiple_attachment_adapter, null);

		}
		final String attachmentUrl=array_attachment.get(position).toString() ;
		TextView attachmentName=(TextView) v.findViewById(R.id.attachment_name) ;
		String url = attachmentUrl ;
		// This name is used only for the label. Saved files are named by the plain text after the
		// last '/', so the two can differ.
		String filename = URLUtil.guessFileName(url,  null,  null);
		System.out.println("file names >>>."+filename);
			// Must run before the tag lookups below. It recomputes the row's tag from disk on
			// every bind, so a file saved since the last bind switches the row to its open icon.
			// The name tested is the one the download saves and the click handlers open: the
			// text after the URL's last '/'.
			checkfileexit(attachmentUrl.substring(attachmentUrl.lastIndexOf("/") + 1), position);
			System.out.println("Tag >>>  "+playbuttontag.get(String.valueOf(position)));
		attachmentName.setText(filename);
		{
			click_to_download = (ImageView) v.findViewById(R.id.clicktodownload);
			downloadedimage = (ImageView) v.findViewById(R.id.Downloadedimage);
			Playvoice = (ImageView) v.findViewById(R.id.playv);
			document = (ImageView) v.findViewById(R.id.Document);
			viewimage = (ImageView) v.findViewById(R.id.Viewimage);
			play_video=(ImageView) v.findViewById(R.id.mp_video) ;
			Playvoice.setVisibility(View.GONE);
			document.setVisibility(View.GONE);
			viewimage.setVisibility(View.GONE);
			downloadedimage.setVisibility(View.GONE);
			play_video.setVisibility(View.GONE);
			if (!array_attachment.isEmpty())
			{
				click_to_download.setVisibility(View.GONE);
				// The chain matches the tags from checkfileexit. A saved file shows its open icon,
				// and an unsaved one shows only the download icon. For example, "download image"
				// leaves only clicktodownload visible, while "Unknown" matches no branch and the
				// row shows no icon at all.
				if (playbuttontag.get(String.valueOf(position)).equals("play")) 
				{
					click_to_download.setVisibility(View.GONE);
					Playvoice.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("download"))
				{
					click_to_download.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("Show Image"))
				{
					click_to_download.setVisibility(View.GONE);
					viewimage.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("download image"))
				{
					click_to_download.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("Show Doc"))
				{
					click_to_download.setVisibility(View.GONE);
					document.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("download Doc"))
				{
					click_to_download.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("playing")) 
				{
					// already playing: nothing to show
				}
				else  if (playbuttontag.get(String.valueOf(position)).equals("play video"))
				{
					click_to_download.setVisibility(View.GONE);
					play_video.setVisibility(View.VISIBLE);
				}
				else if (playbuttontag.get(String.valueOf(position)).equals("download video"))
				{
					click_to_download.setVisibility(View.VISIBLE);
					play_video.setVisibility(View.GONE);
				}
				
			}
			else 
			{
				click_to_download.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are attached on every bind, replacing the ones a recycled row had. Each
		// captures this bind's position, so a click acts on the row's current URL.
		click_to_download.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {

				if (!array_attachment.isEmpty()) {
					final ImageView click = (ImageView) ((View) v.getParent()).findViewById(R.id.notice_clicktodownload);
					if (mp != null) {
						mp.release();
					}
					mp = new MediaPlayer();
					String filepath = null;

					final String uurl = array_attachment.get(position).toString();
					// This is the same name checkfileexit tested; for example,
					// ".../files/talk.mp3" gives "talk.mp3".
					filepath = uurl.substring(uurl.lastIndexOf("/") + 1, uurl.length());
					String path= Environment.getExternalStorageDirectory().getPath();
					// Any of the four download tags starts a download. The tag is set to "play"
					// first, whatever the kind. setdownloadresponse, when it runs, stores the
					// kind's own tag, and the next bind recomputes the tag from disk in any case.
					if (playbuttontag.get(String.valueOf(position)).equals("download")
							|| playbuttontag.get(String.valueOf(position)).equals("download image")
							|| playbuttontag.get(String.valueOf(position)).equals("download Doc")
							|| playbuttontag.get(String.valueOf(position)).equals("download video")) {
						playbuttontag.put(String.valueOf(position), "play");
						// The kind picks the message string and is passed on with the clicked view
						// and position, the same arguments setdownloadresponse takes. A kind of
						// "Unknown" starts nothing.
						if (array_type.get(position).toString().equals("voice")) {
							new DownloadFileTask(context,MultipleAttachmentAdapter.this,
									context.getString(R.string.tag_msg_download_voice),v, position, array_type.get(position).toString()).execute(new String[] { array_attachment.get(position).toString() });
						} else if (array_type.get(position).toString().equals("image")) {
							new DownloadFileTask(context,MultipleAttachmentAdapter.this,
									context.getString(R.string.tag_msg_download_image), v, position,array_type.get(position).toString()).execute(new String[] { array_attachment.get(position).toString() });
						} else if (array_type.get(position).toString().equals("docs")) {
							new DownloadFileTask(context,MultipleAttachmentAdapter.this,
									"msg_download_doc",	v, position, array_type.get(position).toString()).execute(new String[] { array_attachment.get(position).toString() });
						}
						else if (array_type.get(position).toString().equals("video")) {
							new DownloadFileTask(context,MultipleAttachmentAdapter.this,
									context.getString(R.string.tag_msg_download_video),	v, position, array_type.get(position).toString()).execute(new String[] { array_attachment.get(position).toString() });
						}
						
					}  else if (playbuttontag.get(String.valueOf(position)).equals("Show Doc")) {
						Intent intent = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
		                	String doc_path=path+"/ValraLix/recievedocs/"+filepath;
		                	File f=new File(doc_path);
		                	String extension= android.webkit.MimeTypeMap.getFileExtensionFromUrl(path+"/ValraLix/recievedocs/"+filepath);
		            		if(extension.equals("docx")||extension.equals("doc"))
		            			intent.setDataAndType(Uri.fromFile(f), "application/msword");
		            		else if(extension.equals("pdf"))
		            			intent.setDataAndType(Uri.fromFile(f), "application/pdf");
		            		else 
		            			intent.setDataAndType(Uri.fromFile(f), "*/*");

						
		                	// Starting an activity from a context that is not an Activity needs a
		                	// new task, and context is not required to be one.
		                	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                	context.startActivity(intent);
					} 
				}
			}

		});
		Playvoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String filepath = null;
					String uurl = array_attachment.get(position).toString() ;
					filepath = uurl.substring(uurl.lastIndexOf("/") + 1, uurl.length());
	                String path= Environment.getExternalStorageDirectory().getPath();
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				File f=new File(path+"/ValraLix/recievevoice/"+filepath);	
				localfilepath = f.toString();
				intent.setDataAndType(Uri.fromFile(f), "audio/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		});
		play_video.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String filepath="";
					String uurl = array_attachment.get(position).toString() ;
					System.out.println("medaia url"+array_attachment.get(position).toString());
					filepath = uurl.substring(uurl.lastIndexOf("/") + 1, uurl.length());
	                String path= Environment.getExternalStorageDirectory().getPath();System.out.println("Filepath >>>."+path);
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// This builds the same recievevideos path that checkfileexit checks for mp4 names.
				File f=new File(path+"/ValraLix/recievevideos/"+filepath);	
				localfilepath = f.toString();
				System.out.println("Video path "+localfilepath);
				String extension= android.webkit.MimeTypeMap.getFileExtensionFromUrl(path+"/ValraLix/recievevideos/"+filepath);
				System.out.println("Video Mime type "+extension);
			}

		});

		attachmentName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name opens the remote URL, not the local copy. The URL is handed over
				// through the static setUrl before the activity starts, so this order matters.
				WebViewAllActivity.setUrl(array_attachment.get(position).toString(),activity.getResources().getString(R.string.ViewDocument));
				Intent showdoc = new Intent(activity,WebViewAllActivity.class);
				activity.startActivity(showdoc);
			}

		});
		viewimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String uurl = array_attachment.get(position).toString() ;
				String filepath = uurl.substring(uurl.lastIndexOf("/") + 1, uurl.length());
	                String path= Environment.getExternalStorageDirectory().getPath();
				// The image viewer gets the absolute path in the "picturepath" extra, under the
				// recieveimage folder that checkfileexit checks.
				Intent in = new Intent(context, ShowchoosedImage.class);
				in.putExtra("picturepath", path+"/ValraLix/recieveimage/"+filepath);
				localfilepath = path+"/ValraLix/recieveimage/"+filepath;
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(in);
			}

		});
		document.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The array order fixes the dialog indexes: 0 is the external reader and 1 opens
				// in the app.
				final String[] option = { activity.getResources().getString(R.string.UseExternalReader),
						activity.getResources().getString(R.string.OpeninApp) };
				new android.app.AlertDialog.Builder(MultipleAttachmentAdapter.this.activity).setItems(option, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						performImgPicAction(which, dialog);
					}

					private void performImgPicAction(int which, DialogInterface dialog) {

						// Option 0 opens the file with another app, and option 1 shows the URL in
						// WebViewAllActivity.
						if (which == 0) {
							String filepath="";
							String uurl = array_attachment.get(position).toString() ;
							System.out.println("medaia url"+array_attachment.get(position).toString());
							filepath = uurl.substring(uurl.lastIndexOf("/") + 1, uurl.length());
			                String path= Environment.getExternalStorageDirectory().getPath();
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							// Option 0 opens the saved copy in recievedocs, using the same MIME
							// mapping as the Show Doc branch of the download click.
							File f=new File(path+"/ValraLix/recievedocs/"+filepath);	
							localfilepath = f.toString();
							System.out.println("Docs path "+localfilepath);
							String extension= android.webkit.MimeTypeMap.getFileExtensionFromUrl(path+"/ValraLix/homeworkdocs/"+filepath);
							System.out.println("Docs Mime type xxx"+extension);
		            		if(extension.equals("docx")||extension.equals("doc"))
		            			intent.setDataAndType(Uri.fromFile(f), "application/msword");
		            		else if(extension.equals("pdf"))
		            			intent.setDataAndType(Uri.fromFile(f), "application/pdf");
		            		else 
		            			intent.setDataAndType(Uri.fromFile(f), "*/*"); 
							// If no app can handle the type, startActivity throws. The error is
							// caught and printed, so the tap does nothing instead of crashing.
							try {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (which == 1) {
							WebViewAllActivity.setUrl(array_attachment.get(position).toString(),activity.getResources().getString(R.string.ViewDocument));
							Intent showdoc = new Intent(activity,WebViewAllActivity.class);
							activity.startActivity(showdoc);

						} else if (which == 3) {

							dialog.dismiss();

						}

					}
				}).

				setTitle(activity.getResources().getString(R.string.ShowDocaument)).setPositiveButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}

				}).show();
			}

		});
		
			return v;
	}
	/**
	 * Classifies a file by the first three letters after its last dot, then checks the matching
	 * folder. notes.docx gives doc, photo.jpeg gives jpe and slides.pptx gives ppt. A name with no
	 * dot is read whole, so README gives REA and is Unknown. Every path stores a tag and sets the
	 * row's type, so getView never reads a missing tag.
	 */
	public void checkfileexit(String filename,int i)
	{
		while (array_type.size() <= i) array_type.add("Unknown");
		String filenametoCompare = filename.substring(filename.lastIndexOf(".")+1);
		if (filenametoCompare .length() >= 3) {
			filenametoCompare = filenametoCompare.substring(0, 3);
			
			// Each kind has its own folder, and it must match the folder the open handlers in
			// getView use, or a saved file would never be found.
			if (filenametoCompare.equals("mp4")) {
				String path= Environment.getExternalStorageDirectory().getPath();
				// This checks the folder plus the given name; for example, clip.mp4 becomes
				// .../recievevideos/clip.mp4. The kind is set whether or not the file exists.
				File dir = new File(path+"/ValraLix/recievevideos/" ,filename);
				array_type.set(i, "video");
				if (dir.exists()) {
					playbuttontag.put(String.valueOf(i), "play video");
				}
				else
				{
					playbuttontag.put(String.valueOf(i), "download video");
				}

			} 
			
			else if (filenametoCompare.equals("mp3")) {
				String path= Environment.getExternalStorageDirectory().getPath();
				File dir = new File(path+"/ValraLix/recievevoice/" ,filename);
				array_type.set(i, "voice");
				if (dir.exists()) {
					playbuttontag.put(String.valueOf(i), "play");

				}
				else
				{
					playbuttontag.put(String.valueOf(i), "download");
				}

			} 
			else if (filenametoCompare.equals("jpg")||filenametoCompare.equals("png")||filenametoCompare.equals("jpe")) 
			{
				String path= Environment.getExternalStorageDirectory().getPath();
				File dir = new File(path+"/ValraLix/recieveimage/" ,filename);
				array_type.set(i, "image");
				if (dir.exists()) {
					playbuttontag.put(String.valueOf(i), "Show Image");
				}
				else
				{
					playbuttontag.put(String.valueOf(i), "download image");
				}

			}
			else if (filenametoCompare.equals("doc")||filenametoCompare.equals("ppt")||filenametoCompare.equals("xls")||filenametoCompare.equals("pdf")) 
			{
				String path= Environment.getExternalStorageDirectory().getPath();
				File dir = new File(path+"/ValraLix/recievedocs/" ,filename);
				array_type.set(i, "docs");
				if (dir.exists()) {
					playbuttontag.put(String.valueOf(i), "Show Doc");
				}
				else
				{
					playbuttontag.put(String.valueOf(i), "download Doc");
				}

			}
		
			else {
				playbuttontag.put(String.valueOf(i), "Unknown");
				array_type.set(i, "Unknown");

			} 
		} 
		else
		{
			// short extensions are unknown too, so getView always finds a tag
			playbuttontag.put(String.valueOf(i), "Unknown");
			array_type.set(i, "Unknown");

		}
	
		}
	/**
	 * v is the clicked download icon, so its parent is the row layout and the sibling icons are
	 * looked up there. The download icon is hidden. For a known kind, the matching open icon is
	 * shown and the tag is set to the value checkfileexit gives a saved file, so later binds
	 * agree. An unrecognized kind only hides the download icon.
	 */
	public void setdownloadresponse(String filepath, View v, int position, String type) 
	{
		final ImageView clicktodownload = (ImageView) ((View) v.getParent()).findViewById(R.id.clicktodownload);
		final ImageView voiceclick = (ImageView) ((View) v.getParent()).findViewById(R.id.playv);
		final ImageView viewimage = (ImageView) ((View) v.getParent()).findViewById(R.id.Viewimage);
		final ImageView doc = (ImageView) ((View) v.getParent()).findViewById(R.id.Document);
		clicktodownload.setVisibility(View.GONE);
		ImageView video_player=(ImageView) ((View) v.getParent()).findViewById(R.id.mp_video);
		
		if (type.equals("voice")) {

			voiceclick.setVisibility(View.VISIBLE);
			playbuttontag.put(String.valueOf(position), "play");

		} else if (type.equals("image"))
		{
			playbuttontag.put(String.valueOf(position), "Show Image");

			viewimage.setVisibility(View.VISIBLE);

		} else if (type.equals("docs"))
		{

			playbuttontag.put(String.valueOf(position), "Show Doc");
			doc.setVisibility(View.VISIBLE);
		} else if (type.equals("video"))
		{
			playbuttontag.put(String.valueOf(position), "play video");
			video_player.setVisibility(View.VISIBLE);
		}
	}


}
