/*
 * Shows the user's frequent travellers inside UserInfoActivity. Attaching sets the header to
 * "常用旅客" with an "编辑" action. getUrl and getDataType tell the fetching base class what to request
 * and how to type the reply. onDataLoaded either lists the entries through PassengersAdapter or
 * switches to the empty text.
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
 * 乘客信息
 */
public class PassengersFragment extends DataFetcherFragment {

    /**
     * Package-private so PassengersFragment$$ViewInjector can fill them.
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
        // Runs only once the views are injected. setHasFixedSize lets RecyclerView skip relayout
        // of itself when items change.
        passengersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        passengersList.setHasFixedSize(true);
    }

    @Override
    public void onAttach(Activity activity) {
        // Any host other than UserInfoActivity fails this cast. The chained header calls come
        // before super.onAttach and need the host's header views already injected.
        this.activity = (UserInfoActivity) activity;
        this.activity.setTitle("常用旅客").setActionMenuVisible(true).setActionMenuText("编辑");
        super.onAttach(activity);

    }

    @Override
    protected String getUrl() {
        return "https://mapi.travel.example/Oftenpassengers/getList";
    }

    @Override
    protected void onDataLoaded(Object data) {
        // Only a BasePo with errorCode exactly "0" is treated as a result. Everything else,
        // including null, shows the empty text.
        if(data != null && data instanceof BasePo && "0".equals(((BasePo)data).errorCode)) {
            // This is safe only because getDataType asks for this same generic type.
            ResultPo<PagedPo<PassengerInfoPo>> passengerPo = (ResultPo<PagedPo<PassengerInfoPo>>)data;
            // For example, a reply with errorCode "0" but a null result, a null list or zero
            // entries shows the empty text.
            if(passengerPo.result == null || passengerPo.result.list == null || passengerPo.result.list.size() == 0) {
                showEmpty(true);
            } else {
                showEmpty(false);
                // A fresh adapter is made per load; it refers to the parsed list itself.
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
        // A TypeToken subclass is used because erasure would drop the nested type arguments from a
        // class literal.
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
     * onCreateViewHolder makes only PassengerViewHolder for every view type, which keeps the cast
     * in onBindViewHolder valid.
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
            // Returns zero rows when no list is given.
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
