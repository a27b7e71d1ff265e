/*
 * Lets the user pick a city, or a hospital, from an alphabetised list and hands the choice back to
 * the caller through setResult. getData fetches every city, turns each into a SortModel keyed by
 * the uppercase pinyin of its name, sorts them with PinyinComparator and installs the adapter,
 * side-bar jump, row-click result and type-to-filter watcher. sourceDateList and adapter are
 * shared by filterData and by SortDataAsyncTask, which builds the same kind of list from hospital
 * entries and returns hospital name, id and city code instead. When the search box first gains
 * focus, initData wires up the search history, which is kept in the "SEARCHHISTORY" setting as one
 * comma-joined string with the oldest entry first.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchHistoryAdapter;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortAdapter;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class SearchHospitalCityActivity extends BaseActivity {

	private CharacterParser characterParser;
	/**
	 * Holds the search box text, refreshed on every keystroke by the watcher installed in getData.
	 */
	String hospital = "";
	String city = "";
	/**
	 * Filled by the city row click handler and returned as the "cityCode" extra; it stays "" if no
	 * city name matched.
	 */
	String cityCode = "";
	private SortAdapter adapter;

	private MyAutoCompleteTextView searchEdit;
	private ListView listView;
	private TextView dialog;
	private SearchHistoryAdapter mSearchHistoryAdapter;

	private ListView mSearchHistory;
	private ListView mSearchContent;

	private TextView addTv;


	/**
	 * Hospital entries read by the hospital click handlers, either by list position or by matching
	 * the row's name.
	 */
	ArrayList<HospitalNameData.DataEntity> mList = new ArrayList<>();
	/**
	 * Replaced by the server's list on a successful load; the city click handler uses it to map a
	 * tapped name back to its code.
	 */
	List<AllCityData.DataEntity> listData = new ArrayList<>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchhos_city);
		city = CaiboSetting.getStringAttr(this, "CITY", "");
		// These views and the comparator are assigned before getData, because its asynchronous
		// callback sorts and binds through them.
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		searchEdit = (MyAutoCompleteTextView) findViewById(R.id.clearEditText);
		listView = (ListView) findViewById(R.id.listView);
		dialog = (TextView) findViewById(R.id.dialog);
		mSearchHistory = (ListView) findViewById(R.id.search_history);
		mSearchContent = (ListView) findViewById(R.id.search_content);
		addTv = (TextView) findViewById(R.id.search_add_tv);
		sideBar.setTextView(dialog);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		// Cities load whether or not a city is stored under "CITY".
		getData();

		// Runs initData on first focus only, since initData swaps this listener for an empty one.
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					initData();

				}
			}
		});

	}

	private void initView() {
		mSearchHistory.setVisibility(View.GONE);
		mSearchHistory.setVisibility(View.VISIBLE);
	}


	/**
	 * Shows the loading dialog and requests all cities; only a "0000" code with a non-empty list
	 * rebuilds the screen, otherwise the dialog just closes and the old list stays.
	 */
	private void getData() {
		showImageLogoDialog();
		LogUtils.LOGD("TAG", "-----getData-1------"+System.currentTimeMillis());
		bindObservable(mAppClient.getAllCity(), new Action1<AllCityData>() {
			@Override
			public void call(AllCityData data) {
				closeImageLogoDialog();
				if ("0000".equals(data.getCode()) && data.getData().size() > 0) {
					// The old list is cleared and then replaced, so anything still holding the
					// previous list sees it empty.
					listData.clear();
					sourceDateList.clear();
					listData = data.getData();
					sourceDateList = filledDataCity(listData);
					adapter = new SortAdapter(SearchHospitalCityActivity.this, sourceDateList);
					listView.setAdapter(adapter);

					sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

						public void onTouchingLetterChanged(String s) {
							// 该字母首次出现的位置
							int position = adapter.getPositionForSection(s.charAt(0));
							// getPositionForSection gives -1 when no row starts with that letter,
							// and then the list does not scroll.
							if (position != -1) {
								listView.setSelection(position);
							}

						}
					});

					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The row is expected to be a LinearLayout whose second child shows
							// the name; reading it from the view keeps the click correct while the
							// list is filtered.
							LinearLayout ll = (LinearLayout) view;
							TextView tv1 = (TextView) ll.getChildAt(1);
							// 隐藏输入法
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
											2);
							String nowCity = tv1.getText().toString();
							// The loop runs to the end, so with duplicate names the last matching
							// code wins.
							for (int i = 0; i < listData.size(); i++) {
								if (tv1.getText().toString().equals(listData.get(i).getCityName())) {
									cityCode = listData.get(i).getCityCode();
								}

							}
							Intent newIntent = new Intent();
							newIntent.putExtra("nowCity", nowCity);
							newIntent.putExtra("cityCode", cityCode);
							setResult(RESULT_OK, newIntent);
							finish();

						}
					});

					adapter.notifyDataSetChanged();

					// Added only after cities arrive, so typing before then filters nothing.
					searchEdit.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							hospital = searchEdit.getText().toString();
							if (sourceDateList.size() > 0) {
								filterData(s.toString());
							}

						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {


						}
					});

				}
			}
		}, new ErrorAction(SearchHospitalCityActivity.this) {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}
		});

	}


	private SideBar sideBar;
	private List<SortModel> sourceDateList  = new ArrayList<>();

	private PinyinComparator pinyinComparator;

	/**
	 * Reads the first letter of each name's pinyin, uppercases it, and files anything outside A–Z
	 * under "#". The list is re-sorted after every add, so it is sorted on return. An empty pinyin
	 * string would make substring throw.
	 */
	private List<SortModel> filledData(String[] data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < data.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(data[i]);
			String pinyin = characterParser.getSelling(data[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
			Collections.sort(mSortList, pinyinComparator);
		}
		return mSortList;

	}

	/**
	 * Same as filledDataCity but for hospital names, with no fixed pinyin; it runs on the
	 * AsyncTask's background thread, which is why the side bar is redrawn through postInvalidate.
	 */
	private List<SortModel> filledDataOther(ArrayList<HospitalNameData.DataEntity> data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < data.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(data.get(i).getName());
			String pinyin = characterParser.getSelling(data.get(i).getName());
			String Sortkey = pinyin.toUpperCase();
			String sortString = Sortkey.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				// Stores the full uppercase pinyin alongside the first letter, e.g. pinyin
				// "beijing" gives all-letters "BEIJING" and letter "B".
				sortModel.setSortAllLetters(Sortkey);
				sortModel.setSortLetters(sortString.toUpperCase());

			} else {

				sortModel.setSortLetters("#");
				sortModel.setSortAllLetters("#");
			}

			mSortList.add(sortModel);

		}

		sideBar.removeB(mSortList);

		sideBar.postInvalidate();

		// Sorted once after the loop, unlike filledData.
		Collections.sort(mSortList, pinyinComparator);
		return mSortList;
	}

	/**
	 * Builds one SortModel per city with its display name, full uppercase pinyin and first letter,
	 * then sorts the list with pinyinComparator.
	 */
	private List<SortModel> filledDataCity(List<AllCityData.DataEntity> data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < data.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(data.get(i).getCityName());
			String pinyin = characterParser.getSelling(data.get(i).getCityName());
			// These six names get a fixed pinyin instead of characterParser's output, e.g. "重庆市"
			// always gives "CHONGQINGSHI" and letter "C".
			if (data.get(i).getCityName().equals("重庆市")) {
				pinyin = "chongqingshi";
			}else if (data.get(i).getCityName().equals("漯河市")) {
				pinyin = "luoheshi";
			}else if (data.get(i).getCityName().equals("濮阳市")) {
				pinyin = "puyangshi";
			}else if (data.get(i).getCityName().equals("泸州市")) {
				pinyin = "luzhoushi";
			}else if (data.get(i).getCityName().equals("亳州市")) {
				pinyin = "bozhoushi";
			}else if (data.get(i).getCityName().equals("衢州市")) {
				pinyin = "quzhoushi";
			}
			String Sortkey = pinyin.toUpperCase();
			String sortString = Sortkey.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortAllLetters(Sortkey);
				sortModel.setSortLetters(sortString.toUpperCase());

			} else {

				sortModel.setSortLetters("#");
				sortModel.setSortAllLetters("#");
			}

			mSortList.add(sortModel);

		}

		sideBar.removeB(mSortList);

		sideBar.postInvalidate();

		Collections.sort(mSortList, pinyinComparator);
		return mSortList;
	}

	/**
	 * An empty query shows the full list; otherwise it keeps a city if the query appears anywhere
	 * in the name or if the name's pinyin starts with the query. For example, "shi" keeps only
	 * names whose pinyin begins with "shi".
	 */
	private void filterData(String data) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(data)) {
			// This is the same list object as sourceDateList, so the sort below reorders
			// sourceDateList in place.
			mSortList = sourceDateList;
		} else {
			mSortList.clear();
			for (SortModel sortModel : sourceDateList) {
				String name = sortModel.getName();
				if (name.indexOf(data.toString()) != -1 || characterParser.getSelling(name).startsWith(data.toString())) {
					mSortList.add(sortModel);
				}
			}
		}

		Collections.sort(mSortList, pinyinComparator);
		adapter.updateListView(mSortList);
	}

	//搜索区域
	private void initData() {
		mSearchHistoryAdapter = new SearchHistoryAdapter(getHistoryList());
		mSearchHistoryAdapter.setCallback(mHistoryCallback);
		mSearchHistory.setAdapter(mSearchHistoryAdapter);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = v.getText().toString();
				// The entered text does not change the list here; empty input only shows a toast.
				if (!TextUtils.isEmpty(text)) {
					new ArrayList<>();
					for (int i = 0; i < listData.size(); i++) {
						listData.get(i).getCityName().contains(text);
					}
				} else {
					Toast.makeText(SearchHospitalCityActivity.this, "请输入医院名或关键词", Toast.LENGTH_SHORT).show();
				}

				// Returning false lets the keyboard action go on to its default handling.
				return false;
			}
		});

		mSearchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 隐藏输入法
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
				Intent intent = new Intent();
				// Relies on mList positions lining up with the rows of mSearchContent.
				intent.putExtra("hospitalName", mList.get(position).getName());
				intent.putExtra("hospital", mList.get(position).getId());
				intent.putExtra("cityCode", mList.get(position).getCityCode());
				setResult(RESULT_OK, intent);
				finish();

			}
		});


		mSearchContent.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 隐藏输入法
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});


		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});


		// Every edit hides the search results, and it hides the history too when
		// StringUtil.checkNull accepts the text.
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mSearchContent.setVisibility(View.GONE);
				if (StringUtil.checkNull(searchEdit.getText().toString())) {
					mSearchHistory.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});


	}

	/**
	 * The stored string is split and reversed so the newest entry comes first. When ten or more
	 * are stored, one entry, the oldest, is dropped: twelve stored give eleven. An empty setting
	 * gives an empty list.
	 */
	public ArrayList<String> getAllList() {
		ArrayList<String> histories = new ArrayList<>();
		ArrayList<String> temp = new ArrayList<>();
		String historyList = CaiboSetting.getStringAttr(this, "SEARCHHISTORY", "");
		if (!TextUtils.isEmpty(historyList)) {
			String[] data = historyList.split(",");
			List<String> datas = Arrays.asList(data);
			Collections.reverse(datas);
			// Arrays.asList is fixed-size, so the entries are copied into temp before one is
			// removed.
			temp.addAll(datas);
			if (temp.size() >= 10) {
				temp.remove(temp.size() - 1);
			}
			histories.addAll(temp);
		}
		return histories;
	}

	/**
	 * A duplicate is ignored and keeps its old place; a new item goes to the front. Starting from
	 * ten stored entries, reading drops one and adding one makes ten again.
	 */
	public void insertHistory(String item) {
		List<String> histories = getAllList();
		if (!histories.contains(item)) {
			histories.add(0, item);
		} else {
			return;
		}
		// The cast holds because getAllList builds an ArrayList.
		saveSearcHistory((ArrayList<String>) histories);
		mSearchHistoryAdapter.setHistories(getHistoryList());
		mSearchHistoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Reverses the caller's list in place back to oldest-first before joining it; an item
	 * containing a comma will read back as two entries.
	 */
	private void saveSearcHistory(ArrayList<String> temp) {
		Collections.reverse(temp);
		StringBuilder builder = new StringBuilder();
		for (String item : temp) {
			if (builder.length() == 0) {
				builder.append(item);
			} else {
				builder.append(",").append(item);
			}
		}
		CaiboSetting.setStringAttr(this, "SEARCHHISTORY", builder.toString());
	}

	public ArrayList<String> getHistoryList() {
		return getAllList();
	}

	SearchHistoryAdapter.HistoryCallback mHistoryCallback = new SearchHistoryAdapter.HistoryCallback() {
		@Override
		public void deleteHistory(String item) {
			// The adapter is reloaded from storage below, so this first removal only matters until
			// then.
			mSearchHistoryAdapter.getHistories().remove(item);
			ArrayList<String> allList = getAllList();
			allList.remove(item);
			saveSearcHistory(allList);
			mSearchHistoryAdapter.setHistories(getHistoryList());
			mSearchHistoryAdapter.notifyDataSetChanged();
		}

		@Override
		public void onItemClicked(String item) {
			// Clearing and then appending leaves the cursor at the end, and both text watchers
			// fire.
			searchEdit.setText("");
			searchEdit.append(item);
		}
	};



	/**
	 * Builds the sorted hospital list off the main thread, then on the main thread swaps in the
	 * adapter, history list, side-bar jump and a click handler that returns a hospital.
	 */
	class SortDataAsyncTask extends AsyncTask<Void, Integer, List> {
		ArrayList<HospitalNameData.DataEntity> arrayList;
		private Context context;

		SortDataAsyncTask(Context context, ArrayList<HospitalNameData.DataEntity> arrayList) {
			this.context = context;
			this.arrayList = arrayList;
		}

		@Override
		protected List doInBackground(Void... params) {
			return filledDataOther(arrayList);
		}

		@Override
		protected void onPostExecute(List o) {
			closeImageLogoDialog();
			// From here filterData searches hospitals rather than cities.
			sourceDateList = o;
			adapter = new SortAdapter(SearchHospitalCityActivity.this, sourceDateList);
			listView.setAdapter(adapter);
			mSearchHistoryAdapter = new SearchHistoryAdapter(getHistoryList());
			mSearchHistoryAdapter.setCallback(mHistoryCallback);
			mSearchHistory.setAdapter(mSearchHistoryAdapter);

			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						listView.setSelection(position);
					}

				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LinearLayout ll = (LinearLayout) view;
					TextView tv1 = (TextView) ll.getChildAt(1);
					// 隐藏输入法
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
									2);

					// This local hides the cityCode field; both stay "" when no mList name matches
					// the row, and with duplicates the last match wins.
					String hospitalId = "";
					String cityCode = "";
					for (int i = 0; i < mList.size(); i++) {
						if (tv1.getText().toString().equals(mList.get(i).getName())) {
							hospitalId = mList.get(i).getId();
							cityCode = mList.get(i).getCityCode();
						}

					}

					Intent newIntent = new Intent();
					// The result carries the same extras as the search-content click:
					// "hospitalName", "hospital" (the id) and "cityCode".
					newIntent.putExtra("hospitalName", tv1.getText().toString());
					newIntent.putExtra("hospital", hospitalId);
					newIntent.putExtra("cityCode", cityCode);
					setResult(RESULT_OK, newIntent);
					finish();

				}
			});
			adapter.notifyDataSetChanged();

		}


	}
}
