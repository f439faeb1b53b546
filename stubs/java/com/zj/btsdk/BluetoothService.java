// Stand-in for the Bluetooth receipt-printer SDK's BluetoothService: a device, not rebuilt here.
// Written from PrintActivity's calls. Paired devices and MAC look-ups come from the phone's
// BluetoothAdapter; the printer link itself is a file: connect() opens
// <files dir>/printer-out.bin for appending, write()/sendMessage() append the bytes that would go
// to the printer, stop() closes it. State changes reach the caller's Handler as PrintActivity
// reads them: what 1 with arg1 0 none / 2 connecting / 3 connected, what 5 connection lost,
// what 6 unable to connect.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Set;

public class BluetoothService {

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int MESSAGE_CONNECTION_LOST = 5;
    private static final int MESSAGE_UNABLE_CONNECT = 6;

    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final Context context;
    private final Handler handler;
    private FileOutputStream link;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private File printerFile() {
        return new File(context.getFilesDir(), "printer-out.bin");
    }

    /** True when the printer link (the app's files directory) can be reached. */
    public boolean isAvailable() {
        File dir = context.getFilesDir();
        return dir != null && dir.isDirectory();
    }

    /** True when the printer link is switched on: the directory of the printer file is writable. */
    public boolean isBTopen() {
        File dir = printerFile().getParentFile();
        return dir != null && dir.isDirectory() && dir.canWrite();
    }

    /** The devices paired with this phone; empty when there is no Bluetooth adapter. */
    public Set<BluetoothDevice> getPairedDev() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return Collections.emptySet();
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        return devices != null ? devices : Collections.<BluetoothDevice>emptySet();
    }

    /** The device with this MAC address, or null when there is no Bluetooth adapter. */
    public BluetoothDevice getDevByMac(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(mac);
    }

    /** Drops any open link and connects to the device; the outcome is posted to the handler. */
    public synchronized void connect(BluetoothDevice device) {
        closeLink();
        setState(STATE_CONNECTING);
        if (device != null) {
            try {
                link = new FileOutputStream(printerFile(), true);
                setState(STATE_CONNECTED);
                return;
            } catch (IOException e) {
                link = null;
            }
        }
        handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        setState(STATE_NONE);
    }

    /** Sends the bytes to the connected printer; nothing is sent while not connected. */
    public synchronized void write(byte[] out) {
        if (link == null) {
            return;
        }
        try {
            link.write(out);
            link.flush();
        } catch (IOException e) {
            closeLink();
            handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
            setState(STATE_NONE);
        }
    }

    /** Sends the text encoded in the charset (the platform default if the charset is unknown). */
    public void sendMessage(String text, String charset) {
        byte[] bytes;
        try {
            bytes = text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }
        write(bytes);
    }

    /** Closes the link. */
    public synchronized void stop() {
        closeLink();
        setState(STATE_NONE);
    }

    private void closeLink() {
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
            link = null;
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
        }
    }
}
