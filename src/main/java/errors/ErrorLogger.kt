/*
 * Logging an error disables its owner class for the rest of the process; both methods lock on this
 * object.
 */
package errors

import android.util.Log

object ErrorLogger {
    private val failed = HashSet<Class<*>>()

    @JvmStatic
    @Synchronized
    fun isDisabled(owner: Class<*>): Boolean = owner in failed

    @JvmStatic
    @Synchronized
    fun log(error: Throwable, owner: Class<*>) {
        failed.add(owner)
        Log.w(owner.simpleName, error)
    }
}
