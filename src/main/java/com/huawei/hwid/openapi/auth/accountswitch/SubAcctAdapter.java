/*
 * Supplies list rows for the sub-account ListView from a list of SubAccount objects. Each row
 * shows a shortened name, a position-based head icon, and a marker image that depends on the
 * dialog mode. In switch mode the marker is a radio button and the row also shows the relative
 * last-login time; in edit mode it is an edit icon. Row 0 always shows the default-user label.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.openapi.model.SubAccount;

import java.util.List;

class SubAcctAdapter extends BaseAdapter {
    final SwitchAndEditDialog dialog;
    /**
     * Kept by reference, so getCount and getItem follow later changes to the same list.
     */
    private List accounts;
    private LayoutInflater inflater = null;
    /**
     * These view fields are overwritten on each getView call and only point at the last row drawn.
     */
    private TextView nameText = null;
    private TextView timeText = null;
    private ImageView focusImage = null;
    private ImageView headImage = null;

    public SubAcctAdapter(SwitchAndEditDialog dialog, List accounts) {
        super();
        this.dialog = dialog;
        this.accounts = accounts;
        inflater = LayoutInflater.from(dialog.activity);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int index) {
        return accounts.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Recycled rows are reused; "xh_item" is inflated only when none is offered.
        if (convertView == null) {
            convertView = inflater.inflate(
                com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getLayoutId(
                    dialog.activity, "xh_item"),
                null);
        }
        nameText = (TextView) convertView.findViewById(
            com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getId(
                dialog.activity, "subacct_text_id"));
        String subacct_name;
        // Row 0 ignores its SubAccount's name.
        if (index == 0) {
            subacct_name = dialog.activity.getResources()
                .getString(
                    com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getStringId(
                        dialog.activity, "xh_default_user"));
        } else {
            subacct_name = ((SubAccount) accounts.get(index)).getName();
        }
        nameText.setText(dialog.abbreviateName(subacct_name));
        focusImage = (ImageView) convertView.findViewById(
            com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getId(
                dialog.activity, "focus"));
        if (dialog.isSwitch) {
            timeText = (TextView) convertView.findViewById(
                com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getId(
                    dialog.activity, "subacct_time_id"));
            // The last login time is only looked up and shown in switch mode, as text from
            // formatRelativeTime.
            timeText.setText(
                dialog.formatRelativeTime(
                    ((SubAccount) accounts.get(index)).getLastLoginTime()));

            // Only the row whose index equals dialog.selectedIndex gets the on radio image.
            focusImage.setBackgroundResource(com.huawei.hwid.openapi.quicklogin.util.ResourceUtil
                .getDrawableId(dialog.activity, (dialog.selectedIndex == index ?
                             "xh_radio_button_on" :
                             "xh_radio_button_off")));
        } else if (index != 0) {
            focusImage.setBackgroundResource(
                com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getDrawableId(
                    dialog.activity, "xh_ic_edit"));
        } else {
            // Resource id 0 clears the background, so row 0 has no edit marker.
            focusImage.setBackgroundResource(0);
        }
        headImage = (ImageView) convertView.findViewById(
            com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getId(
                dialog.activity, "subacct_head"));
        headImage.setBackgroundResource(dialog.getDigitIcon(index));
        headImage.setBackgroundResource(dialog.getDigitIcon(index));

        return convertView;
    }
}
