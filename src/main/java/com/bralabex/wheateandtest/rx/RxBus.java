/*
 * Process-wide event bus: post pushes any object into one shared subject, and register returns a
 * stream of only the posted events that are instances of the given class.
 */
package com.bralabex.wheateandtest.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    public final Subject bus;

    public static RxBus getDefault() {
        return RxBusInstance.rxBus;
    }

    public static class RxBusInstance {
        /**
         * Holder class: the single instance is built when getDefault first touches it.
         */
        private static final RxBus rxBus = new RxBus();
    }

    /**SerializedSubject是Subject的安全类，Subjects 在某种状况下并不是非线程安全的，
     * 这时一般的做法就是序列化Subject.调用 Subject.toSerialized()方法返回的Subject类型实际上是SerializedSubject*/
    private RxBus() {
        bus = new SerializedSubject(PublishSubject.create());
    }

    /**注册UI Event*/
    public Observable register(Class eventType) {
        return bus.ofType(eventType);
    }

    /**传递消息*/
    public void post(Object event) {
        bus.onNext(event);
    }
}
