/*
 * Shows psychology test categories above the tests of the chosen category, both fetched through
 * mAppClient. onCreate sets up both recycler lists and pull-to-refresh, then refreshData fetches
 * the categories, resets the choice to the first one and requests its questions. Tapping another
 * category row, or pulling down, refetches the question list for the chosen category. Each
 * question reply also records that category's title for the next screen. Both adapters read the
 * activity's lists and selected indexes directly, so those fields are state shared between the
 * activity and its row holders.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.functions.Action1;

public class MGPsychologyTestListActivity extends BaseActivity {

	RecyclerView rvCategoryList;

	RecyclerView rvQuestionList;

	TextView mToolbarTitle;

	/**
	 * Title of the category whose questions arrived last, passed on as the test screen's title;
	 * empty until the first question reply.
	 */
	private String actionbarTitle = "";

	List<PsyTestCategoryList.PsyTestCategory> categoryList;
	List<PsyTestQuestionList.PsyTestQuestion> questionList;
	/**
	 * Row index of the highlighted category; refreshData resets it to 0 and a category tap sets
	 * it.
	 */
	private int selectedIndex_Cate = 0;
	/**
	 * Row index of the last tapped question. It defaults to 0, so the first question row is drawn
	 * selected until another is tapped.
	 */
	int selectedIndex_Ques;

	/**
	 * Category id used by doMyRefresh, updated with each category change.
	 */
	String category_ID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragement_mgpsychology_test_list);

		// The action bar's own title is emptied and the heading is set on the toolbar's text view
		// instead.
		getSupportActionBar().setTitle("");
		mToolbarTitle.setText("心理测试");

		initRecycleView();
		refreshData();
	}

	private void initRecycleView() {
		//category list
		FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvCategoryList.setLayoutManager(mLayoutManager);
		rvCategoryList.setAdapter(new PsyTestCategoryListAdapter());
		//question list
		FullyLinearLayoutManager mLayoutManager_Ques = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvQuestionList.setLayoutManager(mLayoutManager_Ques);
		rvQuestionList.setAdapter(new PsyTestQuestionListAdapter());

		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull may start only when the content cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Without categories there is nothing to pick from, so the pull reloads
				// everything; otherwise only the selected category's questions are fetched again.
				if (categoryList == null || categoryList.isEmpty()) {
					refreshData();
					return;
				}
				getQuestionList(categoryList.get(selectedIndex_Cate).ID);
			}
		});
	}

	private void refreshData() {
		bindObservable(mAppClient.getPsyTestCategoryList(),
				new Action1<PsyTestCategoryList>() {
					@Override
					public void call(PsyTestCategoryList psyTestCategoryList) {
						// Reset before the list is replaced, so the highlight cannot point past a
						// shorter new list.
						selectedIndex_Cate = 0;
						// Ends the pull-to-refresh state whether the load came from a pull or from
						// onCreate.
						mPtrFrameLayout.refreshComplete();
						// A null data field keeps the old rows. An empty list clears the rows and
						// skips the question fetch.
						if (psyTestCategoryList.data != null) {
							categoryList = psyTestCategoryList.data;
							rvCategoryList.getAdapter().notifyDataSetChanged();
							if (categoryList.size() > 0) {
								getQuestionList(categoryList.get(0).ID);
								category_ID = categoryList.get(0).ID;
							}
						}
					}
				}, new ErrorAction(this) {
					@Override
					public void call(Throwable throwable) {
						// Stops the refresh indicator before the shared ErrorAction handling runs.
						mPtrFrameLayout.refreshComplete();
						super.call(throwable);
					}
				});
	}

	private void getQuestionList(final String categoryId) {
		bindObservable(mAppClient.getPsyTestQuestionList(categoryId),
				new Action1<PsyTestQuestionList>() {
					@Override
					public void call(PsyTestQuestionList psyTestQuestionList) {
						mPtrFrameLayout.refreshComplete();
						if (psyTestQuestionList.data != null) {
							questionList = psyTestQuestionList.data;
							rvQuestionList.getAdapter().notifyDataSetChanged();

							//send title to activity
							for (int i = 0; i < categoryList.size(); i++) {
								if (categoryList.get(i).ID.equals(categoryId)) {
									actionbarTitle = categoryList.get(i).TITLE;
								}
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

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reloads questions for category_ID, which is empty until the first category list arrives.
	 */
	public void doMyRefresh() {
		getQuestionList(category_ID);
	}




	public class PsyTestCategoryListAdapter extends RecyclerView.Adapter<PsyTestCategoryListAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated with no parent, so the row's layout params come from the list's layout
			// manager, not from the XML root.
			View itemView = getLayoutInflater().inflate(R.layout.item_psychology_category, null);
			ViewHolder viewHolder = new ViewHolder(itemView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// The position is passed so the holder can compare it with selectedIndex_Cate for the
			// highlight.
			holder.setCategory(categoryList.get(position), position);
		}



		@Override
		public int getItemCount() {
			return categoryList == null ? 0 : categoryList.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			TextView name;

			PsyTestCategoryList.PsyTestCategory category;
			int index;


			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
				name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the already selected row does nothing. Tapping another row
						// fetches its questions, records its id and index, then redraws all rows
						// so only the new one stays highlighted.
						if (!v.isSelected()) {
							v.setSelected(true);
							getQuestionList(category.ID);
							category_ID = category.ID;
							selectedIndex_Cate = index;
							rvCategoryList.getAdapter().notifyDataSetChanged();


						}
					}
				});
			}






			/**
			 * Rebinds a possibly recycled holder. The stored category and index are replaced on
			 * every bind, and the selected state is set either way because the view may carry it
			 * over from its previous row.
			 */
			public void setCategory(PsyTestCategoryList.PsyTestCategory item, int index) {
				category = item;
				name.setText(item.TITLE);

				this.index = index;


				if (index == selectedIndex_Cate) {
					name.setSelected(true);
				} else {
					name.setSelected(false);
				}
			}


		}
	}



	public class PsyTestQuestionListAdapter extends RecyclerView.Adapter<PsyTestQuestionListAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = getLayoutInflater().inflate(R.layout.item_psychology_question, null);
			ViewHolder viewHolder = new ViewHolder(itemView);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			holder.setCategory(questionList.get(position), position);
		}

		@Override
		public int getItemCount() {
			return questionList == null ? 0 : questionList.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			TextView title;

			TextView amount;

			ImageView pic;

			ImageView mBottomImg;



			private int index;
			PsyTestQuestionList.PsyTestQuestion question;

			public ViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);


				// Any tap opens the test, even on an already selected row. selectedIndex_Ques is
				// recorded, but the list is not redrawn here.
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!v.isSelected()) {
							v.setSelected(true);
						}
						selectedIndex_Ques = index;
						Intent intent = new Intent(getApplicationContext(),MGPsychologyTestWebViewActivity.class);
						// The same H5 URL is sent both as the page to load and as the link to
						// share.
						intent.putExtra("url",question.H5_URL);
						//用于actionbar的标题栏
						intent.putExtra("title",actionbarTitle);
						//shareUrl
						intent.putExtra("urlForShare",question.H5_URL);
						intent.putExtra("pic",question.PIC);
						intent.putExtra("questionId", question.ID);
						intent.putExtra("shareContent",question.TITLE);
						startActivity(intent);
						// The new screen slides in from the right while this one slides out to the
						// left.
						overridePendingTransition(R.anim.slide_right_in,
								R.anim.slide_left_out);
					}
				});

				// The empty handler makes the bottom image consume its own clicks, so a tap there
				// does not open the test.
				mBottomImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}

			public void setCategory(PsyTestQuestionList.PsyTestQuestion item, int index) {

				// Text, index and picture are reloaded only when the question's equals reports a
				// different item, so rebinding an equal question skips the image load.
				if (!item.equals(question)) {
					question = item;
					title.setText(item.TITLE);
					amount.setText(" " + item.TEST_AMOUNT);
					this.index = index;
					GlideUtil.setNormalImage(getApplicationContext(), item.PIC, pic, -1, -1);
				}

				// Compares the position passed in, not the stored index.
				if (index == selectedIndex_Ques) {
					itemView.setSelected(true);
				} else {
					itemView.setSelected(false);
				}

				//设定底栏显示（最后一页的底部）
				if (index == questionList.size() - 1) {
					mBottomImg.setVisibility(View.VISIBLE);
				} else {
					mBottomImg.setVisibility(View.GONE);
				}

			}
		}

	}
}
