/*
 * Reads the app's signing certificates and, when the first one's string form hashes to a value
 * other than a fixed constant, schedules the whole process to exit a few seconds later on the main
 * thread. If the signatures can't be read, the exception is swallowed and nothing is scheduled.
 */
package com.teltebex.integrity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class IntegrityGuard {

    public static void verifySignature(final Context context) {
        Signature[] sigs = null;
        try {
            sigs = context.getPackageManager()
                          .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                          .signatures;
        } catch (Exception e) { }

        if (sigs != null && sigs[0] != null) {
            String hash = sigs[0].toCharsString();
            // Compare against the hashCode of the expected signing certificate
            if (hash != null && hash.hashCode() != Integer.valueOf("1064545897")) {
                Handler h = new Handler(android.os.Looper.getMainLooper());
                // Exit after a random delay of 2 to 6 seconds
                int delay = new Random().nextInt(5) + 2;
                // The caller returns at once and the exit runs later from the main looper; for
                // example, a delay of 3 becomes 3000 ms.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, delay * 1000);
            }
        }
    }
}
