package com.sylevo.cp365.ui.activity;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.sylevo.cp365.util.Expressions;

/**
 * Page-two expression grid. Same rules as page one, but names come from newExpressionImgNames2.
 */
class NewSingleChatActivity$20 implements AdapterView.OnItemClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$20(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.chatText.getSelectionStart();
        // the last cell (position 20) deletes one character
        if (i == 20) {
            int curSelection = activity.chatText.getSelectionStart();
            // Same deletion as page one: "hello" with the cursor at 3 leaves "helo".
            if (curSelection <= activity.chatText.getText().length() && curSelection - 1 >= 0) {
                String text = activity.chatText.getText().toString();
                activity.chatText.setText(
                    text.substring(0, curSelection - 1) + text.substring(curSelection));
                activity.chatText.setSelection(curSelection - 1);
            }
        } else {
            SpannableString ss = new SpannableString(new Expressions().newExpressionImgNames2[i]);
            activity.chatText.append(ss);
        }
    }
}
