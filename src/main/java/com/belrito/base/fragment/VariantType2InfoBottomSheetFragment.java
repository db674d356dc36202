/*
 * Bottom sheet that renders the info argument as compact HTML in a text view; its close button is
 * wired to ActionClickListener.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.activity.ActionClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class VariantType2InfoBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_variant_type2_info_bottom_sheet, container, false);
        // A missing Bundle and a missing key both give an empty string, so fromHtml never receives
        // null.
        String info = getArguments() != null ? getArguments().getString("info", "") : "";
        ((TextView) view.findViewById(R.id.infoText)).setText(Html.fromHtml(info, Html.FROM_HTML_MODE_COMPACT));
        view.findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(this, 4));
        return view;
    }
}
