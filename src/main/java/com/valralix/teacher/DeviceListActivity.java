/*
 * Reads the bonded devices once in onCreate into two parallel lists, one of display rows and one
 * of addresses, and the row click indexes the address list by the tapped position, so both lists
 * must keep the same order.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valralix.R;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices. Picking one returns its MAC address to the caller under
 * EXTRA_DEVICE_ADDRESS with RESULT_OK; leaving without a pick returns RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    // MAC addresses at the same positions as the rows shown.
    ArrayList<String> addresses = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // Set before any click so that Back or any other exit reports a cancel; a click replaces
        // it.
        setResult(Activity.RESULT_CANCELED);

        ArrayList<String> rows = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null when the device has no Bluetooth, leaving both lists
        // empty.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                rows.add(device.getName() + "\n" + device.getAddress());
                // Added in the same pass as the row, so index i of both lists names one device.
                addresses.add(device.getAddress());
            }
        }

        ListView pairedList = (ListView) findViewById(R.id.paired_devices);
        // Shown instead of the list when no device is bonded.
        pairedList.setEmptyView(findViewById(R.id.paired_devices_empty));
        pairedList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        pairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here because the rows are never changed after onCreate.
                setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position)));
                finish();
            }
        });
    }
}
