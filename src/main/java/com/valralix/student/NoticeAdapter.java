/*
 * Binds a list of notices or messages to rows, where row data comes from parallel lists and from
 * maps keyed by the row position as a decimal string. One of four constructors is used, depending
 * on which fragment hosts the list, and it stores that fragment along with the caller's
 * collections by reference. getView fills each row's text, colour, photo and date, and attaches
 * listeners for reading, sharing, replying, deleting, downloading and opening media. A tap on the
 * download button starts a DownloadFileTask, which reports back through setdownloadresponse. That
 * callback swaps the download button for the open button and records the new state in
 * hashmap_playbuttontag.
 */
package com.valralix.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.valralix.MessageReplyActivty;
import com.valralix.MultipleattachmentFragment;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.ShowchoosedImage;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.teacher.ViewmessageFragment;
import com.squareup.picasso.Picasso;
import com.utility.DownloadFileTask;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every list must hold at least getCount() entries, because getView indexes all of them by the
 * same position; the maps need a key for each position written as String.valueOf(position).
 */
public class NoticeAdapter extends BaseAdapter
{

	/**
	 * getView compares this with "student", "teacher", "parent" and "schooladmin"; "student" hides
	 * the read markers, and the value decides which fragment's activity a download is bound to.
	 */
	String tag;
	Context context;

	/**
	 * Only the fragment passed to the constructor in use is set and the others stay null, so any
	 * path that dereferences one of them needs a matching constructor and tag.
	 */
	ViewNoticeFragment viewNoticeFragment;
	ViewmessageFragment viewmessageFragment;
	ViewmessageAdminFragment viewmessageAdminFragment;
	NoticeFragment noticeFragment;

	/**
	 * Holds the full text of each notice; rows show a shortened copy, while reading and sharing
	 * use the whole string.
	 */
	ArrayList<String> array_desc = new ArrayList<String>();
	ArrayList<String> array_sendby = new ArrayList<String>();
	ArrayList<String> array_sendby_type = new ArrayList<String>();
	ArrayList<String> array_sender_id = new ArrayList<String>();

	ArrayList<String> array_sendname = new ArrayList<String>();
	ArrayList<String> array_noticedate = new ArrayList<String>();

	ArrayList<String> array_profilephoto = new ArrayList<String>();
	/**
	 * The caller's own list is stored, so marking a row read in getView also changes the caller's
	 * data.
	 */
	ArrayList<Boolean> array_read = new ArrayList<Boolean>();
	ArrayList<String> array_noticeid = new ArrayList<String>();

	/**
	 * Maps a position to a media path; the part after the last "/" becomes the local file name
	 * used when the file is opened.
	 */
	HashMap<String, String> hashmap_media = new HashMap<String, String>();
	ArrayList<String> array_type = new ArrayList<String>();
	/**
	 * A value of "false" hides that row's date, and a position with no entry throws when the row
	 * is bound.
	 */
	HashMap<String, String> date_hashMap = new HashMap<String, String>();
	/**
	 * Holds the download state of each row: "download", "download image" or "download doc" before
	 * the download, "play" while it runs, then "play", "Show Image" or "Show Doc" once
	 * setdownloadresponse has run.
	 */
	HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();
	ArrayList<ArrayList>array_attachment;
	Activity activity;

	Boolean readmsg=true;
	/**
	 * unreadmsg is a decimal count kept as text; it is parsed with Integer.parseInt whenever an
	 * unread row is opened, so a non-numeric value throws NumberFormatException.
	 */
	String st_schoolid,unreadmsg="0";

	/**
	 * localfilepath records the last voice or image path opened from any row.
	 */
	String upToNCharacters,localfilepath;
	/**
	 * These four ids are filled from the singletons each time delete is tapped, just before the
	 * request is built.
	 */
	String teacherid = "";
	String StTeacher_staff_type = "";
	String noticeid = "";
	String schooladmin_id = "";
	/**
	 * One player is shared by the whole adapter; each download tap releases the previous one
	 * before making a new one.
	 */
	MediaPlayer mp ;
	/**
	 * getView reassigns these views for every row it binds, so they point at the last row bound;
	 * setdownloadresponse therefore looks the views up again from the tapped row.
	 */
	ImageView Playvoice,document,viewimage,downloadedimage,button_clicktodownload,replymessage,delete_button,reducefullread,readfullbutton,sharetext;
	ImageView sender_image;

