/*
 * Parses a "rateLevelList" reply into ParamDict entries holding name and remark, appending them to
 * the caller's list. If a TextView was given, it then opens MerchantInfoDialog bound to that
 * TextView with the whole list. The layout passed in is re-enabled on every outcome, before the
 * reply is examined. A timeout opens AgainLoginDialog, and other failures become toasts.
 */
package com.evsarel.json;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evsarel.R;
import com.evsarel.https.HttpResultCode;
import com.evsarel.pojo.ParamDict;
import com.evsarel.util.ToastUtils;
import com.evsarel.widget.AgainLoginDialog;
import com.evsarel.widget.MerchantInfoDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取平台通道费率
 *
 */
public class JsonRateLevel extends JsonAsyncTask implements HttpResultCode {

    private Context mContext = null;
    private List<ParamDict> mLevelList = null;
    private TextView mTextView = null;
    private View mLayout = null;

    public JsonRateLevel(Context context, View layout, TextView textView,
            List<ParamDict> list) {
        this.mContext = context;
        mLevelList = list;
        mTextView = textView;
        mLayout = layout;
    }

    @Override
    protected void onPostExecute(String result) {
        // Placed before the null check so a network failure also re-enables the layout.
        setEnable();
        if (result != null && !"".equals(result)) {
            JSONObject json = null;
            String resultCode = null;
            String message = null;
            try {
                json = new JSONObject(result);
                resultCode = json.getString("result");
                if (RESULT_OK.equals(resultCode)) {
                    JSONArray rateLevelArr = json.getJSONArray("rateLevelList");
                    // Levels are appended to whatever the list already holds, so reusing one list
                    // across runs repeats earlier levels in the dialog.
                    for (int i = 0; i < rateLevelArr.length(); i++) {
                        JSONObject rateLevelJsonObject = rateLevelArr.getJSONObject(i);
                        ParamDict dicts = new ParamDict();
                        // getString throws when remark or name is missing. That jumps to the error
                        // toast with the earlier entries already added and no dialog shown.
                        dicts.setRemark(rateLevelJsonObject.getString("remark"));
                        dicts.setName(rateLevelJsonObject.getString("name"));
                        mLevelList.add(dicts);
                    }
                    // A null TextView still fills the list but shows nothing. An empty level list
                    // is still passed to the dialog.
                    if (mTextView != null) {
                        MerchantInfoDialog.showMerchantInfoDialog(mContext,
                                mTextView, mLevelList);
                    }
                } else if (RESULT_TIMEOUT.equals(resultCode)) {
                    new AgainLoginDialog(mContext);
                } else {
                    message = json.getString("message");
                    ToastUtils.showToast(mContext, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(mContext, mContext.getResources()
                        .getString(R.string.exception_info));
            }
        } else {
            ToastUtils.showToast(mContext, mContext.getResources().getString(
                    R.string.toast_network_error));
        }
    }

    public void setEnable() {
        // Only ever enables; a null layout makes this a no-op.
        if (mLayout != null) {
            mLayout.setEnabled(true);
        }
    }
}
