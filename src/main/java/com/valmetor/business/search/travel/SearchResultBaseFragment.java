/*
 * Hosts the search result screen around an embedded result list. onCreate reads the key_word
 * argument, onCreateView inflates fragment_result_base, and onLayoutInflated shows the keyword in
 * the header, routes clicks on the three header controls to onClick and places a
 * SearchResultFragment, given the same arguments, into fragment_content. onClick finishes the
 * activity for the back button, goes back for a tap on the header text, and for the filter button
 * asks the embedded fragment for a filter popup and shows it.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.search.filter.SearchFilterPopupWindow;
import com.valmetor.framework.BaseFragment;

public class SearchResultBaseFragment extends BaseFragment implements View.OnClickListener {
    ImageView backButton;
    TextView headerEditText;
    ImageButton filterButton;
    private String keyWord;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Arguments must be set before creation; a missing key_word leaves keyWord null and the
        // header empty.
        keyWord = getArguments().getString("key_word");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.createView(inflater, container, bundle, R.layout.fragment_result_base);
    }

    @Override
    public void onLayoutInflated() {
        headerEditText.setText(keyWord);
        backButton.setOnClickListener(this);
        headerEditText.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        setContentFragment(SearchResultFragment.class, getArguments(), R.id.fragment_content, 1, false, null);
    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.search_back_btn:
                getActivity().finish();
                break;
            case R.id.search_header_edittext:
                getActivity().onBackPressed();
                break;
            case R.id.fab:
                {
                    // The popup comes back null until a reply has carried filters, so the filter
                    // button does nothing before the first page loads.
                    SearchResultFragment fragment = (SearchResultFragment)getFragmentManager().findFragmentById(R.id.fragment_content);
                    if (fragment != null) {
                        SearchFilterPopupWindow popup = fragment.createFilterPopup();
                        if (popup != null) {
                            popup.showAtView(getView());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
