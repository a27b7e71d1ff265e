/*
 * ViewFlipper that shows single-line text rows, cut with an ellipsis at the end, and flips between
 * them. init shows one given text, optionally as a marquee and optionally starting the flip.
 * startWithList replaces the rows with one per news entry, each opening a web page activity for
 * its entry on tap, and flips only when there are at least two rows. The 3 s interval and the fade
 * animations are set only by the constructor that takes attributes.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.ui.activity.WebviewCanNotGoBackActivity;

import java.util.List;

/**
 * Home page news ticker: one line per entry, flipping up every 3 s; tapping a news line opens it.
 */
public class CCPaoMaDengView extends ViewFlipper {

    public CCPaoMaDengView(Context context) {
        super(context);
    }

    public CCPaoMaDengView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    private TextView newLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(13);
        return textView;
    }

    /**
     * Shows text as one line (scrolling as a marquee when marquee is true); flip starts flipping.
     */
    public void init(Context context, String text, boolean flip, boolean marquee) {
        // Any earlier rows are dropped, so only this text remains.
        removeAllViews();
        TextView textView = newLine(text);
        if (marquee) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            // A TextView runs its marquee only while selected, and a repeat limit of -1 makes it
            // repeat without end.
            textView.setSelected(true);
        }
        addView(textView);
        if (flip) {
            startFlipping();
        }
    }

    public void startWithList(List<YiDianNewsData.DataBean> list) {
        // Stopping and clearing first means an empty list leaves no rows and no flipping.
        stopFlipping();
        removeAllViews();
        for (final YiDianNewsData.DataBean news : list) {
            TextView textView = newLine(news.getYidian_title());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebviewCanNotGoBackActivity.class);
                    // The request URL gets the doc id appended as it is and the article URL
                    // percent-encoded by Uri.encode, so that URL's own ? and & do not split the
                    // query.
                    intent.putExtra("h5_url", news.getYidian_requestUrl() + "?yidian_docid=" + news.getYidian_docid() + "&yidian_url=" + Uri.encode(news.getYidian_url()));
                    intent.putExtra("title", "健康头条");
                    // The whole entry is passed as well, which works because DataBean is
                    // Serializable.
                    intent.putExtra("healthData", news);
                    getContext().startActivity(intent);
                }
            });
            addView(textView);
        }
        // A single row stays still.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
