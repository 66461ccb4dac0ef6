/*
 * Base for commands that run as threads: start() calls doWork on the new thread, and subclasses
 * also supply doForce.
 */
package com.lanvevik.atlas.command;

/**
 * 线程形式的命令：run() 执行 doWork()。
 */
public abstract class ICommand extends Thread{

    public ICommand(String tag) {
        super(tag);
    }

    @Override
    public void run() {
        doWork();
    }

    public abstract void doWork();
    public abstract void doForce();
}
