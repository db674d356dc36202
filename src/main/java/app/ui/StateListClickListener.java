/*
 * Click handler with two modes chosen by type. Mode 0 shows a themed dialog listing the country's
 * states, titled with the state field's hint. Its adapter gets the current state text and a
 * ShippingDialogCallback that fills the field and closes the dialog on a choice. Other types
 * dismiss the helper's alert dialog and then run the given Runnable half a second later.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.StateListAdapter;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.TextWeight;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import com.belrito.R;

public final class StateListClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object data;

    public StateListClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        // type 0 opens the state picker dialog, any other type closes the helper's dialog
        switch (this.type) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.owner;
                CountryInfo countryInfo = (CountryInfo) this.data;
                // The hint text becomes the dialog title, so the dialog shows the same prompt as
                // the field.
                String charSequence = commonShippingFragment.stateEditText.getHint().toString();
                ArrayList<CountryInfo.State> arrayList = countryInfo.states;
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(commonShippingFragment.getContext(), R.style.DialogTheme));
                builder.setView(R.layout.dialog_state_list);
                AlertDialog create = builder.create();
                // The dialog is shown before its views are looked up, because the layout set on
                // the builder is only inflated once the dialog is created and shown.
                create.show();
                BelritoTextView belritoTextView = (BelritoTextView) create.findViewById(R.id.stateTitleTv);
                belritoTextView.setFont(commonShippingFragment.getmContext(), CommonFunctions.getFont(commonShippingFragment.getmContext(), TextWeight.MEDIUM.toString()));
                belritoTextView.setText(charSequence);
                RecyclerView recyclerView = (RecyclerView) create.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(commonShippingFragment.getContext()));
                // The current field text, or an empty string if the field is absent, goes to the
                // adapter along with the choice callback.
                String charSequence2 = commonShippingFragment.stateEditText != null ? commonShippingFragment.stateEditText.getText().toString() : "";
                // The divider follows the layout manager's orientation, which is vertical for a
                // LinearLayoutManager built this way.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
                dividerItemDecoration.setDrawable(commonShippingFragment.getContext().getDrawable(R.drawable.state_list_divider));
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setAdapter(new StateListAdapter(commonShippingFragment.getContext(), charSequence2, new ShippingDialogCallback(commonShippingFragment, create)));
                StateListAdapter stateListAdapter = (StateListAdapter) recyclerView.getAdapter();
                // The states are set on the adapter after it is attached, and notifyDataSetChanged
                // then redraws the list with them.
                stateListAdapter.states = arrayList;
                stateListAdapter.notifyDataSetChanged();
                return;
            default:
                ((AlertDialogHelper) this.owner).alertBuilder.dialog.dismiss();
                // The Runnable in data runs 500 ms after the dismiss, on the looper of the thread
                // handling the click.
                new Handler().postDelayed((Runnable) this.data, 500);
                return;
        }
    }
}
