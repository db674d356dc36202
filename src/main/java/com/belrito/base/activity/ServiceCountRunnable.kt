/*
 * Counts down outstanding service calls. When the last one finishes, it marks the handle step done
 * and reports success if the id step is already done.
 */
package com.belrito.base.activity

import com.belrito.base.util.LoadCallback
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

class ServiceCountRunnable(
    private val callCount: Ref.ObjectRef<AtomicInteger>,
    private val handleFlag: Ref.BooleanRef,
    private val idFlag: Ref.BooleanRef,
    private val pageCallback: LoadCallback
) : Runnable {
    override fun run() {
        // The counter is decremented and then replaced by a new AtomicInteger holding the result.
        // With 2 calls left it drops to 1 and nothing else happens. From 1 it reaches 0,
        // handleFlag becomes true, and onResult(true) fires only if idFlag is already true.
        callCount.element = AtomicInteger(callCount.element.decrementAndGet())
        if (callCount.element.get() < 1) {
            handleFlag.element = true
            // ServiceRunnable kind 0 does the mirror check: it sets the id flag and tests the
            // handle flag. Each side sets its own flag and reports success only if the other flag
            // is already set.
            if (idFlag.element) {
                pageCallback.onResult(true)
            }
        }
    }
}
