/*
 * Shows a list of visitor rows, each with name, contact number, time in, a photo and a
 * current-time field. Callers pass five parallel string lists to the static data method, and
 * onCreateView builds a PRMAdapter over whatever lists the static fields hold at that moment. The
 * adapter takes its row count from the id list and reads the other four lists at the same
 * position, so all five must line up entry for entry.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.SingleTon;

import java.util.ArrayList;

public class ViewPRMDetailsFragment extends Fragment {
    View rootView;
    /**
     * These lists are shared by every instance of the fragment, and data swaps the references
     * without copying entries. They start empty, so a fragment created before data is called shows
     * no rows.
     */
    static ArrayList<String> visitorIdArray = new ArrayList<>();
    static ArrayList<String> visitorNameArray = new ArrayList<>();
    static ArrayList<String> visitorContactArray = new ArrayList<>();
    static ArrayList<String> visitorImageArray = new ArrayList<>();
    static ArrayList<String> visitorTimeInArray = new ArrayList<>();

    ListView prm_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_viewprm, container, false);
        setHasOptionsMenu(true);

        prm_list = rootView.findViewById(R.id.listview_prm);

        // The adapter keeps the list references that are current at this point, so data must be
        // called before the view is created. A later call to data repoints the static fields but
        // leaves this adapter on the old lists.
        PRMAdapter prmAdapter = new PRMAdapter(getActivity(), visitorIdArray, visitorNameArray, visitorContactArray,visitorImageArray, visitorTimeInArray);
        prm_list.setAdapter(prmAdapter);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Because this runs after super, it removes every item added to the menu up to this call,
        // leaving the fragment with an empty options menu.
        menu.clear();
    }

    /**
     * Argument order is id, name, contact, image path, time in. All five share one type, so only
     * the position of an argument decides which row field it fills.
     */
    public static void data(ArrayList<String> vidArray,ArrayList<String> vnArray,ArrayList<String> vcArray,ArrayList<String> viArray,ArrayList<String> vtiArray) {
        visitorIdArray = vidArray;
        visitorNameArray = vnArray;
        visitorContactArray = vcArray;
        visitorImageArray = viArray;
        visitorTimeInArray = vtiArray;
    }

    private class PRMAdapter extends BaseAdapter {

        ArrayList<String> visitorIdArray = new ArrayList<>();
        ArrayList<String> visitorNameArray = new ArrayList<>();
        ArrayList<String> visitorContactArray = new ArrayList<>();
        ArrayList<String> visitorImageArray = new ArrayList<>();
        ArrayList<String> visitorTimeInArray = new ArrayList<>();
        Activity activity;

        public PRMAdapter(Activity a, ArrayList<String> visitorIdArray, ArrayList<String> visitorNameArray, ArrayList<String> visitorContactArray, ArrayList<String> visitorImageArray,ArrayList<String> visitorTimeInArray) {
            activity = a;
            this.visitorIdArray = visitorIdArray;
            this.visitorNameArray = visitorNameArray;
            this.visitorContactArray = visitorContactArray;
            this.visitorImageArray = visitorImageArray;
            this.visitorTimeInArray = visitorTimeInArray;
        }

        @Override
        public int getCount() {
            // Only the id list sets the row count: with three ids, getView asks for positions 0 to
            // 2 in each of the other lists.
            return visitorIdArray.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when the list offers no recycled view; otherwise the recycled
            // row's views are refilled below.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_viewprm, null);
            }
            TextView vName = view.findViewById(R.id.vname);
            TextView vNumber = view.findViewById(R.id.vnumber);
            TextView time_out = view.findViewById(R.id.tIn);
            final EditText time_in = view.findViewById(R.id.tOut);
            ImageView byImage = view.findViewById(R.id.send);
            ImageView image = view.findViewById(R.id.vimg);

            // The field found under R.id.tOut gets SingleTon.currentTime() on every bind. It is
            // clickable but not focusable, so tapping it opens no keyboard.
            time_in.setText(SingleTon.currentTime());
            time_in.setClickable(true);
            time_in.setFocusable(false);
            time_in.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                }
            });

            vName.setText(visitorNameArray.get(i).toString());
            vNumber.setText(visitorContactArray.get(i).toString());
            time_out.setText(activity.getResources().getString(R.string.TimeIn)+" : "+visitorTimeInArray.get(i).toString());
            String path = visitorImageArray.get(i).toString();
            // An empty path shows the default profile image directly. Otherwise Picasso loads the
            // path, shows that same image while loading, and scales the result to 100 by 100
            // pixels.
            if (!path.equals("")){
                Picasso.get()
                        .load(path)
                        .placeholder(R.drawable.noprofileimage)
                        .resize(100,100)
                        .into(image);
            }else {
                image.setImageResource(R.drawable.noprofileimage);
            }

            return view;
        }
    }

}
