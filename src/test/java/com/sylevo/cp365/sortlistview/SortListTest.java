package com.sylevo.cp365.sortlistview;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** City list: names sorted by pinyin under their first letter, "#" last; a letter jumps to its first city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortListTest {

    @Test
    public void citiesSortByPinyinAndLettersFindTheirFirstCity() {
        CharacterParser parser = CharacterParser.getInstance();
        List<SortModel> list = new ArrayList<>();
        for (String name : new String[]{"上海", "北京", "9号城", "深圳", "鞍山", "保定"}) {
            SortModel model = new SortModel();
            model.setName(name);
            String pinyin = parser.getSelling(name).toUpperCase();
            String letter = pinyin.substring(0, 1);
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            model.setSortAllLetters(pinyin);
            list.add(model);
        }
        Collections.sort(list, new PinyinComparator());

        List<String> names = new ArrayList<>();
        for (SortModel model : list) {
            names.add(model.getName());
        }
        assertEquals("[鞍山, 保定, 北京, 上海, 深圳, 9号城]", names.toString());
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), list);
        assertEquals(1, adapter.getPositionForSection('B'));
        assertEquals(3, adapter.getPositionForSection('S'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }
}
