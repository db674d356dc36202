// Stand-in for the Branch SDK's BranchLogger.
package io.branch.referral;

import android.util.Log;

public final class BranchLogger {
    public static void d(String message) {
        Log.d("BranchSDK", message);
    }
}
