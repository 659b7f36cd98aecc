package com.belralio.mechatlibrary.callback;

import android.app.Activity;
import android.os.Bundle;

import com.belralio.mechatlibrary.ui.ConversationActivity;

/**
 * Receives activity lifecycle events plus onConversationActivityReady, which takes a
 * ConversationActivity rather than any Activity.
 */
public interface LifecycleCallback {
    /**
     * Called when the given activity is created.
     *
     * @param activity
     * @param savedInstanceState
     */
    void onActivityCreated(final Activity activity, final Bundle savedInstanceState);

    /**
     * Called when the given <code>activity</code> is started.
     *
     * @param activity
     */
    void onActivityStarted(final Activity activity);

    /**
     * Called when the given <code>activity</code> is resumed.
     *
     * @param activity
     */
    void onActivityResumed(final Activity activity);

    /**
     * 人工客服界面初始化UI完成后的回调
     * @param activity
     */
    void onConversationActivityReady(final ConversationActivity activity);
    /**
     * Saves the activity's instance state in the given bundle.
     *
     * @param activity
     * @param outState
     */
    void onActivitySaveInstanceState(final Activity activity, final Bundle outState);

    /**
     * Called when the given <code>activity</code> is paused.
     *
     * @param activity
     */
    void onActivityPaused(final Activity activity);

    /**
     * Called when the given <code>activity</code> is stopped.
     *
     * @param activity
     */
    void onActivityStopped(final Activity activity);

    /**
     * Called when the given <code>activity</code> is destroyed.
     *
     * @param activity
     */
    void onActivityDestroyed(final Activity activity);

}
