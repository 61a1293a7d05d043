/*
 * Stand-in for EasyFloat 1.x's OnInvokeView (com.github.princekin-f:EasyFloat, JitPack only, not
 * served here): hands the app the float's inflated layout.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
