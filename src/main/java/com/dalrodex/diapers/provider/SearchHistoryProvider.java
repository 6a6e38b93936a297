/*
 * Concrete subclass that adds nothing, taking all its behaviour from AbsSearchHistoryProvider.
 */
package com.dalrodex.diapers.provider;

import com.dalrodex.provider.AbsSearchHistoryProvider;

public class SearchHistoryProvider extends AbsSearchHistoryProvider {}
