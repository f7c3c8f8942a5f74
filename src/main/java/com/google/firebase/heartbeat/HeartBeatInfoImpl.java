/*
 * Answers which heartbeat is due for an SDK name by asking a HeartBeatController whether an SDK
 * heartbeat and a global heartbeat should be sent now, and folding both answers into one code. A
 * container builds it through component(), which supplies a Context and a set of HeartBeatSource
 * to the private constructor. That constructor wraps the controller lookup in a Lazy provider and
 * creates a one-thread executor.
 */
package com.google.firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatInfoImpl implements HeartBeatInfo {

    private final Executor executor;

    private Provider<HeartBeatController> heartBeatProvider;

    /**
     * Every thread this factory makes gets the same fixed name, so the executor's worker is easy
     * to spot in a thread dump.
     */
    private static final ThreadFactory threadFactory =
            (Runnable r) -> new Thread(r, "heartbeat-information-executor");

    private HeartBeatInfoImpl(Context context, Set<HeartBeatSource> consumers) {
        // The pool keeps no core threads and at most one, queues extra tasks without bound and
        // lets its thread end after 30 idle seconds, so tasks run one at a time.
        this(
                new Lazy<>(() -> HeartBeatController.getInstance(context)),
                consumers,
                new ThreadPoolExecutor(
                        0,
                        1,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory));
    }


    /**
     * Takes the provider and executor directly, so a caller in this package can supply its own.
     */
    HeartBeatInfoImpl(
            Provider<HeartBeatController> heartBeatProvider,
            Set<HeartBeatSource> consumers,
            Executor executor) {
        this.heartBeatProvider = heartBeatProvider;
        this.executor = executor;
    }

    public static Component<HeartBeatInfo> component() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(HeartBeatSource.class));
        builder.factory(container -> new HeartBeatInfoImpl(container.get(Context.class), container.setOf(HeartBeatSource.class)));
        return builder.build();
    }

    @Override
    public HeartBeatCode getHeartBeatCode(String sdkName){
        // One clock read serves both checks. If both say yes the result is COMBINED (3), if only
        // one does it is GLOBAL (2) or SDK (1), and otherwise it is NONE (0).
        long currentTime = System.currentTimeMillis();
        boolean sdkHeartBeatShouldBeSent = this.heartBeatProvider.get().shouldSendSdkHeartBeat(sdkName, currentTime);
        boolean globalHeartBeatShouldBeSent = this.heartBeatProvider.get().shouldSendGlobalHeartBeat(currentTime);
        if(sdkHeartBeatShouldBeSent && globalHeartBeatShouldBeSent){
            return HeartBeatCode.COMBINED;
        } else if(globalHeartBeatShouldBeSent){
            return HeartBeatCode.GLOBAL;
        } else if(sdkHeartBeatShouldBeSent) {
            return HeartBeatCode.SDK;
        } else {
            return HeartBeatCode.NONE;
        }
    }
}
