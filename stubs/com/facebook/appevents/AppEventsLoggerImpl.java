// Stand-in for the Facebook SDK's internal AppEventsLoggerImpl: purchases go to AppEventsLogger.logged.
package com.facebook.appevents;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Unlike Format, which has many fields, this class keeps only sampleMimeType.
 */
public final class AppEventsLoggerImpl {
    public static final String TAG = AppEventsLoggerImpl.class.getCanonicalName();
    public final String applicationId;

    AppEventsLoggerImpl(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * A null amount or currency throws here. The Facebook SDK instead reports an error and logs
     * nothing.
     */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters, boolean implicitlyLogged) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", "fb_mobile_purchase");
        event.putDouble("_valueToSum", amount.doubleValue());
        event.putString("fb_currency", currency.getCurrencyCode());
        if (implicitlyLogged) event.putString("_implicitlyLogged", "1");
        AppEventsLogger.logged.add(event);
    }
}
