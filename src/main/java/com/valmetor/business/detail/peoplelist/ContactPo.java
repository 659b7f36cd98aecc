/*
 * Plain data holder for a saved contact; through IPeople it returns mobile as the first contact
 * line and email as the second.
 */
package com.valmetor.business.detail.peoplelist;

/**
 * A saved contact from linkman/getList.
 */
public class ContactPo implements IPeople {

    public String name;
    public String mobile;
    public String email;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContactInfo1() {
        return mobile;
    }

    @Override
    public String getContactInfo2() {
        return email;
    }
}
