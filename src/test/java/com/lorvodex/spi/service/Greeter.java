package com.lorvodex.spi.service;

import android.content.Context;

/** A service interface and its implementations, one per cache mode, for the SPI tests. */
public interface Greeter {
    String greet(String who);

    int add(int a, int b);

    class Impl implements Greeter, IProvider {
        public Context context;

        @Override
        public String greet(String who) {
            return "hi " + who;
        }

        @Override
        public int add(int a, int b) {
            return a + b;
        }

        @Override
        public void initService(Context context) {
            this.context = context;
        }
    }

    class Single extends Impl {
    }

    class Weak extends Impl {
    }

    class Fresh extends Impl {
    }
}
