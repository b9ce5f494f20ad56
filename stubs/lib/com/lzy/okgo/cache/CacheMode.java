// Replacement of the OkGo 3 library: cache mode named by MyApplication. No cache is kept, so a
// failed request is reported through onError (nothing cached to read).
package com.lzy.okgo.cache;

/**
 * Only this constant exists here; OkGo's CacheMode also has NO_CACHE, DEFAULT and others.
 */
public enum CacheMode {
    /** 请求失败时读缓存（这里没有缓存） */
    REQUEST_FAILED_READ_CACHE
}
