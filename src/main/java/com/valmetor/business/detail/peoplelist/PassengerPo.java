/*
 * Data holder for one frequent passenger: names, sex, birthdate, phone, email and body details as
 * strings, plus a list of identity documents. Through IPeople it exposes the mobile number and the
 * email as its two contact lines.
 */
package com.valmetor.business.detail.peoplelist;

import java.util.List;

/**
 * A frequent passenger from Oftenpassengers/getList. EditTravellerInfoDialog fills a traveller's
 * form from it.
 */
public class PassengerPo implements IPeople {

    public String name;
    /** English given name */
    public String fname;
    /** English surname */
    public String lname;
    /** "1" male, "2" female */
    public String sex;
    public String birthdate;
    public String mobile;
    public String mobileAreaCode;
    public String email;
    public String webchat;
    public String weight;
    public String height;
    public List<IdCardInfo> idcards;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContactInfo1() {
        // Only mobile is returned; mobileAreaCode is not added to it.
        return mobile;
    }

    @Override
    public String getContactInfo2() {
        return email;
    }

    /**
     * One identity document; idtype is the certificate type as a number ("2" passport).
     */
    public static class IdCardInfo {
        public String idtype;
        public String idno;
        public String effectdate;
        public String idnational;
    }
}
