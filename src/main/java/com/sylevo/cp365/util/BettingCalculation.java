/*
 * Computes the number of bets for a lottery slip and posts the running total to a Handler as arg1.
 * It works from the options picked in each match, the chosen chain (串关) labels and which matches
 * are bankers (胆). beginCalculation resets all shared state, then either sums the counts directly
 * or passes to calZhuShu, which groups matches by option count (getNum) and looks each label up in
 * the table initGuanMap picks by type. runInnerLoop then chooses how many matches to take from
 * each group for the required chain size, and doLoopSelect splits each such set into the label's
 * sub-combination sizes, adding pow-times-combination products to totalNumber. Both stages work
 * inside object constructors on the calling thread, keeping partial lists in diguiMapList,
 * loopMapList and loopSelectList, addressed by the index of the record each call appended.
 */
package com.sylevo.cp365.util;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 注数计算：单关与串关（含胆）注数结算
 */
@Singleton
public class BettingCalculation {
    private final String TAG = LogUtils.makeLogTag(BettingCalculation.class);
    //竞彩串过关
    public HashMap<String, int[]> jingCaiMap;
    //北单串过关
    public HashMap<String, int[]> beiDanMap;
    //安阳胜负串关
    public HashMap<String, int[]> AYShengFuMap;
    /**
     * Active table for the current type, a copy made by initGuanMap at the start of each
     * calZhuShu; it stays empty when type falls outside every range.
     */
    public HashMap<String, int[]> guanMap;
    //注数结果回调到界面
    public Handler mHandler;
    //计算总注数
    public int totalNumber = 0;
    //已选场次数
    public int selectSize = 0;
    /**
     * Cached pool that receives every runInnerLoop and doLoopSelect object; their run() bodies are
     * empty, so all counting happens while those objects are constructed, on the thread that calls
     * beginCalculation.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    //递归计算使用的记录集合
    public ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>> diguiMapList = new ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>>();
    /**
     * Product of the banker counts, keyed by the chain size left after removing the bankers;
     * doLoopSelect multiplies a result by the entry for its danChuan and uses 1 when there is
     * none, as on the non-banker path.
     */
    private SparseArray<Integer> tempDanMap = new SparseArray<Integer>();
    //递归中map对象的数量
    public int mapCount = -1;
    public ArrayList<ArrayList<int[]>> diguiList = new ArrayList<ArrayList<int[]>>();
    /**
     * One entry per getSelectCombination call, a copy of the chosen [option count, matches taken]
     * pairs, looked up by loopSelectIndex to bound each level of doLoopSelect.
     */
    private ArrayList<ArrayList<int[]>> loopSelectList = new ArrayList<ArrayList<int[]>>();
    /**
     * One record per getSelectCombination call, with a SparseArray per group keyed by how many of
     * that group's matches enter the sub-combination; each value is the partial pair list built so
     * far.
     */
    public ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>> loopMapList;

    /**
     * Set by calZhuShu when any match is marked as a banker; resetCalculation clears it.
     */
    private boolean danFlag = false;
    /**
     * resetCalculation sets this to 1 and every total message carries it in arg2.
     */
    public int danTotal = 1;
    /**
     * Chooses the chain table: 1–4 jingCaiMap, 5–9 beiDanMap, 21–24 AYShengFuMap; any other value
     * gives an empty guanMap in initGuanMap and null from getGuanMap.
     */
    private int type = 1;

    @Inject
    public BettingCalculation() {
    }

    public int getDanTotal() {
        return danTotal;
    }

    /**
     * 注数计算入口
     *
     * @param counts        每个场次选择的数量
     * @param inputCalList  用户选择的串关类型
     * @param newSelectFlag 每个场次是否设为胆
     */
    public void beginCalculation(int[] counts,
                                 ArrayList<String> inputCalList,
                                 Boolean[] newSelectFlag, boolean chuanFiexd, int type) {
        // Totals and record lists accumulate across calls, so everything is cleared before the new
        // selection is counted.
        resetCalculation();
        this.type = type;
        // danin_flag becomes true when at least one entry of newSelectFlag is false; an empty flag
        // array leaves it false.
        boolean danin_flag = false;
        for (boolean in : newSelectFlag) {
            if (!in) {
                danin_flag = true;
            }
        }
        // No chain label and at least one unmarked match: the result is zero bets.
        if (inputCalList.size() == 0 && danin_flag == true) {
            LogUtils.LOGD(TAG, " chuan size 0,   dan in ");
            totalNumber = 0;
            sendTotalMessage();
        } else if (inputCalList.size() == 0 && danin_flag == false) {
            LogUtils.LOGD(TAG, " chuan size 0,   dan out ");
            totalNumber = 0;
            //所有场次的选择数相加
            for (int dan : counts) {
                totalNumber += dan;
            }
            sendTotalMessage();
        } else {
            //串关计算主函数
            for (int count : counts) {
                LogUtils.LOGD(TAG, " gameNumber" + count);
            }

            loopMapList = new ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>>();

            //单关与串关的计算分开
            boolean is_danchang = false;
            // One 单关 label anywhere in the list sends the whole slip to the simple sum, even when
            // chain labels are also present.
            for (String data : inputCalList) {
                if (data.equals("单关")) {
                    is_danchang = true;
                }
            }
            if (is_danchang) {
                LogUtils.LOGD(TAG, "is doing single calculation");
                //单关直接将所有的选择结果相加
                calSingleZhuShu(counts, inputCalList, newSelectFlag);
            } else {
                // Chain labels without 单关 go to the grouped enumeration; chuanFiexd only matters
                // on the path with no bankers.
                calZhuShu(counts, inputCalList, newSelectFlag, chuanFiexd);
            }
        }
    }

