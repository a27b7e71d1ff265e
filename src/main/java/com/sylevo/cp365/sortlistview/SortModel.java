package com.sylevo.cp365.sortlistview;

/**
 * A name in the letter-sorted list: sortLetters is its section ("A".."Z", "#"), sortAllLetters its
 * whole pinyin in capitals.
 */
public class SortModel {
    private String name;
    private String sortLetters;
    private String sortAllLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }
}
