// Stand-in for the OPPO (Heytap) push SDK, which can't be had here: a data message.
package com.heytap.msp.push.mode;

public class DataMessage {
}
