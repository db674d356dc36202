/*
 * Lists the host CommonFiltersActivity's filter items by title and tracks the picked items in
 * selectedItems. Only one item can be picked when the selected filter type is collection, and
 * several otherwise. Earlier choices are restored from the activity's selected set, whose entries
 * have the form type:title. The done button hands the fragment to FilterClickListener.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.FilterClickListener;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.model.CollectionFilterItem;
import com.belrito.base.model.ProductFilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterVendorTypeFragment extends BaseFragment {
    public static int requestCode = 150;
    /**
     * Raw list holding the picked CollectionFilterItem or ProductFilterItem objects, in the same
     * form as the activity's filterItems.
     */
    public final List selectedItems = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_vendor_type, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        List items = activity.filterItems;
        boolean collections = "collection".equals(activity.selectedValue);
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            // Any item that is not a CollectionFilterItem is cast to ProductFilterItem.
            titles.add(item instanceof CollectionFilterItem ? ((CollectionFilterItem) item).getTitle() : ((ProductFilterItem) item).getTitle());
        }
        ListView listView = view.findViewById(R.id.listView);
        listView.setChoiceMode(collections ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), collections ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, titles));
        for (int i = 0; i < items.size(); i++) {
            // Example: with selectedValue vendor and a row titled Blue, the entry vendor:Blue
            // marks that row checked and adds its item.
            if (activity.selected.contains(activity.selectedValue + ":" + titles.get(i))) {
                listView.setItemChecked(i, true);
                selectedItems.add(items.get(i));
            }
        }
        // The check state read here has already been toggled by the click. In single mode the list
        // is cleared first, so at most one item remains, and removal matches items by equals.
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (collections) selectedItems.clear();
            if (listView.isItemChecked(position)) selectedItems.add(items.get(position));
            else selectedItems.remove(items.get(position));
        });
        view.findViewById(R.id.doneButton).setOnClickListener(new FilterClickListener(this, 2));
        return view;
    }
}
