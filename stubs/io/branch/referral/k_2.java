// Stand-in for the Branch SDK's debug logger (obfuscated name k_2).
package io.branch.referral;

import android.util.Log;

public final class k_2 {
    public static void a(String message) {
        Log.d("BranchSDK", message);
    }
}
