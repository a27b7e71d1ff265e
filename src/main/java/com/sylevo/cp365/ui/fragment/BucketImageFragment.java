/*
 * Lists the device's image folders and opens a grid of one folder's pictures. onCreateView
 * inflates the layout, then initData reads the select type from the arguments. It queries
 * MediaStore for non-GIF images, newest first, and folds the rows into one BucketEntry per
 * distinct folder for the list adapter. Tapping a row queries that folder's image paths again and
 * launches SelectImgGridViewActivity with them, the original flag and the select type.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SelectImgListViewAdapter;
import com.sylevo.cp365.provider.BucketEntry;
import com.sylevo.cp365.ui.activity.SelectImgGridViewActivity;
import com.sylevo.cp365.util.MediaChooserUtil;

import java.util.ArrayList;

public class BucketImageFragment extends BaseFragment {

    private SelectImgListViewAdapter mAdapter;
    private ListView mListView;
    private ArrayList<BucketEntry> data;
    private int selectType;

    /**
     * Read only when an intent is built, so setNeedOriginal has to be called before the user taps
     * a folder to have any effect.
     */
    private boolean isNeedOriginal;

    /**
     * Column positions in the cursor, matching the order of the projection in buildCursor;
     * reordering one without the other reads the wrong columns.
     */
    private final int INDEX_BUCKET_ID = 0;
    private final int INDEX_BUCKET_NAME = 1;
    private final int INDEX_BUCKET_URL = 2;

    final String TAG = "BucketImageFragment";

    public BucketImageFragment() {
        // Keeps this instance, and so fields such as isNeedOriginal, across configuration changes
        // of the host activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup selectImageListViewFragment, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_img_fragment_layout,
                selectImageListViewFragment, false);
        setupViews(rootView);
        initData();
        setupListeners();
        return rootView;
    }

    private void setupViews(View view) {
        mListView = (ListView) view.findViewById(R.id.select_img_fragment_listview);
        // The two false flags leave the image loader running while the list scrolls or flings
        // instead of pausing it.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, false);
        mListView.setOnScrollListener(listener);
    }

    private void setupListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                viewImages(position);
            }
        });
    }

    private void viewImages(int position) {
        Intent intent = buildIntent(getImgsList(data.get(position).getBucketName()));
        // Started from the activity, so the result for request code 36 arrives in the activity's
        // onActivityResult, not in this fragment.
        getActivity().startActivityForResult(intent, 36);
    }

    private Intent buildIntent(ArrayList<String> mylist) {
        Intent intent = new Intent(getActivity(), SelectImgGridViewActivity.class);
        intent.putStringArrayListExtra("img_list", mylist);
        intent.putExtra("isNeedOriginal", isNeedOriginal());
        intent.putExtra(MediaChooserUtil.SELECT_TYPE, selectType);
        return intent;
    }

    /**
     * viewImages passes the folder's display name here. The cursor from MediaChooserUtil is walked
     * by position and each DATA column value becomes one path; the finally block closes the cursor
     * even if a read throws.
     */
    protected ArrayList<String> getImgsList(String bucketId) {
        final Cursor c = MediaChooserUtil.createImgsCursor(getActivity(), bucketId);
        final ArrayList<String> mylist = new ArrayList<>();
        try {
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                final String imgUrl = c.getString(c
                        .getColumnIndex(MediaStore.Images.Media.DATA)).toString();
                mylist.add(imgUrl);
            }
        } finally {
            c.close();
        }
        return mylist;
    }

    private void initData() {
        data = new ArrayList<>();
        // getArguments must be non-null, so the fragment has to be created through getInstance.
        selectType = getArguments().getInt(MediaChooserUtil.SELECT_TYPE);
        Cursor cursor = buildCursor();
        configureAdapter(cursor);
    }

    private Cursor buildCursor() {
        String[] projection = {
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // 排除GIF图片
        String selection = "mime_type != 'image/gif'";

        ContentResolver resolver = getActivity().getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, null,  MediaStore.MediaColumns.DATE_TAKEN + " DESC");

        return cursor;
    }

    private void configureAdapter(Cursor cursor) {
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        try {
            while (cursor.moveToNext()) {
                BucketEntry mBucketItem = new BucketEntry(
                        cursor.getInt(INDEX_BUCKET_ID),
                        cursor.getString(INDEX_BUCKET_NAME),
                        cursor.getString(INDEX_BUCKET_URL));

                // contains relies on BucketEntry.equals, so rows collapse into one entry per
                // folder only as far as that method compares them; the first row kept is, under
                // the DESC sort, the folder's most recently taken image.
                if (!data.contains(mBucketItem)) {
                    data.add(mBucketItem);
                }
            }

            // With no matching images the list gets no adapter and stays empty.
            if (cursor.getCount() > 0) {
                mAdapter = new SelectImgListViewAdapter(getActivity(), data);
                mListView.setAdapter(mAdapter);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public static BucketImageFragment getInstance(int type) {
        BucketImageFragment bf = new BucketImageFragment();
        Bundle bu1=new Bundle();//列表绑定bundle
        bu1.putInt(MediaChooserUtil.SELECT_TYPE,type);
        bf.setArguments(bu1);
        return bf;
    }

    public boolean isNeedOriginal() {
        return isNeedOriginal;
    }

    public void setNeedOriginal(boolean isNeedOriginal) {
        this.isNeedOriginal = isNeedOriginal;
    }
}
