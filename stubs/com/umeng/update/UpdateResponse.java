/*
 * Stand-in for the Umeng update SDK (not served): one update as the update server describes it.
 */
package com.umeng.update;

public class UpdateResponse {

    public boolean hasUpdate;
    /** what is new, one line per change */
    public String updateLog;
    /** the new version's name */
    public String version;
    /** where the new apk is downloaded from */
    public String path;
}
