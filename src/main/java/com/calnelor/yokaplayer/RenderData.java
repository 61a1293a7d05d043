package com.calnelor.yokaplayer;

/**
 * The picture's render state, filled and read by the native renderer
 * (_getRenderData / _setRenderData); Java reads none of it.
 */
public class RenderData {
}
