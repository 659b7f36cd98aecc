/*
 * Search entry page. onCreate reads the arguments before the view exists. onCreateView builds the
 * link-word rows at once and starts the hot-place request, and onResume rebuilds the history from
 * the local table every time. All three lists use row holders with this fragment as click
 * listener, and onItemClick tells rows apart by the type of the clicked view's tag. Every route to
 * results ends in openResult, but only typed keywords and place-less hot items pass through
 * search, which records history.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.valmetor.business.district.DistrictActivity;
import com.valmetor.business.search.city.CitySearchHistoryHolder;
import com.valmetor.business.search.city.CitySearchHolder;
import com.valmetor.business.search.city.CitySearchPo;
import com.valmetor.business.search.city.CitySearchRecord;
import com.valmetor.business.search.city.SearchItemClickListener;
import com.valmetor.framework.BaseFragment;
import com.valmetor.framework.FragmentActivity;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.support.util.DbUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * The search page: a keyword box, the latest searches, hot places and, when opened for a place
 * ("departure_place"), that place's link words ("city_link_words"). A search opens
 * SearchResultBaseFragment in a FragmentActivity of its own; a hot place opens its district page.
 */
public class SearchFragment extends BaseFragment implements SearchItemClickListener, View.OnClickListener,
        TextView.OnEditorActionListener {

    static final String HOT_SEARCH_URL = "http://mapi.example/search/hotSearch";

    /**
     * Null when the page was opened without a place; searches and the hot request then carry no
     * place.
     */
    private String departurePlace;
    private String[] linkWords;

    private EditText keyWordEdit;
    private LinearLayout historyList;
    private LinearLayout hotList;
    private LinearLayout linkWordList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Guarded because a fragment may have no arguments at all. An empty Bundle, as the home
        // tab gets, leaves both fields null.
        if (getArguments() != null) {
            departurePlace = getArguments().getString("departure_place");
            linkWords = getArguments().getStringArray("city_link_words");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.createView(inflater, container, bundle, R.layout.travel_search_fragment);
        keyWordEdit = (EditText) view.findViewById(R.id.search_edittext);
        historyList = (LinearLayout) view.findViewById(R.id.search_history_list);
        hotList = (LinearLayout) view.findViewById(R.id.search_hot_list);
        linkWordList = (LinearLayout) view.findViewById(R.id.search_link_words_list);
        // The keyboard's search action and the search button both end in search().
        keyWordEdit.setOnEditorActionListener(this);
        view.findViewById(R.id.search_btn).setOnClickListener(this);

        // Link words are fixed by the arguments, so they are added once here, unlike the history,
        // which onResume rebuilds.
        if (linkWords != null) {
            for (String word : linkWords) {
                // a link word has no place of its own: it is searched in this page's place
                CitySearchPo.HotSearchPo item = new CitySearchPo.HotSearchPo();
                // Only name is set, so departurePlace stays empty and onItemClick treats a tap as
                // a keyword search in this page's place.
                item.name = word;
                addHotItem(linkWordList, item);
            }
        }
        // The hot title is hidden at first because hotList is empty until the request returns.
        showIfFilled(linkWordList, R.id.search_link_words_title);
        showIfFilled(hotList, R.id.search_hot_title);
        loadHotPlaces();
        return view;
    }

    /**
     * The history again each time the page shows, so a search made from it is there on the way back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so coming back to the page does not duplicate rows.
        historyList.removeAllViews();
        // Rows come in whatever order CitySearchRecord.QUERY_SQL returns them.
        for (CitySearchRecord record : DbUtil.queryList(CitySearchRecord.class, CitySearchRecord.QUERY_SQL)) {
            CitySearchHistoryHolder holder = new CitySearchHistoryHolder(LayoutInflater.from(getActivity()), historyList);
            holder.bindRecord(record);
            holder.setItemClickListener(this);
            historyList.addView(holder.itemView);
        }
        showIfFilled(historyList, R.id.search_history_title);
    }

    private void addHotItem(LinearLayout list, CitySearchPo.HotSearchPo item) {
        CitySearchHolder holder = new CitySearchHolder(LayoutInflater.from(getActivity()), list);
        holder.bindHotSearch(item);
        holder.setItemClickListener(this);
        list.addView(holder.itemView);
    }

    private void showIfFilled(LinearLayout list, int titleId) {
        // The list and its title show or hide together; the title is looked up in the list's
        // parent, so it must sit inside that parent.
        int visibility = list.getChildCount() > 0 ? View.VISIBLE : View.GONE;
        list.setVisibility(visibility);
        ((View) list.getParent()).findViewById(titleId).setVisibility(visibility);
    }

    private void loadHotPlaces() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Without a place the request sends no parameters.
        if (!TextUtils.isEmpty(departurePlace)) {
            params.put("departurePlace", departurePlace);
        }
        sendRequest(HOT_SEARCH_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(final Object object) {
                // The fragment may already be detached when the reply comes; then there is nothing
                // to update.
                if (getActivity() == null) {
                    return;
                }
                // Rows are built on the main thread because the callback may come from another
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CitySearchPo po = (CitySearchPo) object;
                        // Checked again inside the Runnable because the view can be destroyed
                        // between posting and running.
                        if (getView() == null || po == null || po.result == null) {
                            return;
                        }
                        for (CitySearchPo.HotSearchPo hot : po.result) {
                            addHotItem(hotList, hot);
                        }
                        showIfFilled(hotList, R.id.search_hot_title);
                    }
                });
            }

            @Override
            public void onError() {
                // the page works without hot places
            }

            @Override
            public Type getDataType() {
                // A plain class is enough here because CitySearchPo is not generic, unlike the
                // TypeToken replies elsewhere.
                return CitySearchPo.class;
            }

            @Override
            public void onRequestCreated(Request request) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The button searches the trimmed text, which may be empty.
        search(keyWordEdit.getText().toString().trim());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or a hardware Enter. Only key-down counts, so one
        // press does not search twice on down and up.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            search(v.getText().toString().trim());
            // Returning true consumes the action, so nothing else handles it.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof CitySearchRecord) {
            CitySearchRecord record = (CitySearchRecord) tag;
            // Opens with the record's own stored place, which can differ from this page's, and
            // skips search, so no new record is made.
            record.update();
            openResult(record.key_word, record.departure_place);
        } else if (tag instanceof CitySearchPo.HotSearchPo) {
            CitySearchPo.HotSearchPo hot = (CitySearchPo.HotSearchPo) tag;
            // An empty place marks a keyword item, such as the link words built above, searched in
            // this page's place; a hot item with a place opens that district instead.
            if (TextUtils.isEmpty(hot.departurePlace)) {
                search(hot.name);
            } else {
                DistrictActivity.launch(getActivity(), hot.departurePlace);
            }
        }
    }

    /**
     * Keeps the keyword in the history (an empty one, which lists everything, is not kept) and
     * shows its results in this page's place.
     */
    private void search(String keyWord) {
        // For example, "丽江" typed on a page opened for a place is saved together with that place,
        // then its results open.
        if (!TextUtils.isEmpty(keyWord)) {
            CitySearchRecord record = new CitySearchRecord();
            record.key_word = keyWord;
            record.departure_place = departurePlace;
            record.saveData();
        }
        openResult(keyWord, departurePlace);
    }

    private void openResult(String keyWord, String place) {
        Bundle args = new Bundle();
        args.putString("key_word", keyWord);
        args.putString("departure_place", place);
        // FragmentActivity gets the fragment's class name as fragment_name, together with the
        // extras that carry key_word and departure_place.
        startActivity(new Intent(getActivity(), FragmentActivity.class).putExtras(args)
                .putExtra("fragment_name", SearchResultBaseFragment.class.getName()));
    }
}
