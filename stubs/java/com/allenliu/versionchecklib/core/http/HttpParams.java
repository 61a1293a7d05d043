/*
 * Stand-in for CheckVersionLib's HttpParams (com.allenliu.versionchecklib, not served here): the
 * query parameters of the version request, in order.
 */
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
    public HttpParams() {
        super();
    }
}
