package com.lorvodex.utils.async.analysis.canary

/**
 * A problem found by the async analysis, handed to IssueReportListener.
 */
class Issue(val type: String, val content: String)
