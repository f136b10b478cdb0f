package com.lorvodex.tiny;

import java.util.Map;

public interface ExtraInfoProvider {
  Map<String, String> get();
}
