/*
 * Contract for looking up a string parameter by its key.
 */
package com.welsara.common_tool;

public interface Server {
    public String getParameter(String key);
}
