// Part of the Baidu suggestion stand-in (see SuggestionSearch): receives its answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
