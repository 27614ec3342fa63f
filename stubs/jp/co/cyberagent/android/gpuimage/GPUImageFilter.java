// Stand-in for the GPUImage library's filter base (a GPU renderer, not rebuilt here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
