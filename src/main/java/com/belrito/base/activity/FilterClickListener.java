/*
 * Click handler for three screens, chosen by the type given at construction: type 0 goes back from
 * order detail, type 1 starts a search or filter pass, and any other type reports vendor-type
 * choices to the filters screen. The target is a plain Object, so a mismatched target throws
 * ClassCastException at click time.
 */
package com.belrito.base.activity;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.util.CommonFunctions;
import events.SearchFilterEvent;

public final class FilterClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public FilterClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonOrderDetailActivity commonOrderDetailActivity = (CommonOrderDetailActivity) this.target;
                int orderRequestCode = CommonOrderDetailActivity.requestCode;
                commonOrderDetailActivity.onBackPressed();
                return;
            case 1:
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity) this.target;
                integrationSearchFilterActivity.searchEditText.requestFocus();
                CommonFunctions.showKeyboard(integrationSearchFilterActivity);
                // Search-only mode posts a bare SEARCH event; otherwise the FILTER event carries
                // the activity's own selectedFilters reference, assigned without a copy.
                if (Integration.isSearchOnly()) {
                    EventBus.getDefault().post(new SearchFilterEvent("SEARCH"));
                    return;
                }
                EventBus messageBus = EventBus.getDefault();
                SearchFilterEvent filterEvent = new SearchFilterEvent("FILTER");
                filterEvent.filters = integrationSearchFilterActivity.selectedFilters;
                messageBus.post(filterEvent);
                return;
            default:
                FilterVendorTypeFragment filterVendorTypeFragment = (FilterVendorTypeFragment) this.target;
                int vendorRequestCode = FilterVendorTypeFragment.requestCode;
                ((CommonFiltersActivity) filterVendorTypeFragment.getActivity()).onFilterDone(filterVendorTypeFragment.selectedItems);
                return;
        }
    }
}
