// Part of the Baidu suggestion stand-in (see SuggestionSearch): what and where to suggest for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public SuggestionSearchOption keyword(String keyword) { return this; }
    public SuggestionSearchOption city(String city) { return this; }
}
