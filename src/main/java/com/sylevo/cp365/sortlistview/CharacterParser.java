package com.sylevo.cp365.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into its pinyin (lower case, no tones, no spaces, ü as v) for sorting and
 * searching. pinyin4j reads a character of several readings by the words of its dictionary
 * (厦门 xiamen, 重庆 chongqing), else by its first reading; place names it lacks and reads
 * otherwise (长沙 would be zhangsha) are given here.
 */
public class CharacterParser {
    private static final String[][] PLACES = {{"长沙", "changsha"}, {"长治", "changzhi"}, {"长葛", "changge"},
            {"长宁", "changning"}, {"长白", "changbai"}, {"朝阳", "chaoyang"}, {"都匀", "duyun"}, {"那曲", "naqu"},
            {"莘县", "shenxian"}, {"荥阳", "xingyang"}};
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        for (String[] place : PLACES) {
            chs = chs.replace(place[0], place[1]);
        }
        try {
            return PinyinHelper.toHanYuPinyinString(chs, format, "", true).replace(" ", "");
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return chs;
        }
    }
}
