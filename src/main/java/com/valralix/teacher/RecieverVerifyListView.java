/*
 * Shows a list of students received from the launching intent as four parallel string lists
 * (names, classes, sections and image values) through RecieverVerifyListViewAdapter. The lists are
 * read once in onCreate and passed to the adapter, and the action bar's up button closes the
 * screen.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;

import java.util.ArrayList;

public class RecieverVerifyListView extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    ArrayList<String> studentName = new ArrayList<String>();
    ArrayList<String> studentClass = new ArrayList<String>();
    ArrayList<String> studentSection = new ArrayList<String>();
    ArrayList<String> studentImage = new ArrayList<String>();
    ListView listView;
    RecieverVerifyListViewAdapter recieverVerifyListViewAdapter;
    int found = 0;
    static int start;
    static int ftr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_verifystudent_list_fragment);
        listView = (ListView)findViewById(R.id.listof_fragment_studentlist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Student List");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
        // With no extras, the four lists stay empty and the adapter shows nothing. The keys differ
        // in capitalization ("studentname" against "Studentclass"), so the sender must use these
        // exact keys.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            studentName = b.getStringArrayList("studentname");
            studentClass = b.getStringArrayList("Studentclass");
            studentSection = b.getStringArrayList("Studentsection");
            studentImage = b.getStringArrayList("Studentimage");
        }
        listView.setOnScrollListener(this);
        // start is static, so it is shared by all instances; it is reset to 0 each time the screen
        // is created.
        start = 0;
        recieverVerifyListViewAdapter = new RecieverVerifyListViewAdapter(this, RecieverVerifyListView.this, studentName, studentClass, studentSection, studentImage);
        listView.setAdapter(recieverVerifyListViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up button, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * The scroll callbacks are registered through setOnScrollListener but do nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
