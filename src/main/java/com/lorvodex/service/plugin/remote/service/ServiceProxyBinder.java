/*
 * Server side of the same call: an abstract Binder that reads the request written by
 * ServiceControl and gets the target object from the subclass's findServiceImpl. It resolves a
 * method from the name and the runtime argument classes, invokes it reflectively and writes a
 * status code plus a tagged result into the reply. Lookup tries three passes in order: argument
 * classes with wrappers turned into primitives, then the raw argument classes, then a
 * compatibility scan over the class hierarchy.
 */
package com.lorvodex.service.plugin.remote.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class ServiceProxyBinder extends Binder {
    static final String DESCRIPTOR = "com.lorvodex.service.plugin.remote.service.ServiceProxyBinder";
    static final int TRANSACTION_spi_invoke = FIRST_CALL_TRANSACTION;

    /**
     * First int of every invoke reply; a failure reply carries nothing after it.
     */
    public static final int TRANSACTION_CODE_NO_EXCEPTION = 0;
    public static final int TRANSACTION_CODE_FAILED_EXCEPTION = 1;

    /**
     * Type tag written after a success code, only when a non-null result is Parcelable (2) or
     * Serializable (3).
     */
    public static final int TRANSACTION_DATA_PARCELABLE = 2;
    public static final int TRANSACTION_DATA_SERIALIZABLE = 3;

    /**
     * Keys are wrapper classes and values the matching primitive classes, e.g. Integer.class to
     * int.class, so a boxed argument can be matched against a primitive parameter.
     */
    static final Map<Class, Class> primitiveToBox = new HashMap<>();

    static {
        primitiveToBox.put(Byte.class, byte.class);
        primitiveToBox.put(Short.class, short.class);
        primitiveToBox.put(Integer.class, int.class);
        primitiveToBox.put(Long.class, long.class);
        primitiveToBox.put(Character.class, char.class);
        primitiveToBox.put(Boolean.class, boolean.class);
        primitiveToBox.put(Float.class, float.class);
        primitiveToBox.put(Double.class, double.class);
        primitiveToBox.put(Void.class, void.class);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Without a reply parcel nothing here can answer, so the base class handles the call.
        if (reply == null) {
            return super.onTransact(code, data, reply, flags);
        }
        switch (code) {
            case TRANSACTION_spi_invoke: {
                data.enforceInterface(DESCRIPTOR);
                final String serviceInfo = data.readString();
                final String alias = data.readString();
                final String methodName = data.readString();
                // return type name, not used on this side
                data.readString();
                final Object[] args = data.readArray(getClass().getClassLoader());
                Object result = null;
                //只能根据参数列表识别
                Class[] parameterTypes = null;
                Class[] originParameterTypes = null;
                // Example: args {5, "a"} give parameterTypes {int, String} and
                // originParameterTypes {Integer, String}. With no arguments both stay null, which
                // getDeclaredMethod treats as an empty parameter list.
                if (args != null && args.length > 0) {
                    parameterTypes = new Class[args.length];
                    originParameterTypes = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        final Class argClass = args[i] == null ? null : args[i].getClass();
                        originParameterTypes[i] = argClass;
                        if (primitiveToBox.containsKey(argClass)) {
                            parameterTypes[i] = primitiveToBox.get(argClass);
                        } else {
                            parameterTypes[i] = argClass;
                        }
                    }
                }
                Object serviceImpl = findServiceImpl(serviceInfo, alias);
                // When no implementation is found, the reply still reports success with no result,
                // so the client gets null.
                if (serviceImpl != null) {
                    try {
                        Method method = null;
                        try {
                            // getDeclaredMethod sees only methods declared on the implementation
                            // class itself; inherited ones are reached only by the last fallback.
                            method = serviceImpl.getClass().getDeclaredMethod(methodName, parameterTypes);
                        } catch (NoSuchMethodException exception) {
                            try {
                                method = serviceImpl.getClass().getDeclaredMethod(methodName, originParameterTypes);
                            } catch (NoSuchMethodException inner) {
                                method = findCompatibleMethod(serviceImpl.getClass(), methodName, args);
                            }
                        }
                        result = method.invoke(serviceImpl, args);
                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
                        exception.printStackTrace();
                        // Lookup failures and exceptions thrown by the target method both reach
                        // the client only as the failure code.
                        reply.writeInt(TRANSACTION_CODE_FAILED_EXCEPTION);
                        return true;
                    }
                }
                reply.writeInt(TRANSACTION_CODE_NO_EXCEPTION);
                if (result != null) {
                    // Parcelable is checked first, so a result that is both is sent as Parcelable.
                    // A result that is neither is dropped, and only the success code is sent.
                    if (result instanceof Parcelable) {
                        reply.writeInt(TRANSACTION_DATA_PARCELABLE);
                        reply.writeParcelable((Parcelable) result, 0);
                    } else if (result instanceof Serializable) {
                        reply.writeInt(TRANSACTION_DATA_SERIALIZABLE);
                        reply.writeSerializable((Serializable) result);
                    }
                }
                return true;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    public abstract Object findServiceImpl(String serviceClass, String alias);

    /**
     * Returns the first declared method, searching the class and then its superclasses, whose name
     * and arity match and whose parameters accept the arguments. A primitive parameter needs a
     * non-null argument whose wrapper maps to exactly that primitive, so an Integer does not match
     * long. A reference parameter accepts null or any instance. Class.getDeclaredMethods has no
     * set order, so which of several matches wins is not fixed.
     */
    private static Method findCompatibleMethod(Class<?> clazz, String methodName, Object[] args) throws NoSuchMethodException {
        final int count = args == null ? 0 : args.length;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method candidate : c.getDeclaredMethods()) {
                final Class<?>[] types = candidate.getParameterTypes();
                if (!candidate.getName().equals(methodName) || types.length != count) {
                    continue;
                }
                boolean match = true;
                for (int i = 0; i < count && match; i++) {
                    if (types[i].isPrimitive()) {
                        match = args[i] != null && primitiveToBox.get(args[i].getClass()) == types[i];
                    } else {
                        match = args[i] == null || types[i].isInstance(args[i]);
                    }
                }
                if (match) {
                    return candidate;
                }
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
