/*
 * Stand-in for the Baidu search SDK's SearchResult (the SDK can't be had here): how a search went.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        /**
         * The Baidu SDK has more codes.
         */
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }
}
