/*
 * Base search-suggestions provider that stores recent queries. Its authority is read from a string
 * resource when the provider is created.
 */
package com.dalrodex.provider;

import android.content.SearchRecentSuggestionsProvider;

import com.dalrodex.R;

abstract public class AbsSearchHistoryProvider extends SearchRecentSuggestionsProvider {
    public final static int MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES;

    public static String AUTH;

    @Override
    public boolean onCreate() {
        // AUTH stays null until onCreate runs. setupSuggestions must come before super.onCreate,
        // which rejects a provider that has not been set up.
        AUTH = getContext().getResources().getString(R.string.search_provider);
        setupSuggestions(AUTH, MODE);
        return super.onCreate();
    }
}
