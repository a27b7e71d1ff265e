/*
 * Holds fixed menus of selectable combination options, each a two-element String array pairing a
 * leading count with a display label such as {"4", "4串11"}, in public static lists shared by every
 * caller in the process. getJingCaiChuan and getDanList build their lists on first use and return
 * the same instance afterwards. initChuan builds seventeen further lists on its first call and
 * then picks one by a numeric lotteryId. The init*Dan methods overwrite danValue with a fresh
 * list, so what getDanList returns depends on which of them ran last, and initChuan yields
 * jingCaiChuanList for ids 1 to 4 only after getJingCaiChuan has filled it.
 */
package com.sylevo.cp365.util;

import java.util.ArrayList;

/**
 * All state and behaviour are static, so one set of lists serves the whole process, and every list
 * field is public and writable from outside this class.
 */
public class JingCaiChuanFaUtil {
    /**
     * Backing list for getJingCaiChuan; it stays null until that method first runs, and initChuan
     * reads it for ids 1 to 4 without ever building it.
     */
    public static ArrayList<String[]> jingCaiChuanList;
    /**
     * The current list returned by getDanList: the seven default entries if it was still null
     * there, otherwise whatever list an init*Dan method last assigned.
     */
    public static ArrayList<String[]> danValue;

    /**
     * Builds 39 entries once and returns the same instance on every later call, so any change a
     * caller makes to the returned list is seen by all other callers.
     */
    public static ArrayList<String[]> getJingCaiChuan() {
        // Only null is checked, so an empty list assigned from outside is returned as is and never
        // refilled.
        if (jingCaiChuanList == null) {
            jingCaiChuanList = new ArrayList<String[]>();
            // Labels ending in 串1 for counts 2 to 8 come first, then the remaining labels grouped
            // by ascending leading count; callers receive entries in exactly this order.
            jingCaiChuanList.add(new String[]{"2", "2串1"});
            jingCaiChuanList.add(new String[]{"3", "3串1"});
            jingCaiChuanList.add(new String[]{"4", "4串1"});
            jingCaiChuanList.add(new String[]{"5", "5串1"});
            jingCaiChuanList.add(new String[]{"6", "6串1"});
            jingCaiChuanList.add(new String[]{"7", "7串1"});
            jingCaiChuanList.add(new String[]{"8", "8串1"});
            // In every entry whose label contains 串, the first element equals the number before 串,
            // e.g. "3" for "3串4".
            jingCaiChuanList.add(new String[]{"3", "3串3"});
            jingCaiChuanList.add(new String[]{"3", "3串4"});
            jingCaiChuanList.add(new String[]{"4", "4串4"});
            jingCaiChuanList.add(new String[]{"4", "4串5"});
            jingCaiChuanList.add(new String[]{"4", "4串6"});
            jingCaiChuanList.add(new String[]{"4", "4串11"});
            jingCaiChuanList.add(new String[]{"5", "5串5"});
            jingCaiChuanList.add(new String[]{"5", "5串6"});
            jingCaiChuanList.add(new String[]{"5", "5串10"});
            jingCaiChuanList.add(new String[]{"5", "5串16"});
            jingCaiChuanList.add(new String[]{"5", "5串20"});
            jingCaiChuanList.add(new String[]{"5", "5串26"});
            jingCaiChuanList.add(new String[]{"6", "6串6"});
            jingCaiChuanList.add(new String[]{"6", "6串7"});
            jingCaiChuanList.add(new String[]{"6", "6串15"});
            jingCaiChuanList.add(new String[]{"6", "6串20"});
            jingCaiChuanList.add(new String[]{"6", "6串22"});
            jingCaiChuanList.add(new String[]{"6", "6串35"});
            jingCaiChuanList.add(new String[]{"6", "6串42"});
            jingCaiChuanList.add(new String[]{"6", "6串50"});
            jingCaiChuanList.add(new String[]{"6", "6串57"});
            jingCaiChuanList.add(new String[]{"7", "7串7"});
            jingCaiChuanList.add(new String[]{"7", "7串8"});
            jingCaiChuanList.add(new String[]{"7", "7串21"});
            jingCaiChuanList.add(new String[]{"7", "7串35"});
            jingCaiChuanList.add(new String[]{"7", "7串120"});
            jingCaiChuanList.add(new String[]{"8", "8串8"});
            jingCaiChuanList.add(new String[]{"8", "8串9"});
            jingCaiChuanList.add(new String[]{"8", "8串28"});
            jingCaiChuanList.add(new String[]{"8", "8串56"});
            jingCaiChuanList.add(new String[]{"8", "8串70"});
            jingCaiChuanList.add(new String[]{"8", "8串247"});

        }
        // Nothing in this class rebuilds this list once it is non-null.
        return jingCaiChuanList;
    }

