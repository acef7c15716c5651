// Plain stand-in for AMap's TraceLocation (part of the AMap stand-in): one raw point of a track
// sent for correction. The app only names the type.
package com.amap.api.trace;

public class TraceLocation {
}
