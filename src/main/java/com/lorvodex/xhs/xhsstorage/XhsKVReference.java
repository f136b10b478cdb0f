/*
 * Phantom reference to an XhsKV that also keeps its store id, because a phantom reference's get()
 * always returns null.
 */
package com.lorvodex.xhs.xhsstorage;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public class XhsKVReference extends PhantomReference<XhsKV>
{

    private String mId;

    public XhsKVReference(XhsKV referent, ReferenceQueue<? super XhsKV> queue,String id) {
        super(referent, queue);
        mId = id;
    }

    public String getKey() {
        return mId;
    }

}
