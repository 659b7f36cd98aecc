/*
 * Checks that the chat icon on the home screen's mine tab starts the chat library's conversation
 * screen.
 */
package com.valmetor.business.meiqia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belralio.mechatlibrary.ui.ConversationActivity;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    @Test
    public void theMineTabsChatIconOpensTheConversation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Idling the main looper runs whatever the tab click queued, which has to happen before
        // the chat icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_chat).performClick();

        // Only the class name of the started component is compared; the intent's extras are not
        // checked.
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
