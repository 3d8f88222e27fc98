/*
 * Four states that code can use to tag progress: loading, success, error and completed.
 */
package com.soltabex.common;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR,
    COMPLETED
}
