/*
 * Custom LinearLayout that inflates the chat input layout and turns its button presses into calls
 * on the ChatView given through setChatView. Until a view is set, every handler does nothing, and
 * the hold button's touch handler returns false. setInputMode is the one place where visibility
 * changes. Voice mode swaps the text field, send button and voice button for the hold and keyboard
 * buttons, and only MORE shows the extra panel. getText and setText let the screen read the typed
 * message and restore a draft.
 */
package com.sylevo.cp365.tim.viewfeatures;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;

/**
 * Input panel of the chat screen: a text line with its send button, a hold-to-talk voice button
 * and a "more" row (picture, photo, file). It hands each action to the ChatView.
 */
public class ChatInput extends LinearLayout {

    /**
     * Only TEXT, VOICE, MORE and NONE are set in this class. Any mode other than VOICE or MORE,
     * EMOTICON and VIDEO included, gets the same layout as TEXT.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    private ChatView chatView;
    private EditText editText;
    private Button btnSend;
    private Button btnVoice;
    private Button btnKeyboard;
    private Button btnHold;
    private View morePanel;
    /**
     * The mode starts at NONE, so the first tap on the more button opens the panel.
     */
    private InputMode inputMode = InputMode.NONE;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        editText = (EditText) findViewById(R.id.chat_input_text);
        btnSend = (Button) findViewById(R.id.chat_input_send);
        btnVoice = (Button) findViewById(R.id.chat_input_voice);
        btnKeyboard = (Button) findViewById(R.id.chat_input_keyboard);
        btnHold = (Button) findViewById(R.id.chat_input_hold);
        morePanel = findViewById(R.id.chat_input_more_panel);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change that leaves the field non-empty, including setText
                // with a draft. sending can therefore be called many times while one message is
                // typed.
                if (s.length() > 0 && chatView != null) {
                    chatView.sending();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored. No text is passed along, because sendText
                // reads it from the field itself.
                if (chatView != null && editText.getText().toString().trim().length() > 0) {
                    chatView.sendText();
                }
            }
        });
        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(InputMode.VOICE);
            }
        });
        btnKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(InputMode.TEXT);
            }
        });
        findViewById(R.id.chat_input_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: a second tap goes back to NONE, which closes the panel and
                // keeps the text layout.
                setInputMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
            }
        });
        btnHold.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatView == null) {
                    return false;
                }
                // Pressing starts the recording. Lifting the finger or ACTION_CANCEL (for example,
                // a parent view taking over the gesture) ends it the same way, through
                // endSendVoice.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btnHold.setText("松开发送");
                        chatView.startSendVoice();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        btnHold.setText("按住说话");
                        chatView.endSendVoice();
                        break;
                }
                // Consuming DOWN is what makes the matching UP or CANCEL arrive here; returning
                // false would end the stream after DOWN.
                return true;
            }
        });
        // The image, photo and file buttons only forward to the view, which does the picking and
        // sending.
        findViewById(R.id.chat_input_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.sendImage();
                }
            }
        });
        findViewById(R.id.chat_input_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.sendPhoto();
                }
            }
        });
        findViewById(R.id.chat_input_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.sendFile();
                }
            }
        });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        inputMode = mode;
        // VOICE hides the text field, send button and voice button and shows the hold and keyboard
        // buttons; any other mode reverses that. The panel depends only on MORE, so switching to
        // voice also closes it.
        boolean voice = mode == InputMode.VOICE;
        editText.setVisibility(voice ? GONE : VISIBLE);
        btnSend.setVisibility(voice ? GONE : VISIBLE);
        btnHold.setVisibility(voice ? VISIBLE : GONE);
        btnVoice.setVisibility(voice ? GONE : VISIBLE);
        btnKeyboard.setVisibility(voice ? VISIBLE : GONE);
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
    }
}
