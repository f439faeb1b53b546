/*
 * Builds the screen where a parent writes to one school staff member and sends text with an
 * optional attachment. The search button asks the server for staff through HitJsonWebService;
 * getJsonResponse fills two parallel lists and shows listviewDialog, which sets sendid. One
 * attachment at a time comes from a voice recording (long press, then setplay), a picked or
 * captured photo (onImageSelected) or a document (onActivityResult or imageCallBackListner, both
 * into attachDocument). Each of these sets st_postfilepath, st_postfilename and st_msgtag and
 * hides two other attach buttons. The post button checks its inputs and sends through one of two
 * requests, and getJsonMessageResponse reports the result and starts the screen over on success.
 */
package com.valralix.parents;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.Utility;
import com.valralix.VoiceRecording;
import com.utility.FileCopier;
import com.utility.FilePath;
import com.utility.HitJsonWebService;
import com.utility.HitjsonPostfiledata;
import com.utility.ImageCallBack;
import com.utility.ImageUtils;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.PermCallback;
import com.utility.Toastmessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parent's "post message": the parent picks one school staff member and sends a text, an
 * image, a document or a voice note. The sender is the selected child (id from ParentSingleTon)
 * with sender type "P", so HitjsonPostfiledata sends send_sms "N" and the parent's relation.
 */
public class PostmessageFragment extends Fragment implements PermCallback, ImageUtils.ImageSelectCallback, ImageCallBack.ImageCallBackListner {
    View rootView;
    TextView textview_sendto;
    EditText edittext_message;
    Button button_search;
    Button button_play;
    Button showchooseddocument;
    LinearLayout button_post_message;
    LinearLayout imageview_attach;
    LinearLayout imageView_camerafile;
    LinearLayout attachdoc;
    LinearLayout refreshfragment;
    ImageView showimage;
    /**
     * Set only after a recording has really started, so the finger lift can tell a recording to
     * stop from a short tap.
     */
    boolean isSpeakButtonLongPressed = false;
    /**
     * True from the playback report in setplay(.., long) until r_playend runs; the play button
     * uses it to choose between stop and play.
     */
    boolean playing = false;
    /**
     * Holds the pending r_playend for the end of playback; its callback is removed on a manual
     * stop and in onStop.
     */
    Handler h_playend = new Handler();

