package com.dallatec.control.answer;

/** Sends the command, then ends the wait when its time is up without an answer. */
final class AnswerCheckTask implements Runnable {
    final AnswerChecker checker;

    AnswerCheckTask(AnswerChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.callback.run();
        while (!checker.isFinished() && System.currentTimeMillis() - checker.startTime <= checker.timeout) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        checker.finish();
    }
}
