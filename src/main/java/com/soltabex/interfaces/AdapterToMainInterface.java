/*
 * Single-method callback that hands one SubCatagoriesResponse item to its implementer.
 */
package com.soltabex.interfaces;

import com.soltabex.ResponseModels.SubCatagoriesResponse;

public interface AdapterToMainInterface {
    void cliked(SubCatagoriesResponse item);
}
