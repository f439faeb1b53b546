package com.valralix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralix.lazyloading.ImageLoader;
import com.utility.SingleTon;

import java.util.ArrayList;

/**
 * Grid of one album's photos. images and captions are parallel lists: index i holds a photo path
 * and its caption. An album without photos has neither list, so both may be null.
 */
public class ImageAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> images;
	ArrayList<String> captions;
	ImageLoader imageLoader;

	public ImageAdapter(Context context, ArrayList<String> images, ArrayList<String> captions) {
		super();
		this.context = context;
		this.images = images;
		this.captions = captions;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.adapter_album, null);
		}

		TextView textView = (TextView) row.findViewById(R.id.gridview_text);
		ImageView imageView = (ImageView) row.findViewById(R.id.gridview_image);

		// Photo paths are relative to the host, as the album covers are.
		imageLoader.DisplayImage(SingleTon.HttpLinkcom() + images.get(position), imageView);

		textView.setText(captions == null ? "" : captions.get(position));
		return row;
	}

}
