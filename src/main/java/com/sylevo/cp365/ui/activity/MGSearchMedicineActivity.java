/*
 * Searches medicines by keyword and lists the results, fetching further pages as the user scrolls
 * near the end. Each result can be opened for details or added to the shopping cart, while a badge
 * shows the cart count. The search view model owns the result list, and the adapter reads it
 * directly. Both the search button and the scroll listener ask the view model to fetch, and
 * searchCallback then redraws the list and releases the paging lock. The cart count in
 * medicineCountInCart is reloaded on every resume, raised locally by one after each successful
 * add, and checked before the cart screen opens.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;
import com.sylevo.cp365.viewModel.MGMedicineSearchResultViewModel;

import java.util.ArrayList;

public class MGSearchMedicineActivity extends BaseActivity {
    /**
     * Lets only one scroll-triggered searchMore run at a time: onScrolled sets it, and
     * searchCallback clears it whatever the outcome.
     */
    private boolean isLoadingMore = false;

    /**
     * Holds the count shown in the badge. It is replaced by the server value on resume and raised
     * locally by addCartCount in between.
     */
    MGGetMedicineCountInCart medicineCountInCart = new MGGetMedicineCountInCart();

    @Bind(R.id.search_result_list)
    RecyclerView rvSearchResultList;

    @Bind(R.id.search_tv_searchcontent)
    MyAutoCompleteTextView tvSearchTextView;

    @Bind(R.id.search_btn_search)
    Button btSearchButton;

    /**
     * Empty input shows a long toast instead of searching; any other text starts a new search
     * whose results arrive through searchCallback. The keyboard is hidden in both cases.
     */
    @OnClick(R.id.search_btn_search)
    protected void onSearch() {
        String search = tvSearchTextView.getText().toString();

        tvSearchTextView.clearFocus();
        if (search.length() == 0) {
            Toast.makeText(this, "请输入关键字，查找相关的药品。", Toast.LENGTH_LONG).show();

        } else {
            searchResult.search(search, this, searchCallback);
        }

        // hide the soft keyboard
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(rvSearchResultList.getWindowToken(), 0);
    }

    /**
     * The count is the last server value plus local adds, so a cart filled elsewhere since the
     * last resume is not seen until the next refresh; at zero only a toast is shown.
     */
    @OnClick(R.id.cl_shopping_cart)
    public void onShoppingCartClick() {
        if( medicineCountInCart.getCount() > 0 ){
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }else{
            showToast("您的购物车暂无商品");
        }

    }

    @Bind(R.id.tv_medicine_count)
    TextView medicineCountTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids exist. Binding must come
        // before initRecycleView, which uses rvSearchResultList.
        setContentView(R.layout.activity_mgsearch_medicine);
        ButterKnife.bind(this);

        initRecycleView();

        // The badge pop lasts 500 ms; addCartCount replays it on each add.
        animation.setDuration(500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reading the count on each resume discards the locally incremented value in favour of
        // the server's.
        refreshMedicineCountInCart();
    }

    private void initRecycleView() {
        rvSearchResultList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items, the last visible position 18 meets 18 >= 20 - 2, so a
                // downward scroll (dy > 0) loads more. Upward or sideways scrolls never trigger
                // it.
                int lastVisibleItem = ((LinearLayoutManager) rvSearchResultList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvSearchResultList.getLayoutManager().getItemCount();

                // load more when two or fewer items remain; dy>0 表示向下滑动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (isLoadingMore) {
                        //正在加载中
                    } else {
                        isLoadingMore = true;

                        // searchMore continues the last search held by the view model and reports
                        // through the same callback that clears the flag.
                        searchResult.searchMore(MGSearchMedicineActivity.this, searchCallback);
                    }
                }

            }
        });
        // The adapter keeps no copy of the data, so every change in the view model needs
        // notifyDataSetChanged to show.
        searchResultAdapter = new SearchResultListAdapter();
        rvSearchResultList.setAdapter(searchResultAdapter);

    }

    private SearchResultListAdapter searchResultAdapter;

    private MGMedicineSearchResultViewModel searchResult = new MGMedicineSearchResultViewModel();


    /**
     * Caches a row's views once. mItem is reset on every bind and read later by the click
     * handlers, so they act on the row's current medicine.
     */
    private class SearchResultItemViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView mNameView;
        public final ImageView mAddCartView;
        public final ImageView mIcon;
        public final TextView mStandardView;
        public final TextView mDespView;
        public final TextView mPriceView;
        public final TextView tvUnderControl, tvOrgPrice;

        private MGMedicineSearchResultViewModel.MedicineItem mItem;


        public SearchResultItemViewHolder(View view) {
            super(view);
            mView = view;
            mNameView = (TextView) view.findViewById(R.id.tv_medicine_name);

            mPriceView = (TextView) view.findViewById(R.id.tv_medicine_price);
            mStandardView = (TextView) view.findViewById(R.id.tv_medicine_standard);

            mIcon = (ImageView) view.findViewById(R.id.img_medicine_icon);
            mAddCartView = (ImageView) view.findViewById(R.id.img_shopping_cart);
            mDespView = (TextView) view.findViewById(R.id.tv_medicine_desp);
            tvUnderControl = (TextView) view.findViewById(R.id.tv_medicine_under_control);
            tvOrgPrice =  (TextView) view.findViewById(R.id.tv_medicine_org_price);

            // Set once here, since the paint stays with the view across rebinds. setFlags replaces
            // all paint flags with just strike-through and anti-alias.
            tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置中间横线
        }

        public void setItemData(MGMedicineSearchResultViewModel.MedicineItem item) {
            mItem = item;

            mNameView.setText(mItem.nameText);
            mStandardView.setText(mItem.standardText);

            // Replaced on each bind, so a recycled row adds its current item. The badge changes
            // only once addToCartCallback reports success.
            mAddCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // addToCartCallback counts the unit once the server has added it.
                    mItem.addToCart(MGSearchMedicineActivity.this,addToCartCallback);
                }
            });

            // All three placeholder cases share one default icon. Images are cached on disk but
            // not in memory, with corners rounded by 5.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_intell_doctor_default)
                    .showImageForEmptyUri(R.drawable.icon_intell_doctor_default)
                    .showImageOnFail(R.drawable.icon_intell_doctor_default)
                    .cacheInMemory(false).cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(5))// 设置圆角
                    .build();

            ImageLoader.getInstance().displayImage(mItem.imgUrl, mIcon, options);

            mPriceView.setText(mItem.priceText);
            mDespView.setText(mItem.despText);

            // Both branches are needed because holders are recycled: without the GONE case, a
            // controlled-drug label would carry over to a later row.
            if ( mItem.isUnderControl ){
                tvUnderControl.setVisibility(View.VISIBLE);
            }else{
                tvUnderControl.setVisibility(View.GONE);
            }

            // A null label hides the struck-through original price; again both branches stop a
            // recycled row from showing a stale value.
            if( mItem.orgPriceLabelText != null ){
                tvOrgPrice.setVisibility(View.VISIBLE);
                tvOrgPrice.setText(mItem.orgPriceLabelText);
            }else{
                tvOrgPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grows from nothing to 1.4 times size around the view's centre; the duration is set in
     * onCreate.
     */
    final ScaleAnimation animation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Adds to the local count without asking the server. The animation is then re-attached and
     * restarted so each add pops the badge again.
     */
    private void addCartCount(int count) {
        medicineCountInCart.setCount(medicineCountInCart.getCount() + count);

        medicineCountTextView.setAnimation(animation);
        medicineCountTextView.setText("" + medicineCountInCart.getCount());
        animation.startNow();
    }

    private class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultItemViewHolder> {


        @Override
        public SearchResultItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_list, parent, false);

            SearchResultItemViewHolder itemViewHolder = new SearchResultItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(final SearchResultItemViewHolder holder, int position) {
                // position indexes straight into the view model's list, which getItemCount also
                // sizes, so both always read the same data.
                holder.setItemData(searchResult.getSearchResult().get(position));

                // The detail screen gets the medicine id under the key "medicineId". It is read
                // from holder.mItem at click time, so it matches the row's latest bind.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.mView.getContext(), MedicineInfoDetailsActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("medicineId", holder.mItem.medicineId);
                        intent.putExtras(bundle);

                        holder.mView.getContext().startActivity(intent);
                    }
                });
        }

        @Override
        public int getItemCount() {
            return searchResult.getSearchResult().size();
        }

    }


    private class SearchKeywordHistoryAdapter extends BaseAdapter {
        private ArrayList<String> historyList = new ArrayList<>();



        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int i) {
            return historyList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }

    /**
     * Serves both the first search and later pages. It ignores result and exception, so a failed
     * fetch still redraws and reopens paging, letting the next scroll retry.
     */
    private IGetDataCallback   searchCallback = new IGetDataCallback() {
        @Override
        public void onGetData(EGetdataResult result, Throwable exception) {
            searchResultAdapter.notifyDataSetChanged();
            isLoadingMore = false;
        }
    };

    /**
     * Only a successful add raises the badge, by one unit per tap.
     */
    private IGetDataCallback addToCartCallback = new IGetDataCallback() {
        @Override
        public void onGetData(EGetdataResult result, Throwable exception) {
            if (result == EGetdataResult.RS_NOERROR) {
                addCartCount(1);
            }
        }
    };


    /**
     * The server value overwrites the badge only on success; on failure the badge keeps its
     * previous text.
     */
    private void  refreshMedicineCountInCart(){
        medicineCountInCart.refresh(MGSearchMedicineActivity.this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult result, Throwable exception) {
                if ( result == EGetdataResult.RS_NOERROR ){
                    medicineCountTextView.setText("" + medicineCountInCart.getCount());
                }
            }
        });
    }
}
