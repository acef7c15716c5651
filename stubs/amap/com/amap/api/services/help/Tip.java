// Plain stand-in for AMap search's Tip (part of the AMap stand-in): an input suggestion. The app
// only names the type.
package com.amap.api.services.help;

public class Tip {
}
