/*
 * Sample command that logs its progress under the thread name and pauses inside doWork. doForce
 * only logs.
 */
package com.lanvevik.atlas.command;

import com.lanvevik.atlas.log.Dog;

public class TestCommand extends ICommand {
    private static final String TAG = "TestCommand";

    public TestCommand(String tag) {
        super(tag);
    }

    @Override
    public void doWork() {
        print("doWork-start[" + getName() + "]");
        try {
            print("sleep-start(8s)");
            // Sleeps the command's own thread for 3000 ms. An interrupt cuts the wait short and is
            // logged before doWork-end.
            sleep(3000);
            print("sleep-end");
        } catch (InterruptedException e) {
            e.printStackTrace();
            print("sleep-interrupt");
        }
        print("doWork-end");
    }

    @Override
    public void doForce() {
        print("doForce");
    }

    private void print(String msg){
        Dog.getDog("atlas", TAG).i(msg);
    }

}
