/*
 * Wraps an inflated EditText together with a clear button. Only the three-argument constructor
 * inflates the layout and wires the listeners; the other constructors build an empty layout with
 * no child views. The text watcher shows the clear button while there is text and reports every
 * change to the callback with code 0, the type tag, the new length and the EditText.
 * afterTextChanged caches the length and the text, and the getters return those cached values.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;

public class CleanEditTextView extends LinearLayout {
    private LayoutInflater mInflater;
    public EditText edittext;
    LinearLayout password_lin;
    ImageButton clean;
    public String content = "";
    public int length;
    /**
     * Set while the field holds text, so that gaining focus shows the clear button only when there
     * is something to clear.
     */
    boolean iswriteing;
    ICallBack callback;
    int type;

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanEditTextView(Context context) {
        super(context);
    }

    public CleanEditTextView(final Context context, ICallBack callback, int type) {
        super(context);
        this.callback = callback;
        this.type = type;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        View view = mInflater.inflate(R.layout.clean_edittext_view, null);
        edittext = (EditText) view.findViewById(R.id.password);
        password_lin = (LinearLayout) view.findViewById(R.id.password_lin);
        // The type is stored as the tag, so the callback receiver can tell which field fired.
        edittext.setTag(type);
        clean = (ImageButton) view.findViewById(R.id.password_clean);
        edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true && iswriteing) {
                    clean.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus always hides the button, even when the field has text.
                    clean.setVisibility(View.INVISIBLE);
                }
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    clean.setVisibility(View.VISIBLE);
                    iswriteing = true;
                } else {
                    clean.setVisibility(View.INVISIBLE);
                    iswriteing = false;
                }
                // The callback must be non-null. It also fires for setText calls made in code,
                // including clearing the field.
                callback.callback(0, edittext.getTag(), s.length(), edittext);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (s.length() == 0) {
                    clean.setVisibility(View.INVISIBLE);
                    iswriteing = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clean.setVisibility(View.INVISIBLE);
                    iswriteing = false;
                }
                length = s.length();
                // length and content change only here, so before any edit the getters return 0 and
                // "".
                content = edittext.getText().toString();
            }
        });
        clean.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.equals(clean)) {
                    // Clearing the field runs the watcher, which hides the button and reports a
                    // length of 0.
                    edittext.setText("");
                }
            }
        });

        addView(view, layoutParams);
    }

    public int getEditTextLength(){
        return length;
    }

    public String getEditTextContent(){
        return content;
    }

    public void cleanEditText() {
        edittext.setText("");
    }

    public void getfouce() {
        edittext.requestFocus();
    }

    public void cleanBackGroud() {
        // Color 0 is fully transparent, which removes the container's background.
        password_lin.setBackgroundColor(0);
    }

    public void cleanHint() {
        edittext.setHint("");
    }

    public void setToPassWord() {
        // Typed characters are shown masked instead of in plain text.
        edittext.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    public void setMHint(String hint) {
        edittext.setHint(hint);
    }

    public void setText(String text) {
        edittext.setText(text);
    }

    public void setNumStyle() {
        // The arguments are sign=false and decimal=true, so the field accepts digits and a decimal
        // point but no minus sign.
        edittext.setKeyListener(new DigitsKeyListener(false, true));
    }

}
