/*
 * Shows a full-width filter panel at an anchor view, with one tag group per SearchFilter, and
 * writes the user's picks back into those SearchFilter objects. setFilters builds the groups and
 * keeps each group's TagFlowLayout in flowLayouts; tag changes rebuild the summary line from
 * selectedTexts. The OK button copies every group's selection into its filter and hands the array
 * to OnOkClickListener. The reset tip clears selections, and the cancel tip just dismisses.
 * setIgnoredFilterCode only takes effect if it is called before setFilters.
 */
package com.valmetor.business.search.filter;

import com.valmetor.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valmetor.business.search.filter.po.SearchFilter;
import com.valmetor.support.util.DeviceHelper;
import com.valmetor.support.widget.flowlayout.TagAdapter;
import com.valmetor.support.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFilterPopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;

    //布局里面的顶部，筛选的计数/删除标签
    @InjectView(R.id.search_filter_default_setting_tips)
    TextView defaultSettingTips;
    @InjectView(R.id.search_filter_btn_cancel_tips)
    TextView cancelTips;
    @InjectView(R.id.search_filter_selected_value_text)
    TextView selectedValueText;
    @InjectView(R.id.search_filter_top_container)
    LinearLayout topContainer;
    //布局里面中间滚动区域
    @InjectView(R.id.search_filter_content)
    LinearLayout contentLayout;
    @InjectView(R.id.search_filter_content_scroll)
    ScrollView contentScroll;
    //布局里面的尾部，确定按钮
    @InjectView(R.id.search_filter_bottom_btn)
    TextView bottomButton;
    @InjectView(R.id.search_filter_bottom)
    RelativeLayout bottomLayout;

    private OnOkClickListener okClickListener;
    private SearchFilter[] filters;
    /**
     * The LinkedHashMap keeps groups in display order; collectSelections and defaultFilter walk
     * it.
     */
    private Map<SearchFilter, TagFlowLayout> flowLayouts;
    /**
     * Holds each filter's comma-joined picks, which are joined again into the summary line in
     * first-insertion order.
     */
    private Map<SearchFilter, String> selectedTexts;

    private int[] anchorLocation = null;  //指向控件（通常为筛选框BUTTON）的坐标信息，窗口基于这个控件做了定位，主要是高度
    private String ignoredFilterCode;  //被忽略的筛选项Code（被筛选的类型）
    private String placeholder = "";

    public SearchFilterPopupWindow(Context context) {
        this.context = context;
        this.flowLayouts = new LinkedHashMap<SearchFilter, TagFlowLayout>();
        this.selectedTexts = new LinkedHashMap<SearchFilter, String>();
        initView();
    }

    /**
     * 点击确定的时候，回调
     */
    public void setOnOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public static interface OnOkClickListener {

        /**
         * 点击确定的时候触发
         *
         * @param filters     这是个引用，已经被popupWindow修改过
         */
        public void onOkClick(SearchFilterPopupWindow popupWindow, SearchFilter[] filters);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap on OK does nothing, and the filters keep their previous
        // selections.
        if (null != okClickListener) {
            // This must run before the callback so the array already holds the new choices. It is
            // this window's array, which may have been extended with an order filter.
            collectSelections();
            okClickListener.onOkClick(this, filters);
        }
    }

    /**
     * 把用户做的选择写入模型数据filters中
     */
    private void collectSelections() {
        Set<Integer> selectedList;
        SearchFilter currentFilter;
        for (Map.Entry<SearchFilter, TagFlowLayout> entry : flowLayouts.entrySet()) {
            currentFilter = entry.getKey();
            selectedList = entry.getValue().getSelectedList();

            //重置数据
            currentFilter.clear();
            // A group with nothing picked stays cleared, so deselecting everything removes the
            // filter's old choice.
            if (selectedList != null && selectedList.size() > 0) {
                currentFilter.addSelectedValue(selectedList);
            }
        }
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popv_search_filter_layout, null);
        ButterKnife.inject(this, contentView);
        // The bottom button is the OK button and routes to onClick; the two top tips get their
        // clicks from the injector.
        bottomButton.setOnClickListener(this);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setFocusable(true);
    }

    /**
     * 基于某个控件进行定位
     */
    public void showAtView(View anchorView) {

        // Position and height are measured on the first call only; later calls reuse them even if
        // the anchor has moved.
        if (anchorLocation == null) {
            anchorLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);
            //通过anchorView的位置来确定主界面可用的高度（基本上是贴到anchorView代表的控件之下
            int maxAvailableHeight = DeviceHelper.getScreenHeight() - anchorLocation[1];
            // A screen height of 1920 and an anchor y of 300 give a height of 1620.
            popupWindow.setHeight(maxAvailableHeight);
        }
        popupWindow.setAnimationStyle(R.style.searchFilterPopvAnimation);
        // The popup's top-left corner is placed at the anchor's own screen position.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorLocation[0], anchorLocation[1]);
    }

    /**
     * 此函数要求排序筛选放在数组的最后一个元素上
     */
    public void setFilters(SearchFilter[] filters) {

        //确保有排序项
        this.filters = ensureOrderFilter(filters);

        // Null or empty input leaves this.filters null, and nothing is drawn.
        if (this.filters == null || this.filters.length <= 0) {
            return;
        }

        for (SearchFilter filter : this.filters) {
            // A group is not drawn when it has no values, has only one, or matches
            // ignoredFilterCode. Undrawn filters are not in flowLayouts, so OK leaves them
            // untouched.
            if (filter.values == null || filter.values.length <= 0 || shouldSkipFilter(filter)) {
                continue;
            }

            //排序项目用单选样式（1），其他项用多选样式（2）
            if (FilterType.isSortFilter(filter.filterCode)) {
                addFilterView(filter, 1);
            } else {
                addFilterView(filter, 2);
            }
        }
    }

    /**
     * 确保有排序筛选，此方法在setFilters中调用
     *
     * @param filters 原始的筛选项数组
     * @return filter数组的引用，可能已经作了扩展操作
     */
    private SearchFilter[] ensureOrderFilter(SearchFilter[] filters) {
        //无任何筛选项
        if (filters == null || filters.length == 0) {
            return null;
        }

        //如果没有排序筛选项，添加排序筛选项
        SearchFilter lastFilter = filters[filters.length - 1];
        // Only the last element is checked. A two-filter array whose last code is not order
        // becomes a new three-element array with the built order filter last; the caller's array
        // itself is not changed.
        if (!lastFilter.filterCode.equals("order")) {
            List<SearchFilter> filterList = new ArrayList<SearchFilter>();
            filterList.addAll(Arrays.asList(filters));
            filterList.add(createOrderFilter());
            filters = filterList.toArray(new SearchFilter[]{});
        }

        return filters;
    }

    /**
     * 构建排序类型的Filter对象
     */
    private SearchFilter createOrderFilter() {
        SearchFilter filter = new SearchFilter();
        filter.filterName = "排序";
        filter.filterCode = "order";
        // Indices 0 to 2 matter here: addOrderParams sends nothing for default, desc for
        // popularity and asc for price.
        filter.values = new SearchFilter.NamedValue[3];

        filter.values[0] = new SearchFilter.NamedValue();
        filter.values[0].valueName = "默认排序";
        filter.values[0].valueCode = "default";

        filter.values[1] = new SearchFilter.NamedValue();
        filter.values[1].valueName = "人气最旺";
        filter.values[1].valueCode = "popularity";

        filter.values[2] = new SearchFilter.NamedValue();
        filter.values[2].valueName = "价格最低";
        filter.values[2].valueCode = "price";

        return filter;
    }

    /**
     * 是否不应该展示此筛选项
     */
    private boolean shouldSkipFilter(SearchFilter filter) {
        // When no code was set, ignoredFilterCode is null and equals returns false, so only
        // single-value filters are skipped.
        return filter.filterCode.equals(ignoredFilterCode) || filter.values.length == 1;
    }

    /**
     * 添加筛选项的框框
     *
     * @param selectType 选择类型，1为单选，2为多选
     */
    private void addFilterView(final SearchFilter filter, final int selectType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = View.inflate(context, R.layout.popv_search_filter_view_layout, null);

        //获取布局中的两个控件，筛选项名称，筛选项元素列表
        TextView titleView = ButterKnife.findById(contentView, R.id.search_filter_item_name);
        final TagFlowLayout layout = ButterKnife.findById(contentView, R.id.search_filter_item_tags);

        titleView.setText(filter.filterName);
        // Type 1 allows one tag; any other type passes -1, which the javadoc calls multi-select.
        layout.setMaxSelectCount(selectType == 1 ? 1 : -1);

        layout.setAdapter(new TagAdapter<SearchFilter.NamedValue>(filter.values) {

            @Override
            public View getView(TagFlowLayout parent, int position, SearchFilter.NamedValue filterItemValue) {

                int resId = selectType == 1
                        ? R.layout.popv_search_filter_view_item_layout2 : R.layout.popv_search_filter_view_item_layout;
                // Inflating against the flow layout gives the tag its layout params, and false
                // leaves the attaching to the flow layout.
                TextView tag = (TextView) inflater.inflate(resId, layout, false);
                tag.setText(filterItemValue.valueName);
                return tag;
            }
        });
        layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each change rebuilds only this filter's part of the summary; the model is
                // written only on OK.
                updateSelectedText(filter, selectPosSet);
            }
        });

        // Restores a previous choice: the summary text comes from the model first, then the same
        // positions are preselected as tags.
        if (filter.isSelected()) {
            updateSelectedText(filter, filter.getSelectedValue());
            layout.setSelectedList(filter.getSelectedValue());
        }

        // Registering the layout is what lets OK and the reset tip reach this group.
        flowLayouts.put(filter, layout);

        contentLayout.addView(contentView);
    }

    public void setIgnoredFilterCode(String filterCode) {
        this.ignoredFilterCode = filterCode;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @OnClick(R.id.search_filter_default_setting_tips)
    protected void defaultFilter() {
        for (Map.Entry<SearchFilter, TagFlowLayout> entry : flowLayouts.entrySet()) {
            // Only the tag layouts are cleared; the SearchFilter models keep their selections
            // until OK runs collectSelections.
            entry.getValue().clearSelection();
        }
        selectedTexts.clear();
        selectedValueText.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_filter_btn_cancel_tips)
    protected void cancelFilter() {
        // There is no collectSelections here, so the models keep their earlier choices while the
        // tag layouts keep the unconfirmed ones for the next showing.
        dismiss();
    }

    /**
     * 通用筛选更新顶部已选文本,支持单选和多选
     */
    private void updateSelectedText(SearchFilter filter, Set<Integer> positionSet) {

        //把选项按照逗号分割返回
        StringBuilder sb = new StringBuilder();
        // Walks the values in array order, not set order: positions {2,0} over A, B, C give A,C.
        for (int i = 0; i < filter.values.length; i++) {
            if (positionSet.contains(i)) {
                sb.append(filter.values[i].valueName).append(",");
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            // Cuts the trailing comma. An empty result drops the filter, so its part vanishes from
            // the summary.
            selectedTexts.put(filter, sb.substring(0, sb.length() - 1));
        } else {
            selectedTexts.remove(filter);
        }
        refreshSelectedText();
    }

    /**
     * 刷新顶部区域
     */
    private void refreshSelectedText() {
        if (selectedTexts.size() > 0) {
            selectedValueText.setVisibility(View.VISIBLE);
            // Putting an existing filter again keeps its place in the LinkedHashMap, so groups
            // appear in the order they were first picked. For example, brand A,C and then color
            // Red give A,C,Red.
            Iterator<Map.Entry<SearchFilter, String>> it = selectedTexts.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            while (it.hasNext()) {
                Map.Entry<SearchFilter, String> entry = it.next();
                sb.append(entry.getValue()).append(",");
            }
            // size() > 0 guarantees there is one trailing comma to remove.
            sb = sb.delete(sb.length() - 1, sb.length());
            selectedValueText.setText(sb.toString());
        } else {
            selectedValueText.setVisibility(View.GONE);
        }

    }
}
