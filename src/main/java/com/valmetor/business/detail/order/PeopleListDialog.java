/*
 * Shows a user's saved contacts or passengers in a dialog, fetched 20 per page over HTTP, and in
 * selectable mode passes the checked person to a listener. The dialog is built with create(),
 * whose fields must be set before show() because onCreate inflates the layout, binds views with
 * ButterKnife, sizes the list and window, and initViews starts the first load. loadData posts a
 * request whose reply is handed back through contentLayout's queue to handleResult. That either
 * shows an error or empty state, or creates or extends PeopleListAdapter and sets hasMore from the
 * page counts. The adapter keeps one checked position and button, updated by its NormalVH rows
 * through a WhoopsNewChecked callback and read by the OK button.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.peoplelist.ContactPo;
import com.valmetor.business.detail.peoplelist.IPeople;
import com.valmetor.business.detail.peoplelist.PassengerPo;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.po.PagedPo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.NetUtil;
import com.valmetor.support.widget.LoadingView;
import com.valmetor.support.widget.compundbutton.RadioButton;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class PeopleListDialog extends Dialog implements View.OnClickListener {
    LoadingView loadingView;
    TextView titleView;
    TextView cancelButton;
    TextView okButton;
    LinearLayout actionButtons;
    Space space;
    RecyclerView recyclerView;
    LinearLayout contentLayout;
    LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Raised by buildParams before each request and lowered by showError, so a failed or empty
     * page is asked for again. Example: it starts at 0, the first request asks for page 1, an
     * error sets it back to 0, and a retry asks for page 1 again.
     */
    private int pageNum = 0;
    /**
     * 1 shows the OK button, the spacer and each row's radio button so one person can be picked. 0
     * hides them for a view-only list.
     */
    private int peopleType;
    /**
     * 0 selects the contact list and 1 the passenger list; it picks the URL, the reply type and
     * the empty-list message. Any other value yields a null URL and a null type.
     */
    int listType;
    /**
     * 1 makes the dialog full-screen with the list filling the leftover height. Any other value
     * gives a bottom-anchored dialog whose list has a fixed height.
     */
    private int layoutMode = 0;
    private String title;
    private OnPeopleSelectedListener listener;
    PeopleListAdapter adapter;
    boolean hasMore;
    /**
     * Copied from loadData's argument. Only a first-page load shows the loading view and its
     * errors; a later page fails silently and is retried from the footer.
     */
    private boolean firstPage;
    /**
     * True from a request until its reply is handled, so stopping at the footer again meanwhile
     * asks for no further page.
     */
    private boolean loading;
    /**
     * Reloads as a first page. showError has already lowered pageNum, so the page that failed is
     * the one asked for again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    /**
     * layoutMode is only read in onCreate, so it may still be changed until the dialog is first
     * shown.
     */
    public PeopleListDialog(Context context, int layoutMode) {
        super(context, R.style.Theme_Material_Dialog_People_List);
        this.context = context;
        this.layoutMode = layoutMode;
    }

    public PeopleListDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fullScreen = (layoutMode == 1);
        View view = getLayoutInflater().inflate(R.layout.dialog_people_list, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        // In full-screen mode the list gets height 0 and weight 1 inside its LinearLayout, so it
        // takes whatever height the title and buttons leave. Otherwise it gets the fixed height
        // from the people_list_dialog_max_height dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? 0 : context.getResources().getDimensionPixelSize(R.dimen.people_list_dialog_max_height));
        if (fullScreen) params.weight = 1;
        recyclerView.setLayoutParams(params);
        // Must follow ButterKnife.inject because initViews uses the bound views; it also sends the
        // first request.
        initViews();

        Window window = getWindow();
        // The width always fills the screen. In full-screen mode the height fills it too;
        // otherwise the window wraps its content and sits at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, fullScreen ?
                WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
        if (!fullScreen) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public static PeopleListDialog create(Context context,
                                          int peopleType,
                                          int listType,
                                          int layoutMode,
                                          String title,
                                          OnPeopleSelectedListener listener) {
        PeopleListDialog dialog = new PeopleListDialog(context);
        dialog.peopleType = peopleType;
        dialog.listType = listType;
        dialog.layoutMode = layoutMode;
        dialog.title = title;
        dialog.listener = listener;
        return dialog;
    }

    /**
     * A peopleType other than 0 or 1 leaves the OK button and spacer as the layout declares them.
     */
    private void initViews() {
        titleView.setText(title);
        switch (peopleType) {
            case 1:
                okButton.setVisibility(View.VISIBLE);
                space.setVisibility(View.VISIBLE);
                break;
            case 0:
                okButton.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
                break;
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnScrollListener(new RecyclerViewAnimator() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 people and hasMore set, the adapter reports 21 items and the footer sits
                // at index 20. When the list comes to rest with index 20 visible, the next page is
                // requested.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads the next page only once scrolling stops and the position equals the
                // adapter's last index, which is the footer row while hasMore holds. hasMore stops
                // requests after the last page, and loading while a page is on its way.
                if (hasMore
                        && !loading
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null
                        && lastVisibleItemPosition == adapter.getItemCount() - 1) {
                    loadData(false);
                }
            }
        });
        // The first page is requested here, so it starts once the dialog is created.
        loadData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.people_list_action_ok:
                if (listener != null) {
                    // Nothing checked (or nothing listed): the listener is not called.
                    IPeople checked = adapter == null ? null : adapter.getCheckedPeople();
                    if (checked != null) listener.onPeopleSelected(checked);
                }
                dismiss();
                break;
            case R.id.people_list_action_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Only a first-page load hides the content behind the loading view; later pages rely on the
     * footer row already shown.
     */
    public void showLoading() {
        if (firstPage) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callers pass 0 when no network is available, 1 for other failures and 2 for an empty list.
     * Lowering pageNum makes the next buildParams repeat this page. On a first page the loading
     * view shows the failure and offers retryListener; on later pages nothing visible changes.
     */
    public void showError(int responseType, String message) {
        pageNum--;
        if (firstPage) {
            loadingView.setClickListener(retryListener);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showFailure(responseType, message);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the loading view and reveals the list, but only for a first page.
     */
    public void hideLoading() {
        if (firstPage) {
            loadingView.showEmptyState();
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The firstPage flag is kept in a field for the show and hide helpers. The scroll listener
     * never starts a load while loading is set, so the field matches the request in flight.
     */
    private void loadData(final boolean firstPage) {
        this.firstPage = firstPage;
        loading = true;
        showLoading();
        HashMap<String, String> params = buildParams();
        HttpCallback callback = new HttpCallback() {

            @Override
            public Type getDataType() {
                Type type = null;
                switch (listType) {
                    case 0:
                        type = new TypeToken<ResultPo<PagedPo<ContactPo>>>() {
                        }.getType();
                        break;
                    case 1:
                        type = new TypeToken<ResultPo<PagedPo<PassengerPo>>>() {
                        }.getType();
                        break;
                }
                return type;
            }

            @Override
            public void onError() {
                // Work is posted to the view's queue so UI changes run on the main thread.
                // isShowing is checked there: a reply may come while show() is still running,
                // and the dialog may be dismissed before the runnable runs.
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (isShowing()) {
                            if (NetUtil.isNetworkAvailable()) {
                                showError(1, null);
                            } else {
                                showError(0, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final Object result) {
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (isShowing()) {
                            handleResult(result);
                        }
                    }
                });
            }

            @Override
            public void onRequestCreated(Request request) {

            }

        };
        doRequest(getUrl(), params, callback);
    }

    /**
     * The raw cast works because both reply types hold rows that are read only through IPeople. A
     * reply is accepted only when errorCode is "0" and result is present. An empty list shows the
     * listType's message as state 2, and through showError also lowers pageNum.
     */
    private void handleResult(Object result) {
        ResultPo<PagedPo<IPeople>> resultPo = (ResultPo) result;
        if (resultPo == null ||
                !"0".equals(resultPo.errorCode) ||
                resultPo.result == null) {
            showError(1, "出错了，请稍后再试");
        } else {
            if (resultPo.result.list == null
                    || resultPo.result.list.size() <= 0) {
                String errorMessage = null;
                switch (listType) {
                    case 0:
                        errorMessage = "您还没有常用联系人";
                        break;
                    case 1:
                        errorMessage = "您还没有常用旅客";
                        break;
                    default:
                        errorMessage = "空空如也";
                        break;
                }
                showError(2, errorMessage);
            } else {
                hideLoading();
                // With currentPage 2 of 3 pages hasMore is true and the footer stays; with 3 of 3
                // it becomes false and the footer row is dropped.
                hasMore = resultPo.result.currentPage < resultPo.result.pages;
                // The first good page creates the adapter around the reply's list; later pages
                // append to it. setHasFooter comes first so that the refresh in addPeople already
                // counts the right rows.
                if (adapter == null) {
                    adapter = new PeopleListAdapter(resultPo.result.list, peopleType);
                    adapter.setHasFooter(hasMore);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setHasFooter(hasMore);
                    adapter.addPeople(resultPo.result.list);
                }
            }
        }
    }

    private void doRequest(String url, HashMap<String, String> params, HttpCallback callback) {
        // The dialog's hashCode, as text, is passed along with each request, so every request from
        // one dialog carries the same value.
        HttpHelper.getInstance().post(url, params, String.valueOf(hashCode()), callback);
    }

    private String getUrl() {
        String url = null;
        switch (listType) {
            case 0:
                url = "https://mapi.travel.example/linkman/getList";
                break;
            case 1:
                url = "https://mapi.travel.example/Oftenpassengers/getList";
                break;
        }
        return url;
    }

    /**
     * The page size is fixed at 20 rows. The clamp keeps the page number at least 1; for example,
     * if pageNum is -1 it becomes 0 after the increment and is then set to 1.
     */
    protected HashMap<String, String> buildParams() {
        pageNum++;
        if (pageNum <= 0) pageNum = 1;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "20");
        map.put("pageNum", String.valueOf(pageNum));
        return map;
    }

    /**
     * Called from the OK button, only with a checked person and never with null.
     */
    public interface OnPeopleSelectedListener {
        void onPeopleSelected(IPeople which);
    }

    /**
     * Lists the people rows plus, while hasFooter is set, one footer row after them. The list
     * passed to the constructor is the one that addPeople grows in place.
     */
    public static class PeopleListAdapter extends RecyclerView.Adapter<PeopleListVH> {
        private ArrayList<IPeople> people;
        private int peopleType;
        private boolean hasFooter = true;


        /**
         * The button now showing the check, so a new check can clear it. checkedPosition is -1
         * until a row is checked.
         */
        RadioButton checkedButton;
        int checkedPosition = -1;
        /**
         * Records the new position and unchecks the previous button unless the same view was
         * tapped again. Because rows are recycled, onBindViewHolder later sets each row's button
         * again from checkedPosition.
         */
        private PeopleListAdapter.WhoopsNewChecked checkedListener = new PeopleListAdapter.WhoopsNewChecked() {
            @Override
            public void onChecked(int position, RadioButton radioButton) {
                checkedPosition = position;
                if (checkedButton != null && checkedButton != radioButton) {
                    checkedButton.setChecked(false);
                }
                checkedButton = radioButton;
            }
        };

        public interface WhoopsNewChecked {

            void onChecked(int position, RadioButton radioButton);
        }

        public PeopleListAdapter(ArrayList<IPeople> people, int peopleType) {
            this.people = people;
            this.peopleType = peopleType;
        }

        public void addPeople(ArrayList<IPeople> people) {
            this.people.addAll(people);
            notifyDataSetChanged();
        }

        public void setHasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
        }

        @Override
        public PeopleListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            PeopleListVH holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 1:
                    holder = new PeopleListVH.FooterVH(inflater.inflate(R.layout.list_item_people_footer, parent, false));
                    break;
                case 0:
                default:
                    holder = new PeopleListVH.NormalVH(inflater.inflate(R.layout.list_item_people, parent, false), peopleType, checkedListener);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(PeopleListVH holder, int position) {
            if (position < people.size()) {
                holder.bind(people.get(position));
                // A recycled row shows its own state, and the checked row's button is the one a
                // new check clears.
                RadioButton radioButton = ((PeopleListVH.NormalVH) holder).radioButton;
                radioButton.setChecked(position == checkedPosition);
                if (position == checkedPosition) checkedButton = radioButton;
            } else {
                holder.bind(null);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // the last item is the footer while more pages remain
            if (hasFooter && position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            if (people != null) {
                count = people.size();
                if (hasFooter) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Returns null when nothing is checked or the saved position lies outside the current
         * list.
         */
        public IPeople getCheckedPeople() {
            IPeople people = null;
            if (this.people != null
                    && checkedPosition >= 0
                    && checkedPosition < this.people.size()) {
                people = this.people.get(checkedPosition);
            }
            return people;
        }
    }

    /**
     * Views are bound in this constructor, so subclasses can use their fields right after super().
     */
    public static class PeopleListVH extends RecyclerView.ViewHolder {

        public PeopleListVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Does nothing here, which is what the footer row relies on.
         */
        public void bind(IPeople people) {

        }

        /**
         * One person row: a name, up to two contact lines and a radio button that is shown only in
         * selectable mode.
         */
        public static class NormalVH extends PeopleListVH implements View.OnClickListener {
            RadioButton radioButton;
            TextView titleView;
            TextView mobileView;
            TextView emailView;

            int peopleType;
            PeopleListAdapter.WhoopsNewChecked checkedListener;

            public NormalVH(View itemView, int peopleType,
                            PeopleListAdapter.WhoopsNewChecked checkedListener) {
                super(itemView);
                this.peopleType = peopleType;
                this.checkedListener = checkedListener;
                radioButton.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void bind(IPeople people) {
                int visibility = View.GONE;
                switch (peopleType) {
                    case 1:
                        visibility = View.VISIBLE;
                        break;
                    case 0:
                        visibility = View.GONE;
                        break;
                }
                radioButton.setVisibility(visibility);

                String contact2 = people.getContactInfo2();
                String contact1 = people.getContactInfo1();
                if (!TextUtils.isEmpty(contact1)) {
                    //第一条信息存在时先展示第一条，第二条存在则一并展示
                    mobileView.setVisibility(View.VISIBLE);
                    mobileView.setText(contact1);
                    if (!TextUtils.isEmpty(contact2)) {
                        emailView.setVisibility(View.VISIBLE);
                        emailView.setText(contact2);
                    } else {
                        emailView.setVisibility(View.GONE);
                    }
                } else {
                    //第一条信息不存在，第二条存在的话，按第二条信息展示
                    emailView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(contact2)) {
                        mobileView.setVisibility(View.VISIBLE);
                        mobileView.setText(contact2);
                    } else {
                        mobileView.setVisibility(View.GONE);
                    }
                }
                titleView.setText(people.getName());
            }

            @Override
            public void onClick(View v) {
                radioButton.setChecked(true);
                checkedListener.onChecked(getPosition(), radioButton);
            }
        }

        /**
         * The footer row shown while more pages remain; it binds no data.
         */
        public static class FooterVH extends PeopleListVH {

            public FooterVH(View itemView) {
                super(itemView);
            }
        }
    }


}
