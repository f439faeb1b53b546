/*
 * Binds each sent notice to a list row and wires its buttons for delete, media download and
 * opening media or attachments. Per-row data comes from parallel lists read at the same position,
 * so all lists must be at least as long as array_noticeid, which sets the row count.
 * hashmap_playbuttontag, keyed by the position as a string, holds each row's media state; getView
 * reads it to choose which button to show, and setdownloadresponse and the player's completion
 * listener write it. Delete goes through a confirm dialog to HitJsonWebService with the fragment
 * as target, while downloads go through DownloadFileTask with this adapter as target.
 */
package com.valralix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.parents.ParentSingleTon;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.squareup.picasso.Picasso;
import com.utility.DownloadFileTask;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows are addressed only by their position, so the caller's lists and maps must keep the same
 * order and be indexed alike.
 */
public class SentMessageAdapter extends BaseAdapter {
    /**
     * Target handed to HitJsonWebService and DownloadFileTask, and the source of the Context used
     * for inflating and starting activities.
     */
    SentMessageFragment sentMessageFragment;
    Context context;
    Activity activity;
    /**
     * One attachment list per row, passed whole to the attachment screen when the document button
     * is tapped.
     */
    ArrayList<ArrayList> array_attachment;
    /**
     * Parallel per-row lists; entry i of each belongs to notice i, and every one is read with
     * get(position) in getView.
     */
    ArrayList<String> array_date,
            array_noticeid,
            array_sendto,
            array_noticegroupid,
            array_sendto_type,
            array_notice,
            array_media,
            array_image,
            array_show_date,
            array_type,
            array_status;
    /**
     * True where a notice went to several receivers, which adds the highlighted " [View List]"
     * suffix to the receiver name.
     */
    ArrayList<Boolean> array_multiplereciever;
    /**
     * These fields are reassigned on every getView call, so after binding they hold the views of
     * the most recently bound row; each listener is attached to its own row's view at bind time.
     */
    ImageView sender_image,
            downloadedimage,
            readfullbutton,
            delete_button,
            reducefullread,
            button_clicktodownload,
            Playvoice,
            sharetext,
            document,
            replymessage,
            viewimage;
    /**
     * Shared player; the download handler releases any existing one before creating a new one, so
     * at most one is held at a time.
     */
    MediaPlayer mp;
    String localfilepath;
    /**
     * Maps a position string such as "3" to that row's media state, e.g. "download", "play" or
     * "Show Image"; the state outlives row views, which the list recycles.
     */
    HashMap<String, String> hashmap_playbuttontag;
    /**
     * Maps a position string to the row's remote media path; the file name is taken from the text
     * after its last slash.
     */
    HashMap<String, String> hashmap_media;
    String upToNCharacters;
    String tag;
    /**
     * These identity fields are filled when delete is tapped and then read inside the dialog's yes
     * handler.
     */
    String teacherid = "";
    String StTeacher_staff_type = "";
    String noticeid = "";
    String st_schoolid;
    String st_student_schoolid = "";
    String schooladmin_id = "";
    String st_studentid = "";

    /**
     * Keeps the caller's lists and maps as given, so changes the caller makes later show up on the
     * next redraw. The Context is taken from the fragment, not from the activity parameter.
     */
    public SentMessageAdapter(Activity activity, SentMessageFragment sentMessageFragment, ArrayList<String> array_date, ArrayList<String> array_media, ArrayList<String> array_notice, ArrayList<String> array_noticeid, ArrayList<String> array_sendto, ArrayList<Boolean> array_multiplereciever, ArrayList<String> array_noticegroupid, ArrayList<String> array_sendto_type, ArrayList<String> array_status, ArrayList<String> array_type, ArrayList<String> array_image, ArrayList<ArrayList> array_attachment, HashMap<String,String> hashmap_media, HashMap<String,String> hashmap_playbuttontag, String st_schoolid) {

        this.sentMessageFragment = sentMessageFragment;
        this.activity = activity;
        this.array_date = array_date;
        this.array_media = array_media;
        this.array_notice = array_notice;
        this.array_noticeid = array_noticeid;
        this.array_sendto = array_sendto;
        this.array_multiplereciever = array_multiplereciever;
        this.array_noticegroupid = array_noticegroupid;
        this.array_sendto_type = array_sendto_type;
        context = sentMessageFragment.getActivity();
        this.array_status = array_status;
        this.array_type = array_type;
        this.array_image = array_image;
        this.array_attachment = array_attachment;
        this.hashmap_playbuttontag = hashmap_playbuttontag;
        this.hashmap_media = hashmap_media;
        this.st_schoolid = st_schoolid;
    }

