/*
 * Stand-in for the Umeng update SDK (not served): told the result of an update check.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * @param updateStatus 0 an update is there, 1 none, 3 the check failed
     * @param updateResponse the update, null when the check failed
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
