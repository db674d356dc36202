/*
 * Shows the title of the collection named by the `"categoryId"` argument, looked up in
 * `AppSettings`, and wires the all-products button.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.activity.ActionClickListener;
import com.belrito.base.model.Category;
import com.belrito.base.util.AppSettings;

public class AllCollectionType3Fragment extends BaseFragment {
    public String collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection_type3, container, false);
        // Missing arguments leave the id null, which skips the lookup and leaves the title blank.
        collectionId = getArguments() != null ? getArguments().getString("categoryId") : null;
        Category collection = collectionId != null ? AppSettings.getCollection(collectionId) : null;
        ((TextView) view.findViewById(R.id.titleText)).setText(collection != null ? collection.title : null);
        view.findViewById(R.id.allProductsButton).setOnClickListener(new ActionClickListener(this, 2));
        return view;
    }
}
