/*
 * Eager singleton with no state; each startChat call launches a new conversation screen.
 */
package com.valmetor.business.meiqia;

import android.content.Intent;

import com.belralio.mechatlibrary.ui.ConversationActivity;
import com.valmetor.MyApplication;

/**
 * Opens the customer-service chat of the chat SDK.
 */
public class MeiqiaManager {

    private static final MeiqiaManager instance = new MeiqiaManager();

    public static MeiqiaManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDK's conversation screen from the application context; callers pass no client
     * info (null).
     */
    public void startChat(Object clientInfo) {
        Intent intent = new Intent(MyApplication.appContext, ConversationActivity.class);
        // The start comes from the application context, not from an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK and throws without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.appContext.startActivity(intent);
    }
}
