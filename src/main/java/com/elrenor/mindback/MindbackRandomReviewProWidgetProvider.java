/*
 * Pro random-review widget; differs from the base only in isPro returning true.
 */
package com.elrenor.mindback;

public class MindbackRandomReviewProWidgetProvider extends MindbackRandomReviewWidgetProvider {
    @Override
    protected boolean isPro() {
        return true;
    }
}
