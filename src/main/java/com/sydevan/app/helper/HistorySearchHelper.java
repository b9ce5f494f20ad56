/*
 * Static helpers that read, prepend to and wipe the company search history list stored through
 * SharedResponseHelper.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

/**
 * 历史搜索：保存在 SP（Constant.SP_LIST_SEARCH_COMPANY），最近搜索的在前，不重复
 */
public final class HistorySearchHelper {

    private HistorySearchHelper() {
    }

    public static List<String> getHistorySearchListCompany() {
        return SharedResponseHelper.getList(Constant.SP_LIST_SEARCH_COMPANY, String.class);
    }

    public static void addHistorySearchItemCompany(String item) {
        List<String> list = getHistorySearchListCompany();
        // Removing before inserting at index 0 moves a repeated term to the front instead of
        // adding it twice. For example, [b, a] plus a becomes [a, b].
        list.remove(item);
        list.add(0, item);
        SharedResponseHelper.setList(Constant.SP_LIST_SEARCH_COMPANY, list);
    }

    public static void clearHistoryCompanySearch() {
        // Removes the key itself, so the next read starts from whatever getList returns for a
        // missing key.
        SPUtils.getInstance().remove(Constant.SP_LIST_SEARCH_COMPANY);
    }
}
