/*
 * A TimerTask that forwards each timer run to PasswordChecker.check, which sends a heartbeat only
 * while a uid is stored.
 */
package com.ixnetia.hjyGameSs;

import java.util.TimerTask;

class PasswordCheckTask extends TimerTask {
    private final PasswordChecker checker;

    PasswordCheckTask(PasswordChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        checker.check();
    }
}
