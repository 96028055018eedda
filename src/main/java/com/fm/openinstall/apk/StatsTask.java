/*
 * Runnable that posts its parameters as a form to the stats endpoint on a pool thread and drops
 * the result.
 */
package com.fm.openinstall.apk;

import java.util.HashMap;

final class StatsTask implements Runnable{
    private HashMap params;
    StatsTask(final HashMap params) {
        super();
        this.params = params;
    }

    @Override
    public final void run() {
        HttpHelper.postForm("https://openlink.cc/stats/install", this.params);
    }
}
