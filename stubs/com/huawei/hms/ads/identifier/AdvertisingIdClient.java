// Stand-in for Huawei HMS ads-identifier (not served): the id comes from the provider a run sets; without one, or when it fails, the call throws.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    public interface Provider {
        Info get(Context context) throws Exception;
    }

    public static Provider provider;

    public static Info getAdvertisingIdInfo(Context context) throws Exception {
        if (provider == null) throw new IOException("HMS Core is not available");
        return provider.get(context);
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
