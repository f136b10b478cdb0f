/*
 * Closes MMKV2 stores after the XhsKV objects registered for them through observeMMKV have been
 * garbage-collected. observeMMKV ties each XhsKV to its store id with a phantom reference and
 * counts further registrations per id in an MMKVWrapper. A daemon thread waits on the reference
 * queue, decrements the count and, for ids outside the whitelist, posts a close to a HandlerThread
 * five seconds later. The handler rechecks the count under the XhsKV.class lock, so a store picked
 * up again during the delay stays open. It only closes stores when the singleton was last obtained
 * with enabled true.
 */
package com.lorvodex.xhs.xhsstorage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tencent.mmkv2.MMKV2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class XhsResourceRecycler
{
    private static final String TAG = "MMKV_Recycler";

    /**
     * Milliseconds, as sendMessageDelayed expects, so five seconds.
     */
    private static final int DELAY = 5 * 1000;

    /**
     * Maps a store id to its wrapper; the handler drops an entry whether or not it actually closes
     * the store.
     */
    private Map<String,MMKVWrapper> mMMKVWrapperMap = new ConcurrentHashMap<>();
    /**
     * Keeps each XhsKVReference strongly reachable until it is dequeued, since a reference object
     * that is itself collected is never enqueued.
     */
    private Map<Integer,XhsKVReference> mReferenceMap = new ConcurrentHashMap<>();
    private ReferenceQueue<XhsKV> mReferenceQueue = new ReferenceQueue<>();
    /**
     * Static and overwritten by every getInstance call, so the most recent argument decides
     * whether the handler closes stores.
     */
    private static boolean sEnabled = false;
    private Thread mCleanerThread;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;



    /**
     * Ids that are never scheduled for closing; their counts are still decremented.
     */
    private static final Set<String> mWhiteList = new HashSet<String>();

    public XhsResourceRecycler() {
        init();
    }

    private void init() {
        initWhiteList();
        initHandlerThread();
        initCleanerThread();
    }

    private void initCleanerThread() {
        if (mCleanerThread != null) {
            return;
        }
        mCleanerThread = new Thread(TAG) {
            @Override
            public void run() {
                while (true) {

                    try {
                        // Blocks until a registered XhsKV has been collected; the loop never
                        // exits, and setDaemon below keeps it from holding the process open.
                        Reference<? extends XhsKV> reference = mReferenceQueue.remove();
                        mReferenceMap.remove(reference.hashCode());

                        String id = ((XhsKVReference) reference).getKey();

                        if (id == null) {
                            continue;
                        }
                        MMKVWrapper wrapper = mMMKVWrapperMap.get(id);

                        if (wrapper == null) {
                            continue;
                        }

                        if (wrapper.refCounter.decrementAndGet() <= 0) {

                            if(wrapper.mmkv != null)
                            {
                                if(mWhiteList.contains(id))
                                {
                                    continue;
                                }

                                if (mWorkHandler!=null)
                                {
                                    // Messages queued with this same id object as token are
                                    // dropped before a new one is posted, and the handler's own
                                    // count check covers any that remain.
                                    mWorkHandler.removeCallbacksAndMessages(id);
                                }
                                Message message = Message.obtain();
                                message.obj = id;

                                if (mWorkHandler!=null) {
                                    mWorkHandler.sendMessageDelayed(message, DELAY);
                                }
                            }
                        }
                    }
                    catch (Exception e){
                        // The exception is printed and the loop moves on to the next reference, so
                        // one bad entry does not stop the thread.
                        e.printStackTrace();
                    }




                }




            }
        };
        mCleanerThread.setDaemon(true);
        mCleanerThread.start();
    }

    private void initWhiteList() {
        mWhiteList.add("com.lorvodex.xhs_preferences");
        mWhiteList.add("com.lorvodex.xhs");
        mWhiteList.add("home_profile");
    }

    private void initHandlerThread() {

        if (mWorkThread != null) {
            mWorkThread.quit();
        }

        mWorkThread = new HandlerThread(TAG);
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Shares the lock with XhsKV.initialize and the locked getKV path, so a close
                // cannot interleave with them.
                synchronized (XhsKV.class) {
                    if (!(msg.obj instanceof String)) {
                        return;
                    }

                    String mmkv = (String) msg.obj;

                    if (!mMMKVWrapperMap.containsKey(mmkv)) {
                        return;
                    }

                    MMKVWrapper target = mMMKVWrapperMap.get(mmkv);

                    if (target.refCounter.get() > 0)//复用
                    {
                        return;
                    }
                    // The wrapper is removed even when sEnabled is false; the store is then
                    // untracked, and a later release for this id finds no wrapper and is skipped.
                    mMMKVWrapperMap.remove(mmkv);

                    if (sEnabled) {
                        Log.i(TAG, "close mmkv " + mmkv);
                        target.close();
                    }
                }
            }
        };

    }

    /**
     * Each call registers a new phantom reference for from. A registration for an id already
     * present only increments that wrapper's count, and the MMKVWrapper just built for object is
     * discarded.
     */
    public void observeMMKV(XhsKV from,MMKV2 object,String mmkvId) {

        if (object == null || mmkvId == null) {
            return;
        }

        XhsKVReference reference = new XhsKVReference(from,mReferenceQueue,mmkvId);
        mReferenceMap.put(reference.hashCode(),reference);

        MMKVWrapper wrapper = new MMKVWrapper(object);

        if (mMMKVWrapperMap.containsKey(mmkvId)) {
            mMMKVWrapperMap.get(mmkvId).refCounter.incrementAndGet();
            return;
        }

        mMMKVWrapperMap.put(mmkvId, wrapper);

    }

    /**
     * The holder class creates the instance, and with it both threads, on the first call only;
     * later calls just update sEnabled.
     */
    public static XhsResourceRecycler getInstance(boolean enabled) {
        Log.i(TAG,"recycler enabled = "+enabled);
        sEnabled = enabled;
        return XhsResourceRecycler.SingleTon.INSTANCE;
    }

    private static class SingleTon
    {
        private static final XhsResourceRecycler INSTANCE = new XhsResourceRecycler();
    }
}
