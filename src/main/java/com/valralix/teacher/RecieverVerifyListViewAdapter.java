/*
 * Shows one list row per student, built from four parallel lists of names, classes, sections and
 * image URLs that are all read at the same position. Each row shows the name, a class and section
 * line and a photo, and tapping the photo opens ViewFullImage with that row's URL.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecieverVerifyListViewAdapter extends BaseAdapter {
    TextView viewstudentName, viewstudentClassSection;
    ArrayList<String> studentName, studentClass, studentSection,studentImage;
    ImageView imageStudent, downloadedimage, click_to_download;
    String localfilepath;
    MediaPlayer mp;
    String tag;
    Context context;
    int getsize;
    Activity activity;


    private RecieverVerifyListView recieverVerifyListView;

    /**
     * The four lists are kept as passed in. getView reads them each time a row is drawn, so their
     * contents at that moment decide what the row shows.
     */
    public RecieverVerifyListViewAdapter(Context context, RecieverVerifyListView recieverVerifyListView, ArrayList<String> student_name, ArrayList<String> student_class, ArrayList<String> student_section, ArrayList<String> studentimage) {

        this.context = context;
        studentName = student_name;
        studentClass = student_class;
        studentSection = student_section;
        this.recieverVerifyListView = recieverVerifyListView;
        studentImage = studentimage;

    }

    @Override
    public int getCount() {
        // Only the name list sets the row count, so the class, section and image lists must hold
        // at least as many entries, or getView fails on a missing index.
        return studentName.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the student entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

//        this is used for showing the list.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= inflater.inflate(R.layout.verifylistview_adapter, null);
        }
//        below we have made the profile name and classSection and bind them to the arrayList
        viewstudentName = (TextView) convertView.findViewById(R.id.student_name);
        viewstudentClassSection = (TextView) convertView.findViewById(R.id.class_section);
        imageStudent = (ImageView) convertView.findViewById(R.id.verify_singleimage_view);

        viewstudentName.setText(studentName.get(position).toString());
        // For class "5" and section "A" this reads "Class : 5 - A".
        viewstudentClassSection.setText("Class : " + studentClass.get(position).toString() + " - " + studentSection.get(position).toString());

        // An empty URL shows the default drawable. Otherwise Picasso shows that drawable while it
        // loads, then sets the picture scaled to 100 by 100 pixels.
        if (studentImage.get(position).toString().equals("")) {
            imageStudent.setImageResource(R.drawable.noprofileimage);
        } else {
            Picasso.get().load(studentImage.get(position).toString())
                    .placeholder(R.drawable.noprofileimage).resize(100, 100).into(imageStudent);
        }
        // position is final, so each listener sends its own row's URL, even an empty one.
        imageStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewFullImage.class);
                intent.putExtra("imageurl", studentImage.get(position).toString());
                context.startActivity(intent);
            }
        });

        return convertView;


    }
}
