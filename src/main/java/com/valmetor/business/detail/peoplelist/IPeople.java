/*
 * Common view of a person row, so one list can show contacts and passengers alike by name and two
 * contact lines.
 */
package com.valmetor.business.detail.peoplelist;

/**
 * One row of PeopleListDialog: a saved contact or a frequent passenger. The first contact line is
 * shown first; ContactVH puts it in the mobile input and the second in the email input.
 */
public interface IPeople {

    String getName();

    String getContactInfo1();

    String getContactInfo2();
}
