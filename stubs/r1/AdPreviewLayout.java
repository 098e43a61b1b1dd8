// Stand-in for r1.AdPreviewLayout, which ProxyFactory builds with a size: not in the files.
package r1;

public class AdPreviewLayout {
    public final int size;

    public AdPreviewLayout(int size) {
        this.size = size;
    }
}
