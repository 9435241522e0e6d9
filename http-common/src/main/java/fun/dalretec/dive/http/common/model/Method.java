/*
 * Lists the four HTTP request methods passed to Detail callbacks.
 */
package fun.dalretec.dive.http.common.model;

public enum Method {
    GET, POST, PUT, DELETE
}
