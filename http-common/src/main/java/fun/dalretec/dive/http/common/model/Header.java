package fun.dalretec.dive.http.common.model;

import java.util.LinkedHashMap;

/**
 * The HTTP header names and values of a request or a response, in the order they were given.
 */
public class Header extends LinkedHashMap<String, String> {
}