	/**
	 * Only the first constructor sets this, so it is null in the others; it is sent only when the
	 * login type is "P".
	 */
	String st_studentid;
	String st_student_schoolid="";


	/**
	 * Used with ViewNoticeFragment. It receives both st_schoolid and st_schoolids.
	 */
	public NoticeAdapter(Context context, String tag, ViewNoticeFragment viewNoticeFragment, ArrayList<String> array_desc, ArrayList<String> array_sendname, ArrayList<String>array_sendby,
						 ArrayList<String>array_noticedate, HashMap<String, String>hashmap_media,HashMap<String, String>hashmap_playbuttontag,
						 ArrayList<String>array_type, HashMap<String, String>date_hashMap,
						 String st_schoolid, ArrayList<String>array_sendby_type,
						 ArrayList<String>array_sender_id, String st_studentid,
						 ArrayList<String>array_profilephoto, ArrayList<Boolean>array_read,ArrayList<String>array_noticeid,
						 ArrayList<ArrayList>array_attachment,
						 String st_schoolids, String unreadmsg,Activity activity )
	{

		this.viewNoticeFragment = viewNoticeFragment;
		this.context = context;
		this.array_desc                  = array_desc;
		this.array_sendby                = array_sendby;
		this.array_sendname              = array_sendname;
		this.array_noticedate            = array_noticedate;
		this.hashmap_media               = hashmap_media;
		this.array_type                  = array_type;
		this.date_hashMap                = date_hashMap;
		this.hashmap_playbuttontag       = hashmap_playbuttontag;
		this.tag                         = tag;
		this.st_schoolid                 = st_schoolid;
		this.array_sendby_type           = array_sendby_type;
		this.array_sender_id             = array_sender_id;
		this.st_studentid                =st_studentid;
		this.array_profilephoto          = array_profilephoto;
		// This second assignment wins, so the school id the adapter actually keeps is the
		// st_schoolids argument.
		this.st_schoolid                 = st_schoolids;;
		this.unreadmsg                   = unreadmsg;
		this.array_read                  = array_read;
		this.array_noticeid              =array_noticeid;
		this.array_attachment            = array_attachment;
		this.activity                     = activity;

	}


	/**
	 * Used with ViewmessageAdminFragment. The school id is read once from SchoolAdminSingleTon
	 * here rather than passed in.
	 */
	public NoticeAdapter(Context context, String tag, ViewmessageAdminFragment viewmessageAdminFragment,   ArrayList<String> array_desc, ArrayList<String> array_sendname,
						 ArrayList<String>array_sendby,
						 ArrayList<String>array_noticedate, HashMap<String, String>hashmap_media,HashMap<String, String>hashmap_playbuttontag,
						 ArrayList<String>array_type, HashMap<String, String>date_hashMap,
						 ArrayList<String>array_sendby_type,
						 ArrayList<String>array_sender_id,
						 ArrayList<String>array_profilephoto, ArrayList<Boolean>array_read,ArrayList<String>array_noticeid,
						 ArrayList<ArrayList>array_attachment,String unreadmsg, Activity activity){

		this.viewmessageAdminFragment = viewmessageAdminFragment;
		this.context = context;
		this.array_desc                  = array_desc;
		this.array_sendby                = array_sendby;
		this.array_sendname              = array_sendname;
		this.array_noticedate            = array_noticedate;
		this.hashmap_media               = hashmap_media;
		this.array_type                  = array_type;
		this.date_hashMap                = date_hashMap;
		this.hashmap_playbuttontag       = hashmap_playbuttontag;
		this.tag                         = tag;
		this.array_sendby_type           = array_sendby_type;

		this.array_sender_id             = array_sender_id;
		this.array_profilephoto          = array_profilephoto;
		this.unreadmsg                   = unreadmsg;
		this.array_read                  = array_read;
		this.array_noticeid              =array_noticeid;
		this.array_attachment            = array_attachment;
		this.st_schoolid                 = SchoolAdminSingleTon.getSchoolid_Sadmin();
		this.activity                     = activity;

	}



