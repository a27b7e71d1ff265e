package com.dalravik.device;

/** AnswerChecker's thread: sends the command, then ends the wait at its timeout. */
final class EcgFileReader implements Runnable {
    final AnswerChecker checker;

    EcgFileReader(AnswerChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        checker.callback.run();
        while (checker.running.get() && System.currentTimeMillis() - checker.startTime <= checker.timeout) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        checker.running.set(false);
    }
}
