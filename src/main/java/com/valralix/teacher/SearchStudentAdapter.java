/*
 * Backs a searchable list of students: each row shows the photo, upper-cased name, roll number and
 * gender of one CustomStudents entry held in customList. The first constructor also takes eight
 * MultiMaps (a label map and a value map for each of the personal, father, mother and guardian
 * sections) keyed by student id. Tapping the info icon pulls that student's lists from the maps,
 * passes them with the photo URLs to ViewStudentInfoFragment and shows it over the search
 * fragment. Tapping the photo stores the student in SingleTon and opens Full_Image_Profile, and
 * filter narrows customList by name from the snapshot in arraylist.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valralix.Full_Image_Profile;
import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.CustomStudents;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class SearchStudentAdapter extends BaseAdapter
{
    /**
     * These view fields are reassigned on every getView call, so they only point at the most
     * recently bound row; the click handlers take their row position from a view tag or a captured
     * variable instead.
     */
    CircularImageView studentimage;
    TextView studentname;
    TextView studentrollno;
    TextView studentgender;
    static CircularImageView imageview_profile;
    Context context;
    static Cursor c;
    /**
     * Parallel lists set only by the second constructor: index i in each one describes the same
     * student.
     */
    ArrayList<String> array_studentname = new ArrayList<String>();
    ArrayList<String> array_roll_number = new ArrayList<String>();
    ArrayList<String> array_studentid = new ArrayList<String>();
    ArrayList<String> array_gender = new ArrayList<String>();
    ArrayList<String> array_image = new ArrayList<String>();

    ArrayList<String> array_fathername = new ArrayList<String>();
    ArrayList<String> array_mothername = new ArrayList<String>();
    ArrayList<String> array_fathercontact = new ArrayList<String>();
    ArrayList<String> array_fatheremail = new ArrayList<String>();
    ArrayList<String> array_mothercontact = new ArrayList<String>();
    ArrayList<String> array_motheremail = new ArrayList<String>();
    String classid = "";
    String sectionid = "";
    String studentid = "";
    String schoolid = "";
    Bitmap myBitmap;
    LinearLayout layout;
    SearchStudentInfoFragment searchStudentInfoFragment;

    @Override
    public int getCount()
    {
        // Counts customList, the filtered rows, so the list shrinks after filter and grows back
        // when the query is cleared.
        return customList.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, not the CustomStudents row; code that needs the row's data
        // must index customList.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    LayoutInflater inflater;
    /**
     * In the first constructor this is the caller's own list object, so filter and removeFilter
     * clear and refill that list in place.
     */
    private List<CustomStudents> customList = null;

    /**
     * Holds every row as it was at construction; filter always rebuilds customList from it, so
     * rows added to customList afterwards disappear on the next filter.
     */
    private ArrayList<CustomStudents> arraylist;
    Activity activity;
    String mediatype;
    String fixedpath;
    /**
     * Each map goes from a student id to a collection of strings; the ArrayList casts in getView
     * depend on MultiValueMap's default of storing each key's values in an ArrayList.
     */
    MultiMap map_personalInfo_label = new MultiValueMap();
    MultiMap map_personalInfo_value = new MultiValueMap();
    MultiMap map_motherInfo_label = new MultiValueMap();
    MultiMap map_motherInfo_value = new MultiValueMap();
    MultiMap map_fatherInfo_label = new MultiValueMap();
    MultiMap map_fatherInfo_value = new MultiValueMap();
    MultiMap map_guardianInfo_label = new MultiValueMap();
    MultiMap map_guardianInfo_value = new MultiValueMap();

    /**
     * Overwritten on every info tap with the tapped student's lists, which are then passed on to
     * ViewStudentInfoFragment.
     */
    String student_id;
    ArrayList<String> per_list_label = new ArrayList<String>();
    ArrayList<String> per_list_value = new ArrayList<String>();
    ArrayList<String> father_list_label = new ArrayList<String>();
    ArrayList<String> father_list_value = new ArrayList<String>();
    ArrayList<String> mother_list_label = new ArrayList<String>();
    ArrayList<String> mother_list_value = new ArrayList<String>();
    ArrayList<String> guardian_list_label = new ArrayList<String>();
    ArrayList<String> guardian_list_value = new ArrayList<String>();

    /**
     * Keeps the caller's list and maps by reference and copies the rows into arraylist, so
     * filtering always has the full set to restore from.
     */
    public SearchStudentAdapter(Activity context, ArrayList<CustomStudents> customList,
                             SearchStudentInfoFragment searchStudentInfoFragment,
                                MultiMap map_fatherInfo_label,MultiMap map_fatherInfo_value,
                                MultiMap map_motherInfo_label,MultiMap map_motherInfo_value,
                                MultiMap map_personalInfo_label,MultiMap map_personalInfo_value,
                                MultiMap map_guardianInfo_label,MultiMap map_guardianInfo_value)
    {
        this.searchStudentInfoFragment = searchStudentInfoFragment;
        // Each adapter keeps its own context.
        this.context = context;
        this.customList = customList;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<CustomStudents>();
        this.arraylist.addAll(customList);

        this.map_personalInfo_label = map_personalInfo_label;
        this.map_personalInfo_value = map_personalInfo_value;
        this.map_fatherInfo_label = map_fatherInfo_label;
        this.map_fatherInfo_value = map_fatherInfo_value;
        this.map_motherInfo_label = map_motherInfo_label;
        this.map_motherInfo_value = map_motherInfo_value;
        this.map_guardianInfo_label = map_guardianInfo_label;
        this.map_guardianInfo_value = map_guardianInfo_value;
    }

    /**
     * This form fills the parallel name, roll, id, image and gender lists and the context, and
     * builds the rows from them (with no parent photos). The info maps keep their declared values.
     */
    public SearchStudentAdapter(Context c, ArrayList<String> array_studentname, ArrayList<String> array_roll_number,
                            ArrayList<String> array_studentid, ArrayList<String> i1, ArrayList<String> genderarray)
    {
        context = c;
        this.array_studentname = array_studentname;
        this.array_roll_number = array_roll_number;
        this.array_studentid = array_studentid;
        this.array_gender = genderarray;
        this.array_image = i1;
        customList = new ArrayList<CustomStudents>();
        // Every list is read at each index of array_studentname, so the other four lists must be
        // at least as long, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < array_studentname.size(); i++)
        {
            customList.add(new CustomStudents(array_studentname.get(i), array_roll_number.get(i),
                    array_studentid.get(i), i1.get(i), "", "", genderarray.get(i)));
        }
        // A separate copy of the rows, so clearing customList during filter leaves the full set
        // intact.
        arraylist = new ArrayList<CustomStudents>(customList);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as is, so every field it shows must be set again below.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_searchstudent, null);
        }
        map_personalInfo_label.keySet();
        // Only this key set is kept; the info click uses it to decide whether the student has any
        // detail lists.
        Set keys_personal_value = map_personalInfo_value.keySet();
        map_fatherInfo_label.keySet();
        map_fatherInfo_value.keySet();
        map_motherInfo_label.keySet();
        map_motherInfo_value.keySet();
        map_guardianInfo_label.keySet();
        map_guardianInfo_value.keySet();

        studentimage = (CircularImageView) convertView.findViewById(R.id.studentimage);
        studentname = (TextView) convertView.findViewById(R.id.studentname);
        studentrollno = (TextView) convertView.findViewById(R.id.studentrollno);
        studentgender = (TextView) convertView.findViewById(R.id.studentgender);
        layout = (LinearLayout) convertView.findViewById(R.id.seachlayout);


        SingleTon.getLoginType();
        ImageView img_i = (ImageView) convertView.findViewById(R.id.img_i);
        // The listener captures the position at bind time and reads customList only when tapped.
        img_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                student_id = customList.get(position).getStuId();
                String strstudentname = customList.get(position).getName();

                String studimage = customList.get(position).getImg();
                String fatherimage = customList.get(position).getfImg();
                String motherimage = customList.get(position).getmImg();
                String fixedString1_fatherimage = "";
                String fixedString1_motherimage = "";
                // A parent image name without the base link plus "/uploads/" gets that prefix, so
                // "f1.jpg" becomes the base link + "/uploads/f1.jpg", while a value already
                // holding the prefix is kept unchanged; the student image is passed on as stored.
                if (!fatherimage.contains(SingleTon.HttpLinkcom() + "/uploads/"))
                {
                    fixedString1_fatherimage = SingleTon.HttpLinkcom() + "/uploads/" + fatherimage;
                }
                else
                {
                    fixedString1_fatherimage = fatherimage;
                }
                if (!motherimage.contains(SingleTon.HttpLinkcom() + "/uploads/"))
                {
                    fixedString1_motherimage = SingleTon.HttpLinkcom() + "/uploads/" + motherimage;
                }
                else
                {
                    fixedString1_motherimage = motherimage;
                }

                // If this id is not a key of the personal value map, the eight lists are emptied.
                if (keys_personal_value.contains(student_id)) {
                    // Each cast list is the maps' own stored collection, not a copy.
                    per_list_label = (ArrayList) map_personalInfo_label.get(student_id);
                    per_list_value = (ArrayList) map_personalInfo_value.get(student_id);
                    father_list_label = (ArrayList) map_fatherInfo_label.get(student_id);
                    father_list_value = (ArrayList) map_fatherInfo_value.get(student_id);
                    mother_list_label = (ArrayList) map_motherInfo_label.get(student_id);
                    mother_list_value = (ArrayList) map_motherInfo_value.get(student_id);
                    guardian_list_label = (ArrayList) map_guardianInfo_label.get(student_id);
                    guardian_list_value = (ArrayList) map_guardianInfo_value.get(student_id);
                } else {
                    per_list_label = new ArrayList<String>();
                    per_list_value = new ArrayList<String>();
                    father_list_label = new ArrayList<String>();
                    father_list_value = new ArrayList<String>();
                    mother_list_label = new ArrayList<String>();
                    mother_list_value = new ArrayList<String>();
                    guardian_list_label = new ArrayList<String>();
                    guardian_list_value = new ArrayList<String>();
                }
                // The fragment below is built with its no-argument constructor, so its data goes
                // through this static call before the fragment is added.
                ViewStudentInfoFragment.data(position, customList, per_list_label,per_list_value,
                        father_list_label,father_list_value,mother_list_label,mother_list_value,
                        guardian_list_label,guardian_list_value,
                        studimage,fixedString1_fatherimage,fixedString1_motherimage,
                        strstudentname);
                // The tag lookup stops repeated taps from stacking a second details fragment.
                // Hiding the search fragment instead of replacing it keeps its list and filter,
                // and the back stack entry lets Back bring it into view again.
                if (searchStudentInfoFragment.getFragmentManager()
                        .findFragmentByTag(ViewStudentInfoFragment.class.getName()) == null)
                {
                    searchStudentInfoFragment.getFragmentManager().beginTransaction()
                            .add(R.id.frame_container, new ViewStudentInfoFragment(), ViewStudentInfoFragment.class.getName())
                            .hide(searchStudentInfoFragment).addToBackStack(null).commit();
                }
            }
        });
        // The tag carries the row's position to the click handler, because the studentimage field
        // gets reassigned when other rows are bound.
        studentimage.setTag(position);
        studentimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tapped view's tag, so it matches the row that was
                // drawn.
                int position = (int) view.getTag();
                System.out.print("Cccccccccc <><><" + position);
                String s1 = customList.get(position).getImg();
                SingleTon.setStudentDetailPicture(s1);
                String s2 = customList.get(position).getName();
                SingleTon.setStudentDetailName(s2);
                Intent i1 = new Intent(context, Full_Image_Profile.class);
                studentid = customList.get(position).getStuId().toString();
                // The picture, name, id and change flag are stored in SingleTon, and the position
                // goes to SearchStudentInfoFragment, before Full_Image_Profile starts; the true
                // extra passes the same student-image state to that activity.
                SearchStudentInfoFragment.setprofileimagePos(position);
                SingleTon.setStudentImageId(studentid);
                SingleTon.setChangeStudentImage(true);
                i1.putExtra("student_image", true);
                // The second constructor accepts any Context, and starting an activity from a
                // context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
            }
        });
        // Rows with gender "M" and "F" load the photo the same way; rows with any other gender
        // skip this block and keep whatever visibility the recycled view had.
        if (customList.get(position).getGender().equals("M"))
        {
            studentimage.setVisibility(View.VISIBLE);
            if (customList.get(position).getImg().equals(""))
            {
                studentimage.setImageResource(R.drawable.noprofileimage);
            }
            else
            {
                Picasso.get()
                        .load(customList.get(position).getImg())
                        .placeholder(R.drawable.noprofileimage)
                        .resize(100, 100).into(studentimage);
            }
        }
        else if (customList.get(position).getGender().equals("F"))
        {
            studentimage.setVisibility(View.VISIBLE);
            if (customList.get(position).getImg().equals(""))
            {
                studentimage.setImageResource(R.drawable.noprofileimage);
            }
            else
            {
                Picasso.get()
                        .load(customList.get(position).getImg())
                        .placeholder(R.drawable.noprofileimage)
                        .resize(100, 100).into(studentimage);
            }
        }

        // toUpperCase() with no argument uses the default locale. Both genders get the same
        // colour, and any other gender keeps the colour left on a recycled row.
        studentname.setText(customList.get(position).getName().toUpperCase());
        if (customList.get(position).getGender().equals("M"))
        {
            studentname.setTextColor(context.getResources().getColor(R.color.bluestartcolor));
        }
        else if (customList.get(position).getGender().equals("F"))
        {
            studentname.setTextColor(context.getResources().getColor(R.color.bluestartcolor));
        }
        // Shows the localized roll-number label, a space and the roll number, for example the
        // label followed by " 12".
        studentrollno.setText(context.getResources().getString(R.string.sturollno) + " " + customList.get(position).getRollNo());
        studentgender.setText(customList.get(position).getGender());


        // Runs for every row whatever the gender, so the photo is loaded again after the gender
        // branches. An empty image string shows the default drawable, because Picasso rejects an
        // empty path; otherwise the image is resized to 100 by 100 with the same drawable as
        // placeholder.
        if (customList.get(position).getImg().equals(""))
        {
            studentimage.setImageResource(R.drawable.noprofileimage);
        }
        else
        {
            Picasso.get()
                    .load(customList.get(position).getImg())
                    .placeholder(R.drawable.noprofileimage)
                    .resize(100, 100).into(studentimage);
        }
        return convertView;
    }

    // Filters the list by student name
    public void filter(String charText)
    {
        // The query and each name are lower-cased with the default locale, so matching is a
        // case-insensitive substring test: "an" matches both "Anita" and "Ryan". An empty query
        // restores every row, and notifyDataSetChanged redraws the list.
        charText = charText.toLowerCase(Locale.getDefault());
        customList.clear();
        if (charText.length() == 0)
        {
            customList.addAll(arraylist);
        }
        else
        {
            for (CustomStudents nl : arraylist)
            {
                if (nl.getName().toLowerCase(Locale.getDefault())
                        .contains(charText))
                {
                    customList.add(nl);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Restores every row from the snapshot, but it does not notify the list, so the caller has to
     * call notifyDataSetChanged for the change to appear.
     */
    public void removeFilter()
    {
        customList.clear();
        customList.addAll(arraylist);
    }
}
