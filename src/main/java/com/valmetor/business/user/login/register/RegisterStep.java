/*
 * A header view for one registration step. It inflates its own layout, shows a number and a title
 * read from XML attributes, and marks both texts as selected to highlight the current step.
 */
package com.valmetor.business.user.login.register;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;

public class RegisterStep extends LinearLayout {

    TextView stepNumberView;
    TextView stepNameView;

    private final CharSequence nameText;
    private final CharSequence numberText;

    public RegisterStep(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.RegisterStep);
        nameText = arrays.getText(R.styleable.RegisterStep_stepTitle);
        numberText = arrays.getText(R.styleable.RegisterStep_stepNumber);
        // The TypedArray is recycled once both texts have been copied out.
        arrays.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.register_step_layout, this);
        // Binding must follow the inflate and come before setText, because the fields are null
        // until then.
        ButterKnife.inject(this);
        stepNameView.setText(nameText);
        stepNumberView.setText(numberText);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed only to the two text views; the layout's own selected state is not
        // set.
        stepNumberView.setSelected(selected);
        stepNameView.setSelected(selected);
    }

    public void setTitle(String title) {
        stepNameView.setText(title);
    }
}
