/*
 * Starts and stops Baidu push for the app through a lazily created singleton. init starts the push
 * work using the api_key meta value read via MQUtils. exit stops it, and both receive methods are
 * empty. Only the application context is kept, so the singleton does not hold on to an Activity.
 */
package com.telvevio.dhcontrol.message.baidu;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.message.IMQWork;
import com.telvevio.dhcontrol.utils.MQUtils;

/**
 * 百度推送：登录后开始接收推送（绑定结果与消息由 BaiduMQReceiver 接收），退出时停止
 */
public class BaiduMQWork extends IMQWork {
    private static final Dog dog = Dog.getDog("doctorapp", BaiduMQWork.class);

    private static BaiduMQWork mInstance;
    private final Context mContext;

    private BaiduMQWork(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy creation without synchronization. The first caller's context is the one kept, and
     * contexts passed later are ignored.
     */
    public static IMQWork getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BaiduMQWork(context);
        }
        return mInstance;
    }

    /**
     * exchangeName and queueName are only logged and do not affect which push work is started.
     */
    @Override
    public void init(String exchangeName, String queueName) {
        dog.i("init[" + exchangeName + "][" + queueName + "]");
        PushManager.startWork(mContext, 0, MQUtils.getMetaValue(mContext, "api_key"));
    }

    @Override
    public void recNewMessage(String exchangeName) {
    }

    @Override
    public void recNewNotice(String exchangeName) {
    }

    @Override
    public void exit() {
        dog.i("exit");
        PushManager.stopWork(mContext);
    }
}
