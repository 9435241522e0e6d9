package fun.dalretec.dive.cache.common;

import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * @param <K> the type parameter
 * @param <V> the type parameter
 *
 */
public interface TimeCache<K,V> extends CommonCache<K,V>{

    /**
     * Set.
     *
     * @param key   the key
     * @param value the value
     * @param when  the when
     */
    void set(K key, V value, Instant when);

    /**
     * Set.
     *
     * @param key      the key
     * @param value    the value
     * @param duration the duration
     * @param unit     the unit
     */
    void set(K key, V value, long duration, TimeUnit unit);

    /**
     * Set.
     *
     * @param key      the key
     * @param value    the value
     * @param duration the duration
     */
    void set(K key, V value, long duration);

    /**
     * Has boolean.
     *
     * @param key  the key
     * @param when the when
     * @return the boolean
     */
    boolean has(K key, Instant when);

    /**
     * Has boolean.
     *
     * @param key      the key
     * @param duration the duration
     * @param unit     the unit
     * @return the boolean
     */
    boolean has(K key, long duration, TimeUnit unit);

    /**
     * Has boolean.
     *
     * @param key      the key
     * @param duration the duration
     * @return the boolean
     */
    boolean has(K key, long duration);

    /**
     * Get v.
     *
     * @param key  the key
     * @param when the when
     * @return the v
     */
    V get(K key, Instant when);

    /**
     * Get v.
     *
     * @param key      the key
     * @param duration the duration
     * @param unit     the unit
     * @return the v
     */
    V get(K key, long duration, TimeUnit unit);

    /**
     * Get v.
     *
     * @param key      the key
     * @param duration the duration
     * @return the v
     */
    V get(K key, long duration);

    /**
     * Expire long.
     *
     * @param key the key
     * @return the long
     */
    long expire(K key);

    /**
     * last visit timestamp
     * @param key key
     * @return timestamp
     */
    long last(K key);

    /**
     * Put if absent v.
     *
     * <pre>
     * V v = get(key);
     * if (v == null) {
     *     set(key, value, duration);
     *     v = value;
     * }
     * return v;
     * </pre>
     *
     * @param key      the key
     * @param value    the value
     * @param duration the duration
     * @return the v
     */
    default V putIfAbsent(K key, V value,long duration) {
        // A key mapped to null counts as absent here, so its entry is overwritten.
        V v = get(key);
        if (v == null) {
            set(key,value,duration);
            // Returns the stored value rather than null when the key was missing.
            v = value;
        }
        return v;
    }

    /**
     * Returns the value to which the specified key is mapped, or from
     * supplier
     *
     * @param key      the key
     * @param supplier the supplier
     * @param duration the duration
     * @return the v
     */
    default V get(K key,Supplier<V> supplier,long duration){
        V v = this.get(key);
        if (null == v){
            // Supplier is only checked on a miss, so a null supplier passes when the key is
            // present.
            Objects.requireNonNull(supplier,"supplier");
            // A null result is still stored; since null reads as absent, the next call runs the
            // supplier again.
            v = supplier.get();
            this.set(key,v,duration);
        }
        return v;
    }

    /**
     * <pre>
     * V v;
     * if ((v = get(key)) == null) {
     *      V newValue;
     *      if ((newValue = mappingFunction.apply(key)) != null) {
     *         if ((v = putIfAbsent(key, newValue, duration)) == null) {
     *             return newValue;
     *         }
     *      }
     * }
     * return v;
     * </pre>
     *
     * @param key             the key
     * @param mappingFunction the mapping function
     * @param duration        the duration
     * @return the v
     */
    default V computeIfAbsent(K key,
                              Function<? super K, ? extends V> mappingFunction,long duration) {
        // Unlike the supplier overload, the function is checked before any lookup, even on a hit.
        Objects.requireNonNull(mappingFunction);
        V v;
        if ((v = get(key)) == null) {
            V newValue;
            // A null result stores nothing and returns null, so the function runs again on the
            // next call for this key.
            if ((newValue = mappingFunction.apply(key)) != null) {
                if ((v = putIfAbsent(key,newValue,duration)) == null){
                    return newValue;
                }
            }
        }
        return v;
    }

}
