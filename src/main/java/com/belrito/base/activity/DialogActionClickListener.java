/*
 * Click listener dispatching on type: 0 confirms the language and currency choice, 1 runs a
 * selection script in the pick-up web view, and any other type dismisses the dialog held by an
 * AlertDialogHelper.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.CommonFunctions;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity target = (CommonChooseLanguageAndCurrencyActivity) this.target;
                int code = CommonChooseLanguageAndCurrencyActivity.code;
                target.confirmSelection();
                return;
            case 1:
                // The stored handle is spliced into a CSS attribute selector after '%' and '.' are
                // each prefixed with a backslash. PickUpScriptCallback receives the script's
                // result.
                CommonPickUpActivity target1 = (CommonPickUpActivity) this.target;
                // Selects the pick-up option whose handle matches the stored location.
                target1.webView.evaluateJavascript("(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"" + CommonFunctions.getPickUpLocationHandle().replace("%", "\\%").replace(".", "\\.") + "\"]').click()})()", new PickUpScriptCallback(target1));
                return;
            default:
                ((AlertDialogHelper) this.target).alertBuilder.dialog.dismiss();
                return;
        }
    }
}
