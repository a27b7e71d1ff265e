/*
 * Shows psychology tests as a horizontal strip of categories above a vertical list of questions,
 * both filled from server responses kept in categoryList and questionList. Once the view exists,
 * refreshData loads the categories, selects the first one and calls getQuestionList for it.
 * Tapping another category, or pulling to refresh, reloads the questions for the chosen ID. Each
 * question load resets the title from the matching category and scrolls back to the top through
 * scollToPosition, which may finish in the scroll listener through the index and move fields.
 * Tapping a question opens a web view activity with that test's URL and details.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyTestCategoryList;
import com.sylevo.cp365.caibodata.PsyTestQuestionList;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGPsychologyTestWebViewActivity;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.functions.Action1;

public class PsychologyTestFragment extends BaseFragment {

    RecyclerView rvCategoryList;

    RecyclerView rvQuestionList;

    /**
     * Categories from the last successful category load. It is null until then, and both the
     * category adapter and the pull-to-refresh handler treat null as empty.
     */
    List<PsyTestCategoryList.PsyTestCategory> categoryList;

    /**
     * Questions of the most recently loaded category. Each successful question load replaces the
     * whole list, and the question adapter reads it by position.
     */
    List<PsyTestQuestionList.PsyTestQuestion> questionList;

    /**
     * Title of the category whose questions were last loaded, passed to the web view as its title.
     * It stays empty until a question load matches a category ID.
     */
    private String actionbarTitle = "";
    private int selectedIndex_Cate = 0;//心理测试分类选中位置
    /**
     * Starts at 0, so the first question row is drawn selected until a row is tapped.
     */
    int selectedIndex_Ques;//心理测试问题选中位置

    /**
     * Category ID that doMyRefresh reloads; it is set together with each category selection.
     */
    String category_ID = "";

    /**
     * Kept as a field because scollToPosition and the scroll listener both read its first visible
     * position.
     */
    FullyLinearLayoutManager lmquestionManager;

    int index = 0;//要跳转的列表位置
    boolean move = false;//是否要跳转

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_psychology, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before refreshData, because refreshData's callbacks call notifyDataSetChanged
        // on the adapters set there.
        initRecycleView();
        refreshData();
    }

    private void initRecycleView() {

        FullyLinearLayoutManager lmcategory = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvCategoryList.setLayoutManager(lmcategory);
        rvCategoryList.setAdapter(new PsyTestCategoryListAdapter());

        lmquestionManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQuestionList.setLayoutManager(lmquestionManager);
        rvQuestionList.setAdapter(new PsyTestQuestionListAdapter());
        // Finishes scollToPosition when the target was below the screen, where
        // smoothScrollToPosition only brings it into view. The first scroll callback after move is
        // set finds the target's child and scrolls by its top offset. Example: index 12 with first
        // visible 9 gives child 3, and a top of 400 px scrolls the content 400 px up.
        rvQuestionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Clearing move first limits the adjustment to one pass, since the smoothScrollBy
                // below causes more onScrolled calls.
                if (move == true) {
                    move = false;
                    int n = index - lmquestionManager.findFirstVisibleItemPosition();
                    // The target may not be a laid-out child yet. An out-of-range offset skips the
                    // adjustment instead of reading a missing child.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        });

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content can be pulled down, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no categories there is no selection to reload, so the whole category load
                // is retried instead.
                if (categoryList == null || categoryList.isEmpty()) {
                    refreshData();
                    return;
                }
                // selectedIndex_Cate is reset to 0 on each category load and otherwise set only by
                // a tap on a bound row, so it indexes the current categoryList.
                getQuestionList(categoryList.get(selectedIndex_Cate).ID);
            }
        });
    }

    private void refreshData() {

        // Stops the refresh indicator on both success and error. A response with null data keeps
        // the old list and loads nothing more. An empty list clears the strip without requesting
        // any questions.
        bindObservable(mAppClient.getPsyTestCategoryList(), new Action1<PsyTestCategoryList>() {
            @Override
            public void call(PsyTestCategoryList list) {
                selectedIndex_Cate = 0;
                mPtrFrameLayout.refreshComplete();
                if (list.data != null) {
                    categoryList = list.data;
                    rvCategoryList.getAdapter().notifyDataSetChanged();

                    if (categoryList.size() > 0) {
                        getQuestionList(categoryList.get(0).ID);
                        // Keeps doMyRefresh on the first category, matching the selectedIndex_Cate
                        // reset above.
                        category_ID = categoryList.get(0).ID;
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
            }
        });
    }

    /**
     * 根据分类ID获取答题列表
     *
     * @param id 分类ID
     */
    private void getQuestionList(String id) {

        // Each response with data replaces questionList entirely. A response with null data leaves
        // the list, title and scroll position unchanged, and errors only stop the indicator and
        // pass to ErrorAction.
        bindObservable(mAppClient.getPsyTestQuestionList(id), new Action1<PsyTestQuestionList>() {
            @Override
            public void call(PsyTestQuestionList list) {
                mPtrFrameLayout.refreshComplete();
                if (list.data != null) {
                    questionList = list.data;
                    rvQuestionList.getAdapter().notifyDataSetChanged();
                    // Takes the title from the category whose ID equals the requested id, not from
                    // the selected index. If IDs repeat, the last match wins; with no match, the
                    // previous title stays.
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i).ID.equals(id)) {
                            actionbarTitle = categoryList.get(i).TITLE;
                        }
                    }
                    //把滑动位置恢复
                    scollToPosition(0);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the questions of the current category without reloading categories. Before any
     * category load, category_ID is still the empty string, and that is what gets passed.
     */
    public void doMyRefresh() {
        getQuestionList(category_ID);
    }


    /**
     * Scrolls the question list so item n ends at the top, choosing a method by where n lies
     * relative to the visible rows. Example with rows 5–9 visible: n 3 uses smoothScrollToPosition
     * alone. For n 7, its child (7−5=2) has its top offset scrolled away. For n 12, it is scrolled
     * into view and move defers the final offset to the scroll listener.
     */
    public void scollToPosition(int n) {
        index = n;
        //取第一个可见位置
        int firstItemPosition = lmquestionManager.findFirstVisibleItemPosition();
        //取最后一个可见位置
        int lastItemPosition = lmquestionManager.findLastVisibleItemPosition();
        //目标条目在屏幕上面
        if (index <= firstItemPosition) {
            rvQuestionList.smoothScrollToPosition(index);
        } else if (index <= lastItemPosition) {
            int top = rvQuestionList.getChildAt(index - firstItemPosition).getTop();
            rvQuestionList.smoothScrollBy(0, top);
        } else {//目标条目在屏幕下面
            //先滚到能看见的位置
            rvQuestionList.smoothScrollToPosition(index);
            //就等着onScrolled
            move = true;
        }
    }

    /**
     * Category strip adapter over the fragment's categoryList. A row is drawn selected when its
     * position equals selectedIndex_Cate.
     */
    public class PsyTestCategoryListAdapter extends RecyclerView.Adapter<PsyTestCategoryListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_psychology_category_new, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PsyTestCategoryListAdapter.ViewHolder holder, int position) {
            // The position is passed along so a tap can record which index became selected.
            holder.setCategory(categoryList.get(position), position);
        }

        @Override
        public int getItemCount() {
            if (categoryList == null) {
                return 0;
            } else {
                return categoryList.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView name;

            PsyTestCategoryList.PsyTestCategory category;
            /**
             * Position of the bound category, copied to selectedIndex_Cate on tap.
             */
            int index;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the category that is already selected does nothing, so its
                        // questions are not fetched again.
                        if (v.isSelected() != true) {
                            v.setSelected(true);
                            getQuestionList(category.ID);
                            category_ID = category.ID;
                            selectedIndex_Cate = index;
                            // Rebinding every row lets setCategory clear the selection on the
                            // previously chosen row.
                            rvCategoryList.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }

            public void setCategory(PsyTestCategoryList.PsyTestCategory category, int index) {

                this.category = category;
                // Shows the title with every occurrence of 测试 removed.
                name.setText(category.TITLE.replace("测试", ""));
                this.index = index;
                // Selection is recomputed on every bind, since a recycled holder may still carry
                // another row's selected state.
                if (index == selectedIndex_Cate) {
                    name.setSelected(true);
                } else {
                    name.setSelected(false);
                }
            }
        }
    }

    /**
     * Question list adapter over questionList; getItemCount treats null as empty.
     */
    public class PsyTestQuestionListAdapter extends RecyclerView.Adapter<PsyTestQuestionListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_psychology_question_new, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PsyTestQuestionListAdapter.ViewHolder holder, int position) {
            // Despite its name, setCategory here binds a question and its position.
            holder.setCategory(questionList.get(position), position);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);

        }

        @Override
        public int getItemCount() {
            if (questionList == null) {
                return 0;
            } else {
                return questionList.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;

            TextView amount;

            ImageView pic;

            ImageView mBottomImg;

            PsyTestQuestionList.PsyTestQuestion question;
            private int index;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // A tap records this row's position as the selected question and opens the web
                // view activity. The extras carry the test URL (sent both as the page and as the
                // share link), picture, ID, title as share text, and actionbarTitle as the screen
                // title.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.isSelected() != true) {
                            v.setSelected(true);
                        }

                        // Only the field changes here; other rows keep their drawn selection until
                        // they are rebound.
                        selectedIndex_Ques = index;
                        Intent intent = new Intent(getActivity().getApplicationContext(), MGPsychologyTestWebViewActivity.class);
                        intent.putExtra("url", question.H5_URL);
                        intent.putExtra("title", actionbarTitle);
                        intent.putExtra("urlForShare", question.H5_URL);
                        intent.putExtra("pic", question.PIC);
                        intent.putExtra("questionId", question.ID);
                        intent.putExtra("shareContent", question.TITLE);
                        startActivity(intent);
                        // Applies the slide transition to the launch just made, so it must follow
                        // startActivity.
                        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                });

                mBottomImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            public void setCategory(PsyTestQuestionList.PsyTestQuestion question, int index) {
                // Text and image are set again only when the bound question differs by equals, so
                // rebinding equal data skips reloading the image. The selection and bottom-image
                // steps below run on every bind.
                if (!question.equals(this.question)) {
                    this.question = question;

                    title.setText(question.TITLE);
                    // A count made only of digits gets the 人已测 suffix, e.g. 120 shows as "
                    // 120人已测". Any other text is shown as given, after a leading space.
                    if (TextUtils.isDigitsOnly(question.TEST_AMOUNT)) {
                        amount.setText(" " + question.TEST_AMOUNT + "人已测");
                    } else {
                        amount.setText(" " + question.TEST_AMOUNT);
                    }

                    this.index = index;
                    // Uses the bundled default picture when PIC2 is empty. Otherwise GlideUtil
                    // loads PIC2 with that same default passed for both drawable arguments.
                    if (TextUtils.isEmpty(question.PIC2) || question.PIC2.equals("")) {
                        pic.setImageResource(R.drawable.psychology_default_new);
                    } else {
                        GlideUtil.setNormalImage(getActivity().getApplicationContext(), question.PIC2, pic,
                                R.drawable.psychology_default_new, R.drawable.psychology_default_new);
                    }
                }

                if (index == selectedIndex_Ques) {
                    this.itemView.setSelected(true);
                } else {
                    this.itemView.setSelected(false);
                }

                // Only the last row shows the bottom image; every other row hides it with GONE.
                if (index == questionList.size() - 1) {
                    mBottomImg.setVisibility(View.VISIBLE);
                } else {
                    mBottomImg.setVisibility(View.GONE);
                }
            }
        }
    }
}
