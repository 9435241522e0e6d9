package fun.dalretec.dive.http.common;

import fun.dalretec.dive.http.common.model.Header;
import fun.dalretec.dive.http.common.model.Method;

/**
 * Single abstract method, so a seven-argument lambda or method reference can serve as the handler;
 * statusCode is a boxed Integer, so its type admits null.
 */
@FunctionalInterface
public interface Detail {

    /**
     * handler details event
     *
     * @param url             URL
     * @param method          use method
     * @param requestHeader   request header
     * @param requestBody     request body
     * @param statusCode      status code
     * @param responseHeader  response header
     * @param responseContent response content string
     */
    void accept(String url,
                Method method,
                Header requestHeader,
                Object requestBody,
                Integer statusCode,
                Header responseHeader,
                String responseContent);

}
