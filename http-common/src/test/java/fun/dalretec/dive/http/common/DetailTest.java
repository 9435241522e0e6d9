/*
 * Tests that a Detail handler gets each exchange's seven values unchanged and in call order. It
 * records every call as a list and compares the whole record at the end.
 */
package fun.dalretec.dive.http.common;

import fun.dalretec.dive.http.common.model.Header;
import fun.dalretec.dive.http.common.model.Method;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DetailTest {

    @Test
    void handlerReceivesEachExchangeAsGiven() {
        // Arrays.asList is used because it accepts the null arguments of the second call.
        List<List<Object>> received = new ArrayList<>();
        Detail detail = (url, method, requestHeader, requestBody, statusCode, responseHeader, responseContent) ->
                received.add(Arrays.asList(url, method, requestHeader, requestBody,
                        statusCode, responseHeader, responseContent));
        Header request = new Header();
        request.put("Accept", "application/json");
        request.put("X-Trace", "7");
        Header response = new Header();
        response.put("Content-Type", "application/json");

        detail.accept("http://localhost/a", Method.POST, request, "{}", 201, response, "{\"id\":1}");
        detail.accept("http://localhost/a/1", Method.DELETE, new Header(), null, null, null, null);

        // List equality compares elements with equals, and Header equals by map contents. So the
        // fresh empty Header here matches the one passed, and request matches itself.
        assertEquals(Arrays.asList(
                Arrays.asList("http://localhost/a", Method.POST, request, "{}", 201, response, "{\"id\":1}"),
                Arrays.asList("http://localhost/a/1", Method.DELETE, new Header(), null, null, null, null)),
                received);
    }

}
