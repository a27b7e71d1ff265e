/*
 * Runs a three-reel fruit slot screen on top of a view model that places bets and reports results.
 * Stake buttons change the view model's cost and mirror it in tvCost. onStartBet sends that stake,
 * and on success a Timer drives a per-tick animation on the main thread: each reel spins at its
 * own speed, then creeps onto its result code. The betting controls stay disabled until the
 * animation ends or the request fails.
 */
package com.sylevo.cp365.games.tiger;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MGAutoScrollTextView;
import com.sylevo.cp365.customview.MGRecycleViewWithNoTouch;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGIntegralDrawResultViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class MainSceneActivity extends BaseActivity
{
	/**
	 * Drawables for the seven reel symbols. A result code indexes this array, and its length is
	 * the cycle every reel repeats.
	 */
	private final static int[] betItems = new int[] { R.drawable.bet_item_apple, R.drawable.bet_item_oranger, R.drawable.bet_item_li,
			R.drawable.bet_item_banana, R.drawable.bet_item_caomei, R.drawable.bet_item_mangou, R.drawable.bet_item_cat };
	@Bind(R.id.column1)
	MGRecycleViewWithNoTouch rcvColumn1;
	@Bind(R.id.column2)
	MGRecycleViewWithNoTouch rcvColumn2;
	@Bind(R.id.column3)
	MGRecycleViewWithNoTouch rcvColumn3;
	@Bind(R.id.current_integral)
	TextView tvCurrentIntegral;
	@Bind(R.id.cost)
	TextView tvCost;
	@Bind(R.id.content_goal)
	View vContentGoal;
	@Bind(R.id.multi)
	TextView tvMulti;
	@Bind(R.id.total)
	TextView tvTotal;
	@Bind(R.id.info)
	MGAutoScrollTextView tvInfo;
	@Bind(R.id.textView5)
	TextView tv_5;
	@Bind(R.id.textView6)
	TextView tv_6;
	@Bind(R.id.textView7)
	TextView tv_7;
	@Bind(R.id.add)
	ImageView addImg;
	@Bind(R.id.reduce)
	ImageView reduceImg;
	@Bind(R.id.bet_all)
	ImageView betallImg;
	@Bind(R.id.start_bet)
	ImageView ivStartBet;
	private MGIntegralDrawResultViewModel viewModel = new MGIntegralDrawResultViewModel();
	private ColumnAdapter adapter1;
	private ColumnAdapter adapter2;
	private ColumnAdapter adapter3;
	/**
	 * Pixels scrolled per tick in the fast phase of a spin; onStartBet reassigns them from speads
	 * before each spin.
	 */
	private int column1Spead = 40;
	private int column2Spead = 50;
	private int column3Spead = 60;
	private Timer timer = null;
	private int[] speads = new int[] { 40, 50, 60 };
	/**
	 * Height of one reel row in pixels, measured when the first row is inflated and shared by all
	 * three adapters; the spin arithmetic divides by it.
	 */
	private int betItemHeight = 0;
	/**
	 * Created while the activity is built on the main thread, so runnables the Timer thread posts
	 * here run on the UI thread.
	 */
	private Handler betHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiger_machine_main_scene);
		ButterKnife.bind(this);
		initData();
		rcvColumn1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rcvColumn1.setAdapter(adapter1 = new ColumnAdapter());
		rcvColumn1.setEnabled(false);
		rcvColumn1.setClickable(false);
		rcvColumn2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rcvColumn2.setAdapter(adapter2 = new ColumnAdapter());
		rcvColumn2.setEnabled(false);
		rcvColumn2.setClickable(false);
		rcvColumn3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		rcvColumn3.setAdapter(adapter3 = new ColumnAdapter());
		rcvColumn3.setEnabled(false);
		rcvColumn3.setClickable(false);
		// Reels start at their last row because the adapter lists symbols in reverse, so negative
		// scrolls move toward row 0.
		rcvColumn1.scrollToPosition(adapter1.getLastIndex());
		rcvColumn2.scrollToPosition(adapter2.getLastIndex());
		rcvColumn3.scrollToPosition(adapter3.getLastIndex());
		freshIntegral();
		viewModel.setCost(1.0);
		tvCost.setText("1.0");
		tvInfo.setFocusable(false);
		freshInfo();
	}

	@OnClick(R.id.content_goal)
	protected void onContentGoalClick()
	{
		vContentGoal.setVisibility(View.GONE);
	}

	private void initData()
	{
		CharSequence t1 = StringUtil.showDiffSizeString("2个相同水果\n中1倍奖励", "中1倍奖励", "#ff3b30", 12);
		tv_5.setText(t1);

		CharSequence t2 = StringUtil.showDiffSizeString("3个相同水果\n中3倍奖励", "中3倍奖励", "#ff3b30", 12);
		tv_6.setText(t2);

		CharSequence t3 = StringUtil.showDiffSizeString("3个招财猫\n中10倍奖励", "中10倍奖励", "#ff3b30", 12);
		tv_7.setText(t3);

	}

	@OnClick(R.id.add)
	protected void onAddCost()
	{
		viewModel.addCost(1);
		tvCost.setText("" + viewModel.getCost());
	}

	@OnLongClick(R.id.add)
	protected boolean onLongAddCost()
	{
		// A long press adds 10 instead of 1; returning true keeps the short-click handler from
		// also running.
		viewModel.addCost(10);
		tvCost.setText("" + viewModel.getCost());
		return true;
	}

	@OnClick(R.id.reduce)
	protected void onReduceCost()
	{
		viewModel.reduceCost(1);
		tvCost.setText("" + viewModel.getCost());
	}

	@OnLongClick(R.id.reduce)
	protected boolean onLongReduceCost()
	{
		viewModel.setCost(1.0);
		tvCost.setText("" + viewModel.getCost());
		return true;
	}

	@OnClick(R.id.bet_all)
	protected void onBetAll()
	{
		// Stakes the whole balance truncated to an integer, e.g. 37.8 becomes 37.
		viewModel.setCost(Double.valueOf(viewModel.getCurrentInteral()).intValue());
		tvCost.setText("" + viewModel.getCost());
	}

	@OnClick(R.id.start_bet)
	protected void onStartBet()
	{
		// Locks the stake and blocks a second start while the request and spin run; both outcome
		// paths below enable the controls again.
		ivStartBet.setEnabled(false);
		betallImg.setEnabled(false);
		reduceImg.setEnabled(false);
		addImg.setEnabled(false);
		// The stake is parsed from tvCost's text, which onCreate and each stake handler set from a
		// number.
		viewModel.setCost(Double.valueOf(tvCost.getText().toString()));
		viewModel.playTigerMachine(this, new IGetDataCallback()
		{
			@Override
			public void onGetData(EGetdataResult result, Throwable e)
			{
				if (result == EGetdataResult.RS_NOERROR)
				{
					// 防止上次动画未停止，直接取消掉
					if (timer != null)
					{
						timer.cancel();
					}
					// Starts from a clock-based offset and rotates through speads, so the reels
					// get some order of 40, 50 and 60; remainder 1 gives 50, 60, 40.
					int speadIndex = (int) (System.currentTimeMillis() % speads.length);
					column1Spead = speads[speadIndex];
					speadIndex++;
					if (speadIndex > 2)
					{
						speadIndex = 0;
					}
					column2Spead = speads[speadIndex];
					speadIndex++;
					if (speadIndex > 2)
					{
						speadIndex = 0;
					}
					column3Spead = speads[speadIndex];
					rcvColumn1.scrollToPosition(adapter1.getLastIndex());
					rcvColumn2.scrollToPosition(adapter2.getLastIndex());
					rcvColumn3.scrollToPosition(adapter3.getLastIndex());
					TimerTask task = new TimerTask()
					{
						// These initializers run once when the task is built, before any tick:
						// they read the result codes and pick 100 to 599 fast ticks.
						String[] codes = viewModel.getResultCodes();
						int column1EndIndex = Integer.valueOf(codes[0]);
						int column2EndIndex = Integer.valueOf(codes[1]);
						int column3EndIndex = Integer.valueOf(codes[2]);
						int round = (int) (Math.random() * 500) + 100;
						// Symbol at the top when the fast phase ends: speed × round pixels pass
						// that many whole rows, rounded up. Example: height 100, speed 40, round
						// 150 gives 6000 px, 60 rows and remainder 0, so from start 0 the index is
						// 60 % 7 = 4.
						int column1EndScrollIndex = (adapter1.getStartIndex() + column1Spead * round / betItemHeight + (column1Spead * round
								% betItemHeight > 0 ? 1 : 0)) % betItems.length;
						// Rows still needed to reach the result, from 1 to 7: with result 2 and
						// index 4 it is 7 + 2 − 4 = 5.
						int column1EndScroll = (column1EndIndex <= column1EndScrollIndex ? betItems.length + column1EndIndex : column1EndIndex)
								- column1EndScrollIndex;
						// Converts those rows to pixels for the slow phase, plus one row minus the
						// partial row already scrolled: 5 × 100 + 100 − 0 = 600.
						int column1Off = column1EndScroll * betItemHeight + betItemHeight - column1Spead * round % betItemHeight;
						int column2EndScrollIndex = (adapter2.getStartIndex() + column2Spead * round / betItemHeight + (column2Spead * round
								% betItemHeight > 0 ? 1 : 0)) % betItems.length;
						int column2EndScroll = (column2EndIndex <= column2EndScrollIndex ? betItems.length + column2EndIndex : column2EndIndex)
								- column2EndScrollIndex;
						int column2Off = column2EndScroll * betItemHeight + betItemHeight - column2Spead * round % betItemHeight;
						int column3EndScrollIndex = (adapter3.getStartIndex() + column3Spead * round / betItemHeight + (column3Spead * round
								% betItemHeight > 0 ? 1 : 0)) % betItems.length;
						int column3EndScroll = (column3EndIndex <= column3EndScrollIndex ? betItems.length + column3EndIndex : column3EndIndex)
								- column3EndScrollIndex;
						int column3Off = column3EndScroll * betItemHeight + betItemHeight - column3Spead * round % betItemHeight;

						@Override
						public void run()
						{
							betHandler.post(new Runnable()
							{
								@Override
								public void run()
								{
									// -1 marks a reel that has been snapped to its result; only
									// when all three are done is the timer cancelled and the
									// outcome shown.
									if (column1Off == -1 && column2Off == -1 && column3Off == -1)
									{
										timer.cancel();
										// Result type 0 shows a no-win toast; any other type fills
										// the goal overlay with the multiplier and winnings, and
										// tapping the overlay hides it.
										if (viewModel.getResultType() == 0)
										{
											Toast.makeText(MainSceneActivity.this, "太可惜了，您这次没有中奖，再试一次吧！", Toast.LENGTH_LONG).show();
										}
										else
										{
											tvMulti.setText("奖励 X " + (int) viewModel.getMulti());
											tvTotal.setText("" + viewModel.getWin());
											vContentGoal.setVisibility(View.VISIBLE);
										}
										freshIntegral();
										freshInfo();
										ivStartBet.setEnabled(true);
										betallImg.setEnabled(true);
										reduceImg.setEnabled(true);
										addImg.setEnabled(true);
										return;
									}
									if (round > 0)
									{
										rcvColumn1.scrollBy(0, -column1Spead);
										rcvColumn2.scrollBy(0, -column2Spead);
										rcvColumn3.scrollBy(0, -column3Spead);
										round--;
									}
									else
									{
										// 如果column还没有滚动到位置
										if (column1Off > 0)
										{
											// The slow phase moves 5 px per tick, then the
											// remainder; 600 px takes 120 ticks.
											if (column1Off > 5)
											{
												rcvColumn1.scrollBy(0, -5);
												column1Off -= 5;
											}
											else
											{
												// 直接滚动剩余的偏移量
												rcvColumn1.scrollBy(0, -column1Off);
												column1Off = 0;
											}
										}
										else
										{
											// At zero offset the adapter is rebased so the last
											// row shows the result, and the reel jumps there,
											// ready for the next spin.
											adapter1.setStartIndex(column1EndIndex);
											rcvColumn1.scrollToPosition(adapter3.getLastIndex());
											column1Off = -1;
										}
										// 如果column还没有滚动到位置
										if (column2Off > 0)
										{
											if (column2Off > 5)
											{
												rcvColumn2.scrollBy(0, -5);
												column2Off -= 5;
											}
											else
											{
												// 直接滚动剩余的偏移量
												rcvColumn2.scrollBy(0, -column2Off);
												column2Off = 0;
											}
										}
										else
										{
											adapter2.setStartIndex(column2EndIndex);
											rcvColumn2.scrollToPosition(adapter2.getLastIndex());
											column2Off = -1;
										}
										// 如果column还没有滚动到位置
										if (column3Off > 0)
										{
											if (column3Off > 5)
											{
												rcvColumn3.scrollBy(0, -5);
												column3Off -= 5;
											}
											else
											{
												// 直接滚动剩余的偏移量
												rcvColumn3.scrollBy(0, -column3Off);
												column3Off = 0;
											}
										}
										else
										{
											adapter3.setStartIndex(column3EndIndex);
											rcvColumn3.scrollToPosition(adapter3.getLastIndex());
											column3Off = -1;
										}
									}
								}
							});
						}
					};
					// A new timer fires every 20 ms with no delay; the earlier timer was cancelled
					// above, so two spins never animate together.
					timer = new Timer("bet", false);
					timer.schedule(task, 0, 20);
				}
				else
				{
					// A failed bet only re-enables the controls; no spin runs and the balance is
					// not reloaded.
					ivStartBet.setEnabled(true);
					betallImg.setEnabled(true);
					reduceImg.setEnabled(true);
					addImg.setEnabled(true);
				}
			}
		});
	}

	protected void freshIntegral()
	{
		viewModel.getCurrentIntegral(this, new IGetDataCallback()
		{
			@Override
			public void onGetData(EGetdataResult result, Throwable e)
			{
				if (result == EGetdataResult.RS_NOERROR)
				{
					double intergral = viewModel.getCurrentInteral();
					if (intergral < 0)
					{
						tvCurrentIntegral.setText("帐户被锁定");
					}
					else
					{
						tvCurrentIntegral.setText("余额:" + intergral);
					}
				}
			}
		});
	}

	protected void freshInfo()
	{
		viewModel.getCurrentIntegralInfo(this, new IGetDataCallback()
		{
			@Override
			public void onGetData(EGetdataResult result, Throwable e)
			{
				if (result == EGetdataResult.RS_NOERROR)
				{
					tvInfo.setTexts(viewModel.getInfo());
					tvInfo.startScroll();
				}
			}
		});
	}

	protected class ColumnViewHolder extends RecyclerView.ViewHolder
	{

		@Bind(R.id.img_fruit)
		protected ImageView imgFruit;

		public ColumnViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	protected class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder>
	{
		/**
		 * 7 × 1000 = 7000 rows repeat the seven symbols, leaving a long distance to scroll up from
		 * the last row.
		 */
		private int totalCount = betItems.length * 1000;
		private int startIndex = 0;

		public int getStartIndex()
		{
			return startIndex;
		}

		public void setStartIndex(int startIndex)
		{
			this.startIndex = startIndex;
			notifyDataSetChanged();
		}

		public int getLastIndex()
		{
			return totalCount - 1;
		}

		@Override
		public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = getLayoutInflater().inflate(R.layout.item_tiger_machine_bet_item, null);
			if (betItemHeight == 0)
			{
				// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height.
				itemView.measure(0, 0);
				betItemHeight = itemView.getMeasuredHeight();
			}
			return new ColumnViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ColumnViewHolder holder, int position)
		{
			// Reverses the list and offsets it by startIndex: the last row shows startIndex % 7,
			// and each row above adds one, so with startIndex 3 the row two above shows symbol 5.
			int imgIndex = (totalCount - 1 - position + startIndex) % betItems.length;
			holder.imgFruit.setImageDrawable(getResources().getDrawable(betItems[imgIndex]));
		}

		@Override
		public int getItemCount()
		{
			return totalCount;
		}
	}
}
