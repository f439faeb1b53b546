/*
 * Lets a teacher ask for store items. When the view is created it requests the school's item
 * names, and StoreitemListJsonResponse turns them into autocomplete suggestions. "Add more"
 * appends table rows that share those suggestions and have their own remove button. Submit walks
 * the table's text fields into "item:quantity" pairs and sends them with the remarks.
 * RequestStoreItemJsonResponse then shows the outcome and, on success, cuts the form back to its
 * first row.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestStoreItemFragment extends Fragment {
    AutoCompleteTextView FirstItem;
    EditText FirstQuantity, Remarks;
    Button btn_submit, addmore_submit, remove_submit;
    View rootView;
    String schoolid, userId, StoreItemName;
    TableLayout tl;
    /**
     * Backs the suggestion adapter; only StoreitemListJsonResponse fills it.
     */
    ArrayList<String> array_ItemName = new ArrayList<>();
    /**
     * Shared by the first item field and every added row; it stays null until a non-empty name
     * list arrives.
     */
    ArrayAdapter<String> adapter;

    public RequestStoreItemFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_request_store_item, container, false);
        setHasOptionsMenu(true);

        btn_submit = (Button) rootView.findViewById(R.id.button_submit);
        addmore_submit = (Button) rootView.findViewById(R.id.addmore);
        FirstItem = (AutoCompleteTextView) rootView.findViewById(R.id.item);
        FirstQuantity = (EditText) rootView.findViewById(R.id.quantity);
        Remarks = (EditText) rootView.findViewById(R.id.description);
        // Both ids are read once here and reused for the list request and for every submit.
        schoolid = SingleTon.getTeacherSchoolId();
        userId = SingleTon.getloginid();
        tl = (TableLayout) rootView.findViewById(R.id.firstlayout);
        MyFirebaseMessagingService.finalTag = "";


        if (InternetConnection.checkinternetconnection(getActivity())) {
            // The name list is requested only when a connection is present; otherwise no
            // suggestions are ever loaded for this view.
            new HitJsonWebService(RequestStoreItemFragment.this, schoolid, getString(R.string.tag_request_stores_itemlist)).execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        addmore_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap appends a copy of the tablerow layout. Its item field takes whatever
                // adapter exists at that moment, so a row added before the names load gets no
                // suggestions.
                final TableRow tableRow1 = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.tablerow, null);
                tl.addView(tableRow1);
                AutoCompleteTextView item = (AutoCompleteTextView) tableRow1.findViewById(R.id.item);
                item.setAdapter(adapter);
                remove_submit = (Button) tableRow1.findViewById(R.id.remove_btn);
                // The listener holds its own row, so each remove button drops only that row. The
                // remove_submit field ends up pointing at the last added row's button.
                remove_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tl.removeView(tableRow1);
                    }
                });
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays true unless an empty field is found, and gates the send below.
                Boolean getUrl = true;
                // Toggles between 0 and 1: 0 means the next text field is read as an item and 1 as
                // its quantity. Each row must therefore list its item field before its quantity
                // field.
                Integer value = 0;
                String itemString = null;

                if (InternetConnection.checkinternetconnection(getActivity())) {
                    int count = tl.getChildCount();
                    TableLayout table = tl;
                    if (table != null) {
                        // Builds "item:quantity" pairs joined by commas; stops at the first empty field
                        Boolean first = getUrl;
                        // The label lets a single "break rows" leave both loops at the first empty
                        // field.
                        rows:
                        for (int i = 0; i < count; i++) {
                            View row = tl.getChildAt(i);
                            if (row instanceof TableRow) {
                                int m = ((TableRow) row).getChildCount();
                                for (int j = 0; j < m; j++) {
                                    View child = ((TableRow) row).getChildAt(j);
                                    // AutoCompleteTextView extends EditText, so item fields pass
                                    // this check along with quantity fields. Only direct children
                                    // of a row are visited, so fields nested in another layout are
                                    // skipped.
                                    if (child instanceof EditText) {
                                        String text = ((EditText) child).getText().toString();
                                        // first stays true until the first quantity is read, so
                                        // the first pair gets no leading comma. Rows "Chalk","10"
                                        // and "Duster","2" give "Chalk:10,Duster:2".
                                        if (first) {
                                            if (value == 0) {
                                                if (!text.equals("")) {
                                                    itemString = text;
                                                    value = value + 1;
                                                } else {
                                                    Toastmessage.toastMessage(getActivity(), "Please enter the item");
                                                    getUrl = false;
                                                    break rows;
                                                }
                                            } else {
                                                if (!text.equals("")) {
                                                    itemString += ":" + text;
                                                    first = false;
                                                    value = 0;
                                                } else {
                                                    Toastmessage.toastMessage(getActivity(), "Please enter the Quantity");
                                                    getUrl = false;
                                                    break rows;
                                                }
                                            }
                                        } else {
                                            // Every pair after the first is appended with a
                                            // leading comma, and its quantity is appended with a
                                            // colon.
                                            if (value == 0) {
                                                if (!text.equals("")) {
                                                    itemString += "," + text;
                                                    value = value + 1;
                                                } else {
                                                    Toastmessage.toastMessage(getActivity(), "Please enter the item");
                                                    getUrl = false;
                                                    break rows;
                                                }
                                            } else {
                                                if (!text.equals("")) {
                                                    itemString += ":" + text;
                                                    value = 0;
                                                } else {
                                                    Toastmessage.toastMessage(getActivity(), "Please enter the Quantity");
                                                    getUrl = false;
                                                    break rows;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (getUrl) {
                        // The keyboard is hidden before the remarks check, so it also closes when
                        // the remarks are empty and nothing is sent.
                        RequestStoreItemFragment.hideSoftKeyboard(getActivity());
                        if (!Remarks.getText().toString().equals("")) {
                            new HitJsonWebService(RequestStoreItemFragment.this, getString(R.string.tag_request_store_item), schoolid, userId, itemString, Remarks.getText().toString()).execute();
                        } else {
                            Toastmessage.toastMessage(getActivity(), "Please enter the remarks");
                        }
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }

        });
        return rootView;
    }

    //   To hide soft keyboard
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * "msg" is read before the type check, so a response without it throws and shows an error
     * toast instead of a dialog, even on success. "type" must arrive as the string "1". A numeric
     * 1 is an Integer and goes to the else branch.
     */
    public void RequestStoreItemJsonResponse(final String result) {
        System.out.println("msf " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.getString("msg");
            if (jsonObject.get("type").equals("1")) {
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.StoreItemRequested)).show(getFragmentManager(), "");
                // These three fields belong to the first row. cleanTable removes the rows after
                // it, so the form is back to one empty pair.
                FirstItem.setText("");
                FirstQuantity.setText("");
                Remarks.setText("");
                cleanTable(tl);
            } else {
                new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), msg).show(getFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Keeps only the table's first child and removes the rest in one call. With 4 children,
     * indexes 1 to 3 are removed. With one child or none, nothing changes.
     */
    private void cleanTable(TableLayout table) {
        int childCount = table.getChildCount();
        if (childCount > 1) {
            table.removeViews(1, childCount - 1);
        }
    }

    /**
     * array_ItemName is cleared before the names of a non-empty response are appended, so a
     * second response replaces the earlier names. The adapter is created only when at least one
     * item arrives.
     */
    public void StoreitemListJsonResponse(final String result) {
        System.out.println("Store Item list Names >>>" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString turns a numeric type into text, so a number 1 passes here, unlike the type
            // check in RequestStoreItemJsonResponse.
            String type = jsonObject.getString("type").toString();
            if (type.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray.length() > 0) {
                    // Cleared only after a non-empty array is confirmed, so an empty response
                    // keeps the earlier names and adapter.
                    array_ItemName.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is parsed again from its string form. An element without
                        // "name" throws, which stops the loop, so the names added so far stay in
                        // the list but no new adapter is built.
                        JSONObject objectData = new JSONObject(jsonArray.get(i).toString());
                        StoreItemName = objectData.getString("name").toString();
                        array_ItemName.add(StoreItemName);
                    }
                    // A new adapter is created on each successful response and set only on the
                    // first field. Rows already added keep the old one, and rows added later take
                    // this one.
                    adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_autocomplete_item, array_ItemName);
                    FirstItem.setAdapter(adapter);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.nodeptavailable), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
