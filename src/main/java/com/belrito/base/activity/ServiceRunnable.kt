/*
 * Carries one of two completion steps, chosen by the constructor. Kind 0 records that an id-based
 * service finished and reports success once the handle side is done too. Kind 1 stores a filter
 * response on a CommonFiltersActivity and parses it. Both report through the supplied
 * LoadCallback, and kind 1 does so on every path.
 */
package com.belrito.base.activity

import com.belrito.base.util.LoadCallback
import filters.FilterParser
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ServiceRunnable : Runnable {
    protected val target: Any
    private val callback: LoadCallback
    private val kind: Int
    private val flag: Boolean
    private val payload: Any?

    constructor(
        flag: Boolean,
        target: Ref.BooleanRef,
        payload: Ref.BooleanRef,
        callback: LoadCallback
    ) {
        kind = 0
        this.flag = flag
        this.target = target
        this.payload = payload
        this.callback = callback
    }

    /**
     * payload is the raw service response array, with the filter JSON expected at index 0.
     */
    constructor(
        target: CommonFiltersActivity, flag: Boolean,
        payload: Array<Any>?,
        callback: LoadCallback
    ) {
        kind = 1
        this.target = target
        this.flag = flag
        this.payload = payload
        this.callback = callback
    }

    override fun run() {
        when (kind) {
            0 -> {
                val idServiceComplete = target as Ref.BooleanRef
                val handleServiceComplete = payload as Ref.BooleanRef?
                if (flag) {
                    idServiceComplete.element = true
                    // Success is reported only when the handle side, set by ServiceCountRunnable,
                    // has already completed. Otherwise ServiceCountRunnable reports it when its
                    // count reaches zero.
                    if (handleServiceComplete!!.element) {
                        callback.onResult(true)
                    }
                }
            }
            else -> {
                val activity = target as CommonFiltersActivity
                try {
                    val responseFilter = payload as Array<Any>?
                    // get the response as a JSON object
                    if (flag && responseFilter != null && responseFilter.size > 0) {
                        // The first element must be a JSONObject. filterResponse is stored before
                        // FilterParser reads it, and isLoading is cleared only on this path.
                        activity.filterResponse = responseFilter[0] as JSONObject
                        activity.filters = FilterParser.parse(activity.filterResponse)
                        activity.isLoading = false
                        callback.onResult(true)
                    } else {
                        callback.onResult(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(false)
                }
            }
        }
    }
}
