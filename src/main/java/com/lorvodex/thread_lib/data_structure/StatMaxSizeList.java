/*
 * Records the int values of Numbers in a capped list and keeps running statistics beside it: a sum
 * over the values currently held, the maximum, and the count at or above a threshold. A cap of
 * Integer.MAX_VALUE switches to counting mode. In that mode nothing is stored and size() returns
 * the total number added, so averages cover every value ever added.
 */
package com.lorvodex.thread_lib.data_structure;

import com.lorvodex.thread_lib.utils.XYThreadUtils;

import java.util.Iterator;

public class StatMaxSizeList<T extends Number> extends MaxSizeList<T> {
    public volatile long mSum = 0;
    public int mThreshold = 0;
    public volatile int mGreaterThanThresholdCount = 0;
    public volatile int mMaxValue = 0;
    public volatile int mTotalCount = 0;

    public StatMaxSizeList(int maxSize, int threshold) {
        super(maxSize);
        mThreshold = threshold;
    }

    @Override
    public synchronized boolean add(T item) {
        int value = item.intValue();

        // Counting mode: only the totals change and nothing is stored.
        if (mMaxSize == Integer.MAX_VALUE) {
            ++mTotalCount;
            mSum += value;
            if (value > mMaxValue) {
                mMaxValue = value;
            }
            if (value >= mThreshold) {
                ++mGreaterThanThresholdCount;
            }
            return true;
        }
        else {
            // The evicted head is subtracted here, and the cap check in super.add then finds room,
            // so mSum stays the sum of the held items. E.g. with cap 2 holding [3,5] and sum 8,
            // adding 4 polls 3 and the sum becomes 9 for [5,4].
            if (size() >= mMaxSize) {
                Number polledValue = pollFirst();
                if (polledValue != null) {
                    mSum -= polledValue.longValue();
                }
            }
            mSum += value;
            if (value > mMaxValue) {
                mMaxValue = value;
            }
            if (value >= mThreshold) {
                ++mGreaterThanThresholdCount;
            }
            return super.add(item);
        }
    }

    @Override
    public synchronized int size() {
        if (mMaxSize == Integer.MAX_VALUE) {
            return mTotalCount;
        }
        else {
            return super.size();
        }
    }

    public int averageValue() {
        int size = size();
        if (size == 0) {
            return 0;
        }
        // Integer division of the long sum truncates, e.g. sum 10 over 4 items gives 2.
        return (int) (mSum / size);
    }

    public Float getGreaterThanThresholdRatio() {
        // 超过阈值的元素占比
        int sum = getSizeGreaterThanThreshold();
        int size = size();
        if (sum == 0 || size == 0) {
            return 0F;
        }

        // E.g. 1 of 3 values over the threshold gives about 0.333, which is then passed to
        // XYThreadUtils.floatWithTwoDecimal.
        float res = 1.0f * sum / size;
        return XYThreadUtils.floatWithTwoDecimal(res);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public Long getSum() {
        return mSum;
    }

    /**
     * Capped mode recounts the held items with a strict greater-than test; counting mode returns
     * the running tally kept by add.
     */
    public synchronized int getSizeGreaterThanThreshold() {
        if (mMaxSize == Integer.MAX_VALUE) {
            return mGreaterThanThresholdCount;
        }

        try {
            int sum = 0;

            Iterator<T> it = iterator();
            while (it.hasNext()) {
                T value = it.next();
                if (value.longValue() > mThreshold) {
                    ++sum;
                }
            }
            return sum;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public String toString() {
        return "StatMaxSizeList{" +
                "mSum=" + mSum +
                ", mThreshold=" + mThreshold +
                ", mGreaterThanThresholdCount=" + mGreaterThanThresholdCount +
                ", mMaxValue=" + mMaxValue +
                ", mTotalCount=" + mTotalCount +
                ", mMaxSize=" + mMaxSize +
                '}';
    }
}
