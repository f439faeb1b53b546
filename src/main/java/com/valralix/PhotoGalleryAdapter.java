/*
 * Turns two parallel lists, album names and cover image paths, into grid cells. Each cell shows
 * the name. Its cover is loaded through ImageLoader from the SingleTon base link plus the path, or
 * a default picture is used when the path is empty.
 */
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

public class PhotoGalleryAdapter  extends BaseAdapter {
	Context context;
	ArrayList<String> array_album = new ArrayList<>();
	ArrayList<String> array_album_image = new ArrayList<>();
	public ImageLoader imageLoader;

	public PhotoGalleryAdapter(Context context, ArrayList<String> array_album, ArrayList<String> array_album_image) {
		super();
		this.context = context;
		this.array_album = array_album;
		this.array_album_image = array_album_image;
		imageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		// Counts names only; the cover list must be at least as long, since getView reads it at
		// the same position.
		return array_album.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View row = convertView;
		// A recycled row from the grid is reused with only its text and image reset; otherwise a
		// new row is inflated.
		if (convertView == null) {
			row = inflater.inflate(R.layout.adapter_album, null);
		}

		TextView textView = (TextView) row.findViewById(R.id.gridview_text);
		ImageView imageView = (ImageView) row.findViewById(R.id.gridview_image);

		if (array_album_image.get(position).equals("")) {
			imageView.setBackground(context.getResources().getDrawable(R.drawable.profiledefaultimage));
		} else {
			imageLoader.DisplayImage(SingleTon.HttpLinkcom()
					+ array_album_image.get(position), imageView);
		}

		textView.setText(array_album.get(position));
		return row;
	}

}
