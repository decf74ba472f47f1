/*
 * Runnable that, when run, asks the owner's manager to run operator auth for the fixed carrier tag
 * "CUCC" with the stored session key and listener.
 */
package com.chuanglan.shanyan_sdk.report;

class CuccAuthTask implements Runnable {
    final CuccAuthHelper owner;
    final String sessionKey;
    final com.sdk.mobile.c.a_2 listener;

    CuccAuthTask(CuccAuthHelper owner, String sessionKey, com.sdk.mobile.c.a_2 listener) {
        this.owner = owner;
        this.sessionKey = sessionKey;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.manager.runOperatorAuth("CUCC", sessionKey, listener);
    }
}
