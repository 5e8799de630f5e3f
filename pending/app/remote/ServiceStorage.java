/*
 * Implements RemoteStorage by turning each call into a task posted on one shared TaskQueue. Reads
 * hand a new ResultHolder to their task, enqueue it and then block on the holder with a per-method
 * wait limit; some of them substitute a fallback when that yields null. Writes enqueue their task
 * and return without waiting for it to run.
 */
package app.remote;

import android.os.Bundle;

import d3.GetIntTask;
import d3.GetListTask;
import d3.GetMapTask;
import d3.ReadRemoteTask;
import d3.ReadTextTask;
import d3.RemoveValueTask;
import d3.ResultHolder;
import d3.SetBundleTask;
import d3.SetValueTask;
import d3.TaskQueue;
import d3.UpdateBundleTask;

import i3.RemoteStorage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ServiceStorage implements RemoteStorage {

    /**
     * Every task is built with this same queue passed in, and nextId mutates its idCounter, so all
     * instances sharing a queue share that counter.
     */
    public final TaskQueue channel;

    public ServiceStorage(TaskQueue channel) {
        this.channel = channel;
    }


    @Override
    public final String readToken() {
        ResultHolder holder = new ResultHolder();
        // readToken and readText post the same task type and differ only in the int argument and
        // in waiting 50 rather than 500 on the holder.
        channel.enqueue(new ReadTextTask(channel, holder, 0));
        return holder.awaitString(50L);
    }

    @Override
    public final void putString(String token) {
        channel.enqueue(new SetValueTask(channel, token, 1));
    }

    @Override
    public final String readText() {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new ReadTextTask(channel, holder, 1));
        return holder.awaitString(500L);
    }

    @Override
    public final String readValue() {
        ResultHolder holder = new ResultHolder();
        // readValue, readName and nextId all post ReadRemoteTask, told apart only by the argument
        // 2, 0 or 1.
        channel.enqueue(new ReadRemoteTask(channel, holder, 2));
        return holder.awaitString(500L);

    }

    @Override
    public final String readName() {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new ReadRemoteTask(channel, holder, 0));
        return holder.awaitString(500L);

    }

    @Override
    public final int readInt(String key) {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new GetIntTask(channel, key, holder));
        Integer val = (Integer) ResultHolder.valueFromBundle(holder.awaitBundle(10000L), Integer.class);
        // 25 when no value arrives in time
        return val != null ? val : 25;
    }

    @Override
    public final Map readMap(String idName, String type, boolean serial) {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new GetMapTask(channel, idName, type, serial, holder));
        Bundle bnd = holder.awaitBundle(5000L);
        // A missing or empty bundle yields the shared immutable empty map instead of a new
        // HashMap.
        if (bnd == null || bnd.size() == 0) return Collections.emptyMap();
        Map<String, Object> map = new HashMap<>(bnd.size());
        for (String key : bnd.keySet()) {
            Object val = bnd.get(key);
            // Only Double, Long and String values are copied and any other type is dropped, e.g. a
            // bundle {a: 1.0, b: true} returns {a=1.0}.
            if (val instanceof Double || val instanceof Long || val instanceof String) {
                map.put(key, val);
            }
        }
        return map;
    }

    @Override
    public final long nextId() {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new ReadRemoteTask(channel, holder, 1));
        Long val = (Long) ResultHolder.valueFromBundle(holder.awaitBundle(500L), Long.class);
        // Fallback id: idCounter is incremented first, then added to a random long seeded from
        // nanoTime XOR currentTimeMillis; the long sum wraps on overflow, so the result can be
        // negative.
        return val != null ? val : ++channel.idCounter + new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
    }

    @Override
    public final List readList(String idName, String type) {
        ResultHolder holder = new ResultHolder();
        channel.enqueue(new GetListTask(channel, idName, type, holder));
        List val = (List) ResultHolder.valueFromBundle(holder.awaitBundle(5000L), List.class);
        // A null from valueFromBundle becomes the immutable empty list.
        return val != null ? val : Collections.emptyList();
    }

    @Override
    public final void storeBundle(String idName, String type, Bundle bnd) {
        channel.enqueue(new SetBundleTask(channel, idName, type, bnd));
    }

    @Override
    public final void updateBundle(String idName, String type, Bundle bnd) {
        channel.enqueue(new UpdateBundleTask(channel, idName, type, bnd));
    }

    @Override
    public final void removeValue(String key) {
        channel.enqueue(new RemoveValueTask(channel, key, 0));
    }

    @Override
    public final void saveBundle(Bundle bnd) {
        channel.enqueue(new SetValueTask(channel, bnd, 0));
    }
}
