/*
 * Shows a student's exam results as two lists, one with marks and one with grades, built from a
 * JSON array cached in SingleTon. onCreateView reads the permission string, the login type and the
 * passing-marks flags from static state, then init binds the views, picks which layout is visible
 * and calls parseData. parseData flattens each exam's papers into parallel lists with one entry
 * per paper, marks the first row of each exam name and the last paper of each exam, and hands the
 * lists to the two adapters. A separate set of per-exam lists feeds the chart screen.
 */
package com.valralix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.ChartActivity;
import com.valralix.student.ResultAdapterGrades;
import com.valralix.student.ResultAdapterMarks;
import com.utility.SingleTon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentMarksDetailsFragment extends Fragment {
    View rootView;
    TableLayout tablelayout_salebill ;
    TableLayout tablelayout_salebill_grades ;
    TextView noresult,PassMarks;
    RelativeLayout result_layout,ib_layout;
    ListView listViewmarkes,listViewgrade;
    String permission="";
    /**
     * Per-paper lists that share one length after parseData, where index i describes the i-th
     * paper row. Exam-level values are repeated for every paper of that exam, so the adapters can
     * read every list at the same position.
     */
    ArrayList<String> arraylist_exam_name = new ArrayList<>();
    ArrayList<String> arraylist_total = new ArrayList<>();
    ArrayList<String> arraylist_passing = new ArrayList<>();
    ArrayList<String> arraylist_obtained = new ArrayList<>();
    ArrayList<String> arraylist_percentage = new ArrayList<>();
    ArrayList<String> arraylist_grade = new ArrayList<>();

    /**
     * Per-exam lists for the chart, with one entry per exam object even when that exam has no
     * papers, so their length can differ from the per-paper lists.
     */
    ArrayList<String> arraylist_exam_nameChart = new ArrayList<>();
    ArrayList<String> arraylist_totalChart = new ArrayList<>();
    ArrayList<String> arraylist_passingChart = new ArrayList<>();
    ArrayList<String> arraylist_obtainedChart = new ArrayList<>();

    ArrayList<String> arraylist_path= new ArrayList<>();
    ArrayList<String> arraylist_declaration_date= new ArrayList<>();

    ArrayList<String> arraylist_result_type = new ArrayList<>();
    ArrayList<String> arraylist_paper_name= new ArrayList<>();
    ArrayList<String> arraylist_paper_date= new ArrayList<>();
    ArrayList<String> arraylist_paper_marks= new ArrayList<>();
    ArrayList<String> arraylist_paper_passing= new ArrayList<>();
    ArrayList<String> arraylist_paper_obtained= new ArrayList<>();
    ArrayList<String> arraylist_paper_grade= new ArrayList<>();
    /**
     * One entry per paper row, "true" on the last paper of an exam and "false" otherwise. Both
     * adapters receive it.
     */
    ArrayList<String> arraylist_footer= new ArrayList<>();
    /**
     * Both maps are keyed by the row index written as a string. The first holds each row's exam
     * name and serves only to detect repeats. The second holds "true" when a row is the first seen
     * with its exam name and "false" otherwise, and it is the map the adapters receive.
     */
    HashMap<String,String> hashmap_containsvalue1=new HashMap<>();
    HashMap<String,String> hashmap_containsvalue2=new HashMap<>();

    ImageView chart,pdf;
    ListView ib_resultlist;
    String current_date,PassingMarksView,PassingMarksViewSchoolAdmin,LoginType;
    Switch swtService;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_result, container, false);
        // These values come from static SingleTon state and must be read before init, which
        // depends on LoginType and the passing-marks flags.
        permission = SingleTon.getpermission();
        PassingMarksView =SingleTon.getStTeacher_resultpassingmarks();
        PassingMarksViewSchoolAdmin =SchoolAdminSingleTon.getPassingMarks_Sadmin();
        LoginType=SingleTon.getLoginType();
        init();
        return rootView;
    }

    private void init() {

        result_layout = (RelativeLayout) rootView.findViewById(R.id.result_layout);
        ib_layout = (RelativeLayout) rootView.findViewById(R.id.ib_layout);
        ib_resultlist = (ListView) rootView.findViewById(R.id.ib_resultlist);
        PassMarks = (TextView) rootView.findViewById(R.id.passing_marks);
        // School admins and teachers each have their own flag that decides whether the
        // passing-marks view is shown. For any other login type, its visibility stays as the
        // layout declares it.
        if (LoginType.equals("SCH"))
        {
            if (PassingMarksViewSchoolAdmin.equals("Y"))
            {
                PassMarks.setVisibility(View.VISIBLE);
            }
            else
            {
                PassMarks.setVisibility(View.GONE);
            }
        }
        else if (LoginType.equals("T"))
        {
            if (PassingMarksView.equals("Y"))
            {
                PassMarks.setVisibility(View.VISIBLE);
            }
            else
            {
                PassMarks.setVisibility(View.GONE);
            }
        }


        // The token is matched together with its surrounding double quotes. A permission string
        // whose only match is a longer code such as 1175_V therefore does not switch layouts.
        if (permission.contains("\"175_V\""))
        {
            result_layout.setVisibility(View.GONE);
            ib_layout.setVisibility(View.VISIBLE);
            // Rewrites SingleTon's day-month-year date as year-month-day. If parsing fails, the
            // trace is printed and current_date keeps its previous value, which is null on first
            // use.
            String date = SingleTon.currentDate();
            SimpleDateFormat date_format_for_24 = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat localDateFormatterNew =
                    new SimpleDateFormat("yyyy-MM-dd");
            try {
                current_date = localDateFormatterNew.format(date_format_for_24.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else
        {
            System.out.println("else");
            result_layout.setVisibility(View.VISIBLE);
            ib_layout.setVisibility(View.GONE);
        }


        listViewmarkes = (ListView) rootView.findViewById(R.id.listview_result);
        listViewgrade = (ListView) rootView.findViewById(R.id.listview_resultgrades);
        tablelayout_salebill = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill);
        tablelayout_salebill_grades = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill_grades);
        noresult = (TextView) rootView.findViewById(R.id.noresult);
        chart = (ImageView) rootView.findViewById(R.id.chartbutton);
        pdf = (ImageView) rootView.findViewById(R.id.pdfbutton);

        // A tap only recomputes current_date in year-month-day form, and nothing else here reads
        // it.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("clicked");

                System.out.println(SingleTon.currentDate());
                String date = SingleTon.currentDate();
                SimpleDateFormat date_format_for_24 = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat localDateFormatterNew =
                        new SimpleDateFormat("yyyy-MM-dd");
                try {
                    current_date = localDateFormatterNew.format(date_format_for_24.parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        parseData();
    }
    private void parseData() {
        // The return value is discarded. The rows come from getresultDetailArrayList below.
        SingleTon.getResult();
        // Every list and map is cleared first, so a second call does not append duplicate rows
        // after the earlier ones.
        arraylist_exam_name.clear(); arraylist_total.clear(); arraylist_passing.clear(); arraylist_obtained.clear(); arraylist_percentage.clear(); arraylist_grade.clear();
        arraylist_paper_name.clear(); arraylist_paper_date.clear(); arraylist_paper_marks.clear(); arraylist_paper_passing.clear(); arraylist_paper_obtained.clear(); arraylist_paper_grade.clear(); arraylist_footer.clear();
        arraylist_exam_nameChart.clear(); arraylist_totalChart.clear(); arraylist_passingChart.clear(); arraylist_obtainedChart.clear();
        hashmap_containsvalue1.clear(); hashmap_containsvalue2.clear();

        try
        {
            JSONArray ar = SingleTon.getresultDetailArrayList();
            for (int i=0; i<ar.length();i++)
            {
                // Each element is re-parsed from its string form into a new JSONObject. getString
                // throws on any missing key, which ends both loops in the catch below and keeps
                // the rows added so far.
                JSONObject obj1 = new JSONObject(ar.get(i).toString());

                String exam_name,total,passing,obtained,percentage,grades,paper_name,paper_date,marks,passing_marks,marks_obtained,grade;

                exam_name=obj1.getString("exam_name");
                total=obj1.getString("total");
                passing=obj1.getString("passing");
                obtained=obj1.getString("obtained");
                percentage=obj1.getString("percentage");
                grades=obj1.getString("grade");

                arraylist_exam_nameChart.add(exam_name);
                arraylist_totalChart.add(total);
                arraylist_passingChart.add(passing);
                arraylist_obtainedChart.add(obtained);

                //for inner array
                JSONArray array1 = obj1.getJSONArray("data");
                // Each paper becomes one row. For example, an exam with papers P1 and P2 adds two
                // rows. Both carry the exam's total, passing, obtained, percentage and grade, and
                // their footer flags are "false" then "true".
                for (int j=0; j<array1.length();j++)
                {
                    JSONObject obj2 = new JSONObject(array1.get(j).toString());
                    paper_name=obj2.getString("paper_name");
                    paper_date=obj2.getString("paper_date");
                    marks=obj2.getString("marks");
                    passing_marks=obj2.getString("passing_marks");
                    marks_obtained=obj2.getString("marks_obtained");
                    grade=obj2.getString("grade");

                    arraylist_exam_name.add(exam_name);
                    arraylist_total.add(total);
                    arraylist_passing.add(passing);
                    arraylist_obtained.add(obtained);
                    arraylist_percentage.add(percentage);
                    arraylist_grade.add(grades);
                    arraylist_paper_name.add(paper_name);
                    arraylist_paper_date.add(paper_date);
                    arraylist_paper_marks.add(marks);
                    arraylist_paper_passing.add(passing_marks);
                    arraylist_paper_obtained.add(marks_obtained);
                    arraylist_paper_grade.add(grade);

                    if (j==array1.length()-1)
                    {
                        arraylist_footer.add("true");
                    }
                    else
                    {
                        arraylist_footer.add("false");
                    }
                }

            }

            // Walks the rows in order and flags row k "true" only if no earlier row had the same
            // exam name. For example, exam names A, A, B give "0"="true", "1"="false" and
            // "2"="true". containsValue scans the whole map on each step. A name that reappears in
            // a later, separate exam is also flagged "false".
            for (int k=0;k<arraylist_exam_name.size();k++)
            {

                if(hashmap_containsvalue1.containsValue(arraylist_exam_name.get(k)))
                {
                    hashmap_containsvalue1.put(k+"",arraylist_exam_name.get(k));
                    hashmap_containsvalue2.put(k+"","false");

                }
                else
                {
                    hashmap_containsvalue1.put(k+"",arraylist_exam_name.get(k));
                    hashmap_containsvalue2.put(k+"","true");
                }
            }
            // The array is stored back into SingleTon only when parsing finished without an
            // exception.
            SingleTon.setresultDetailData(ar);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        setHasOptionsMenu(true);
        // The check counts paper rows, not exams. If every exam lacks papers, only the no-result
        // text appears.
        if (arraylist_exam_name.size() != 0)
        {
            listViewmarkes.setAdapter(new ResultAdapterMarks(getActivity(),arraylist_exam_name,arraylist_total,arraylist_passing,arraylist_obtained,arraylist_percentage,arraylist_paper_name,arraylist_paper_date,arraylist_paper_marks,arraylist_paper_passing,arraylist_paper_obtained,hashmap_containsvalue2,arraylist_footer));
            listViewgrade.setAdapter(new ResultAdapterGrades(getActivity(),arraylist_exam_name,arraylist_grade,arraylist_paper_name,arraylist_paper_date,arraylist_paper_grade,hashmap_containsvalue2,arraylist_footer));
            // The chart button is set to GONE here. Its handler passes the per-exam lists to
            // ChartActivity through the static data call before starting that activity, because
            // the intent carries no extras.
            chart.setVisibility(View.GONE);
            chart.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View view) {

                    ChartActivity.data(arraylist_exam_nameChart,arraylist_totalChart,arraylist_passingChart,arraylist_obtainedChart);
                    Intent intent = new Intent(getActivity(),ChartActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
        else
        {
            // Only the message is shown. The list views keep whatever adapter they already had,
            // which is none on first display.
            noresult.setVisibility(View.VISIBLE);
        }
    }
}
