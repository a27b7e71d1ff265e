/*
 * Shows image paths from the Intent as swipeable full-size pages above a one-row thumbnail strip,
 * then returns the list and an original-quality flag to the caller. onCreate builds one PhotoView
 * per path up front; ImageBrowserPagerAdapter attaches those views by index, and
 * ImageBrowserMyadapter draws the strip with an outline on the cell at currentIndex. The helper
 * listeners hold this activity and read or write its package-private fields directly, so
 * currentIndex, imageList, isOriginal and needOriginal are the state they share.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.util.MediaChooserUtil;
import com.sylevo.cp365.util.UriUtil;
import com.sylevo.o2o.health_care.demander.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageBrowser extends BaseActivity {
    private ImageView cutButton;
    ImageBrowserMyadapter adapter;
    TextView countText;
    private GridView gridView;
    private TextView topCenterText;
    private TextView topRightText;
    private View leftView;
    ViewPager viewPager;
    List<ImageView> pageViews;
    /**
     * Index of the outlined thumbnail. The pager adapter and thumbnail taps write it, and
     * ImageBrowserMyadapter.getView reads it.
     */
    int currentIndex = 0;
    TextView sizeText;
    CheckBox originalCheckBox;
    HorizontalScrollView scrollView;
    private int initialIndex;
    /**
     * ImageBrowserCheckedListener sets this flag, and the top-right confirm click returns it under
     * "isOriginal".
     */
    boolean isOriginal;
    ArrayList<String> imageList = new ArrayList();
    /**
     * Read from the "isNeedOriginal" extra. It also decides whether page changes and thumbnail
     * taps refresh sizeText.
     */
    boolean needOriginal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_bitmap);
        sizeText = (TextView) findViewById(R.id.tvImageSize);
        cutButton = (ImageView) findViewById(R.id.cut);
        countText = (TextView) findViewById(R.id.geshu);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        leftView = findViewById(R.id.top_layout_left_view);
        originalCheckBox = (CheckBox) findViewById(R.id.original_picture_brower);
        scrollView = (HorizontalScrollView) findViewById(R.id.horScrollview_layout_scrollview);
        topCenterText = (TextView) findViewById(R.id.whisper_mainactivity_top_center_tv);
        topRightText = (TextView) findViewById(R.id.whisper_mainactivity_top_right_tv);
        topRightText.setVisibility(View.VISIBLE);
        gridView = (GridView) findViewById(R.id.browsegridview);
        adapter = new ImageBrowserMyadapter(this);
        needOriginal = getIntent().getBooleanExtra("isNeedOriginal", false);
        // The caller must supply "img_list", because the size label and the page loop below call
        // methods on it directly.
        imageList = getIntent().getStringArrayListExtra("img_list");
        if (needOriginal) {
            originalCheckBox.setVisibility(View.VISIBLE);
            sizeText.setVisibility(View.VISIBLE);
            if (!imageList.isEmpty()) {
                sizeText.setText(formatFileSize(imageList.get(0)));
            }
        } else {
            originalCheckBox.setVisibility(View.GONE);
            sizeText.setVisibility(View.GONE);
        }
        pageViews = new ArrayList<ImageView>();
        // Each page view is created and starts loading here, once per path. The pager adapter only
        // attaches and detaches these same instances.
        for (int i = 0; i < imageList.size(); i++) {
            String imagePath = UriUtil.getImageUri(imageList.get(i));
            PhotoView photoView = new PhotoView(this);
            loadImage(photoView, imagePath);
            pageViews.add(photoView);
        }
        // pagerAdapter and clickListener are field initializers, so they already exist when
        // onCreate runs.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ImageBrowserPageChangeListener(this));
        initialIndex = getIntent().getIntExtra(MediaChooserUtil.SELECTED_INDEX, 0);
        if (imageList != null && imageList.size() > 0) {
            countText.setText("1/" + imageList.size());
            String imagePath = imageList.get(0);

            // This is a two-pass decode. The first call fills only outWidth and outHeight; the
            // flag is then cleared so the second call returns pixels.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true; // 只获取图片尺寸不记载图片

            BitmapFactory.decodeFile(imagePath, opts);
            opts.inJustDecodeBounds = false;

            final int height = opts.outHeight;
            // A sample size of 2 halves each dimension, so a 4000x3000 file decodes to 2000x1500.
            opts.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(imagePath, opts);
            // The grid adapter holds this same list reference, not a copy.
            adapter.paths = imageList;
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(initialIndex);
        }

        // 动态设置GridView的宽度和列数
        int length = imageList.size();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // The width is 55 dp per image converted to pixels. For example, 4 images at density 2.0
        // give a 440 px wide grid with 100 px columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (length * 55 * density), LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (50 * density));
        // Using as many columns as images keeps the grid in one row, which the
        // HorizontalScrollView scrolls sideways.
        gridView.setNumColumns(length);
        gridView.setStretchMode(GridView.NO_STRETCH);
        if (imageList.size() == 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
        cutButton.setOnClickListener(clickListener);
        leftView.setOnClickListener(clickListener);
        topRightText.setOnClickListener(clickListener);
        gridView.setOnItemClickListener(new ImageBrowserItemClickListener(this));
        originalCheckBox
                .setOnCheckedChangeListener(new ImageBrowserCheckedListener(this));

    }

    /**
     * Both the pages and the thumbnail cells use this method. If a load fails, the listener sets a
     * default drawable.
     */
    void loadImage(ImageView imageview, String imagePath) {
        ImageLoader.getInstance().displayImage(
                imagePath,
                imageview,
                new ImageBrowserImageLoadingListener(this, imageview));
    }

    View.OnClickListener clickListener = new ImageBrowserClickListener(this);
    private Bitmap bitmap;

    PagerAdapter pagerAdapter = new ImageBrowserPagerAdapter(this);

    /**
     * Formats File.length(): sizes under 512 KB are shown in Kb and larger ones in M, each with
     * one decimal. For example, 300000 bytes gives "293.0Kb" and 2097152 bytes gives "2.0M". A
     * missing file also has length 0, so it yields "0Kb".
     */
    static String formatFileSize(String path) {
        File imagePath = new File(path);
        DecimalFormat df = new DecimalFormat("0.0");
        String filesize = null;
        long value = imagePath.length();
        if (value == 0L) {
            return "0Kb";
        } else if (value < 512 * 1024) {
            filesize = df.format((double) value / 1024) + "Kb";
        } else {
            filesize = df.format((double) value / 1048576) + "M";
        }
        return filesize;
    }

}