    /**
     * Builds the defaults 2串1 through 8串1 only while danValue is null; after any init*Dan call
     * danValue is non-null, so this returns that method's list instead of the defaults.
     */
    public static ArrayList<String[]> getDanList() {
        if (danValue == null) {
            danValue = new ArrayList<String[]>();
            danValue.add(new String[]{"2", "2串1"});
            danValue.add(new String[]{"3", "3串1"});
            danValue.add(new String[]{"4", "4串1"});
            danValue.add(new String[]{"5", "5串1"});
            danValue.add(new String[]{"6", "6串1"});
            danValue.add(new String[]{"7", "7串1"});
            danValue.add(new String[]{"8", "8串1"});

        }
        // A later init*Dan call assigns a new list rather than editing this one, so a reference
        // obtained here keeps its old entries.
        return danValue;
    }


    /**
     * Built with the other sixteen lists on the first initChuan call and returned for ids 5 to 9;
     * its 29 entries hold 串1 labels for counts 2 to 15, then the other labels for counts 2 to 6.
     */
    public static ArrayList<String[]> beiDan_value;

    /**
     * Returned for ids 26 to 29; its nine entries go up to a count of 4.
     */
    public static ArrayList<String[]> jingCaiPassMatch_value;

    /**
     * 过关
     */
    public static ArrayList<String[]> jingCaiPassMatchDanGuan_value;

    /**
     * 进球
     */
    public static ArrayList<String[]> jingCaiGoals_value;

    /**
     * 单关
     */
    public static ArrayList<String[]> jingCaiGoalsDanGuan_value;

    /**
     * 胜负平
     */
    public static ArrayList<String[]> jingCaiflatnegative_value;

    /**
     * 单关
     */
    public static ArrayList<String[]> jingCaiflatnegativeDanGuan_value;

    /**
     * 混投
     */
    public static ArrayList<String[]> jingCaiHuntou_value;

    /**
     * 单关
     */
    public static ArrayList<String[]> jingCaiHuntouDanGuan_value;

    /**
     * 北单过关
     */
    public static ArrayList<String[]> beidanMatchPass_value;

    /**
     * 北单
     */
    public static ArrayList<String[]> beidan_other;

    /**
     * 北单
     */
    public static ArrayList<String[]> bd_sfguoguan;

    /**
     * 大混投
     */
    public static ArrayList<String[]> jingCaiBigHunTou_value;

    /**
     * 大混投
     */
    public static ArrayList<String[]> jingCaiBigHunTouGolas_value;

    /**
     * 大混投
     */
    public static ArrayList<String[]> jingCaiBigHunTouGolasDanGuan_value;

    /**
     * 大混投
     */
    public static ArrayList<String[]> jingCaiBigHunTouPassMatch_value;

    /**
     * 大混投
     */
    public static ArrayList<String[]> jingCaiBigHunTouPassMatchDanGuan_value;

