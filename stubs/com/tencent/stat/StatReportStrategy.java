// Plain stand-in for the Tencent MTA statistics SDK (com.tencent.stat), a host service that cannot be had
// here: it records nothing and reports nothing.
package com.tencent.stat;

/**
 * When the statistics would be sent.
 */
public enum StatReportStrategy {
    INSTANT
}
