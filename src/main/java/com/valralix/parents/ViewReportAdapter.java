/*
 * Binds each report row to parallel lists of names, file paths, class names and section names,
 * which ViewReportsFragment passes in and keeps using. getView fills the row text and picks
 * document or image icon visibility from the path's extension. It also sets tap handlers that open
 * the file in OpenFilesInWebViewActivity or ShowImagepicaso. getCount follows only the names list,
 * so the other lists need an entry at every position it covers.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewReportAdapter extends BaseAdapter {
	ViewReportsFragment viewReportsFragment;
	Activity activity;
	Context context;
	ArrayList<String> arrayName = new ArrayList<String>();
	ArrayList<String> arrayPath= new ArrayList<String>();
	ArrayList<String> arrayClassName= new ArrayList<String>();
	ArrayList<String> arraySectionName= new ArrayList<String>();
	HashMap <String,String>  hashmap_path = new HashMap<String,String>();
	String docpath,extension;

	ImageView downloadedimage,sharetext,readfullbutton,reducefullread,replymessage,delete_button,sender_image,viewimage;
	ImageView Playvoice,button_clicktodownload,document;
    /**
     * The lists and the map are stored by reference, not copied, so when the fragment clears and
     * refills them the adapter sees the change. The clear acts on the map created with this field
     * before it is replaced, so the caller's map keeps its entries.
     */
    public ViewReportAdapter(Activity activity,ViewReportsFragment viewReportsFragment, ArrayList<String> arrayName, ArrayList<String> arrayPath,HashMap <String,String>  hashmap_path, ArrayList<String> arrayClassName, ArrayList<String> arraySectionName) {
        this.activity = activity;
        this.viewReportsFragment=viewReportsFragment;
        this.context = viewReportsFragment.getActivity();
        this.arrayName=arrayName;
        this.arrayPath =arrayPath;
        this.hashmap_path.clear();
        this.hashmap_path = hashmap_path;
        this.arrayClassName = arrayClassName;
        this.arraySectionName = arraySectionName;

    }

	@Override
	public int getCount() {
		return arrayName.size();
	}

	@Override
	public Object getItem(int position) {

		 return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// A recycled row arrives with the state of the report it showed before, so every view it
		// holds is set again below.
		if (convertView == null) {
			final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.view_reports_adapter, null);

		}


		TextView txtName = (TextView) convertView.findViewById(R.id.file_name);
		TextView txtnameClassSection = (TextView) convertView.findViewById(R.id.name_class_section);

		txtName.setText(arrayName.get(position));
        txtnameClassSection.setText("Class/Section :" + arrayClassName.get(position)+"/"+arraySectionName.get(position));

        RelativeLayout recive_in_relative=(RelativeLayout)convertView.findViewById(R.id.realtivelayout_sent);
        button_clicktodownload = (ImageView)convertView.findViewById(R.id.notice_clicktodownload_sent);
		reducefullread=(ImageView)convertView.findViewById(R.id.reducesendernotice_sent);
		document=(ImageView)convertView.findViewById(R.id.document_sent);
		viewimage = (ImageView)convertView.findViewById(R.id.document_image);

		docpath = arrayPath.get(position);
		// Every path must contain a dot, because lastIndexOf returns -1 otherwise and
		// substring(-1) throws. For "files/term1.PDF" the extension is ".PDF", which the checks
		// below match ignoring case.
		extension = docpath.substring(docpath.lastIndexOf("."));


        // Matching ignores case, and any other extension shows both views as a new row does, so a
        // recycled row never keeps the visibility of the report it showed before.
        if (extension.equalsIgnoreCase(".docx") || extension.equalsIgnoreCase(".pdf") || extension.equalsIgnoreCase(".doc")){
                document.setVisibility(View.VISIBLE);
                viewimage.setVisibility(View.GONE);

        }else if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpg")){
            viewimage.setVisibility(View.VISIBLE);
            document.setVisibility(View.GONE);
        }else{
            viewimage.setVisibility(View.VISIBLE);
            document.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on each bind, replacing those from the row's earlier position,
        // so the captured position matches the report the row now shows.
        document.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v)
            {
                Intent i =new Intent(context,OpenFilesInWebViewActivity.class);
                i.putExtra("files",arrayPath.get(position));
                context.startActivity(i);
            }
        });
		viewimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent i = new Intent(context, ShowImagepicaso.class);
                i.putExtra("filepath", arrayPath.get(position));
				context.startActivity(i);
                // After starting the viewer, Picasso loads the same path into the tapped icon
                // itself, replacing its image in this row.
                Picasso.get().load(arrayPath.get(position)).into((ImageView) v);
			}
		});
        return convertView;

    }
}
