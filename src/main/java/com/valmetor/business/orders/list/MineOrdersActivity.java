/*
 * Hosts four order tabs in a ViewPager, each a MineOrderFragment made with its tab index and the
 * status code that OrdersType gives for that index. onLayoutInflated builds the fragments and the
 * pager adapter, links the underline indicator, opens tab 3 when the switch_comment_page extra is
 * true, and makes the four header views select their tabs. A new intent to the running activity
 * makes the pager adapter refresh every tab, and each fragment reports its count back through
 * setItemCount to fill the badges.
 */
package com.valmetor.business.orders.list;

import com.valmetor.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmetor.framework.BaseActivity;
import com.valmetor.framework.BaseFragment;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineOrdersActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    TextView orderTitleName;
    RelativeLayout orderHeader;
    TextView orderAllTitle;
    TextView notPayTitle;
    RelativeLayout notPayTitleContainer;
    TextView notUserTitle;
    TextView notEvaluationTitle;
    RelativeLayout notEvaluationTitleContainer;
    LinearLayout orderNavigatorContainer;
    UnderlinePageIndicator viewPagerIndicator;
    ViewPager viewpager;
    TextView notPayItemCount;
    TextView notEvaluationItemCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineOrdersActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built once in initFragments; list order is tab order, 0 to 3.
     */
    private List<BaseFragment> fragments;
    private MineOrdersActivity$ViewPagerAdapter pagerAdapter;
    private boolean switchCommentPage;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // pagerAdapter is null until onLayoutInflated, so an intent that arrives before then
        // refreshes nothing.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.inflateLayout(savedInstanceState, R.layout.mine_orders_list);
    }

    @Override
    public void onLayoutInflated() {
        initFragments();
        switchCommentPage = getIntent().getBooleanExtra("switch_comment_page", false);
        pagerAdapter = new MineOrdersActivity$ViewPagerAdapter(getFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive from any position, so each tab's
        // fragment survives after its first load.
        viewpager.setOffscreenPageLimit(3);

        viewPagerIndicator.setViewPager(viewpager);
        viewPagerIndicator.setIndicatorPadding(getResources().getDimension(R.dimen.order_viewpager_indicator_padding));
        viewPagerIndicator.setIsPaddingAlign(true);
        if (switchCommentPage) {
            viewPagerIndicator.setCurrentItem(3);
        }

        orderAllTitle.setOnClickListener(this);
        notPayTitleContainer.setOnClickListener(this);
        notUserTitle.setOnClickListener(this);
        notEvaluationTitleContainer.setOnClickListener(this);

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(createFragment(0));
        fragments.add(createFragment(1));
        fragments.add(createFragment(2));
        fragments.add(createFragment(3));
    }

    @Override
    public void onClick(View view) {
        // Each header view maps to a tab index; for tabs 1 and 3 the badge containers, not the
        // titles, take the click.
        switch (view.getId()) {
            case R.id.order_all_title:
                viewPagerIndicator.setCurrentItem(0);
                break;
            case R.id.not_pay_title_container:
                viewPagerIndicator.setCurrentItem(1);
                break;
            case R.id.not_user_title:
                viewPagerIndicator.setCurrentItem(2);
                break;
            case R.id.not_evaluation_title_container:
                viewPagerIndicator.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    private MineOrderFragment createFragment(int index) {
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", index);
        // The same index is the order_type argument and the key for the status filter; if the
        // filter is empty, the fragment leaves the status parameter off its request.
        bundle.putString("order_status", OrdersType.getTypeCode(index));
        fragment.setArguments(bundle);
        return fragment;
    }

    // shows the order count badge on the unpaid (1) and uncommented (3) tabs
    public void setItemCount(int index, int count) {
        // Example: setItemCount(1, 4) shows 4 on the unpaid badge; a zero count, or tab 0 or 2,
        // changes nothing.
        if (count != 0) {
            if (index == 1) {
                notPayItemCount.setVisibility(View.VISIBLE);
                notPayItemCount.setText(String.valueOf(count));
            } else if (index == 3) {
                notEvaluationItemCount.setVisibility(View.VISIBLE);
                notEvaluationItemCount.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Called from the back button's click listener that injection sets up.
     */
    protected void back() {
        finish();
    }

}
