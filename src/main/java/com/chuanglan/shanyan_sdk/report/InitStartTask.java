/*
 * Runs one start step of the init controller, turning any exception into a failure report with
 * code 1014 for that index.
 */
package com.chuanglan.shanyan_sdk.report;

class InitStartTask implements Runnable {
    final InitController controller;
    final int index;

    InitStartTask(InitController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            controller.start(index);
        } catch (Exception e) {
            e.printStackTrace();
            controller.fail(1014, index, "initstart()" + e.toString(), "-1", "", "");
        }
    }
}
