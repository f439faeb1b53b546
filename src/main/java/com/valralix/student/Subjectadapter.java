/*
 * Binds homework rows, one per subject, for a list view, and lets the user download or open each
 * row's attachment. Rows are described by parallel lists and by maps keyed by the position as a
 * decimal string. The string in hashmap_playbuttontag for a position decides which one button the
 * row shows: download, play, view image or open document. A download tap starts a DownloadFileTask
 * that is given this adapter, the tapped view, the position and the media type.
 * setdownloadresponse takes back a view, position and type, shows the matching open button and
 * rewrites the state so later rebinds keep it. Open taps look for the file under a fixed folder in
 * external storage, named after the last segment of the media URL.
 */
package com.valralix.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.valralix.parents.Viewhomeworkfragment;
import com.utility.DownloadFileTask;
import com.valralix.WebViewAllActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Subjectadapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colours and strings, build FileProvider URIs and start
     * activities, which is why the intents carry FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    /**
     * Parallel lists indexed by row position; getCount uses this list's size, so the date and
     * homework lists must be at least as long.
     */
    ArrayList<String> array_subjectname = new ArrayList<String>();
    ArrayList<String> array_date = new ArrayList<String>();
    ArrayList<String> array_homework = new ArrayList<String>();
    /**
     * Keyed by position string; the value "false" hides the date for that row, and any other value
     * shows it.
     */
    HashMap<String, String> date_hashMap = new HashMap<String, String>();
    /**
     * Row state keyed by position string, stored by reference, so the writes made by
     * setdownloadresponse are also seen by the map's owner.
     */
    HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();
    /**
     * Media URL per position string; a row with no key has no attachment and shows no button.
     */
    HashMap<String, String> hashmap_media = new HashMap<String, String>();
    /**
     * Media type per position ("voice", "image" or "docs"), which picks the download kind and the
     * folder result.
     */
    ArrayList<String> array_type = new ArrayList<String>();
    ArrayList<String> array_media = new ArrayList<String>();
    String tag_date = "";
    /**
     * Compared with the parent and student tag strings to choose which fragment's activity starts
     * a download.
     */
    String tag;
    /**
     * Overwritten by each open handler with the local path it last used.
     */
    String localfilepath;
    Activity activity;
    /**
     * These view fields are reassigned on every getView call, so they point at the row bound most
     * recently.
     */
    ImageView button_clicktodownload;
    MediaPlayer mp;
    ImageView Playvoice, document, viewimage;
    /**
     * Only one of these two is set, depending on the constructor; the tag must match it, or the
     * download handler reaches a null fragment.
     */
    Viewhomeworkfragment viewhomeworkfragment;
    HomeworkFragment homeworkFragment;

    /**
     * Used from the parent screen; it also keeps the media list, which the student constructor
     * leaves empty.
     */
    public Subjectadapter(Context context, Viewhomeworkfragment viewhomeworkfragment, String tag, ArrayList<String> array_subjectname, ArrayList<String> array_date, ArrayList<String> array_homework, HashMap<String, String> date_hashMap, ArrayList<String> array_type, HashMap<String, String> hashmap_homeworkmedia, HashMap<String, String> hashmap_playbuttontag, ArrayList<String> array_media, Activity activity) {
        this.context = context;
        this.viewhomeworkfragment = viewhomeworkfragment;
        this.array_subjectname = array_subjectname;
        this.array_date = array_date;
        this.array_homework = array_homework;
        this.date_hashMap = date_hashMap;
        this.array_type = array_type;
        this.hashmap_media.clear();
        this.hashmap_playbuttontag.clear();
        this.hashmap_media = hashmap_homeworkmedia;
        this.hashmap_playbuttontag = hashmap_playbuttontag;
        this.tag = tag;
        this.array_media = array_media;
        this.activity = activity;
    }

    /**
     * Used from the student screen; pair it with the student homework tag so downloads use
     * homeworkFragment.
     */
    public Subjectadapter(Context context, HomeworkFragment homeworkFragment, String tag, ArrayList<String> array_subjectname, ArrayList<String> array_date, ArrayList<String> array_homework, HashMap<String, String> date_hashMap, ArrayList<String> array_type, HashMap<String, String> hashmap_homeworkimage, HashMap<String, String> hashmap_playbuttontag, Activity activity) {
        this.context = context;
        this.homeworkFragment = homeworkFragment;
        this.array_subjectname = array_subjectname;
        this.array_date = array_date;
        this.array_homework = array_homework;
        this.date_hashMap = date_hashMap;
        this.array_type = array_type;
        this.hashmap_media = hashmap_homeworkimage;
        this.hashmap_playbuttontag = hashmap_playbuttontag;
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // One row per subject entry.
        return array_subjectname.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns no item, so row data can only be reached through the lists this adapter was
        // given.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row still holds the previous row's visibility and listeners, so every button
        // is hidden and every listener is set again below.
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.adapter_subjectname, null);
        }
        RelativeLayout rltlayout = (RelativeLayout) view.findViewById(R.id.realtivelayout);
        // Alternates row colours; for example, position 4 gives 0 and blue, and position 5 gives 1
        // and green.
        int x = position % 2;
        if (x == 0 || x == 2) {
            rltlayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundblue));
        } else {
            rltlayout.setBackgroundColor(context.getResources().getColor(R.color.messagebackgroundgreen));
        }
        TextView subject_name = (TextView) view.findViewById(R.id.textView_subjectname);
        TextView textview_date = (TextView) view.findViewById(R.id.textView_date);
        TextView textview_homework = (TextView) view.findViewById(R.id.textView_homework);
        button_clicktodownload = (ImageView) view.findViewById(R.id.homework_clicktodownload);
        Playvoice = (ImageView) view.findViewById(R.id.Playvoice);
        document = (ImageView) view.findViewById(R.id.document);
        viewimage = (ImageView) view.findViewById(R.id.viewimage);
        Playvoice.setVisibility(View.GONE);
        document.setVisibility(View.GONE);
        viewimage.setVisibility(View.GONE);
        // The subject name is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        subject_name.setText(Html.fromHtml(array_subjectname.get(position).toString()));
        textview_homework.setText(array_homework.get(position).toString());
        // Each position needs an entry here; a missing key makes get return null, and calling
        // equals on it throws NullPointerException.
        if (date_hashMap.get("" + position).equals("false")) {
            textview_date.setVisibility(View.GONE);
        } else {
            textview_date.setVisibility(View.VISIBLE);
            textview_date.setText(array_date.get(position).toString());
        }
        // The state picks the button: "play" shows play, "Show Image" shows the image viewer,
        // "Show Doc" shows the document button, any "download…" state shows download, and
        // "playing" leaves every button hidden.
        if (hashmap_media.containsKey(String.valueOf(position))) {
            button_clicktodownload.setVisibility(View.GONE);
            if (hashmap_playbuttontag.get(String.valueOf(position)).equals("play")) {
                Playvoice.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download")) {
                button_clicktodownload.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Image")) {
                viewimage.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download image")) {
                button_clicktodownload.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("Show Doc")) {
                document.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {
                button_clicktodownload.setVisibility(View.VISIBLE);
            } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("playing")) {

            }
        } else {
            button_clicktodownload.setVisibility(View.GONE);
        }


        // The handler reads the position captured from this getView call, not the download field,
        // which may have moved on to another row.
        button_clicktodownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hashmap_media.containsKey(String.valueOf(position))) {
                    View view = (View) v.getParent();
                    mp = new MediaPlayer();
                    String text = hashmap_media.get(String.valueOf(position)).toString();
                    // Takes the text after the last slash, so a URL ending "files/hw1.mp3" gives
                    // "hw1.mp3"; a URL with no slash is used whole.
                    String filename = text.substring(text.lastIndexOf("/") + 1, text.length());
                    String extstorgepath = Environment.getExternalStorageDirectory().getPath();

                    // Only the three download states start a task; in any other state the tap
                    // starts no download.
                    if (hashmap_playbuttontag.get(String.valueOf(position)).equals("download") || hashmap_playbuttontag.get(String.valueOf(position)).equals("download image") || hashmap_playbuttontag.get(String.valueOf(position)).equals("download doc")) {

                        // A tag that matches neither string, or a type other than the three
                        // listed, starts no task.
                        if (tag.equals(context.getString(R.string.tag_parentvoice_homework))) {
                            if (array_type.get(position).toString().equals("voice")) {
                                // The download-kind string and the type both travel with the task,
                                // together with the tapped view and position, so the matching row
                                // can be updated when the download finishes.
                                new DownloadFileTask(viewhomeworkfragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_voice), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            } else if (array_type.get(position).toString().equals("image")) {
                                new DownloadFileTask(viewhomeworkfragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_image), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            } else if (array_type.get(position).toString().equals("docs")) {
                                new DownloadFileTask(viewhomeworkfragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_docs), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            }

                        } else if (tag.equals(context.getString(R.string.tag_studentvoice_homework))) {
                            if (array_type.get(position).toString().equals("voice")) {
                                new DownloadFileTask(homeworkFragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_voice), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            } else if (array_type.get(position).toString().equals("image")) {
                                new DownloadFileTask(homeworkFragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_image), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            } else if (array_type.get(position).toString().equals("docs")) {
                                new DownloadFileTask(homeworkFragment.getActivity(), Subjectadapter.this, context.getString(R.string.tag_homework_download_docs), v, position, array_type.get(position).toString()).execute(hashmap_media.get(String.valueOf(position)).toString());
                            }

                        }
                    } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("play")) {

                    } else if (hashmap_playbuttontag.get(String.valueOf(position)).equals("playing")) {

                    }

                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            hashmap_playbuttontag.get(String.valueOf(position)).equals("playing");
                            hashmap_playbuttontag.put(String.valueOf(position), "play");
                        }
                    });
                    mp.release();

                }

            }
        });

        Playvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the local copy, so it only works once a download has placed the file
                // in the voice folder.
                String text = hashmap_media.get(String.valueOf(position)).toString();
                System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
                String filename = text.substring(text.lastIndexOf("/") + 1, text.length());
                String extstorgepath = Environment.getExternalStorageDirectory().getPath();
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // This opens the local copy under ValraLix/homeworkvoice, not the remote URL. The
                // name is taken from the URL's last segment.
                File file = new File(extstorgepath + "/ValraLix/homeworkvoice/" + filename);
                localfilepath = file.toString();
                File outputFile = file;
                System.out.println("Voice " + localfilepath);


                intent.setType("audio/*");
                // The authority is the package name plus a fixed suffix and must match a provider
                // declared for the app, or getUriForFile throws before the try below.
                Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".com.valralix.provider", outputFile);
                intent.setDataAndType(photoURI, "audio/*");
                // The read-grant flag lets the receiving player open the content URI; NEW_TASK is
                // needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // If no app handles audio, the exception is printed and the tap has no visible
                    // effect.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        viewimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = hashmap_media.get(String.valueOf(position)).toString();
                System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());

                String filename = text.substring(text.lastIndexOf("/") + 1, text.length());
                String extstorgepath = Environment.getExternalStorageDirectory().getPath();
                // A plain file path is passed as the "picturepath" extra, so the viewer reads the
                // file from the image folder and needs no URI permission.
                Intent intent = new Intent(context, ShowchoosedImage.class);
                intent.putExtra("picturepath", (extstorgepath + "/ValraLix/homeworkimage/" + filename));
                localfilepath = (extstorgepath + "/ValraLix/homeworkimage/" + filename);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                System.out.println("Image " + localfilepath);

            }
        });
        document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option order fixes the index used below: 0 opens in an external reader and 1
                // opens in the in-app web view.
                CharSequence options[] = new CharSequence[]{activity.getResources().getString(R.string.UseExternalReader), activity.getResources().getString(R.string.OpeninApp)
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(options, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        performImgPicAction(which, dialog);
                    }

                    private void performImgPicAction(final int which, final DialogInterface dialog) {

                        // Index 0 shares the downloaded file from ValraLix/homeworkdocs, with a
                        // type chosen from its extension.
                        if (which == 0) {
                            String text = hashmap_media.get(String.valueOf(position)).toString();
                            System.out.println("medaia url" + hashmap_media.get(String.valueOf(position)).toString());
                            String filename = text.substring(text.lastIndexOf("/") + 1, text.length());
                            String extstorgepath = Environment.getExternalStorageDirectory().getPath();

                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            File file = new File(extstorgepath + "/ValraLix/homeworkdocs/" + filename);
                            localfilepath = file.toString();
                            File outputFile = file;
                            System.out.println("Docs path " + localfilepath);
                            // The extension comes from the built path, so "hw1.pdf" gives "pdf";
                            // "doc" and "docx" both map to application/msword.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(extstorgepath + "/ValraLix/homeworkdocs/" + filename);
                            System.out.println("Docs Mime type " + extension);
                            if (extension.equals("docx") || extension.equals("doc")) {
                                intent.setType("application/msword");
                                Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".com.valralix.provider", outputFile);
                                intent.setDataAndType(photoURI, "application/msword");
                            } else if (extension.equals("pdf")) {
                                intent.setType("application/pdf");
                                Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".com.valralix.provider", outputFile);
                                intent.setDataAndType(photoURI, "application/pdf");
                            } else {
                                // Any other extension, or none, falls back to a wildcard type and
                                // lets the chooser offer any app.
                                intent.setType("*/*");
                                Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".com.valralix.provider", outputFile);
                                intent.setDataAndType(photoURI, "*/*");
                            }
                            try {
                                // The flags are set inside the try, so a failure to find a handler
                                // is printed and the dialog simply closes.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (which == 1) {

                            // The URL is set statically before WebViewAllActivity starts, so it must
                            // be set first. This option opens the remote file, not the local copy.
                            WebViewAllActivity.setUrl(hashmap_media.get(String.valueOf(position)).toString(), activity.getResources().getString(R.string.ViewDocument));
                            // Started from activity, not context, so this launch needs no NEW_TASK
                            // flag.
                            Intent intent = new Intent(activity, WebViewAllActivity.class);
                            activity.startActivity(intent);
                        } else if (which == 3) {
                            dialog.dismiss();
                        }
                    }

                }).setTitle(activity.getResources().getString(R.string.ShowDocaument))
                        .setPositiveButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int what) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        return view;
    }


    /**
     * The view passed in is the tapped download button, so its parent is the row layout that also
     * holds the play, image and document buttons.
     */
    public void setdownloadresponse(String path, View v, int position, String tag) {
        View view = (View) v.getParent();
        ImageView downloadButton = (ImageView) view.findViewById(R.id.homework_clicktodownload);
        // The download button is hidden first, then exactly one open button is shown for a known
        // type; an unknown type leaves the row with no button.
        downloadButton.setVisibility(View.GONE);
        ImageView playButton = (ImageView) view.findViewById(R.id.Playvoice);
        ImageView imageButton = (ImageView) view.findViewById(R.id.viewimage);
        ImageView documentButton = (ImageView) view.findViewById(R.id.document);
        if (tag.equals("voice")) {
            playButton.setVisibility(View.VISIBLE);
            // Writing the state is what keeps the button after the row is recycled; for example,
            // type "image" at position 2 stores "Show Image" under "2", so getView shows the image
            // viewer from then on.
            hashmap_playbuttontag.put(String.valueOf(position), "play");
        } else if (tag.equals("image")) {
            hashmap_playbuttontag.put(String.valueOf(position), "Show Image");
            imageButton.setVisibility(View.VISIBLE);
        } else if (tag.equals("docs")) {
            hashmap_playbuttontag.put(String.valueOf(position), "Show Doc");
            documentButton.setVisibility(View.VISIBLE);
        }
    }
}
