// Stand-in for the GPUImage library's filter (a GPU renderer, not rebuilt here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    public GPUImageSepiaFilter() {
    }
}
