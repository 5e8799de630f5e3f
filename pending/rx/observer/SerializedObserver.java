/*
 * Serializes onNext, onError and onComplete calls that may come from several threads, so that only
 * one thread calls the downstream observer at a time. A thread that finds another already emitting
 * puts its event into a linked array queue under the lock. The emitting thread delivers its own
 * event, then repeatedly takes the queue and replays its entries through EventCodec.dispatch,
 * until the queue is empty or a terminal event has been dispatched. The terminated flag is checked
 * without the lock first and checked again inside it. dispose and isDisposed use upstream
 * directly, so onSubscribe must run before them.
 */
package rx.observer;

import app.internal.EventCodec;

import app.internal.LinkedArrayQueue;

import app.observable.Observer;

import app.disposable.Disposable;

import app.dispose.DisposeState;

import app.plugins.ErrorHooks;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    
    /**
     * Holds events that arrive while another thread is emitting. It is guarded by this, created
     * lazily, and set back to null when the emitting thread takes it.
     */
    public LinkedArrayQueue<Object> queue;
    
    /**
     * Set once a terminal event is accepted. It is volatile so the unlocked fast-path checks see
     * it.
     */
    public volatile boolean terminated;
    public final Observer<? super T> downstream;
    /**
     * True while one thread owns delivery to downstream, and guarded by this. After a terminal
     * event it is left true, so no later call delivers anything.
     */
    public boolean emitting;
    public Disposable upstream;
    
    
    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }
    
    @Override
    public final void onSubscribe(Disposable d) {
        // On acceptance, downstream receives this wrapper rather than d, so a dispose from
        // downstream passes through dispose() to d.
        if(DisposeState.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }
    
    @Override
    public final void dispose() {
        this.upstream.dispose();
    }
    
    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
    
    @Override
    public final void onNext(T t) {
        
        if(terminated) {
            return;
        }
        
        if(t == null) {
            // A null value cancels upstream and becomes an error, which then goes through
            // onError's serialization.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
    
        synchronized(this) {
          
            // check again under the lock
            if(terminated) {
                return;
            }
            
            // another thread is emitting: queue the value for it
            if(emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
            
                if(queue == null) {
                    queue = new LinkedArrayQueue<>();
                    this.queue = queue;
                }
            
                queue.add(t);
                return;
            }
            
            // Claims delivery, then calls downstream outside the lock so other threads can queue
            // meanwhile.
            emitting = true;
        }
    
        downstream.onNext(t);
            
        // Set when dispatch reports a terminal event; it ends the loop while emitting is still
        // true.
        boolean noGoodForwarded = false;
        
        // deliver what other threads queued while this one was emitting
        do {
            LinkedArrayQueue<Object> queue;
            
            synchronized(this) {
                
                queue = this.queue;
                
                if(queue == null) {
                    emitting = false;
                    
                    return;
                }
                
                // Taking the whole batch lets other threads start a fresh queue while this batch
                // is replayed without the lock. Example: A emits 1 while B calls onNext(2) and
                // onNext(3); A then replays [2,3], loops, finds null and clears emitting.
                this.queue = null;
            }
        
            Observer<? super T> observer = downstream;
            Object[] buf = queue.head;
        
            outer:
            while(buf != null) {
            
                for(int index = 0; index < 4; index++) {
                    Object o = buf[index];
                    // A null slot marks the end of the filled entries in the last array.
                    if(o == null) {
                        break;
                    }
                
                    // stops once a terminal event was delivered
                    if(EventCodec.dispatch(o, observer)) {
                        noGoodForwarded = true;
                        break outer;
                    }
                }
            
                // the last slot links to the next buffered array
                buf = (Object[])buf[4];
            }
        
        } while(!noGoodForwarded);
    }
    
    @Override
    public final void onError(Throwable t) {
        
        // Errors after termination are not delivered downstream; they go to the global ErrorHooks.
        if(terminated) {
            ErrorHooks.onError(t);
            return;
        }
    
        boolean alreadyTerminated;
        synchronized(this) {
            
            // check again under the lock
            if(terminated) {
                alreadyTerminated = true;
            } else {
                if(emitting) {
                    // Marking termination right away makes later onNext and onComplete calls
                    // return at once, while the emitting thread replays the error from the queue.
                    terminated = true;
                
                    LinkedArrayQueue<Object> queue = this.queue;
                
                    if(queue == null) {
                        queue = new LinkedArrayQueue<>();
                        this.queue = queue;
                    }
                
                    // the error takes the first slot of the queue
                    queue.head[0] = new EventCodec.ErrorEvent(t);
                
                    return;
                }
        
                // Both flags stay set from here on, and the terminal call itself is made outside
                // the lock.
                terminated = true;
                emitting = true;
                alreadyTerminated = false;
            }
        }
    
        if(alreadyTerminated) {
            ErrorHooks.onError(t);
            return;
        }
        
        downstream.onError(t);
    }
    
    @Override
    public final void onComplete() {
    
        // Unlike onError, a completion after termination is dropped without a report.
        if(terminated) {
            return;
        }
        
        synchronized(this) {
        
            // check again under the lock
            if(terminated) {
                return;
            }
        
            if(emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
            
                if(queue == null) {
                    queue = new LinkedArrayQueue<>();
                    this.queue = queue;
                }
            
                // COMPLETE is appended after the values already queued, so the emitting thread
                // replays it after them.
                queue.add(EventCodec.COMPLETE);
            
                return;
            }


            terminated = true;
            emitting = true;
        }
    
        downstream.onComplete();
    }
}