	/**
	 * Used with NoticeFragment. array_readss is not stored, so array_read keeps its empty starting
	 * list, and getView reads array_read only when tag is not "student".
	 */
	public NoticeAdapter(Context context, String tag, NoticeFragment noticeFragment,  ArrayList<String> array_desc, ArrayList<String> array_sendname, ArrayList<String>array_sendby, ArrayList<String>array_noticedate, HashMap<String, String>hashmap_media,HashMap<String, String>hashmap_playbuttontag,
						 ArrayList<String>array_type, HashMap<String, String>date_hashMap,
						 ArrayList<String>array_sendby_type,
						 ArrayList<String>array_sender_id,  ArrayList<Boolean>	array_readss,
						 ArrayList<String>array_noticeid, ArrayList<ArrayList>array_attachment,String st_schoolid,String unreadmsg,ArrayList<String>array_profilephoto, Activity activity)
	{

		this.noticeFragment          = noticeFragment;
		this.context                 = context;
		this.array_desc              = array_desc;
		this.array_sendby            = array_sendby;
		this.array_sendname          = array_sendname;
		this.array_noticedate        = array_noticedate;
		this.hashmap_media           = hashmap_media;
		this.array_type              = array_type;
		this.date_hashMap            = date_hashMap;
		this.hashmap_playbuttontag   = hashmap_playbuttontag;
		this.tag                     = tag;
		this.array_sendby_type       = array_sendby_type;
		this.array_sender_id         = array_sender_id;
		this.st_schoolid             = st_schoolid;
		this.unreadmsg               = unreadmsg;
		this.array_noticeid          =array_noticeid;
		this.array_attachment        = array_attachment;
		this.array_profilephoto      =array_profilephoto;
		this.activity                 = activity;

	}


	/**
	 * Used with ViewmessageFragment. Note that the order is unreadmsg first, then st_schoolid.
	 */
	public NoticeAdapter(Context context, String tag, ViewmessageFragment viewmessageFragment,  ArrayList<String> array_desc, ArrayList<String> array_sendname,
						 ArrayList<String>array_sendby,
						 ArrayList<String>array_noticedate, HashMap<String, String>hashmap_media,HashMap<String, String>hashmap_playbuttontag,
						 ArrayList<String>array_type, HashMap<String, String>date_hashMap,
						 ArrayList<String>array_sendby_type,
						 ArrayList<String>array_sender_id,
						 ArrayList<String>array_profilephoto, ArrayList<Boolean>array_read,ArrayList<String>array_noticeid,
						 ArrayList<ArrayList>array_attachment, String unreadmsg,String st_schoolid, Activity activity)

	{

		this.viewmessageFragment      = viewmessageFragment;
		this.context 				  = context;
		this.array_desc   			  = array_desc;
		this.array_sendby  			  = array_sendby;
		this.array_sendname 		  = array_sendname;
		this.array_noticedate        = array_noticedate;
		this.hashmap_media    		  = hashmap_media;
		this.array_type  			  = array_type;
		this.date_hashMap 			  = date_hashMap;
		this.hashmap_playbuttontag    = hashmap_playbuttontag;
		this.tag   					  = tag;
		this.array_sendby_type   	  = array_sendby_type;
		this.array_sender_id   		  = array_sender_id;
		this.array_profilephoto       = array_profilephoto;
		this.array_read               = array_read;
		this.st_schoolid              = st_schoolid;
		this.unreadmsg                = unreadmsg;
		this.array_noticeid           =array_noticeid;
		this.array_attachment         = array_attachment;
		this.activity                  = activity;

	}




	@Override
	public int getCount()
	{

		// The row count comes from the date list, so each of the other parallel lists must be at
		// least this long or binding throws IndexOutOfBoundsException.
		return array_noticedate.size();
	}

