/*
 * Holds one page of favorites from the reply: the items plus paging counts, where pageNum below
 * pageTotal tells the list more pages remain.
 */
package com.valmetor.business.user.collection;

import com.valmetor.business.search.filter.po.SearchResultListItem;
import com.valmetor.framework.data.BasePo;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏列表数据
 */
public class MineCollectionData extends BasePo implements Serializable {
    public int total;
    public int pageNum;
    public int pageSize;
    public int pageTotal;
    public List<SearchResultListItem> list;
}