    /**
     * Chosen recipient; empty until a staff member is picked.
     */
    String sendid = "";
    /**
     * The recipient type sent with every message; nothing in this class changes it.
     */
    String sendtotype = "T";
    /**
     * Attachment: path, file name and kind ("image", "docs" or "voice"). An empty path sends text
     * only.
     */
    String st_postfilepath = "";
    String st_postfilename = "";
    String st_msgtag = "";
    /**
     * array_id and array_name are parallel: index i of one belongs to index i of the other, as
     * getJsonResponse fills them together and listviewDialog reads them by position.
     */
    ArrayList<String> array_id = new ArrayList<String>();
    ArrayList<String> array_name = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_postmessage, container, false);
        setHasOptionsMenu(true);
        // Registers for ImageCallBack so a document result delivered to the activity still reaches
        // attachDocument here.
        ImageCallBack.getInstance(getActivity()).setImageCallBackListener(this);

        // The type, class and section pickers of this layout serve the teacher; a parent writes
        // only to staff, so they are hidden.
        rootView.findViewById(R.id.spinner_selectstaff).setVisibility(View.GONE);
        rootView.findViewById(R.id.spinner_class).setVisibility(View.GONE);
        rootView.findViewById(R.id.spinner_section).setVisibility(View.GONE);
        rootView.findViewById(R.id.textview_class).setVisibility(View.GONE);
        rootView.findViewById(R.id.textview_section).setVisibility(View.GONE);
        rootView.findViewById(R.id.button_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.playvoicelayout).setVisibility(View.GONE);

        textview_sendto = (TextView) rootView.findViewById(R.id.textview_sendto);
        edittext_message = (EditText) rootView.findViewById(R.id.edittext_message);
        button_search = (Button) rootView.findViewById(R.id.button_search);
        button_play = (Button) rootView.findViewById(R.id.button_audiplay);
        showchooseddocument = (Button) rootView.findViewById(R.id.showdocumentmessage);
        button_post_message = (LinearLayout) rootView.findViewById(R.id.button_message1);
        imageview_attach = (LinearLayout) rootView.findViewById(R.id.imageview_attach);
        imageView_camerafile = (LinearLayout) rootView.findViewById(R.id.imageView_camerafile);
        attachdoc = (LinearLayout) rootView.findViewById(R.id.attachdoc);
        refreshfragment = (LinearLayout) rootView.findViewById(R.id.refreshimage);
        showimage = (ImageView) rootView.findViewById(R.id.showimage);

        textview_sendto.setText(Html.fromHtml("<b>" + getString(R.string.sendto) + " </b> "));
        // INVISIBLE keeps its space in the layout; setplay shows it once a voice note exists.
        button_play.setVisibility(View.INVISIBLE);
        showchooseddocument.setVisibility(View.GONE);
        showimage.setVisibility(View.GONE);

        // Loads the school staff the selected child's parent may write to; the answer arrives in
        // getJsonResponse.
        button_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    new HitJsonWebService(PostmessageFragment.this, getString(R.string.tag_parent_type), ParentSingleTon.getSelectedSchoolid(), ParentSingleTon.getSelectedStudentid()).execute();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        });
        textview_sendto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a staff list has loaded, tapping the recipient line does nothing.
                if (array_id.size() > 0) {
                    listviewDialog();
                }
            }
        });

        // Long press on the attach button records a voice note until the finger lifts.
        imageview_attach.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Utility.checkPermissionsForRecordAudioStorage(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    try {
                        VoiceRecording.startRecording("parent_message", PostmessageFragment.this);
                        isSpeakButtonLongPressed = true;
                        Toast.makeText(getActivity(), getString(R.string.recstarted), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.unabletorecsound), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        imageview_attach.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift matters. After a long press that started recording it stops
                // the recording; otherwise the tap only shows the hold-to-record hint.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isSpeakButtonLongPressed) {
                        isSpeakButtonLongPressed = false;
                        try {
                            // Calls back setplay(path, filename) with the recorded file.
                            VoiceRecording.stopRecording(getActivity(), getString(R.string.tag_parent_message));
                            Toast.makeText(getActivity(), getString(R.string.recstopped), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), getString(R.string.unabletorecsound), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.holdtorecord), Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the event to the view's own handling, which is what
                // detects the long press in the first place.
                return false;
            }
        });

        // Plays the recorded note; VoiceRecording reports its length through setplay(.., long).
        button_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual stop cancels the timed reset and runs it at once, so the button reads
                // "Play" immediately and r_playend cannot fire later.
                if (playing) {
                    VoiceRecording.audioStopPlayer();
                    h_playend.removeCallbacks(r_playend);
                    r_playend.run();
                } else {
                    VoiceRecording.audioPlayPlayer(st_postfilepath, getString(R.string.tag_parent_message));
                }
            }
        });

        imageView_camerafile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // When permissions are missing they are asked for and nothing opens; the user taps again.
                if (Utility.checkPermissionsCameraStorage(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    // Request code 100 must match the check in onImageSelected, or the chosen
                    // photo is ignored.
                    new ImageUtils.ImageSelect.Builder(getActivity(), PostmessageFragment.this, 100).start();
                }
            }
        });

        attachdoc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in onActivityResult with request code 3.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any type may be picked here; attachDocument filters afterwards, so a wrong type
                // ends in the docfilecanbeattached toast.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.pleaseinstallafilemanager), Toast.LENGTH_SHORT).show();
                }
            }
        });

        refreshfragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetfragment();
            }
        });

        button_post_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice = edittext_message.getText().toString();
                // The checks run in this order: recipient, then text, then connection. Text is
                // required even with an attachment. For example, an attached photo with an empty
                // message gets pleaseenterallfield.
                if (sendid.equals("")) {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectatleastoneuser));
                } else if (notice.equals("")) {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterallfield));
                } else if (!InternetConnection.checkinternetconnection(getActivity())) {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                } else if (st_postfilepath.equals("")) {
                    // Text only: the plain sendNotice request.
                    new HitJsonWebService(PostmessageFragment.this, getString(R.string.tag_parent_message), ParentSingleTon.getSelectedSchoolid(), sendid, sendtotype, ParentSingleTon.getSelectedStudentid(), "P", notice).execute();
                } else {
                    // With an attachment: school id, recipient, recipient type, sender, sender type,
                    // text, file name, file path, file kind, class id, section id, SMS flag.
                    new HitjsonPostfiledata(PostmessageFragment.this, getString(R.string.tag_parent_message)).execute(ParentSingleTon.getSelectedSchoolid(), sendid, sendtotype, ParentSingleTon.getSelectedStudentid(), "P", notice, st_postfilename, st_postfilepath, st_msgtag, "", "", "N");
                }
            }
        });

        return rootView;
    }

    /**
     * Single-choice list of the loaded staff; the chosen one becomes the recipient.
     */
    public void listviewDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(array_name.toArray(new String[array_name.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the names array built from array_name, so the same index
                        // in array_id gives the matching id.
                        sendid = array_id.get(which);
                        textview_sendto.setText(Html.fromHtml("<b>" + getString(R.string.sendto) + " </b> " + array_name.get(which)));
                        // Keeps the line tappable so the recipient can be changed later.
                        textview_sendto.setClickable(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Staff list: "type" "1" with a "staff" array of {id, name}; otherwise "msg" is shown.
     */
    public void getJsonResponse(String res) {
        Log.d("Parent staff==> ", res);
        try {
            JSONObject jsonobject = new JSONObject(res);
            // Comparing through toString accepts "type" sent as either the number 1 or the string
            // "1".
            if (jsonobject.get("type").toString().equals("1")) {
                JSONArray array = jsonobject.getJSONArray("staff");
                // Clearing first keeps a repeated search from listing the same staff twice.
                array_id.clear();
                array_name.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject staff = array.getJSONObject(i);
                    array_id.add(staff.get("id").toString());
                    array_name.add(staff.get("name").toString());
                }
                if (array_id.size() > 0) {
                    listviewDialog();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
                }
            } else {
                // A reply without "msg" throws here; the catch only logs it, so nothing is shown.
                Toastmessage.toastMessage(getActivity(), jsonobject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send result, from HitJsonWebService (text) or HitjsonPostfiledata (attachment). On success
     * the screen starts over empty.
     */
    public void getJsonMessageResponse(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // "msg" is read before "type" is checked, so a reply without it, even a successful
            // one, ends in the generic "something" toast.
            String msg = jsonObject.getString("msg");
            if (jsonObject.get("type").toString().equals("1")) {
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.MessageSentSuccessfully)).show(getFragmentManager(), "");
                // Success replaces this fragment, which drops the recipient, the text and any
                // attachment.
                resetfragment();
            } else {
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), msg).show(getFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The recorded voice note becomes the attachment (VoiceRecording.stopRecording).
     */
    public void setplay(String path, String filename) {
        st_postfilepath = path;
        st_postfilename = filename;
        st_msgtag = "voice";
        // Hiding the camera and document buttons keeps the voice note as the only attachment.
        imageView_camerafile.setVisibility(View.INVISIBLE);
        attachdoc.setVisibility(View.INVISIBLE);
        button_play.setVisibility(View.VISIBLE);
        button_play.setText("Play");
    }

    /**
     * Playback started (VoiceRecording.audioPlayPlayer); the button turns back to "Play" when the
     * note of playtime milliseconds has ended.
     */
    public void setplay(String path, String filename, long playtime) {
        // Playback repeats the path and name, so the attachment stays the note being played.
        st_postfilepath = path;
        st_postfilename = filename;
        st_msgtag = "voice";
        playing = true;
        button_play.setText("Stop");
        // playtime is in milliseconds; with 4000 the button turns back to "Play" after four
        // seconds unless stop is pressed first.
        h_playend.postDelayed(r_playend, playtime);
    }

    /**
     * Runs either from h_playend when the note ends or directly on a manual stop.
     */
    Runnable r_playend = new Runnable() {
        @Override
        public void run() {
            playing = false;
            button_play.setText("Play");
        }
    };

    public void resetfragment() {
        // A new instance in frame_container starts with all fields at their initial values;
        // nothing carries over from this one.
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new PostmessageFragment())
                .commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callback and stopping the player keeps a note from playing on after the
        // screen leaves, and keeps r_playend from touching the button later.
        h_playend.removeCallbacks(r_playend);
        VoiceRecording.audioStopPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current attachment as it was.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            attachDocument(data);
        }
    }

    /**
     * A document result that reached the activity instead (ParentsActivity passes it on).
     */
    @Override
    public void imageCallBackListner(Intent data) {
        attachDocument(data);
    }

    /**
     * Accepts ppt, pptx, doc, docx and pdf (by the resolver's MIME type) and copies the file to
     * ValraLix/sendDocs under a new name, which becomes the attachment.
     */
    private void attachDocument(Intent data) {
        Uri uri = data.getData();
        // The path is only the copy source; the accepted type comes from the resolver's MIME type
        // for the URI, not from the file's name.
        String uriString = FilePath.getPath(getActivity(), uri);
        File myFile = new File(uriString);
        ContentResolver cR = getActivity().getContentResolver();
        // For example, "application/pdf" maps to "pdf" and passes the check below.
        String type = MimeTypeMap.getSingleton().getExtensionFromMimeType(cR.getType(uri));
        if (type != null && (type.equals("ppt") || type.equals("doc") || type.equals("pdf") || type.equals("docx") || type.equals("pptx"))) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // For example, "Docs_" plus the current milliseconds plus ".pdf"; the timestamp keeps
            // names apart between picks.
            String newName = dir.getPath() + File.separator + "Docs_" + System.currentTimeMillis() + "." + type;
            File file1 = new File(newName);
            new FileCopier(myFile, file1);
            st_msgtag = "docs";
            // The attachment is the copy under sendDocs, not the picked file.
            st_postfilepath = newName;
            st_postfilename = file1.getName();
            // The document's new file name appears on this button in place of a preview.
            showchooseddocument.setVisibility(View.VISIBLE);
            showchooseddocument.setText(st_postfilename);
            // Hiding the camera and voice buttons keeps the document as the only attachment.
            imageView_camerafile.setVisibility(View.INVISIBLE);
            imageview_attach.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(getActivity(), getString(R.string.docfilecanbeattached), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The picked or captured photo becomes the attachment, previewed downscaled.
     */
    @Override
    public void onImageSelected(String path, int reqCode) {
        if (reqCode == 100) {
            showimage.setVisibility(View.VISIBLE);
            // The preview is the bitmap from ImageUtils.imageCompress, while the attachment is the
            // path itself.
            showimage.setImageBitmap(ImageUtils.imageCompress(path));
            // Hiding the voice and document buttons leaves the camera button, so another photo can
            // replace this one.
            imageview_attach.setVisibility(View.INVISIBLE);
            attachdoc.setVisibility(View.INVISIBLE);
            st_msgtag = "image";
            // Every image is sent under the same file name.
            st_postfilename = "Photoname";
            st_postfilepath = path;
        }
    }

    @Override
    public void permGranted(int reqCode) {
        // When a permission request reports success, the photo picker opens with request code 100
        // whatever reqCode was.
        new ImageUtils.ImageSelect.Builder(getActivity(), this, 100).start();
    }

    /**
     * A denial leaves the screen as it is; the user can tap the camera button again.
     */
    @Override
    public void permDenied(int reqCode) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items the activity added, so only menu_all shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home: {
                // The home item opens the parent drawer, and the item still goes on to the super
                // call.
                ParentsActivity.opendrawer();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
