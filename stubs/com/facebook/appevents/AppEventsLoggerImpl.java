// Stand-in for the Facebook SDK's internal AppEventsLoggerImpl (obfuscated member names called): purchases go to AppEventsLogger.logged.
package com.facebook.appevents;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLoggerImpl {
    public final String applicationId;

    AppEventsLoggerImpl(String applicationId) {
        this.applicationId = applicationId;
    }

    public void i(BigDecimal amount, Currency currency, Bundle parameters, boolean implicitlyLogged) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", "fb_mobile_purchase");
        event.putDouble("_valueToSum", amount.doubleValue());
        event.putString("fb_currency", currency.getCurrencyCode());
        if (implicitlyLogged) event.putString("_implicitlyLogged", "1");
        AppEventsLogger.logged.add(event);
    }
}
