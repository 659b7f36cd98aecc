/*
 * Generic host that shows the BaseFragment named by the fragment_name extra in its content frame,
 * passing all intent extras to it as arguments.
 */
package com.valmetor.framework;

import com.valmetor.R;

import android.os.Bundle;

import com.valmetor.support.util.StringEx;

public class FragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflateLayout(savedInstanceState, R.layout.content_frame);

        String fragmentName = getIntent().getStringExtra("fragment_name");
        if (!StringEx.isEmpty(fragmentName) && isContentFragment(fragmentName)) {
            setContentFragment(fragmentName, getIntent().getExtras(), R.id.container_content, 1, false, null, false);
        }
    }

    /**
     * Loads the class without initializing it; an unknown name or a class that is not a
     * BaseFragment leaves the frame empty.
     */
    private boolean isContentFragment(String fragmentName) {
        try {
            return BaseFragment.class.isAssignableFrom(Class.forName(fragmentName, false, getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
