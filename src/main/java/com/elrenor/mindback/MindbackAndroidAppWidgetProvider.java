package com.elrenor.mindback;

/**
 * 4x2 expanded mood widget entry.
 */
public class MindbackAndroidAppWidgetProvider extends MindbackAppWidgetProvider {
}
