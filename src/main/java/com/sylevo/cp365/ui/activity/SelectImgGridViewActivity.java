/*
 * Shows a grid of image URIs passed in the launching intent and lets the user pick either one
 * image, when the select type is 18, or up to six otherwise. Each cell wraps an ImageVO whose
 * index holds its pick order, with 0 meaning unselected. The shared choosedList keeps the picked
 * items in that order. MyAdapter draws the main grid and toggles picks on click, while
 * BitmapAdapter shows the picked images in the bottom strip from the same list. A result returned
 * by a launched activity is passed on to this activity's caller.
 */
package com.sylevo.cp365.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.MediaChooserUtil;
import com.sylevo.cp365.util.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectImgGridViewActivity extends BaseActivity {

    private View topLeftView;
    private TextView titleTv;
    private TextView rightTv;

    private GridView gridviwe;
    private LinearLayout bottomGallary;

    private GridView selectGridView;

    private MyAdapter adapter;
    private BitmapAdapter bitmapAdapter;

    private TextView selectedCount;

    /**
     * Read from the intent and -1 when absent; any value other than 18 takes the multi-select
     * branches.
     */
    private int selectType;

    private boolean isNeedOriginal;

    /**
     * Picked items in pick order; in multi-select the item at position i has index i + 1, and the
     * deselect path relies on that match.
     */
    ArrayList<ImageVO> choosedList = new ArrayList<ImageVO>();

    /**
     * Backing list for the main grid, rebuilt by list2MyList; the single-select click handler
     * looks items up here by adapter position.
     */
    List<ImageVO> mImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_img_gridview_layout);

        // initview must come first so the views exist before initData binds adapters and changes
        // visibility.
        initview();
        initData();
        addListtner();
    }

    private void addListtner() {
        topLeftView.setOnClickListener(mClickListener);
        rightTv.setOnClickListener(mClickListener);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Only the back view's id is acted on; any other clicked view falls through without
            // effect.
            if (arg0.getId() == R.id.top_layout_left_view) {//返回
                finish();
            }
        }
    };


    private void initData() {
        selectType = getIntent().getIntExtra(MediaChooserUtil.SELECT_TYPE, -1);
        setNeedOriginal(getIntent().getBooleanExtra("isNeedOriginal", false));

        // 单选模式(18)下不显示底部已选栏
        if (selectType != 18) {
            bottomGallary.setVisibility(View.VISIBLE);
        }

        adapter = new MyAdapter();
        bitmapAdapter = new BitmapAdapter();
        selectGridView.setAdapter(bitmapAdapter);

        // When the img_list extra is missing, list2MyList leaves an empty list, so the grid shows
        // no cells.
        ArrayList<String> list = getIntent().getStringArrayListExtra("img_list");
        list2MyList(list);

        adapter.setAdapterData(mImageList);
        gridviwe.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps each URI in a new ImageVO with index 0, keeping input order, so a repeated URI becomes
     * two separate items that are picked independently.
     */
    private void list2MyList(List<String> list) {
        mImageList = new ArrayList<ImageVO>();
        if (list == null || list.size() == 0) return;

        ImageVO vo = null;
        for (String str : list) {
            vo = new ImageVO();
            vo.uri = str;
            mImageList.add(vo);
        }
    }

    private void initview() {
        topLeftView = findViewById(R.id.top_layout_left_view);
        rightTv = (TextView) findViewById(R.id.whisper_mainactivity_top_right_tv);
        selectGridView = (GridView) findViewById(R.id.selectGridView);
        selectedCount = (TextView) findViewById(R.id.selected_count);
        bottomGallary = (LinearLayout) findViewById(R.id.bottomgallary);
        gridviwe = (GridView) findViewById(R.id.select_img_gridview);
        titleTv = (TextView) findViewById(R.id.whisper_mainactivity_top_center_tv);
        PauseOnScrollListener listener = new PauseOnScrollListener(
                ImageLoader.getInstance(), false, false);
        selectGridView.setOnScrollListener(listener);
    }


    public class MyAdapter extends BaseAdapter {

        Bitmap bm = null;
        ContentResolver resolver = getContentResolver();
        List<ImageVO> imageVos = new ArrayList<ImageVO>();

        public void setAdapterData(List<ImageVO> listImage) {
            this.imageVos = listImage;
        }

        @Override
        public int getCount() {
            return imageVos.size();
        }

        @Override
        public Object getItem(int position) {
            return imageVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the object's identity-based hash, so two items with the same URI still get
            // distinct ids.
            return imageVos.get(position).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The holder cached in the view's tag avoids repeated findViewById calls when the grid
            // recycles a cell.
            final ViewHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.select_img_gv_item_layout, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageViewviewview);
                holder.selectorImage = (ImageView) convertView.findViewById(R.id.selector);
                holder.countTV = (TextView) convertView.findViewById(R.id.select_count);
                holder.frameLayout = (RelativeLayout) convertView.findViewById(R.id.FrameLayout);
                convertView.setTag(holder);
                view = convertView;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ImageVO mImageVO = imageVos.get(position);
            setImageView(holder, imageVos.get(position).uri);
            // Multi-select shows the pick number, single-select shows only the selector mark, and
            // unpicked cells hide both.
            if (mImageVO.index != 0 && selectType != 18) {
                holder.countTV.setText(mImageVO.index + "");
                holder.countTV.setVisibility(View.VISIBLE);
            } else if (mImageVO.index != 0 && selectType == 18) {
                holder.countTV.setVisibility(View.GONE);
                holder.selectorImage.setVisibility(View.VISIBLE);
            } else {
                holder.countTV.setVisibility(View.GONE);
                holder.selectorImage.setVisibility(View.GONE);
            }

            // The listener is set again on every bind because it captures this position's ImageVO
            // and holder, which change when the view is recycled.
            if (selectType == 18) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mImageVO.index == 0) {
                            // Single-select refuses a second pick until the current one is
                            // cleared.
                            if (choosedList.size() >= 1) {
                                Toast.makeText(getApplicationContext(), getString(R.string.more_one), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mImageVO.index = 1;
                            choosedList.add(mImageList.get(position));
                            adapter.notifyDataSetChanged();
                            bitmapAdapter.notifyDataSetChanged();
                        } else {

                            // This path updates the cell directly instead of notifying either
                            // adapter.
                            mImageVO.index = 0;
                            holder.selectorImage.setVisibility(View.GONE);
                            holder.frameLayout.setBackgroundResource(R.drawable.tbitmapnormar);
                            choosedList.remove(mImageList.get(position));
                            holder.selectorImage.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mImageVO.index == 0) {
                            // Caps multi-select at six picks, matching the "/6" counter text.
                            if (choosedList.size() < 6) {

                                // With two items already picked, the new item gets index 3 and is
                                // appended at position 2, keeping index equal to position + 1.
                                mImageVO.index = choosedList.size() + 1;
                                choosedList.add(mImageVO);
                                holder.imageView.setBackgroundResource(R.drawable.tmoban);
                                bitmapAdapter.setselectData(choosedList);
                                bitmapAdapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                selectedCount.setText(choosedList.size() + "/6");
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.more_six), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            holder.selectorImage.setVisibility(View.GONE);
                            holder.frameLayout.setBackgroundResource(R.drawable.tbitmapnormar);
                            int index = mImageVO.index;

                            // Example: A=1, B=2, C=3; deselecting B removes position 1, leaving A,
                            // C, and the loop starting at position 1 renumbers C to 2.
                            choosedList.remove(index - 1);
                            for (int i = index - 1; i < choosedList.size(); i++) {
                                ImageVO imo = choosedList.get(i);
                                imo.index = imo.index - 1;
                            }
                            mImageVO.index = 0;

                            holder.selectorImage.setVisibility(View.GONE);
                            holder.countTV.setVisibility(View.GONE);
                            // Passes the same list reference, so the strip shows the renumbered
                            // order after the notify.
                            bitmapAdapter.setselectData(choosedList);
                            bitmapAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            selectedCount.setText(choosedList.size() + "/6");
                        }
                    }
                });
            }

            return view;
        }

        /**
         * Images are cached in memory and rotated by their EXIF data. The view is not cleared
         * first, so a recycled cell keeps its old bitmap until the new one loads.
         */
        private void setImageView(ViewHolder holder, String uri) {
            String mUri = UriUtil.CheckUri(uri);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .resetViewBeforeLoading(false)
                    .considerExifParams(true)
                    .build();
            ImageLoader.getInstance().displayImage(mUri, holder.imageView, options);
        }

        class ViewHolder {
            ImageView imageView;
            ImageView selectorImage;
            TextView countTV;
            RelativeLayout frameLayout;
        }
    }

    /**
     * A null result intent is ignored and no result is set. Otherwise the result is passed to the
     * caller, and this screen closes only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent res) {
        super.onActivityResult(requestCode, resultCode, res);
        if (res == null) return;
        Bundle data = res.getExtras();
        setResult(resultCode, res);
        if (resultCode == RESULT_OK) {
            finish();
        }
        return;
    }

    public boolean isNeedOriginal() {
        return isNeedOriginal;
    }

    public void setNeedOriginal(boolean isNeedOriginal) {
        this.isNeedOriginal = isNeedOriginal;
    }

    /**
     * 列表中的一张图片及其选中序号(0 表示未选中)
     */
    public class ImageVO {
        /**
         * In multi-select this ranges over 1..6 and equals the item's position in choosedList plus
         * one.
         */
        int index = 0;
        String uri;
    }

    public class BitmapAdapter extends BaseAdapter {

        ArrayList<ImageVO> list = new ArrayList<ImageVO>();

        /**
         * Keeps a reference rather than a copy, so later changes to choosedList show up after
         * notifyDataSetChanged.
         */
        public void setselectData(ArrayList<ImageVO> choosedLists) {
            this.list = choosedLists;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolders holders;
            if (convertView == null) {
                holders = new ViewHolders();
                convertView = getLayoutInflater().inflate(R.layout.look_bitmap_adapter, null);
                holders.imageView = (ImageView) convertView.findViewById(R.id.selected_Imageview);
                convertView.setTag(holders);
            } else {
                holders = (ViewHolders) convertView.getTag();
            }
            // Loads with the image loader's default options, unlike the main grid's explicit ones.
            String uri = UriUtil.CheckUri(list.get(position).uri);
            ImageLoader.getInstance().displayImage(uri, holders.imageView);

            return convertView;
        }

        class ViewHolders {
            ImageView imageView;
        }
    }
}
