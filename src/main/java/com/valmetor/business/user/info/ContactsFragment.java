/*
 * Shows the user's contacts inside UserInfoActivity. On attach it sets the host's header to "联系人"
 * and shows an "编辑" action. The fetching base class gets the endpoint from getUrl and the response
 * type from getDataType. onDataLoaded then either fills the RecyclerView with a PassengersAdapter
 * or shows the empty text, and showEmpty keeps exactly one of the two visible.
 */
package com.valmetor.business.user.info;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.business.po.PagedPo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.user.po.PassengerInfoPo;
import com.valmetor.framework.data.BasePo;
import com.valmetor.framework.http.DataFetcherFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 联系人信息
 */
public class ContactsFragment extends DataFetcherFragment {

    /**
     * Filled by ContactsFragment$$ViewInjector, which is why these fields are not private.
     */
    FrameLayout addContainer;
    RecyclerView passengersList;
    TextView emptyView;

    private UserInfoActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.user_info_passengers_fragment);
    }

    @Override
    public void onLayoutInflated() {
        // This needs passengersList to be injected before the callback. The fixed-size flag tells
        // RecyclerView that the list's own bounds do not change with adapter content.
        passengersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        passengersList.setHasFixedSize(true);
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast makes UserInfoActivity a precondition: attaching to any other activity throws
        // ClassCastException. The header calls run before super.onAttach and use the activity's
        // injected views, so its layout must already be inflated.
        this.activity = (UserInfoActivity) activity;
        this.activity.setTitle("联系人").setActionMenuVisible(true).setActionMenuText("编辑");
        super.onAttach(activity);

    }

    @Override
    protected String getUrl() {
        return "https://mapi.travel.example/Oftenpassengers/getList";
    }

    @Override
    protected void onDataLoaded(Object data) {
        // Counts as success only when the payload is a BasePo whose errorCode is the string "0". A
        // null payload, another type or any other code goes to the empty view.
        if(data != null && data instanceof BasePo && "0".equals(((BasePo)data).errorCode)) {
            // This unchecked cast holds only if the payload was parsed with the type from
            // getDataType.
            ResultPo<PagedPo<PassengerInfoPo>> passengerPo = (ResultPo<PagedPo<PassengerInfoPo>>)data;
            // A missing result, a missing list and zero entries all count as empty. For example,
            // errorCode "0" with an empty list shows the empty text.
            if(passengerPo.result == null || passengerPo.result.list == null || passengerPo.result.list.size() == 0) {
                showEmpty(true);
            } else {
                showEmpty(false);
                // Each successful load sets a new adapter, which replaces the rows shown before.
                passengersList.setAdapter(new PassengersAdapter(passengerPo.result.list));
            }
        } else {
            showEmpty(true);
        }
    }

    private void showEmpty(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        passengersList.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected Type getDataType() {
        // The anonymous subclass keeps the full generic type, which a plain class literal would
        // lose.
        return new TypeToken<ResultPo<PagedPo<PassengerInfoPo>>>() {
        }.getType();
    }

    static class PassengerViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView mobile;
        TextView email;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.passenger_name);
            mobile = (TextView) itemView.findViewById(R.id.passenger_mobile);
            email = (TextView) itemView.findViewById(R.id.passenger_email);
        }

        public void bind(PassengerInfoPo passengerInfoPo) {
            name.setText(passengerInfoPo.getName());
            email.setText(passengerInfoPo.getEmail());
            mobile.setText(passengerInfoPo.getMobile());
        }

    }

    /**
     * The adapter type is raw, so onBindViewHolder must cast. The cast holds because
     * onCreateViewHolder creates only PassengerViewHolder, whatever the view type.
     */
    static class PassengersAdapter extends RecyclerView.Adapter {
        private ArrayList<PassengerInfoPo> passengers;

        public PassengersAdapter(ArrayList<PassengerInfoPo> passengers) {
            this.passengers = passengers;
        }

        public PassengerViewHolder createHolder(ViewGroup viewGroup, int type) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return new PassengerViewHolder(inflater.inflate(R.layout.passenger_item_layout, viewGroup, false));
        }

        public void bindHolder(PassengerViewHolder holder, int position) {
            holder.bind(passengers.get(position));

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return passengers == null ? 0 : passengers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PassengerViewHolder)holder, position);
        }
    }
}
