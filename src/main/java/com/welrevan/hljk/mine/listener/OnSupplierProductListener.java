/*
 * Callbacks for a supplier product, a click and a delete, each passing an int tag and the product.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.host.entity.VoSupplierProduct;

public interface OnSupplierProductListener {

    void onProductClick(int tag, VoSupplierProduct product);

    void onProductDelete(int tag, VoSupplierProduct product);
}
