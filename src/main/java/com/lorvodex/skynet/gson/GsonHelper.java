/*
 * Builds Gson instances whose Boolean and boolean fields also accept numbers and strings. getGson
 * lazily builds and caches one shared instance. The createGsonForApi variants turn off HTML
 * escaping and can register caller-supplied deserializers.
 */
package com.lorvodex.skynet.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Deprecated
@SuppressWarnings("all")
public class GsonHelper {

  private static Gson sGson;

  public static Gson getGson() {
    if (sGson == null) {
      synchronized (GsonHelper.class) {
        if (sGson == null) {
          sGson = createGson();
        }
      }
    }
    return sGson;
  }

  /**
   * Writes null as false. Reads a number as true when it is nonzero, so 2 gives true and 0 gives
   * false. A string goes through Boolean.parseBoolean, so "TRUE" gives true and "yes" gives false.
   * JSON null and any other token type read as null.
   */
  private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter() {
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
      if (value == null) {
        out.value(false);
      } else {
        out.value((boolean) value);
      }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
      JsonToken peek = in.peek();
      switch (peek) {
        case BOOLEAN:
          return in.nextBoolean();
        case NULL:
          in.nextNull();
          return null;
        case NUMBER:
          return in.nextInt() != 0;
        case STRING:
          return Boolean.parseBoolean(in.nextString());
      }
      return null;
    }
  };

  public static Gson createGson() {
    return new GsonBuilder()
        .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
        .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
        .create();
  }

  /**
   * 获取所有get/post请求的统一gson
   */
  public static Gson createGsonForApi() {
    return new GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
        .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
        .create();
  }

  /**
   * 获取所有get/post请求的统一gson,可自定义注入JsonDeserializer
   */
  public static Gson createGsonForApi(HashMap<TypeToken<?>, JsonDeserializer<?>> jsonDeserializers) {
    // The map must not be null. Each key's getType() gives the type that its deserializer is
    // registered for.
    GsonBuilder builder = new GsonBuilder()
        .disableHtmlEscaping();
    for (Map.Entry<TypeToken<?>, JsonDeserializer<?>> entry : jsonDeserializers.entrySet()) {
      builder.registerTypeAdapter(entry.getKey().getType(), entry.getValue());
    }
    return builder.registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
        .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
        .create();
  }
}
