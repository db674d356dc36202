/*
 * Callback that receives a position, a message, a response model and a result holder in one call.
 */
package com.belrito.base.activity;

import com.belrito.base.model.ResponseModel;
import com.belrito.base.util.ResultHolder;

public interface ResponseModelCallback {
    void onResult(int pos, String msg, ResponseModel responseModel, ResultHolder holder);
}
