// Stand-in for the Facebook SDK's CrashShieldHandler (obfuscated name k2.a_2): an object whose call threw is marked and skipped afterwards.
package k2;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean b(Object o) { // isObjectCrashing
        return crashing.contains(o);
    }

    public static void a(Throwable e, Object o) { // handleThrowable
        crashing.add(o);
        Log.w("CrashShieldHandler", e);
    }
}
