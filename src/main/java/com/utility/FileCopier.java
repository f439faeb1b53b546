/*
 * Copies one file to another path as soon as the object is constructed, after making sure the
 * ValraLix/sendDocs folder exists on external storage. The caller supplies the target path; the
 * folder is created whether or not the target lies inside it. A failed copy only prints a stack
 * trace.
 */
package com.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {
    public FileCopier(File sourceLocation, File targetLocation) {
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendDocs" + File.separator;
        File Storingdirectoy = new File(path);
        System.out.println("chk <><<> Storingdirectoy" + Storingdirectoy);

        System.out.println("chk <><<>" + sourceLocation);
        System.out.println("chk <><<> targetLocation" + targetLocation);
        if (!Storingdirectoy.exists()) {
            Storingdirectoy.mkdirs();
        }
        // Try-with-resources closes both channels and the streams behind them, even when the copy
        // throws.
        try (FileChannel inChannel = new FileInputStream(sourceLocation).getChannel();
             FileChannel outChannel = new FileOutputStream(targetLocation).getChannel()) {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