    @Override
    public int getCount() {
        // The row count comes from array_noticeid alone; the other lists are read at the same
        // positions and must be at least this long.
        return array_noticeid.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the notice data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // The list hands back old rows for reuse; a new row is inflated only when none is given.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sent_message_adapter, null);
        } else {
            view = convertView;
        }
        TextView notice_sendername = (TextView) view.findViewById(R.id.notice_sendername_sent);
        TextView notice_desc = (TextView) view.findViewById(R.id.notice_senderdesc_sent);
        TextView notice_date = (TextView) view.findViewById(R.id.notice_senderdate_sent);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.realtivelayout_sent);
        delete_button = (ImageView) view.findViewById(R.id.delete_notice);
        button_clicktodownload = (ImageView) view.findViewById(R.id.notice_clicktodownload_sent);
        readfullbutton = (ImageView) view.findViewById(R.id.readfullsendernotice_sent);
        reducefullread = (ImageView) view.findViewById(R.id.reducesendernotice_sent);
        sender_image = (ImageView) view.findViewById(R.id.sender_image_sent);
        downloadedimage = (ImageView) view.findViewById(R.id.downloadedimage_sent);
        Playvoice = (ImageView) view.findViewById(R.id.Playvoice_sent);
        document = (ImageView) view.findViewById(R.id.document_sent);
        viewimage = (ImageView) view.findViewById(R.id.viewimage_sent);

        // A reused row keeps the visibility it had for its last notice, so every optional button
        // is hidden here before this notice's state turns the right ones back on.
        Playvoice.setVisibility(View.GONE);
        document.setVisibility(View.GONE);
        viewimage.setVisibility(View.GONE);

        readfullbutton.setVisibility(View.GONE);
        reducefullread.setVisibility(View.GONE);
        downloadedimage.setVisibility(View.GONE);
        // For "Class 5A" the text is "Class 5A [View List]": grey spans 0 to 8, and blue spans 8
        // to 20, the 12 characters of " [View List]".
        if (array_multiplereciever.get(position)) {
            String string = array_sendto.get(position).toString() + " [View List]";
            Spannable wordtoSpan = new SpannableString(string);

            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#585858")), 0, array_sendto.get(position).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), array_sendto.get(position).toString().length(), array_sendto.get(position).toString().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            notice_sendername.setText(wordtoSpan);
        } else
            notice_sendername.setText(array_sendto.get(position).toString());
        // The receiver-list screen opens on any tap, even for a single receiver, and is keyed by
        // the group id rather than the notice id.
        notice_sendername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RecieverListView.class);
                i.putExtra("groupid", array_noticegroupid.get(position).toString());
                i.putExtra("schoolid", st_schoolid);
                context.startActivity(i);
            }
        });
        // An empty URL shows the default picture without a request; otherwise Picasso shows the
        // same picture while it loads a 100 by 100 version.
        if (array_image.get(position).toString().equals("")) {
            sender_image.setImageResource(R.drawable.noprofileimage);
        } else {
            Picasso.get()
                    .load(array_image.get(position).toString())
                    .placeholder(R.drawable.noprofileimage)
                    .resize(100, 100)
                    .into(sender_image);
        }
        notice_date.setText(array_date.get(position).toString());
        notice_desc.setText(array_notice.get(position).toString());

        // Hidden again here so the download button shows only when the branch below chooses it.
        button_clicktodownload.setVisibility(View.GONE);

        // Document notices always show the attachment button, whatever their media state.
        if (array_type.get(position).toString().equals("docs")) {
            document.setVisibility(View.VISIBLE);
        } else {
            button_clicktodownload.setVisibility(View.GONE);
            // A row already downloaded shows its open button; otherwise only voice or image
            // notices show the download button. With no entry for this position, rowtag is null
            // and the null-safe equals calls skip to the type check.
            String rowtag = hashmap_playbuttontag.get(String.valueOf(position));
            if ("play".equals(rowtag)) {
                Playvoice.setVisibility(View.VISIBLE);
            } else if ("Show Image".equals(rowtag)) {
                viewimage.setVisibility(View.VISIBLE);
            } else if (array_type.get(position).toString().equals("voice") || array_type.get(position).toString().equals("image")) {
                button_clicktodownload.setVisibility(View.VISIBLE);
            }
        }
        // The position is captured per row, so the dialog's handler deletes this row's notice,
        // which is identified by its group id.
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity is read from the singletons at click time, not when the row was bound.
                teacherid = SingleTon.getloginid();
                StTeacher_staff_type = SingleTon.getStTeacher_staff_type();
                noticeid = array_noticegroupid.get(position).toString();

                st_studentid = ParentSingleTon.getSelectedStudentid();
                st_student_schoolid = ParentSingleTon.getSelectedSchoolid();
                schooladmin_id = SchoolAdminSingleTon.getSchoolid_Sadmin();
                // Without a connection the tap does nothing and no dialog appears.
                if (InternetConnection.checkinternetconnection(activity)) {
                    AlertDialog.Builder builders = new AlertDialog.Builder(activity);
                    builders.setMessage("Are you sure to delete this notice ?").setCancelable(false).setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // The login type picks the school, user id and user type sent with the
                            // delete request: T uses the teacher login and staff type, P the
                            // selected student with "STU", and SCH the admin school id for both
                            // school and user. Any other value sends nothing.
                            String logintype = SingleTon.getshareprefrence(context, "logintype");
                            if (logintype.equals("T")) {
                                new HitJsonWebService(sentMessageFragment, position, activity.getString(R.string.tag_delete_notice_sent), SingleTon.getTeacherSchoolId(), "Outbox", teacherid, StTeacher_staff_type, noticeid).execute();
                            } else if (logintype.equals("P")) {
                                new HitJsonWebService(sentMessageFragment, position, activity.getString(R.string.tag_delete_notice_sent), st_student_schoolid, "Outbox", st_studentid, "STU", noticeid).execute();
                            } else if (logintype.equals("SCH")) {
                                new HitJsonWebService(sentMessageFragment, position, activity.getString(R.string.tag_delete_notice_sent), schooladmin_id, "Outbox", schooladmin_id, "SCH", noticeid).execute();
                            }
                        }
                    });
                    builders.setNegativeButton(activity.getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builders.create();
                    alert.show();
                }

            }

        });

        // The tap is ignored unless this row has a media path in hashmap_media.
        button_clicktodownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("chk her e <><> 33333333");
                if (hashmap_media.containsKey(String.valueOf(position))) {
                    final View view = (View) v.getParent();
                    // Frees the previous player before replacing it.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = new MediaPlayer();
                    String stringfileurltosave = hashmap_media.get(String.valueOf(position)).toString();
                    int lastindexofurl = stringfileurltosave.lastIndexOf("/");
                    int lastpossiton = stringfileurltosave.length();
                    // For a path ending "media/voice/a.mp3", lastIndexOf gives the last slash and
                    // the substring is "a.mp3"; a path with no slash gives -1, so the whole string
                    // is kept.
                    String getFileName = stringfileurltosave.substring(lastindexofurl + 1, lastpossiton);
                    final String RootDir = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recievevoice/";
                    File fileToSaveVoice = new File(RootDir, getFileName);
                    // A download starts only while the row's state is one of the three download
                    // states; a row already moved to "play" or "Show Image" starts nothing.
                    if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download") || hashmap_playbuttontag.get(String.valueOf(position)).equals("download image") || hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {
                        if (array_type.get(position).toString().equals("voice")) {
                            System.out.println("url " + hashmap_media.get(String.valueOf(position)).toString());
                            // The adapter, the tapped button, the position and the type go to the
                            // task; setdownloadresponse takes the same view, position and type,
                            // and uses the button's parent to reach the row.
                            new DownloadFileTask(sentMessageFragment.getActivity(), SentMessageAdapter.this, context.getResources().getString(R.string.tag_msg_download_voice_sent), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                        } else if (array_type.get(position).toString().equals("image")) {
                            System.out.println("url " + hashmap_media.get(String.valueOf(position)).toString());
                            new DownloadFileTask(sentMessageFragment.getActivity(), SentMessageAdapter.this, context.getResources().getString(R.string.tag_msg_download_image_sent), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                        } else if (array_type.get(position).toString().equals("docs")) {
                            System.out.println("url " + hashmap_media.get(String.valueOf(position)).toString());
                            new DownloadFileTask(sentMessageFragment.getActivity(), SentMessageAdapter.this, context.getResources().getString(R.string.tag_msg_download_doc_sent), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                        }
                    }
                    // When playback ends the row's state is put back to "play".
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            String playtag = hashmap_playbuttontag.get(String.valueOf(position));
                            playtag.equals("playing");
                            hashmap_playbuttontag.put(String.valueOf(position), "play");
                        }
                    });
                }
            }
        });

        Playvoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads hashmap_media without a check, so this button relies on the row having a
                // media path; it is shown only for rows whose state is "play".
                String stringfileurltosave = hashmap_media.get(String.valueOf(position)).toString();
                System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
                int lastindexofurl = stringfileurltosave.lastIndexOf("/");
                int lastpossiton = stringfileurltosave.length();
                String getFileName = stringfileurltosave.substring(lastindexofurl + 1, lastpossiton);
                String RootDir = Environment.getExternalStorageDirectory().getPath();
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file = new File(RootDir + "/ValraLix/phomeworkvoice/" + getFileName);
                localfilepath = file.toString();
                System.out.println("Voice " + localfilepath);
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Opens the in-app image screen with the local file path, again taken from the last part
        // of the media path.
        viewimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.out.println("image click");
                String stringfileurltosave = hashmap_media.get(String.valueOf(position)).toString();
                System.out.println("medaia 12url" + hashmap_media.get(String.valueOf(position)).toString());
                int lastindexofurl = stringfileurltosave.lastIndexOf("/");
                int lastpossiton = stringfileurltosave.length();
                String getFileName = stringfileurltosave.substring(lastindexofurl + 1, lastpossiton);
                String RootDir = Environment.getExternalStorageDirectory().getPath();
                // The path goes in the "picturepath" extra, which ShowchoosedImage reads.
                Intent intent = new Intent(context, ShowchoosedImage.class);
                intent.putExtra("picturepath", RootDir + "/ValraLix/phomeworkimage/" + getFileName);
                localfilepath = RootDir + "/ValraLix/phomeworkimage/" + getFileName;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                System.out.println("img click " + RootDir + "/ValraLix/phomeworkimage/" + getFileName);
                System.out.println("Image " + localfilepath);
            }
        });
        // Sends this row's attachment list to the attachment screen; ArrayList is Serializable, so
        // the whole list can travel as an extra.
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("ch click first here");
                ArrayList list = array_attachment.get(position);

                Intent mShowMultipleImageintent = new Intent(activity, MultipleattachmentFragment.class);
                System.out.println("ch click first here attend " + list);

                mShowMultipleImageintent.putExtra("array_attachment", list);
                activity.startActivity(mShowMultipleImageintent);
            }
        });


        return view;
    }

    /**
     * Called with the download button that was tapped, its position and the notice type. The
     * button's parent is the row layout, so its sibling buttons are found there.
     */
    public void setdownloadresponse(String result, View v, int position, String type) {

        final View view = (View) v.getParent();

        ImageView button_clicktodownload = (ImageView) view.findViewById(R.id.notice_clicktodownload_sent);
        ImageView Playvoice = (ImageView) view.findViewById(R.id.Playvoice_sent);

        ImageView viewimage = (ImageView) view.findViewById(R.id.viewimage_sent);
        ImageView document = (ImageView) view.findViewById(R.id.document_sent);


        // The new state is stored in hashmap_playbuttontag as well as shown, so a later getView of
        // this position shows the play or view button instead of download.
        if (type.equals("voice")) {

            Playvoice.setVisibility(View.VISIBLE);
            button_clicktodownload.setVisibility(View.GONE);
            hashmap_playbuttontag.put(String.valueOf(position), "play");
        } else if (type.equals("image")) {
            hashmap_playbuttontag.put(String.valueOf(position), "Show Image");
            viewimage.setVisibility(View.VISIBLE);
            button_clicktodownload.setVisibility(View.GONE);
        } else if (type.equals("docs")) {
            hashmap_playbuttontag.put(String.valueOf(position), "Show Doc");
            document.setVisibility(View.VISIBLE);
            button_clicktodownload.setVisibility(View.GONE);
        }
    }

}
