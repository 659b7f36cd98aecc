/*
 * Holds the contact row of the order form, where the user types or picks a name, mobile number and
 * email, and validate copies them into OrderInfo.contactInfo. Picking goes through
 * PeopleListDialog after a login check, and onPeopleSelected fills the three inputs with the
 * chosen person.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valmetor.business.detail.peoplelist.IPeople;
import com.valmetor.business.user.UserManager;
import com.valmetor.support.util.LogUtil;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.EditTextEx;

/**
 * 联系人信息
 */
public class DoOrderFragment$ContactVH extends DoOrderFragment$DoOrderVH implements View.OnClickListener, PeopleListDialog.OnPeopleSelectedListener {
    public DoOrderFragment$ContactVH(DoOrderFragment fragment, View itemView) {
        super(fragment, itemView);
        // The injector already ran inside super, and these fields have no initializers to
        // overwrite it, so selectContactButton is set here.
        selectContactButton.setOnClickListener(this);
    }

    ImageView selectContactButton;
    EditTextEx contactNameInput;
    EditTextEx contactMobileInput;
    EditTextEx contactEmailInput;

    /**
     * Checks name, then mobile, then email, and shows a toast and returns false at the first bad
     * value. Values that passed before the failure stay in contactInfo.
     */
    @Override
    public boolean validate() {
        OrderInfo orderInfo = OrderInfo.getInstance();
        String s = contactNameInput.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.show(fragment.activity, "请填写联系人姓名");
            return false;
        }
        orderInfo.contactInfo.put("name", s);

        s = contactMobileInput.getText().toString();
        if (TextUtils.isEmpty(s) || !SystemUtil.isValidMobile(s)) {
            ToastUtil.show(fragment.activity, "请填写正确的联系人手机号");
            return false;
        }
        orderInfo.contactInfo.put("mobile", s);

        s = contactEmailInput.getText().toString();
        if (TextUtils.isEmpty(s) || !SystemUtil.isValidEmail(s)) {
            ToastUtil.show(fragment.activity, "请填写正确的联系人邮箱");
            return false;
        }
        orderInfo.contactInfo.put("email", s);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doorder_select_contact: {
                // When requireLogin returns false, no dialog opens.
                if (!UserManager.getInstance().requireLogin(v.getContext(), "选择常用联系人需先登录")) {
                    break;
                }
                PeopleListDialog.create(v.getContext(), 1, 0, 0, "可选常用联系人", this).show();

                break;
            }
            default:
                break;
        }
    }

    /**
     * Only fills the inputs; nothing is stored until validate runs, which checks picked values the
     * same way as typed ones.
     */
    @Override
    public void onPeopleSelected(IPeople contact) {
        LogUtil.log("选中联系人: " + contact.getName());
        this.contactNameInput.setText(contact.getName());
        this.contactMobileInput.setText(contact.getContactInfo1());
        this.contactEmailInput.setText(contact.getContactInfo2());
    }
}
