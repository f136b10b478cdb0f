/*
 * Receives reported Issue objects, with a separate callback for VM issues.
 */
package com.lorvodex.utils.async.analysis.canary

interface IssueReportListener {
    fun onReportIssue(issue: Issue)
    fun onReportVmIssue(issue: Issue)
}
