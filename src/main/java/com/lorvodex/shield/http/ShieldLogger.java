package com.lorvodex.shield.http;

/**
 * Timing marks of the native signer, written through ContextHolder.writeLog.
 */
public interface ShieldLogger {
  void nativeInitializeStart();

  void nativeInitializeEnd();

  void initializeStart();

  void initializedEnd();

  void buildSourceStart();

  void buildSourceEnd();

  void calculateStart();

  void calculateEnd();
}
