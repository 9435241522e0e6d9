/*
 * Tests the default cache-aside methods of TimeCache through a mock that runs them for real, while
 * get(key) is stubbed and set is only recorded. Each test pairs a hit, which must return the held
 * value and store nothing, with a miss, which must store and return the produced value.
 */
package fun.dalretec.dive.cache.common;

import org.junit.jupiter.api.Test;

import java.util.function.Function;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

class TimeCacheTest {

    @SuppressWarnings("unchecked")
    private final TimeCache<String,String> cache = mock(TimeCache.class, CALLS_REAL_METHODS);

    private void hold(String key, String value) {
        // doReturn stubs without running get during setup, and only this exact key becomes a hit.
        doReturn(value).when(cache).get(key);
    }

    private void verifyNothingStored() {
        // any() also matches nulls, so storing a null would still fail this check.
        verify(cache, never()).set(any(), any(), anyLong());
    }

    @Test
    void putIfAbsentStoresOnMissAndKeepsHeldValue() {
        hold("b", "held");
        assertEquals("held", cache.putIfAbsent("b", "other", 50));
        verifyNothingStored();

        assertEquals("new", cache.putIfAbsent("a", "new", 50));
        verify(cache).set("a", "new", 50);
    }

    @Test
    void getWithSupplierStoresOnMissAndKeepsHeldValue() {
        hold("b", "held");
        assertEquals("held", cache.get("b", () -> "made", 50));
        verifyNothingStored();

        assertEquals("made", cache.get("a", () -> "made", 50));
        verify(cache).set("a", "made", 50);
    }

    @Test
    void computeIfAbsentStoresOnMissAndKeepsHeldValue() {
        hold("b", "held");
        assertEquals("held", cache.computeIfAbsent("b", k -> k + "!", 50));
        verifyNothingStored();

        assertEquals("a!", cache.computeIfAbsent("a", k -> k + "!", 50));
        verify(cache).set("a", "a!", 50);
    }

    @Test
    void nullSupplierThrowsOnMissOnly() {
        // The supplier is rejected only once a miss needs it, with a message naming it.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> cache.get("a", (Supplier<String>) null, 50));
        assertEquals("supplier", e.getMessage());

        hold("b", "held");
        assertEquals("held", cache.get("b", (Supplier<String>) null, 50));
        verifyNothingStored();
    }

    @Test
    void nullMappingFunctionThrowsEvenOnHit() {
        hold("b", "held");
        // Unlike the supplier, a null mapping function fails even though b is held.
        assertThrows(NullPointerException.class,
                () -> cache.computeIfAbsent("b", (Function<String,String>) null, 50));
    }

    @Test
    void nullMappingResultStoresNothing() {
        // A mapping that yields null counts as no value, so nothing is stored and null comes back.
        assertNull(cache.computeIfAbsent("a", k -> null, 50));
        verifyNothingStored();
    }

}
