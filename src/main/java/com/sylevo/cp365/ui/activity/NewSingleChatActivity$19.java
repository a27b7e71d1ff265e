package com.sylevo.cp365.ui.activity;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.sylevo.cp365.util.Expressions;

/**
 * Page-one expression grid. Cells 0 to 19 append the matching newExpressionImgNames entry, and cell 20
 * deletes.
 */
class NewSingleChatActivity$19 implements AdapterView.OnItemClickListener {
    final NewSingleChatActivity activity;
    final Expressions expressions;

    NewSingleChatActivity$19(NewSingleChatActivity activity, Expressions expressions) {
        this.activity = activity;
        this.expressions = expressions;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.chatText.getSelectionStart();
        // the last cell (position 20) deletes one character
        if (i == 20) {
            int curSelection = activity.chatText.getSelectionStart();
            // Deletes only when at least one character sits before the cursor. Removes the
            // character before the cursor and keeps the rest: "abcd" with the cursor
            // at 2 becomes "acd".
            if (curSelection <= activity.chatText.getText().length() && curSelection - 1 >= 0) {
                String text = activity.chatText.getText().toString();
                activity.chatText.setText(
                    text.substring(0, curSelection - 1) + text.substring(curSelection));
                activity.chatText.setSelection(curSelection - 1);
            }
        } else {
            SpannableString ss = new SpannableString(expressions.newExpressionImgNames[i]);
            activity.chatText.append(ss);
        }

    }
}
