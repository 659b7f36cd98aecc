/*
 * Base fragment that builds its layout the same way as the activity. createView inflates the
 * layout, optionally with a loading view, injects views into this fragment, calls onLayoutInflated
 * then onDataReady, and returns the root for onCreateView. Requests are tagged with this
 * fragment's hash code and are cancelled, with the injected views reset, when its view is
 * destroyed. Fragment changes it commits are always animated.
 */
package com.valmetor.framework;

import com.valmetor.R;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.widget.LoadingView;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    protected boolean withLoading;
    protected View contentView;
    protected LoadingView loadingView;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
        return createView(inflater, container, savedInstanceState, layoutResId, false);
    }

    /**
     * Meant to be returned from a subclass's onCreateView. Inflating with the container but
     * without attaching lets the container's layout params apply.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId, boolean withLoading) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.withLoading = withLoading;
        View rootView;

        if (withLoading) {
            contentView = inflater.inflate(layoutResId, container, false);
            View placeholder = contentView.findViewById(R.id.container_loading_content);

            // Unlike in the activity, the placeholder case inflates the full loading container and
            // appends it to the placeholder's parent with default layout params, rather than
            // putting it in the placeholder's slot.
            if (placeholder != null) {
                rootView = contentView;
                contentView = placeholder;
                View loadingLayout = inflater.inflate(R.layout.loadingview_container, null, false);
                loadingView = (LoadingView) loadingLayout.findViewById(R.id.loadingView);
                ((ViewGroup) placeholder.getParent()).addView(loadingLayout);
            } else {
                rootView = inflater.inflate(R.layout.loadingview_container, container, false);
                ((ViewGroup) rootView).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
            }

        } else {
            rootView = inflater.inflate(layoutResId, container, false);
        }

        // Injected against rootView because the fragment's views are not yet in any window to
        // search.
        ButterKnife.inject(this, rootView);
        onLayoutInflated();
        onDataReady();
        return rootView;
    }

    public void onLayoutInflated() {
    }

    public void onDataReady() {
    }

    protected void sendRequest(String url, HashMap<String, String> postParams, HttpCallback callback) {
        HttpHelper.getInstance().post(url, postParams, String.valueOf(hashCode()), callback);
    }

    protected void sendRequest(String url, HttpCallback callback) {
        HttpHelper.getInstance().get(url, String.valueOf(hashCode()), callback);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here, and not in onDestroy, drops replies that would otherwise reach views
        // reset on the next line.
        HttpHelper.getInstance().cancel(String.valueOf(hashCode()));
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * BaseActivity.onBackPressed asks the fragment in its content container first; return true to
     * consume the back press.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void setContentFragment(Class<? extends BaseFragment> fragmentClass, Bundle args, int containerId, int transLaunchType, boolean addToStack, String stackName) {
        Fragment fragment = Fragment.instantiate(getActivity(), fragmentClass.getName(), args);
        commitFragment(fragment, containerId, transLaunchType, addToStack, stackName);
    }

    public void commitFragment(Fragment fragment, int containerId, int transLaunchType, boolean addToStack, String stackName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_slide_right_in, R.animator.fragment_slide_left_out, R.animator.fragment_slide_left_in, R.animator.fragment_slide_right_out);
        // Same launch types as BaseActivity.commitFragment: 1 replaces, 2 adds.
        switch (transLaunchType) {
            case 1:
                transaction.replace(containerId, fragment);
                break;
            case 2:
                transaction.add(containerId, fragment);
                break;
        }
        if (addToStack) {
            transaction.addToBackStack(stackName);
        }
        transaction.commit();
    }

}
