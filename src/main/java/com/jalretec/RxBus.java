/*
 * Process-wide event bus keyed by tag. Each register call creates a fresh PublishSubject under its
 * tag, and post pushes a value to every subject under that tag. unregister removes one subject and
 * drops the tag once its list is empty. Subscribers get only the events posted after they
 * registered.
 */
package com.jalretec;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private static class Holder {
        private static RxBus instance = new RxBus();
    }

    private RxBus() {
    }

    public static RxBus getInstance() {
        return Holder.instance;
    }

    public <T> Observable<T> register(Class<T> cls) {
        // Class keys are class names, so register(Foo.class) matches post(obj) only when obj's
        // runtime class is exactly Foo, not a subclass.
        return register(cls.getName());
    }

    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectList = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjectList);
        }
        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    public <T> void unregister(Class<T> cls, Observable observable) {
        unregister(cls.getName(), observable);
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // Removal matches the observable that register returned. Passing any other observable
            // leaves the list unchanged.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    public void post(Object content) {
        // content must be non-null, because its class name is read to form the tag.
        post(content.getClass().getName(), content);
    }

    public void post(Object tag, Object content) {
        if (!subjectMapper.isEmpty()) {
            List<Subject> subjectList = subjectMapper.get(tag);

            if (subjectList != null && !subjectList.isEmpty()) {
                for (Subject subject : subjectList) {
                    subject.onNext(content);
                }
            }
        }
    }

    // 清空所有已注册的 Subject
    public void RxbusClearAll() {
        subjectMapper.clear();
    }

}
