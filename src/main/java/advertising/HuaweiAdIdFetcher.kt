/*
 * Looks up the Huawei advertising ID info for the given context, logging any exception through the
 * Branch logger and returning null instead of throwing.
 */
package advertising

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import io.branch.referral.BranchLogger

class HuaweiAdIdFetcher(private val context: Context) {
    suspend fun fetch(): AdvertisingIdClient.Info? {
        var info: AdvertisingIdClient.Info? = null
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            BranchLogger.d("getHuaweiAdvertisingInfoObject exception: $e")
        }

        return info
    }
}
