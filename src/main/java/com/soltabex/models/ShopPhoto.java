/*
 * Serializable holder for a single url string, so it can travel in a Bundle.
 */
package com.soltabex.models;

import java.io.Serializable;

public class ShopPhoto implements Serializable {
    public String url;
}
