/*
 * Shows library book search results, one row per book, with name, category, quantity, issued,
 * available and location text. The six lists are read in parallel by position. The row count comes
 * from the book name list, so each other list must hold at least as many entries.
 */
package com.valralix.student;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class BookSearchAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<String> bookNameArray = new ArrayList<>();
    ArrayList<String> categoryArray = new ArrayList<>();
    ArrayList<String> quantityArray = new ArrayList<>();
    ArrayList<String> issuedArray = new ArrayList<>();
    ArrayList<String> availableArray = new ArrayList<>();
    ArrayList<String> locationArray = new ArrayList<>();

    BookSearchFragment bookSearchFragment;
    public BookSearchAdapter(Activity activity, BookSearchFragment booksearchfragment, ArrayList<String> bookNameArray, ArrayList<String> categoryArray, ArrayList<String> quantityArray, ArrayList<String> issuedArray, ArrayList<String> availableArray, ArrayList<String> locationArray) {

        this.activity = activity;
        this.bookSearchFragment = booksearchfragment;
        this.bookNameArray = bookNameArray;
        this.categoryArray = categoryArray;
        this.quantityArray = quantityArray;
        this.issuedArray = issuedArray;
        this.availableArray = availableArray;
        this.locationArray = locationArray;
    }

    @Override
    public int getCount() {
        return bookNameArray.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns the position itself as a boxed integer rather than the book, and
        // getItemId gives that same position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        rowView = view;
        // A recycled row is reused. All six texts are overwritten below, so nothing from the row's
        // earlier position remains.
        if (rowView == null)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.adapter_booksearch, null);
        }

        TextView name = (TextView)rowView.findViewById(R.id.book_name);
        TextView category = (TextView)rowView.findViewById(R.id.category);
        TextView quantity = (TextView)rowView.findViewById(R.id.quantity);
        TextView issued = (TextView)rowView.findViewById(R.id.issued);
        TextView available = (TextView)rowView.findViewById(R.id.available);
        TextView location = (TextView)rowView.findViewById(R.id.location);


        // Values are shown exactly as stored, without the blanking of a literal null that the
        // attendance adapter applies.
        name.setText(bookNameArray.get(position).toString());
        category.setText(categoryArray.get(position).toString());
        quantity.setText(quantityArray.get(position).toString());
        issued.setText(issuedArray.get(position).toString());
        available.setText(availableArray.get(position).toString());
        location.setText(locationArray.get(position).toString());
        return rowView;
    }
}