	@Override
	public Object getItem(int position)
	{

		// The item for a row is its date string, not a notice object.
		return array_noticedate.get(position);
	}

	@Override
	public long getItemId(int id)
	{

		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	/**
	 * Builds or reuses a row, resets every optional view, fills in text, colour and media state
	 * for position, and attaches click handlers that capture position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// A recycled row keeps the visibility and listeners from whatever row it showed before,
		// which is why the optional icons are hidden and every listener is set again below.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The row is inflated without a parent, so the layout parameters on the XML root are
			// not applied.
			convertView = inflater.inflate(R.layout.adapter_notice, null);
		}

		final TextView notice_sendername	  = (TextView)convertView.findViewById(R.id.notice_sendername);
		final TextView notice_senderdesc	  = (TextView)convertView.findViewById(R.id.notice_senderdesc);
		final TextView notice_senderdate	  = (TextView)convertView.findViewById(R.id.notice_senderdate);
		final RelativeLayout  realtivelayout =(RelativeLayout)convertView.findViewById(R.id.realtivelayout);

		// Only "SCH", "STU" and "T" set a background colour. Any other sender type gets a
		// transparent background.
		if(array_sendby_type.get(position).toString().equals("SCH"))
		{
			realtivelayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundyellow));
		}
		else if(array_sendby_type.get(position).toString().equals("STU")){
			realtivelayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundgreen));
		}
		else if(array_sendby_type.get(position).toString().equals("T"))
		{
			realtivelayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundblue));
		}
		else
		{
			realtivelayout.setBackgroundColor(Color.TRANSPARENT);
		}
		delete_button                         =(ImageView) convertView.findViewById(R.id.delete_notice);
		button_clicktodownload                = (ImageView)convertView.findViewById(R.id.notice_clicktodownload);
		readfullbutton                        = (ImageView)convertView.findViewById(R.id.readfullsendernotice);
		reducefullread                        = (ImageView)convertView.findViewById(R.id.reducesendernotice);
		sender_image                          =(ImageView)convertView.findViewById(R.id.sender_image);

		replymessage                          =(ImageView)convertView.findViewById(R.id.replymessage);

		downloadedimage						  =(ImageView)convertView.findViewById(R.id.downloadedimage);
		sharetext							 =(ImageView)convertView.findViewById(R.id.sharetext);

		Playvoice                              = (ImageView) convertView.findViewById(R.id.Playvoice);
		 document                              = (ImageView) convertView.findViewById(R.id.document);
		 viewimage                             = (ImageView) convertView.findViewById(R.id.viewimage);

		 // The three media icons and the expand and collapse buttons start hidden in every row,
		 // and only the branches below show them again.
		 Playvoice.setVisibility(View.GONE);
		 document.setVisibility(View.GONE);
		 viewimage.setVisibility(View.GONE);
		readfullbutton.setVisibility(View.GONE);
		reducefullread.setVisibility(View.GONE);
		downloadedimage.setVisibility(View.GONE);


		// When the logged-in user is a student, reply and delete are hidden. Any exception from
		// the login check is printed and the row still binds.
		try {
			if(SingleTon.getLoginType().equals("STU"))
			{
				replymessage.setVisibility(View.INVISIBLE);
				delete_button.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// An empty photo entry shows the default image; otherwise Picasso loads the URL scaled to
		// 100 by 100, with the same image as placeholder.
		if(array_profilephoto.get(position).toString().equals(""))
		{
			sender_image.setImageResource(R.drawable.noprofileimage);
		}
		else
		{
			Picasso.get()
					.load(array_profilephoto.get(position).toString())
					.placeholder(R.drawable.noprofileimage)
					.resize(100, 100)
					.into(sender_image);


		}

		// Read state is shown only for non-student lists: unread senders get a marker prefix and a
		// different text colour.
		if(!(tag.equals("student")))
		{
			if(array_read.get(position)==true)
			{
				notice_sendername.setText(array_sendname.get(position).toString());
				notice_sendername.setTextColor(Color.parseColor("#585858"));
			}
			else
			{
				// unread messages get a dot marker and highlight colour
				notice_sendername.setText("\u26AB "+array_sendname.get(position).toString());
				notice_sendername.setTextColor(Color.parseColor("#00b0f0"));
			}
		}
		else {
			notice_sendername.setText(array_sendname.get(position).toString());

		}


        // Texts of 40 characters or fewer are shown whole. A 50-character text shows its first 35
        // characters with line breaks turned to spaces, followed by "..." and the view-more
        // string. A "\r\n" pair becomes two spaces, since each half is replaced separately.
        String mdesc    =  array_desc.get(position).toString();
		if(mdesc.length()<=40)
		{
			notice_senderdesc.setText(array_desc.get(position).toString());
		}
		else
		{
			upToNCharacters = mdesc.substring(0, Math.min(mdesc.length(), 35));
			notice_senderdesc.setText(upToNCharacters.replace("\n", " ").replace("\r", " ").replace("\r\n"," ")+"..."+context.getResources().getString(R.string.viewmore));
		}



		// Tapping the description opens ReadfullMessage with every field of the row; an empty
		// description does nothing.
		notice_senderdesc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{

				if(array_desc.get(position).toString().length()>0)
				{

					Intent intent = new Intent(context, ReadfullMessage.class);
					intent.putExtra("array_desc", array_desc.get(position).toString());
					intent.putExtra("array_noticedate", array_noticedate.get(position).toString());
					intent.putExtra("array_sendname", array_sendname.get(position).toString());

					intent.putExtra("array_sender_id", array_sender_id.get(position).toString());
					intent.putExtra("array_sendby_type", array_sendby_type.get(position).toString());
					intent.putExtra("array_sendby", array_sendby.get(position).toString());
					intent.putExtra("array_profilephoto", array_profilephoto.get(position).toString());

					intent.putExtra("st_schoolid", st_schoolid);


					// Student lists carry no notice id and always send the row as read.
					if(!(tag.equals("student")))
					{
						intent.putExtra("array_noticeid", array_noticeid.get(position).toString());
						intent.putExtra("array_read", array_read.get(position));
					}
					else
					{
						intent.putExtra("array_read", true);
					}

					// If the row has no download state this extra is null, and a row with no media
					// sends "No values" as media_file.
					intent.putExtra("media_status", hashmap_playbuttontag.get(String.valueOf(position)));


					if (hashmap_media.containsKey(String.valueOf(position)))
					{

						intent.putExtra("media_file", hashmap_media.get(String.valueOf(position)).toString());
					}
					else
					{
						intent.putExtra("media_file", "No values");
					}
					// The student id is added only for parent logins; it is null unless the first
					// constructor was used.
					if(SingleTon.getLoginType().equals("P"))
					{
						intent.putExtra("st_studentid", st_studentid);
					}

					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// The first opening of an unread row lowers the unread count by one, marks the
					// row read and redraws the list, so a later tap does not count again. For
					// example, "3" becomes "2" and the title reads "Inbox (2)".
					if(!(tag.equals("student")))
					{

						if(array_read.get(position)==false)
						{

							int mcount = (Integer.parseInt(unreadmsg));
							mcount = mcount - 1;

							unreadmsg = String.valueOf(mcount);
							SingleTon.setUnReadmsg(unreadmsg);
							try
							{
								// getActionBar returns null when the activity has no action bar;
								// the resulting exception is caught, so the count is still saved.
								activity.getActionBar().setTitle("Inbox (" + unreadmsg + ")");
							}

							catch (Exception e)
							{
								e.printStackTrace();
							}

							array_read.set(position, true);
							notifyDataSetChanged();

							// A parent's count is stored against the selected child, whose index
							// is parsed from the string held by ParentSingleTon.
							if (SingleTon.getLoginType().equals("P"))
							{
								SingleTon.set_parent_student_unread_msg_atindex(Integer.parseInt(ParentSingleTon.getSelectedChildIndex()), unreadmsg);
							}
							else
							{
								SingleTon.setUnReadmsg(unreadmsg);

							}

						}
					}
					context.startActivity(intent);
				}
			}
		});


		// Shares the full description as plain text through a chooser; FLAG_ACTIVITY_NEW_TASK lets
		// context start it even when context is not an Activity.
		sharetext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, array_desc.get(position).toString());
				context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

			}
		});

		// Opens the reply screen addressed to the row's sender. "type" depends on the login type:
		// a teacher's comes from the stored "logintype" preference and a parent's from SingleTon,
		// and a school admin gets no type.
		replymessage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context,MessageReplyActivty.class);
				String login       =SingleTon.getshareprefrence(context, "logintype");
				String staff_type=SingleTon.getshareprefrence(context, "staff_type");

				if(login.equals("T"))
				{
					intent.putExtra("type","teacherreply");
				}
				else if(SingleTon.getLoginType().equals("P"))
				{
					intent.putExtra("type","ParentReply");
				}
				intent.putExtra("sender_name",array_sendname.get(position).toString());
				intent.putExtra("sendid",array_sender_id.get(position).toString());
				intent.putExtra("st_schoolid",st_schoolid);
				intent.putExtra("sendtotag",array_sendby_type.get(position).toString());
				if(login.equals("P"))
				{
					intent.putExtra("st_studentid",st_studentid);
				}
				// Only school admin logins add their own id, read again from SchoolAdminSingleTon.
				if(login.equals("SCH"))
				{
					intent.putExtra("admin_loginid", SchoolAdminSingleTon.getSchoolid_Sadmin());
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);

			}
		});


		// The date is hidden when the map holds "false" for this position and shown from
		// array_noticedate for any other value.
		if (date_hashMap.get(position + "").equals("false"))
		{

			notice_senderdate.setVisibility(View.GONE);
		}
		else
			{

			notice_senderdate.setVisibility(View.VISIBLE);

			notice_senderdate.setText(array_noticedate.get(position).toString());
		}

		// The download button starts hidden for every row, and rows of type "docs" show the
		// attachments icon.
		button_clicktodownload.setVisibility(View.GONE);
		if(array_type.get(position).toString().equals("docs"))
		{

			document.setVisibility(View.VISIBLE);
		}
		else

		{
			button_clicktodownload.setVisibility(View.GONE);
		}

		// Delete gathers ids from the singletons, checks for a connection, asks for confirmation
		// and then sends the request that matches the login type. With no connection, nothing is
		// shown.
		delete_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {



				// The delete request's ids come from the singletons; the adapter's own st_schoolid
				// and st_studentid stay for the reply and read-message intents.
				teacherid   = SingleTon.getloginid();
				StTeacher_staff_type=SingleTon.getStTeacher_staff_type();
				noticeid=array_noticeid.get(position).toString();
				st_student_schoolid=ParentSingleTon.getSelectedSchoolid();
				schooladmin_id = SchoolAdminSingleTon.getSchoolid_Sadmin();
				if(InternetConnection.checkinternetconnection(activity))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage("Are you sure to delete this notice ?").setCancelable(false).setPositiveButton(activity.getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{

									// The dialog closes before the request starts.
									// HitJsonWebService gets the row position, so the fragment can
									// update that row from the response.
									dialog.cancel();



									String loginType = SingleTon.getshareprefrence(context,"logintype");

									// The fragment passed is the one matching the login type:
									// teacher uses viewmessageFragment with the teacher's school
									// and staff type. A parent uses viewNoticeFragment with the
									// selected child's school and id and type "STU". An admin uses
									// viewmessageAdminFragment with the admin id as both school
									// and sender and type "SCH". Other login types send nothing.
									if(loginType.equals("T"))
									{
										new HitJsonWebService(viewmessageFragment,position,activity.getString(R.string.tag_delete_notice),SingleTon.getTeacherSchoolId(),"Inbox",teacherid,StTeacher_staff_type,noticeid).execute();

									}
									else if(loginType.equals("P"))
									{
										new HitJsonWebService(viewNoticeFragment,position,activity.getString(R.string.tag_delete_notice_parent),st_student_schoolid,"Inbox",ParentSingleTon.getSelectedStudentid(),"STU",noticeid).execute();

									}
									else if(loginType.equals("SCH"))
									{
										new HitJsonWebService(viewmessageAdminFragment,position,activity.getString(R.string.tag_delete_notice_admin),schooladmin_id,"Inbox",schooladmin_id,"SCH",noticeid).execute();

									}

								}
							});


					// Choosing "No" only closes the dialog.
					builder.setNegativeButton(activity.getResources().getString(R.string.noo),new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();

						}
					});

					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
		});

		button_clicktodownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{

				// Acts only on rows that have a media entry. Any earlier player is released and a
				// fresh one is made before the row's state is checked.
				if (hashmap_media.containsKey(String.valueOf(position)))
				{
					ImageView downloadimage=(ImageView) ((View) view.getParent()).findViewById(R.id.notice_clicktodownload);

					if (mp != null)
					{
						mp.release();
					}
					mp = new MediaPlayer();
					String file_path = hashmap_media.get(String.valueOf(position)).toString();
					// The file name is the text after the last "/": "a/b/c.pdf" gives "c.pdf", and
					// a path with no slash is used whole.
					String filename=file_path.substring(file_path.lastIndexOf("/")+1, file_path.length());
					String ext_file_path = Environment.getExternalStorageDirectory().getPath();
					// Any of the three download states starts a download.
					if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download") ||  hashmap_playbuttontag.get(String.valueOf(position)).equals("download image") || hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc"))
					{
						// Setting "play" at once means a second tap during the download matches
						// neither branch and does nothing; setdownloadresponse sets the final
						// state later.
						hashmap_playbuttontag.put(String.valueOf(position), "play");
						// The tag picks the host fragment whose activity the task runs against,
						// and the row's type picks the request tag; a type other than voice, image
						// or docs starts no task.
						if(tag.equals("teacher"))
						{
							if (array_type.get(position).toString().equals("voice")) {
								new DownloadFileTask(viewmessageFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_voice), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("image")) {
								new DownloadFileTask(viewmessageFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_image), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("docs")) {
								new DownloadFileTask(viewmessageFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_doc), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}

						}
						else	if(tag.equals("parent"))
						{
							if (array_type.get(position).toString().equals("voice"))
							{

								new DownloadFileTask(viewNoticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_voice), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("image")) {

								new DownloadFileTask(viewNoticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_image), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("docs"))
							{
								new DownloadFileTask(viewNoticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_doc), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}

						}
						else	if(tag.equals("student"))
						{

							System.out.println("tag ===>"+tag);
							System.out.println("array type===>"+ array_type.get(position).toString());

							if (array_type.get(position).toString().equals("voice"))
							{
								new DownloadFileTask(noticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_voice), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("image")) {
								new DownloadFileTask(noticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_image), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("docs"))
							{
								new DownloadFileTask(noticeFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_doc), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}

						}
						else if (tag.equals("schooladmin"))
						{

							System.out.println("tag ===>"+tag);
							System.out.println("array type===>"+ array_type.get(position).toString());
							if (array_type.get(position).toString().equals("voice"))
							{
								new DownloadFileTask(viewmessageAdminFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_voice), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("image"))
							{
								new DownloadFileTask(viewmessageAdminFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_image), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}
							else if (array_type.get(position).toString().equals("docs"))
							{
								new DownloadFileTask(viewmessageAdminFragment.getActivity(),NoticeAdapter.this,context.getString(R.string.tag_msg_download_doc), view, position,array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
							}

						}

					}
					else if (!hashmap_playbuttontag.get(String.valueOf(position)).equals("play") && !hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Image") && hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Doc"))
					{
						// already downloaded document: open it with a viewer chosen by extension
						Intent intent  = new Intent();
						intent.setAction(android.content.Intent.ACTION_VIEW);
						File file = new File(ext_file_path+"/ValraLix/recievedocs/"+filename);
						String extension = MimeTypeMap.getFileExtensionFromUrl(ext_file_path+"/ValraLix/recievedocs/"+filename);

						if (extension.equals("docx") || extension.equals("doc"))
						{
							intent.setDataAndType(Uri.fromFile(file), "application/msword");
						}
						else if (extension.equals("pdf"))
						{
							intent.setDataAndType(Uri.fromFile(file), "application/pdf");
						}
						else
						{
							intent.setDataAndType(Uri.fromFile(file), "*/*");
						}
						// If no installed app can open the file, the exception is printed and
						// nothing else happens.
						try
						{
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()   // reset the play tag once playback ends
					{
						public void onCompletion(MediaPlayer mp)
						{

							hashmap_playbuttontag.get(String.valueOf(position)).equals("playing");
							hashmap_playbuttontag.put(String.valueOf(position), "play");
						}
					});

				}
			}
		});



		// The row must have a media entry, or the lookup returns null and the tap throws. The
		// local path is rebuilt from the same last-segment file name under
		// /ValraLix/recievevoice/. It must match where the download stored the file.
		Playvoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{

					// A row with no media entry throws here. The file is looked up in the
					// recievevoice folder under external storage and handed to any audio player
					// through an ACTION_VIEW intent.
					String file_path = hashmap_media.get(String.valueOf(position)).toString();
					String filename=file_path.substring(file_path.lastIndexOf("/")+1, file_path.length());
					String ext_file_path = Environment.getExternalStorageDirectory().getPath();

					Intent intent  = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					File file = new File(ext_file_path+"/ValraLix/recievevoice/"+filename);
					localfilepath=file.toString();
					intent.setDataAndType(Uri.fromFile(file),  "audio/*");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);

				}
			}});


		// The image is expected under /ValraLix/recieveimage/ with the file name taken from the
		// media path. The same media-entry requirement applies as for voice.
		viewimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{

					// The image path is built in the recieveimage folder from the same
					// last-segment name and passed to ShowchoosedImage as "picturepath".
					String file_path = hashmap_media.get(String.valueOf(position)).toString();
					String filename=file_path.substring(file_path.lastIndexOf("/")+1, file_path.length());
					String ext_file_path = Environment.getExternalStorageDirectory().getPath();



					Intent intent = new Intent(context, ShowchoosedImage.class);
					intent.putExtra("picturepath", ext_file_path + "/ValraLix/recieveimage/"+filename);
					localfilepath=ext_file_path + "/ValraLix/recieveimage/"+filename;
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}

			}});

		document.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{

					// The row's attachment list is passed whole to MultipleattachmentFragment. It
					// is started from activity, so no new-task flag is needed.
					ArrayList<String> array = array_attachment.get(position);
					Intent intent = new Intent(activity, MultipleattachmentFragment.class);

					intent.putExtra("array_attachment", array);

					activity.startActivity(intent);
				}

			}});



		return convertView;
	}



	/**
	 * DownloadFileTask calls this once a download finishes. view is the tapped download button,
	 * and its parent row holds the icons to switch. For type "image", the download button is
	 * hidden, viewimage is shown and the state becomes "Show Image". For any type other than
	 * voice, image or docs, only the download button is hidden.
	 */
	public void setdownloadresponse(String response,View view,int position,String type) {




		View parent = (View) view.getParent();


		ImageView downloadimage = (ImageView) parent
				.findViewById(R.id.notice_clicktodownload);
		ImageView Playvoice = (ImageView) parent
				.findViewById(R.id.Playvoice);
		ImageView viewimage = (ImageView) parent
				.findViewById(R.id.viewimage);
		ImageView document = (ImageView) parent
				.findViewById(R.id.document);

		// The download button is hidden for every type, so a finished row cannot start the same
		// download again.
		downloadimage.setVisibility(View.GONE);

		if (type.equals("voice")) {
			Playvoice.setVisibility(View.VISIBLE);
			hashmap_playbuttontag.put(String.valueOf(position), "play");

		}
		else	if (type.equals("image"))
		{
			hashmap_playbuttontag.put(String.valueOf(position), "Show Image");
			viewimage.setVisibility(View.VISIBLE);

		}
		else	if (type.equals("docs"))
		{
			hashmap_playbuttontag.put(String.valueOf(position), "Show Doc");
			document.setVisibility(View.VISIBLE);

		}

	}








}