    //将所有的结果发送出去
    public void sendTotalMessage() {
        //mHandler由setHandler赋值，未设置时不发送
        if (mHandler != null) {
            // Called after every addition, so the Handler may see several growing totals for one
            // calculation; the last message holds the full count.
            Message message = mHandler.obtainMessage();
            message.arg1 = totalNumber;
            message.arg2 = danTotal;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Replaces the record lists instead of clearing them, so their indices start again from zero,
     * and sets mapCount to -1 so the first option count seen becomes the new maximum.
     */
    public void resetCalculation() {
        totalNumber = 0;
        diguiMapList = new ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>>();
        loopMapList = new ArrayList<ArrayList<SparseArray<ArrayList<int[]>>>>();
        tempDanMap = new SparseArray<Integer>();
        //递归中map对象的数量
        mapCount = -1;
        diguiList = new ArrayList<ArrayList<int[]>>();
        loopSelectList = new ArrayList<ArrayList<int[]>>();
        //胆
        danFlag = false;

        danTotal = 1;
    }

    /**
     * Until this is called, no result is posted; the Handler gets arg1 as the total and arg2 as
     * danTotal.
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    //单关注数的计算
    public void calSingleZhuShu(int[] count,
                                ArrayList<String> inputCalList,
                                Boolean[] newSelectFlag) {
        // inputCalList and newSelectFlag are not read; counts {2, 1, 3} add 6 to a total that
        // beginCalculation has just reset to zero.
        for (int dan : count) {
            totalNumber += dan;
        }
        // The message is built even without a Handler but is only posted when one is set.
        Message message = new Message();
        message.arg1 = totalNumber;
        message.arg2 = danTotal;
        if (mHandler != null) {
            mHandler.sendMessage(message);
        }
    }

    /**
     * With bankers, each label becomes a chain of its leading count minus the banker count over
     * the non-banker matches, scaled by the banker product; without bankers, each label is looked
     * up as given and expanded into its sub-combination sizes.
     */
    public void calZhuShu(int[] counts,
                          ArrayList<String> curSelecetList,
                          Boolean[] newSelectFlag,
                          Boolean chuanFiexd) {
        selectSize = counts.length;
        LogUtils.LOGD(TAG, "selectsize is " + selectSize);
        // Must run before any lookup so guanMap matches the current type.
        initGuanMap();
        ArrayList<Integer> danInGroup = new ArrayList<Integer>();
        ArrayList<Integer> danOutGroup = new ArrayList<Integer>();
        //非胆场次按选择数统计的重复次数
        SparseArray<Integer> map = new SparseArray<Integer>();

        //判断是否选择了胆
        for (int index = 0; index < newSelectFlag.length; index++) {
            if (newSelectFlag[index]) {
                danFlag = true;
                break;
            }
        }
        if (danFlag) {
            // Counts are split in order: banker counts go to danInGroup, the rest to danOutGroup.
            for (int j = 0; j < newSelectFlag.length; j++) {
                //计算胆
                if (newSelectFlag[j]) {
                    danInGroup.add(counts[j]);
                } else {
                    danOutGroup.add(counts[j]);
                }
            }
            //计算非胆的个数
            if (danOutGroup.size() > 0) {
                //计算重复次数
                map = getNum(danOutGroup);
            }
            // Only the number before 串 is used, so 4串11 with one banker becomes a chain of 3 over
            // the non-banker matches.
            for (String chuan : curSelecetList) {
                int new_chuan_int = Integer.parseInt(chuan.split("串")[0])
                        - danInGroup.size();
                //除胆外只剩一场时，注数为胆的乘积乘以非胆选择数之和
                if (new_chuan_int == 1) {
                    // Example: counts {2, 3, 4} with the first two as bankers and label 3串1 leave
                    // a chain of 1, giving 2 × 3 × 4 = 24 bets; guanMap is not consulted here.
                    int chuan_dan_mutiply = 1;
                    for (int chuan_dan : danInGroup) {
                        chuan_dan_mutiply *= chuan_dan;
                    }
                    int chuan_out_sum = 0;
                    for (int out_dan : danOutGroup) {
                        chuan_out_sum += out_dan;
                    }
                    totalNumber += chuan_dan_mutiply * chuan_out_sum;
                    sendTotalMessage();
                    continue;
                }
                LogUtils.LOGD(TAG, "danInGroup size " + danInGroup.size());
                LogUtils.LOGD(TAG, "danOutGroup size " + danOutGroup.size());
                LogUtils.LOGD(TAG, "new chuan int is " + new_chuan_int);

                // The reduced size is always looked up as an N串1 label. Example: counts {2, 3, 1,
                // 2}, first as banker, label 3串1 look up 2串1 = {2}; pairs among {3, 1, 2} give 3 +
                // 6 + 2 = 11, times the banker's 2 gives 22.
                chuan = new_chuan_int + "串1";
                LogUtils.LOGD(TAG, "chuan is " + chuan);
                // A reduced size of zero or below, or one missing from the table, gives null here
                // and adds nothing.
                int[] in = guanMap.get(chuan);
                //串关类型不存在时跳过
                if (in != null) {
                    calDanUnitCount(danInGroup, map, in, new_chuan_int);
                }
            }
        } else {
            // No bankers: every count joins the grouping.
            for (int i = 0; i < selectSize; i++) {
                danOutGroup.add(counts[i]);
            }
            if (danOutGroup.size() > 0) {
                //计算重复次数，如4，5，2变成（4，1），（5，1），（2，1）
                map = getNum(danOutGroup);
            }
            for (String chuan : curSelecetList) {
                int[] in = guanMap.get(chuan);
                // flag_repeat is the label's leading match count, the size each enumerated set of
                // matches must reach.
                int flag_repeat = Integer.parseInt(chuan.split("串")[0]);
                LogUtils.LOGD(TAG, "chuan " + chuan);

                // The label is counted only when chuanFiexd is true; otherwise it adds nothing and
                // no message is sent for it.
                if (in != null) {
                    //当选择的全是非胆时
                    if (chuanFiexd)
                        calRepeatUnitCount(map, in, flag_repeat);
                }
            }
        }
    }

    //统计各个选择数量出现的次数
    public SparseArray<Integer> getNum(ArrayList<Integer> input) {
        // Maps each option count to how many matches share it; SparseArray keeps keys ascending,
        // so [4, 5, 2, 4] yields {2:1, 4:2, 5:1} and keyAt walks them from the smallest.
        SparseArray<Integer> resultMap = new SparseArray<Integer>();
        for (int k = 0; k < input.size(); k++) {
            int key = input.get(k).intValue();
            Object result = resultMap.get(key);
            int value = 0;
            if (result != null) {
                value = (Integer) result;
            }
            //利用该key有无value来判断是否第一次放入
            if (result == null) {
                // A null lookup marks the first occurrence; later ones store one more than before,
                // and removing before putting ends the same as an overwrite.
                resultMap.put(key, 1);
            } else {
                resultMap.remove(key);
                resultMap.put(key, value + 1);
            }
            LogUtils.LOGD(TAG, "key" + key + "key value " + resultMap.get(key));
        }
        return resultMap;
    }

    /**
     * Stores the banker product under the reduced chain size before enumerating, so doLoopSelect
     * finds it through danChuan; another label reducing to the same size overwrites it with the
     * same product.
     */
    public void calDanUnitCount(ArrayList<Integer> danInGroup,
                                SparseArray<Integer> map,
                                int[] intchuan,
                                int new_chuan_int) {
        int chuan_dan_mutiply = 1;
        for (int chuan_dan : danInGroup) {
            chuan_dan_mutiply *= chuan_dan;
        }
        tempDanMap.put(new_chuan_int, chuan_dan_mutiply);
        LogUtils.LOGD(TAG, "chuanValue " + new_chuan_int);
        calRepeatUnitCount(map, intchuan, new_chuan_int);

    }

    //求出串法的注数
    public void calRepeatUnitCount(SparseArray<Integer> map,
                                   int[] intinput,
                                   int chuan) {
        // repeatList follows the ascending key order of map; each [option count, repeats] pair
        // becomes one layer of runInnerLoop.
        ArrayList<int[]> repeatList = new ArrayList<int[]>();
        //每项为：[0]选择数，[1]重复次数
        for (int i = 0; i < map.size(); i++) {
            int[] tempItem = new int[2];
            int key = map.keyAt(i);
            tempItem[0] = key;
            int value = map.valueAt(i);
            tempItem[1] = value;
            LogUtils.LOGD(TAG, "key " + tempItem[0] + "||value" + tempItem[1]);
            //设置mapcount大小
            if (tempItem[0] > mapCount) {
                mapCount = tempItem[0];
            }
            repeatList.add(tempItem);

        }
        LogUtils.LOGD(TAG, "mapCount " + mapCount);
        //生成递归记录集合maplist
        ArrayList<SparseArray<ArrayList<int[]>>> arrayTemp = new ArrayList<SparseArray<ArrayList<int[]>>>();
        // One slot per layer is needed, up to repeatList.size(); the largest key is used, which is
        // at least the number of distinct positive keys.
        for (int j = 0; j < mapCount; j++) {
            arrayTemp.add(new SparseArray<ArrayList<int[]>>());
        }
        //用于存放递归计算信息
        diguiMapList.add(arrayTemp);
        // The new record's position is passed down so each label's enumeration writes only to its
        // own record.
        int diguiMapIndex = diguiMapList.size() - 1;
        // Constructing the object starts the enumeration at once with an empty partial list and
        // layer index 0; the executor then only runs the empty run().
        executor.execute(new runInnerLoop(new ArrayList<int[]>(), repeatList,
                0, chuan, intinput, diguiMapIndex));
    }

    //递归调用的runnable
    public class runInnerLoop implements Runnable {
        /**
         * run() is empty: each constructor performs its step and constructs the next level
         * directly, depth-first.
         */
        @Override
        public void run() {
        }

        /**
         * Starts layer 1 by trying 0 up to all repeats of the first group, one child per count.
         */
        public runInnerLoop(ArrayList<int[]> input, ArrayList<int[]> repeatList,
                            int k, int chuan, int[] intinput, int index) {
            for (int selected_j = 0; selected_j <= repeatList.get(k)[1]; selected_j++) {
                executor.execute(new runInnerLoop(input, repeatList, selected_j,
                        k + 1, 0, chuan, intinput, index));
            }
        }

        //递归的策略是每层都从0开始遍历
        public runInnerLoop(ArrayList<int[]> input, //输入的递归list
                            ArrayList<int[]> repeatList,//各选择数及其重复次数
                            int width, //本层选中的数量
                            int layer, //层次
                            int temp, //未使用
                            int chuan, //串
                            int[] intinput,
                            int index) {
            // width is how many matches of group layer-1 are taken; the partial list for that
            // choice is stored in this layer's slot under width, then passed down as the next
            // layer's input.
            ArrayList<SparseArray<ArrayList<int[]>>> tempDiguiMapList = diguiMapList
                    .get(index);
            int diguiposition = layer - 1;
            Object result2 = (tempDiguiMapList.get(diguiposition)).get(width);

            // Both branches store the same new list; any existing entry came from an earlier
            // sibling whose subtree has already finished, since construction is depth-first.
            if (result2 == null) {
                //先将选中的加入map中
                int[] in_item = new int[2];
                in_item[0] = repeatList.get(diguiposition)[0];
                in_item[1] = width;
                ArrayList<int[]> new_input_list = new ArrayList<int[]>();
                // clone copies the prefix list, and each level appends its own new pair, so
                // siblings do not see one another's pairs.
                new_input_list = (ArrayList<int[]>) input.clone();
                new_input_list.add(in_item);
                LogUtils.LOGD(TAG, "key" + in_item[0] + "||selectedValue" + width);

                diguiMapList.get(index).get(diguiposition).put(width, new_input_list);
            } else {
                //先移除旧值，再将选中的加入map中
                diguiMapList.get(index).get(diguiposition).remove(width);
                int[] in_item = new int[2];
                in_item[0] = repeatList.get(diguiposition)[0];
                in_item[1] = width;
                ArrayList<int[]> new_input_list = new ArrayList<int[]>();
                new_input_list = (ArrayList<int[]>) input.clone();
                new_input_list.add(in_item);
                LogUtils.LOGD(TAG, "key" + in_item[0] + "||selectedValue" + width);

                diguiMapList.get(index).get(diguiposition).put(width, new_input_list);
            }
            //当层数到达最后一层
            if (layer == repeatList.size()) {
                LogUtils.LOGD(TAG, "index correct");
                int sum = calSum(diguiMapList.get(index).get(diguiposition).get(width));
                //检查sum是否等于串中场次数
                if ((sum) == chuan) {
                    //将最终确定的数组执行
                    executor.execute(new runInnerLoop(diguiMapList.get(index).get(diguiposition).get(width), repeatList, intinput, chuan));
                    LogUtils.LOGD(TAG, "executing ...");
                }
            } else if (layer < repeatList.size()) {
                // Otherwise each count for the next group, from 0 to its repeats, gets a child at
                // layer + 1.
                for (int j = 0; j <= repeatList.get(layer)[1]; j++) {
                    executor.execute(new runInnerLoop(diguiMapList.get(index)
                            .get(diguiposition).get(width), repeatList, j, layer + 1, 0,
                            chuan, intinput, index));
                }
            }
        }

        public int doCal(ArrayList<int[]> input, int chuan) {
            return 0;
        }

        /**
         * Leaf of the first stage: hands a complete set of per-group counts to
         * getSelectCombination.
         */
        public runInnerLoop(ArrayList<int[]> selects, ArrayList<int[]> repeatList,
                            int[] Inputdia, int input_int) {
            getSelectCombination(selects, repeatList, Inputdia, input_int);
        }

        //组合数 n!/(k!(n-k)!)
        public int doCombination(int n, int k) {
            if (k == 0) {
                return 1;
            }
            long chengliN = 1;
            long chengliK = 1;
            for (int i = 0; i < k; i++) {
                chengliN = chengliN * (n - i);
            }
            for (int i = 1; i <= k; i++) {
                chengliK = chengliK * i;

            }
            // The quotient is exact because a product of k consecutive integers is divisible by
            // k!; it is then cast back to int.
            return (int) (chengliN / chengliK);
        }

        /**
         * Adds the second element of every pair, the number taken; an empty list gives 0.
         */
        private int calSum(ArrayList<int[]> selectedChuanList) {
            // 计算
            int sum = 0;
            int listsize = selectedChuanList.size();
            if (listsize > 0) {
                for (int[] i : selectedChuanList) {
                    int data = i[1];
                    sum += data;
                }
                return sum;
            } else {
                return sum;
            }
        }

        public void getSelectCombination(ArrayList<int[]> selects,
                                         ArrayList<int[]> repeatList, int[] intinputDia, int chuanDia) {

            // Counts the ways to choose which matches form the set: the product of C(repeats,
            // taken) per group, so three 2-option matches with 2 taken give C(3, 2) = 3.
            int innercombInt = 1;
            for (int dia = 0; dia < selects.size(); dia++) {
                LogUtils.LOGD(TAG, "selectedKey " + repeatList.get(dia)[1]
                        + "/selectedValue " + selects.get(dia)[1]);
                innercombInt *= doCombination(repeatList.get(dia)[1],
                        selects.get(dia)[1]);
            }
            LogUtils.LOGD(TAG, "combInt " + innercombInt);

            ArrayList<int[]> in = new ArrayList<int[]>();
            ArrayList<SparseArray<ArrayList<int[]>>> arrayTemp = new ArrayList<SparseArray<ArrayList<int[]>>>();

            //按照选择的场次产生递归记录集合，loopMapList.size()-1是刚加进去的map
            for (int j = 0; j < selects.size(); j++) {
                arrayTemp.add(new SparseArray<ArrayList<int[]>>());
                int[] item = new int[2];
                item[0] = selects.get(j)[0];
                item[1] = selects.get(j)[1];
                in.add(item);

                LogUtils.LOGD(TAG, "the situation " + selects.get(j)[0] + "||" + selects.get(j)[1]);
            }
            loopMapList.add(arrayTemp);
            //正式开始循环场次系数函数
            int loopMapIndex = loopMapList.size() - 1;
            // The record index travels with the call so doLoopSelect uses only this set's slots;
            // intinputDia carries the label's sub-combination sizes and chuanDia the chain size
            // used for the banker lookup.
            executor.execute(new doLoopSelect(innercombInt, in, 0, intinputDia, loopMapIndex, chuanDia));

        }

    }

    /**
     * Second stage: for a fixed set of matches, chooses how many from each group enter a
     * sub-combination and, when they add up to one of the label's sizes, adds the bets for that
     * split; like runInnerLoop, all work happens in the constructors.
     */
    public class doLoopSelect implements Runnable {
        @Override
        public void run() {
        }

        /**
         * Registers a copy of the set in loopSelectList and starts level 1 with 0 up to all taken
         * matches of the first group.
         */
        public doLoopSelect(int combInt, ArrayList<int[]> in, int k,
                            int[] intinputDia,
                            int mapIndex, int danChuan) {
            ArrayList<int[]> expretionList = (ArrayList<int[]>) in.clone();
            loopSelectList.add(expretionList);
            //最新集合的下标，索引从零开始因此要减一
            int loopSelectIndex = loopSelectList.size() - 1;
            LogUtils.LOGD(TAG, "loop list size " + loopSelectList.size());
            //从循环集合里开始取第一个值对应的最大循环
            int[] tempItem = in.get(0);
            for (int i_or_j = 0; i_or_j <= tempItem[1]; i_or_j++) {
                executor.execute(new doLoopSelect(
                        combInt,
                        new ArrayList<int[]>(),
                        k + 1,
                        i_or_j,
                        loopSelectIndex,
                        intinputDia,
                        mapIndex,
                        danChuan));
            }
        }

        // 循环选择的递归调用
        public doLoopSelect(int combInt, ArrayList<int[]> selects, int k, int i_or_j,
                            int loopSelectIndex, int[] chuans, int mapIndex, int danChuan) {
            // Level k handles group k-1: the pair [option count, i_or_j] is appended to the prefix
            // and stored under i_or_j in this record's slot for the level.
            Object result = loopMapList.get(mapIndex).get(k - 1).get(i_or_j);
            if (result == null) {
                int[] in_item = new int[2];
                in_item[0] = loopSelectList.get(loopSelectIndex).get(k - 1)[0];
                in_item[1] = i_or_j;
                ArrayList<int[]> new_input_list = new ArrayList<int[]>();
                new_input_list = (ArrayList<int[]>) selects.clone();
                new_input_list.add(in_item);
                loopMapList.get(mapIndex).get(k - 1).put(i_or_j, new_input_list);
            } else {
                loopMapList.get(mapIndex).get(k - 1).remove(i_or_j);
                int[] in_item = new int[2];
                in_item[0] = loopSelectList.get(loopSelectIndex).get(k - 1)[0];
                in_item[1] = i_or_j;
                ArrayList<int[]> new_input_list = new ArrayList<int[]>();
                new_input_list = (ArrayList<int[]>) selects.clone();
                new_input_list.add(in_item);
                loopMapList.get(mapIndex).get(k - 1).put(i_or_j, new_input_list);
            }

            // At the last level the list has one entry per group; it is tested against every
            // sub-combination size of the label and adds bets for each size its sum equals.
            if (k == loopSelectList.get(loopSelectIndex).size()) {
                for (int i = 0, sizes = chuans.length; i < sizes; i++) {
                    int j = chuans[i];
                    //层数到达并且满足串关要求时累加注数
                    if (calSum(loopMapList.get(mapIndex).get(k - 1).get(i_or_j)) == j) {
                        LogUtils.LOGD(TAG, "guanshu " + j);
                        //先判断该串是否是胆串关，若是则乘以胆的注数，反之则不乘
                        int danTotals = 1;

                        // The banker product applies only when calDanUnitCount registered this
                        // chain size; otherwise the factor stays 1.
                        if (tempDanMap.indexOfKey(danChuan) != -1) {
                            danTotals = tempDanMap.get(danChuan);
                        }

                        // Example: counts {2, 2, 3}, 2串1, no bankers. Taking both 2-option matches
                        // has combInt 1 and split (2, 0) gives 2² = 4; taking one of each has
                        // combInt C(2, 1) = 2 and split (1, 1) gives 2 × 3 = 6, adding 12, for 16
                        // in all.
                        totalNumber += danTotals * doLoopEach(loopMapList.get(mapIndex).get(k - 1).get(i_or_j), loopSelectIndex) * combInt;
                        LogUtils.LOGD(TAG, "totalNumber " + totalNumber);
                        sendTotalMessage();
                    }
                }
            } else {
                // Otherwise the next group's count runs from 0 to the number of matches taken from
                // it.
                int[] tempItem = loopSelectList.get(loopSelectIndex).get(k);
                for (int i_or_j2 = 0; i_or_j2 <= tempItem[1]; i_or_j2++) {
                    executor.execute(new doLoopSelect(
                            combInt,
                            loopMapList.get(mapIndex).get(k - 1).get(i_or_j),
                            k + 1,
                            i_or_j2,
                            loopSelectIndex,
                            chuans,
                            mapIndex,
                            danChuan));
                }
            }
        }

        /**
         * Bets for one split: for each group, choose which u of its w taken matches enter, C(w,
         * u), and multiply their options, c^u.
         */
        public int doLoopEach(ArrayList<int[]> selectlist, int loopSelectIndex) {
            int doLoopInt = 1;
            ArrayList<int[]> repeateCount = loopSelectList.get(loopSelectIndex);
            for (int j = 0; j < selectlist.size(); j++) {
                // Example: group [2 options, 3 taken] with 2 entering gives 2² × C(3, 2) = 12.
                int single_int = pow(repeateCount.get(j)[0], selectlist.get(j)[1]) * doCombination(repeateCount.get(j)[1], selectlist.get(j)[1]);
                doLoopInt = doLoopInt * single_int;
            }
            return doLoopInt;
        }

        //组合数 n!/(k!(n-k)!)
        public int doCombination(int n, int k) {
            // Same falling-product formula as runInnerLoop's version; C(w, 0) = 1 keeps a group
            // that contributes nothing neutral in doLoopEach.
            if (k == 0) {
                return 1;
            }
            long chengliN = 1;
            for (int i = 0; i < k; i++) {
                chengliN = (chengliN * (n - i));
            }
            long chengliK = 1;
            for (int i = 1; i <= k; i++) {
                chengliK = (chengliK * (i));
            }
            return (int) (chengliN / chengliK);
        }

        /**
         * Integer power by repeated multiplication; k of 0 or less gives 1, so pow(3, 0) = 1.
         */
        public int pow(int n, int k) {
            int chengliN = 1;
            for (int i = 0; i < k; i++) {
                chengliN = chengliN * n;
            }
            return chengliN;
        }

        /**
         * Sum of the counts entering the sub-combination, compared with each label size at the
         * last level.
         */
        private int calSum(ArrayList<int[]> selectedChuanList) {
            // 计算
            int sum = 0;
            int listsize = selectedChuanList.size();
            if (listsize > 0) {
                for (int[] i : selectedChuanList) {
                    int data = i[1];
                    sum += data;
                }
                return sum;
            } else {
                return sum;
            }
        }

    }

    //用于初始化各个串关所对应的串关注数
    public void initGuanMap() {
        /**
         * 竞彩
         */
        if (jingCaiMap == null) {
            // Each label maps to the sub-combination sizes it contains, and N in M串N is the sum of
            // C(M, size), e.g. 4串11 = {4, 3, 2} gives 1 + 4 + 6 = 11.
            jingCaiMap = new HashMap<String, int[]>();
            jingCaiMap.put("2串1", new int[]{2});
            jingCaiMap.put("3串1", new int[]{3});
            jingCaiMap.put("3串3", new int[]{2});
            jingCaiMap.put("3串4", new int[]{3, 2});
            jingCaiMap.put("4串1", new int[]{4});
            jingCaiMap.put("4串4", new int[]{3});
            jingCaiMap.put("4串5", new int[]{4, 3});
            jingCaiMap.put("4串6", new int[]{2});
            jingCaiMap.put("4串11", new int[]{4, 3, 2});
            jingCaiMap.put("5串1", new int[]{5});
            jingCaiMap.put("5串5", new int[]{4});
            jingCaiMap.put("5串6", new int[]{5, 4});
            jingCaiMap.put("5串10", new int[]{2});
            jingCaiMap.put("5串16", new int[]{5, 4, 3});
            jingCaiMap.put("5串20", new int[]{3, 2});
            jingCaiMap.put("5串26", new int[]{5, 4, 3, 2});
            jingCaiMap.put("6串1", new int[]{6});
            jingCaiMap.put("6串6", new int[]{5});
            jingCaiMap.put("6串7", new int[]{6, 5});
            jingCaiMap.put("6串15", new int[]{2});
            jingCaiMap.put("6串20", new int[]{3});
            jingCaiMap.put("6串22", new int[]{6, 5, 4});
            jingCaiMap.put("6串35", new int[]{3, 2});
            jingCaiMap.put("6串42", new int[]{6, 5, 4, 3});
            jingCaiMap.put("6串50", new int[]{4, 3, 2});
            jingCaiMap.put("6串57", new int[]{6, 5, 4, 3, 2});
            jingCaiMap.put("7串1", new int[]{7});
            jingCaiMap.put("7串7", new int[]{6});
            jingCaiMap.put("7串8", new int[]{7, 6});
            jingCaiMap.put("7串21", new int[]{5});
            jingCaiMap.put("7串35", new int[]{4});
            jingCaiMap.put("7串120", new int[]{7, 6, 5, 4, 3, 2});
            jingCaiMap.put("8串1", new int[]{8});
            jingCaiMap.put("8串8", new int[]{7});
            jingCaiMap.put("8串9", new int[]{8, 7});
            jingCaiMap.put("8串28", new int[]{6});
            jingCaiMap.put("8串56", new int[]{5});
            jingCaiMap.put("8串70", new int[]{4});
            jingCaiMap.put("8串247", new int[]{8, 7, 6, 5, 4, 3, 2});
            jingCaiMap.put("9串1", new int[]{9});
        }
        /**
         * 北单
         */
        if (beiDanMap == null) {
            // Some labels here include size 1, e.g. 2串3 = {2, 1} counts C(2, 2) + C(2, 1) = 3
            // combinations.
            beiDanMap = new HashMap<String, int[]>();
            beiDanMap.put("2串1", new int[]{2});
            beiDanMap.put("2串3", new int[]{2, 1});
            beiDanMap.put("3串1", new int[]{3});
            beiDanMap.put("3串7", new int[]{3, 2, 1});
            beiDanMap.put("3串4", new int[]{3, 2});
            beiDanMap.put("4串1", new int[]{4});
            beiDanMap.put("4串5", new int[]{4, 3});
            beiDanMap.put("4串15", new int[]{4, 3, 2, 1});
            beiDanMap.put("4串11", new int[]{4, 3, 2});
            beiDanMap.put("5串1", new int[]{5});
            beiDanMap.put("5串6", new int[]{5, 4});
            beiDanMap.put("5串16", new int[]{5, 4, 3});
            beiDanMap.put("5串31", new int[]{5, 4, 3, 2, 1});
            beiDanMap.put("5串26", new int[]{5, 4, 3, 2});
            beiDanMap.put("6串1", new int[]{6});
            beiDanMap.put("6串7", new int[]{6, 5});
            beiDanMap.put("6串22", new int[]{6, 5, 4});
            beiDanMap.put("6串42", new int[]{6, 5, 4, 3});
            beiDanMap.put("6串57", new int[]{6, 5, 4, 3, 2});
            beiDanMap.put("6串63", new int[]{6, 5, 4, 3, 2, 1});
            beiDanMap.put("7串1", new int[]{7});
            beiDanMap.put("8串1", new int[]{8});
            beiDanMap.put("9串1", new int[]{9});
            beiDanMap.put("10串1", new int[]{10});
            beiDanMap.put("11串1", new int[]{11});
            beiDanMap.put("12串1", new int[]{12});
            beiDanMap.put("13串1", new int[]{13});
            beiDanMap.put("14串1", new int[]{14});
            beiDanMap.put("15串1", new int[]{15});
        }
        /**
         * 安阳胜负
         */
        if (AYShengFuMap == null) {
            // Each table is built only when its field is null, so later calls reuse it.
            AYShengFuMap = new HashMap<String, int[]>();
            AYShengFuMap.put("3串1", new int[]{3});
            AYShengFuMap.put("4串1", new int[]{4});
            AYShengFuMap.put("4串5", new int[]{4, 3});
            AYShengFuMap.put("5串1", new int[]{5});
            AYShengFuMap.put("5串6", new int[]{5, 4});
            AYShengFuMap.put("5串16", new int[]{5, 4, 3});
            AYShengFuMap.put("6串1", new int[]{6});
            AYShengFuMap.put("6串7", new int[]{6, 5});
            AYShengFuMap.put("6串22", new int[]{6, 5, 4});
            AYShengFuMap.put("6串42", new int[]{6, 5, 4, 3});
            AYShengFuMap.put("7串1", new int[]{7});
            AYShengFuMap.put("8串1", new int[]{8});
            AYShengFuMap.put("9串1", new int[]{9});
            AYShengFuMap.put("10串1", new int[]{10});
            AYShengFuMap.put("11串1", new int[]{11});
            AYShengFuMap.put("12串1", new int[]{12});
            AYShengFuMap.put("13串1", new int[]{13});
            AYShengFuMap.put("14串1", new int[]{14});
            AYShengFuMap.put("15串1", new int[]{15});
        }

        //防止重复多次调用，先置空
        if (guanMap != null) {
            // guanMap is emptied or created first, so a type outside every range leaves it empty
            // rather than holding the previous type's table.
            guanMap.clear();
        } else
            guanMap = new HashMap<String, int[]>();

        if (type > 0 && type < 5) {
            // A shallow clone: the int[] values are shared with the source table.
            guanMap = (HashMap<String, int[]>) jingCaiMap.clone();
        } else if (type > 4 && type < 10) {
            guanMap = (HashMap<String, int[]>) beiDanMap.clone();
        } else if (type > 20 && type < 25) {
            guanMap = (HashMap<String, int[]>) AYShengFuMap.clone();
        }

    }

    /**
     * 返回当前彩种对应的串关map集合
     *
     * @param index 未使用
     * @return 对应的串关map，彩种不匹配时为null
     */
    public HashMap<String, int[]> getGuanMap(int index) {

        // Returns the table itself rather than guanMap's copy, so changes made through it reach
        // every later initGuanMap.
        if (type > 0 && type < 5) {
            return jingCaiMap;

        } else if (type > 4 && type < 10) {
            return beiDanMap;

        } else if (type > 20 && type < 25) {
            return AYShengFuMap;
        }

        return null;

    }
}
