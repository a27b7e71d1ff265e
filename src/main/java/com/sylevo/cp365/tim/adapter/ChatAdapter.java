/*
 * Inflates the row layout only for a new view, keeps its views in a ViewHolder, and hands the
 * holder to the row's Message. That Message's showMessage decides which side, state and content
 * appear. Because a reused row still holds the views of its last message, Message.getBubbleView
 * resets the panels and empties the bubble before a subclass adds its content.
 */
package com.sylevo.cp365.tim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.tim.model.Message;

import java.util.List;

/**
 * Rows of the chat list; each message fills its row itself.
 */
public class ChatAdapter extends ArrayAdapter<Message> {
    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        // The layout id is kept so getView can inflate rows.
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getItem reads the list given to the constructor. The message then fills the left or
        // right bubble of this row.
        getItem(position).showMessage(viewHolder, getContext());
        return view;
    }

    /**
     * Public so Message subclasses in another package can read and fill its fields.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public View leftPanel;
        public View rightPanel;
        public ProgressBar sending;
        public View error;
        public TextView sender;
        public TextView systemMessage;
        public TextView rightDesc;
    }
}
