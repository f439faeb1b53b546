package com.utility;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock for the whole process, so that a received message can wake the device.
 */
public class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	/**
	 * Releases a lock still held from an earlier call before it takes a new one.
	 */
	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "valralix:WakeLock");
		wakeLock.acquire();
	}

	/**
	 * Does nothing when no lock is held.
	 */
	public static void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