    /**
     * Builds all seventeen lists on the first call whatever lotteryId is, each behind its own null
     * check, so a field assigned from outside beforehand is kept unchanged. It then maps lotteryId
     * to one list and returns it, or returns null for ids that no branch covers. The branch for
     * ids 1 to 4 returns jingCaiChuanList, which is null unless getJingCaiChuan ran first.
     */
    public static ArrayList<String[]> initChuan(int lotteryId) {
        if (beiDan_value == null) {
            beiDan_value = new ArrayList<String[]>();
            // This list and bd_sfguoguan are the only ones here whose counts go above 8, up to 15.
            beiDan_value.add(new String[]{"2", "2串1"});
            beiDan_value.add(new String[]{"3", "3串1"});
            beiDan_value.add(new String[]{"4", "4串1"});
            beiDan_value.add(new String[]{"5", "5串1"});
            beiDan_value.add(new String[]{"6", "6串1"});
            beiDan_value.add(new String[]{"7", "7串1"});
            beiDan_value.add(new String[]{"8", "8串1"});
            beiDan_value.add(new String[]{"9", "9串1"});
            beiDan_value.add(new String[]{"10", "10串1"});
            beiDan_value.add(new String[]{"11", "11串1"});
            beiDan_value.add(new String[]{"12", "12串1"});
            beiDan_value.add(new String[]{"13", "13串1"});
            beiDan_value.add(new String[]{"14", "14串1"});
            beiDan_value.add(new String[]{"15", "15串1"});
            beiDan_value.add(new String[]{"2", "2串3"});
            beiDan_value.add(new String[]{"3", "3串4"});
            beiDan_value.add(new String[]{"3", "3串7"});
            beiDan_value.add(new String[]{"4", "4串5"});
            beiDan_value.add(new String[]{"4", "4串11"});
            beiDan_value.add(new String[]{"4", "4串15"});
            beiDan_value.add(new String[]{"5", "5串6"});
            beiDan_value.add(new String[]{"5", "5串16"});
            beiDan_value.add(new String[]{"5", "5串26"});
            beiDan_value.add(new String[]{"5", "5串31"});
            beiDan_value.add(new String[]{"6", "6串7"});
            beiDan_value.add(new String[]{"6", "6串22"});
            beiDan_value.add(new String[]{"6", "6串42"});
            beiDan_value.add(new String[]{"6", "6串57"});
            beiDan_value.add(new String[]{"6", "6串63"});
        }
        // Each block is independent and skipped once its list exists, so only the first call
        // builds lists and later calls just run the lookup at the end.
        if (jingCaiPassMatch_value == null) {
            jingCaiPassMatch_value = new ArrayList<String[]>();
            jingCaiPassMatch_value.add(new String[]{"2", "2串1"});
            jingCaiPassMatch_value.add(new String[]{"3", "3串1"});
            jingCaiPassMatch_value.add(new String[]{"4", "4串1"});
            jingCaiPassMatch_value.add(new String[]{"3", "3串3"});
            jingCaiPassMatch_value.add(new String[]{"3", "3串4"});
            jingCaiPassMatch_value.add(new String[]{"4", "4串4"});
            jingCaiPassMatch_value.add(new String[]{"4", "4串5"});
            jingCaiPassMatch_value.add(new String[]{"4", "4串6"});
            jingCaiPassMatch_value.add(new String[]{"4", "4串11"});
        }
        if (jingCaiPassMatchDanGuan_value == null) {
            jingCaiPassMatchDanGuan_value = new ArrayList<String[]>();
            // Each *DanGuan list is its partner list with an extra first entry {"1", "单关"}, the
            // only kind of entry with count 1 and no 串 in its label; here that gives
            // jingCaiPassMatch_value's nine entries behind it, ten in all.
            jingCaiPassMatchDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"4", "4串1"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"3", "3串3"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"3", "3串4"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"4", "4串4"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"4", "4串5"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"4", "4串6"});
            jingCaiPassMatchDanGuan_value.add(new String[]{"4", "4串11"});
        }
        if (jingCaiGoals_value == null) {
            jingCaiGoals_value = new ArrayList<String[]>();
            // These 26 entries are jingCaiChuanList with every count-7 and count-8 entry removed:
            // 39 minus 13 gives 26, in the same relative order.
            jingCaiGoals_value.add(new String[]{"2", "2串1"});
            jingCaiGoals_value.add(new String[]{"3", "3串1"});
            jingCaiGoals_value.add(new String[]{"4", "4串1"});
            jingCaiGoals_value.add(new String[]{"5", "5串1"});
            jingCaiGoals_value.add(new String[]{"6", "6串1"});
            jingCaiGoals_value.add(new String[]{"3", "3串3"});
            jingCaiGoals_value.add(new String[]{"3", "3串4"});
            jingCaiGoals_value.add(new String[]{"4", "4串4"});
            jingCaiGoals_value.add(new String[]{"4", "4串5"});
            jingCaiGoals_value.add(new String[]{"4", "4串6"});
            jingCaiGoals_value.add(new String[]{"4", "4串11"});
            jingCaiGoals_value.add(new String[]{"5", "5串5"});
            jingCaiGoals_value.add(new String[]{"5", "5串6"});
            jingCaiGoals_value.add(new String[]{"5", "5串10"});
            jingCaiGoals_value.add(new String[]{"5", "5串16"});
            jingCaiGoals_value.add(new String[]{"5", "5串20"});
            jingCaiGoals_value.add(new String[]{"5", "5串26"});
            jingCaiGoals_value.add(new String[]{"6", "6串6"});
            jingCaiGoals_value.add(new String[]{"6", "6串7"});
            jingCaiGoals_value.add(new String[]{"6", "6串15"});
            jingCaiGoals_value.add(new String[]{"6", "6串20"});
            jingCaiGoals_value.add(new String[]{"6", "6串22"});
            jingCaiGoals_value.add(new String[]{"6", "6串35"});
            jingCaiGoals_value.add(new String[]{"6", "6串42"});
            jingCaiGoals_value.add(new String[]{"6", "6串50"});
            jingCaiGoals_value.add(new String[]{"6", "6串57"});
        }
        if (jingCaiGoalsDanGuan_value == null) {
            jingCaiGoalsDanGuan_value = new ArrayList<String[]>();
            // Same 26 entries as jingCaiGoals_value behind the 单关 entry, 27 in all.
            jingCaiGoalsDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiGoalsDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiGoalsDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiGoalsDanGuan_value.add(new String[]{"4", "4串1"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串1"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串1"});
            jingCaiGoalsDanGuan_value.add(new String[]{"3", "3串3"});
            jingCaiGoalsDanGuan_value.add(new String[]{"3", "3串4"});
            jingCaiGoalsDanGuan_value.add(new String[]{"4", "4串4"});
            jingCaiGoalsDanGuan_value.add(new String[]{"4", "4串5"});
            jingCaiGoalsDanGuan_value.add(new String[]{"4", "4串6"});
            jingCaiGoalsDanGuan_value.add(new String[]{"4", "4串11"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串5"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串6"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串10"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串16"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串20"});
            jingCaiGoalsDanGuan_value.add(new String[]{"5", "5串26"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串6"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串7"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串15"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串20"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串22"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串35"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串42"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串50"});
            jingCaiGoalsDanGuan_value.add(new String[]{"6", "6串57"});
        }
        if (jingCaiflatnegative_value == null) {
            jingCaiflatnegative_value = new ArrayList<String[]>();
            // Same nine entries in the same order as jingCaiPassMatch_value, but held in a
            // separate list, so changing one leaves the other untouched.
            jingCaiflatnegative_value.add(new String[]{"2", "2串1"});
            jingCaiflatnegative_value.add(new String[]{"3", "3串1"});
            jingCaiflatnegative_value.add(new String[]{"4", "4串1"});
            jingCaiflatnegative_value.add(new String[]{"3", "3串3"});
            jingCaiflatnegative_value.add(new String[]{"3", "3串4"});
            jingCaiflatnegative_value.add(new String[]{"4", "4串4"});
            jingCaiflatnegative_value.add(new String[]{"4", "4串5"});
            jingCaiflatnegative_value.add(new String[]{"4", "4串6"});
            jingCaiflatnegative_value.add(new String[]{"4", "4串11"});
        }
        if (jingCaiflatnegativeDanGuan_value == null) {
            jingCaiflatnegativeDanGuan_value = new ArrayList<String[]>();
            jingCaiflatnegativeDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"4", "4串1"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"3", "3串3"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"3", "3串4"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"4", "4串4"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"4", "4串5"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"4", "4串6"});
            jingCaiflatnegativeDanGuan_value.add(new String[]{"4", "4串11"});
        }
        if (jingCaiHuntou_value == null) {
            jingCaiHuntou_value = new ArrayList<String[]>();
            // Same contents as jingCaiBigHunTou_value and as getDanList's defaults, each kept in
            // its own list object.
            jingCaiHuntou_value.add(new String[]{"2", "2串1"});
            jingCaiHuntou_value.add(new String[]{"3", "3串1"});
            jingCaiHuntou_value.add(new String[]{"4", "4串1"});
            jingCaiHuntou_value.add(new String[]{"5", "5串1"});
            jingCaiHuntou_value.add(new String[]{"6", "6串1"});
            jingCaiHuntou_value.add(new String[]{"7", "7串1"});
            jingCaiHuntou_value.add(new String[]{"8", "8串1"});
        }
        if (jingCaiHuntouDanGuan_value == null) {
            jingCaiHuntouDanGuan_value = new ArrayList<String[]>();
            jingCaiHuntouDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiHuntouDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"4", "4串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"5", "5串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"6", "6串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"7", "7串1"});
            jingCaiHuntouDanGuan_value.add(new String[]{"8", "8串1"});
        }
        if (beidanMatchPass_value == null) {
            beidanMatchPass_value = new ArrayList<String[]>();
            // Five entries ordered by leading count, with each count's 串1 label first; these are
            // also the first five entries of beidan_other.
            beidanMatchPass_value.add(new String[]{"2", "2串1"});
            beidanMatchPass_value.add(new String[]{"2", "2串3"});
            beidanMatchPass_value.add(new String[]{"3", "3串1"});
            beidanMatchPass_value.add(new String[]{"3", "3串4"});
            beidanMatchPass_value.add(new String[]{"3", "3串7"});
        }
        if (beidan_other == null) {
            beidan_other = new ArrayList<String[]>();
            // Holds the same entries as beiDan_value except the 串1 labels for counts 7 to 15,
            // regrouped so that each count's entries sit together: 29 minus 9 gives 20.
            beidan_other.add(new String[]{"2", "2串1"});
            beidan_other.add(new String[]{"2", "2串3"});
            beidan_other.add(new String[]{"3", "3串1"});
            beidan_other.add(new String[]{"3", "3串4"});
            beidan_other.add(new String[]{"3", "3串7"});
            beidan_other.add(new String[]{"4", "4串1"});
            beidan_other.add(new String[]{"4", "4串5"});
            beidan_other.add(new String[]{"4", "4串11"});
            beidan_other.add(new String[]{"4", "4串15"});
            beidan_other.add(new String[]{"5", "5串1"});
            beidan_other.add(new String[]{"5", "5串6"});
            beidan_other.add(new String[]{"5", "5串16"});
            beidan_other.add(new String[]{"5", "5串26"});
            beidan_other.add(new String[]{"5", "5串31"});
            beidan_other.add(new String[]{"6", "6串1"});
            beidan_other.add(new String[]{"6", "6串7"});
            beidan_other.add(new String[]{"6", "6串22"});
            beidan_other.add(new String[]{"6", "6串42"});
            beidan_other.add(new String[]{"6", "6串57"});
            beidan_other.add(new String[]{"6", "6串63"});
        }
        if (bd_sfguoguan == null) {
            bd_sfguoguan = new ArrayList<String[]>();
            // The 19 entries start at count 3, so this is the only list built in initChuan without
            // 2串1; counts 7 to 15 appear only as 串1 labels.
            bd_sfguoguan.add(new String[]{"3", "3串1"});
            bd_sfguoguan.add(new String[]{"4", "4串1"});
            bd_sfguoguan.add(new String[]{"4", "4串5"});
            bd_sfguoguan.add(new String[]{"5", "5串1"});
            bd_sfguoguan.add(new String[]{"5", "5串6"});
            bd_sfguoguan.add(new String[]{"5", "5串16"});
            bd_sfguoguan.add(new String[]{"6", "6串1"});
            bd_sfguoguan.add(new String[]{"6", "6串7"});
            bd_sfguoguan.add(new String[]{"6", "6串22"});
            bd_sfguoguan.add(new String[]{"6", "6串42"});
            bd_sfguoguan.add(new String[]{"7", "7串1"});
            bd_sfguoguan.add(new String[]{"8", "8串1"});
            bd_sfguoguan.add(new String[]{"9", "9串1"});
            bd_sfguoguan.add(new String[]{"10", "10串1"});
            bd_sfguoguan.add(new String[]{"11", "11串1"});
            bd_sfguoguan.add(new String[]{"12", "12串1"});
            bd_sfguoguan.add(new String[]{"13", "13串1"});
            bd_sfguoguan.add(new String[]{"14", "14串1"});
            bd_sfguoguan.add(new String[]{"15", "15串1"});
        }
        if (jingCaiBigHunTou_value == null) {
            jingCaiBigHunTou_value = new ArrayList<String[]>();
            jingCaiBigHunTou_value.add(new String[]{"2", "2串1"});
            jingCaiBigHunTou_value.add(new String[]{"3", "3串1"});
            jingCaiBigHunTou_value.add(new String[]{"4", "4串1"});
            jingCaiBigHunTou_value.add(new String[]{"5", "5串1"});
            jingCaiBigHunTou_value.add(new String[]{"6", "6串1"});
            jingCaiBigHunTou_value.add(new String[]{"7", "7串1"});
            jingCaiBigHunTou_value.add(new String[]{"8", "8串1"});
        }
        if (jingCaiBigHunTouGolas_value == null) {
            jingCaiBigHunTouGolas_value = new ArrayList<String[]>();
            // Five 串1 entries for counts 2 to 6, returned for id 57; the 单关 variant built next is
            // returned for id 65.
            jingCaiBigHunTouGolas_value.add(new String[]{"2", "2串1"});
            jingCaiBigHunTouGolas_value.add(new String[]{"3", "3串1"});
            jingCaiBigHunTouGolas_value.add(new String[]{"4", "4串1"});
            jingCaiBigHunTouGolas_value.add(new String[]{"5", "5串1"});
            jingCaiBigHunTouGolas_value.add(new String[]{"6", "6串1"});
        }

        if (jingCaiBigHunTouGolasDanGuan_value == null) {
            jingCaiBigHunTouGolasDanGuan_value = new ArrayList<String[]>();
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"4", "4串1"});
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"5", "5串1"});
            jingCaiBigHunTouGolasDanGuan_value.add(new String[]{"6", "6串1"});
        }

        if (jingCaiBigHunTouPassMatch_value == null) {
            jingCaiBigHunTouPassMatch_value = new ArrayList<String[]>();
            // Three 串1 entries for counts 2 to 4; id 58 returns this list and id 66 its 单关
            // variant.
            jingCaiBigHunTouPassMatch_value.add(new String[]{"2", "2串1"});
            jingCaiBigHunTouPassMatch_value.add(new String[]{"3", "3串1"});
            jingCaiBigHunTouPassMatch_value.add(new String[]{"4", "4串1"});
        }

        if (jingCaiBigHunTouPassMatchDanGuan_value == null) {
            jingCaiBigHunTouPassMatchDanGuan_value = new ArrayList<String[]>();
            jingCaiBigHunTouPassMatchDanGuan_value.add(new String[]{"1", "单关"});
            jingCaiBigHunTouPassMatchDanGuan_value.add(new String[]{"2", "2串1"});
            jingCaiBigHunTouPassMatchDanGuan_value.add(new String[]{"3", "3串1"});
            jingCaiBigHunTouPassMatchDanGuan_value.add(new String[]{"4", "4串1"});
        }
        // Stays null when no branch matches: ids 0 and below, 10 to 25, 30, 35, 40, 45, 50, 55, 61
        // and 67 upward. Both range bounds are exclusive, e.g. lotteryId 27 passes 25 < 27 < 30
        // and gets jingCaiPassMatch_value's nine entries, while 30 matches nothing and returns
        // null.
        ArrayList<String[]> goBack = null;
        if (lotteryId > 0 && lotteryId < 5) {
            // This is the only place initChuan reads jingCaiChuanList; if getJingCaiChuan has not
            // run yet, ids 1 to 4 get null here.
            goBack = jingCaiChuanList;
        } else if (lotteryId > 4 && lotteryId < 10) {
            goBack = beiDan_value;
        } else if (lotteryId > 25 && lotteryId < 30) {
            goBack = jingCaiPassMatch_value;
        } else if (lotteryId > 30 && lotteryId < 35) {
            goBack = jingCaiGoals_value;
        } else if (lotteryId > 35 && lotteryId < 40) {

            goBack = jingCaiflatnegative_value;
        } else if (lotteryId > 40 && lotteryId < 45) {
            goBack = jingCaiHuntou_value;
        } else if (lotteryId > 45 && lotteryId < 50) {
            goBack = beidanMatchPass_value;
        } else if (lotteryId > 50 && lotteryId < 55) {
            goBack = beidan_other;
        } else if (lotteryId == 56) {
            // From 56 upward each branch matches one exact id, and a list and its 单关 variant are
            // reached through separate ids, e.g. 58 and 66.
            goBack = bd_sfguoguan;
        } else if (lotteryId == 57) {
            goBack = jingCaiBigHunTouGolas_value;
        } else if (lotteryId == 58) {
            goBack = jingCaiBigHunTouPassMatch_value;
        } else if (lotteryId == 59) {
            goBack = jingCaiBigHunTou_value;//大混投
        } else if (lotteryId == 60) {
            // Ids 60, 62, 63 and 64 return the 单关 variants of the lists served by the ranges
            // 41-44, 26-29, 31-34 and 36-39.
            goBack = jingCaiHuntouDanGuan_value;
        } else if (lotteryId == 62) {
            goBack = jingCaiPassMatchDanGuan_value;
        } else if (lotteryId == 63) {
            goBack = jingCaiGoalsDanGuan_value;
        } else if (lotteryId == 64) {

            goBack = jingCaiflatnegativeDanGuan_value;
        } else if (lotteryId == 65) {
            goBack = jingCaiBigHunTouGolasDanGuan_value;
        } else if (lotteryId == 66) {
            goBack = jingCaiBigHunTouPassMatchDanGuan_value;
        }
        // The caller gets the shared static list itself, so adding or removing entries changes
        // what every later call with an id mapped to that list returns.
        return goBack;
    }

    /**
     * Replaces danValue with a new list of 串1 entries, always counts 3 to 14, plus 2 and 15 when
     * is8 is true. Example: is8 false gives 12 entries starting at 3串1; is8 true gives 14 entries
     * from 2串1 to 15串1.
     */
    public static void initBeidanDan(boolean is8) {
        danValue = new ArrayList<String[]>();
        danValue.clear();
        // 2串1 is added before 3串1 so the list stays in ascending count order.
        if (is8) {
            danValue.add(new String[]{"2", "2串1"});
        }
        danValue.add(new String[]{"3", "3串1"});
        danValue.add(new String[]{"4", "4串1"});
        danValue.add(new String[]{"5", "5串1"});
        danValue.add(new String[]{"6", "6串1"});
        danValue.add(new String[]{"7", "7串1"});
        danValue.add(new String[]{"8", "8串1"});
        danValue.add(new String[]{"9", "9串1"});
        danValue.add(new String[]{"10", "10串1"});
        danValue.add(new String[]{"11", "11串1"});
        danValue.add(new String[]{"12", "12串1"});
        danValue.add(new String[]{"13", "13串1"});
        danValue.add(new String[]{"14", "14串1"});
        // 15串1 is added after 14串1 for the same ordering reason.
        if (is8) {
            danValue.add(new String[]{"15", "15串1"});
        }
    }

    /**
     * Leaves danValue with only 2串1 and 3串1. Like every init*Dan method, it assigns a new list
     * rather than editing the old one, so references taken earlier from getDanList keep their
     * previous entries.
     */
    public static void initBeidanMatchPassDan() {
        danValue = new ArrayList<String[]>();
        danValue.clear();
        danValue.add(new String[]{"2", "2串1"});
        danValue.add(new String[]{"3", "3串1"});
    }

    /**
     * Sets danValue to 串1 entries for counts 2 to 6, the same five entries that initGoalsDan
     * produces.
     */
    public static void initBeidanFlatengitaveDan() {
        danValue = new ArrayList<String[]>();
        danValue.clear();
        danValue.add(new String[]{"2", "2串1"});
        danValue.add(new String[]{"3", "3串1"});
        danValue.add(new String[]{"4", "4串1"});
        danValue.add(new String[]{"5", "5串1"});
        danValue.add(new String[]{"6", "6串1"});
    }

    /**
     * Produces the same five entries as initBeidanFlatengitaveDan, counts 2 to 6, but as its own
     * fresh list.
     */
    public static void initGoalsDan() {
        danValue = new ArrayList<String[]>();
        danValue.clear();
        danValue.add(new String[]{"2", "2串1"});
        danValue.add(new String[]{"3", "3串1"});
        danValue.add(new String[]{"4", "4串1"});
        danValue.add(new String[]{"5", "5串1"});
        danValue.add(new String[]{"6", "6串1"});
    }

    /**
     * Keeps only counts 2 to 4, three entries. A later getDanList call returns this list rather
     * than the seven defaults, because danValue is no longer null.
     */
    public static void initPassMatchDan() {
        danValue = new ArrayList<String[]>();
        danValue.clear();
        danValue.add(new String[]{"2", "2串1"});
        danValue.add(new String[]{"3", "3串1"});
        danValue.add(new String[]{"4", "4串1"});
    }
}
