/*
 * Keeps one item list and one chosen index per level (-1 means nothing chosen yet) and shows one
 * level at a time in the list view. setDataProvider starts the chain by loading level 0. Each tap
 * records its index, wipes every deeper level and loads the next one for the tapped item's id. The
 * provider's answer lands in load, which fills that level and shows it, and a tap on the last
 * level hands one item per level to the listener. Tabs are rebuilt on every show from the chosen
 * indexes, so they always match the state.
 */
package com.sylevo.cp365.jdaddressselector;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item on each of deep levels (province, city, district; or job groups): the data
 * provider gives level 0 for parent "0", then each next level for the id picked above it. The
 * tabs show the picks so far and go back to a level; after the last level the listener gets all
 * picks. The close button calls the callback.
 */
public class Selector {
    private Context context;
    private int deep;
    private IRespCallBack closeCallBack;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    private View view;
    private LinearLayout tabsLayout;
    private ListView listView;
    /**
     * The constructor gives both lists exactly deep entries, and they are only changed in place
     * afterwards, so get(level) is valid for every level below deep.
     */
    private List<List<ISelectAble>> levels = new ArrayList<>();
    private List<Integer> selectedIndexes = new ArrayList<>();
    private int currentLevel;

    public Selector(Context context, int deep, IRespCallBack closeCallBack) {
        this.context = context;
        this.deep = deep;
        this.closeCallBack = closeCallBack;
        // deep must be at least 1: with 0 the lists stay empty and loading level 0 fails on
        // levels.get(0).
        for (int i = 0; i < deep; i++) {
            levels.add(new ArrayList<ISelectAble>());
            selectedIndexes.add(-1);
        }
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        tabsLayout = (LinearLayout) view.findViewById(R.id.address_selector_tabs);
        listView = (ListView) view.findViewById(R.id.address_selector_list);
        view.findViewById(R.id.address_selector_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Selector.this.closeCallBack != null) {
                    Selector.this.closeCallBack.callback(0);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(position);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Loading starts as soon as a provider is set; the listener may still be set afterwards,
        // as long as that happens before the last pick.
        load(0, "0");
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void load(final int level, String preId) {
        dataProvider.provideData(level, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> datas) {
                // The answer replaces the level's list even if the user has moved to another tab
                // in the meantime, and show then switches back to this level.
                levels.get(level).clear();
                if (datas != null) {
                    levels.get(level).addAll(datas);
                }
                show(level);
            }
        });
    }

    private void show(int level) {
        currentLevel = level;
        SelectAdapter adapter = new SelectAdapter(levels.get(level));
        adapter.setSelectedIndex(selectedIndexes.get(level));
        listView.setAdapter(adapter);
        updateTabs();
    }

    /**
     * Example with deep 3: on level 0, tapping row 2 sets the indexes to [2, -1, -1], empties
     * levels 1 and 2 and loads level 1 for that item's id.
     */
    private void pick(int position) {
        selectedIndexes.set(currentLevel, position);
        for (int i = currentLevel + 1; i < deep; i++) {
            selectedIndexes.set(i, -1);
            levels.get(i).clear();
        }
        ISelectAble item = levels.get(currentLevel).get(position);
        if (currentLevel + 1 < deep) {
            load(currentLevel + 1, item.getId());
        } else {
            // Showing the last level again marks the tapped row; every upper index is set by now,
            // so the loop finds one item per level.
            show(currentLevel);
            if (selectedListener != null) {
                ArrayList<ISelectAble> result = new ArrayList<>();
                for (int i = 0; i < deep; i++) {
                    result.add(levels.get(i).get(selectedIndexes.get(i)));
                }
                selectedListener.onAddressSelected(result);
            }
        }
    }

    private void updateTabs() {
        tabsLayout.removeAllViews();
        for (int i = 0; i <= currentLevel; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            int selected = selectedIndexes.get(i);
            tab.setText(selected >= 0 ? levels.get(i).get(selected).getName() : "请选择");
            tab.setTextColor(i == currentLevel ? 0xFF1DB393 : 0xFF333333);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back only redisplays stored data; deeper picks stay until the next tap
                    // resets them.
                    show(level);
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
