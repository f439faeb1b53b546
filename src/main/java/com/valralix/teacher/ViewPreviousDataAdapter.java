/*
 * Shows a teacher's earlier homework posts as list rows, with one row per index into a set of
 * parallel lists holding ids, text, dates, subject, class, section, attachment type and
 * verification flags. getView fills each row and wires its buttons. Edit opens
 * EditPreviousHomeworkFragment at that position, download starts a DownloadFileTask, and the play,
 * image and document buttons open the attachment from a fixed folder under external storage. Two
 * string maps keyed by the decimal position hold each row's attachment URL and its button state,
 * and setdownloadresponse advances that state once a file is fetched. Verification sends a
 * HitJsonWebService request after the user confirms.
 */
package com.valralix.teacher;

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
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.utility.DownloadFileTask;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.valralix.WebViewAllActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ViewPreviousDataAdapter extends BaseAdapter {

	Context context;
	Activity activity;
	ViewPreviousDataFragment viewPreviousDataFragment;

	/**
	 * Parallel lists: every list read in getView must have an entry at each index below
	 * p_homework.size(), or binding that row throws IndexOutOfBoundsException.
	 */
	ArrayList<String> p_homework_id = new ArrayList<String>();
	ArrayList<String> p_homework = new ArrayList<String>();
	ArrayList<String> p_date = new ArrayList<String>();
	ArrayList<String> p_assigndate = new ArrayList<String>();
	ArrayList<String> p_subject_name = new ArrayList<String>();
	ArrayList<String> p_subject_id = new ArrayList<String>();
	ArrayList<String> p_section_id = new ArrayList<String>();
	ArrayList<String> p_section_name = new ArrayList<String>();
	ArrayList<String> p_type = new ArrayList<String>();
	ArrayList<String> p_attach = new ArrayList<String>();
	ArrayList<String> p_class_name = new ArrayList<String>();
	ArrayList<String> p_class_id = new ArrayList<String>();

	/**
	 * Button state per row, keyed like "3" for position 3: one of "download", "download image" or
	 * "download doc" before a fetch, and "play", "Show Image" or "Show Doc" after it.
	 */
	HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();
	/**
	 * Attachment URL per row, keyed the same way; a missing key means the row has no attachment,
	 * so it shows no media button.
	 */
	HashMap<String, String> hashmap_media = new HashMap<String, String>();

	MediaPlayer mp;

	/**
	 * These view fields are reassigned on every getView call, so they point at the most recently
	 * bound row; the click listeners are attached right after each assignment, while the field
	 * still refers to this row.
	 */
	ImageView button_clicktodownload;
	ImageView Playvoice;
	ImageView document;
	ImageView viewimage;
	ImageView editimage;
	ImageView verify, not_verify;

	Boolean flag = true;
	/**
	 * Also rebound on every getView call; the verify request reads schoolid and teacherid as last
	 * set there.
	 */
	String schoolid, teacherid, localfilepath, homeworkid, teacherType;

	ArrayList<Boolean> p_verified = new ArrayList<Boolean>();
	ArrayList<Boolean> p_can_verify = new ArrayList<Boolean>();
	/**
	 * Static, so one value governs all instances: when it is 0, every row hides its edit and
	 * verify controls.
	 */
	static int value, start;

	public ViewPreviousDataAdapter(Context c, final ViewPreviousDataFragment f, ArrayList<String> p_homework_id,
			ArrayList<String> p_homework, ArrayList<String> p_date, ArrayList<String> p_assigndate,
			ArrayList<String> p_subject_name, ArrayList<String> p_subject_id, ArrayList<String> p_class_name,ArrayList<String> p_class_id,ArrayList<String> p_section_name,ArrayList<String> p_section_id,ArrayList<String> p_type,
			ArrayList<String> p_attach,
			ArrayList<Boolean> p_verified, ArrayList<Boolean> p_can_verify, HashMap<String, String> hashmap_media,
			HashMap<String, String> hashmap_playbuttontag) {

		context = c;

		activity = f.getActivity();
		viewPreviousDataFragment = f;

		// These clear calls act on the empty lists created by the field initialisers; the
		// assignments below then replace them with the caller's own lists. As a result, the
		// adapter and its caller share the same list and map objects.
		this.p_homework_id.clear();
		this.p_homework.clear();
		this.p_date.clear();
		this.p_assigndate.clear();
		this.p_subject_name.clear();
		this.p_subject_id.clear();
		this.p_class_name.clear();
		this.p_class_id.clear();
		this.p_section_name.clear();
		this.p_section_id.clear();
		this.p_type.clear();
		this.p_attach.clear();
		this.p_verified.clear();
		this.p_can_verify.clear();
		this.hashmap_media.clear();
		this.hashmap_playbuttontag.clear();

		this.p_homework_id = p_homework_id;
		this.p_homework = p_homework;
		this.p_date = p_date;
		this.p_assigndate = p_assigndate;
		this.p_subject_name = p_subject_name;
		this.p_subject_id = p_subject_id;
		this.p_class_name = p_class_name;
		this.p_class_id=p_class_id;
		this.p_section_name=p_section_name;
		this.p_section_id=p_section_id;
		this.p_type = p_type;
		this.p_attach = p_attach;
		this.p_verified = p_verified;
		this.p_can_verify = p_can_verify;
		this.hashmap_media = hashmap_media;
		this.hashmap_playbuttontag = hashmap_playbuttontag;
	}

	/**
	 * The row count comes from p_homework alone, so the other parallel lists must be at least this
	 * long.
	 */
	@Override
	public int getCount() {
		System.out.println("size " + p_homework.size());
		return p_homework.size();
	}

	/**
	 * Returns the position itself rather than a homework entry; callers must index the lists
	 * themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row and attaches fresh listeners that capture this position. Recycled views get
	 * new listeners each time, so a click always acts on the row now shown there.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater;
		// A recycled convertView is reused as is, so every visibility below is set on each call to
		// clear state left by the row that used the view before.
		if (convertView == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fragment_list_viewpreviousdata, null);
		}

		RelativeLayout realtivelayout = (RelativeLayout) convertView.findViewById(R.id.realtivelayout);
 
		// Alternates row colours: even positions such as 4 are blue, odd ones such as 5 are green.
		if (position % 2 == 0 || position % 2 == 2) {
			realtivelayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundblue));
		} else {
			realtivelayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundgreen));
		}

		TextView textView_classname = (TextView) convertView.findViewById(R.id.textView_classname);
		TextView textView_date_subj = (TextView) convertView.findViewById(R.id.textView_date_subj);
		TextView assign_date_subj = (TextView) convertView.findViewById(R.id.assign_date_subj);
		TextView homework = (TextView) convertView.findViewById(R.id.homework);
		button_clicktodownload = (ImageView) convertView.findViewById(R.id.phomework_clicktodownload);
		Playvoice = (ImageView) convertView.findViewById(R.id.pPlayvoice);
		document = (ImageView) convertView.findViewById(R.id.pdocument);
		viewimage = (ImageView) convertView.findViewById(R.id.pviewimage);
		editimage = (ImageView) convertView.findViewById(R.id.edit_homework);
		verify = (ImageView) convertView.findViewById(R.id.verify);
		not_verify = (ImageView) convertView.findViewById(R.id.not_verify);

		// Media buttons start hidden except download; the block below then chooses which one to
		// show from the row's state in hashmap_playbuttontag.
		button_clicktodownload.setVisibility(View.VISIBLE);
		flag = false;
		Playvoice.setVisibility(View.GONE);
		document.setVisibility(View.GONE);
		viewimage.setVisibility(View.GONE);
		schoolid = SingleTon.getTeacherSchoolId();
		teacherid = SingleTon.getloginid();

		System.out.println("assign date >>>>" + p_assigndate);
		
		// Shows, for example, "Class 5-A"; the class and section lists must line up with
		// p_homework by index.
		textView_classname.setText(p_class_name.get(position).toString() + "-" + p_section_name.get(position).toString());

		textView_date_subj.setText(
				p_assigndate.get(position).toString() + "   " + p_subject_name.get(position).toString());
		
		assign_date_subj.setText("Due:  " + p_date.get(position).toString());

		homework.setText(p_homework.get(position).toString());

		// A row with a URL first hides download, then shows exactly one button for its state. For
		// example, "Show Image" makes viewimage visible. "playing" and any unknown state leave
		// every media button hidden.
		if (hashmap_media.containsKey(String.valueOf(position))) {
			button_clicktodownload.setVisibility(View.GONE);
			// Assumes any position with a media URL also has a state entry; without one, get
			// returns null and equals throws.
			if (hashmap_playbuttontag.get(String.valueOf(position)).equals("play")) {
				Playvoice.setVisibility(View.VISIBLE);
			} else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download")) {
				button_clicktodownload.setVisibility(View.VISIBLE);
			}else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Image")) {
				viewimage.setVisibility(View.VISIBLE);
			}else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download image")) {
				button_clicktodownload.setVisibility(View.VISIBLE);
			}else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Doc")) {
				document.setVisibility(View.VISIBLE);
			}else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {
				button_clicktodownload.setVisibility(View.VISIBLE);
			} else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("playing")) {

			}
		} else {
			button_clicktodownload.setVisibility(View.GONE);
		}

		System.out.println("chk <><><" + value);

		// With edit allowed, the verified icon wins over the verify button; a row that is neither
		// verified nor verifiable shows neither icon.
		if (value == 0) {
			editimage.setVisibility(View.GONE);
			verify.setVisibility(View.GONE);
			not_verify.setVisibility(View.GONE);
		} else {
			editimage.setVisibility(View.VISIBLE);
			if(p_verified.get(position)){
				not_verify.setVisibility(View.GONE);
				verify.setVisibility(View.VISIBLE);
				
			}else if(p_can_verify.get(position)){
				not_verify.setVisibility(View.VISIBLE);
				verify.setVisibility(View.GONE);
			}else{
				not_verify.setVisibility(View.GONE);
				verify.setVisibility(View.GONE);
			}
		}

		// Opens the edit screen for this row unless one is already present.
		editimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
				Fragment fragment = null;

				// The edit fragment is looked up by its class name as tag in the support manager,
				// but the transaction below runs on the activity's framework fragment manager.
				fragment = fragmentManager.findFragmentByTag(EditPreviousHomeworkFragment.class.getName());

				if (fragment == null) {

					// Pops the top back-stack entry before adding the new fragment, so the edit
					// screen sits one level above the list rather than stacking on an earlier
					// screen.
					activity.getFragmentManager().popBackStackImmediate();

					// Row data reaches the edit fragment through this static call together with
					// the position, because the fragment is then created with its no-argument
					// constructor.
					EditPreviousHomeworkFragment.data(activity, p_homework_id, p_homework, p_date, p_subject_name,
							p_subject_id,p_class_name, p_class_id,p_section_name, p_section_id,p_type, p_attach, hashmap_media, hashmap_playbuttontag, position);

					// Adds the edit fragment over the current one in frame_container and hides the
					// current one rather than replacing it, so going back shows the list again.
					activity.getFragmentManager().beginTransaction()
							.add(R.id.frame_container, new EditPreviousHomeworkFragment()).hide(activity.getFragmentManager().findFragmentById(R.id.frame_container)).addToBackStack(null)
							.commit();
				}
			}
		});

		// Download only acts while the row's state is one of the three "download" values; p_type
		// then selects the request tag passed to DownloadFileTask along with the clicked view,
		// position and type.
		button_clicktodownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (hashmap_media.containsKey(String.valueOf(position))) {
					View vwParentRow = (View) v.getParent();
					// Releases any earlier player before creating a new one, so at most one
					// MediaPlayer is held per adapter.
					if (mp != null) {
						mp.release();
					}
					mp = new MediaPlayer();

					String filename = null;
					String sourceUrl = hashmap_media.get(String.valueOf(position)).toString();
					int index = sourceUrl.lastIndexOf("/");
					filename = sourceUrl.substring(index + 1, sourceUrl.length());

					String sdCardRoot = Environment.getExternalStorageDirectory().getPath();

					if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download")
					|| hashmap_playbuttontag.get(String.valueOf(position)).equals("download image")
					|| hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {

						// Types other than "voice", "image" and "docs" start no download.
						if (p_type.get(position).toString().equals("voice")) {

							String url = hashmap_media.get(String.valueOf(position)).toString();
							System.out.println("url " + url);

							new DownloadFileTask(viewPreviousDataFragment.getActivity(), ViewPreviousDataAdapter.this,
									context.getString(R.string.tag_phomework_download_voice), v, position,
									p_type.get(position).toString())
											.execute(hashmap_media.get(String.valueOf(position)).toString());
							
						} else if (p_type.get(position).toString().equals("image")) {
							String url = hashmap_media.get(String.valueOf(position)).toString();
							System.out.println("url " + url);

							new DownloadFileTask(viewPreviousDataFragment.getActivity(), ViewPreviousDataAdapter.this,
									context.getString(R.string.tag_phomework_download_img), v, position,
									p_type.get(position).toString())
											.execute(hashmap_media.get(String.valueOf(position)).toString());
						}else if (p_type.get(position).toString().equals("docs")) {
							String url = hashmap_media.get(String.valueOf(position)).toString();
							System.out.println("url " + url);

							new DownloadFileTask(viewPreviousDataFragment.getActivity(), ViewPreviousDataAdapter.this,
									context.getString(R.string.tag_phomework_download_doc), v, position,
									p_type.get(position).toString())
											.execute(hashmap_media.get(String.valueOf(position)).toString());
						}

					}

					// When playback on this player completes, the row's state returns to "play".
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							hashmap_playbuttontag.get(String.valueOf(position)).equals("playing");
							hashmap_playbuttontag.put(String.valueOf(position), "play");
						}

					});

				}
			}
		});

		Playvoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String filename = null;
				String sourceUrl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
				int index = sourceUrl.lastIndexOf("/");
				filename = sourceUrl.substring(index + 1, sourceUrl.length());
				
				String sdCardRoot = Environment.getExternalStorageDirectory().getPath();

				Intent intent = new Intent();

				intent.setAction(Intent.ACTION_VIEW);

				// The local path is built from the URL's file name alone, so two URLs that end in
				// the same name map to the same local file.
				File file = new File(sdCardRoot + "/ValraLix/phomeworkvoice/" + filename);

				localfilepath = file.toString();
				System.out.println("Voice " + localfilepath);

				intent.setDataAndType(Uri.fromFile(file), "audio/*");

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			}
		});

		// Opens the downloaded image in ShowchoosedImage, passing its full path in the
		// "picturepath" extra.
		viewimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("image click");
				String filename = null;
				String sourceUrl = hashmap_media.get(String.valueOf(position)).toString();
				System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
				int index = sourceUrl.lastIndexOf("/");
				filename = sourceUrl.substring(index + 1, sourceUrl.length());
				
				String sdCardRoot = Environment.getExternalStorageDirectory().getPath();

				// FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the adapter's
				// context, which may not be an Activity.
				Intent intent = new Intent(context, ShowchoosedImage.class);

				intent.putExtra("picturepath", sdCardRoot + "/ValraLix/phomeworkimage/" + filename);

				localfilepath = sdCardRoot + "/ValraLix/phomeworkimage/" + filename;

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
				System.out.println("img click " + sdCardRoot + "/ValraLix/phomeworkimage/" + filename);
				System.out.println("Image " + localfilepath);
			}
		});

		// Lets the user open the document either in an external app from local storage or in
		// WebViewAllActivity straight from its URL.
		document.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    
			    // The list index of these labels is the "which" value handled below: 0 for an
			    // external reader, 1 for in-app viewing.
			    String[] anim_arr = {"Use External Reader","Open in-App"};
			    
			    new AlertDialog.Builder(activity)
			    .setItems(anim_arr, new DialogInterface.OnClickListener() {
			           
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            
			            performImgPicAction(which, dialog);
	                 }
			           
			        private void performImgPicAction(int which, DialogInterface dialog) 
			           {
	              
			            if (which == 0) 
			            {
			                
			            	String filename = null;
							String sourceUrl = hashmap_media.get(String.valueOf(position)).toString();
							System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
							int index = sourceUrl.lastIndexOf("/");
							filename = sourceUrl.substring(index + 1, sourceUrl.length());
							
							String sdCardRoot = Environment.getExternalStorageDirectory().getPath();

							Intent intent = new Intent();

							intent.setAction(Intent.ACTION_VIEW);

							// The external reader needs the file already downloaded into the
							// phomeworkdocs folder.
							File file = new File(sdCardRoot + "/ValraLix/phomeworkdocs/" + filename);

							localfilepath = file.toString();
							System.out.println("Docs path " + localfilepath);
							
							// Pick the MIME type from the file extension so a matching reader opens it
							String extension = MimeTypeMap.getFileExtensionFromUrl(sdCardRoot + "/ValraLix/phomeworkdocs/" + filename);

							System.out.println("Docs Mime type " + extension);
							
							if(extension.equals("docx") || extension.equals("doc"))
							{
								intent.setDataAndType(Uri.fromFile(file), "application/msword");
							}
							else if(extension.equals("pdf"))
							{
								intent.setDataAndType(Uri.fromFile(file), "application/pdf");
							}
 							else
								intent.setDataAndType(Uri.fromFile(file), "*/*");

							// startActivity throws ActivityNotFoundException when no app handles
							// the type; catching it only logs the error, and no dialog is shown.
							try {
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

								context.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
			            } 
			            else if (which == 1) 
			            {
			            	
			            	// The URL is set on WebViewAllActivity through a static setter before the
			            	// activity is started.
			            	WebViewAllActivity.setUrl(hashmap_media.get(String.valueOf(position)).toString(), "View Document");

							// The in-app option opens the remote URL and reads no local file, so
							// it works without a prior download.
							Intent i3 = new Intent(activity, WebViewAllActivity.class);

							activity.startActivity(i3);
			               
			            }
			            else if (which == 3) 
			            {
			                dialog.dismiss();        
			            }
			        }
			    }).setTitle("Show Document").setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

		            // The positive button is labelled "Cancel" and only closes the dialog.
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
		                
		            }
		        }).show();
				
			}
		});

		// Asks the user to confirm before sending a verify request for this row's homework id, and
		// only does so while a connection is available; offline, the click does nothing.
		not_verify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Read at click time, so the request carries this row's id and the current staff
				// type.
				homeworkid = p_homework_id.get(position).toString();
				teacherType = SingleTon.getStTeacher_staff_type();

				if (InternetConnection.checkinternetconnection(activity)) {

					AlertDialog.Builder alert_box = new AlertDialog.Builder(activity);
					alert_box.setMessage("Are you sure to verify this record ?").setCancelable(false)
							.setPositiveButton(activity.getResources().getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();

											// The request gets the fragment and the position, so
											// the response can be tied back to this row; schoolid
											// and teacherid come from the fields set during
											// binding.
											new HitJsonWebService(viewPreviousDataFragment, position,
													activity.getString(R.string.tag_view_previous_data), schoolid,
													teacherid, homeworkid, teacherType).execute();
										}
									});

					alert_box.setNegativeButton(activity.getResources().getString(R.string.noo),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});

					AlertDialog alert = alert_box.create();

					alert.show();
				}

			}
		});

		return convertView;
	}

	/**
	 * Turns a finished download into the row's view state. v must be a direct child of the row
	 * layout, such as the download button passed to DownloadFileTask, because its parent is
	 * searched for the sibling icons.
	 */
	public void setdownloadresponse(String response, View v, int position, String type) {

		System.out.println(" cc dnload ");

		// Works on the row that holds v instead of the shared view fields, which may by now point
		// at a different row. Download is hidden for every type.
		View vwParentRow = (View) v.getParent();
		((ImageView) vwParentRow.findViewById(R.id.phomework_clicktodownload)).setVisibility(View.GONE);
		
		ImageView Playvoice = (ImageView)vwParentRow.findViewById(R.id.pPlayvoice);
		ImageView viewimage = (ImageView) vwParentRow.findViewById(R.id.pviewimage);
		ImageView document = (ImageView) vwParentRow.findViewById(R.id.pdocument);

		// Stores the new state as well as changing the icons, so the next getView for this
		// position shows the same button. For example, "image" stores "Show Image" and reveals
		// viewimage.
		if (type.equals("voice")) {
			Playvoice.setVisibility(View.VISIBLE);
			hashmap_playbuttontag.put(String.valueOf(position), "play");
		} else if (type.equals("image")) {
			hashmap_playbuttontag.put(String.valueOf(position), "Show Image");
			viewimage.setVisibility(View.VISIBLE);
		} else if (type.equals("docs")) {
			hashmap_playbuttontag.put(String.valueOf(position), "Show Doc");
			document.setVisibility(View.VISIBLE);
		}

	}
}
