// Stand-in for OkGo 2.x (not served by the registry): cache modes; DEFAULT leaves caching to HTTP (the client has no cache).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
