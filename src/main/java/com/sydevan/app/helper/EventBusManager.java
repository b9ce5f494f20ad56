/*
 * Installs the app-wide default EventBus with the generated MyEventBusIndex, and guards register
 * and unregister calls. init must run before anything calls EventBus.getDefault(). Otherwise a
 * plain default bus already exists, installing throws, and the index goes unused.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.LogUtils;
import com.sydevan.app.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * 事件总线：安装带 MyEventBusIndex 的默认总线，页面存活期间登记其订阅方法
 */
public final class EventBusManager {

    public static void init() {
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 默认总线每个进程只能安装一次，再次初始化时沿用已安装的
            LogUtils.w(e.getMessage());
        }
        // Registers an instance of this class, whose own subscriber method listens for
        // EventBusManager events.
        EventBus.getDefault().register(new EventBusManager());
    }

    /**
     * 只登记有订阅方法的对象（没有订阅方法的类登记时 EventBus 会抛出异常）
     */
    public static void register(Object subscriber) {
        // The class check avoids EventBus's error for subscribers with no @Subscribe method. The
        // isRegistered check avoids its error for registering the same object twice.
        if (haveSubscriber(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Guarded, so calling this for an object that was never registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean haveSubscriber(Class<?> clazz) {
        // Walks up the class chain, so subscriber methods inherited from a base page count.
        for (; clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            // 和 EventBus 一样不查系统类
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusManager manager) {
        LogUtils.d("EventBus", manager);
    }
}
