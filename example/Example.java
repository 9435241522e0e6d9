/*
 * Shows the cache-aside defaults of TimeCache running on a minimal in-memory cache, then a Detail
 * handler receiving two HTTP exchanges. The defaults reach the cache only through get(key) and
 * set(key, value, duration), so MapCache implements just those two and throws on every other
 * overload. Entries expire by comparing a stored deadline with the clock on each read.
 */
import fun.dalretec.dive.cache.common.TimeCache;
import fun.dalretec.dive.http.common.Detail;
import fun.dalretec.dive.http.common.model.Header;
import fun.dalretec.dive.http.common.model.Method;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * What a user of the library writes: a small TimeCache of its own, calls to its jobs, and a Detail handler.
 */
public class Example {

    /**
     * A HashMap-backed TimeCache: only get(key) and set(key, value, duration in milliseconds) work.
     */
    static class MapCache<K,V> implements TimeCache<K,V> {

        /**
         * The two maps share keys. A value stays in values after it expires and is only hidden by
         * its deadline.
         */
        private final Map<K,V> values = new HashMap<>();
        private final Map<K,Long> deadlines = new HashMap<>();

        @Override
        public V get(K key) {
            Long deadline = deadlines.get(key);
            // A key is live while its deadline is not yet passed. At exactly the deadline
            // millisecond it still reads, and one millisecond later it returns null.
            return deadline == null || deadline < System.currentTimeMillis() ? null : values.get(key);
        }

        @Override
        public void set(K key, V value, long duration) {
            values.put(key, value);
            // For example, duration 50 at clock 1000 stores deadline 1050.
            deadlines.put(key, System.currentTimeMillis() + duration);
        }

        /**
         * These overloads throw, so main must use only the defaults that go through get(key) and
         * set.
         */
        public void set(K key, V value, Instant when) { throw new UnsupportedOperationException(); }
        public void set(K key, V value, long duration, TimeUnit unit) { throw new UnsupportedOperationException(); }
        public boolean has(K key, Instant when) { throw new UnsupportedOperationException(); }
        public boolean has(K key, long duration, TimeUnit unit) { throw new UnsupportedOperationException(); }
        public boolean has(K key, long duration) { throw new UnsupportedOperationException(); }
        public V get(K key, Instant when) { throw new UnsupportedOperationException(); }
        public V get(K key, long duration, TimeUnit unit) { throw new UnsupportedOperationException(); }
        public V get(K key, long duration) { throw new UnsupportedOperationException(); }
        public long expire(K key) { throw new UnsupportedOperationException(); }
        public long last(K key) { throw new UnsupportedOperationException(); }
    }

    public static void main(String[] args) throws InterruptedException {
        TimeCache<String,String> cache = new MapCache<>();
        System.out.println("putIfAbsent(a, first) -> " + cache.putIfAbsent("a", "first", 60_000));
        // a is already held, so this call should print first again and store nothing.
        System.out.println("putIfAbsent(a, second) -> " + cache.putIfAbsent("a", "second", 60_000));
        // A one-slot array lets the lambda count its runs, since a captured local must be
        // effectively final. The first pass misses and prints supplied#1, and the second hits b,
        // so the count stays 1.
        int[] runs = {0};
        for (int i = 0; i < 2; i++) {
            String v = cache.get("b", () -> "supplied#" + ++runs[0], 60_000);
            System.out.println("get(b, supplier) -> " + v + " (supplier ran " + runs[0] + " time(s))");
        }
        System.out.println("computeIfAbsent(c) -> " + cache.computeIfAbsent("c", k -> k.toUpperCase(), 50));
        Thread.sleep(100);
        // c was stored with a 50 ms deadline, and after 100 ms its deadline has passed, so this
        // prints null.
        System.out.println("get(c) after its 50 ms -> " + cache.get("c"));

        // The handler must accept nulls. String concatenation prints them as null, and each Header
        // prints its entries in insertion order.
        Detail detail = (url, method, requestHeader, requestBody, statusCode, responseHeader, responseContent) ->
                System.out.println(method + " " + url + " " + requestHeader + " " + requestBody
                        + " -> " + statusCode + " " + responseHeader + " " + responseContent);
        Header request = new Header();
        request.put("Content-Type", "application/json");
        request.put("Accept", "application/json");
        Header response = new Header();
        response.put("Content-Type", "application/json");
        detail.accept("http://localhost/items", Method.POST, request, "{\"name\":\"a\"}", 201, response, "{\"id\":1}");
        // A DELETE with no body and no response passes null for the last four arguments.
        detail.accept("http://localhost/items/1", Method.DELETE, new Header(), null, null, null, null);
    }
}
