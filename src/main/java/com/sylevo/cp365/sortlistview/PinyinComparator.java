/*
 * Orders SortModel entries for the letter-indexed list.
 */
package com.sylevo.cp365.sortlistview;

import java.util.Comparator;

/**
 * Orders by section letter with "#" last, then by whole pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            // When exactly one side is "#", that side goes after, so "#" sorts after "Z" even
            // though it comes before "A" by character.
            return other1 ? 1 : -1;
        }
        int c = o1.getSortLetters().compareTo(o2.getSortLetters());
        // With equal letters and a missing full pinyin, the two count as equal.
        if (c != 0 || o1.getSortAllLetters() == null || o2.getSortAllLetters() == null) {
            return c;
        }
        return o1.getSortAllLetters().compareTo(o2.getSortAllLetters());
    }
}
