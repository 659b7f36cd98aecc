/*
 * Base screen that builds its layout, optionally wrapped with a loading view, injects its views,
 * and then calls onLayoutInflated followed by onDataReady. Subclasses call inflateLayout or
 * inflateLayoutWithLoading from their onCreate in place of super.onCreate, because those methods
 * call it themselves. Requests go through the shared HttpHelper tagged with this activity's hash
 * code, and onDestroy cancels that tag. Starting and finishing get slide transitions, back presses
 * are first offered to the fragment in container_content, and fragments are swapped into
 * containers by replace or add.
 */
package com.valmetor.framework;

import com.valmetor.R;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.widget.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseActivity extends Activity {
    /**
     * Whether the layout was built with a loading view; when it is false, the build leaves
     * loadingView and contentView unassigned.
     */
    protected boolean withLoading;
    protected View contentView;
    protected LoadingView loadingView;
    private boolean disableStartAnimation = false;
    private boolean disableFinishAnimation = false;
    private boolean swipeBackEnabled = false;
    /**
     * Touch-down position for the back swipe, kept between the down and up events.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;

    protected void inflateLayout(Bundle savedInstanceState, int layoutResId) {
        inflateLayoutWithLoading(savedInstanceState, layoutResId, false);
    }

    protected void inflateLayoutWithLoading(Bundle savedInstanceState, int layoutResId, boolean withLoading) {
        // super.onCreate is called here, which is why callers skip their own call to it.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView;
        this.withLoading = withLoading;

        if (withLoading) {
            contentView = inflater.inflate(layoutResId, null, false);
            View placeholder = contentView.findViewById(R.id.container_loading_content);

            // With a placeholder inside the layout, the layout itself is the root and the
            // placeholder becomes contentView. A new loading view is added to the placeholder's
            // parent with the placeholder's layout params, so both sit in the same slot.
            if (placeholder != null) {
                rootView = contentView;
                contentView = placeholder;
                loadingView = new LoadingView(rootView.getContext(), null);
                ((ViewGroup) placeholder.getParent()).addView(loadingView, placeholder.getLayoutParams());
            } else {
                // Without a placeholder, the whole layout is wrapped full-size in the loading
                // container and becomes contentView.
                rootView = inflater.inflate(R.layout.loadingview_container, null, false);
                ((ViewGroup) rootView).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
            }
        } else {
            rootView = inflater.inflate(layoutResId, null, false);
        }

        setContentView(rootView);
        // Injection runs after setContentView because it looks the views up in the activity's
        // window.
        ButterKnife.inject(this);
        // The hooks run in this order on every build, so onDataReady can rely on views set up in
        // onLayoutInflated.
        onLayoutInflated();
        onDataReady();
    }

    /**
     * The hash-code tag ties each request to this activity, so onDestroy can cancel all of them at
     * once.
     */
    protected void sendRequest(String url, HashMap<String, String> postParams, HttpCallback callback) {
        HttpHelper.getInstance().post(url, postParams, String.valueOf(hashCode()), callback);
    }

    protected void sendRequest(String url, HttpCallback callback) {
        HttpHelper.getInstance().get(url, String.valueOf(hashCode()), callback);
    }

    public void onLayoutInflated() {
    }

    public void onDataReady() {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (!disableStartAnimation) {
            overridePendingTransition(R.anim.push_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (!disableStartAnimation) {
            overridePendingTransition(R.anim.push_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!disableFinishAnimation) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.push_right_out);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnabled) {
            return super.dispatchTouchEvent(ev);
        }

        // Back swipe: the touch-down point is recorded. An up event more than 100 px to its right
        // with under 200 px vertical drift counts as back and is consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) ev.getX();
            touchDownY = (int) ev.getY();
        }

        // A down at (50, 300) and an up at (180, 420) move 130 right and 120 down, so back is
        // triggered. An up at (140, 300) moves only 90 and is passed on.
        if (ev.getAction() == MotionEvent.ACTION_UP && (ev.getX() - touchDownX) > 100 && Math.abs(ev.getY() - touchDownY) < 200) {
            onBackPressed();
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onBackPressed() {
        // Whatever fragment sits in container_content is cast to BaseFragment, so only
        // BaseFragment subclasses may be placed there; with no fragment, the normal back behavior
        // runs.
        BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.container_content);
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        HttpHelper.getInstance().cancel(String.valueOf(hashCode()));
        super.onDestroy();
    }

    public void setContentFragment(Class<? extends BaseFragment> fragmentClass, boolean animation) {
        // Replaces the content container's fragment, with empty arguments and no back-stack entry.
        setContentFragment(fragmentClass, new Bundle(), R.id.container_content, 1, false, null, animation);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragmentClass, int transLaunchType, boolean addToStack) {
        // Always animated, and the back-stack entry, when one is added, uses a fixed name.
        setContentFragment(fragmentClass, new Bundle(), R.id.container_content, transLaunchType, addToStack, "BaseActivity.setContentFragment", true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragmentClass, Bundle args, int containerId) {
        setContentFragment(fragmentClass, args, containerId, 1, false, null, true);
    }

    public void setContentFragment(Class<? extends BaseFragment> fragmentClass, Bundle args, int containerId, int transLaunchType, boolean addToStack, String stackName, boolean animation) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        commitFragment(fragment, containerId, transLaunchType, addToStack, stackName, animation);
    }

    public void setContentFragment(String fragmentName, Bundle args, int containerId, int transLaunchType, boolean addToStack, String stackName, boolean animation) {
        Fragment fragment = Fragment.instantiate(this, fragmentName, args);
        commitFragment(fragment, containerId, transLaunchType, addToStack, stackName, animation);
    }

    public void commitFragment(Fragment fragment, int containerId, int transLaunchType, boolean addToStack, String stackName, boolean animation) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (animation) {
            transaction.setCustomAnimations(R.animator.fragment_slide_right_in, R.animator.fragment_slide_left_out, R.animator.fragment_slide_left_in, R.animator.fragment_slide_right_out);
        }
        // Type 1 replaces the container's fragments and type 2 adds on top. Any other value adds
        // no operation, yet the transaction is still committed.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are paired with the lifecycle so that each resume has a matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
