/*
 * Response body holding the voucher page's HTML, which the voucher dialog reads.
 */
package com.valmetor.business.user.voucher;

import com.valmetor.framework.ProguardImmune;

public class VoucherInfo extends ProguardImmune {
    public String mhtml;
}
