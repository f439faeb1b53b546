/*
 * Shows one row per teacher in a list, with each field of a Custom item bound to a text view and
 * an empty value shown as R.string.nodata. The row's info button reads that teacher's label and
 * value lists from eight multimaps keyed by teacher id and passes them to
 * ViewTeacherInfoFragment.data. It then adds that fragment over the TeacherInfo fragment. Tapping
 * the photo opens the image full screen. filter and removeFilter narrow or restore the shown list
 * from a copy of the starting items taken in the constructor.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.Custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class TeacherInfoAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The list passed to the constructor, not a copy: getCount and getView read it, and filter and
     * removeFilter clear and refill this same object, so the caller sees those changes.
     */
    private List<Custom> customList = null;
    /**
     * Snapshot of every starting item, filled once in the constructor; filtering rebuilds
     * customList from it, so items dropped by a search can come back.
     */
    private ArrayList<Custom> arraylist;

    /**
     * These widgets are looked up again on every getView call, so they refer to the row being
     * bound only during that call.
     */
    TextView Teachername, relation, teacherphoneno, DOB, Gender, teacheremail, address, qualification,
            empID, doj, Exper, Designation, salary,TeacherType;
    ArrayList<String> array_Name = new ArrayList<>(), array_P_Name = new ArrayList<>(), array_email = new ArrayList<>(),
            array_contact = new ArrayList<>(), array_Gender = new ArrayList<>(), array_dob = new ArrayList<>(),
            array_ttype = new ArrayList<>(), array_EmpId = new ArrayList<>(), array_designation = new ArrayList<>(),
            array_salary = new ArrayList<>(), array_address = new ArrayList<>(), array_qualification = new ArrayList<>(),
            array_doj = new ArrayList<>(), array_experience = new ArrayList<>(), array_image = new ArrayList<>();

    CircularImageView teaherimage;
    ImageView View_info_btn;
    String teacher_id, usertype;
    Activity activty;
    TeacherInfo teacherInfo;

    /**
     * These default empty maps are replaced in the constructor by the maps passed in, so lookups
     * use the caller's maps.
     */
    MultiMap map_personalInfo_label = new MultiValueMap();
    MultiMap map_personalInfo_value = new MultiValueMap();
    MultiMap map_contactInfo_label = new MultiValueMap();
    MultiMap map_contactInfo_value = new MultiValueMap();
    MultiMap map_workInfo_label = new MultiValueMap();
    MultiMap map_workInfo_value = new MultiValueMap();
    MultiMap map_qInfo_label = new MultiValueMap();
    MultiMap map_qInfo_value = new MultiValueMap();

    /**
     * Overwritten on each info-button click, either with the lists stored for the tapped teacher
     * or with new empty lists.
     */
    ArrayList<String> per_list_label = new ArrayList();
    ArrayList<String> per_list_value = new ArrayList();
    ArrayList<String> contact_list_label = new ArrayList();
    ArrayList<String> contact_list_value = new ArrayList();
    ArrayList<String> work_list_label = new ArrayList();
    ArrayList<String> work_list_value = new ArrayList();
    ArrayList<String> q_list_label = new ArrayList();
    ArrayList<String> q_list_value = new ArrayList();
    Set<String> keys_peronal_info;


    public TeacherInfoAdapter(Activity activity, ArrayList<Custom> customList, TeacherInfo teacherInfo, String usertype,
                              MultiMap map_contact_label, MultiMap map_contact_value, MultiMap map_per_label,
                              MultiMap map_per_value, MultiMap map_work_label, MultiMap map_work_value,
                              MultiMap map_q_label, MultiMap map_q_value) {

        this.teacherInfo = teacherInfo;
          // The activity is taken from the TeacherInfo fragment and later cast to FragmentActivity
          // to reach a fragment manager; context, used for inflating, strings and intents, is the
          // activity argument instead.
          this.activty =   teacherInfo.getActivity();
        context = activity;
        this.customList = customList;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<Custom>();
        this.arraylist.addAll(customList);
        this.usertype = usertype;
        this.map_personalInfo_label = map_per_label;
        this.map_personalInfo_value = map_per_value;

        this.map_contactInfo_label = map_contact_label;
        this.map_contactInfo_value = map_contact_value;
        this.map_workInfo_label = map_work_label;
        this.map_workInfo_value = map_work_value;
        this.map_qInfo_label = map_q_label;
        this.map_qInfo_value = map_q_value;
    }

    public int getCount() {
        return customList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position boxed as an Integer, not the Custom item; callers needing the item
        // must index customList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A recycled row is reused as is; only a null view is inflated from adapter_teacherinfo.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_teacherinfo, null);
        }
        // The key set of the personal-value map is read once per bind and checked later in the
        // click handler; it alone decides whether a teacher's stored lists are used.
        final Set keys_personal_value = map_personalInfo_value.keySet();
        Teachername = (TextView) view.findViewById(R.id.Teachername);
        relation = (TextView) view.findViewById(R.id.relation);
        teacherphoneno = (TextView) view.findViewById(R.id.teacherphoneno);
        DOB = (TextView) view.findViewById(R.id.DOB);
        Gender = (TextView) view.findViewById(R.id.Gender);
        teacheremail = (TextView) view.findViewById(R.id.teacheremail);
        address = (TextView) view.findViewById(R.id.address);
        qualification = (TextView) view.findViewById(R.id.qualification);
        empID = (TextView) view.findViewById(R.id.empID);
        doj = (TextView) view.findViewById(R.id.doj);
        Exper = (TextView) view.findViewById(R.id.Exper);
        Designation = (TextView) view.findViewById(R.id.Designation);
        salary = (TextView) view.findViewById(R.id.salary);
        TeacherType = (TextView) view.findViewById(R.id.TeacherType);


        View_info_btn = (ImageView) view.findViewById(R.id.btn_info);

        View_info_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                System.out.println(usertype);

                // position is captured by the listener, so the id and image are read from
                // customList at click time; if the list was filtered since binding, this index
                // refers to the current list.
                teacher_id = customList.get(position).gett_id();
                String image = customList.get(position).getImage();

                // If the id is not a key, the eight list fields are reset to empty lists.
                if (keys_personal_value.contains(teacher_id)) {

                    // Each cast assumes the collection that the multimap holds for this id is an
                    // ArrayList.
                    per_list_label = (ArrayList<String>) map_personalInfo_label.get(teacher_id);
                    per_list_value = (ArrayList<String>) map_personalInfo_value.get(teacher_id);

                    contact_list_label = (ArrayList<String>) map_contactInfo_label.get(teacher_id);
                    contact_list_value = (ArrayList<String>) map_contactInfo_value.get(teacher_id);

                    work_list_label = (ArrayList<String>) map_workInfo_label.get(teacher_id);
                    work_list_value = (ArrayList<String>) map_workInfo_value.get(teacher_id);

                    q_list_label = (ArrayList<String>) map_qInfo_label.get(teacher_id);
                    q_list_value = (ArrayList<String>) map_qInfo_value.get(teacher_id);

                } else {
                    per_list_label = new ArrayList<>();
                    per_list_value = new ArrayList<>();
                    contact_list_label = new ArrayList<>();
                    contact_list_value = new ArrayList<>();
                    work_list_label = new ArrayList<>();
                    work_list_value = new ArrayList<>();
                    q_list_label = new ArrayList<>();
                    q_list_value = new ArrayList<>();
                }
                // The lists and image are handed over through a static method before the fragment
                // is created, so the new fragment must read them from there.
                ViewTeacherInfoFragment.data(position, customList, per_list_label, per_list_value, contact_list_label, contact_list_value, work_list_label, work_list_value, q_list_label, q_list_value, image);

                /************* Open the teacher detail view unless it is already shown *************/
                android.app.Fragment checkfragment = ((FragmentActivity)activty).getFragmentManager().findFragmentByTag
                                (ViewTeacherInfoFragment.class.getName());
                // The tag is the fragment's class name, so a second tap while the detail view is
                // open adds nothing. Otherwise it is added into frame_container, the TeacherInfo
                // fragment is hidden, and the step goes on the back stack so Back restores the
                // list.
                if (checkfragment==null){
                    ((FragmentActivity)activty).getFragmentManager().beginTransaction().
                            add(R.id.frame_container, new ViewTeacherInfoFragment(), ViewTeacherInfoFragment.class.getName()).hide(teacherInfo).addToBackStack(null).commit();
                }


            }

        });


        Teachername.setText(customList.get(position).getName());
        // Each field below follows one rule: a non-empty string is shown as is, an empty one as
        // R.string.nodata. A null field would throw here rather than fall back.
        if (!customList.get(position).getPname().equals("")) {
            relation.setText(customList.get(position).getPname());
        } else {
            relation.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getEmail().equals("")) {
            teacheremail.setText(customList.get(position).getEmail());
        } else {
            teacheremail.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getContact().equals("")) {
            teacherphoneno.setText(customList.get(position).getContact());
        } else {
            teacherphoneno.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getGender().equals("")) {
            // A non-empty gender other than M or F (in any case) is shown as given.
            if (customList.get(position).getGender().equalsIgnoreCase("M")) {
                Gender.setText(context.getString(R.string.male));
            } else if (customList.get(position).getGender().equalsIgnoreCase("F")) {
                Gender.setText(context.getString(R.string.female));
            } else {
                Gender.setText(customList.get(position).getGender());
            }
        } else {
            Gender.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getDob().equals("")) {
            DOB.setText(customList.get(position).getDob());
        } else {
            DOB.setText(context.getString(R.string.nodata));
        }

        if (!customList.get(position).getTtype().equals("")) {
            TeacherType.setText(customList.get(position).getTtype());
        } else {
            TeacherType.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getEmpId().equals("")) {
            empID.setText(customList.get(position).getEmpId());
        } else {
            empID.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getDesignation().equals("")) {
            Designation.setText(customList.get(position).getDesignation());
        } else {
            Designation.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getSalary().equals("")) {
            salary.setText(customList.get(position).getSalary());
        } else {
            salary.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getAddress().equals("")) {
            address.setText(customList.get(position).getAddress());
        } else {
            address.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getQualification().equals("")) {
            qualification.setText(customList.get(position).getQualification());
        } else {
            qualification.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getDoj().equals("")) {
            doj.setText(customList.get(position).getDoj());
        } else {
            doj.setText(context.getString(R.string.nodata));
        }
        if (!customList.get(position).getExperience().equals("")) {
            Exper.setText(customList.get(position).getExperience());
        } else {
            Exper.setText(context.getString(R.string.nodata));
        }

        teaherimage = (CircularImageView) view.findViewById(R.id.teaherimage);
        // Picasso shows noprofileimage while loading and scales the picture to 100 by 100 pixels.
        if (!customList.get(position).getImage().equals("")) {
            Picasso.get().load(customList.get(position).getImage()).placeholder(R.drawable.noprofileimage).resize(100, 100).into(teaherimage);
        } else {
            // Cancelling first stops a load started for a recycled row from later putting another
            // teacher's photo into this view.
            Picasso.get().cancelRequest(teaherimage);
            teaherimage.setImageResource(R.drawable.noprofileimage);
        }

        teaherimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // With no image URL the tap does nothing; otherwise the URL goes in the schoolurl
                // extra and studenturl is sent empty.
                if (!customList.get(position).getImage().equals("")) {
                    Intent intent = new Intent(context, Full_Image_Profile_school.class);
                    intent.putExtra("schoolurl", customList.get(position).getImage());
                    intent.putExtra("studenturl", "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });


        return view;
    }


    /**
     * Matching is a case-insensitive substring test on the name under the default locale. Example:
     * "An" becomes "an" and keeps "Anita" and "Ryan" but not "Bob". An empty query restores every
     * item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        customList.clear();
        if (charText.length() == 0) {
            customList.addAll(arraylist);
        } else {
            for (Custom wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    customList.add(wp);
                }
            }
        }

        // Needed so the list redraws with the narrowed rows, since customList was changed in
        // place.
        notifyDataSetChanged();
    }

    /**
     * Restores every item but does not call notifyDataSetChanged, so the list redraws only when
     * the caller or a later change triggers it.
     */
    public void removeFilter() {
        customList.clear();
        customList.addAll(arraylist);
    }
}
